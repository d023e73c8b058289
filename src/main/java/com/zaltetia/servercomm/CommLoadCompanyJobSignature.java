/*
 * Loads the company signatures for one job from GetJobCompanySignature and stores them. The jobID
 * argument alone decides the request. The parse hook inserts or replaces the parsed signatures
 * without deleting stored ones. The completion hook dismisses loadingAlert and notifies
 * loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.CompanyJobSignature;
import com.zaltetia.model.CompanyJobSignatureDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyJobSignatureParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class CommLoadCompanyJobSignature extends BaseComm{

    /**
     * Must be non-null, because it is sent with toString.
     */
    private Long jobID;

    public CommLoadCompanyJobSignature(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job, Long jobID) {
        super(context, staff, loadResponder);
        this.jobID = jobID;
        myParser = new CompanyJobSignatureParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException{
        paramPairs.put("jobID", jobID.toString());
        return webService.callServer("GetJobCompanySignature", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        CompanyJobSignatureDao cjs = ModelFactory.getInstance(context).getDaoSession().getCompanyJobSignatureDao();
        List<CompanyJobSignature> list = ((CompanyJobSignatureParser) myParser).getCompanyJobSignatures();
        // Signatures no longer in the response stay stored, since nothing is deleted first.
        cjs.insertOrReplaceInTx(list);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Company Job Signature Loaded",null);
    }
}
