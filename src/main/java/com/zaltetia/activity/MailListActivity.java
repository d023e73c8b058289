/*
 * Lists inbox or sent messages in one ListView under a header label, switching through the navMail
 * responder methods gotoInbox, gotoSent and gotoCompose. The inboxOpen flag set there decides
 * which array refreshMessageList binds, and onResume rebinds it so returning from a message or
 * compose screen shows stored data. A server refresh runs on create when Util.outOfDate judges
 * LAST_REFRESHED stale, or from the Refresh item; success stamps LAST_REFRESHED and rebinds the
 * list. Tapping a row opens MailItemViewActivity with that message's ID.
 */
package com.zaltetia.activity;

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
import com.zaltetia.model.Message;
import com.zaltetia.model.Staff;
import com.zaltetia.nav.navMail;
import com.zaltetia.servercomm.CommLoadMessageByStaff;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.MailListAdapter;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.util.Date;

public class MailListActivity extends SherlockActivity implements navMail.iMailNavResponder {

	/**
	 * True while the inbox is shown; read by refreshMessageList and onResume.
	 */
	private boolean inboxOpen = true;
	private ListView listView;
	private TextView tV;
	
	/**
	 * Static, so every instance of this activity in the process shares it; null until the first
	 * server load completes.
	 */
	public static Date LAST_REFRESHED;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mail_list);
		
		View header = getLayoutInflater().inflate(R.layout.mail_list_header_row, null);
		tV =  (TextView)header.findViewById(R.id.txtHeader);
		
		listView = (ListView)findViewById(R.id.listView);
		// The header occupies list position 0, so click positions are offset by one.
		listView.addHeaderView(header);
		
		navMail.spawn(this, this);
		
		//Inbox is default when starts
		gotoInbox();
		
		//on clicking row in mail list
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	 
	    	 @Override
	    	 public void onItemClick(AdapterView<?> parent, View v, int pos, long id){
	    		 
	    		 // getItemAtPosition accounts for the header; the header row yields null, which
	    		 // the check below ignores.
	    		 Message ms = (Message)parent.getItemAtPosition(pos);
	    		 Log.w("","");
	    		 if(ms!=null){
		    		 Intent intent = new Intent(MailListActivity.this, MailItemViewActivity.class);
		    		 intent.putExtra("mID", ms.getMessageID());

		    		 startActivity(intent);
		    		 overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    		 }
	    	 }
	 	});

		if(Util.outOfDate(LAST_REFRESHED)){
			serverRefresh();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Items are built in onPrepareOptionsMenu, so both calls produce the same Back and Refresh
		// entries.
		onPrepareOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu (Menu menu) {
		
		// Clearing first keeps Back and Refresh from being added again each time the menu is
		// prepared.
		menu.clear();
		
		SubMenu myMenuBack = menu.addSubMenu("Back");
		MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItemBack.setTitle("Back");
		myMenuItemBack.setTitleCondensed("Back");
		myMenuItemBack.setIcon(R.drawable.ic_menu_back);
		myMenuItemBack.setShowAsAction(6);
		
		SubMenu myMenu = menu.addSubMenu("Refresh");
		
		MenuItem myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(new clickRefreshHandler());
		myMenuItem.setTitle("Refresh");
		myMenuItem.setTitleCondensed("Refresh");
		myMenuItem.setIcon(R.drawable.ic_refresh);
		myMenuItem.setShowAsAction(6);
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener{
		@Override
		public boolean onMenuItemClick(MenuItem item) {

			MailListActivity.this.onBackPressed();
			return false;
		}
	}
	
	private class clickRefreshHandler implements MenuItem.OnMenuItemClickListener{
    	@Override
		public boolean onMenuItemClick(MenuItem item) {
			
			serverRefresh();
			return false;
		}
    }
	
	private class serverRefreshCallback implements ServerCom.iAsyncTerminatorCallback{
		@Override
		public void loadResponse(String event, Object val) {
			// Only this event stamps the time; any other event leaves LAST_REFRESHED unchanged, so
			// the next onCreate still sees it as stale.
			if(event.equals("Loaded Application Messages")){
				LAST_REFRESHED = new Date();
				refreshMessageList();
			}
		}
	}
	
	private void serverRefresh(){
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		if (CustomApplication.isOnline(this)) {
			
			new CommLoadMessageByStaff(this, loggedStaff, new serverRefreshCallback()).exec()
					.makeStandardProgressBox("Loading Messages...");
			
		}
		else {
			// Offline, the list is rebound from stored data without touching LAST_REFRESHED.
			refreshMessageList();
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		if(inboxOpen){
			gotoInbox();
		}
		else{
			gotoSent();
		}
	}
	
	public void refreshMessageList(){

		// A new adapter is built each call, so contents come fresh from MailListAdapter's static
		// getters.
		if (inboxOpen) {
			tV.setText("Inbox");
			MailListAdapter adapter = new MailListAdapter(this, R.layout.mail_list_item, MailListAdapter.getMailArray());
			listView.setAdapter(adapter);
		}
		else {
			tV.setText("Sent");
			MailListAdapter adapter = new MailListAdapter(this, R.layout.mail_list_item, MailListAdapter.getMailSentArray());
			listView.setAdapter(adapter);
		}
	}
	

	@Override
	public void gotoInbox() {
		inboxOpen = true;
		refreshMessageList();
	}

	@Override
	public void gotoSent() {
		inboxOpen = false;
		refreshMessageList();
	}
	
	private static final int COMPOSE_ACTIVITY_ID = 100;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	
		// Compose can ask to show the inbox or sent list; otherwise the current view stays, and
		// onResume, which follows, rebinds it.
		if(requestCode==COMPOSE_ACTIVITY_ID && resultCode==RESULT_OK){
			if(data.getExtras().getBoolean("gotoInbox")){
				gotoInbox();
			}else if(data.getExtras().getBoolean("gotoSent")){
				gotoSent();
			}
		}
	}
	
	
	@Override
	public void gotoCompose() {
		Intent composeIntent = new Intent(this, MailComposeActivity.class);
	    startActivityForResult(composeIntent, COMPOSE_ACTIVITY_ID);
	    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
