/*
 * Shows, adds and removes the parts used on one job, whose ID arrives as the "jobID" long extra,
 * and links to the job's notes and map through the shared job-detail navigation bar. When online,
 * the screen loads the job's parts from the server first and then the company part catalogue; each
 * loader reports back through a callback, and the callback redraws the list from the local
 * database. The add dialog offers the locally stored catalogue through both a spinner and an
 * autocomplete box. Adds and deletes go to the server when online; offline they are queued as
 * offline actions and applied to the local database, and the job's part count is adjusted in both
 * cases.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.JobPart;
import com.zaltetia.model.JobPartDao;
import com.zaltetia.model.Part;
import com.zaltetia.model.PartDao;
import com.zaltetia.model.PartWrapper;
import com.zaltetia.model.RefreshObj;
import com.zaltetia.model.Staff;
import com.zaltetia.nav.navJobDetail;
import com.zaltetia.offline.OfflineJobPartAdd;
import com.zaltetia.offline.OfflineJobPartDelete;
import com.zaltetia.offline.ServiceLayer;
import com.zaltetia.servercomm.CommLoadJobPartList;
import com.zaltetia.servercomm.CommLoadPartList;
import com.zaltetia.servercomm.CommSendJobPart;
import com.zaltetia.servercomm.CommSendJobPartDelete;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobPartListSpinnerAdapter;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.PermissionsEnum;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.StaffUtil;
import com.zaltetia.utils.Util;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class JobPartListActivity extends SherlockActivity implements navJobDetail.iJobDetailNavResponder {

	/**
	 * Loaded in onCreate and read by every handler; the add flow reloads it by the same intent ID
	 * before sending.
	 */
	private Job job;
	private LayoutInflater inflater;
	/**
	 * Part ID, as text, picked in the autocomplete box; it stays set after later picks in the
	 * spinner.
	 */
	private String partIdforAdd;
	public static Date LAST_REFRESHED;

	/**
	 * Set when the job is found so that the first "Job Parts Loaded" response also starts the
	 * catalogue download; later responses only redraw the list.
	 */
	private boolean refreshPart;

	/**
	 * Static, so it outlives this activity and is shared by every instance, with one entry per job
	 * ID holding the time of the last successful job-part load.
	 */
	private static ArrayList<RefreshObj> pastRefreshes = new ArrayList<RefreshObj>();

	/**
	 * Backing list for the autocomplete adapter; it is cleared and rebuilt each time the add
	 * dialog opens.
	 */
	List<PartsObject> where = new ArrayList<PartsObject>();

	private long jobID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_parts);

		this.inflater =  getLayoutInflater();
		inflater.inflate(R.layout.nav_job_detail, (ViewGroup) findViewById(R.id.root_job_part_list));
		this.jobID = getIntent().getLongExtra("jobID", 0);

		this.job = ModelFactory.getInstance(this).getJobByID(getIntent().getLongExtra("jobID", 0));
		// With no matching job the activity shows an error and closes itself, so no other method
		// runs with a null job from here.
		if (job == null) {
			AlertDialog myAlert = new AlertDialog.Builder(this).create();
			myAlert.setTitle("Error: No such Job!");
			myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
			myAlert.setMessage("Couldn't find the job reference you were looking for");
			myAlert.show();
			onBackPressed();
		} else {
			refreshPart = true;

			navJobDetail.spawn(this, this, jobID);
			// When offline, the list is drawn straight from the local database without any server
			// calls.
			if (CustomApplication.isOnline(this)) {
				serverRefreshParts();
			} else {
				updateView();
			}

		}


	}

	/**
	 * Returns true as soon as any local part of this job lacks its own description; otherwise it
	 * returns true only when the local Part table is empty.
	 */
	private Boolean needsCompanyPartRefresh() {
		boolean ret = true;
		QueryBuilder<JobPart> qb = ModelFactory.getInstance(this).getDaoSession().getJobPartDao().queryBuilder();
		qb.where(JobPartDao.Properties.JobID.eq(this.job.getJobID()));

		List<JobPart> jobParts = qb.list();
		for (JobPart p : jobParts) {
			if (p.getJobPartDescription() == null) return true;
		}

		ret = !(ModelFactory.getInstance(this).getDaoSession().getPartDao().count() != 0);

		return ret;
	}

	/**
	 * Linear search of the shared refresh list; returns null when this job has never been
	 * refreshed.
	 */
	private Date getLastRefreshForJob() {
		Date myDate;
		for (RefreshObj r : pastRefreshes) {
			if (r.getId() == this.job.getJobID()) {
				myDate = r.getMyDate();
				return myDate;
			}
		}
		return null;
	}

	/**
	 * Updates this job's entry in place, or appends one, so each job ID keeps at most one entry.
	 */
	private void updateLastRefreshed() {
		for (RefreshObj r : pastRefreshes) {
			if (r.getId() == this.job.getJobID()) {
				r.setMyDate(new Date());
				return;
			}
		}
		pastRefreshes.add(new RefreshObj(this.job.getJobID(), new Date()));
	}

	/**
	 * The result arrives in serverRefreshPartsCallback, which redraws the list or starts the
	 * catalogue load.
	 */
	private void serverRefreshParts() {
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		if (CustomApplication.isOnline(this)) {
			new CommLoadJobPartList(this, loggedStaff, new serverRefreshPartsCallback(), this.job)
					.exec().makeStandardProgressBox("Loading Parts...");
		} else {
			this.updateView();
		}
	}

	private void updateView() {
		// Rebuild the list of job parts from the local database

		LinearLayout contentHolder = (LinearLayout)findViewById(R.id.jobpartsListLayout);
		// All rows are rebuilt on each call, so any delete buttons shown by the Remove toggle are
		// hidden again.
		contentHolder.removeAllViewsInLayout();
		QueryBuilder<JobPart> qb = ModelFactory.getInstance(this).getDaoSession().getJobPartDao().queryBuilder();
		qb.where(JobPartDao.Properties.JobID.eq(this.job.getJobID()));

		List<JobPart> jobParts = qb.list();
		for (JobPart p : jobParts) {
			View v = this.inflater.inflate(R.layout.job_parts_list_item, null);

			TextView qTv = (TextView)v.findViewById(R.id.jobpartQuantityTv);
			TextView dTv = (TextView)v.findViewById(R.id.jobpartDescriptionTv);
			TextView pTv = (TextView)v.findViewById(R.id.jobpartPriceTv);
			ImageView dB = (ImageView)v.findViewById(R.id.deleteBtn);
			// Delete buttons start hidden and are revealed by the Remove menu item; each one
			// deletes the part of its own row.
			dB.setVisibility(View.GONE);
			dB.setOnClickListener(new removePartRealHandler(p));

			String quantity, description, price;
			quantity = "?";
			description = "?";
			price = "?";
			// Unknown values stay "?". For quantity 2.5 and unit price 4 the row shows "2.50" and
			// "$10.00"; the quantity uses the device locale, the price always uses English
			// formatting.
			if (p.getJobPartQuantity() != null) quantity = String.format("%.02f", p.getJobPartQuantity());
			// The linked catalogue part's description takes priority; the job part's own
			// description is used only when no Part is linked.
			if (p.getPart() != null) {
				if (p.getPart().getPartDescription() != null) {
					Log.w("Description",""+p.getPart().getPartDescription());
					description = p.getPart().getPartDescription();
				}
			} else if (p.getJobPartDescription() != null) {
				description = p.getJobPartDescription();
			}

			if (p.getJobPartUnitPrice() != null && p.getJobPartQuantity() != null)
				price = String.format(Locale.ENGLISH, "$%.02f", p.getJobPartUnitPrice() * p.getJobPartQuantity());

			qTv.setText(quantity);
			dTv.setText(description);
			pTv.setText(price);

			contentHolder.addView(v);
		}
		contentHolder.postInvalidate();
	}

	@Override
	public void gotoDetails() {
		this.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void gotoNotes() {
		Intent intent = new Intent(this, JobNoteListActivity.class);
		// Passes the job ID as a string extra, unlike the long extra this activity reads.
		intent.putExtra("jobID", this.job.getJobID().toString());
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

	}

	@Override
	public void gotoMap() {
		try {
			// Builds a geo: URI with a search query from the job's address fields at zoom level
			// 19; a missing map app lands in the catch below.
			String uri = String.format(Locale.ENGLISH,"geo:0,0?q=%s&z=19",
					Util.mapQuery(job.getAddress1(), job.getAddress2(), job.getCity(), job.getState(), job.getCountry()));
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(uri));
			startActivity(intent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} catch (ActivityNotFoundException e) {
			AlertDialog myAlert = new AlertDialog.Builder(this).create();
			myAlert.setTitle("Error: program not found.");
			myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
			myAlert.setMessage("Please install google maps then try again");
			myAlert.show();
		}
	}

	@Override
	public void gotoParts() {

	}


	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onBackPressed();
			return false;
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Back is always shown; Add and Remove appear only for staff with the add-part permission.
		SubMenu myMenuBack = menu.addSubMenu("Back");
		MenuItem myMenuItemBack = myMenuBack.getItem();
		myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItemBack.setTitle("Back");
		myMenuItemBack.setTitleCondensed("Back");
		myMenuItemBack.setIcon(R.drawable.ic_menu_back);
		myMenuItemBack.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		if (StaffUtil.hasPermission(currentStaff, PermissionsEnum.PERMISSION_ADD_PART.getValue())){
			MenuItem addBtn = menu.add("Add");
			addBtn.setOnMenuItemClickListener(new addPartHandler());
			MenuItem subBtn = menu.add("Remove");
			subBtn.setOnMenuItemClickListener(new removePartHandler());
			addBtn.setIcon(R.drawable.ic_menu_add);
			subBtn.setIcon(R.drawable.ic_facial_backup);
			addBtn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			subBtn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Builds and drives the add-part dialog; the same instance listens to the spinner so it can
	 * enable the fields and the Add button once a real part is chosen.
	 */
	public class addPartHandler implements MenuItem.OnMenuItemClickListener, AdapterView.OnItemSelectedListener {

		private AlertDialog myAlert;
		private TextView quantityTv, unitPriceTv, descTv;
		private Spinner spinner;

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Starts a background catalogue download, but the dialog below is filled from the
			// parts already stored locally.
			serverRefresh(false);

			myAlert = new AlertDialog.Builder(JobPartListActivity.this).create();
			myAlert.setTitle("Add a job part");
			myAlert.setIcon(R.drawable.ic_menu_add);
			if (
					job.getJobStatusID().equals(JobStatusEnum.INPROGRESS.getValue()) &&
					job.getJobStatusID().equals(JobStatusEnum.STARTED.getValue()) &&
					job.getJobStatusID().equals(JobStatusEnum.ONHOLD.getValue()
			)) {

			}
			View v = inflater.inflate(R.layout.dialog_job_part_add, null);
			myAlert.setView(v);
			PartDao jpDao = ModelFactory.getInstance(JobPartListActivity.this).getDaoSession().getPartDao();
			List<Part> parts = jpDao.loadAll();

			// Sorts by part code, so a part with a null code would throw here.
			Collections.sort(parts, new Comparator<Part>() {
				@Override
				public int compare(Part partA, Part partB) {
					return partA.getPartCode().compareTo(partB.getPartCode());
				}
			});
			ArrayList<PartWrapper> jwrappers = new ArrayList<PartWrapper>();

			// The spinner starts with an empty placeholder entry
			where.clear();
			// Puts one empty placeholder Part before the first real part, so spinner position 0
			// always means nothing chosen.
			boolean flagPart=true;
			for (Part js : parts) {
				if(flagPart) {
					flagPart=false;
					Part part= new Part();
					jwrappers.add(new PartWrapper(part));
				}

				// Inactive parts stay out of the spinner, yet every part, active or not, still
				// goes into the autocomplete list below.
				if (js.getIsActive()) {
					jwrappers.add(new PartWrapper(js));
				}
				PartsObject dummy = new PartsObject();

				dummy.id = String.valueOf(js.getPartID());
				dummy.Name = js.getPartName();
				dummy.partDesc = js.getPartDescription();
				dummy.sale_Price = String.valueOf(js.getPartSalePrice());
				where.add(dummy);
			}
			// With no stored parts the spinner holds only the placeholder.
			if (flagPart) {
				jwrappers.add(new PartWrapper(new Part()));
			}

			spinner = (Spinner)v.findViewById(R.id.jobPartDialogSpinner);
			AutoCompleteTextView act = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTextView);

			// ArrayAdapter shows PartsObject.toString(), which is the part name, and matches typed
			// text against it.
			ArrayAdapter<PartsObject> adapterT = new ArrayAdapter<PartsObject>(JobPartListActivity.this,
					android.R.layout.simple_list_item_1, where);

			act.setAdapter(adapterT);

			act.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
					PartsObject selection = ((PartsObject) parent.getItemAtPosition(position));

					   System.out.println("Position "+selection.getId());
					// partIdforAdd is recorded here; the confirm step uses it when the spinner is
					// left on its placeholder.
					partIdforAdd=selection.getId();
					quantityTv.setEnabled(true);
					unitPriceTv.setEnabled(true);
					myAlert.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
					if (selection != null) {
						// Update the text boxes
						if (quantityTv != null) quantityTv.setText("");
						if (unitPriceTv != null) unitPriceTv.setText(selection.getSale_Price());
						if (descTv != null) descTv.setText(selection.getPartDesc());
					}
				}
			});


			JobPartListSpinnerAdapter adapter = new JobPartListSpinnerAdapter(JobPartListActivity.this, R.layout.spinner_item_right , jwrappers);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(this);

			// AlertDialog creates these buttons when shown, so getButton in the listeners only
			// works after show().
			myAlert.setButton(AlertDialog.BUTTON_POSITIVE, "Add Part", new addPartConfirmListener());
			myAlert.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new cancelListener());

			quantityTv = (TextView)v.findViewById(R.id.addPartQuantityTv);
			unitPriceTv = (TextView)v.findViewById(R.id.addPartPriceTv);
			descTv = (TextView)v.findViewById(R.id.addpartDesc);


			quantityTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
			unitPriceTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			((EditText)unitPriceTv).setOnFocusChangeListener(new Util.handleFormTextClick());
			((EditText)quantityTv).setOnFocusChangeListener(new Util.handleFormTextClick());



			myAlert.show();

			return false;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
			// Picking a real part clears the quantity and pre-fills the sale price and
			// description; returning to the placeholder blanks and disables everything.
			if (pos != 0) {
				Part p = ((PartWrapper) parent.getItemAtPosition(pos)).getPart();
				quantityTv.setEnabled(true);
				unitPriceTv.setEnabled(true);
				myAlert.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);

				if (p != null) {
					// Update the text boxes
					if (quantityTv != null) quantityTv.setText("");
					if (unitPriceTv != null) unitPriceTv.setText(p.getPartSalePrice().toString());
					if (descTv != null) descTv.setText(p.getPartDescription());
				}
			} else {
				quantityTv.setEnabled(false);
				unitPriceTv.setEnabled(false);
				quantityTv.setText("");
				unitPriceTv.setText("");
				descTv.setText("");
				myAlert.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

		private class cancelListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}

		private class addPartConfirmListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(final DialogInterface dialog, int which) {
				if (spinner != null) {
					AlertDialog myAlert = new AlertDialog.Builder(JobPartListActivity.this).create();
					myAlert.setTitle("Error in input!");
					myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
					myAlert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new dummyOnClickListener());
					// One shared error dialog collects both checks; if both fail, the unit price
					// message replaces the quantity message, and isShowing below serves as the
					// failure flag.
					try {
						double i = Double.parseDouble(quantityTv.getText().toString());
						if (i < 0) {
							myAlert.setMessage("Quantity must be greater than 0");
							myAlert.show();
						}
					} catch (NumberFormatException e) {
						myAlert.setMessage("Quantity must be a number.");
						myAlert.show();
					}

					try {
						double i = Double.parseDouble(unitPriceTv.getText().toString());
						if (i < 0) {
							myAlert.setMessage("Unit price must be 0 or more.");
							myAlert.show();
						}
					} catch (NumberFormatException e) {
						myAlert.setMessage("Unit price must be a number.");
						myAlert.show();
					}

					if (!myAlert.isShowing()) {
						Part p = ((PartWrapper)spinner.getSelectedItem()).getPart();
						// With the spinner on its placeholder, the part last picked in the
						// autocomplete box is used instead, looked up by its ID.
						Part picked = spinner.getSelectedItemPosition() == 0 && partIdforAdd != null
								? DaoUtil.getPartByID(null, Long.valueOf(partIdforAdd)) : null;
						if (picked != null) p = picked;
						// Starts at the row count plus one and increments before the first check,
						// so with 5 rows it tries 7, 8 and so on until no job part has that ID.
						Long newID = ModelFactory.getInstance(JobPartListActivity.this).getDaoSession().getJobPartDao().count() + 1;
						JobPart jp = new JobPart();
						// Find the next free job part ID
						do {
							newID++;
						} while (DaoUtil.getJobPartByID(null, newID) != null);

						jp.setJobPartID(newID);
						jp.setJobPartDescription(p.getPartDescription());
						jp.setJobPartQuantity(Double.parseDouble(quantityTv.getText().toString()));
						jp.setJobPartUnitPrice(Double.parseDouble(unitPriceTv.getText().toString()));
						jp.setToBeInvoiced(true);
						jp.setJobPartDateTime(new Date());
						jp.setJobID(job.getJobID());
						jp.setPartID(p.getPartID());
						jp.setJob(job);
						Context context = JobPartListActivity.this;
						Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
						// Reloaded from the database so the count update below applies to the
						// stored job.
						job = ModelFactory.getInstance(JobPartListActivity.this).getJobByID(getIntent().getLongExtra("jobID", 0));

						Toast.makeText(JobPartListActivity.this, "Part " + p.getPartCode() + " added!", Toast.LENGTH_SHORT).show();
						// Online, the new part is only sent; it is not inserted locally, and the
						// "Job Part Added" response triggers a reload that brings it in.
						if (CustomApplication.isOnline(context)) {
							new CommSendJobPart(context, loggedStaff, new serverRefreshPartsCallback(), job, jp)
									.exec().makeStandardProgressBox("Saving new job part...");
							if (job != null){

								JobDao jobDao = ModelFactory.getInstance(context).getDaoSession().getJobDao();

								if (job.getJobPartCount() == null) {
									job.setJobPartCount(0);
								}

								job.setJobPartCount(job.getJobPartCount() + 1);

								jobDao.update(job);

							}
							updateView();
						} else {
							// Offline, the part is flagged, queued for later sending and inserted
							// locally so it shows at once.
							jp.setIsOffline(true);
							new OfflineJobPartAdd(context, loggedStaff, job, jp);
							ModelFactory.getInstance(JobPartListActivity.this).getDaoSession().getJobPartDao().insert(jp);

							if (job != null){

								JobDao jobDao = ModelFactory.getInstance(context).getDaoSession().getJobDao();

								if (job.getJobPartCount() == null) {
									job.setJobPartCount(0);
								}

								job.setJobPartCount(job.getJobPartCount() + 1);

								jobDao.update(job);

							}

							updateView();
						}
						dialog.dismiss();
					}
				}
			}
		}

	}

	/**
	 * Holds one catalogue part as strings for the autocomplete list; IDs and prices are converted
	 * with String.valueOf.
	 */
	private class PartsObject {
		private String Name;
		private String partDesc;
		private String sale_Price;
		private String id;

		public String getId() {
			return id;
		}

		public String getPartDesc() {
			return partDesc;
		}

		public String getSale_Price() {
			return sale_Price;
		}

		public String getName() {
			return Name;
		}

		@Override
		public String toString() {
			return Name;
		}
	}

	private class dummyOnClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	public class removePartHandler implements MenuItem.OnMenuItemClickListener {

		// Toggles the delete buttons of all listed parts
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.jobpartsListLayout);
			int childcount = ll.getChildCount();
			for(int i = 0; i < childcount; i++) {
				// Each row was inflated from the list item layout, so every child has a delete
				// button to toggle.
				ImageView rem = (ImageView) ll.getChildAt(i).findViewById(R.id.deleteBtn);
				if (rem.getVisibility() == View.GONE) {
					rem.setVisibility(View.VISIBLE);
				} else rem.setVisibility(View.GONE);

			}

			ll.postInvalidate();

			return false;
		}
	}

	/**
	 * Also runs after onCreate and after add or delete responses, so the job's parts are reloaded
	 * each time the screen returns.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (job != null) {
			serverRefreshParts();
		}
	}

	/**
	 * Loads the company part catalogue; the flag decides whether the add dialog reopens when
	 * loading finishes.
	 */
	private void serverRefresh(boolean spawnAddPart) {

		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		if (CustomApplication.isOnline(this)) {
			new CommLoadPartList(this, loggedStaff, new serverRefreshCallback(spawnAddPart))
					.exec().makeStandardProgressBox("Loading Parts...");
		} else {
			this.updateView();
		}
	}

	private class serverRefreshCallback implements ServerCom.iAsyncTerminatorCallback {
		boolean spawnAddPart;
		public serverRefreshCallback(boolean spawnAddPart) {
			this.spawnAddPart = spawnAddPart;
		}
		@Override
		public void loadResponse(String event, Object val) {
			// Other events are ignored, so no redraw happens unless the load reports success.
			if (event.equals("Company Parts Loaded")) {
				updateView();
				if (spawnAddPart) {
					new addPartHandler().onMenuItemClick(null);
				} else {
					Toast.makeText(JobPartListActivity.this, "Company Parts Loaded.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Shared by the job-part load, add and delete commands; add and delete responses restart the
	 * whole refresh through onResume.
	 */
	private class serverRefreshPartsCallback implements ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(String event, Object val) {
			if (event.equals("Job Parts Loaded")) {
				updateLastRefreshed();
				// Only the first load after onCreate goes on to fetch the catalogue, whose
				// callback then redraws the list.
				if (refreshPart) {
					refreshPart = false;

					serverRefresh(false);
				} else {
					updateView();
				}

			} else if (event.equals("Job Part Deleted")) {
				onResume();
			} else if (event.equals("Job Part Added")) {
				onResume();
			}
		}
	}

	/**
	 * Deletes the job part given at construction when its row's delete button is tapped.
	 */
	private class removePartRealHandler implements View.OnClickListener {
		JobPart myPart;
		public removePartRealHandler(JobPart newPart) {
			myPart = newPart;
		}
		@Override
		public void onClick(View v) {

			Context context = JobPartListActivity.this;
			Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();

			JobPartDao jpDao = ModelFactory.getInstance(JobPartListActivity.this).getDaoSession().getJobPartDao();
			// Removed locally first, so the row disappears on the next redraw whether or not the
			// server call succeeds.
			jpDao.delete(myPart);

			if (job != null){

				JobDao jobDao = ModelFactory.getInstance(context).getDaoSession().getJobDao();

				// A null count becomes 0 instead of being decremented.
				if (job.getJobPartCount() == null) {
					job.setJobPartCount(0);
				} else job.setJobPartCount(job.getJobPartCount() - 1);

				jobDao.update(job);

			}

			if (CustomApplication.isOnline(context)) {
				new CommSendJobPartDelete(JobPartListActivity.this, loggedStaff, new serverRefreshPartsCallback(), myPart)
						.exec().makeStandardProgressBox("Deleting Part...");
			} else {
				// A part never sent to the server is handled through ServiceLayer with its ID;
				// otherwise an offline delete is queued for it.
				if (!myPart.getIsOffline()) {
					new OfflineJobPartDelete(JobPartListActivity.this, loggedStaff, myPart);
				} else {
					ServiceLayer.queueControllerSystem("OfflineJobPartDelete", myPart.getJobPartID());
				}

				updateView();
			}
		}
	}
}
