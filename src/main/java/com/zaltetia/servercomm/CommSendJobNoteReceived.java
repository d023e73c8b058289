/*
 * Tells the server, through UpdateJobNoteIsReceived, that a job note has been received, naming the
 * note only by its ID. A NoteReceivedParser created in the constructor reads the reply. Completion
 * dismisses any loading alert before reporting to the responder.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.JobNote;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.NoteReceivedParser;

import java.io.IOException;
import java.util.HashMap;

public class CommSendJobNoteReceived extends BaseComm {

    private JobNote myNote = null;

    public CommSendJobNoteReceived(Context context, Staff s, ServerCom.iAsyncTerminatorCallback lr, JobNote newNote) {
        super(context, s, lr);
        myNote = newNote;
        myParser = new NoteReceivedParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService fetcher, HashMap<String, String> paramsPassed) throws IOException {
        // The note must have an ID, since it is the only parameter this request adds.
        paramsPassed.put("jobNoteID", myNote.getJobNoteID().toString());
        String xml = fetcher.callServer("UpdateJobNoteIsReceived", paramsPassed);
        return xml;
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
    }

    @Override
    protected void postExecute() {
        if(loadingAlert != null){
            loadingAlert.dismiss();
        }
        if(loadResponder != null)
            loadResponder.loadResponse("Job Note Receieved Success",null);
    }

}
