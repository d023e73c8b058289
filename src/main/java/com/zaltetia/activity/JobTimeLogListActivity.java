/*
 * Shows the time log of one job as a list of charges split into Regular and Overtime sections, and
 * lets staff add or delete charges. The job comes from the "jobID" intent extra. When online,
 * loadTimeLog asks the server for the job's charges, and the TimeLogLoadResponder callback redraws
 * the list from the local JobCharge table through updateView. When offline, adds and deletes are
 * written to the local table and passed to the offline queue classes, and the list is redrawn at
 * once. The Remove menu item only toggles the per-row delete icons; a tap on an icon does the
 * actual delete.
 */
package com.zaltetia.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobCharge;
import com.zaltetia.model.JobChargeDao;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineJobChargeAdd;
import com.zaltetia.offline.OfflineJobChargeDelete;
import com.zaltetia.offline.ServiceLayer;
import com.zaltetia.servercomm.CommLoadJobChargeList;
import com.zaltetia.servercomm.CommSendJobCharge;
import com.zaltetia.servercomm.CommSendJobChargeDelete;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class JobTimeLogListActivity extends SherlockActivity{
    /**
     * Job shown on this screen; it stays null when the intent's ID matched nothing, and onResume
     * checks for that before drawing.
     */
    private Job job;
    private LayoutInflater inflater;
    /**
     * Orders charges by their overtime flag. Boolean.compareTo puts false before true, so regular
     * charges come first and updateView can add each section header once, at the first charge of
     * its kind.
     */
    Comparator<JobCharge> comperator = new Comparator<JobCharge>() {
        @Override
        public int compare(JobCharge o1, JobCharge o2) {
            return o1.getIsOverTime().compareTo(o2.getIsOverTime());
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_timelog);

        inflater = this.getLayoutInflater();

        // A missing extra gives ID 0, and a null result means no job was found, which takes the
        // error branch below.
        job = ModelFactory.getInstance(this).getJobByID(getIntent().getLongExtra("jobID", 0));

        if (job == null) {
            AlertDialog myAlert = new AlertDialog.Builder(this).create();
            myAlert.setTitle("Error: No such Job!");
            myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
            myAlert.setMessage("Couldn't find the job reference you were looking for");
            myAlert.show();

            // Leaves the screen right after the alert, since updateView and the add dialog both
            // read the job.
            onBackPressed();
        } else {
            // Drawing happens later: through the responder when online, at once when offline, and
            // again in onResume.
            loadTimeLog();
            Button backBtn = (Button) findViewById(R.id.navBackBtn);
            backBtn.setOnClickListener(new back());
        }

    }

    private void updateView() {

        LinearLayout contentHolder = (LinearLayout) findViewById(R.id.jobtimelogListLayout);
        // The list is rebuilt from scratch on every call, so headers and rows are never
        // duplicated.
        contentHolder.removeAllViewsInLayout();

        QueryBuilder<JobCharge> qb = ModelFactory.getInstance(this).getDaoSession().getJobChargeDao().queryBuilder();
        // Reads only this job's charges from the local table; nothing here talks to the server.
        qb.where(JobChargeDao.Properties.JobID.eq(job.getJobID()));
        List<JobCharge> jobCharges = qb.list();
        Log.w("updateView", "" + jobCharges.size());
        boolean reg = true;
        boolean over = true;

        // Collections.sort is stable, so within each section the charges keep the query's order.
        Collections.sort(jobCharges, comperator);

        // With charges [regular, regular, overtime], the loop adds Regular, two rows, Overtime,
        // then one row. A job with no regular charges gets no Regular header.
        for (JobCharge p : jobCharges) {
            if (!p.getIsOverTime() && reg) {
                View v = inflater.inflate(R.layout.job_timelog_list_section, null);
                TextView section = (TextView) v.findViewById(R.id.jobTimeLogSection);
                section.setText("Regular");
                reg = false;
                contentHolder.addView(v);
            }

            if (p.getIsOverTime() && over) {
                View v = inflater.inflate(R.layout.job_timelog_list_section, null);
                TextView section = (TextView) v.findViewById(R.id.jobTimeLogSection);
                section.setText("Overtime");
                over = false;
                contentHolder.addView(v);
            }

            View v = inflater.inflate(R.layout.job_timelog_list_item, null);
            TextView dTv = (TextView) v.findViewById(R.id.jobTimeLogDateTv);
            TextView hoursTv = (TextView) v.findViewById(R.id.jobTimeLogHoursTv);
            ImageView dB = (ImageView) v.findViewById(R.id.deleteBtn);
            // Delete icons start hidden on each redraw; the Remove menu item toggles them.
            dB.setVisibility(View.GONE);
            dB.setOnClickListener(new removeChargeRealHandler(p));


            // A missing date or description shows as "?" instead of a blank field.
            String datetime = "?";
            String quantity = "?";

            if (p.getJobChargeDateTime() != null) {
                datetime = Util.formatDate(p.getJobChargeDateTime());
            }

            if (p.getJobChargeDescription() != null) {
                quantity = p.getJobChargeDescription();
            }

            dTv.setText(datetime);
            hoursTv.setText(quantity);

            contentHolder.addView(v);
        }

        contentHolder.postInvalidate();
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-right animation replaces the default exit transition.
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        SubMenu myMenuBack = menu.addSubMenu("Back");

        MenuItem myMenuItemBack = myMenuBack.getItem();
        myMenuItemBack.setOnMenuItemClickListener(new clickBackHandler());

        myMenuItemBack.setTitle("Back");
        myMenuItemBack.setTitleCondensed("Back");
        myMenuItemBack.setIcon(R.drawable.ic_menu_back);
        // 4 | 2 combines MenuItem's SHOW_AS_ACTION_WITH_TEXT and SHOW_AS_ACTION_ALWAYS, which
        // keeps the item in the action bar with its title.
        myMenuItemBack.setShowAsAction(4 | 2);

        MenuItem addBtn = menu.add("Add");
        addBtn.setOnMenuItemClickListener(new addPartHandler());

        MenuItem subBtn = menu.add("Remove");
        subBtn.setOnMenuItemClickListener(new removePartHandler());

        addBtn.setIcon(R.drawable.ic_menu_add);
        subBtn.setIcon(R.drawable.ic_facial_backup);

        addBtn.setShowAsAction(4 | 2);
        subBtn.setShowAsAction(4 | 2);
        return super.onCreateOptionsMenu(menu);
    }

    private void loadTimeLog() {
        // when online, ask the server for this job's time log; otherwise show the local copy
        Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
        ServerCom.iAsyncTerminatorCallback responder = new TimeLogLoadResponder();
        if (CustomApplication.isOnline(this)) {
            // The responder redraws the list when it gets the "Job Charges Loaded" event.
            new CommLoadJobChargeList(this, loggedStaff, responder, job).exec().makeStandardProgressBox("Loading Time Log...");
        } else {
            updateView();
        }
    }


    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate when no job was found, so this check keeps updateView
        // from reading a null job.
        if (this.job != null) {
            updateView();
        }
    }

    /**
     * Shared callback for the load, add and delete commands; the event string picks the follow-up
     * step.
     */
    private class TimeLogLoadResponder implements ServerCom.iAsyncTerminatorCallback {
        @Override
        public void loadResponse(String event, Object val) {
            if (event.equals("Job Charge Deleted")) {
                updateView();
            } else if (event.equals("Job Charge Added")) {
                // After an add, the whole log is fetched again instead of being redrawn from the
                // local table.
                loadTimeLog();
            } else if (event.equals("Job Charges Loaded")) {
                // onResume redraws only when a job is set.
                onResume();
            }
        }
    }

    /**
     * Holds the charge shown by its row, so each row's icon deletes that row's charge.
     */
    private class removeChargeRealHandler implements View.OnClickListener {
        JobCharge myCharge;

        public removeChargeRealHandler(JobCharge newCharge) {
            myCharge = newCharge;
        }

        @Override
        public void onClick(View view) {
            Staff loggedStaff = ModelFactory.getInstance(JobTimeLogListActivity.this).getStaffLoggedIn();

            if (CustomApplication.isOnline(JobTimeLogListActivity.this)) {
                // Online, the server delete runs and the responder redraws on "Job Charge
                // Deleted".
                new CommSendJobChargeDelete(JobTimeLogListActivity.this, loggedStaff, new TimeLogLoadResponder(), myCharge).exec().makeStandardProgressBox("Loading...");
            } else {
                // A charge not created offline is queued as an offline delete. A charge created
                // offline instead has its ID passed to ServiceLayer.queueControllerSystem under
                // the OfflineJobChargeDelete name.
                if (!myCharge.getIsOffline()) {
                    new OfflineJobChargeDelete(JobTimeLogListActivity.this, loggedStaff, myCharge);
                } else {
                    ServiceLayer.queueControllerSystem("OfflineJobChargeDelete", myCharge.getJobChargeID());
                }
                // In both offline cases the local row is removed, and the list is redrawn from
                // what is left.
                ModelFactory.getInstance(JobTimeLogListActivity.this).getDaoSession().getJobChargeDao().delete(myCharge);
                updateView();
            }
        }
    }

    public class back implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    private class cancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    private class dummyOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * The widget fields are reassigned each time the dialog opens, so the confirm listener reads
     * the dialog currently shown.
     */
    public class addPartHandler implements MenuItem.OnMenuItemClickListener {
        private EditText quantTv;
        private Spinner quant2Tv;
        private Button dateTv;
        private RadioButton rb;
        private AlertDialog myAlert;
        /**
         * Start date for the picker, reset to today on every tap of the date button.
         */
        private int mYear, mMonth, mDay;

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            myAlert = new AlertDialog.Builder(JobTimeLogListActivity.this).create();
            myAlert.setTitle("Add a time log");
            myAlert.setIcon(R.drawable.ic_menu_add);

            View v = inflater.inflate(R.layout.dialog_job_charge_add, null);
            myAlert.setView(v);
            rb = (RadioButton) v.findViewById(R.id.diagJobChargeOvertime);
            myAlert.setButton(DialogInterface.BUTTON_POSITIVE, "Add Hours", new addPartConfirmListener());
            myAlert.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new cancelListener());

            dateTv = (Button) v.findViewById(R.id.diagChargeDate);
            quantTv = (EditText) v.findViewById(R.id.diagChargeQuantity);
            quant2Tv = (Spinner) v.findViewById(R.id.diagChargeQuantity2);

            // Minute choices in quarter hours; the selected string is parsed as a number when the
            // charge is built.
            String[] arr = {
                "00", "15", "30", "45"
            };

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(JobTimeLogListActivity.this, R.layout.simple_spinner_item, arr);

            quant2Tv.setAdapter(adapter);

            dateTv.setNextFocusDownId(R.id.diagChargeQuantity);
            // The button holds the chosen date as text, and the confirm step parses that text back
            // into a Date.
            dateTv.setText(Util.formatDate(new Date()));
            dateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar c = Calendar.getInstance();

                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog dpd = new DatePickerDialog(JobTimeLogListActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, hence the +1. Day and month have no zero
                            // padding, which SimpleDateFormat still parses with the dd/MM/yyyy
                            // pattern because it ignores the letter count when parsing.
                            dateTv.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        }
                    }, mYear, mMonth, mDay);

                    dpd.show();
                }
            });

            quantTv.setOnFocusChangeListener(new Util.handleFormTextClick());
            myAlert.show();
            // Returning false leaves the menu event unconsumed.
            return false;
        }

        private class addPartConfirmListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One error dialog serves all the checks below. Whichever check fails last sets
                // its message, and the charge is saved only if this dialog is not showing.
                AlertDialog myAlert = new AlertDialog.Builder(JobTimeLogListActivity.this).create();
                myAlert.setTitle("Error in input!");
                myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
                myAlert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new dummyOnClickListener());

                try {
                    if (quantTv.getText().toString().equals("")) {
                        // Empty hours become zero so the parse below does not throw.
                        quantTv.setText("0");
                    }
                    // Fails only when both hours and minutes are zero or less: "0" with "00"
                    // fails, while "0" with "15" passes.
                    if (((Double.parseDouble(quantTv.getText().toString()) <= 0) && (Double.parseDouble(quant2Tv.getSelectedItem().toString()) <= 0))) {
                        myAlert.setMessage("Quantity must be 0 or more.");
                        myAlert.show();
                    }
                } catch (NumberFormatException e) {
                    myAlert.setMessage("Quantity must be a number.");
                    myAlert.show();
                }

                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                // Defaults to now, but a parse failure shows the error dialog, which blocks the
                // save.
                Date dateObject = new Date();
                try {
                    String dob_var = dateTv.getText().toString();
                    dateObject = formatter.parse(dob_var);
                } catch (ParseException e) {
                    myAlert.setMessage("Invalid Date format! Please ensure you are using dd/MM/yyyy");
                    myAlert.show();
                }

                if (!myAlert.isShowing()) {
                    Boolean isOvertime = rb.isChecked();

                    // The loop adds one before its first lookup. With 5 stored charges, the first
                    // ID tried is 7, then 8, and so on until no charge has that ID.
                    Long newID = ModelFactory.getInstance(JobTimeLogListActivity.this).getDaoSession().getJobChargeDao().count() + 1;
                    JobCharge jc = new JobCharge();
                    do {
                        newID = newID + 1;
                    }
                    while (DaoUtil.getJobChargeByID(null, newID) != null);
                    jc.setJobChargeID(newID);
                    jc.setJobID(job.getJobID());
                    jc.setJob(job);
                    jc.setJobChargeDateTime(dateObject);
                    // Text such as "2h 30 min", which updateView shows in the row's hours column.
                    jc.setJobChargeDescription(quantTv.getText().toString() + "h " + quant2Tv.getSelectedItem().toString() + " min");
                    // Hours are stored in hours.minutes form: the entered hours and the chosen
                    // minutes are added up in minutes and split again, so "2" with "30" is stored
                    // as 2.30, "1" with "45" as 1.45 and "1.5" with "15" as 1.45.
                    long minutes = Math.round(Double.parseDouble(quantTv.getText().toString()) * 60 + (quant2Tv.getSelectedItem().toString().equals("") ? 0 : Double.parseDouble(quant2Tv.getSelectedItem().toString())));
                    jc.setJobChargeHour(minutes / 60 + minutes % 60 / 100.0);
                    // The rate comes from the job's staff member, not from the logged-in user.
                    jc.setJobChargeHourlyRate(isOvertime ? job.getStaff().getOvertimeRate() : job.getStaff().getHourlyRate());
                    jc.setIsOverTime(isOvertime);

                    // Reloads the job field from the store by the same intent ID; jc keeps the
                    // instance set above.
                    job = ModelFactory.getInstance(JobTimeLogListActivity.this).getJobByID(getIntent().getLongExtra("jobID", 0));

                    Staff currentStaff = ModelFactory.getInstance(JobTimeLogListActivity.this).getStaffLoggedIn();
                    if (CustomApplication.isOnline(JobTimeLogListActivity.this)) {
                        // The responder's "Job Charge Added" event then fetches the log from the
                        // server again.
                        new CommSendJobCharge(JobTimeLogListActivity.this, currentStaff, new TimeLogLoadResponder(), jc).exec().makeStandardProgressBox("Saving...");
                    } else {
                        // Marks the charge as local-only, which the delete handler checks to
                        // choose its queueing path.
                        jc.setIsOffline(true);
                        new OfflineJobChargeAdd(JobTimeLogListActivity.this, currentStaff, jc);
                        ModelFactory.getInstance(JobTimeLogListActivity.this).getDaoSession().getJobChargeDao().insert(jc);
                        // Offline, loadTimeLog goes straight to updateView, which shows the newly
                        // inserted row.
                        loadTimeLog();
                    }
                    dialog.dismiss();
                }
            }
        }
    }

    public class removePartHandler implements MenuItem.OnMenuItemClickListener {
        public boolean onMenuItemClick(MenuItem item) {
            AlertDialog myAlert = new AlertDialog.Builder(JobTimeLogListActivity.this).create();
            myAlert.setTitle("Add a time log");
            myAlert.setIcon(R.drawable.ic_menu_add);

            // Rows and section headers share this layout; headers are told apart by their
            // jobTimeLogSection view.
            LinearLayout ll = (LinearLayout) JobTimeLogListActivity.this.findViewById(R.id.jobtimelogListLayout);
            int childcount = ll.getChildCount();

            for (int i = 0; i < childcount; i++) {
                View v = ll.getChildAt(i);
                Log.w("View", v.toString());

                if (v.findViewById(R.id.jobTimeLogSection) == null) {
                    ImageView rem = (ImageView) v.findViewById(R.id.deleteBtn);

                    // Each call flips every row's icon, so a second tap on Remove hides them
                    // again.
                    if (rem.getVisibility() == View.GONE) {
                        rem.setVisibility(View.VISIBLE);
                    } else {
                        rem.setVisibility(View.GONE);
                    }
                }
            }
            ll.postInvalidate();
            return false;
        }
    }

    private class clickBackHandler implements MenuItem.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The menu Back item goes through onBackPressed, so it gets the same slide animation
            // as the on-screen back button.
            onBackPressed();
            return false;
        }
    }
}
