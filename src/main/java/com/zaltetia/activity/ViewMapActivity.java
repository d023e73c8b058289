/*
 * Plots the day's jobs and a driving route on a Google map. onCreate picks the jobs for the date
 * passed in the intent, and triggerDirectionsRound hands their joined addresses and the current
 * position to CommLoadMapAddressRoute. Route data fills the fields only through addEndLoc,
 * addDirectionInstruction, addMapLine and setBounds. Nothing is drawn until
 * directionsLoadedCallback receives "Directions Loaded" with RESULT_SUCCESS, and then it places a
 * marker per job, decodes and draws each stored polyline, and zooms to the route bounds. The
 * Navigate item passes the collected instructions to NavigateMapActivity.
 */
package com.zaltetia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommLoadMapAddressRoute;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.JobListAdapter;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.util.ArrayList;

public class ViewMapActivity extends SherlockActivity {
	
	//Strings representing the result of the web search for a directions route
	public static final String RESULT_SUCCESS = "RESULT_SUCCESS";
	public static final String RESULT_ERROR = "RESULT_ERROR";
	public static final String RESULT_NOT_FOUND = "RESULT_NOT_FOUND";
	public static final String RESULT_ZERO_RESULTS = "RESULT_ZERO_RESULTS";
	
	//Google map instance
	private GoogleMap map;
	
	/**
	 * Holds the text of each route step in the order added and is handed to NavigateMapActivity.
	 * It stays empty until addDirectionInstruction runs.
	 */
	private ArrayList<String> navigateList;
	
	/**
	 * Holds the points from addEndLoc; the success callback pairs the entry at index i with
	 * jobs[i] for its marker.
	 */
	private ArrayList<LatLng> markerLocations = new ArrayList<LatLng>();
	/**
	 * Holds encoded polyline strings, which stay undecoded until the success callback draws them.
	 */
	private ArrayList<String> polyLines = new ArrayList<String>();
	/**
	 * These are the corners of the route's bounding box, set by setBounds; the success path builds
	 * its LatLngBounds from them.
	 */
	private LatLng northEast;
	private LatLng southWest;
	
	private Job[] jobs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		navigateList = new ArrayList<String>();
		Intent mIntent = getIntent();
		CustomApplication app = (CustomApplication) getApplication();
		// Each date part defaults to 0 when its extra is absent.
		int day = mIntent.getIntExtra("day", 0);
		int month = mIntent.getIntExtra("month", 0);
		int year = mIntent.getIntExtra("year", 0);
		
		jobs = JobListAdapter.getJobArrayForDate(app.getJobList(),day,month,year);
		for(Job j : jobs)
		{
			System.out.println(j.getJobTitle());
		}

		setContentView(R.layout.activity_map);
		
		map = ((MapFragment) getFragmentManager()
                .findFragmentById(R.id.map)).getMap();
		
