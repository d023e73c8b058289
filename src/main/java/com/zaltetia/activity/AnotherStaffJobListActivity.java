/*
 * Shows another staff member's jobs for one calendar date, taking the rows from a serialized list
 * passed in the launching intent's "BUNDLE" extra. onCreate reads that list and copies the booked
 * date of its first entry into day, month and year. validateClients then uses those values to pick
 * matching, calendar-valid jobs from the application's cached job list. When online, a job without
 * a client gets one from local storage, or else a placeholder that a server load fills in; a
 * "Clients Loaded Success" reply reruns validateClients. onResume rebuilds the list and then
 * reloads the cached job list from the model.
 */
package com.zaltetia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.ClientDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.Staff;
import com.zaltetia.nav.navJobList;
import com.zaltetia.servercomm.CommLoadClientDetails;
import com.zaltetia.utils.AnotherStaffJobListAdapter;
import com.zaltetia.utils.AnotherStaffJobs;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobListAdapter;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.List;

/** An activity that lists another staff member's jobs for the clicked calendar date
 * @class AnotherStaffJobListActivity
 */
public class AnotherStaffJobListActivity extends SherlockActivity implements navJobList.iJobListNavResponder
{
	private ListView listView;
	private AnotherStaffJobListAdapter adapter;
	/**
	 * Booked date of the first entry in another; the job filter in validateClients matches on
	 * these three values.
	 */
	private int day, month, year;
	ArrayList<Job> object;
	/**
	 * The list handed in through the intent; the adapter displays these entries, not the filtered
	 * jobs.
	 */
	ArrayList<AnotherStaffJobs> another;

