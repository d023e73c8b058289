/*
 * Signs in, opens a day from the calendar and checks the day's job list, the completed jobs list
 * and the route map built from the day's jobs. Rows are read through the list and its adapter.
 * clientShown looks at each Job's client, so waits last until client details have arrived. The map
 * tests first give the device a GPS fix, which the route starts from and the camera centres near.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.zaltetia.activity.CalendarView;
import com.zaltetia.activity.JobDetailActivity;
import com.zaltetia.activity.JobListActivity;
import com.zaltetia.activity.JobListCompletedActivity;
import com.zaltetia.activity.NavigateMapActivity;
import com.zaltetia.activity.ViewMapActivity;
import com.zaltetia.calendar.DateObject;
import com.zaltetia.model.Job;

import java.util.Calendar;

import org.junit.Test;

import standin.StandInServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A day's jobs, the route map, completed jobs. */
public class JobListTest extends AppTestCase {

	@Test
	public void aDayShowsItsJobsWithTheirClientsAndOpensAJob() throws Exception {
		JobListActivity list = openDay(signIn("anna", "secret"), 15);
		ListView jobs = (ListView) list.findViewById(R.id.listView);
		waitFor(() -> clientShown(jobs, 1, "Harbour Cafe") && clientShown(jobs, 2, "Greenway School"));
		assertEquals(3, jobs.getCount()); // the date header, jobs 104 and 105
		assertEquals(Long.valueOf(104), ((Job) jobs.getItemAtPosition(1)).getJobID());
		assertTrue(server.calls().contains("GetClientDetail"));

		// Position 2 is the second job after the header, so the intent must carry jobID 105.
		jobs.performItemClick(null, 2, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(JobDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(105L, open.getLongExtra("jobID", 0));
	}

	@Test
	public void completedJobsAreListedNewestFirst() throws Exception {
		CalendarView calendar = signIn("anna", "secret");
		calendar.findViewById(R.id.navCompletedBtn).performClick();
		JobListCompletedActivity completed = next(calendar, JobListCompletedActivity.class);
		ListView jobs = (ListView) completed.findViewById(R.id.listView);
		// Waiting on row 2's client means client details have arrived for the rows checked below.
		waitFor(() -> jobs.getCount() == 3 && clientShown(jobs, 2, "Lee Residence"));
		// The sleep and the trivial wait let remaining background work finish before rows are
		// drawn.
		Thread.sleep(300);
		waitFor(() -> true);
		// Titles start with the job id and " - ", and the check expects 106 in row 1 and 110 in
		// row 2.
		assertTrue(drawnTitle(jobs, 1).startsWith("106 - ") && drawnTitle(jobs, 2).startsWith("110 - "));

		// Position 1 matches job 106, checked above.
		jobs.performItemClick(null, 1, 1);
		assertEquals(106L, shadowOf(completed).getNextStartedActivity().getLongExtra("jobID", 0));
	}

	private static String drawnTitle(ListView jobs, int position) {
		// Draws the row fresh through the adapter with no view to reuse, so the title is what the
		// adapter sets now.
		return ((TextView) jobs.getAdapter().getView(position, null, jobs).findViewById(R.id.txtTitle)).getText().toString();
	}

	@Test
	public void theRouteMapDrawsTheDaysJobsAndListsTheTurns() throws Exception {
		placeDeviceInSydney();
		JobListActivity list = openDay(signIn("anna", "secret"), 15);
		clickMenu(list, "Navigate");
		AlertDialog planner = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The positive button plans a round trip. The next test uses the negative one.
		planner.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Round Trip
		ViewMapActivity map = next(list, ViewMapActivity.class);
		GoogleMap drawn = ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap();
		waitFor(() -> !drawn.getPolylines().isEmpty());
		// Two markers match the two jobs listed on day 15, and the route line must have four
		// points.
		assertEquals(2, drawn.getMarkers().size());
		assertTrue(drawn.getPolylines().get(0).getPoints().size() == 4);
		assertTrue(drawn.isMyLocationEnabled());
		// The camera target must lie within 0.05 of -33.86, near the device fix at -33.87.
		assertEquals(-33.86, drawn.getCameraPosition().target.latitude, 0.05);

		clickMenu(map, "Navigate");
		NavigateMapActivity turns = next(map, NavigateMapActivity.class);
		// This route's turn list has three entries.
		assertEquals(3, ((ListView) turns.findViewById(R.id.navigateListView)).getCount());
	}

	@Test
	public void aRouteThroughAnAddressTheServerDoesNotKnowShowsTheMapError() throws Exception {
		placeDeviceInSydney();
		JobListActivity list = openDay(signIn("anna", "secret"), 15);
		// Every server Job row's address is changed after the list has loaded, so the route
		// request carries an address the server cannot match. The map then shows Map Error and no
		// markers.
		for (StandInServer.Row job : server.table("Job")) {
			job.put("JobAddress1", job.get("JobAddress1").replace("12 Wharf Road", "1 Moved Street"));
		}
		clickMenu(list, "Navigate");
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ViewMapActivity map = next(list, ViewMapActivity.class);
		waitFor(() -> server.calls().contains("GetJobAddressRoute"));
		waitFor(() -> "Map Error".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		assertTrue(((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers().isEmpty());
	}

	/** A GPS fix, which the route starts from. */
	private static void placeDeviceInSydney() {
		// Location permissions are granted and the GPS provider is enabled before the fix is
		// simulated, so the location manager reports it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(-33.87);
		here.setLongitude(151.21);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).simulateLocation(here);
	}

	private static boolean clientShown(ListView jobs, int position, String name) {
		Job job = (Job) jobs.getItemAtPosition(position);
		// getClient may be null until the client arrives, and the null check lets waitFor keep
		// polling instead of failing.
		return job.getClient() != null && name.equals(job.getClient().getClientName());
	}
}
