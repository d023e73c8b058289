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
 * Stores the fetched messages locally, then sends a receipt to the controller for each message it
 * reports as not yet received.
 */
public class CommLoadMessage extends BaseComm {

    /**
     * Load the Full message In their Database with isReceived
     * to Indicate that the message is on the Phone.
     * If it is already on the controller and that value is false
     * send a message to the controller that the Messages has been Received on the Mobile
     */
    private Long messageID;

    public CommLoadMessage(Context context, Staff staff,
                           ServerCom.iAsyncTerminatorCallback loadResponder, Message message, Long id) {
        super(context, staff, loadResponder);

        this.messageID = id;
        this.myParser = new MessageParser(context);

    }

    @Override
    protected String sendRequestGetXML(WebService ws,
                                       HashMap<String, String> paramPairs) throws IOException {
        // messageID must be non-null here, or toString throws before any request is made.
        paramPairs.put("applicationMessageID", messageID.toString());
        return ws.callServer("GetApplicationMessage", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        myParser.parseXML(xml);
        MessageDao messageDao = ModelFactory.getInstance(context).getDaoSession().getMessageDao();
        // Runs after parsing succeeds, so a ParserExc leaves the stored messages untouched. Rows
        // sharing a key with an incoming message are replaced in one transaction.
        messageDao.insertOrReplaceInTx(((MessageParser) myParser).messageArray);
        ArrayList<Message> list = ((MessageParser) myParser).messageArray;
        for (Message message : list) {
            // Each receipt is sent separately, with no responder, so the caller hears nothing
            // about them.
            if (!message.getIsReceived()) {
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
            // Null is passed because callers read the messages from the database.
            loadResponder.loadResponse("Loaded Application Messages", null);
        }

    }

}
