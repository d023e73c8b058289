/*
 * Asks the server to generate a document of a given company document class for a job, either a
 * service report or a quote, and hands the parser to the caller. The request hook sends the job,
 * client, document class and note, picking the endpoint by the class's document type. The parse
 * hook only parses and stores nothing. The completion hook passes myParser to loadResponder, so
 * the caller reads the result from it.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.CompanyDocumentClass;
import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.CompanyDocumentTypeEnum;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyDocumentGenerateParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadCompanyDocumentInstance extends BaseComm{

    private CompanyDocumentClass companyDocumentClass = null;
    private String documentNote = null;
    private Job job;

    public CommLoadCompanyDocumentInstance(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, CompanyDocumentClass companyDocumentClass, String documentNote, Job job) {
        super(context, staff, loadResponder);
        this.companyDocumentClass = companyDocumentClass;
        this.documentNote = documentNote;
        this.job = job;
        myParser = new CompanyDocumentGenerateParser(context, companyDocumentClass, job);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException{
        paramPairs.put("jobID", job.getJobID().toString());
        paramPairs.put("clientID", job.getClientID().toString());
        paramPairs.put("jobDocumentID", companyDocumentClass.getDocumentClassID().toString());
        // The note is sent as given, so a null documentNote is stored as a null map value.
        paramPairs.put("jobDocumentNote", documentNote);
        // The int enum value is cast to long and boxed, so Long.equals can match the stored type
        // ID. A type that is neither service report nor quote yields an empty string, and no
        // server call is made.
        return companyDocumentClass.getDocumentTypeID().equals((long) CompanyDocumentTypeEnum.SERVICE_REPORT.getValue())?webService.callServer("GetCompanyServiceReport", paramPairs):
                companyDocumentClass.getDocumentTypeID().equals((long) CompanyDocumentTypeEnum.QUOTE.getValue())?webService.callServer("GetCompanyQuote", paramPairs):"";
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
    }


    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Company Doc Generate success",myParser);
    }
}
