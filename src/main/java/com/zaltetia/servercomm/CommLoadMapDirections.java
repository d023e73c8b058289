/*
 * Fetches map directions with a plain HTTP GET to the URL given at construction, ignoring the
 * passed web service and parameters. The body goes to a MapDirectionsParser bound to the map
 * activity. postExecute dismisses any loading dialog and passes the parser's result to the
 * responder, so it relies on parseXml having filled the parser first.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.activity.ViewMapActivity;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.MapDirectionsParser;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CommLoadMapDirections extends BaseComm {

	private MapDirectionsParser myParser;
	private String urlArg = null;
	private ViewMapActivity mapActivity = null;
	
	public CommLoadMapDirections(Context context, Staff staff,
			ServerCom.iAsyncTerminatorCallback loadResponder, String arrivalUrl, ViewMapActivity activity) {
		super(context, staff, loadResponder);
		
		this.mapActivity = activity;
		
		this.urlArg = arrivalUrl;
		this.myParser = new MapDirectionsParser(context, activity);
	}

	@Override
	protected String sendRequestGetXML(WebService ws,
			HashMap<String, String> paramPairs) throws IOException {
		// A new client is made for each request. The finally block shuts down its connection
		// manager whether execute returns or throws, so no connection is left open.
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(this.urlArg);
		HttpResponse response;
		try {
			response = client.execute(get);
			HttpEntity entity = response.getEntity();
			return EntityUtils.toString(entity);
		} finally {
			client.getConnectionManager().shutdown();
		}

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
			loadResponder.loadResponse("Directions Loaded",
					myParser.getResult());
		}

	}

}
