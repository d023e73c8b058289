package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Message;
import com.zaltetia.model.MessageDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.MessageParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads all messages for the staff, stores them, and sends a receipt for each one the controller
 * has not yet marked received.
 */
public class CommLoadMessageByStaff extends BaseComm {

    /**
     * Load the Full message or the StaffID.
     * In their Database with isReceived
     * to Indicate that the message is on the Phone.
     * If it is already on the controller and that value is false
     * send a message to the controller that the Messages has been Received on the Mobile
     */

    public CommLoadMessageByStaff(Context context, Staff staff,
                                  ServerCom.iAsyncTerminatorCallback loadResponder) {
        super(context, staff, loadResponder);

        this.myParser = new MessageParser(context);

    }

    @Override
    protected String sendRequestGetXML(WebService ws,
                                       HashMap<String, String> paramPairs) throws IOException {
        // No parameters of its own are added, unlike the single-message load.
        return ws.callServer("GetApplicationMessageByStaffID", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        MessageDao messageDao = ModelFactory.getInstance(context).getDaoSession().getMessageDao();
        // Rows are only inserted or replaced, never deleted, so messages the server stops sending
        // stay on the phone.
        messageDao.insertOrReplaceInTx(((MessageParser) myParser).messageArray);
        ArrayList<Message> list = ((MessageParser) myParser).messageArray;
        for (Message message : list) {
            if (!message.getIsReceived()) {
                // One receipt request per unreceived message, sent without a responder.
                new CommSendAppMessageReceived(context, staff, null, message).exec();
            }
        }
    }

    @Override
    protected void postExecute() {
        if (loadingAlert != null) {
            loadingAlert.dismiss();
        }
        if (loadResponder != null) {
            loadResponder.loadResponse("Loaded Application Messages", null);
        }

    }

}
