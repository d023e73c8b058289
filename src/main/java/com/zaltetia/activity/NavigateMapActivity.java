/*
 * Shows the strings from the "navigateList" intent extra as a list through NavigateListAdapter,
 * with a Back action-bar item that gives the same slide-out transition as the system back key.
 */
package com.zaltetia.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.utils.NavigateListAdapter;

import java.util.ArrayList;

public class NavigateMapActivity extends SherlockActivity {

	private ListView listView;
	private ArrayList<String> navigateList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_navigate_map);
		// The launching intent must carry this extra as a string ArrayList; its size is logged
		// straight away.
		navigateList = getIntent().getExtras().getStringArrayList("navigateList");
		Log.w("Navigate Size", "" + navigateList.size());
		listView = (ListView) findViewById(R.id.navigateListView);
		listView.setAdapter(new NavigateListAdapter(NavigateMapActivity.this, navigateList)); 
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		onPrepareOptionsMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Cleared first so repeated preparation does not add a second Back item.
		menu.clear();
		SubMenu myMenu;
		MenuItem myMenuItem;
		
		myMenu  = menu.addSubMenu("Back");
		myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItem.setTitleCondensed("Back");
		myMenuItem.setIcon(R.drawable.ic_menu_back);
		myMenuItem.setShowAsAction(6);

		
		return super.onPrepareOptionsMenu(menu);
	}

	private class clickBackHandler implements MenuItem.OnMenuItemClickListener{
		@Override
		public boolean onMenuItemClick(MenuItem item) {

			// Going through onBackPressed gives the menu Back the same right-push animation as the
			// hardware key.
			onBackPressed();
			return false;
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
