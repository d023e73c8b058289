package com.zaltetia.offline;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommSendInsertJobImageJobCompanySignature;

/**
 * Queues the link of a signature image to a company signature, as its CommSend twin sends it.
 */
public class OfflineInsertJobImageJobCompanySignature extends OfflineBase
{
	private String methodName = "InsertJobImageJobCompanySignature";

	public OfflineInsertJobImageJobCompanySignature(Context context, Staff staff, long jobImageID, long companySignatureID, long jobStatusID, Long jobID)
	{
		super(context, staff);

		CommSendInsertJobImageJobCompanySignature.putSignatureParams(paramPairs, jobImageID, companySignatureID, jobStatusID, jobID);

		serviceLayer = new ServiceLayer(context, methodName, paramPairs);
	}
}
