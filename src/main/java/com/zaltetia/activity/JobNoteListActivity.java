/*
 * Lists the notes of one job, whose ID arrives as a string extra, and switches between Inbox and
 * Sent through the navJobNote responder methods. Online, serverRefresh starts three server loads,
 * and each "Job Notes Loaded" reply records the refresh time and rebuilds the list. Offline, the
 * list is built from local data only. inboxOpen decides which adapter refreshNoteList builds, and
 * a result from the compose screen can change it. pastRefreshes is static, so refresh times are
 * kept across instances.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.RefreshObj;
import com.zaltetia.model.Staff;
import com.zaltetia.nav.navJobNote;
import com.zaltetia.servercomm.CommLoadJobNoteList;
import com.zaltetia.servercomm.CommLoadSentJobNote;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.JobNoteListAdapter;
import com.zaltetia.utils.JobSentNoteListAdapter;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.ArrayList;
import java.util.Date;

public class JobNoteListActivity extends SherlockActivity implements navJobNote.iNoteNavResponder {
	private TextView tV;
	private ListView listView;
	private String cJobID;
	/**
	 * Starts on the Inbox; onResume reads it to reopen the tab the user was on.
	 */
	private boolean inboxOpen = true;
	private final static int COMPOSE_ACTIVITY_ID = 100;
	/**
	 * Holds at most one entry per job ID, as kept by updateLastRefreshed, and lives for as long as
	 * the class stays loaded.
	 */
	private static ArrayList<RefreshObj> pastRefreshes = new ArrayList<RefreshObj>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobnote_list);
		cJobID = getIntent().getStringExtra("jobID");
		// Without a job ID the screen leaves at once; all setup is in the else branch, so nothing
		// below parses a null ID.
		if(cJobID==null) {
			onBackPressed();
		}
		else{
			View header = getLayoutInflater().inflate(R.layout.jobnote_list_header_row, null);
			tV = (TextView) header.findViewById(R.id.txtHeader);
			listView = (ListView) findViewById(R.id.listView);
			// The header takes list position 0 and is not a JobNote, so clicks on it fail the
			// instanceof check below and do nothing.
			listView.addHeaderView(header);
			
			navJobNote.spawn(this,this);
			
			gotoInbox();
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int pos, long id){
					if(parent.getItemAtPosition(pos) instanceof JobNote){
						JobNote ms = (JobNote) parent.getItemAtPosition(pos);
						Log.w("NoteID",""+ms.getJobNoteID());
						if(ms!=null){
							Intent intent = new Intent(JobNoteListActivity.this, JobNoteItemViewActivity.class);
							intent.putExtra("jobNoteID", ms.getJobNoteID());
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					}
				}
			});
		
		Job job = ModelFactory.getInstance(this).getJobByID(Long.parseLong(cJobID));
		
		if(job.getJobNoteCount().intValue()>0){
			
		}
		
		if(CustomApplication.isOnline(this)){
			serverRefresh();
			
		}else {
			refreshNoteList();
			
		}
		
		}
	}
	
	/**
	 * Linear scan that returns the stored time for the current job, or null if it has not been
	 * refreshed.
	 */
	private Date getLastRefreshForJob(){
		for(RefreshObj r:pastRefreshes){
			if(r.getId()==Long.parseLong(cJobID)){
				return r.getMyDate();
			}
		}
		return null;
	}
	
	/**
	 * Updates an existing entry in place, so each job keeps one entry. Example: the first refresh
	 * of job 42 adds (42, now), and later refreshes overwrite that date.
	 */
	private void updateLastRefreshed(){
		Long jobid = Long.parseLong(cJobID);
		for(RefreshObj r:pastRefreshes){
			if(jobid.equals(r.getId())){
				r.setMyDate(new Date());
				return;
			}
		}
		pastRefreshes.add(new RefreshObj(jobid,new Date()));
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // The menu is built in onPrepareOptionsMenu, which clears it first, so repeated calls do
	    // not duplicate items.
	    this.onPrepareOptionsMenu(menu);
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		menu.clear();
		
		// Each action is the item of its own SubMenu so it can show on the action bar with both
		// icon and text.
		SubMenu myMenuBack = menu.addSubMenu("Back");
		MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItemBack.setTitle("Back");
		myMenuItemBack.setTitleCondensed("Back");
		myMenuItemBack.setIcon(R.drawable.ic_menu_back);
		myMenuItemBack.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		SubMenu myMenu = menu.addSubMenu("Refresh");
		MenuItem myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(new clickRefreshHandler());
		myMenuItem.setTitle("Refresh");
		myMenuItem.setTitleCondensed("Refresh");
		myMenuItem.setIcon(R.drawable.ic_refresh);
		myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	private class clickRefreshHandler implements MenuItem.OnMenuItemClickListener {
		public boolean onMenuItemClick(MenuItem item){
			serverRefresh();
			// Returning false leaves the click unconsumed, so normal menu handling still runs.
			return false;
		}
	}
	
	private void serverRefresh() {
		
		ModelFactory modelFactory = ModelFactory.getInstance(this);
		Staff loggedStaff = modelFactory.getStaffLoggedIn();
		Job currentJob = modelFactory.getJobByID(Long.parseLong(cJobID));
		
		if(CustomApplication.isOnline(this)){
			// The two CommLoadJobNoteList calls differ only in the "false"/"true" argument. All
			// three loads share serverRefreshCallback, so each completion that reports "Job Notes
			// Loaded" rebuilds the list, and only the last load shows a progress box.
			new CommLoadJobNoteList (this, loggedStaff, new serverRefreshCallback(), currentJob, "false").exec();
			new CommLoadSentJobNote(this, loggedStaff, new serverRefreshCallback(), currentJob).exec();
			new CommLoadJobNoteList (this, loggedStaff, new serverRefreshCallback(), currentJob, "true").exec().makeStandardProgressBox("Loading Notes...");
		
		}else{
			// Offline, the refresh time is still recorded and the list is rebuilt from local data.
			updateLastRefreshed();
			refreshNoteList();
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		serverRefresh();
		if(!inboxOpen){
			gotoSent();
		}else{
			gotoInbox();
		}
	}
	
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {
		public boolean onMenuItemClick(MenuItem item){
			onBackPressed();
			return false;
		}
	}
	
	private class serverRefreshCallback implements ServerCom.iAsyncTerminatorCallback {

		@Override
		public void loadResponse(String event, Object val) {
			// Any other event is ignored, so the list stays as it was.
			if(event.equals("Job Notes Loaded")){
				updateLastRefreshed();
				refreshNoteList();
			}
		}
		
	}
	
	private void refreshNoteList(){
		// Each call builds a new adapter from current local data for the job, with the ID parsed
		// as an int.
		if(inboxOpen){
			tV.setText("Inbox");
			JobNoteListAdapter adapter = new JobNoteListAdapter(this,R.layout.jobnote_list_item,JobNoteListAdapter.getNoteArray(this, Integer.parseInt(cJobID)));
			listView.setAdapter(adapter);
		} else {
			tV.setText("Sent");
			JobSentNoteListAdapter adapter = new JobSentNoteListAdapter(this,R.layout.jobnote_list_item,JobSentNoteListAdapter.getNoteSentArray(this, Integer.parseInt(cJobID)));
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void gotoInbox() {
		inboxOpen=true;
		refreshNoteList();
	}

	@Override
	public void gotoSent() {
		inboxOpen = false;
		refreshNoteList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only compose results with RESULT_OK matter; if both extras are true, "gotoInbox" wins.
		if(requestCode == COMPOSE_ACTIVITY_ID && resultCode == Activity.RESULT_OK) {
			if(data.getExtras().getBoolean("gotoInbox")) {
				gotoInbox();
			}else if(data.getExtras().getBoolean("gotoSent")) {
				gotoSent();
			}
		}
	}
	
	@Override
	public void gotoCompose() {
		Intent composeIntent = new Intent(this, JobNoteComposeActivity.class);
		composeIntent.putExtra("jobID", cJobID);
		// Started for a result so onActivityResult can switch tabs when composing ends.
		startActivityForResult(composeIntent, COMPOSE_ACTIVITY_ID);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
