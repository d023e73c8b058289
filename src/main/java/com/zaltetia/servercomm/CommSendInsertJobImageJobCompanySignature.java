/*
 * Keeps the four IDs given to the constructor and writes them into the request with the static
 * putSignatureParams, which the offline queue shares, then calls
 * InsertJobImageJobCompanySignature. A ReplyCodeParser reads the reply and the responder gets
 * "Insert Company Job Signature Loaded" with null.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.ReplyCodeParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Ties an uploaded signature image to the company signature that a job status asks for,
 * through InsertJobImageJobCompanySignature.
 */
public class CommSendInsertJobImageJobCompanySignature extends BaseComm {

	private long jobImageID;
	private long companySignatureID;
	private long jobStatusID;
	/**
	 * jobID is the only boxed ID: the three primitives cannot be null, but this one can.
	 */
	private Long jobID;

	public CommSendInsertJobImageJobCompanySignature(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, long jobImageID, long companySignatureID, long jobStatusID, Long jobID) {
		super(context, staff, loadResponder);
		myParser = new ReplyCodeParser(context);
		this.jobImageID = jobImageID;
		this.companySignatureID = companySignatureID;
		this.jobStatusID = jobStatusID;
		this.jobID = jobID;
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		putSignatureParams(paramPairs, jobImageID, companySignatureID, jobStatusID, jobID);
		return ws.callServer("InsertJobImageJobCompanySignature", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		if (loadingAlert != null) {
			loadingAlert.dismiss();
		}
		if (loadResponder != null) {
			loadResponder.loadResponse("Insert Company Job Signature Loaded", null);
		}
	}

	/** The params of InsertJobImageJobCompanySignature, which its Offline twin queues too. */
	public static void putSignatureParams(HashMap<String, String> paramPairs, long jobImageID, long companySignatureID,
			long jobStatusID, Long jobID) {
		// The primitives go through String.valueOf, so 0 is sent as "0" rather than left out.
		paramPairs.put("jobImageID", String.valueOf(jobImageID));
		paramPairs.put("companySignatureID", String.valueOf(companySignatureID));
		paramPairs.put("jobStatusID", String.valueOf(jobStatusID));
		// A null jobID throws NullPointerException here, before the server is called.
		paramPairs.put("jobID", jobID.toString());
	}
}
