/*
 * Shows the settings layout with a terms row that opens a web page in whatever app handles
 * ACTION_VIEW, and an action-bar Back item that acts like the back key. The menu is rebuilt on
 * each prepare, and both back paths slide the screen out to the right.
 */
package com.zaltetia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;

public class SettingsActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		LinearLayout llTerms = (LinearLayout) findViewById(R.id.settingsTerms);
		llTerms.setOnClickListener(new gotoTerms());
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps repeated prepare calls from adding a second Back item.
		menu.clear();

		// creates the back button
		SubMenu myMenu = menu.addSubMenu("Back");
		MenuItem myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItem.setTitle("Back");
		myMenuItem.setTitleCondensed("Back");
		myMenuItem.setIcon(R.drawable.ic_menu_back);
		myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	// BACK MENU HANDLER SETTINGS ACTIVITY
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onBackPressed();
			// Returning false does not mark the click as consumed.
			return false;
		}
	}
	
	private class gotoTerms implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Uri uri = Uri.parse("http://vendor.example/TermsCondition.aspx");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent); 
			// Uses the left-slide animations, the reverse of the right slide used when going back.
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}
		
	}
}
