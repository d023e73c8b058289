/*
 * Requests the additional addresses of one job for the current staff member from
 * GetJobAdditionalAddress. The parse hook logs the raw XML at error level and then parses it,
 * storing nothing in this class. The completion hook dismisses loadingAlert and notifies
 * loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.JobAdditionalAddressParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadJobAdditionalAddress extends BaseComm{

    private Long jobId;

    public CommLoadJobAdditionalAddress(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Long jobId) {
        super(context, staff, loadResponder);
        this.jobId = jobId;
        myParser = new JobAdditionalAddressParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException {
        // Concatenation sends null as text if jobId is unset, where toString would throw.
        paramPairs.put("jobID", jobId+"");
        paramPairs.put("staffID", staff.getStaffID()+"");
        return webService.callServer("GetJobAdditionalAddress", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        Log.e("Devonxmlbakim",xml);
        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert!=null)loadingAlert.dismiss();
        if(loadResponder!=null)loadResponder.loadResponse("Additional Addresses",null);
    }
}
