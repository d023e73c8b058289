/*
 * Reads a directions result whose route elements are already part of the response document. It
 * checks the status, then passes each step, each leg's last end location, each points string and
 * the bounds to the ViewMapActivity, in that order. parseResponse keeps the returned result code
 * so getResult can report it. The flow matches MapAddressRouteParser, except that there is no
 * second parse of embedded text.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.activity.ViewMapActivity;
import com.zaltetia.utils.ServerCom;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MapDirectionsParser extends serverCommParser{

	private ViewMapActivity mapActivity = null;
	private String result;
	
	public MapDirectionsParser(Context context, ServerCom.ErrorHandler errorHandler, ViewMapActivity mapActivity){
		super(context, errorHandler);
		this.mapActivity = mapActivity;
	}
	
	
	public MapDirectionsParser(Context context, ViewMapActivity mapActivity){
		this(context, null, mapActivity);
	}
	
	@Override
	public void parseResponse(Document doc) {		
		try {
			result = parseMapDirections(mapActivity,doc);		
		} catch (Exception e) {
			// Any exception is printed and nothing more, so result keeps its previous value (null
			// before the first success), and callbacks already made are not undone.
			e.printStackTrace();
		}
	}
	
	public String getResult() {
		return result;
	}
	
	private String parseMapDirections (ViewMapActivity mapActivity, Document doc) throws ParserConfigurationException, SAXException, IOException {
		
		// Only the first status element is read; NOT_FOUND and ZERO_RESULTS get their own codes,
		// every other value except OK returns RESULT_ERROR, and none of these reads any route
		// data.
		String successResult = (String)doc.getElementsByTagName("status").item(0).getTextContent();
		
		if (successResult.equals("NOT_FOUND")) {
			
			return "RESULT_NOT_FOUND";
			
		} else if (successResult.equals("ZERO_RESULTS")) {
			
			return "RESULT_ZERO_RESULTS";
			
		} else if (!successResult.equals("OK")) {
			
			return "RESULT_ERROR";
			
		}
		
		// Steps from all legs are found in document order, and each one gives the activity its
		// instruction text together with its duration and distance texts.
		NodeList nodeList = doc.getElementsByTagName("step");
		
		for (int i = 0; i < nodeList.getLength(); i++)
        {
            Node node = nodeList.item(i);
            Element e = (Element) node;
            
            Element durationBlock = (Element) e.getElementsByTagName("duration").item(0);
            
            String durationTime = durationBlock.getElementsByTagName("text").item(0).getTextContent();
            
            Element distanceBlock = (Element) e.getElementsByTagName("distance").item(0);
            
            String durationDistance = distanceBlock.getElementsByTagName("text").item(0).getTextContent();
            
            String instructions = e.getElementsByTagName("html_instructions").item(0).getTextContent();
            
            mapActivity.addDirectionInstruction(instructions,durationTime,durationDistance);
            
        }
		
		NodeList legList = doc.getElementsByTagName("leg");
		
		for (int i = 0; i < legList.getLength(); i++)
        {
            Node node = legList.item(i);
            Element e = (Element) node;
            
            NodeList endLocBlocks = e.getElementsByTagName("end_location");
            // The last end_location in document order within each leg is used; with two matches,
            // for example, this is item(1).
            Element endLocBlock = (Element) endLocBlocks.item(endLocBlocks.getLength()-1);
            String endLat = endLocBlock.getElementsByTagName("lat").item(0).getTextContent();
            String endLng = endLocBlock.getElementsByTagName("lng").item(0).getTextContent();
            
            mapActivity.addEndLoc(endLat,endLng);
            
        }
		
		// Each points element found anywhere in the document becomes its own map line.
		NodeList tempNodeList = doc.getElementsByTagName("points");
		String tmpString;
		for (int i = 0; i < tempNodeList.getLength(); i++){
			tmpString = tempNodeList.item(i).getTextContent();
			mapActivity.addMapLine(tmpString);
		}
		
		// Only the first southwest and first northeast elements count; their coordinates stay
		// text, and setBounds receives the northeast pair before the southwest pair.
		NodeList node = doc.getElementsByTagName("southwest");
		
		Element e = (Element) node.item(0);
		
		String swLat = e.getElementsByTagName("lat").item(0).getTextContent();
		String swLng = e.getElementsByTagName("lng").item(0).getTextContent();
		
		node = doc.getElementsByTagName("northeast");
		
		e = (Element) node.item(0);
		
		String neLat = e.getElementsByTagName("lat").item(0).getTextContent();
		String neLng = e.getElementsByTagName("lng").item(0).getTextContent();
		
		mapActivity.setBounds(neLat,neLng,swLat,swLng);
		
		return "RESULT_SUCCESS";
		
	}

	
}
