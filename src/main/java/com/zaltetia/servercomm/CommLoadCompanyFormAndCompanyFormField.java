/*
 * Downloads every company form with its fields from GetCompanyFormList and replaces both local
 * tables with them. The parse hook parses first, then clears each table (forms, then fields) and
 * inserts the parsed rows, and logs the resulting row counts. The completion hook dismisses
 * loadingAlert and notifies loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.CompanyFormDao;
import com.zaltetia.model.CompanyFormFieldDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyFormAndFormFieldParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadCompanyFormAndCompanyFormField extends BaseComm{

    public CommLoadCompanyFormAndCompanyFormField(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        // The parser gets the inherited job field, with whatever value that field holds at this
        // point, since this constructor does not set it.
        myParser = new CompanyFormAndFormFieldParser(context, job);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException {
        return webService.callServer("GetCompanyFormList", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        // Parsing runs before either deleteAll, so an exception from parseXML leaves both tables
        // untouched. The two delete-and-insert pairs are not in one transaction with each other.
        myParser.parseXML(xml);
        CompanyFormDao companyFormDao = ModelFactory.getInstance(context).getDaoSession().getCompanyFormDao();
        companyFormDao.deleteAll();

        companyFormDao.insertOrReplaceInTx(((CompanyFormAndFormFieldParser) myParser).getCompanyForms());


        CompanyFormFieldDao companyFormFieldDao = ModelFactory.getInstance(context).getDaoSession().getCompanyFormFieldDao();
        companyFormFieldDao.deleteAll();
        companyFormFieldDao.insertOrReplaceInTx(((CompanyFormAndFormFieldParser) myParser).getCompanyFormFields());

        Log.w("Company Form Size","Company Form Size : "+ companyFormDao.loadAll().size());
        Log.w("Company Form Field Size","Company Form Field Size : "+ companyFormFieldDao.loadAll().size());
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Company Form And Formfield", null);
    }
}
