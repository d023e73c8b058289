/*
 * Shows the text of each CompanySignature element of the response as a prompt titled "Forgot
 * Password"; nothing is stored.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.utils.ServerCom;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ForgotPasswordParser extends serverCommParser {

	public ForgotPasswordParser(Context context, ServerCom.ErrorHandler eHandler) {
		super(context, eHandler);
	}
	
	public ForgotPasswordParser(Context context) {
		super(context, null);
	}

	@Override
	public void parseResponse(Document doc) {

		// No matching element means no prompt; several elements give one prompt each.
		NodeList nodes = doc.getElementsByTagName("CompanySignature");

		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);

			spawnGenericErrorPrompt(context, "Forgot Password",
					e.getTextContent());
		}
	}
}
