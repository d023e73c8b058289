/*
 * Replaces the stored company document classes with the server's list from GetCompanyJobDocument.
 * The parse hook clears the table and the company's list, parses, stamps the company with the load
 * time and saves it. All of this runs in one database transaction, so a failure leaves the old
 * rows. The completion hook dismisses loadingAlert and notifies loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.CompanyDocumentClassDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyDocumentClassParser;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

public class CommLoadCompanyDocList extends BaseComm{

    public CommLoadCompanyDocList(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        myParser = new CompanyDocumentClassParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException{
        return webService.callServer("GetCompanyJobDocument", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        CompanyDocumentClassDao companyDocClassDao = ModelFactory.getInstance(context).getDaoSession().getCompanyDocumentClassDao();
        // The table and the company's cached list are cleared before parsing, inside one transaction.
        // If parseXML throws, the stored classes are kept and the load time is not updated.
        boolean done = false;
        // The flag records whether every step ran, so the finally block can tell success from an
        // exception.
        companyDocClassDao.getDatabase().beginTransaction();
        try {
            companyDocClassDao.deleteAll();
            staff.getCompany().resetDocumentClasses();
            myParser.parseXML(xml);
            staff.getCompany().setLoadedLastCompanyDocument(new Date());
            staff.getCompany().update();
            // Without this call, endTransaction rolls back every write made inside the
            // transaction, including the deletion and the company update.
            companyDocClassDao.getDatabase().setTransactionSuccessful();
            done = true;
        } finally {
            companyDocClassDao.getDatabase().endTransaction();
            // After a rollback the company list is reset again, so it is not left in the state the
            // failed attempt reached.
            if (!done) staff.getCompany().resetDocumentClasses();
        }
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Company Doc Class loaded",null);
    }
}
