package com.zaltetia.servercomm;

import android.content.Context;
import android.util.Log;

import com.zaltetia.activity.ViewMapActivity;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.MapAddressRouteParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * Requests a route from the current location through the given waypoints and hands the parsed
 * route back to the caller. The origin is built from myLat and myLng, and the waypoint string is
 * prefixed with "optimize:". The request parameters are logged before GetJobAddressRoute is
 * called. This class keeps its own MapAddressRouteParser field, bound to the map activity, and
 * postExecute passes that parser's result to the responder.
 */
public class CommLoadMapAddressRoute extends BaseComm {
	private String urlArg = null;
	private String myLat , myLng, waypoint;
	private ViewMapActivity mapActivity = null;
	/**
	 * The field has the concrete parser type, so getResult can be called without a cast.
	 */
	private MapAddressRouteParser myParser;
	private String destination = "";


	public CommLoadMapAddressRoute(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder,
			ViewMapActivity mapActivity, String myLat, String myLng, String waypoint, String destination){
		super(context, staff, loadResponder);
		this.mapActivity = mapActivity;
		this.myLat = myLat;
		this.myLng = myLng;
		this.waypoint = waypoint;
		this.destination = destination;
		myParser = new MapAddressRouteParser(context, mapActivity);
	}

	@Override
	protected String sendRequestGetXML(WebService ws, HashMap<String, String> paramPairs) throws IOException {
		// The origin is sent as "lat,lng" text, for example myLat "1.5" and myLng "2.5" give
		// "1.5,2.5".
		paramPairs.put("origin", myLat+","+myLng);
		// For example, a waypoint value of "A|B" is sent as "optimize:A|B".
		paramPairs.put("waypoint", "optimize:"+waypoint);
		paramPairs.put("destinations", myLat+","+myLng);

		// Logs each parameter, using the key as the log tag and the value as the message.
		for(String key: paramPairs.keySet()){
			Log.w(key, paramPairs.get(key));
		}

		return ws.callServer("GetJobAddressRoute", paramPairs);

	}

	@Override
	protected void parseXml(String xml) throws ParserExc {

		myParser.parseXML(xml);

	}

	@Override
	protected void  postExecute(){
		if (loadingAlert != null)
			loadingAlert.dismiss();

		// Unlike the other loaders, this one returns the parsed result itself as the second
		// argument instead of null.
		if (loadResponder != null)
			loadResponder.loadResponse("Directions Loaded", myParser.getResult());

	}

}
