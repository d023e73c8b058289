/*
 * Builds messageArray from every ApplicationMessage element, in document order, and reuses the
 * stored Message for an ID when one exists. Each call replaces the list. One entry is added per
 * element, even when the stored message is left as it was. This method makes no insert or update
 * call.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Message;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MessageParser extends serverCommParser {

	public ArrayList<Message> messageArray;

	public MessageParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
	}
	
	public MessageParser(Context context){
		super(context,null);
	}

	@Override
	public void parseResponse(Document doc) {
		Element messageElement;
		NodeList nlMessages = doc.getElementsByTagName("ApplicationMessage");
		this.messageArray = new ArrayList<Message>();		
		Message mes = null;

		for(int i=0; i < nlMessages.getLength(); i++){
			messageElement = (Element) nlMessages.item(i);	
			Long ID = getChildLong(messageElement,"ApplicationMessageID");
			mes = DaoUtil.getMessageByID(null,ID);
			// A stored row that holds only its ID, as a message screen stores it, is filled in too.
			if (mes == null || mes.getIsReceived() == null){
				if (mes == null)
					mes = new Message();
				mes.setMessageID(ID);
			    mes.setMessageText(getChildStr(messageElement,"MessageText"));
			    mes.setSenderStaffID(getChildInt(messageElement,"SenderStaffID"));
			    mes.setToStaffID(getChildInt(messageElement,"ToStaffID"));
			    mes.setIsRead(getChildBool(messageElement,"IsRead"));
			    mes.setDateTime(getChildDate(messageElement,"CreatedOn"));
			    mes.setIsReceived(getChildBool(messageElement,"IsReceived"));			    
			}
			this.messageArray.add(mes);
		}
	}
	
}
