/*
 * Handles the reply to a part insert. It takes the first JobPart element of the response and reads
 * that element's JobPartID child, while the part passed in is kept in the public myPart field.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.JobPart;
import com.zaltetia.utils.ModelFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JobPartInsertParser extends serverCommParser {
	public JobPart myPart;
	
	public JobPartInsertParser(Context context, com.zaltetia.utils.ServerCom.ErrorHandler requestListener, JobPart part) {
		super(context, requestListener);
		this.myPart = part;
	}
	
	public JobPartInsertParser(Context context,JobPart part) {
		this(context,null,part);
	}

	@Override
	public void parseResponse(Document doc) {
		NodeList nodes = doc.getElementsByTagName("JobPart");
		Element res = (Element)nodes.item(0);
		getChildLong(res, "JobPartID");
		ModelFactory.getInstance().getDaoSession().getJobPartDao();
		
	
	}
	
}
