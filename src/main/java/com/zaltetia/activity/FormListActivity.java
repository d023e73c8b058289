/*
 * Lists the forms attached to one job and, for a submitted form, fetches its document from the
 * server and downloads it. onCreate loads the job from the jobID extra, and makeList fills the
 * list view with the job's forms. onResume repeats makeList, so a form submitted on another screen
 * shows its new state. Tapping a submitted form while online starts CommLoadCompanyFormDocument;
 * its "Load Company Form Document" callback gets a URL and starts CommDownloadFile.
 */
package com.zaltetia.activity;

import android.content.Context;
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
import com.zaltetia.model.Job;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.Staff;
import com.zaltetia.servercomm.CommDownloadFile;
import com.zaltetia.servercomm.CommLoadCompanyFormDocument;
import com.zaltetia.servercomm.CommLoadJobCompanyForm;
import com.zaltetia.utils.CompanyFormListAdapter;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.List;

public class FormListActivity extends SherlockActivity {

	private Job job;
	/**
	 * Kept in the same order as the adapter's list, so a click position indexes it directly.
	 */
	private List<JobCompanyForm> checkList;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_list);

		// A missing extra gives -1; the screen goes back, and return skips loading.
		Long jobID = getIntent().getLongExtra("jobID", -1);
		if (jobID == -1) {
			this.onBackPressed();
			return;
		}

		JobDao jDao = ModelFactory.getInstance(this).getDaoSession().getJobDao();
		job = jDao.load(jobID);
		
		Log.w("JobID", job.getJobID()+"");
		
		listView = (ListView)findViewById(R.id.listViewForm);
		listView.setOnItemClickListener(new listViewClickItem());
		
		makeList();

	}

	/**
	 * Runs only when online; its "Load Job Company Form" callback rebuilds the list, and offline
	 * nothing happens.
	 */
	private void loadCompanyForm() {

		ModelFactory modelFactory = ModelFactory.getInstance();
		Staff loggedStaff = modelFactory.getStaffLoggedIn();

		if (CustomApplication.isOnline(this))
			new CommLoadJobCompanyForm(this, loggedStaff, new loadCompanyForm(), job).exec().makeStandardProgressBox();

	}

	/**
	 * Builds a new adapter from the forms stored for the job each time, dropping the previous one.
	 */
	private void makeList() {

		checkList = ModelFactory.getInstance(this).getJobCompanyFormByJobID(job.getJobID());

		Log.w("CheckList", checkList.size()+"");

		CompanyFormListAdapter companyFormListAdapter = new CompanyFormListAdapter(this, checkList);
		
		listView.setAdapter(companyFormListAdapter);

	}


	public boolean onPrepareOptionsMenu(Menu menu){

		menu.clear();

		SubMenu myMenuBack = menu.addSubMenu("Back");

		MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler() );
		myMenuItemBack.setTitle("Back");
		myMenuItemBack.setTitleCondensed("Back");
		myMenuItemBack.setIcon(R.drawable.ic_menu_back);
		myMenuItemBack.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return super.onPrepareOptionsMenu(menu);
	}


	private class clickRefreshHandler implements MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			return false;
		}
	}

	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onBackPressed();
			return false;
		}
	}

	private class loadCompanyForm implements ServerCom.iAsyncTerminatorCallback {

		public void loadResponse (String event, Object response){

			if 	(event.equals("Load Job Company Form")){
				makeList();  
			} else if (event.equals("Load Company Form Document")) {
				if (response!=null){
					String url = (String) response;

					Context context = FormListActivity.this;
					ModelFactory modelFactory = ModelFactory.getInstance();
					Staff loggedStaff = modelFactory.getStaffLoggedIn();
		
					// The same callback is passed to the download; its events are ignored unless
					// their names match the two handled here.
					new CommDownloadFile(context, loggedStaff, this, url, true).exec().makeStandardProgressBox("Downloading document...");
				}

			}	

		}		
	}

	public class listViewClickItem implements android.widget.AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			System.out.println("cals:" + position);


			// Taps on forms not yet submitted do nothing; offline taps on submitted ones only show
			// the offline message.
			JobCompanyForm jobCompanyForm = checkList.get(position);

			if(jobCompanyForm.getFormIsSubmitted()){
				Context context = FormListActivity.this;
				ModelFactory modelFactory = ModelFactory.getInstance();
				Staff loggedStaff = modelFactory.getStaffLoggedIn();
				if(CustomApplication.isOnline(FormListActivity.this))
					new CommLoadCompanyFormDocument(context, loggedStaff, new loadCompanyForm(), jobCompanyForm).exec().makeStandardProgressBox();
				else 
					CustomApplication.isOfflineGetMessage(FormListActivity.this,false);
			}

		}

	}

	/**
	 * makeList also runs in onCreate, so the first display builds the list twice.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		makeList();
	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
