/*
 * Sends a message to the office. sendRequestGetXML fills the request map through putMessageParams,
 * a MessageSendParser reads the reply, and postExecute closes the loading alert and reports
 * "Application Message Sent". putMessageParams is static so that the queued request uses the same
 * keys as the live one.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.Message;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.MessageSendParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Sends a message to the office through InsertApplicationMessage, with a photo when attachmentPath is set.
 */
public class CommSendAppMessage extends BaseComm {

	private Message message;
	private String attachmentPath;

	public CommSendAppMessage(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, Message message, String attachmentPath) {
		super(context, staff, loadResponder);
		this.message = message;
		this.attachmentPath = attachmentPath;
		myParser = new MessageSendParser(context);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// The message and attachment path kept by the constructor are read here, when the request
		// is built.
		putMessageParams(paramPairs, message, attachmentPath);
		return ws.callServer("InsertApplicationMessage", paramPairs);
	}

	@Override
	protected void parseXml(String xml) throws ParserExc {
		myParser.parseXML(xml);
	}

	@Override
	protected void postExecute() {
		if (loadingAlert != null) {
			loadingAlert.dismiss();
		}
		if (loadResponder != null) {
			loadResponder.loadResponse("Application Message Sent", null);
		}
	}

	/** The params of InsertApplicationMessage, which OfflineInsertApplicationMessage queues too. */
	public static void putMessageParams(HashMap<String, String> paramPairs, Message message, String attachmentPath)
			throws IOException {
		paramPairs.put("messageText", message.getMessageText());
		// toStaffID must be set, or toString throws before anything is sent.
		paramPairs.put("toStaffID", message.getToStaffID().toString());
		// With no path, neither attachmentName nor attachment is put, so a text-only message sends
		// just messageText and toStaffID. With "/photos/pic.jpg" the name sent is "pic.jpg".
		if (attachmentPath != null) {
			paramPairs.put("attachmentName", new java.io.File(attachmentPath).getName());
			// An IOException from WebService.fileParam passes up to the caller, and the request is
			// not sent.
			paramPairs.put("attachment", WebService.fileParam(attachmentPath));
		}
	}
}
