/*
 * Requests the document for one job's company form from GetCompanyFormDocument, keyed by job, form
 * and the form's job status. The parse hook only parses and stores nothing. The completion hook
 * dismisses loadingAlert and passes the parser's url to loadResponder, so the caller receives the
 * result as that value.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyFormDocumentParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadCompanyFormDocument extends BaseComm{

    private JobCompanyForm companyForm;

    public CommLoadCompanyFormDocument(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, JobCompanyForm companyForm) {
        super(context, staff, loadResponder);
        this.companyForm = companyForm;
        myParser = new CompanyFormDocumentParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException {
        paramPairs.put("jobID", companyForm.getJobID().toString());
        paramPairs.put("formID", companyForm.getFormID().toString());
        // All three IDs must be non-null, because each is converted with toString.
        paramPairs.put("jobStatusID", companyForm.getFormJobStatusID().toString());
        return webService.callServer("GetCompanyFormDocument",paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Load Company Form Document", ((CompanyFormDocumentParser)myParser).url);
    }
}
