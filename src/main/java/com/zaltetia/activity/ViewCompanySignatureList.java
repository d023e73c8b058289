/*
 * Shows the company signature checklist for one job. onCreate reads a job ID from the launching
 * intent, loads that Job, and then makeList queries the job's CompanyJobSignature rows. For each
 * row it inflates one view holding the description, a status label and a checkbox for whether the
 * signature was taken. The loaded job is the only shared state, and makeList needs it set, so
 * onCreate loads it before the first build. The Refresh item rebuilds the list from current data,
 * and Back closes the screen with a slide transition.
 */
package com.zaltetia.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.CompanyJobSignature;
import com.zaltetia.model.CompanyJobSignatureDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobDao;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;

import java.util.List;

public class ViewCompanySignatureList extends SherlockActivity{

	private Job job;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_company_signatures);
		Long jobID = getIntent().getLongExtra("jobID", -1l);
		// A missing extra yields the -1 default; the screen then closes at once, and return skips
		// the lookup and the list build.
		if (jobID == -1l) {
			onBackPressed();
			return;
		}
		JobDao jDao = ModelFactory.getInstance(this).getDaoSession().getJobDao();
		job = jDao.load(jobID);
		makeList();
	}
		

	/**
	 * Tests each JobStatusEnum value in turn to pick a display label. An ID that matches none of
	 * them gives an empty string, and DECLINED is shown as "Reject".
	 */
	private String getStatusName(Long statusID) {
		return (statusID == JobStatusEnum.ACCEPTED.getValue()) ? "Accepted" : 
			   (statusID == JobStatusEnum.ASSIGN.getValue()) ? "Assign" : 
			   (statusID == JobStatusEnum.CANCELED_BY_ADMINISTRATOR.getValue()) ? "Canceled By Administrator" : 
			   (statusID == JobStatusEnum.CLOSED.getValue()) ? "Closed" : 
			   (statusID == JobStatusEnum.COMPLETED.getValue()) ? "Completed" :     
			   (statusID == JobStatusEnum.DECLINED.getValue()) ? "Reject" : 
			   (statusID == JobStatusEnum.INPROGRESS.getValue()) ? "In Progress" :   
			   (statusID == JobStatusEnum.RESCHEDULED.getValue()) ? "Rescheduled" :
			   (statusID == JobStatusEnum.STARTED.getValue()) ? "Started" :
			   (statusID == JobStatusEnum.UNASSIGNED.getValue()) ? "Unassigned" :
			   (statusID == JobStatusEnum.ONHOLD.getValue()) ? "On Hold" 
			   : "";
	}



	private void makeList(){
		CompanyJobSignatureDao companyJobSignatureDao = ModelFactory.getInstance(this).getDaoSession().getCompanyJobSignatureDao();
		List<CompanyJobSignature> checkList = companyJobSignatureDao._queryJob_CompanyJobSignatures(job.getJobID());
		Log.w("CompanyJobSignature checkList", "" + checkList.size());
		LinearLayout root = (LinearLayout) findViewById(R.id.rootLinear);
		// Clearing first lets Refresh call this again without stacking a second copy of every row.
		root.removeAllViews();
		LayoutInflater lf = getLayoutInflater();
		int i = 0;
		for (CompanyJobSignature c : checkList) {
			RelativeLayout newSection = (RelativeLayout) lf.inflate(R.layout.company_job_signature_check_row, null);		
			// The counter is incremented before the test, so the 1st, 3rd and 5th rows get the
			// grey background and even rows keep the layout's own.
			i++;
			if (i % 2 == 1)
				newSection.setBackgroundColor(0xFFDEDEDE);
			
			((TextView) newSection.findViewById(R.id.companyJobSignatureCheckDesc)).setText(c.getSignatureDescription());
			((TextView) newSection.findViewById(R.id.companyJobSignatureCheckStatus)).setText(getStatusName(c.getJobStatusID()));
			boolean sigTaken = c.getIsSignatureTaken();
			((CheckBox) newSection.findViewById(R.id.hasCollectedCompanyJobSignatureCheckBox)).setChecked(sigTaken);
			root.addView(newSection);
		}
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and rebuilt on every prepare, so repeated calls never add duplicate
		// Back or Refresh items.
		menu.clear();
		SubMenu myMenuBack = menu.addSubMenu("Back");
		MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItemBack.setTitle("Back");
		myMenuItemBack.setTitleCondensed("Back");
		myMenuItemBack.setIcon(R.drawable.ic_menu_back);
		myMenuItemBack.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		MenuItem refreshBtn = menu.add("Refresh");
		refreshBtn.setOnMenuItemClickListener(new clickRefreshHandler());
		refreshBtn.setTitleCondensed("Refresh");
		refreshBtn.setIcon(R.drawable.ic_refresh);
		refreshBtn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return super.onPrepareOptionsMenu(menu);
	}

	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
				onBackPressed();
				return false;
		}
		
	}
	
	private class clickRefreshHandler implements MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			makeList();			
			return false;
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed(){			
		// Every exit, including the missing-ID case in onCreate, goes through here, so each one
		// plays the right-slide animation.
		super.onBackPressed();		
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);			
		
	}
	
}
