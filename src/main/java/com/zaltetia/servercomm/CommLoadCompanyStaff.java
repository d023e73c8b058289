/*
 * Fetches the company's staff list from GetCompanyStaff and stores it. The parse hook fills
 * CompanyStaffParser.staffs and inserts or replaces them in one transaction, keeping stored staff
 * that the response omits. The completion hook dismisses loadingAlert and notifies loadResponder
 * with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.CompanyStaffDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyStaffParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadCompanyStaff extends BaseComm{

    public CommLoadCompanyStaff(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);
        myParser = new CompanyStaffParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException {
        // Sends only the parameters already in paramPairs; this class adds none.
        return webService.callServer("GetCompanyStaff", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        CompanyStaffDao companyStaffDao = ModelFactory.getInstance(context).getDaoSession().getCompanyStaffDao();
        companyStaffDao.insertOrReplaceInTx(((CompanyStaffParser) myParser).staffs);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Load Company Staff",null);
    }
}
