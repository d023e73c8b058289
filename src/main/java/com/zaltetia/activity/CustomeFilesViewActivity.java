/*
 * Lists the stored files of the client whose job ID arrives in the "jobID" extra, and opens a
 * tapped file's path with whatever app handles it. onCreate loads the job from the database and
 * leaves if it is missing. It then shows an instruction dialog, starts a server load of the
 * client's files when online, and fills the list from local storage. The server reply "Upload
 * Client File" rebuilds the list, while "Load Company Form Document" starts a download of the
 * returned URL with the same responder.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.zaltetia.model.ClientFiles;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.ComLoadClientFiles;
import com.zaltetia.servercomm.CommDownloadFile;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.CustomerFileListAdapter;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.List;

public class CustomeFilesViewActivity  extends SherlockActivity 
{
	//An activity class to view a list of the client's files for the job
	private ListView listView;
	/**
	 * Rebuilt by each makeList call and handed to the adapter; the click listener indexes into it,
	 * so it always matches the rows shown.
	 */
	private List<ClientFiles> fileList;

	private Job job;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_form_list);

		// -1 marks a missing extra. Both that case and an ID with no stored job leave the screen
		// before any view is wired up.
		Long jobID = getIntent().getLongExtra("jobID", -1);

		// Validate jobID != -1
		if (jobID == -1)
		{
			onBackPressed();
			return;
		}

		// Load the job fresh from the DB to make sure we have a real job
		JobDao jDao = ModelFactory.getInstance(this).getDaoSession().getJobDao();
		// Loaded from the database rather than passed in, so the client ID used below comes from a
		// stored job.
		this.job = jDao.load(jobID);
		if (this.job == null)
		{
			onBackPressed();
			return;
		}
		
		Log.w("JobID", ""+job.getJobID());

		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle("Information");
		alertBuilder.setMessage("Once the Downloading message disappears, swipe down to see your notifications and open the downloaded file from here.");
		alertBuilder.setNegativeButton("Ok", new CalendarView.cancelLoadListener(false, this));

		alertBuilder.show();

		listView = (ListView) findViewById(R.id.listViewForm);

		listView.setOnItemClickListener(new listViewClickItem());

		// Load the client files from the server if online
		loadCompanyForm();

		// Populate the list with the stored client files
		makeList();
	}

	/**
	 * Offline, nothing is fetched and the list shows only what is already stored. Online, replies
	 * go to the loadCompanyForm responder while a "Loading..." progress box is shown.
	 */
	private void loadCompanyForm()
	{
		ModelFactory mf = ModelFactory.getInstance();
		Staff loggedStaff = mf.getStaffLoggedIn();
		// Try to download from the server
		if (CustomApplication.isOnline(this))
		{
			ComLoadClientFiles gi = new ComLoadClientFiles(this, loggedStaff,
					new loadCompanyForm(), job.getClientID());
			gi.exec().makeStandardProgressBox("Loading...");
		}
	}

	//Making a List for the files ListView
	private void makeList()
	{
		// Reads the stored files for the job's client and hands that same list to the adapter.
		fileList = ModelFactory.getInstance(this).getClientFiles(job.getClientID());
		Log.w("CheckList", ""+ fileList.size());
		CustomerFileListAdapter customerFilesListAdapter = new CustomerFileListAdapter(this, fileList, job.getClientID());
		listView.setAdapter(customerFilesListAdapter);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		menu.clear();

		SubMenu myMenuBack = menu.addSubMenu("Back");
		MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(this.new clickBackHandler());

		myMenuItemBack.setTitle("Back");
		myMenuItemBack.setTitleCondensed("Back");
		myMenuItemBack.setIcon(R.drawable.ic_menu_back);
		myMenuItemBack.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		// Returns true without calling the superclass, so the menu is shown with just the Back
		// item.
		return true;
	}
	@Override
	public void onResume() 
	{
		super.onResume();

		// Rebuilding on resume makes the list reflect storage each time the screen returns.
		makeList();
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	// Refresh menu
	private class clickRefreshHandler implements MenuItem.OnMenuItemClickListener 
	{
		public boolean onMenuItemClick(MenuItem item) 
		{
			return false;
		}
	}
	
	// Back menu
 	private class clickBackHandler implements MenuItem.OnMenuItemClickListener 
 	{
 		public boolean onMenuItemClick(MenuItem item) 
 		{
 			// Back to the job menu
 			onBackPressed();
 			// Returns false, so the click is not reported as handled.
 			return false;
 		}	
 	}
 	
	
	//Listener for each item in the file list
		public class listViewClickItem implements AdapterView.OnItemClickListener {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
			{
				// No header is added to this list, so position indexes fileList directly.
				ClientFiles clientfile = fileList.get(position);
			
				// The stored path is parsed as a URI for ACTION_VIEW; when no app can handle it,
				// the failure is only logged.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clientfile.getFilePath()));
				try
				{
					startActivity(browserIntent);
				}
				catch (ActivityNotFoundException e)
				{
					Log.w("OpenFile", "No app can view " + clientfile.getFilePath());
				}
			}

		}
		
		
		/**
		 * Responder for the client file list and document download events
		 */
		private class loadCompanyForm implements ServerCom.iAsyncTerminatorCallback 
		{
			@Override
			public void loadResponse(String sStatus, Object resp) 
			{
				// Statuses are compared exactly; any other status is ignored.
				if (sStatus.equals("Upload Client File"))
				{
					// Refresh the list with the loaded files
					makeList();
				}
				else if (sStatus.equals("Load Company Form Document"))
				{
					// The response holds the document URL
					if (resp != null)
					{
						// Download the document
						String url = (String)resp;
						// The download reuses this responder, so its status replies also come back
						// through loadResponse.
						Context cxt = CustomeFilesViewActivity.this;
						ModelFactory mf = ModelFactory.getInstance();
						Staff loggedStaff = mf.getStaffLoggedIn();

						CommDownloadFile gi = new CommDownloadFile(cxt, loggedStaff,
								this, url, true);
						gi.exec().makeStandardProgressBox("Downloading document...");						
					}					
				}
			}
		}	
}