		boolean roundRoute;
		// Defaults to false, and it becomes the leading "true" or "false" of the waypoint string.
		roundRoute = getIntent().getExtras().getBoolean("roundTrip",false);
		triggerDirectionsRound(roundRoute);
	}
	
	/**
	 * Requests the route through all of the day's jobs, starting and ending at the current position.
	 */
	
	private void triggerDirectionsRound(boolean roundTrip)
	{
		//Get start and end-point locations
		CustomApplication app = (CustomApplication) getApplication();
		String lng = app.getPosLongAsString();
		String lat= app.getPosLatAsString();
		String pathString = String.format("http://maps.googleapis.com/maps/api/directions/xml?origin=%s,%s&destination=%s,%s&waypoints=optimize:%s",lat,lng,lat,lng,roundTrip?"true":"false");
		//Get logged into staff
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		Log.w("iDispatch Sorgu", "iDispatch Sorgu");
		String waypoint = roundTrip?"true":"false";
		String urlString = "";
		int i=0;
		// Puts "+|" between neighbouring addresses but not after the last one, so three jobs A, B
		// and C give "A+|B+|C". An empty jobs array leaves the string "".
		for (Job j : jobs) {
			urlString += String.format("%s",ViewMapActivity.extractAddressFromJob(j));
			i++;
			if(i>=1)
			{
				if((i<jobs.length))
				{
					urlString += "+|";
				}
			}
		}
		// "%7C" is the URL-encoded '|', so with roundTrip true the three-job example becomes
		// "true%7CA+|B+|C".
		waypoint += "%7C" + urlString; 
		String destination = "";
		(new CommLoadMapAddressRoute(this, loggedStaff, new directionsLoadedCallback(), this,lat,lng,waypoint,destination))
		.exec().makeStandardProgressBox("Loading Directions...");
	}
	
	
	public void addEndLoc(String lat,String lng)
	{
		// Double.parseDouble throws NumberFormatException for non-numeric text, so coordinates
		// must arrive as plain decimal strings.
		LatLng pointerLoc = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
		markerLocations.add(pointerLoc);
		
		
	}
	
	/**
	 * Only the instruction text is kept; dist and duration are accepted and discarded.
	 */
	public void addDirectionInstruction(String instr,String dist,String duration)
	{
		navigateList.add(instr);
	}
	
	public void addMapLine(String points)
	{
		polyLines.add(points);
	}
	
	public void setBounds(String neLat,String neLng,String swLat,String swLng)
	{
		northEast = new LatLng(Double.parseDouble(neLat),Double.parseDouble(neLng));
		southWest = new LatLng(Double.parseDouble(swLat)
					,Double.parseDouble(swLng));
	}
	
	/**
	 * For example, address1 "12 High St", city "Leeds" and the other fields null give "12 High St
	 * Leeds " before the trim, and "12+High+St+Leeds" after it.
	 */
	public static String extractAddressFromJob(Job j)
	{
		// Spaces, including those inside fields, become '+' for use in a URL query; null or empty
		// fields are skipped and other reserved characters are percent-encoded.
		return (addressPart(j.getAddress1()) + addressPart(j.getAddress2()) + addressPart(j.getCity())
				+ addressPart(j.getState()) + addressPart(j.getCountry())).trim().replace(" ", "+");
	}
	
	private static String addressPart(String s)
	{
		// Passing " " as the allowed set leaves spaces unencoded so the caller can turn them into
		// '+'. The trailing space separates this part from the next.
		return (s == null || s.length() == 0) ? "" : Uri.encode(s, " ") + " ";
	}
	
	
	private class directionsLoadedCallback implements ServerCom.iAsyncTerminatorCallback
	{
		
		@Override
		public void loadResponse(String identifier,Object passBack)
		{
			// Responses with any other identifier are ignored.
			if (identifier.equals("Directions Loaded"))
			{
				//Check result of directions retrieval
				if (!passBack.equals(RESULT_SUCCESS))
				{
					if (passBack.equals(RESULT_ERROR))
						Util.spawnAlertWithCallback(ViewMapActivity.this, "Map Error", "Failed to find directions - please ensure your GPS is enabled.",new CalendarView.cancelLoadListener(true,ViewMapActivity.this));
					else if (passBack.equals(RESULT_NOT_FOUND))
						Util.spawnAlertWithCallback(ViewMapActivity.this, "Map Error", "Could not resolve address - please type the address in full with no abbreviations.",new CalendarView.cancelLoadListener(true,ViewMapActivity.this));
					else if (passBack.equals(RESULT_ZERO_RESULTS))
						Util.spawnAlertWithCallback(ViewMapActivity.this, "Map Error", "Could not find a route to all jobs - please ensure all addresses are typed fully.",new CalendarView.cancelLoadListener(true,ViewMapActivity.this));
				}
				else
			    {
					// Markers go only on indices that have both a location and a job, so locations
					// beyond jobs.length get none.
					for (int i=0; i<markerLocations.size(); i++)
					{
						LatLng pointerLoc = (LatLng)markerLocations.get(i);
						if ( i < jobs.length) {
							Job j = jobs[i];
							map.addMarker(new MarkerOptions()                                                
							.title(j.getJobTitle())
							.snippet(j.getAddress1())                                                
							.position(pointerLoc));
						}
					}
					for (String s : polyLines)
					{
						map.addPolyline(ViewMapActivity.polylineWithEncodedString(s));
					}
					//Show the user's own location on the map
					map.setMyLocationEnabled(true);

					//Fit the route bounds to find the target zoom, then animate there from the original position
					CameraPosition originalPosition = map.getCameraPosition();		
					map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southWest,northEast), 15));
					float originalZoom = map.getCameraPosition().zoom;
					// The ending position keeps the fitted target and zoom but resets bearing and
					// tilt to 0. originalZoom is read after the bounds move, so it holds the
					// fitted zoom.
					CameraPosition endingPosition = CameraPosition.builder().target(map.getCameraPosition().target).zoom(originalZoom).bearing(0).tilt(0).build();
					map.moveCamera(CameraUpdateFactory.newCameraPosition(originalPosition));
					map.animateCamera(CameraUpdateFactory.newCameraPosition(endingPosition), 2000, null);
			    }
			}
		}
	}

	// Decodes an encoded polyline string into a drawable polyline
	public static PolylineOptions polylineWithEncodedString(String encodedString) {
	    // Each value is a run of characters offset by 63, and each character carries 5 data bits.
	    // A set 0x20 bit means another chunk follows. The low bit of the assembled value marks a
	    // negative stored inverted, and each value is a delta added to the running latitude or
	    // longitude, scaled by 1e-5. Trace "AA": 'A' is 65, so c is 2 and the value is even,
	    // giving +1 for each coordinate and one point at (0.00001, 0.00001). '@' would give c = 1,
	    // which is odd, so ~0 = -1.
	    byte [] bytes = encodedString.getBytes();
	    int length = bytes.length;
	    int index = 0;
	    float i_lat = 0;
	    float i_lng = 0;
	    // This is only an initial capacity guess; the list grows as needed.
	    int count = length/4;
	    ArrayList<LatLng> coords = new ArrayList<LatLng>(count);
	    while (index < length) {
	        byte c;
	        int shift = 0;
	        int result = 0;
	        do {
	            // A string that ends partway through a latitude-longitude pair runs past the array
	            // and throws ArrayIndexOutOfBoundsException.
	            c = (byte) (bytes[index++] - 63);
	            result |= (c & 0x1f) << shift;
	            shift += 5;
	        } while (c >= 0x20);
	        i_lat += ((result & 1) > 0 ? ~(result >> 1) : (result >> 1));
	        shift = result = 0;
	        do {
	            c = (byte) (bytes[index++] - 63);
	            result |= (c & 0x1f) << shift;
	            shift += 5;
	        } while (c >= 0x20);
	        i_lng += ((result & 1) > 0 ? ~(result >> 1) : (result >> 1));
	        coords.add(new LatLng(i_lat * .00001, i_lng * .00001));
	    }

	    // Now add these coords to the polyline
	    PolylineOptions p1 = new PolylineOptions().geodesic(true);
	    p1.color(0xBB0021FF).width(2.5f).addAll(coords);

	    return p1;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Building through onPrepareOptionsMenu puts Back and Navigate in place as soon as the
		// menu is created.
		onPrepareOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps repeated prepares from adding duplicate items.
		menu.clear();
		SubMenu myMenu = menu.addSubMenu("Back");
		MenuItem myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItem.setTitleCondensed("Back");
		myMenuItem.setIcon(R.drawable.ic_menu_back);
		myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		SubMenu myMenuBack = menu.addSubMenu("Navigate");
		MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(new clickNavigateHandler());
		myMenuItemBack.setTitle("Navigate");
		myMenuItemBack.setTitleCondensed("Navigate");
		myMenuItemBack.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return super.onPrepareOptionsMenu(menu);
	}

	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
				onBackPressed();
				return false;
		}
		
	}
	
	private class clickNavigateHandler implements MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			Intent intent = new Intent(ViewMapActivity.this,NavigateMapActivity.class);
			// The list is passed as it stands at the click, so pressing Navigate before any
			// instruction has been added sends an empty list.
			intent.putStringArrayListExtra("navigateList", navigateList);
			startActivity(intent);
			return false;
		}
		
	}
	
	@Override
	public void onBackPressed(){			
			super.onBackPressed();		
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);			
	}
	
	
}
