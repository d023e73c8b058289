/*
 * Fetches the forms attached to one job from GetCompanyForm by sending its jobID. The parser is
 * built with the job and does the parsing. The parse hook then only logs how many forms it read,
 * and this class stores nothing itself. The completion hook dismisses loadingAlert and notifies
 * loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyFormParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadCompanyForm extends BaseComm{

    private Job job;

    public CommLoadCompanyForm(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Job job) {
        super(context, staff, loadResponder);
        this.job = job;
        myParser = new CompanyFormParser(context, job);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException {
        paramPairs.put("jobID",job.getJobID().toString());
        return webService.callServer("GetCompanyForm", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        ModelFactory.getInstance(context).getDaoSession().getCompanyFormDao();
        // getCompanyForms must return a non-null list here, or this log line throws.
        Log.e("Form List Size ", ((CompanyFormParser) myParser).getCompanyForms().size()+"");
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Load Company Form", null);
    }
}
