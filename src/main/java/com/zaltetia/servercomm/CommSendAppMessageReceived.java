/*
 * Sends the receipt for one message to UpdateApplicationMessageIsReceived. Once the reply parses,
 * it records the receipt on the local message row through the message DAO, then tells the
 * responder "Application Message Received".
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Message;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.MessageSendParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Tells the server through UpdateApplicationMessageIsReceived that a message has reached this device.
 */
public class CommSendAppMessageReceived extends BaseComm {

	private Message message;

	public CommSendAppMessageReceived(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Message message) {
		super(context, staff, loadResponder);
		myParser = new MessageSendParser(context);
		this.message = message;
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		paramPairs.put("applicationMessageID", message.getMessageID().toString());
		return ws.callServer("UpdateApplicationMessageIsReceived", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		// If parseXML throws ParserExc, the two lines below are skipped. The message then stays
		// unmarked locally, so its receipt can be sent again.
		myParser.parseXML(xml);
		// The service has the receipt, so later loads don't send it again.
		message.setIsReceived(true);
		// Unlike CommSendAppMessageReceived, parseXml writes nothing back to the local message
		// row.
		ModelFactory.getInstance(context).getDaoSession().getMessageDao().update(message);
	}

	@Override
	protected void postExecute() {
		if (loadingAlert != null) {
			loadingAlert.dismiss();
		}
		if (loadResponder != null) {
			loadResponder.loadResponse("Application Message Received", null);
		}
	}
}
