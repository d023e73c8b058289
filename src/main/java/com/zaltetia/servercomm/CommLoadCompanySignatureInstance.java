/*
 * Calls the GetJobCompanySignature endpoint for a job but stores nothing itself: the parse hook
 * only runs CompanySignatureInstanceParser over the response. The job is kept in the inherited job
 * field and its jobID is sent. The completion hook dismisses loadingAlert and notifies
 * loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanySignatureInstanceParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadCompanySignatureInstance extends BaseComm{

    public CommLoadCompanySignatureInstance(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job) {
        super(context, staff, loadResponder);
        // Stored on the inherited field so the request hook can read its jobID later.
        this.job = job;
        myParser = new CompanySignatureInstanceParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException{
        paramPairs.put("jobID", job.getJobID().toString());
        return webService.callServer("GetJobCompanySignature", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Company Signature Instances Loaded",null);
    }
}