	List<Job> jobList2 = new ArrayList<Job>();

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_job_list);

		Bundle b = null;
		b = getIntent().getBundleExtra("BUNDLE");
		// The extra is cast without a check, so the launcher must put a serialized ArrayList of
		// AnotherStaffJobs under "ARRAYLIST". The get(0) below also needs it to hold at least one
		// entry, or an exception is thrown.
		another = (ArrayList<AnotherStaffJobs>) b.getSerializable("ARRAYLIST");
		AnotherStaffJobs firstJob = another.get(0);
		day = firstJob.getJobBookedDate().getDay();
		month = firstJob.getJobBookedDate().getMonth();
		year = firstJob.getJobBookedDate().getYear();

		listView = (ListView) findViewById(R.id.listView);
		
		// The header is added before any adapter is set, which older Android releases require for
		// header views.
		View header = getLayoutInflater().inflate(R.layout.job_list_header_row, null);
		listView.addHeaderView(header);
		// Passes this activity as the navigation's responder; serverRefresh, gotoCompleted and
		// gotoCalender implement that responder interface.
		navJobList.spawn(this, this);
		adaptAdapter();		
	}
		
	private void adaptAdapter()
	{
		// Skipped if the list view was not found; the click listener set here ignores taps.
		if (listView != null)
		{
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

				}});
			validateClients();
		}
	}


	/**
	 * adaptAdapter runs against the cached job list first, so the list reloaded afterwards from
	 * getAllActiveJobs is only used on the next rebuild, such as the next resume or a server
	 * reply.
	 */
	private void refreshJobList()
	{
		adaptAdapter();
		ModelFactory mf = ModelFactory.getInstance(this);
		((CustomApplication) getApplication()).setJobList(mf.getAllActiveJobs(this));
		Log.w("Job List Size", "" + ModelFactory.getInstance(this).getAllActiveJobs(this).size());
	}

	private void validateClients()
	{
		CustomApplication myApp = (CustomApplication) getApplication();
		// Picks the cached jobs booked on day, month and year; the loop below then drops any that
		// JobStatusEnum rejects for the calendar.
		Job[] allJobs = JobListAdapter.getJobArrayForDate(myApp.getJobList(), day, month, year);
		Log.w("allJobs.length", "" + allJobs.length);
		
		ArrayList<Job> jobsMutable = new ArrayList<Job>();
		
		for (Job j : allJobs)
		{
			if (JobStatusEnum.isCalendarValid(j))
			{
				jobsMutable.add(j);
			}
		}


		allJobs = (Job[])jobsMutable.toArray(new Job[0]);
		

		Staff st = ModelFactory.getInstance(this).getStaffLoggedIn();
		
		ClientDao clientDao = ModelFactory.getInstance(this).getDaoSession().getClientDao();

		// Client lookup and fetching happen only online; offline, jobs keep whatever client they
		// already have.
		if (CustomApplication.isOnline(this))
		{
			for (Job j : allJobs)
			{
				if (j.getClient() == null)
				{
					// With no stored client, a placeholder holding only the ID is attached and
					// saved before a server load is started to fetch its details; a successful
					// load reruns this method through JobListLoadResponder.
					if (DaoUtil.getClientByID(null, j.getClientID()) == null)
					{
						Client cl = new Client();
						cl.setClientID(j.getClientID());
						j.setClient(cl);

						clientDao.insertOrReplace(cl);

						// Load client from the server
						CommLoadClientDetails cld2 = new CommLoadClientDetails(this, st, new JobListLoadResponder(), cl);
						cld2.exec();
					}
					else
					{
						j.setClient(DaoUtil.getClientByID(null, j.getClientID()));
					}
				}
			}
		}

		for (Job j : allJobs)
		{
			Log.w("Job ID List", "" + j.getJobID());
		}
		
		List<Job> jobList = new ArrayList<Job>();
		for (Job j : allJobs)
		{
			Log.w("Date is", "" +j.getBookedDate());
			jobList.add(j);
			
		}
		// The adapter is built from another, the list passed in the intent, not from the jobs
		// filtered above.
		adapter = new AnotherStaffJobListAdapter(this, R.layout.another_staff_job_list_item, another, true);
		listView.setAdapter(adapter);
		listView.postInvalidate();
	}

	/**
	 * Responder to provide for onClick of the API data load button
	 * 
	 */
	@Override
	public void serverRefresh() 
	{
		// Only look up the logged in staff when we have Internet
		if (CustomApplication.isOnline(this))
		{
			ModelFactory.getInstance(this).getStaffLoggedIn();
		}
	}

	/**
	 * Opens the completed jobs list with the push-left transition, the reverse of the one
	 * onBackPressed uses.
	 */
	@Override
	public void gotoCompleted() 
	{
		Intent myIntent = new Intent(this, JobListCompletedActivity.class);	              
		// Start the intent but do nothing with its results
		startActivity(myIntent);

		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void gotoCalender() 
	{
		// Takes the back path, so the calendar is reached by finishing this activity with the
		// push-right transition.
		onBackPressed();
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();		
		// Set after super.onBackPressed so the transition applies to the finish it starts.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

	}

	
	@Override
	public void onResume() 
	{
		super.onResume();
		refreshJobList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Builds the menu through onPrepareOptionsMenu, so creation and each later preparation
		// produce the same single Back item.
		this.onPrepareOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Joins the non-null address parts with single spaces, skipping a null part along with its
	 * space. For example, address1 null, suburb "A" and city "B" give " A B", with a leading
	 * space.
	 */
	private String getFullAddress(Job j)
	{
		return (j.getAddress1() != null ? j.getAddress1() : "") + 
				(j.getAddress2() != null ? (" " + j.getAddress2()) : "") + 
				(j.getSuburb() != null ? (" " + j.getSuburb()) : "") + 
				(j.getCity() != null ? (" " + j.getCity()) : "") + 
				(j.getState() != null ? (" " + j.getState()) : "") +
				(j.getCountry() != null ? (" " + j.getCountry()) : "");
	}

	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		// Clearing first keeps repeated calls, including the one from onCreateOptionsMenu, from
		// adding a second Back item.
		menu.clear();

		// Back Main - same as back for now 
		SubMenu myMenu = menu.addSubMenu("Back");
		MenuItem myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(this.new clickBackHandler());

		myMenuItem.setTitle("Back");
		myMenuItem.setTitleCondensed("Back");
		myMenuItem.setIcon(R.drawable.ic_menu_back);
		myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return super.onPrepareOptionsMenu(menu);
	}
	
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener 
	{
		public boolean onMenuItemClick(MenuItem item) 
		{
			onBackPressed();
			// Returns false, so the click is not reported as handled.
			return false;
		}	
	}

	
	/**
	 * Responds to server load events by refreshing the clients or the job list
	 * @class JobListLoadResponder
	 */
	private class JobListLoadResponder implements ServerCom.iAsyncTerminatorCallback
	{
		/**
		 * Status strings must match exactly; any other status, including a failure, is ignored.
		 */
		public void loadResponse(String sStatus, Object resp) 
		{
			if (sStatus.equals("Clients Loaded Success"))
			{
				validateClients();
			}
			else if (sStatus.equals("Calendar Jobs Loaded"))
			{
				// refreshJobList rebuilds the list and also reloads the cached job list.
				refreshJobList();
			}
		}
	}

	/**
	 * Dismisses the dialog when the user cancels.
	 * @class cancelDialog
	 */
	private class CancelDialog implements DialogInterface.OnClickListener
	{
		// On click listener for cancel by the user
		public void onClick(final DialogInterface diag, final int which)
		{
			// Just dismiss the dialog
			diag.dismiss();
		}
	}
}
