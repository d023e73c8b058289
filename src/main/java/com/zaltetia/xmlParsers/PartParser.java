/*
 * Builds partArray from every Part element, in document order. For each one it loads the stored
 * Part by PartID or creates a new one, then overwrites all the listed fields with server values.
 * Nothing is saved here. partArray is null until parseResponse runs and is replaced on each call.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Part;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PartParser extends serverCommParser{

	public ArrayList<Part> partArray = null;
	
	public PartParser(Context context) {
		super(context, null);
	}
	
	public PartParser(Context context, ServerCom.ErrorHandler errorHandler){
		super(context, errorHandler);
	}
	
	@Override
	public void parseResponse(Document doc) {
		NodeList nlparts = doc.getElementsByTagName("Part");
		partArray = new ArrayList<Part>();
		Part part;
		for(int i=0; i < nlparts.getLength(); i++){
			Element partElement = (Element) nlparts.item(i);
			Long ID = getChildLong(partElement,"PartID");
			part = DaoUtil.getPartByID(null, ID);
			// Unlike MessageParser, a stored part is always overwritten with the server's values.
			if(part == null){
				part = new Part();
				part.setPartID(ID);
			}
			part.setCompanyID(getChildLong(partElement,"CompanyID"));
			part.setPartDescription(getChildStr(partElement,"PartDescription"));
			part.setPartCode(getChildStr(partElement,"PartCode"));
			part.setPartName(getChildStr(partElement,"PartName"));
			part.setPartPurchasePrice(getChildDouble(partElement,"PartPurchasePrice"));
			part.setPartSalePrice(getChildDouble(partElement,"PartSalePrice"));
			part.setIsActive(getChildBool(partElement,"IsActive"));
			partArray.add(part);
		}
	}
}
