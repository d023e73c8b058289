/*
 * Lists the queued offline add-job records from ServiceLayer through OfflineAddJobListAdapter. The
 * Remove action-bar item toggles each visible row's delete button between shown and hidden, and
 * Back leaves with the slide-out animation.
 */
package com.zaltetia.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Offline;
import com.zaltetia.offline.ServiceLayer;
import com.zaltetia.utils.OfflineAddJobListAdapter;

import java.util.List;

public class OfflineAddJobListActivity extends SherlockActivity {

	private List<Offline> offlineList;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_offline_add_job_list); 
		
		// Read once when the activity is created; not reread on resume.
		offlineList = ServiceLayer.getInstance(this).getAllOfflineAddJobData();
		
		listView = (ListView)findViewById(R.id.listView);
		
		listView.setAdapter(new OfflineAddJobListAdapter(OfflineAddJobListActivity.this, offlineList)); 
		
	}	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		 // Built only here and never cleared, so these two items are added once per menu creation.
		 SubMenu myMenuBack = menu.addSubMenu("Back");
		 MenuItem myMenuItemBack = myMenuBack.getItem();
		 myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler());
		 myMenuItemBack.setTitle("Back");
		 myMenuItemBack.setTitleCondensed("Back");
		 myMenuItemBack.setIcon(R.drawable.ic_menu_back);
		 myMenuItemBack.setShowAsAction(6);

		MenuItem subBtn = menu.add("Remove");
		subBtn.setOnMenuItemClickListener(new removeOfflineAddJobHandler());
		subBtn.setIcon(R.drawable.ic_facial_backup);
		subBtn.setShowAsAction(6);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	/******** Click button handler to show or hide the delete buttons of the offline add job list *******/
	public class removeOfflineAddJobHandler implements MenuItem.OnMenuItemClickListener {
		
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			
			Log.w("Remove", "Remove Offline Add Job");
			
			// getChildAt reaches only rows currently laid out, so only on-screen rows are toggled,
			// each flipping from its own current state.
			for(int i = 0; i < listView.getCount();i++){
				
				View convertView = listView.getChildAt(i);
				// Rows scrolled out of view have no child view
				if(convertView == null){
					continue;
				}
				ImageView rem = (ImageView)convertView.findViewById(R.id.deleteBtn);
				
				if(rem.getVisibility()==View.GONE){
					rem.setVisibility(View.VISIBLE);
				}else{
					rem.setVisibility(View.GONE);
				}
				
				// Asks the row to redraw with its changed button visibility.
				convertView.postInvalidate();
			}
			
			return false;
		}
	}
	
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener{
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			OfflineAddJobListActivity.this.onBackPressed();
			return false;
		}
		
	}
}
