/*
 * Requests the job default values for a company and the current staff member from
 * GetCompanyJobDefaultValues. The parser is built with a null second argument. The parse hook only
 * parses, so any result stays in the parser. The completion hook dismisses loadingAlert and
 * notifies loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyJobDefaultValuesParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadDefaultValues extends BaseComm {

    private Long companyId;

    public CommLoadDefaultValues(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Long companyID) {
        super(context, staff, loadResponder);
        this.companyId = companyID;
        myParser = new CompanyJobDefaultValuesParser(context, null);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException {
        // String concatenation turns a null companyId into the text null rather than throwing.
        paramPairs.put("companyID", companyId+"");
        paramPairs.put("staffID", staff.getStaffID()+"");
        return webService.callServer("GetCompanyJobDefaultValues", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Calendar By Month Jobs Loaded",null);
    }
}
