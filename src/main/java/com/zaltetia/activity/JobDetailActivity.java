/*
 * Shows one job, chosen by the "jobID" intent extra: it reads the job from the local cache,
 * reloads it and its related records from the server when online, and turns it into detail rows
 * whose taps open maps, calls and sub-screens. Status changes, photos, signatures, reschedules,
 * invoices and payments all work the same way: online they start a server request whose responder
 * updates the local DAOs, and offline they build an Offline request object and update the DAOs at
 * once. Each status action first opens an unsubmitted company form for the target status, then a
 * required company signature, and only then sends the change. Fields such as job, req, the
 * signature IDs and the boolean flags carry state from a launched activity to onActivityResult, so
 * the launch must set them first. A draggable button starts, finishes or cancels shift and travel
 * timing, kept in the StaffLog row with key 1.
 */
package com.zaltetia.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.ClientDao;
import com.zaltetia.model.ClientFiles;
import com.zaltetia.model.CompanyJobSignature;
import com.zaltetia.model.CompanyJobSignatureDao;
import com.zaltetia.model.Job;
import com.zaltetia.model.JobAdditionalAddress;
import com.zaltetia.model.JobCharge;
import com.zaltetia.model.JobChargeDao;
import com.zaltetia.model.JobCompanyForm;
import com.zaltetia.model.JobDao;
import com.zaltetia.model.JobNote;
import com.zaltetia.model.JobNoteDao;
import com.zaltetia.model.JobPart;
import com.zaltetia.model.JobPartDao;
import com.zaltetia.model.JobStatusRecord;
import com.zaltetia.model.JobStatusRecordDao;
import com.zaltetia.model.Photo;
import com.zaltetia.model.PhotoDao;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffLog;
import com.zaltetia.model.StaffLogDao;
import com.zaltetia.multiplePhoto.GalleryAdapter;
import com.zaltetia.nav.navJobDetail;
import com.zaltetia.offline.OfflineAcceptJob;
import com.zaltetia.offline.OfflineDeleteStaffShift;
import com.zaltetia.offline.OfflineDeleteStaffTravelling;
import com.zaltetia.offline.OfflineInsertJobImage;
import com.zaltetia.offline.OfflineInsertJobImageJobCompanySignature;
import com.zaltetia.offline.OfflineInsertStaffShiftEnd;
import com.zaltetia.offline.OfflineInsertStaffShiftStart;
import com.zaltetia.offline.OfflineInsertStaffTravellingEnd;
import com.zaltetia.offline.OfflineInsertStaffTravellingStart;
import com.zaltetia.offline.OfflineJobChargeAdd;
import com.zaltetia.offline.OfflineJobChargeAllDelete;
import com.zaltetia.offline.OfflineLoadJobInvoice;
import com.zaltetia.offline.OfflineSendEmailInvoice;
import com.zaltetia.offline.OfflineSendJobPayment;
import com.zaltetia.offline.OfflineService;
import com.zaltetia.offline.OfflineUpdateJobReschedule;
import com.zaltetia.offline.OfflineUpdateJobStatus;
import com.zaltetia.servercomm.ComLoadClientFiles;
import com.zaltetia.servercomm.CommLoadClientDetails;
import com.zaltetia.servercomm.CommLoadCompanyJobSignature;
import com.zaltetia.servercomm.CommLoadJobAdditionalAddress;
import com.zaltetia.servercomm.CommLoadJobChargeList;
import com.zaltetia.servercomm.CommLoadJobCompanyForm;
import com.zaltetia.servercomm.CommLoadJobDetails;
import com.zaltetia.servercomm.CommLoadJobInvoice;
import com.zaltetia.servercomm.CommLoadJobNoteList;
import com.zaltetia.servercomm.CommLoadJobPartList;
import com.zaltetia.servercomm.CommLoadJobStatusHistory;
import com.zaltetia.servercomm.CommLoadSentJobNote;
import com.zaltetia.servercomm.CommSendImage;
import com.zaltetia.servercomm.CommSendInsertJobImageJobCompanySignature;
import com.zaltetia.servercomm.CommSendInvoiceEmail;
import com.zaltetia.servercomm.CommSendJobAccept;
import com.zaltetia.servercomm.CommSendJobCharge;
import com.zaltetia.servercomm.CommSendJobChargeAllDelete;
import com.zaltetia.servercomm.CommSendJobPayment;
import com.zaltetia.servercomm.CommSendJobReschedule;
import com.zaltetia.servercomm.CommSendJobStatus;
import com.zaltetia.servercomm.CommSendShiftCancel;
import com.zaltetia.servercomm.CommSendShiftEnd;
import com.zaltetia.servercomm.CommSendShiftStart;
import com.zaltetia.servercomm.CommSendTravelCancel;
import com.zaltetia.servercomm.CommSendTravelEnd;
import com.zaltetia.servercomm.CommSendTravelStart;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.JobDetailAdapter;
import com.zaltetia.utils.JobDetailRow;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.PermissionsEnum;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.StaffUtil;
import com.zaltetia.utils.Util;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity for viewing job details.
 * The screen has 2 main areas:<br/><br/>
 * 1. The top navigation bar which contains shortcuts, refresh button and job
 * status pane.<br/><br/>
 * 2. Job detail list - For more job details.<br/><br/>
 * <p/>
 * Most communications are done asynchronously{@link ServerCom}. Refer to the
 * following responders;(Method used for receiving server communications)<br/>
 * <li>{@link loadJobDetailResponse Load Job Details}
 * <li>{@link JobDetailLoadResponder Load Client}
 */
public class JobDetailActivity extends SherlockActivity implements navJobDetail.iJobDetailNavResponder, OfflineService, View.OnTouchListener {

	/**
	 * Extra addresses of the job, read from the local cache. getJobDetailList turns each address
	 * into four rows, and the list click handler finds an address again by comparing row IDs with
	 * address IDs.
	 */
	private List<JobAdditionalAddress> jobAdditionalAddresses;
	/**
	 * The job on screen. It stays null until the cache or a server load supplies it, and most
	 * handlers dereference it directly, so they may run only once a job is loaded.
	 */
	private Job job;
	/**
	 * Job ID taken from the intent extra, 0 when the extra is missing.
	 */
	private long jobID;
	/**
	 * Request codes for startActivityForResult. onActivityResult tells the returning screens apart
	 * by these values, so each must stay distinct.
	 */
	private static final int CAMERA_REQUEST = 100;
	private static final int SELECT_PHOTO = 200;
	private static final int SIGNATURE_EVENT = 300;
	private static final int ADDPART_EVENT = 400;
	private static final int JOB_SIGNATURE_EVENT = 500;
	private static final int FORM_EVENT = 600;
	/**
	 * File URI of the photo being taken or copied. It is set before the camera launch or before
	 * each copy, and read back in onActivityResult and uploadedResponse.
	 */
	private Uri req;
	/**
	 * The draggable shift and travel button inside mRrootLayout.
	 */
	private ImageView mImageView;
	private ViewGroup mRrootLayout;
	private ModelFactory modelFactory;
	private int processJobSignature;
	/**
	 * Set to 1 in onCreate so the first loadJobDetails takes the refresh branch. That branch
	 * clears it.
	 */
	private int processJobDetail;
	private ListView listView;
	private JobDetailAdapter adapter;
	/**
	 * flagReject marks a decline made through the job signature screen. flagForm lets the next
	 * detail or signature load fetch company forms once. openForm blocks a second form screen
	 * while one is open. refreshDetail lets loadJobDetails fetch from the server. refreshSignature
	 * is set and cleared alongside them.
	 */
	private boolean flagReject, flagForm, openForm,refreshSignature,refreshDetail;
	/**
	 * Menu kept from onCreateOptionsMenu so invalidateContextMenu can rebuild it by hand below API
	 * 11.
	 */
	private Menu contextMenu;
	/**
	 * Read from the "queRefresh" extra. It forces one server reload of the job and is cleared when
	 * that reload starts.
	 */
	private boolean notificationQuery;
	/**
	 * Set when completing a job needs a customer signature first. A successful signature result
	 * then continues with completeListener.submit.
	 */
	private boolean afterSignatureComplete = false;
	/**
	 * Sent to SignatureActivity as the "isCompleted" extra and cleared right after launch, so only
	 * the completion path sends true.
	 */
	private boolean isCompletedSignature =false;

	/**
	 * Row titles checked by the list click handler. getJobDetailList must give its rows the same
	 * text, some of it as literals such as "TIME LOG", "CURRENT STATUS" and "CONTACT NUMBER", or
	 * taps on those rows stop matching.
	 */
	private final String ROW_TITLE_TIME_LOG = "TIME LOG";
	private final String ROW_TITLE_PARTS = "PARTS";
	private final String ROW_TITLE_PHOTOS = "PHOTOS";
	private final String ROW_TITLE_NOTES = "NOTES";
	private final String ROW_TITLE_CONTACT_NUMBER = "CONTACT NUMBER";
	private final String ROW_TITLE_CURRENT_STATUS = "CURRENT STATUS";
	private final String ROW_TITLE_COMPANY_SIGNATURES = "COMPANY SIGNATURES";
	private final String ROW_TITLE_COMPANY_DOCUMENTS = "COMPANY DOCUMENTS";
	private final String ROW_TITLE_STATUS_HISTORY = "STATUS HISTORY";
	private final String ROW_TITLE_COMPANY_FORMS = "COMPANY FORMS";
	private final String ROW_TITLE_CUSTOMER_FILES = "CUSTOMER FILES";
	private final String ROW_TITLE_ADDITIONAL_ADDRESS = "ADDITIONAL ADDRESS";


	GalleryAdapter gallery_adapter;
	/**
	 * Choices of the reschedule-by-myself dialog. The position of each entry is the index that the
	 * OK handler maps to regularLog, overLog, partLog, imagesLog and notesLog, so the order must
	 * not change.
	 */
	final CharSequence[] items = {" Regular time log", " Overtime log ", " Part Used ", " Job Photos ", "Job Notes"};
	/**
	 * jobStatusID and imageTypeID are saved by takeJobSignature, and jobImageID by the job
	 * signature result. Together with companySignatureID they feed
	 * insertJobImageJobCompanySignature.
	 */
	private long jobStatusID;
	private long imageTypeID;
	private long jobImageID;
	/**
	 * Charges built by deleteTimeLogService from the entered hours. The server chain in
	 * timeLogLoadResponder and submitCallback read them later, so deleteTimeLogService must run
	 * first.
	 */
	private JobCharge regularCharge;
	private JobCharge overtimeCharge;
	/**
	 * Reschedule reason typed by the user. It is passed to the server request, the offline request
	 * or the calendar screen.
	 */
	private String reason;
	/**
	 * Transfer choices for a reschedule. They are cleared before each use and set only from the
	 * multi-choice dialog.
	 */
	private boolean regularLog = false;
	private boolean overLog = false;
	private boolean partLog = false;
	private boolean imagesLog = false;
	private boolean notesLog = false;
	/**
	 * True after the regular charge was sent, so that the next "Job Charge Added" event sends the
	 * overtime charge.
	 */
	private boolean flagCharge;
	/**
	 * Buttons of the work hours dialog. The time listeners below write the chosen time into them,
	 * and deleteTimeLogService parses their text as numbers.
	 */
	private Button regTv;
	private Button overTv;

	/**
	 * Writes the picked time as hours.minutes text: 7:05 becomes "07.05", which
	 * deleteTimeLogService later reads as 7.05.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListenerReg = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			regTv.setText(String.format("%02d", hourOfDay) + "." + String.format("%02d", minute));
		}
	};

	/**
	 * Same format as the regular listener, for the overtime button.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListenerOver = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			overTv.setText(String.format("%02d", hourOfDay) + "." + String.format("%02d", minute));
		}
	};

	/**
	 * Standard onCreate function implementation. Method has been reshaped to remove boiler plating.
	 * <br/><br/>
	 * When a configuration change, refer to
	 * {@link #onConfigurationChanged}
	 *
	 * @param savedInstanceState
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initial state flags
		processJobSignature = 1;
		// The detail, form and signature flags start set so that the first resume fetches job
		// details, signatures and company forms from the server.
		processJobDetail = 1;
		flagReject = false;
		flagForm = true;
		openForm = false;
		refreshSignature =true;
		refreshDetail=true;

		// Builds the layout and starts the background loads. The button setup below needs the
		// views this inflates.
		onCreateStd();
		mRrootLayout = (ViewGroup) findViewById(R.id.detail_relative);
		mImageView = (ImageView) mRrootLayout.findViewById(R.id.dragImage);

        /* The draggable shift & travel button is 100x100 */

		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(100, 100);
		// Fixed size of 100x100 pixels. onTouch later moves the button by changing the margins of
		// these same layout params.
		mImageView.setLayoutParams(layoutParams);

   /* We want to mImageView bitmap to start from bottom right side of the screen */
		Display display = getWindowManager().getDefaultDisplay();

		// Display size in pixels, used to place the button near the bottom right corner.
		int width = display.getWidth();  // deprecated
		int height = display.getHeight();  // deprecated

		// Example: on a 1080x1920 display the button starts at x 930 and y 1570, so the whole
		// 100x100 button lies on screen.
		mImageView.setX(width-150);
		mImageView.setY(height-350);
		// This activity's onTouch handles both dragging and taps on the button.
		mImageView.setOnTouchListener(this);
		mImageView.setClickable(true);

	}


	/**
	 * Inflates the layout, reads the intent extras and starts the online loads.
	 * onConfigurationChanged calls it again, so the flags set in onCreate keep their current
	 * values.
	 */
	private void onCreateStd() {

		// Set content
		setContentView(R.layout.activity_job_detail);

		// grab background service loader
		modelFactory = ModelFactory.getInstance(this);

		// grab a little bit of background information
		Staff loggedStaff = modelFactory.getStaffLoggedIn();

		// A launch from a notification passes "notificationID". Then every notification of the app
		// is cleared, not just the one that was tapped.
		if (getIntent().getIntExtra("notificationID", -1) != -1) {
			// clear notifications
			NotificationManager notificationManager = (NotificationManager) 
					getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		}

		// grab our inputted argument from parent
		jobID = getIntent().getLongExtra("jobID", 0);
		// Defaults to false. When true, the next loadJobDetails fetches from the server whatever
		// the other conditions are.
		notificationQuery = getIntent().getBooleanExtra("queRefresh", false);

		// fetch job from cache if its possible
		job = modelFactory.getJobByID(jobID);

		// init nav module
		navJobDetail.spawn(this, this, jobID);

		// Sets up the status buttons before any server data arrives. The job may still be null
		// here, which hides every status panel.
		setStateBarActives();
		// Offline nothing is requested, and the screen relies on the cache alone.
		if (CustomApplication.isOnline(this)) {
			if (job != null) {
				// With a cached job, notes, parts, status history, client files and extra
				// addresses are requested. The "Upload Client File" and "Additional Addresses"
				// events in loadJobDetailResponse then read the cache again.
				LoadPartsandNotes();
				new ComLoadClientFiles(JobDetailActivity.this, loggedStaff, new loadJobDetailResponse(), job.getClientID()).exec().makeStandardProgressBox("Loading...");
				new CommLoadJobAdditionalAddress(this, loggedStaff, new loadJobDetailResponse(), job.getJobID()).exec().makeStandardProgressBox("Loading Addiitonal");

			}else{
				// Without a cached job only the extra addresses are requested, keyed by the job ID
				// from the intent.
				new CommLoadJobAdditionalAddress(this, loggedStaff, new loadJobDetailResponse(), jobID).exec().makeStandardProgressBox("Loading Addiitonal");

			}
		}
		initImageLoader();
		initLim();
	}

	/**
	 * Initialisation of the handler and the gallery grid.
	 */
	private void initLim() {
		handler = new Handler();
		gridGallery = (GridView) findViewById(R.id.gridGallery);


	}

	ImageLoader imageLoader;
	Handler handler;
	GridView gridGallery;

	/**
	 * Initialisation method for image loader, used to automate the loading of
	 * images into particular views.
	 */
	private void initImageLoader() {
		// One option set for every image load: cached on disc, stretched to the target view, and
		// decoded as RGB_565, which uses two bytes per pixel and no alpha.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// WeakMemoryCache holds bitmaps by weak reference, so the garbage collector may drop them.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				this)
				.defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache());

		ImageLoaderConfiguration config = builder.build();
		// ImageLoader is a process-wide singleton, so this configuration applies to image loads
		// across the app.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Offset from the finger to the button's top-left margin, taken on press so the button does
	 * not jump under the finger while it is dragged.
	 */
	private int _xDelta;
	private int _yDelta;

	/**
	 * Handler for touches on the draggable shift & travel button. A short tap
	 * opens the shift & travel dialog, a move drags the button.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Raw coordinates are relative to the screen, not to the view, so they stay consistent
		// while the view itself moves.
		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();
		// The mask strips the pointer index bits, so multi-touch events map to their base action.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Press time, used on release to tell a tap from a drag.
				startClickTime = Calendar.getInstance().getTimeInMillis();
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				_xDelta = X - lParams.leftMargin;
				_yDelta = Y - lParams.topMargin;
				break;
			case MotionEvent.ACTION_UP:
				// A release within MAX_CLICK_DURATION, 200 ms, of the press counts as a tap
				// however far the finger moved. A longer touch only drags.
				long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
				if (clickDuration < MAX_CLICK_DURATION) {
					Log.e("Click", "Click click");
					// The StaffLog row with key 1 holds the current shift and travel state. A null
					// flag counts as off.
					StaffLog staffLog = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao().load(1l);
                    if(staffLog.getTravellingType() != null&&staffLog.getTravellingType()){
                        inTravel =  true;
                    }else{
                        inTravel =  false;
                    }
                    if(staffLog.getShiftType() != null&&staffLog.getShiftType()){
                       inShift = true;
                    }else{
                        inShift = false;
                    }
                    // Picks one of four dialog layouts: 0 for shift and travel, 1 for shift only,
                    // 2 for travel only, 3 for neither. Example: shift true and travel null gives
                    // 1.
                    if(inShift&&inTravel){
                        animatedTransition(0);
                    }
                    if(inShift&&!inTravel){
                        animatedTransition(1);
                    }
                    if(!inShift&&inTravel){
                        animatedTransition(2);
                    }
                    if(!inShift&&!inTravel){
                        animatedTransition(3);
                    }
				}

				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
						.getLayoutParams();
				// New margins follow the finger minus the press offset. Example: pressed at raw x
				// 900 with left margin 850 gives _xDelta 50, so moving to x 700 sets the left
				// margin to 650.
				layoutParams.leftMargin = X - _xDelta;
				layoutParams.topMargin = Y - _yDelta;
				// Negative right and bottom margins keep the fixed-size view from being squeezed
				// as it nears the parent's right or bottom edge.
				layoutParams.rightMargin = -250;
				layoutParams.bottomMargin = -250;
				view.setLayoutParams(layoutParams);
				break;
		}
		// Returning true consumes every event, so the view's own click handling never runs. Taps
		// are handled in ACTION_UP above.
		mRrootLayout.invalidate();
		return true;
	}

	/**
	 * Press time in milliseconds, from the last ACTION_DOWN.
	 */
	private long startClickTime;
	private static final int MAX_CLICK_DURATION = 200;
	/**
	 * Static, so every instance of this activity shares these values. onTouch reloads them from
	 * StaffLog before each dialog.
	 */
	private static boolean inShift = false;
	private static boolean inTravel = false;


	/**
	 * Shows the shift and travel dialog for the state code chosen in onTouch. The start handlers
	 * toggle the current flag, so one call either starts or finishes, and the labels follow that.
	 * Example: in type 0 "Finish Shift" calls handleStartShift, which turns inShift from true to
	 * false and ends the shift.
	 */
	private void animatedTransition(final int Type){

        final Dialog dialog = new Dialog(JobDetailActivity.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("SHIFT & TRAVEL");
        final Button button_one = (Button) dialog.findViewById(R.id.button_one);
        final Button button_two = (Button) dialog.findViewById(R.id.button_two);
        final Button button_tree = (Button) dialog.findViewById(R.id.button_tree);
        final Button button_four = (Button) dialog.findViewById(R.id.button_four);
        final Button button_five = (Button) dialog.findViewById(R.id.button_five);


        // Buttons that a type does not need are hidden, and the last visible button is always a
        // plain Cancel that only closes the dialog.
        switch (Type){

            case 0:
                button_one.setText("Finish Shift");
                button_two.setText("Cancel Shift");
                button_tree.setText("Finish Travel");
                button_four.setText("Cancel Travel");
                button_five.setText("Cancel");
                 break;
            case 1:
                button_one.setText("Finish Shift");
                button_two.setText("Cancel Shift");
                button_tree.setText("Start Travel");
                button_four.setText("Cancel");
                button_five.setVisibility(View.GONE);
                break;
            case 2:
                button_one.setText("Start Shift");
                button_two.setText("Finish Travel");
                button_tree.setText("Cancel Travel");
                button_four.setText("Cancel");
                button_five.setVisibility(View.GONE);
               break;
            case 3:
                button_one.setText("Start Shift");
                button_two.setText("Start Travel");
                button_tree.setText("Cancel");
                button_four.setVisibility(View.GONE);
                button_five.setVisibility(View.GONE);
               break;
            default:

                break;
        }

        // First button: starts or finishes the shift in every type, through the toggle in
        // handleStartShift.
        button_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (Type){

                    case 0:
                        handleStartShift();
                        dialog.dismiss();
                        break;
                    case 1:
                        handleStartShift();
                        dialog.dismiss();
                        break;
                    case 2:
                        handleStartShift();
                        dialog.dismiss();
                        break;
                    case 3:
                        handleStartShift();
                        dialog.dismiss();
                        break;
                    default:

                        break;
                }

            }
        });

        // Second button: cancels the shift when one is running (types 0 and 1), otherwise starts
        // or finishes travel (types 2 and 3).
        button_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (Type){

                    case 0:
                        handleEndShift();
                        dialog.dismiss();
                        break;
                    case 1:
                        handleEndShift();
                        dialog.dismiss();
                        break;
                    case 2:
                        handleStartTravel();
                        dialog.dismiss();
                        break;
                    case 3:
                        handleStartTravel();
                        dialog.dismiss();
                        break;
                    default:

                        break;
                }
            }
        });

        // Third button: starts or finishes travel in types 0 and 1, cancels travel in type 2, and
        // only closes in type 3.
        button_tree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (Type){
                    case 0:
                        handleStartTravel();
                        dialog.dismiss();
                        break;
                    case 1:
                        handleStartTravel();
                        dialog.dismiss();
                        break;
                    case 2:
                        handleEndTravel();
                        dialog.dismiss();
                        break;
                    case 3:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Fourth button: cancels travel in type 0 and only closes in types 1 and 2. It is hidden
        // in type 3.
        button_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (Type){
                    case 0:
                        handleEndTravel();
                        dialog.dismiss();
                        break;
                    case 1:
                        dialog.dismiss();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Fifth button: only closes the dialog, and is shown only in type 0.
        button_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (Type){
                    case 0:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        dialog.show();
	}

	/**
	 * Flips inShift and sends a shift start or end that matches the new value. The StaffLog row is
	 * written at once, before any server reply, so the next tap sees the new state online or
	 * offline.
	 */
	private void handleStartShift(){
        inShift = !inShift;
        Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		if(inShift){
            if(CustomApplication.isOnline(this)) {
                // Online the server request shows a progress box. Offline the matching Offline
                // request object is built instead.
                new CommSendShiftStart(this, currentStaff, new loadJobDetailResponse()).exec().makeStandardProgressBox();
            }else{
                new OfflineInsertStaffShiftStart(this, currentStaff);
            }


                // Expects the StaffLog row with key 1 to exist, since the loaded row is used
                // directly.
                StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
                StaffLog staffLog = staffLogDao.load(1l);
                staffLog.setShiftType(true);
                staffLogDao.update(staffLog);


		}else{
            if (CustomApplication.isOnline(this)) {
                new CommSendShiftEnd(this, currentStaff, new loadJobDetailResponse()).exec().makeStandardProgressBox();
            }else{
                new OfflineInsertStaffShiftEnd(this, currentStaff);
            }

                StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
                StaffLog staffLog = staffLogDao.load(1l);
                staffLog.setShiftType(false);
                staffLogDao.update(staffLog);

		}
	}

	/**
	 * Cancels the shift rather than ending it: sends a shift cancel, or builds the offline delete,
	 * and clears the shift flag.
	 */
	private void handleEndShift(){

    inShift = false;
    Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		if (CustomApplication.isOnline(this)) {
            new CommSendShiftCancel(this, currentStaff, new loadJobDetailResponse()).exec().makeStandardProgressBox();
        }else{
            new OfflineDeleteStaffShift(this, currentStaff);
        }

            StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
            StaffLog staffLog = staffLogDao.load(1l);
            staffLog.setShiftType(false);
            staffLogDao.update(staffLog);

	}

	/**
	 * Travel counterpart of handleStartShift: flips inTravel, sends travel start or end, and
	 * stores the new flag in the StaffLog row.
	 */
	private void handleStartTravel(){

        inTravel = !inTravel;
        Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
        Log.w("inTravel", inTravel + "");

        if(inTravel){
            if(CustomApplication.isOnline(this)) {
                new CommSendTravelStart(this, currentStaff, new loadJobDetailResponse()).exec().makeStandardProgressBox();
            }else{
                new OfflineInsertStaffTravellingStart(this, currentStaff);
            }

                StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
                StaffLog staffLog = staffLogDao.load(1l);
                staffLog.setTravellingType(true);
                staffLogDao.update(staffLog);

        }else{
            if (CustomApplication.isOnline(this)) {
                new CommSendTravelEnd(this, currentStaff, new loadJobDetailResponse()).exec().makeStandardProgressBox();
            }else{
                new OfflineInsertStaffTravellingEnd(this, currentStaff);
            }

                StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
                StaffLog staffLog = staffLogDao.load(1l);
                staffLog.setTravellingType(false);
                staffLogDao.update(staffLog);

        }
	}

	/**
	 * Cancels travel: sends a travel cancel, or builds the offline delete, and clears the travel
	 * flag.
	 */
	private void handleEndTravel(){
        inTravel = false;
        Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();


        if (CustomApplication.isOnline(this)) {
            new CommSendTravelCancel(this, currentStaff, new loadJobDetailResponse()).exec().makeStandardProgressBox();
        }else{
            new OfflineDeleteStaffTravelling(this, currentStaff);
        }

            StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession().getStaffLogDao();
            StaffLog staffLog = staffLogDao.load(1l);
            staffLog.setTravellingType(false);
            staffLogDao.update(staffLog);

	}

	/**
	 * Load job details, force refresh optional
	 *
	 * @param forceRefresh
	 */
	private void loadJobDetails(boolean forceRefresh) {

		// Reads the job again by the intent extra, so a reload always targets the job the screen
		// was opened for.
		Long jobIDLong = getIntent().getLongExtra(
				"jobID", 0);
		job = modelFactory.getJobByID(jobIDLong);
		jobID=jobIDLong;
		// grab a little bit of background information
		ModelFactory modelFactory = ModelFactory.getInstance();
		// From here on, the local modelFactory hides the field of the same name.
		Staff loggedStaff = modelFactory.getStaffLoggedIn();

		/*
		 * If the job cache is out of date load contents from server.
		 */
		Log.w("Job ID Long", jobIDLong + "");

		// Reloads when the job is missing or stale, a notification asked for it, this is the first
		// load, or the caller forces it. onResume passes true, so every resume takes this branch.
		if (job == null || notificationQuery || processJobDetail == 1 || forceRefresh
				|| job.getLastLoadedDate() == null
				|| Util.dataOutOfDate(job.getLastLoadedDate())) {
			// Both one-shot triggers are cleared, so later calls depend only on the other
			// conditions.
			notificationQuery = false;
			processJobDetail = 0;
			if (CustomApplication.isOnline(this)) {
				// refreshDetail allows one server fetch, whose "Job Detail Loaded" event continues
				// in loadJobDetailResponse. After that, resumes build from the cache until
				// gotoNotes, gotoParts, the refresh button or onRefreshForOffline set the flag
				// again.
				if(refreshDetail) {
					refreshDetail=false;
					new CommLoadJobDetails(this, loggedStaff,
							new loadJobDetailResponse(), job, jobIDLong).exec().makeStandardProgressBox(
							"Loading job details...");
				}else
				{
					// Builds the rows, the client and the menu from the cache.
					init();
					loadClient();
					invalidateContextMenu();
				}
			}else
			{
				init();
				loadClient();
				invalidateContextMenu();
			}
		} else {
			init();
			loadClient();
			invalidateContextMenu();
		}
	}

	/**
	 * Load client information inside job detail screen.
	 */
	private void loadClient() {
		// The client check runs only online, since a missing client has to be fetched from the
		// server.
		if (CustomApplication.isOnline(this)) {
			// grab a little bit of background information
			Job j = job;
			Staff loggedStaff = ModelFactory.getInstance(this)
					.getStaffLoggedIn();
			ClientDao clientDao = ModelFactory.getInstance(this)
					.getDaoSession().getClientDao();

			// check to see if client exists if not load from server.
			if (j.getClient() == null) {
				if (DaoUtil.getClientByID(null, j.getClientID()) == null) {
					Client newClient = new Client();
					newClient.setClientID(j.getClientID());
					j.setClient(newClient);
					// insert into table
					clientDao.insertOrReplace(newClient);
					if (CustomApplication.isOnline(this))
						new CommLoadClientDetails(this, loggedStaff,
								new JobDetailLoadResponder(), newClient).exec();
					else
						loadClient();
				} else {
					j.setClient(DaoUtil.getClientByID(null, j.getClientID()));
				}
			}

		}

		// The first call creates the adapter and binds the list. Later calls replace the adapter's
		// rows.
		if (adapter == null) {
			adapter = new JobDetailAdapter(this, R.layout.job_detail_item,
					getJobDetailList());

			if (listView == null)
				listView = (ListView) findViewById(R.id.listView);

			listView.setAdapter(adapter);
		} else {
			adapter.newList(getJobDetailList());
		}
		// postInvalidate asks for a redraw through the UI message queue.
		listView.postInvalidate();
	}

	/**
	 * Set background setting after job has been successfully loaded. Sub class
	 * calls might be needed depending on client services.
	 */
	private void initJobLoaded() {
		// register action items
		this.setTitle(job.getJobTitle());

		// register actions onto grid items ********
		listView.setAdapter(adapter);
		// Taps are dispatched first by row ID for additional addresses, then by content and ID for
		// the main map row, then by row title.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View v,
									int position, long id) {
				Log.w("initJobLoaded","position "+position+ " id "+id+" Content "+((JobDetailRow) parent.getItemAtPosition(position)).ID);
				// Read again on each tap, so the IDs match the rows that were just built.
				jobAdditionalAddresses = ModelFactory.getInstance(JobDetailActivity.this).getjobAdditionalAddresses(jobID);

				for(int i =0; i<jobAdditionalAddresses.size(); i++){
					System.out.println("Header:"+((JobDetailRow) parent.getItemAtPosition(position)).ID);
					System.out.println("Label:"+jobAdditionalAddresses.get(i).getID());
					// All four rows of an address carry that address's ID, so a tap on any of them
					// opens that address on the map.
					if(((JobDetailRow) parent.getItemAtPosition(position)).ID.equals(jobAdditionalAddresses.get(i).getID().toString())){
						gotoAdditionalAddress(jobAdditionalAddresses.get(i));
					}
				}

				// Only the main location's VIEW ON MAP row has the ID LOCATION. The map rows of
				// additional addresses use their own IDs and are handled above.
				if (((JobDetailRow) parent.getItemAtPosition(position)).content
						.equals("VIEW ON MAP") &&
						((JobDetailRow) parent.getItemAtPosition(position)).ID
								.equals("LOCATION")) {
					gotoMap();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title !=
						null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_TIME_LOG)) {
					gotoTimeLog();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_CONTACT_NUMBER)) {
					// Each contact number row passes its own number, so the tapped number is the
					// one called.
					callPhone(((JobDetailRow) parent
							.getItemAtPosition(position)).content);
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_CURRENT_STATUS)) {
					// The status can't be changed from the row. The popup points the user to the
					// action menu.
					spawnChangeStatusPopup();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_PARTS)) {
					gotoParts();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_CUSTOMER_FILES)) {
					gotoCustomerFiles();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position))
						.title.equals(ROW_TITLE_PHOTOS)) {
					gotoPhotos();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_COMPANY_SIGNATURES)) {
					gotoCompanySignatures();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_COMPANY_DOCUMENTS)) {
					gotoCompanyDocuments();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_NOTES)) {
					gotoNotes();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_STATUS_HISTORY)) {
					gotoStatusHistory();
				} else if (((JobDetailRow) parent.getItemAtPosition(position)).title
						!= null
						&& ((JobDetailRow) parent.getItemAtPosition(position)).title
						.equals(ROW_TITLE_COMPANY_FORMS)) {
					gotoCompanyForm();
				}
			}
		});

		setStateBarActives();

        /*
		 * now we want the user to consider if media is mounted for dispatch
		 * services, alert user of all effected sub systems.
		 */
		((CustomApplication) getApplication()).updateFilePath();
		// updateFilePath refreshes the storage path before the mount check. Without mounted media,
		// signatures and photos can't be saved, and the alert tells the user so.
		if (!CustomApplication.isMediaMounted()) {
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle("Alert! No SD card mounted");
			alert.setIcon(R.drawable.ic_dialog_alert_holo_light);
			alert.setMessage("You will be unable to take signatures and pictures.");
			alert.show();
		}
	}

	/**
	 * Initiation method for spawning a popup to change job status.
	 */
	private void spawnChangeStatusPopup() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle("Change Job Status");
		alertBuilder.setMessage("Please use the action menu located in the top right (tap the pencil).");
		alertBuilder.setNegativeButton("Ok", new CalendarView.cancelLoadListener(false,
				JobDetailActivity.this));
		alertBuilder.show();
	}

	/**
	 * Functionality handler for taking documentation (Only image format)
	 * signature.
	 */
	private void doSignatureClick() {
		// Takes a signature only for unsigned jobs that have moved past the ASSIGN status.
		if (!job.getIsSigned()
				&& !job.getJobStatusID()
				.equals(JobStatusEnum.ASSIGN.getValue())) {
			takeSignatureListener listener = new takeSignatureListener();
			listener.onMenuItemClick(null);
		}
	}

	/**
	 * Initiation method that allows the loading/reloading of job subsequent
	 * information.
	 */
	private void init() {

		// Binds the list view even when the job is null, so later updateListView calls have a view
		// to fill.
		this.listView = (ListView) findViewById(R.id.listView);
		if (job != null) {
			// A fresh adapter is built on every call, and initJobLoaded attaches it to the list.
			this.adapter = new JobDetailAdapter(this, R.layout.job_detail_item,
					getJobDetailList());

			Staff currentStaff = ModelFactory.getInstance(this)
					.getStaffLoggedIn();
			View partsBtn = this.findViewById(R.id.navPartsBtn);
			// The nav parts button is hidden for staff who can't view parts, in line with the
			// parts menu item and the parts row.
			if (!StaffUtil.hasPermission(currentStaff,
					PermissionsEnum.PERMISSION_VIEW_PART.getValue())) {
				partsBtn.setVisibility(View.GONE);
			}

			initJobLoaded();
		}
	}

	/**
	 * Premade method for calling customer through mobile GSM
	 *
	 * @param phoneNumber
	 */
	private void callPhone(String phoneNumber) {
		// Calls only once the client is loaded. ACTION_CALL places the call directly instead of
		// opening the dialer.
		if (job.getClient() != null) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + phoneNumber));
			startActivity(intent);
		}
	}

	/**
	 * Method that handles the state bar's active parts.
	 */
	private void setStateBarActives() {

		/*
		 * Job state actions
		 */
		LinearLayout llacceptDeny = (LinearLayout) findViewById(R.id.jobDetailConfirm);
		// Four status panels, at most one of them visible, chosen by the job's status. All of them
		// are hidden while the job is null.
		LinearLayout llStart = (LinearLayout) findViewById(R.id.jobDetailLLstart);
		LinearLayout llContinue = (LinearLayout) findViewById(R.id.jobDetailLLcontinue);
		LinearLayout llComplete = (LinearLayout) findViewById(R.id.jobStatusProgress);

		Button acceptBtn = (Button) findViewById(R.id.jobAcceptBtn);
		Button denyBtn = (Button) findViewById(R.id.jobDeclineBtn);
		Button beginBtn = (Button) findViewById(R.id.jobStartBtn);
		Button continueBtn = (Button) findViewById(R.id.jobContinueBtn);
		Button holdBtn = (Button) findViewById(R.id.jobHoldBtn);
		Button completeBtn = (Button) findViewById(R.id.jobCompleteBtn);

		// Listeners are rebuilt on every call. Each one runs the form, signature, update sequence
		// for its status.
		acceptBtn.setOnClickListener(new acceptListener());
		denyBtn.setOnClickListener(new denyListener());
		beginBtn.setOnClickListener(new beginListener());
		continueBtn.setOnClickListener(new continueListener());
		holdBtn.setOnClickListener(new onHoldListener());
		completeBtn.setOnClickListener(new completeListener());

		// show layout
		if (job != null
				&& job.getJobStatusID().equals(JobStatusEnum.ASSIGN.getValue())) {
			llacceptDeny.setVisibility(View.VISIBLE);
		} else {
			llacceptDeny.setVisibility(View.GONE);
		}

		if (job != null
				&& job.getJobStatusID().equals(
				JobStatusEnum.ACCEPTED.getValue())) {
			llStart.setVisibility(View.VISIBLE);
		} else {
			llStart.setVisibility(View.GONE);
		}

		if (job != null
				&& job.getJobStatusID().equals(JobStatusEnum.ONHOLD.getValue())) {
			llContinue.setVisibility(View.VISIBLE);
		} else {
			llContinue.setVisibility(View.GONE);
		}

		// Complete and hold share one panel, shown for both INPROGRESS and STARTED.
		if (job != null
				&& (job.getJobStatusID().equals(
				JobStatusEnum.INPROGRESS.getValue()) || job
				.getJobStatusID().equals(JobStatusEnum.STARTED.getValue()))) {
			llComplete.setVisibility(View.VISIBLE);
		} else {
			llComplete.setVisibility(View.GONE);
		}

		Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		// Hold and decline buttons are hidden for staff who lack those permissions.
		if (!StaffUtil.hasPermission(currentStaff,
				PermissionsEnum.PERMISSION_HOLD_JOB.getValue())) {
			holdBtn.setVisibility(View.GONE);
		}

		if (!StaffUtil.hasPermission(currentStaff,
				PermissionsEnum.PERMISSION_REJECT_JOB.getValue())) {
			denyBtn.setVisibility(View.GONE);
		}

		// setup action for each button
		completeBtn.setOnClickListener(new completeListener());
	}

	@Override
	public void onBackPressed() {
		// override default activity animation on back
		super.onBackPressed();
		// Slide-right animation when leaving, the reverse of the slide-left used when sub-screens
		// open.
		this.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	/**
	 * Functionality for the update of the job status to different states.
	 *
	 * @param newStatus
	 */
	private void updateJobStatus(Long newStatus) {
		// Accept and decline go through the accept request, every other status through the status
		// request. Online the local save waits for updateJobStatusCallback; offline it happens
		// below at once.
		boolean isOffline = false;
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		if (newStatus.equals(JobStatusEnum.ACCEPTED.getValue())
				|| newStatus.equals(JobStatusEnum.DECLINED.getValue())) {
			if (CustomApplication.isOnline(this)) {
				new CommSendJobAccept(this, loggedStaff,
						new updateJobStatusCallback(newStatus), job, newStatus)
						.exec().makeStandardProgressBox(
								"Sending status update...");
			} else {
				new OfflineAcceptJob(this, loggedStaff, job, newStatus);
				isOffline = true;
			}
		} else {
			if (CustomApplication.isOnline(this)) {
				new CommSendJobStatus(this, loggedStaff,
						new updateJobStatusCallback(newStatus), job, newStatus)
						.exec().makeStandardProgressBox(
								"Sending status update...");
			} else {
				new OfflineUpdateJobStatus(this, loggedStaff, job, newStatus);
				isOffline = true;
			}
		}

		// The offline path does the same as updateJobStatusCallback: it stores the status, adds a
		// status record with the current position, and refreshes the list, status bar and menu.
		if(isOffline){
			Log.w("isStatus Offline","YES");
			job.setJobStatusID(newStatus);
			JobDao jD = ModelFactory
					.getInstance(this).getDaoSession().getJobDao();
			jD.update(job);

			JobStatusRecordDao jsrdao = ModelFactory.getInstance(this)
					.getDaoSession().getJobStatusRecordDao();
			JobStatusRecord record = new JobStatusRecord();
			record.setJobStatusID(newStatus);
			record.setStaffID(loggedStaff.getStaffID());
			record.setJob(job);
			record.setCreatedOn(new Date());
			record.setLatitude(((CustomApplication) getApplicationContext())
					.getPosLatAsString());
			record.setLongitude(((CustomApplication) getApplicationContext())
					.getPosLongAsString());
			jsrdao.insertOrReplace(record);

			updateListView();
			setStateBarActives();
			invalidateContextMenu();

			// go back
			if (!flagReject
					&& job.getJobStatusID().equals(
					JobStatusEnum.DECLINED.getValue())) {
				// A decline made without the job signature screen leaves the screen at once. When
				// flagReject is set this step is skipped, and the "Job Detail Loaded" handler
				// checks the same flag.
				onBackPressed();

				flagReject = false;
			}
			// Then opens an unsubmitted form tied to the new status, if there is one.
			this.isFormForJobStatus(newStatus, false);

		}


	}

	/**
	 * Opens the job address in a maps application.
	 */
	@Override
	public void gotoMap() {
		if (!CustomApplication.isOfflineGetMessage(this, false)) {
			try {
				// The geo URI centres on 0,0 and searches for the address query at zoom 19. Any
				// installed app that handles geo URIs may answer it.
				String uri = String.format(Locale.ENGLISH, 
						"geo:0,0?q=%s&z=19", 
						Util.mapQuery(job.getAddress1(), job.getAddress2(), job.getCity(), job.getState(),
								job.getCountry()));
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(uri));
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			} catch (ActivityNotFoundException e) {

				// Reached when no installed app handles the geo intent.
				AlertDialog myAlert = new AlertDialog.Builder(this).create();
				myAlert.setTitle("Error: program not found.");
				myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
				myAlert.setMessage("Please install google maps then try again");
				myAlert.show();
			}
		}
	}

	public void gotoAdditionalAddress(JobAdditionalAddress jobAdditionalAddress){
		if (!CustomApplication.isOfflineGetMessage(this, false)) {
			try {
				// Same as gotoMap, for one additional address. It uses the address's suburb where
				// gotoMap uses the job's city.
				String uri = String.format(Locale.ENGLISH, 
						"geo:0,0?q=%s&z=19", 
						Util.mapQuery(jobAdditionalAddress.getAddress1(), jobAdditionalAddress.getAddress2(),
								jobAdditionalAddress.getSuburb(), jobAdditionalAddress.getState(), jobAdditionalAddress.getCountry()));
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(uri));
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}catch (ActivityNotFoundException e) {

				AlertDialog myAlert = new AlertDialog.Builder(this).create();
				myAlert.setTitle("Error: program not found.");
				myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
				myAlert.setMessage("Please install google maps then try again");
				myAlert.show();
			}
		}
	}

	/**
	 * Opens the time log of this job.
	 */
	private void gotoTimeLog() {
		// field data into target intent
		Intent intent = new Intent(JobDetailActivity.this,
				JobTimeLogListActivity.class);
		// The job ID goes as a long extra.
		intent.putExtra("jobID", job.getJobID());

		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Opens the note list of this job.
	 */
	@Override
	public void gotoNotes() {
		// Sets refreshDetail so that coming back reloads the job from the server and shows new
		// note counts.
		refreshDetail=true;
		Log.w("gotoNotes","gotoNotes");
		Intent intent = new Intent(JobDetailActivity.this, JobNoteListActivity.class);
		// Unlike the other screens, the notes screen gets the job ID as a String.
		intent.putExtra("jobID", job.getJobID().toString());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Opens the photos of this job.
	 */
	public void gotoPhotos() {
		Intent intent = new Intent(JobDetailActivity.this,
				JobImagesViewActivity.class);
		intent.putExtra("jobID", job.getJobID());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	/**
	 * Opens the company signatures of this job.
	 */
	public void gotoCompanySignatures() {
		Intent intent = new Intent(JobDetailActivity.this,
				ViewCompanySignatureList.class);
		intent.putExtra("jobID", job.getJobID());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * Opens the company documents of this job, only when online.
	 */
	public void gotoCompanyDocuments() {
		// Company documents open only while online.
		if (CustomApplication.isOnline(this)) {
			Intent intent = new Intent(JobDetailActivity.this,
					ViewCompanyDocumentList.class);
			intent.putExtra("jobID", job.getJobID());
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		} else if (CustomApplication.isOfflineGetMessage(this, false)) {
		}
	}

	/**
	 * Opens the customer files of this job's client, only when online.
	 */
	public void gotoCustomerFiles() {
		ModelFactory modelFactories = ModelFactory.getInstance(com.zaltetia.activity.JobDetailActivity.this);
		// The client's files come from the cache. With none, an alert is shown instead of the
		// screen, online or not.
		clientFiles = modelFactories.getClientFiles(job.getClientID());
		int i = clientFiles.size();
		if(i!=0){
			if (CustomApplication.isOnline(JobDetailActivity.this)) {
				Intent intent = new Intent(JobDetailActivity.this,
						CustomeFilesViewActivity.class);
				intent.putExtra("jobID", job.getJobID());
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else if (CustomApplication.isOfflineGetMessage(JobDetailActivity.this, false)) {
			}
		}else{
			//popup for no data
			AlertDialog alertDialog = new AlertDialog.Builder(
					com.zaltetia.activity.JobDetailActivity.this).create();
			alertDialog.setTitle("");
			alertDialog.setMessage("You don't have any customer file");
			alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							return;
						}
					});
			alertDialog.show();
		}
	}


	/**
	 * Opens the status history of this job.
	 */
	public void gotoStatusHistory() {
		Intent intent = new Intent(JobDetailActivity.this,
				JobStatusHistoryList.class);
		intent.putExtra("jobID", job.getJobID());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * Opens the company forms of this job.
	 */
	public void gotoCompanyForm() {
		Intent intent = new Intent(JobDetailActivity.this, FormListActivity.class);
		intent.putExtra("jobID", job.getJobID());
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Opens the parts list
	 *
	 * @param forResultComplete
	 */
	public void gotoParts(boolean forResultComplete) {
		// With forResultComplete true the parts screen is started for a result, so returning to
		// this screen reruns the completion check in onActivityResult.
		refreshDetail=true;
		new partsHandler(forResultComplete).onClick(null);
	}

	/**
	 * Opens the parts list
	 */
	@Override
	public void gotoParts() {
		// Sets refreshDetail so that returning from parts reloads the job from the server.
		refreshDetail=true;
		new partsHandler().onClick(null);
	}

	@Override
	public void gotoDetails() {
	}

	/*****************************************************************************/
	/******************************* Options Menu *******************************/
	/*****************************************************************************/
	/**
	 * Menu build defaultOptions for job status, returns an actions menu.
	 *
	 * @param subMenu
	 */
	private void createJobStatusOptionsMenu(SubMenu subMenu) {
		// Adds only the moves valid from the current status: complete or hold from INPROGRESS or
		// STARTED, accept or reject from ASSIGN, start from ACCEPTED, continue from ONHOLD.
		if (job != null) {
			Staff currentStaff = ModelFactory.getInstance(this)
					.getStaffLoggedIn();
			SubMenu jobStatusMenu = subMenu.addSubMenu("Change Job Status");

			if (job.getJobStatusID().equals(JobStatusEnum.INPROGRESS.getValue())
					|| job.getJobStatusID().equals(
					JobStatusEnum.STARTED.getValue())) {
				MenuItem completedBtn = jobStatusMenu.add("Complete");
				completedBtn.setOnMenuItemClickListener(new completeListener());
				if (StaffUtil.hasPermission(currentStaff,
						PermissionsEnum.PERMISSION_HOLD_JOB.getValue())) {
					MenuItem onHoldBtn = jobStatusMenu.add("Put on hold");
					onHoldBtn
							.setOnMenuItemClickListener(new onHoldListener());
				}
			} else if (job.getJobStatusID().equals(
					JobStatusEnum.ASSIGN.getValue())) {
				MenuItem acceptBtn = jobStatusMenu.add("Accept");
				acceptBtn.setOnMenuItemClickListener(new acceptListener());
				if (StaffUtil.hasPermission(currentStaff,
						PermissionsEnum.PERMISSION_REJECT_JOB.getValue())) {
					MenuItem denyBtn = jobStatusMenu.add("Reject");
					denyBtn.setOnMenuItemClickListener(new denyListener());
				}
			} else if (job.getJobStatusID().equals(
					JobStatusEnum.ACCEPTED.getValue())) {
				MenuItem startBtn = jobStatusMenu.add("Start");
				startBtn.setOnMenuItemClickListener(new beginListener());
			} else if (job.getJobStatusID().equals(
					JobStatusEnum.ONHOLD.getValue())) {
				MenuItem continueBtn = jobStatusMenu.add("Continue Job");
				continueBtn.setOnMenuItemClickListener(new continueListener());
			}
		}
	}

	/**
	 * Method for creating options menu (Default)
	 *
	 * @param subMenu
	 */
	private void createDefaultActionsOptionsMenu(SubMenu subMenu) {
		if (job != null) {
			createJobStatusOptionsMenu(subMenu);

			Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

			MenuItem takePhotoBtn = subMenu.add("Take a Photo");
			MenuItem uploadPhotoBtn = subMenu.add("Upload a Photo");
			MenuItem takeSigBtn = subMenu.add("Take a signature");
			MenuItem createNoteBtn = subMenu.add("Create a note");
			MenuItem partsBtn = subMenu.add("Job Parts");
			MenuItem timeBtn = subMenu.add("Time Log");
			MenuItem rescheduleBtn = subMenu.add("Reschedule");
			if (!StaffUtil.hasPermission(currentStaff,
					PermissionsEnum.PERMISSION_ADD_TIME_LOG.getValue())) {
				timeBtn.setVisible(false);
			}
			// disable image menu options if media absent
			((CustomApplication) getApplication()).updateFilePath();
			// Photo and signature items are disabled without mounted media, and for jobs still in
			// ASSIGN.
			if (!CustomApplication.isMediaMounted()
					|| job.getJobStatusID().equals(JobStatusEnum.ASSIGN.getValue())) {
				takeSigBtn.setEnabled(false);
				takePhotoBtn.setEnabled(false);
				uploadPhotoBtn.setEnabled(false);
			}

			// Parts are disabled for completed, closed and not yet accepted jobs.
			if (job != null
					&& (job.getJobStatusID().equals(
					JobStatusEnum.COMPLETED.getValue())
					|| job.getJobStatusID().equals(
					JobStatusEnum.ASSIGN.getValue()) || job
					.getJobStatusID().equals(JobStatusEnum.CLOSED.getValue()))) {
				partsBtn.setEnabled(false);
			}

			
			// getItem returns the item that opens this submenu, shown in the action bar as ACTIONS
			// with the edit icon.
			MenuItem subMenu1Item = subMenu.getItem();
			subMenu1Item.setTitle("ACTIONS");
			subMenu1Item.setTitleCondensed("ACTIONS");
			subMenu1Item.setIcon(R.drawable.ic_menu_edit);
			subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

			// setup action for each button
			takeSigBtn.setOnMenuItemClickListener(new takeSignatureListener());
			takePhotoBtn
					.setOnMenuItemClickListener(new OnTakePhotoHandler());
			uploadPhotoBtn
					.setOnMenuItemClickListener(new onSelectPhotoHandler());
			createNoteBtn.setOnMenuItemClickListener(new createNoteListener());
			partsBtn.setOnMenuItemClickListener(new partsHandler());
			timeBtn.setOnMenuItemClickListener(new timelogHandler());
			rescheduleBtn.setOnMenuItemClickListener(new rescheduleHandler());

			// Permission checks hide the items rather than disabling them.
			if (!StaffUtil.hasPermission(currentStaff,
					PermissionsEnum.PERMISSION_VIEW_PART.getValue())) {
				partsBtn.setVisible(false);
			}
			if (!StaffUtil.hasPermission(currentStaff,
					PermissionsEnum.PERMISSION_TAKE_PHOTO.getValue())) {
				takePhotoBtn.setVisible(false);
			}
			if (!StaffUtil.hasPermission(currentStaff,
					PermissionsEnum.PERMISSION_TAKE_SIGNATURE.getValue())) {
				takeSigBtn.setVisible(false);
			}

			// Rescheduling is also hidden for completed jobs.
			if (!StaffUtil.hasPermission(currentStaff,
					PermissionsEnum.PERMISSION_RESCHEDULE_JOB.getValue())
					|| job.getJobStatusID().equals(JobStatusEnum.COMPLETED.getValue())) {
				rescheduleBtn.setVisible(false);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Kept for invalidateContextMenu on old platforms. onPrepareOptionsMenu builds the
		// contents.
		contextMenu = menu;

		onPrepareOptionsMenu(menu);

	
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Standard method override. Reshaped to clean boiler plating.
	 *
	 * @param menu
	 * @see Activity#onPrepareOptionsMenu(Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Clears first, because this runs on every menu invalidation and would otherwise add the
		// items again.
		menu.clear();

		// SubMenu back button
		// **********************************************
		SubMenu myMenu = menu.addSubMenu("Back");
		MenuItem myMenuItem = myMenu.getItem();
		myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
		myMenuItem.setTitleCondensed("Back");
		myMenuItem.setIcon(R.drawable.ic_menu_back);
		myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		// btnRefresh **********************************************
		MenuItem refreshBtn = menu.add("Refresh");
		refreshBtn.setOnMenuItemClickListener(new clickRefreshHandler());
		refreshBtn.setTitleCondensed("Refresh");

		refreshBtn.setIcon(R.drawable.ic_refresh);
		refreshBtn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		// SubMenu1 default menu options
		// **********************************************
		SubMenu subMenu1 = menu.addSubMenu("Actions");

		Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		// Invoice appears only for completed jobs and for staff allowed to generate invoices.
		if (job != null
				&& job.getJobStatusID().equals(
				JobStatusEnum.COMPLETED.getValue())
				&& StaffUtil.hasPermission(
				currentStaff,
				PermissionsEnum.PERMISSION_GENERATE_INVOICE
						.getValue())) {
			MenuItem completedBtn = subMenu1.add("Invoice");
			completedBtn.setOnMenuItemClickListener(new makeInvoiceListener(null));
			Log.w("Test", job.getJobID()+" "+job.getJobTitle()+" "+job.getIsWarranty());
			// Payment needs a job that is unpaid and not under warranty, and payment permission.
			// Without an invoice, the tap makes one first and then opens payment through
			// madeInvoiceListener; with one, it opens the payment options directly.
			if(!job.getIsWarranty() &&
					!job.getPaymentDone() &&
					StaffUtil.hasPermission(currentStaff, PermissionsEnum.PERMISSION_ACCEPT_PAYMENT.getValue()) ){
				
				MenuItem payBtn = subMenu1.add("Payment");
				Log.w("Payment", ""+!job.getIsInvoice()+" "+!job.getIsWarranty());
				payBtn.setOnMenuItemClickListener(!job.getIsInvoice() ? 
						new makeInvoiceListener(new madeInvoiceListener()) : new collectPayListener());
			}
		}

		createDefaultActionsOptionsMenu(subMenu1);

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Method for re-initiating update of options menu.
	 */
	@SuppressLint("NewApi")
	private void invalidateContextMenu() {
		// invalidateOptionsMenu exists from API 11. Older devices rebuild the menu by hand from
		// the saved menu.
		if (Build.VERSION.SDK_INT >= 11) {
			invalidateOptionsMenu();
		} else if (contextMenu != null) {
			contextMenu.clear();
			onCreateOptionsMenu(contextMenu);
		}
	}

	/*
	 * Asks who will set the rescheduled date. Offline only the office can.
	 */
	private void spawnRescheduleDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		// Offline the title and buttons leave out Myself, so only Office and Cancel are offered.
		if(CustomApplication.isOnline(this))alertBuilder.setTitle("Reschedule Job")
	.setMessage("Select who will set the rescheduled date for the job");
else 
	alertBuilder.setTitle("Reschedule Job")
	.setMessage("Select office to reschedule the job");

		if(CustomApplication.isOnline(this)) {
			alertBuilder.setPositiveButton("Office", new rescheduleDialogListener(
					rescheduleDialogListener.RESPONSE_OFFICE));
			alertBuilder.setNegativeButton("Myself", new rescheduleDialogListener(
					rescheduleDialogListener.RESPONSE_MYSELF));
			alertBuilder.setNeutralButton("Cancel", new rescheduleDialogListener(
					rescheduleDialogListener.RESPONSE_CANCEL));
		}else{
			alertBuilder.setPositiveButton("Office", new rescheduleDialogListener(
					rescheduleDialogListener.RESPONSE_OFFICE));
			alertBuilder.setNeutralButton("Cancel", new rescheduleDialogListener(
					rescheduleDialogListener.RESPONSE_CANCEL));
		}


		alertBuilder.show();		
	}
	
	/**
	 * Event handler after rescheduling is complete
	 */
	private void rescheduleComplete() {
		// Marks the job as rescheduled locally and leaves the screen. Offline this runs right
		// after the request object is built; online it runs after "Reschedule Job Successful".
		Toast.makeText(this, "Job Rescheduled.", Toast.LENGTH_SHORT).show();
		job.setJobStatusID(JobStatusEnum.RESCHEDULED.getValue());
		job.update();
		onBackPressed(); // go back to previous screen with status update
	}

	
	/*
	 * Configuration methods **********************************************
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Rebuilds the layout and restarts the loads with onCreateStd. The flags set in onCreate
		// keep their current values.
		super.onConfigurationChanged(newConfig);
		onCreateStd();
	}

	/**
	 * onActivityResult functionalities and controls jumps between activities.
	 *
	 * @param requestCode
	 * @param resultCode
	 * @see Activity#onActivityResult(int, int, Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// error dialog showing the stack trace of any failure below
		AlertDialog myAlert = new AlertDialog.Builder(this).create();
		// One alert and one stack trace buffer serve every failure below.
		myAlert.setTitle("Error!");
		myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);

		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		// check which activity has been executed
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) { // run
			// Camera
			// Activity
			// **********************************************
			try {
				// Ignore data extra

				// This activity is for taking photos only
				JobNote jn = this.insertJobNote(req, "Photo taken on " + 
						Util.formatDate(new Date()));

				// The camera wrote its image to req, which OnTakePhotoHandler set before launch.
				// insertJobNote stores a Photo row for it and builds the note that the upload or
				// the offline request carries.
				if (CustomApplication.isOnline(this)) {
					new CommSendImage(this, loggedStaff, new uploadedResponse(),
							jn, job, "", "1").exec().makeStandardProgressBox(
									"Sending Image...");
				} else {
					// Offline the toast names the file by req's last path segment, such as
					// camera_<timestamp>.jpeg.
					new OfflineInsertJobImage(this, loggedStaff, jn, job, "", "1");
					Toast.makeText(
							this,
							String.format("Saved Photo %s!", 
									req.getPathSegments().get(req.getPathSegments().size() - 1)),
									Toast.LENGTH_SHORT).show();
					updateListView();
				}
			} catch (Exception e) {
				e.printStackTrace(pw);
				myAlert.setMessage(sw.toString());
				myAlert.show();
			}
		} else if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {

			// This activity is for uploading photos only
			String[] all_path = data.getStringArrayExtra("all_path");
			// The multiple-pick screen returns the chosen file paths in "all_path". Each file is
			// copied into the app folder and uploaded on its own.
			for (int i = 0; i < all_path.length; i++) {
				try {
					req = null;

					// Names are photo_ plus the timestamp plus the loop index, so files picked at
					// the same timestamp still get distinct names, such as photo_<timestamp>0.jpeg
					// and photo_<timestamp>1.jpeg.
					req = Uri
							.fromFile(new File(
									((CustomApplication) getApplication())
											.getAppFilePath()
											+ "/photo_"
											+ Util.getCurrentTimestamp() + i
											+ ".jpeg"));
					Log.e("Timestamp: ", Util.getCurrentTimestamp());
					Util.copy(this, Uri.fromFile(new File(all_path[i])), req);

					// The subject gets an underscore and the index, so each picked photo gets a
					// distinct note subject.
					JobNote jn = this.insertJobNote(req, 
							"Photo uploaded on " + Util.formatDate(new Date())
									+ "_" + i);

					if (CustomApplication.isOnline(this)) {
						new CommSendImage(this, loggedStaff,
								new uploadedResponse(), jn, job, "", "1")
						.exec().makeStandardProgressBox(
								"Sending Image...");
					} else {
						new OfflineInsertJobImage(this, loggedStaff, jn, job,
								"", "1");
						Toast.makeText(
								this,
								String.format(
										"Saved Photo %s!",
										req.getPathSegments().get(
												req.getPathSegments().size() - 1)),
												Toast.LENGTH_SHORT).show();
						updateListView();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace(pw);
					// A failure stops only the current file. The loop goes on with the next path.
					myAlert.setMessage("NotFound: \n" + req.getPath() + "\n" + sw.toString());
					myAlert.show();
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace(pw);
					myAlert.setMessage("IO: " + "\n" + req.getPath() + "\n" + sw.toString());
					myAlert.show();
				} catch (Exception e) {
					e.printStackTrace(pw);
					myAlert.setMessage(sw.toString());
					myAlert.show();
				}
			}

		} else if (requestCode == SIGNATURE_EVENT && resultCode == RESULT_OK) {
		
	
			Log.w("afterSignatureComplete",afterSignatureComplete+"");
			// The signature screen reports success in the "result" extra. Only a successful
			// signature taken during completion continues to submit.
			if (data.getExtras().getBoolean("result")) {
				if(afterSignatureComplete){
				Log.w("onActivityResult","onActivityResult");
				completeListener completeObject = new completeListener();
				completeObject.submit();
				}		
			}
			Log.w("afterSignatureComplete 2222",afterSignatureComplete+"");

			  // Cleared after each RESULT_OK return from the signature screen, whether or not a
			  // signature was taken.
			  if (afterSignatureComplete) {
				  afterSignatureComplete=false;
			  }

		} else if (requestCode == ADDPART_EVENT) {
			// Returning from parts, with any result code, reruns the completion check, which now
			// sees any parts that were added.
			completeListener completeObject = new completeListener();
			completeObject.onClick(null);
		} else if (requestCode == JOB_SIGNATURE_EVENT && resultCode == RESULT_OK) {
			// Ignore data extra
			Long jobStatusID = data.getExtras().getLong(
					"signatureJobStatusID");
			Log.w("jobStatusID Signature :\t", jobStatusID + "");

			// A rescheduled status opens the reschedule choice instead of a direct update. A
			// decline sets flagReject first, so updateJobStatus does not leave the screen at once.
			if (jobStatusID != JobStatusEnum.RESCHEDULED.getValue()) {
				if (jobStatusID == JobStatusEnum.DECLINED.getValue()) {
					flagReject = true;
				}
				updateJobStatus(jobStatusID);
			} else {
				spawnRescheduleDialog();
			}

			// This is -1 when the signature screen sent no image ID, and then the link step below
			// does nothing.
			jobImageID = data.getLongExtra("jobImageID", -1);
			Log.w("jobImageID", jobImageID + "");
			insertJobImageJobCompanySignature();

		} else if (requestCode == FORM_EVENT) {
			// Ignore data extra
			openForm = false;
			// openForm is reset for any result so that a later form can open. Only RESULT_OK
			// carries on with the status change.
			if (resultCode == RESULT_OK) {
				Long jobStatusID2 = data.getExtras().getLong(
						"signatureJobStatusID", -1);
				Log.w("jobStatusID Signature :\t", jobStatusID2 + "");

				// After a form, a required company signature for the same status comes next;
				// otherwise the status is sent. Example: a STARTED form with a STARTED signature
				// defined opens the signature screen with image type "12".
				if (getCompanyJobSignatureByJobStatus(jobStatusID2)
						.longValue() != -1) {
					String imageType2 = getImageTypeIDByJobStatusID(jobStatusID2);
					takeJobSignature(imageType2, jobStatusID2);
				} else {
					updateJobStatus(jobStatusID2);
				}
			}
		}

		// reset indexes
		job.resetPhotos();
	}

	/**
	 * Creates a job note for the image and stores a photo record for it.
 	 *
	 * @param req  - Input uri
	 * @param subject - Direct text
	 * @return JobNote
	 */
	private JobNote insertJobNote(Uri req, String subject) {
		// next job note ID
		JobNoteDao jnDao = ModelFactory.getInstance(this).getDaoSession()
				.getJobNoteDao();
		// The next ID is the highest stored note ID plus one, or 1 for an empty table. Example: a
		// highest ID of 41 gives 42.
		List<JobNote> jns = jnDao.queryBuilder()
				.orderDesc(JobNoteDao.Properties.JobNoteID).limit(1).list();
		long nextID = 1;
		nextID = jns.size() > 0 ? jns.get(0).getJobNoteID() + 1 : nextID;

		Long companyID = ModelFactory.getInstance(this).getStaffLoggedIn()
				.getCompanyID();
		Date date = new Date();
		// The note is built but not stored here. It is handed to the upload or the offline
		// request.
		JobNote jn = new JobNote(nextID, job.getJobID(), companyID, 
				req.getPath(), subject, date, true, false);

		// insert photo record with the next photo ID
		PhotoDao pDao = ModelFactory.getInstance(this).getDaoSession()
				.getPhotoDao();
		long nextPID = 1;
		// The Photo row gets the same max-plus-one ID rule and is inserted at once.
		List<Photo> jps = pDao.queryBuilder()
				.orderDesc(PhotoDao.Properties.Id).limit(1).list();
		nextPID = jps.size() > 0 ? jps.get(0).getId() + 1 : nextPID;
		Photo np = new Photo(nextPID, job.getJobID(), req.getPath(), date);
		pDao.insert(np);

		return jn;
	}


	
	
	

	private List<ClientFiles> clientFiles;
	private List<CompanyJobSignature> companyJobSignatures;

	/**
	 * Handler for catching resume events for this activity. Resumes are usually
	 * a result for background loading or completion of a configuration change.
	 *
	 * @see Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.w("onResume","onResume");
		// Forces a reload on every resume, so changes made on sub-screens show when the user comes
		// back.
		loadJobDetails(true);
		invalidateContextMenu();
		updateListView();
	}

	private void updateListView() {
		// Skipped until init has found the list. A new adapter is created each time.
		if(listView != null) {
			adapter = new JobDetailAdapter(JobDetailActivity.this,
					R.layout.job_detail_item, getJobDetailList());
			listView.setAdapter(adapter);
			listView.postInvalidate();
		}
	}

	/**
	 * Job details is constructed by a variable number of rows.
	 * When some of the features are disabled, the number of row returned is fewer than the general 
	 * count.
	 * @return
	 */
	private JobDetailRow[] getJobDetailList() {
		// Without a job the list is empty.
		if (job == null) {
			return new JobDetailRow[0];
		}

		// grab a little bit of background information
		Staff currentStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

		boolean timeLogPermission = StaffUtil.hasPermission(currentStaff,
				PermissionsEnum.PERMISSION_ADD_TIME_LOG.getValue());
		boolean viewPartsPermission = StaffUtil.hasPermission(currentStaff,
				PermissionsEnum.PERMISSION_VIEW_PART.getValue());
		boolean hasCompanySignatures = false;
		// A null signature count counts as no signatures.
		if (job.getCompanySignatureCount() != null) {
			if (job.getCompanySignatureCount() >0) {
				hasCompanySignatures = true;
			} else {
				hasCompanySignatures = false;
			}
		}
		boolean hasCompanyDocuments = false;
		if (StaffUtil.hasPermission(currentStaff,
				PermissionsEnum.PERMISSION_GENERATE_JOB_DOC.getValue())) {
			// The documents row needs the permission, a loaded company and at least one document
			// class.
			if (job.getCompany() != null) {
				if (job.getCompany().getDocumentClasses().size() > 0) {
					hasCompanyDocuments = true;
				} else {
					hasCompanyDocuments = false;
				}
			}
		}
		boolean hasJobAdditionalField1 = false;
		// An additional field is shown when its label text is present, whatever its value.
		if (job.getJobAdditionalFieldText1() != null) {
			hasJobAdditionalField1 = true;
		}
		boolean hasJobAdditionalField2 = false;
		if (job.getJobAdditionalFieldText2() != null) {
			hasJobAdditionalField2 = true;
		}
		boolean hasJobAdditionalField3 = false;
		if (job.getJobAdditionalFieldText3() != null) {
			hasJobAdditionalField3 = true;
		}
		boolean hasCompanyForm = false;
		if (job.getCompanyFormCount() != null) {
			if (job.getCompanyFormCount().intValue() > 0) {
				hasCompanyForm = true;
			}
		}
		int rowCount ;

		if (CustomApplication.isOnline(this)) {

			// The base of 22 rows is made of two groups. The first is the twelve customer, date
			// and location rows, counting exactly one contact number. The second is TIME LOG,
			// PARTS, NOTES, COMPANY SIGNATURES, COMPANY DOCUMENTS, STATUS HISTORY, PHOTOS,
			// PRIORITY, REGO NO and DESCRIPTION. Each additional address adds four rows: ADDRESS,
			// SUBURB, STATE and VIEW ON MAP. Example: 2 addresses give 22 + 8 = 30. The online
			// branch reads jobAdditionalAddresses from the cache when it has not been loaded yet.
			if (jobAdditionalAddresses == null) {
				jobAdditionalAddresses = ModelFactory.getInstance(JobDetailActivity.this).getjobAdditionalAddresses(jobID);
			}
			rowCount = 14 + 8+jobAdditionalAddresses.size() * 4;

		}else{
			// Offline the list is always read again from the cache before counting.
			jobAdditionalAddresses = ModelFactory.getInstance(JobDetailActivity.this).getjobAdditionalAddresses(jobID);

			if(jobAdditionalAddresses.size() != 0){
				rowCount = 14 + 8+jobAdditionalAddresses.size() * 4;

			}else{
				rowCount = 14 + 8;

			}
		}

		Log.w("RowCount",rowCount+"");
		int currentRow = 0;

		// Each hidden row lowers the count and each present optional row raises it, so the array
		// length follows the rows written below.
		if (!timeLogPermission)
			rowCount--;
		if (!viewPartsPermission)
			rowCount--;
		if (!hasCompanySignatures)
			rowCount--;
		if (!hasCompanyDocuments)
			rowCount--;
		if (hasJobAdditionalField1)
			rowCount++;
		if (hasJobAdditionalField2)
			rowCount++;
		if (hasJobAdditionalField3)
			rowCount++;
		if (hasCompanyForm)
			rowCount++;

		String[] numbers = null;

		// Contact numbers are stored joined by "|". Example: "A|B" splits into two rows and adds
		// one to the count. A null value removes the one counted row, while an empty string still
		// splits into one empty row.
		if (job.getContactNumber() != null)
			numbers = job.getContactNumber().split("\\|");

		if (numbers != null && numbers.length > 0)
			rowCount += numbers.length - 1;
		else
			rowCount--;

		// the details array
		JobDetailRow[] details = new JobDetailRow[rowCount];

		// row 1
		JobDetailRow row = new JobDetailRow();
		row.title = "JOB ID";
		row.content = job.getJobID().toString();
		row.header = job.getJobTitle().toUpperCase();
		row.ID = "TITLE";
		details[currentRow] = row;

		// row 1
		JobDetailRow row1 = new JobDetailRow();
		row1.title = "CURRENT STATUS";
		if (job.getJobStatus() == null) {
			row1.content = "?";
		} else {
			row1.content = job.getJobStatus().getJobStatusName();
		}
		row1.header = "STATUS";
		row1.ID = "STATUS";
		details[++currentRow] = row1;

		// row 2
		JobDetailRow row2 = new JobDetailRow();
		row2.title = "COMPANY NAME";
		row2.content = job.getClient() != null ? job.getClient()
				.getClientName() : "?";
		row2.ID = "CUSTOMER";
		row2.header = "CUSTOMER";
		details[++currentRow] = row2;

		JobDetailRow row3 = new JobDetailRow();
		row3.title = "CONTACT PERSON";
		row3.content = job.getContactName();
		row3.ID = "CUSTOMER";
		details[++currentRow] = row3;

		// row
		// list numbers
		JobDetailRow jdRow4;
		if (numbers != null) {
			for (int i = 0; i < numbers.length; i++) {
				jdRow4 = new JobDetailRow();
				jdRow4.title = "CONTACT NUMBER";
				jdRow4.content = numbers[i];
				jdRow4.icon = "2130837697";
				jdRow4.ID = "CUSTOMER";
				details[++currentRow] = jdRow4;
			}
		}

		// List client files
		String clientFileSize;
		// The customer file count comes from the cache, which the client files load in onCreateStd
		// fills.
		clientFiles = ModelFactory.getInstance(this).getClientFiles(job.getClientID());
		if(clientFiles != null){
			clientFileSize = Integer.toString(clientFiles.size());
		}else{
			clientFileSize = Integer.toString(0);
		}

		jdRow4 = new JobDetailRow();
		jdRow4.title = "CUSTOMER FILES";
		jdRow4.content = clientFileSize;
		jdRow4.ID = "CUSTOMER";
		details[++currentRow] = jdRow4;

		// row
		JobDetailRow row5 = new JobDetailRow();
		row5.title = "DATE";
		row5.content = Util.formatDate(job.getBookedDate());
		row5.header = "DATE TIME";
		row5.ID = "DATE TIME";
		details[++currentRow] = row5;

		// row
		JobDetailRow row6 = new JobDetailRow();
		row6.title = "TIME";
		row6.content = Util.formatTime(job.getBookedDate());
		row6.ID = "DATE TIME";
		details[++currentRow] = row6;

		// row
		JobDetailRow row7 = new JobDetailRow();
		row7.title = "ADDRESS";
		row7.content = job.getAddress1();
		row7.header = "LOCATION";
		row7.ID = "LOCATION";
		details[++currentRow] = row7;

		// row
		JobDetailRow row8 = new JobDetailRow();
		row8.title = "SUBURB";
		row8.content = job.getSuburb();
		row8.ID = "LOCATION";
		details[++currentRow] = row8;

		// row
		JobDetailRow row9 = new JobDetailRow();
		row9.title = "STATE";
		row9.content = job.getState();
		row9.ID = "LOCATION";
		details[++currentRow] = row9;

		// row
		JobDetailRow row10 = new JobDetailRow();
		row10.content = "VIEW ON MAP";
		row10.ID = "LOCATION";
		details[++currentRow] = row10;

		// JobCharges
		if (timeLogPermission) {
			JobChargeDao jobChargeDao = ModelFactory.getInstance(this)
					.getDaoSession().getJobChargeDao();
			// The time log row shows how many charges the job has.
			int size = jobChargeDao._queryJob_Charges(jobID).size();

			JobDetailRow row11 = new JobDetailRow();
			row11.title = "TIME LOG";
			row11.content = size + "";
			row11.header = "LOG BOOK";
			row11.ID = "LOG BOOK";
			details[++currentRow] = row11;
		}

		//
		if (viewPartsPermission) {
			JobDetailRow row11 = new JobDetailRow();
			row11.title = ROW_TITLE_PARTS;
			// The job's own part count is used when present. When it is null, the local JobPart
			// rows are counted.
			if (job.getJobPartCount() != null) {
				row11.content = job.getJobPartCount().toString();
			} else {
				row11.content = getPartCount() != null ? 
						getPartCount().toString() : "0";
			}
			row11.ID = "LOG BOOK";
			details[++currentRow] = row11;
		}

		//
		JobDetailRow row11 = new JobDetailRow();
		row11.title = ROW_TITLE_NOTES;
		row11.content = job.getJobNoteCount() != null 
				? job.getJobNoteCount().toString() : "0";
		row11.ID = "LOG BOOK";
		details[++currentRow] = row11;
		// The unread badge is hidden first and shown only when the unread count is positive.
		TextView noteUnreadBadge = (TextView) findViewById(R.id.notesUnreadCount);
		noteUnreadBadge.setVisibility(View.INVISIBLE);
		if (job.getJobNoteCount() != null) {
			int noteUnreadCount;
			List<JobNote> list = ModelFactory.getInstance(this)
					.getDaoSession().getJobNoteDao()._queryJob_Notes(job.getJobID());

			Log.w("UnreadList", list.size()+"");
			int i = 0;
			// Received notes are counted so that they can be left out of the unread count.
			for (JobNote jobNote : list) {
				if (jobNote.getIsReceived() == true) {
					i++;
				}
			}

			if(job.getJobNoteUnreadCount() != null){
				// Unread is the smaller of the non-received notes and the job's unread count.
				// Example: 10 notes with 4 received gives 6, and with an unread count of 3 the
				// badge shows 3.
				noteUnreadCount = job.getJobNoteCount() - i <= job.getJobNoteUnreadCount()?job.getJobNoteCount() 
						- i : job.getJobNoteUnreadCount() ;

						if (noteUnreadCount > 0) {
							Log.w("noteUnreadBadge", noteUnreadCount+"");

							noteUnreadBadge.setText(Integer
									.toString(noteUnreadCount));
							noteUnreadBadge.setVisibility(View.VISIBLE);

						}
			}

		}

		//
		if (hasCompanySignatures) {
			JobDetailRow row12 = new JobDetailRow();
			row12.title = ROW_TITLE_COMPANY_SIGNATURES;
			CompanyJobSignatureDao companyJobSignatureDao = ModelFactory.getInstance(JobDetailActivity.this).getDaoSession().getCompanyJobSignatureDao();
			List<CompanyJobSignature> checkList = companyJobSignatureDao._queryJob_CompanyJobSignatures(job.getJobID());
			// The denominator is the larger of the job's signature count and the number of stored
			// signature rows. Example: a count of 3 and two rows, one of them taken, shows "1/3".
			int maxSignatures = job.getCompanySignatureCount() >= checkList.size() ? job.getCompanySignatureCount() : checkList.size()  ;
			int companySignaturesTaken = 0;
			for(CompanyJobSignature c : checkList){
				if(c.getIsSignatureTaken() == true){
					companySignaturesTaken++;
				}
			}
			row12.content = companySignaturesTaken+"" + "/" + maxSignatures+"";
			row12.ID = "LOG BOOK";
			details[++currentRow] = row12;


		}
		//
		if (hasCompanyDocuments) {
			JobDetailRow row12 = new JobDetailRow();
			row12.title = ROW_TITLE_COMPANY_DOCUMENTS;
			int maxDocuments = job.getCompany().getDocumentClasses().size();
			// Shows taken documents over available document classes, for example "2/5".
			int companyDocumentsTaken =  job.getDocumentInstances().size();
			row12.content = companyDocumentsTaken + "" + 
					"/" + maxDocuments + "";
			row12.ID = "LOG BOOK";
			details[++currentRow] = row12;
		}
		//
		if (hasCompanyForm) {
			JobDetailRow row12 = new JobDetailRow();
			row12.title = ROW_TITLE_COMPANY_FORMS;
			row12.content = job.getCompanyFormCount().toString();
			row12.ID = "LOG BOOK";
			details[++currentRow] = row12;
		}

		// StatusHistory
		JobDetailRow row12 = new JobDetailRow();
		row12.title = ROW_TITLE_STATUS_HISTORY;
		JobStatusRecordDao targetDao = ModelFactory.getInstance(this).getDaoSession().getJobStatusRecordDao();
		QueryBuilder<JobStatusRecord> jp = targetDao.queryBuilder();
		// Counts the status records stored locally, which grow with every status change made on
		// this screen.
		jp.where(JobStatusRecordDao.Properties.JobID.eq(job.getJobID()));
		row12.content = "" + jp.list().size();
		row12.ID = "LOG BOOK";
		details[++currentRow] = row12;

		// JobImageIDs
		JobDetailRow row13 = new JobDetailRow();
		row13.title = ROW_TITLE_PHOTOS;
		// A null photo list shows an empty count rather than 0.
		if (job.getPhotos() == null) {
			row13.content = "";
		} else {
			row13.content = ""+job.getPhotos().size();
		}
		row13.ID = "LOG BOOK";
		details[++currentRow] = row13;

		// row
		row13 = new JobDetailRow();
		row13.title = "PRIORITY";
		if (job.getJobPriority() == null) {
			row13.content = "?";
		} else {
			row13.content = job.getJobPriority().getJobPriorityName();
		}
		row13.header = "DETAILS";
		row13.ID = "DETAILS";
		details[++currentRow] = row13;

		// row
		JobDetailRow row14 = new JobDetailRow();
		row14.title = "REGO NO";
		row14.content = job.getJobRegoNumber();
		row14.ID = "DETAILS";
		details[++currentRow] = row14;

		// row
		JobDetailRow row15 = new JobDetailRow();
		row15.title = "DESCRIPTION";
		row15.content = job.getJobDescription();
		row15.ID = "DETAILS";
		details[++currentRow] = row15;

		/*
		 * Additional fields come after the details; only the first one
		 * present carries the header.
		 */
		boolean find_header = true;
		// Only the first present field gets the ADDITIONAL FIELD header. Example: with only fields
		// 2 and 3 set, field 2 carries it.
		if (hasJobAdditionalField1) {
			JobDetailRow row16 = new JobDetailRow();
			row16.title = job.getJobAdditionalFieldText1();
			row16.content = job.getJobAdditionalFieldValue1();
			if (find_header) {
				row16.header = "ADDITIONAL FIELD";
				find_header = false;
			}
			row16.ID = "ADDITIONAL FIELD";
			details[++currentRow] = row16;
		}
		if (hasJobAdditionalField2) {
			JobDetailRow row16 = new JobDetailRow();
			row16.title = job.getJobAdditionalFieldText2();
			row16.content = job.getJobAdditionalFieldValue2();
			if (find_header) {
				row16.header = "ADDITIONAL FIELD";
				find_header = false;
			}
			row16.ID = "ADDITIONAL FIELD";
			details[++currentRow] = row16;
		}
		if (hasJobAdditionalField3) {
			JobDetailRow row16 = new JobDetailRow();
			row16.title = job.getJobAdditionalFieldText3();
			row16.content = job.getJobAdditionalFieldValue3();
			if (find_header) {
				row16.header = "ADDITIONAL FIELD";  
				find_header = false;
			}
			row16.ID = "ADDITIONAL FIELD";
			details[++currentRow] = row16;
		}


		// Address rows are written when the job has additional addresses. Each address
		// writes four rows that all use the address ID as their row ID, which is what onItemClick
		// matches against.
		if(!jobAdditionalAddresses.isEmpty()){

			// The list is read again from the cache before its rows are written.
			jobAdditionalAddresses = ModelFactory.getInstance(JobDetailActivity.this).getjobAdditionalAddresses(jobID);

			for(int i =0; i<jobAdditionalAddresses.size(); i++){
				System.out.println("kaccc"+i);

				JobDetailRow row16 = new JobDetailRow();
				row16.title = "ADDRESS";
				row16.content = jobAdditionalAddresses.get(i).getAddress1();
				row16.header = jobAdditionalAddresses.get(i).getAddressLabel();

				row16.ID = jobAdditionalAddresses.get(i).getID().toString();
				details[++currentRow] = row16;

				JobDetailRow row17 = new JobDetailRow();
				row17.title = "SUBURB";
				row17.content = jobAdditionalAddresses .get(i).getSuburb();
				row17.ID = jobAdditionalAddresses.get(i).getID().toString();
				details[++currentRow] = row17;


				JobDetailRow row18 = new JobDetailRow();
				row18.title = "STATE";
				row18.content = jobAdditionalAddresses.get(i).getState();
				row18.ID = jobAdditionalAddresses.get(i).getID().toString();
				details[++currentRow] = row18;

				row13 = new JobDetailRow();
				row13.content = "VIEW ON MAP";
				row13.ID = jobAdditionalAddresses.get(i).getID().toString();
				details[++currentRow] = row13;

			}
		}
		return details;
	}

	/**
	 * Method for getting the part count for current job
	 *
	 * @return
	 */
	private Long getPartCount() {
		// Counts the job's local JobPart rows without loading them.
		QueryBuilder<JobPart> jp = ModelFactory.getInstance(this).getDaoSession().getJobPartDao().queryBuilder();
		jp.where(JobPartDao.Properties.JobID.eq(job.getJobID()));
		return jp.count();
	}

	private long companySignatureID;

	/**
	 * Returns the job status of the first company signature row whose status matches, or -1 when
	 * none does. A match also stores its companySignatureID, which the link step after the
	 * signature screen uses.
	 */
	private Long getCompanyJobSignatureByJobStatus(Long jobStatus) {
		Long jobStatusID;
		CompanyJobSignatureDao cjsDao = ModelFactory.getInstance(JobDetailActivity.this).getDaoSession().getCompanyJobSignatureDao();
		companyJobSignatures = cjsDao._queryJob_CompanyJobSignatures(job.getJobID());
		Log.w("JobStatus", jobStatus + " companyJobSignatures size "+companyJobSignatures.size());
		for (int i =0; i<companyJobSignatures.size(); i++) {
			CompanyJobSignature c = companyJobSignatures.get(i);

			Log.w("CompanyJobSignature c", c.getJobStatusID()+"");
			if(jobStatus ==  c.getJobStatusID()){
				companySignatureID = c.getCompanySignatureID();
				jobStatusID = c.getJobStatusID();
				return  jobStatusID;

			}

		}
		jobStatusID = -1L;
		Log.w("JobStatus", jobStatusID+"");
		return  jobStatusID;
	}

	private void takeJobSignature(String ImageTypeID, Long signatureJobStatusID) {
		Log.w("ImageType", ImageTypeID);
		Log.w("signatureJobStatusID", signatureJobStatusID+"");
		Intent intent = new Intent(JobDetailActivity.this, SignatureActivity.class);
		intent.putExtra("jobID", job.getJobID());
		// The image type string must parse as a number. It and the status are kept in fields so
		// insertJobImageJobCompanySignature can read them once the result returns.
		imageTypeID = Long.parseLong(ImageTypeID);
		intent.putExtra("ImageTypeID", Long.parseLong(ImageTypeID));
		jobStatusID = signatureJobStatusID ;
		intent.putExtra("signatureJobStatusID", 
				signatureJobStatusID);
		startActivityForResult(intent, JOB_SIGNATURE_EVENT);
		overridePendingTransition(R.anim.push_left_in, 
				R.anim.push_left_out);
	}

	private void insertJobImageJobCompanySignature(){
		Log.w("insertJobImageJobCompanySignature", 
				companySignatureID+" "+jobStatusID+" "+imageTypeID+" "+jobImageID);

		// Runs only when all four IDs are known. A missing image ID arrives as -1.
		if(companySignatureID != -1 && jobStatusID != -1 && imageTypeID != -1 && jobImageID != -1){
			Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();

			if (CustomApplication.isOnline(this)) {
				// The responder is built with false, so its reply does not run this method again.
				new CommSendInsertJobImageJobCompanySignature(JobDetailActivity.this, loggedStaff, 
						new insertJobImageJobCompanySignatureResponse(false), 
						jobImageID, 
						companySignatureID, 
						jobStatusID, 
						job.getJobID()).exec();
			}else{
				new OfflineInsertJobImageJobCompanySignature(JobDetailActivity.this, loggedStaff, 
						jobImageID, 
						companySignatureID,
						jobStatusID,
						job.getJobID());
			}

			CompanyJobSignatureDao companyJobSignatureDao = ModelFactory.getInstance(JobDetailActivity.this).getDaoSession().getCompanyJobSignatureDao();
			// Marks the matching signature rows as taken, which raises the taken count in the
			// COMPANY SIGNATURES row.
			List<CompanyJobSignature> checkList = job.getCompanyJobSignatures();
			for(CompanyJobSignature companyJobSignature : checkList){
				if(companyJobSignature.getJobStatusID() == jobStatusID){
					companyJobSignature.setIsSignatureTaken(true);
					companyJobSignatureDao.insertOrReplace(companyJobSignature);
				}
			}
		}

	}


	private void isFormForJobStatus(Long jobStatusID, boolean flag) {
		// Acts only for jobs with company forms. With flag true the forms are reloaded from the
		// server, and "Load Job Company Form" calls back here with the flag false. With flag
		// false, the form for the status opens if it is unsubmitted and no form is open.
		int checkForm = job.getCompanyFormCount() !=null ? job.getCompanyFormCount().intValue() : 0;
		if(checkForm > 0){
			Log.w("isFormForJobStatus", jobStatusID+" "+flag);
			Log.w("Company form count", job.getCompanyFormCount()+"");
			if(flag){
				// grab a little bit of background information
				ModelFactory modelFactory = ModelFactory.getInstance();
				Staff loggedStaff = modelFactory.getStaffLoggedIn();
				new CommLoadJobCompanyForm(JobDetailActivity.this, loggedStaff, 
						new loadJobDetailResponse(), job).exec().makeStandardProgressBox();
			}else{
				JobCompanyForm jobCompanyForm = getFormByJobStatus(jobStatusID);
				if(!openForm && jobCompanyForm != null && !jobCompanyForm.getFormIsSubmitted()){
					Intent intent = new Intent(JobDetailActivity.this, FormFieldActivity.class);
					intent.putExtra("jobCompanyFormID", jobCompanyForm.getID());
					intent.putExtra("signatureJobStatusID", jobStatusID);
					startActivityForResult(intent, FORM_EVENT);
					// Set after launch and reset in the FORM_EVENT result, so only one form screen
					// is open at a time.
					openForm = true;
					overridePendingTransition(R.anim.push_left_in, 
							R.anim.push_left_out);
				}
			}
		}

	}
	
	private JobCompanyForm getFormByJobStatus(Long jobStatusID){
		return ModelFactory.getInstance(this).getJobCompanyFormByJobIDAndJobStatusID(
				job.getJobID(), jobStatusID);
	}

	private boolean isHasFormByJobStatus(Long jobStatusID){
		JobCompanyForm jobCompanyForm = getFormByJobStatus(jobStatusID);
		// True when the job has an unsubmitted form for the status, which makes that form the
		// first step of the status change.
		return jobCompanyForm != null && !jobCompanyForm.getFormIsSubmitted(); 
	}


	/**
	 * Maps a status to the fixed image type string that the status listeners also pass. Any other
	 * status gives an empty string.
	 */
	private String getImageTypeIDByJobStatusID(Long jobStatusID) {
		if (jobStatusID == JobStatusEnum.ACCEPTED.getValue()) { // Accepted
			return "16";
		} else if (jobStatusID == JobStatusEnum.STARTED.getValue()) { // Started
			return "12";
		} else if (jobStatusID == JobStatusEnum.ONHOLD.getValue()) { // On Hold
			return "14";
		} else if (jobStatusID == JobStatusEnum.INPROGRESS.getValue()) { // In Progress
			return "15";
		} else if (jobStatusID == JobStatusEnum.COMPLETED.getValue()) { // Completed
			return "13";
		} else if (jobStatusID == JobStatusEnum.RESCHEDULED.getValue()) { // RESCHEDULED
			return "18";
		} else if (jobStatusID == JobStatusEnum.DECLINED.getValue()) { // DECLINED
			return "17";
		}
		return "";
	}


	// ****************************************************************************/
	// ********************* Click Handlers / Listeners ***************************/
	// ****************************************************************************/


	@Override
	public void onRefreshForOffline() {
		// Called through OfflineService. Sets every reload flag and runs onResume, which fetches
		// the job from the server again when online.
		refreshDetail=true;
		refreshSignature=true;
		flagForm =true;
		onResume();

	}

	/**
	 * Requests notes with "false" and with "true", then sent notes, parts and status history for
	 * the cached job.
	 */
	public void LoadPartsandNotes() {
		if (CustomApplication.isOnline(this)) {
			Staff currentStaff = ModelFactory.getInstance(JobDetailActivity.this).getStaffLoggedIn();
			// Load notes, parts and status history
			new CommLoadJobNoteList(JobDetailActivity.this, currentStaff,
					new loadJobDetailResponse(), job, "false").exec();
			new CommLoadSentJobNote(JobDetailActivity.this, currentStaff,
					new loadJobDetailResponse(), job).exec();
			new CommLoadJobNoteList(JobDetailActivity.this, currentStaff,
					new loadJobDetailResponse(), job, "true").exec()
					.makeStandardProgressBox("Loading Notes...");
			new CommLoadJobPartList(JobDetailActivity.this, currentStaff,
					new loadJobDetailResponse(), job).exec()
					.makeStandardProgressBox("Loading Parts...");
			new CommLoadJobStatusHistory(JobDetailActivity.this, currentStaff,
					new loadJobDetailResponse(), job).exec()
					.makeStandardProgressBox();

		}

	}

	/**
	 * Responder shared by most loads on this screen. It tells them apart by the event string.
	 */
	private class loadJobDetailResponse implements
	ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(final String event, final Object response) {

			if (event.equals("Job Detail Loaded")) {
				// A decline made through the job signature screen leaves the screen once details
				// reload.
				if (flagReject
						&& job.getJobStatusID().equals(
						JobStatusEnum.DECLINED.getValue())) {
					onBackPressed();
				}
				Long jobIDLong = getIntent().getLongExtra(
						"jobID", 0);
				Context context = JobDetailActivity.this;

				ModelFactory modelFactory = ModelFactory.getInstance();
				// Reads the job from the cache again after the load.
				job = modelFactory.getJobByID(jobIDLong);
				Staff loggedStaff = modelFactory.getStaffLoggedIn();

				// CompanySignature
				refreshSignature =false;
				// This same responder receives the "Company Job Signature Loaded" event of the
				// signature load.
				new CommLoadCompanyJobSignature(
						context, 
						loggedStaff, 
						this, 
						job, 
						jobIDLong).exec().makeStandardProgressBox(
								"Loading Signature...");




				// Load form
				int checkForm = job.getCompanyFormCount() !=null ? job.getCompanyFormCount().intValue() : 0;
				// With company forms present and flagForm still set, the forms are fetched once
				// and the screen is built after "Load Job Company Form". Otherwise the screen is
				// built now.
				if(checkForm > 0 && flagForm){
					isFormForJobStatus(job.getJobStatusID(), flagForm);
					flagForm = false;
				}else{
					init();

					loadClient();
					invalidateContextMenu(); // menu contents might have
					// changed
				}

			}else if(event.equals("Company Job Signature Loaded")) {
				int checkForm = job.getCompanyFormCount() !=null ? job.getCompanyFormCount().intValue() : 0;
				// Same choice after signatures load. In the else path a form for the current
				// status may open before the screen is built.
				if(checkForm > 0 && flagForm){
					isFormForJobStatus(job.getJobStatusID(), flagForm);
					flagForm = false;
				}else{
					isFormForJobStatus(job.getJobStatusID(), flagForm);
					init();

					loadClient();
					invalidateContextMenu(); // menu contents might have
					// changed
				}

			}else if(event.equals("Load Job Company Form")) {
					// The forms are loaded and flagForm is false, so this opens the form for the
					// current status if it is unsubmitted.
					isFormForJobStatus(job.getJobStatusID(), flagForm);
					init();

					loadClient();
					invalidateContextMenu(); // menu contents might have
					// changed

			}else if(event.equals("Upload Client File")){

				// Reads the client's files from the cache again. The list feeds gotoCustomerFiles
				// and the CUSTOMER FILES row.
				clientFiles = new ArrayList<ClientFiles>();
				Log.w("clientIDburak:", job.getClientID().toString());
				clientFiles = ModelFactory.getInstance(JobDetailActivity.this).getClientFiles(job.getClientID());
				int i = clientFiles.size();
				System.out.print("Kactanejd:");
				System.out.println(i);
			}else if(event.equals("Additional Addresses")){

				// Reads the extra addresses again so the next row build includes them.
				jobAdditionalAddresses = new ArrayList<JobAdditionalAddress>();
				jobAdditionalAddresses = ModelFactory.getInstance(JobDetailActivity.this).getjobAdditionalAddresses(jobID);
				int i = jobAdditionalAddresses.size();
				System.out.print("KactaneadditionalAddress:");
				System.out.println(i);
			}
		}
	}

	/**
	 * Responder for client and reschedule requests. It reacts only to the two events named below.
	 */
	private class JobDetailLoadResponder implements
	ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(final String event, final Object val) {
			// A client load runs loadClient again, which now finds the client and redraws the
			// rows.
			if (event.equals("Clients Loaded Success")) {
				loadClient();
			}
			if (event.equals("Reschedule Job Successful")){
				rescheduleComplete();
			}
		}
	}

	/**
	 * Menu listener for the back button.
	 */
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onBackPressed();
			return false;
		}
	}

	/**
	 * Menu listener for the refresh button.
	 * This will force a refresh of views by calling {@link #loadJobDetails(boolean)}.
	 *
	 */
	private class clickRefreshHandler implements
	MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {

			// Sets every reload flag, so the forced load fetches details, signatures and forms
			// from the server again.
			refreshDetail =true;
			refreshSignature = true;
			flagForm = true;
			loadJobDetails(true);
			return false;
		}
	}

	/**
	 * Menu listener for rescheduling the job.
	 */
	private class rescheduleHandler implements 
	MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Reschedule follows the same order as the status listeners: unsubmitted form, then
			// company signature, then the office-or-myself dialog.
			if (isHasFormByJobStatus(JobStatusEnum.RESCHEDULED.getValue())) {
				isFormForJobStatus(JobStatusEnum.RESCHEDULED.getValue(), false);
			} else if (getCompanyJobSignatureByJobStatus(
					JobStatusEnum.RESCHEDULED.getValue()) != -1) {
				takeJobSignature("18", JobStatusEnum.RESCHEDULED.getValue());
			} else {
				spawnRescheduleDialog();
			}
			return false;
		}
	}
	
	/**
	 * Handles the reschedule dialog's buttons. Which one was pressed comes from the constructor
	 * argument, not from the which parameter.
	 */
	private class rescheduleDialogListener implements 
	DialogInterface.OnClickListener {
		
		/**
		 * Response codes, one for each reschedule button.
		 */
		public static final int RESPONSE_OFFICE = 1;
		public static final int RESPONSE_MYSELF = 2;
		public static final int RESPONSE_CANCEL = 3;
		
		private int responseType;
		public rescheduleDialogListener(int responseType) {
			this.responseType = responseType;
		}

		// responseType 1 = office, 2 = self
		@Override
		public void onClick(DialogInterface diag, final int which) {
			diag.dismiss();
			
			// Office: asks for a reason, then sends the reschedule with every transfer choice off.
			if (responseType == RESPONSE_OFFICE) {
				final Context context = JobDetailActivity.this;
				
				ModelFactory.getInstance(context).getStaffLoggedIn();			 
					final AlertDialog.Builder buildereasonoffline = new AlertDialog.Builder(JobDetailActivity.this);
					buildereasonoffline.setTitle("Job Reschedule Reason");
					final EditText input = new EditText(JobDetailActivity.this);					
					buildereasonoffline.setView(input);

					buildereasonoffline.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {

							reason = input.getText().toString();
							if (CustomApplication.isOnline(context)) {
								overLog = false;
								partLog = false;
								imagesLog = false;
								notesLog = false;
								regularLog = false;
								// Online the reschedule completes when JobDetailLoadResponder gets
								// "Reschedule Job Successful". Offline it completes right after
								// the request object is built.
								new CommSendJobReschedule(JobDetailActivity.this, ModelFactory.
										getInstance(JobDetailActivity.this).getStaffLoggedIn(), 
										new JobDetailLoadResponder(), job, "", overLog, partLog, imagesLog, notesLog, regularLog, reason)
										.exec().makeStandardProgressBox("Saving...");
							} else{
								overLog = false;
								partLog = false;
								imagesLog = false;
								notesLog = false;
								regularLog = false;
								new OfflineUpdateJobReschedule(JobDetailActivity.this, ModelFactory.
										getInstance(JobDetailActivity.this).getStaffLoggedIn(), job, "", overLog, partLog, imagesLog, notesLog, regularLog, reason);
								rescheduleComplete();
							}
						}
					});

					buildereasonoffline.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
						}
					});

					buildereasonoffline.show();

				} else if (responseType == RESPONSE_MYSELF) {

					// Myself: the user picks what to transfer, enters a reason and chooses the new
					// date on the calendar screen.
					final ArrayList<Integer> seletedItems = new ArrayList<Integer>();
					AlertDialog.Builder builder = new AlertDialog.Builder(JobDetailActivity.this);
					builder.setTitle("Please select to be transferred");
					builder.setMultiChoiceItems(items, null,
							new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int indexSelected, boolean isChecked) {							
							if (isChecked) {								// If the user checked the item, add it to the selected items
								seletedItems.add(indexSelected);
							} else if (seletedItems.contains(indexSelected)) {								// Else, if the item is already in the array, remove it								
								// remove with an Integer removes by value. remove with an int
								// would remove by index and drop the wrong entry.
								seletedItems.remove(Integer
										.valueOf(indexSelected));
							}
						}
					}).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int id) {
							// All flags are cleared first, so choices from an earlier dialog don't
							// carry over.
							regularLog = false;
							overLog = false;
							partLog = false;
							imagesLog = false;
							notesLog = false;
							for (int i = 0; i < seletedItems.size(); i++) {
								String k = seletedItems.get(i).toString();
								Log.i("a", k);

								// Positions follow items: 0 is the regular time log, 1 the
								// overtime log, 2 the parts used, 3 the job photos and 4 the job
								// notes. The flags were cleared above, so only chosen items are true.
								switch (seletedItems.get(i)) {
								case 0:
									regularLog = true;
									break;
								case 1:
									overLog = true;
									break;
								case 2:
									partLog = true;
									break;
								case 3:
									imagesLog = true;
									break;
								case 4:
									notesLog = true;
									break;
								}
							}
							
							AlertDialog.Builder buildereason = new AlertDialog.Builder(JobDetailActivity.this);
							buildereason.setTitle("Job Reschedule Reason");
							final EditText input = new EditText(JobDetailActivity.this);
							buildereason.setView(input);

							buildereason.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									reason = input.getText().toString();
									// Passes the job, the transfer choices and the reason to
									// RescheduleCalendarView.
									Intent intent = new Intent (JobDetailActivity.this, RescheduleCalendarView.class);
									intent.putExtra("reschedulingJobID", job.getJobID());
									intent.putExtra("regularLog", regularLog);
									intent.putExtra("overLog", overLog);
									intent.putExtra("partLog", partLog);
									intent.putExtra("imagesLog", imagesLog);
									intent.putExtra("notesLog", notesLog);
									intent.putExtra("Reason", reason);
									intent.putExtra("addJob", false);
									startActivity(intent);
									overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
								}
							});

							buildereason.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							});

							buildereason.show();							
						}
					})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog, int id) {

						}
					});

					AlertDialog dialog = builder.create();
					dialog.show();

				}
			}
		}

	/**
	 * Menu listener for the invoice. When neither invoice nor warranty is set
	 * the user picks one, the time log is checked and an invoice is requested;
	 * otherwise the invoice options are shown.
	 */
	private class makeInvoiceListener implements MenuItem.OnMenuItemClickListener {
		/**
		 * Dialog builder shared by the whole invoice flow. Each step replaces it.
		 */
		private AlertDialog.Builder alertB;
		private final String[] options = {"View", "Email Invoice"};
		/**
		 * Called once the invoice exists. When null, the invoice options open instead.
		 */
		private madeInvoiceListener myListener;

		public makeInvoiceListener(madeInvoiceListener listener) {
			myListener = listener;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			Log.w("Payment", ""+!job.getIsInvoice()+" "+!job.getIsWarranty());
			// A job with neither flag set needs its type picked first. The callbacks set the flag
			// and start afterSetType.
			if (!job.getIsInvoice() && !job.getIsWarranty()) {
				alertB = new AlertDialog.Builder(JobDetailActivity.this);
				alertB.setIcon(R.drawable.ic_menu_attachment);
				alertB.setCancelable(false);
				alertB.setTitle("Select Type");
				alertB.setPositiveButton("Invoice", new onInvoiceCallback());
				alertB.setNegativeButton("Warranty", new onWarrantyCallback());
				alertB.show();
			} else {
				makeOptions();
			}
			return false;
		}

		private void afterSetType() {
			Staff loggedStaff = ModelFactory.getInstance(JobDetailActivity.this).getStaffLoggedIn();
			// Online the status history loads first so time totals are current, and its event
			// starts loadTimeLog. Offline the cached history is used.
			if (CustomApplication.isOnline(JobDetailActivity.this)) {
				new CommLoadJobStatusHistory(JobDetailActivity.this, loggedStaff,
						new timeLogLoadResponder(), job).exec().makeStandardProgressBox();
			} else {
				loadTimeLog();
			}
		}

		/**
		 * Compares the time recorded by the status history with the time log
		 * and offers to charge any unrecorded time.
		 */
		private void timeDifferenceMessage() {
			long timeDuration = JobStatusHistoryList.getTotalTimeDuration(job);
			Long minutesTotal = JobStatusHistoryList.getMinutesFromTimeDuration(timeDuration);
			Long hoursTotal = JobStatusHistoryList.getHoursFromTimeDuration(timeDuration);
			Long daysTotal = JobStatusHistoryList.getDaysFromTimeDuration(timeDuration);
			// Status history time in minutes: the days, hours and minutes of the total duration
			// added together.
			double totalTimeRecorded = minutesTotal + hoursTotal * 60L + 24L * daysTotal * 60L;

			QueryBuilder<JobCharge> qb = ModelFactory.getInstance(JobDetailActivity.this)
					.getDaoSession().getJobChargeDao().queryBuilder();
			qb.where(JobChargeDao.Properties.JobID.eq(job.getJobID()));
			List<JobCharge> jobCharges = qb.list();
			// Charges are summed as hours.minutes values, as the time pickers write them.
			double loggedTotal = 0.0;
			for (JobCharge p : jobCharges) {
				loggedTotal += p.getJobChargeHour();
				Log.w("Time Log Zaman : ", ""+loggedTotal);
			}
			Log.w("Toplamm Zamanlar : ", " Time Log : "+loggedTotal+" Toplam Status : "+totalTimeRecorded);

			// time log hours are stored as hours.minutes, convert them to minutes
			int timeLogTotalHour = (int) loggedTotal;
			// Converts hours.minutes to minutes. Example: 1.15 becomes 1 * 60 + 15 = 75.
			double timeLogTotalMin = (loggedTotal - timeLogTotalHour) * 100.0;
			loggedTotal = timeLogTotalHour * 60 + timeLogTotalMin;
			Double hoursDifference = totalTimeRecorded - loggedTotal;
			// The difference in minutes is rounded and put back into hours.minutes. Example: 150
			// recorded minus 75 logged gives 75, so hour 1, min 15 and 1.15.
			int hour = (int) (Math.round(hoursDifference) / 60);
			int min = (int) (Math.round(hoursDifference) % 60);
			Log.w("HOURDIFF", ""+hoursDifference+" totaltime "+totalTimeRecorded+" loggedtime "+loggedTotal);
			hoursDifference = hour + min * 0.01;
			Log.w("HOURDIFF Time", ""+hoursDifference);

			// Only a positive difference offers to add a charge. Zero or negative goes straight to
			// the comment step.
			if (hoursDifference > 0.0) {
				AlertDialog.Builder timeAlert = new AlertDialog.Builder(JobDetailActivity.this);
				String hourStr = "";
				String minStr = "";
				// Example: a difference of 1.15 reads "01 hr 15 min".
				if (hour > 0) {
					if (hour == 1) {
						hourStr = String.format("%02d hr ", hour);
					} else {
						hourStr = String.format("%02d hrs ", hour);
					}
				}
				if (min > 0) {
					minStr = String.format("%02d min", min);
				}
				timeAlert.setTitle("Time Difference");
				timeAlert.setMessage("There are " + hourStr + minStr
						+ " unrecorded hours of work, would you like to add these to the time log and charge for them now?");
				// Discard passes 0.0, which skips the charge and opens the comment step.
				timeAlert.setPositiveButton("Add", new addChargeDifferenceListener(hoursDifference));
				timeAlert.setNegativeButton("Discard", new addChargeDifferenceListener(0.0));
				timeAlert.create().show();
			} else {
				new createInvoiceFormCallback().submitCallback();
			}
		}

		private void loadTimeLog() {
			Staff loggedStaff = ModelFactory.getInstance(JobDetailActivity.this).getStaffLoggedIn();
			timeLogLoadResponder responder = new timeLogLoadResponder();
			if (CustomApplication.isOnline(JobDetailActivity.this)) {
				// the responder waits for both loads before showing the hours form
				new CommLoadJobChargeList(JobDetailActivity.this, loggedStaff, responder, job).exec();
				new CommLoadJobChargeList(JobDetailActivity.this, loggedStaff, responder, job).exec()
						.makeStandardProgressBox("Loading Time Log...");
			} else {
				new createInvoiceFormCallback().callback();
			}
		}

		/**
		 * Reloads the charges after they were replaced, then compares them with the status
		 * history. Offline it compares the cached charges at once.
		 */
		private void loadTimeLogInvoice() {
			Staff loggedStaff = ModelFactory.getInstance(JobDetailActivity.this).getStaffLoggedIn();
			timeLogLoadResponderInvoice responder = new timeLogLoadResponderInvoice();
			if (CustomApplication.isOnline(JobDetailActivity.this)) {
				new CommLoadJobChargeList(JobDetailActivity.this, loggedStaff, responder, job).exec()
						.makeStandardProgressBox("Loading Time Log...");
			} else {
				timeDifferenceMessage();
			}
		}

		/**
		 * Invoice options: position 0 views the invoice, position 1 emails it.
		 */
		public void makeOptions() {
			alertB = new AlertDialog.Builder(JobDetailActivity.this);
			alertB.setIcon(R.drawable.ic_menu_attachment);
			alertB.setCancelable(true);
			alertB.setTitle("Invoice options");
			alertB.setItems(options, new recieverListener());
			alertB.setPositiveButton("Cancel", new receiveCancel());
			alertB.show();
		}

		private class receiveCancel implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface inter, int id) {
				inter.cancel();
			}
		}

		/**
		 * Handles the invoice options: 0 views the invoice, 1 emails it.
		 */
		private class recieverListener implements DialogInterface.OnClickListener {
			LinearLayout emailAddLayout;
			ArrayList<TextView> emailTvs = new ArrayList<TextView>();

			@Override
			public void onClick(DialogInterface inter, int id) {
				inter.dismiss();
				// The email dialog starts with one row holding the client's email, or one empty
				// row. It needs job.getClient() to be loaded.
				if (id == 1) {
					alertB = new AlertDialog.Builder(JobDetailActivity.this);
					alertB.setTitle("Email Invoice");
					alertB.setPositiveButton("Send", new recieveEmailToSend());
					View v = getLayoutInflater().inflate(R.layout.dialog_invoice_email, null);
					alertB.setView(v);
					emailAddLayout = (LinearLayout) v.findViewById(R.id.diagAddEmailLL);
					Button addBtn = (Button) v.findViewById(R.id.delBtn);
					addBtn.setOnClickListener(new addNewEmailListener());
					job.getClient().getClientEmail();
					if (job.getClient().getClientEmail() != null) {
						addEmailItem(emailAddLayout, job.getClient().getClientEmail());
					} else {
						addEmailItem(emailAddLayout, "");
					}
					AlertDialog ad = alertB.show();
					ad.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				} else if (!CustomApplication.isOfflineGetMessage(JobDetailActivity.this, false)) {
					job.getIsInvoice();
					job.getJobInvoiceRefNo();
					job.getJobWarrantyRefNo();
					// View parses the invoice or warranty reference as a URI for ACTION_VIEW,
					// picking by the invoice flag.
					Uri uri = Uri.parse(job.getIsInvoice() ? job.getJobInvoiceRefNo() : job.getJobWarrantyRefNo());
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}

			/**
			 * Each row's text view is kept in emailTvs, so Send can read it and the remove button
			 * can drop it.
			 */
			private void addEmailItem(LinearLayout ll, String txt) {
				LinearLayout v = (LinearLayout) getLayoutInflater()
						.inflate(R.layout.dialog_invoice_email_item, null);
				TextView emailTv = (TextView) v.findViewById(R.id.dialogEmailTv);
				emailTv.append(txt);
				emailTvs.add(emailTv);
				View x = v.findViewById(R.id.delBtn);
				x.setOnClickListener(new removeEmailListener(v, ll));
				ll.addView(v);
			}

			private class recieveEmailToSend implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface inter, int id) {
					inter.dismiss();
					// With no rows left, Send does nothing.
					if (emailTvs.size() != 0) {
						// addresses longer than 5 characters, separated by "|"
						String emailList = "";
						int count = 0;
						for (int i = 0; i < emailTvs.size(); i++) {
							if (emailTvs.get(i).getText().length() > 5) {
								if (emailList.equals("")) {
									emailList = emailTvs.get(i).getText().toString();
								} else {
									emailList = emailList + "|" + emailTvs.get(i).getText();
								}
								count++;
							}
						}
						Context context = JobDetailActivity.this;
						Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
						// The toast reports the count at once, before the server replies.
						if (CustomApplication.isOnline(context)) {
							new CommSendInvoiceEmail(context, loggedStaff, new JobDetailLoadResponder(),
									job, emailList).exec().makeStandardProgressBox("Sending emails...");
							Toast.makeText(JobDetailActivity.this,
									String.format("Sent Invoice to %d email addresses", count),
									Toast.LENGTH_SHORT).show();
						} else {
							new OfflineSendEmailInvoice(context, loggedStaff, job, emailList);
							AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
							builder1.setMessage("The email will be sent once your device has connected to idispatch server.");
							builder1.setCancelable(true);
							builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
							AlertDialog alert11 = builder1.create();
							alert11.show();
						}
					}
				}
			}

			private class addNewEmailListener implements View.OnClickListener {
				@Override
				public void onClick(View v) {
					addEmailItem(emailAddLayout, "");
				}
			}

			private class removeEmailListener implements View.OnClickListener {
				LinearLayout toDelete;
				LinearLayout root;

				public removeEmailListener(LinearLayout parent, LinearLayout root) {
					this.toDelete = parent;
					this.root = root;
				}

				@Override
				public void onClick(View v) {
					// Removes the row's text view from the send list and the row from the layout
					// together.
					emailTvs.remove((TextView) toDelete.findViewById(R.id.dialogEmailTv));
					root.removeView(toDelete);
				}
			}
		}

		/**
		 * Receives the invoice load result and moves on to payment or to the invoice options.
		 */
		private class getInvoiceCallback implements ServerCom.iAsyncTerminatorCallback {
			@Override
			public void loadResponse(final String event, final Object val) {
				// Once the invoice exists, payment goes on through myListener. Otherwise the menu
				// is rebuilt and the options open.
				if (event.equals("Job Invoice")) {
					if (myListener != null) {
						myListener.callback();
					} else {
						Toast.makeText(JobDetailActivity.this, "Invoice available.", Toast.LENGTH_SHORT).show();
						invalidateContextMenu();
						makeOptions();
					}
				}
			}
		}

		/**
		 * Closes the offline invoice dialog without asking for email addresses.
		 */
		private class cancelInvoiceComment implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}

		private class submitInvoiceComment implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The offline invoice dialog's Submit reuses the email option to collect
				// addresses.
				new recieverListener().onClick(dialog, 1);
			}
		}

		/**
		 * Dialogs for entering the work hours and the invoice comment.
		 */
		private class createInvoiceFormCallback {
			/**
			 * Dialogs for the work hours and the comment. Submit on the hours dialog replaces the
			 * charges, and the comment dialog then requests the invoice.
			 */
			private TextView commentTv;
			private TextView sysTv;

			/**
			 * Shows the hours dialog: system time from the status history, and regular and
			 * overtime totals from the stored charges, both editable through time pickers.
			 */
			public void callback() {
				LayoutInflater inflater = getLayoutInflater();
				LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.dialog_invoice_hours, null);
				alertB = new AlertDialog.Builder(JobDetailActivity.this);
				alertB.setIcon(R.drawable.ic_menu_attachment);
				alertB.setView(ll);
				alertB.setCancelable(false);
				alertB.setTitle("Enter work hours");
				alertB.setPositiveButton("Submit", new deleteTimeLogService());
				alertB.setNegativeButton("Cancel", new cancelCallback());
				sysTv = (TextView) ll.findViewById(R.id.dialogSystemTv);
				regTv = (Button) ll.findViewById(R.id.regularBtn);
				regTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Pickers open at 00:01, since getRoundedMinute(1) returns 1 with the
						// one-minute interval.
						CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(JobDetailActivity.this,
								timeSetListenerReg, 0, CustomTimePickerDialog.getRoundedMinute(1), true);
						timePickerDialog.setTitle("Set hours and minutes");
						timePickerDialog.show();
					}
				});
				overTv = (Button) ll.findViewById(R.id.overtimeBtn);
				overTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(JobDetailActivity.this,
								timeSetListenerOver, 0, CustomTimePickerDialog.getRoundedMinute(1), true);
						timePickerDialog.setTitle("Set hours and minutes");
						timePickerDialog.show();
					}
				});

				// The time pickers overwrite these starting totals.
				QueryBuilder<JobCharge> qb = ModelFactory.getInstance(JobDetailActivity.this)
						.getDaoSession().getJobChargeDao().queryBuilder();
				qb.where(JobChargeDao.Properties.JobID.eq(job.getJobID()));
				List<JobCharge> jobCharges = qb.list();
				double regularTime = 0.0;
				double overTime = 0.0;
				for (JobCharge jobCharge : jobCharges) {
					Log.w("Job Charge ", ""+jobCharge.getJobChargeHour());
					// Charges are split into regular and overtime totals by their overtime flag.
					if (jobCharge.getIsOverTime()) {
						overTime += jobCharge.getJobChargeHour();
					} else {
						regularTime += jobCharge.getJobChargeHour();
					}
				}

				// Example: 1 day 2 hours 5 minutes reads "1 day 2 hours 5 minutes ". Minutes show
				// even at 0, as "0 minute"; hours and days show only when positive.
				long totalSysTime = JobStatusHistoryList.getTotalTimeDuration(job);
				Long minutesTotal = JobStatusHistoryList.getMinutesFromTimeDuration(totalSysTime);
				Long hoursTotal = JobStatusHistoryList.getHoursFromTimeDuration(totalSysTime);
				Long daysTotal = JobStatusHistoryList.getDaysFromTimeDuration(totalSysTime);
				String minutesText = minutesTotal >= 0 
						? minutesTotal + " minute" + (minutesTotal > 1 ? "s" : "") : "";
				String hoursText = hoursTotal > 0 
						? hoursTotal + " hour" + (hoursTotal > 1 ? "s" : "") : "";
				String daysText = daysTotal > 0 
						? daysTotal + " day" + (daysTotal > 1 ? "s" : "") : "";
				Log.w("Invoice Work", ""+regularTime+" "+overTime);
				sysTv.setText(daysText + " " + hoursText + " " + minutesText + " ");
				// Totals show with two decimals in hours.minutes form, for example "1.30".
				regTv.setText("" + String.format(Locale.ENGLISH, "%.02f", regularTime));
				overTv.setText("" + String.format(Locale.ENGLISH, "%.02f", overTime));
				alertB.show();
			}

			/**
			 * Asks for the comment. It must run after deleteTimeLogService, since regularCharge
			 * and overtimeCharge supply the hours.
			 */
			public void submitCallback() {
				commentTv = new EditText(JobDetailActivity.this);
				commentTv.append("");
				alertB = new AlertDialog.Builder(JobDetailActivity.this);
				alertB.setIcon(R.drawable.ic_menu_attachment);
				alertB.setView(commentTv);
				alertB.setMessage("Enter a comment");
				alertB.setCancelable(false);
				// The title follows the invoice flag set by the type choice.
				alertB.setTitle((job.getIsInvoice() ? "Invoice" : "Warranty Card") + " - Comment");
				alertB.setPositiveButton("Submit", new submitCommentCallback(
						regularCharge.getJobChargeHour().toString(),
						overtimeCharge.getJobChargeHour().toString()));
				alertB.setNegativeButton("Cancel", new cancelCallback());
				alertB.show();
			}

			private class submitCommentCallback implements DialogInterface.OnClickListener {
				String regHours;
				String overHours;

				public submitCommentCallback(String newReg, String newOver) {
					regHours = newReg;
					overHours = newOver;
				}

				@Override
				public void onClick(DialogInterface diag, int which) {
					// The comment is read before the dialog is dismissed.
					String comment = commentTv.getText().toString();
					diag.dismiss();
					Context context = JobDetailActivity.this;
					Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
					if (CustomApplication.isOnline(context)) {
						// Online the server builds the invoice, and getInvoiceCallback continues.
						new CommLoadJobInvoice(context, loggedStaff, new getInvoiceCallback(), job,
								Double.parseDouble(regHours), Double.parseDouble(overHours), comment)
								.exec().makeStandardProgressBox("Getting invoice...");
					} else {
						String invoiceMode;
						// Offline the chosen type is marked on the job and saved. refresh then
						// reloads the entity from the database before the request object takes the
						// hours and comment.
						if (job.getIsWarranty()) {
							invoiceMode = "Warranty";
						} else {
							invoiceMode = "Invoice";
						}
						Log.w("Invoice Mode", ""+invoiceMode);
						if (invoiceMode.equals("Invoice")) {
							job.setIsInvoice(true);
						} else if (invoiceMode.equals("Warranty")) {
							job.setIsWarranty(true);
						}
						JobDao jd = ModelFactory.getInstance(context).getDaoSession().getJobDao();
						jd.update(job);
						job.refresh();
						new OfflineLoadJobInvoice(context, loggedStaff, job, regHours, overHours, comment);
						alertB = new AlertDialog.Builder(JobDetailActivity.this);
						alertB.setCancelable(false);
						alertB.setTitle("Invoice");
						alertB.setMessage("Your invoice request will be sent to the office once the internet connection is established. Would you like that the invoice will be emailed to the customer once it is generated ? If so, please type the customer email address below and click the submit button.");
						alertB.setPositiveButton("Submit", new submitInvoiceComment());
						alertB.setNegativeButton("Cancel", new cancelInvoiceComment());
						alertB.show();
						invalidateContextMenu();
					}
				}
			}

			/**
			 * Replaces the job's time log with one regular and one overtime charge
			 * built from the entered hours.
			 */
			private class deleteTimeLogService implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The entered times are read as hours.minutes: "02.45" parses to 2.45.
					String regHours = regTv.getText().toString();
					String overHours = overTv.getText().toString();
					Log.e("Reg - Over", "Reg "+regHours+" Over "+overHours);
					dialog.dismiss();
					boolean isOvertime = false;
					// IDs start above the row count and step up until one is free, and the
					// do-while always steps at least once. Example: 5 charges give a first
					// candidate of 7, and the overtime charge then tries 8.
					Long newID = ModelFactory.getInstance(JobDetailActivity.this).getDaoSession()
							.getJobChargeDao().count() + 1L;
					regularCharge = new JobCharge();
					do {
						newID = newID + 1L;
					} while (DaoUtil.getJobChargeByID(null, newID) != null);
					regularCharge.setJobChargeID(newID);
					regularCharge.setJobID(job.getJobID());
					regularCharge.setJob(job);
					regularCharge.setJobChargeHour(Double.valueOf(regHours));
					// isOvertime is false here, so the regular charge gets the hourly rate and is
					// not overtime.
					regularCharge.setJobChargeHourlyRate(isOvertime 
							? job.getStaff().getOvertimeRate() : job.getStaff().getHourlyRate());
					regularCharge.setIsOverTime(isOvertime);
					// The description splits the two-decimal string form at the point. Example:
					// "3.00" parses to 3.0 and reads "3h 00min".
					String[] strArray = String.format(Locale.ENGLISH, "%.2f", Double.valueOf(regHours)).split("\\.");
					Log.w("strArray", ""+strArray.length);
					Log.w("strArray", ""+strArray);
					regularCharge.setJobChargeDescription(strArray[0] + "h " 
							+ (strArray[1].equalsIgnoreCase("0") ? "00" : strArray[1]) + "min");
					Date dateObject = new Date();
					regularCharge.setJobChargeDateTime(dateObject);

					overtimeCharge = new JobCharge();
					do {
						newID = newID + 1L;
					} while (DaoUtil.getJobChargeByID(null, newID) != null);
					overtimeCharge.setJobChargeID(newID);
					overtimeCharge.setJobID(job.getJobID());
					overtimeCharge.setJob(job);
					overtimeCharge.setJobChargeHour(Double.valueOf(overHours));
					// The negated flag gives the overtime charge the overtime rate and marks it as
					// overtime.
					overtimeCharge.setJobChargeHourlyRate(!isOvertime 
							? job.getStaff().getOvertimeRate() : job.getStaff().getHourlyRate());
					overtimeCharge.setIsOverTime(!isOvertime);
					String[] strArray2 = String.format(Locale.ENGLISH, "%.2f", Double.valueOf(overHours)).split("\\.");
					Log.w("strArray", ""+strArray2.length);
					Log.w("strArray", ""+strArray2);
					overtimeCharge.setJobChargeDescription(strArray2[0] + "h " 
							+ (strArray2[1].equalsIgnoreCase("0") ? "00" : strArray2[1]) + "min");
					Date dateObject2 = new Date();
					overtimeCharge.setJobChargeDateTime(dateObject2);

					Context context = JobDetailActivity.this;
					Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
					timeLogLoadResponder responder = new timeLogLoadResponder();
					// Online every charge is deleted first, and timeLogLoadResponder then sends
					// the two charges in turn and reloads. Offline the same steps run on the local
					// DAO and through request objects.
					if (CustomApplication.isOnline(JobDetailActivity.this)) {
						new CommSendJobChargeAllDelete(context, loggedStaff, responder, job).exec();
					} else {
						JobChargeDao jobChargeDao = ModelFactory.getInstance(context).getDaoSession().getJobChargeDao();
						for (JobCharge jobCharge : jobChargeDao._queryJob_Charges(job.getJobID())) {
							jobChargeDao.delete(jobCharge);
						}
						regularCharge.setIsOffline(true);
						overtimeCharge.setIsOffline(true);
						new OfflineJobChargeAllDelete(context, loggedStaff, job);
						Log.w("NewID R", regularCharge.getJobID() + " - " + regularCharge.getJobChargeHour());
						Log.w("NewID O", overtimeCharge.getJobID() + " - " + overtimeCharge.getJobChargeHour());
						// Only charges with positive hours are stored and sent.
						if (regularCharge.getJobChargeHour() > 0.0) {
							jobChargeDao.insert(regularCharge);
							new OfflineJobChargeAdd(context, loggedStaff, regularCharge);
						}
						if (overtimeCharge.getJobChargeHour() > 0.0) {
							jobChargeDao.insert(overtimeCharge);
							new OfflineJobChargeAdd(context, loggedStaff, overtimeCharge);
						}
						loadTimeLogInvoice();
					}
				}
			}

			/**
			 * Cancel clears both type flags in memory, so the next invoice tap asks for the type
			 * again.
			 */
			private class cancelCallback implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					job.setIsInvoice(false);
					job.setIsWarranty(false);
					dialog.dismiss();
				}
			}
		}

		/**
		 * Adds a regular charge for the unrecorded time, or goes straight to
		 * the comment when the difference is discarded.
		 */
		private class addChargeDifferenceListener implements DialogInterface.OnClickListener {
			/**
			 * Hours to add in hours.minutes form, or 0.0 to skip adding.
			 */
			private Double hoursDifference;

			public addChargeDifferenceListener(Double hoursDifference) {
				this.hoursDifference = hoursDifference;
			}

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Adds the difference as one regular charge at the staff's hourly rate.
				if (hoursDifference > 0.0) {
					Long newID = ModelFactory.getInstance(JobDetailActivity.this).getDaoSession()
							.getJobChargeDao().count() + 1L;
					JobCharge jc = new JobCharge();
					do {
						newID = newID + 1L;
					} while (DaoUtil.getJobChargeByID(null, newID) != null);
					jc.setJobChargeID(newID);
					jc.setJobID(job.getJobID());
					jc.setJob(job);
					jc.setJobChargeDateTime(new Date());
					jc.setJobChargeHour(hoursDifference);
					// Example: 1.15 formats as "1.15" and reads "1h 15min".
					String hourStr = String.format(Locale.ENGLISH, "%.2f", hoursDifference);
					Log.w("hoursDifference", hoursDifference + " " + hourStr);
					String[] strArray = hourStr.split("\\.");
					Log.w("strArray", ""+strArray.length);
					Log.w("strArray", ""+strArray);
					jc.setJobChargeDescription(strArray[0] + "h " + strArray[1] + "min");
					jc.setJobChargeHourlyRate(job.getStaff().getHourlyRate());
					jc.setIsOverTime(false);
					ModelFactory.getInstance(JobDetailActivity.this).getDaoSession().getJobChargeDao().insert(jc);
					Context context = JobDetailActivity.this;
					Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
					// Online the "Job Charge Added" event leads on to the charge reload. Offline
					// the reload runs now.
					if (CustomApplication.isOnline(context)) {
						new CommSendJobCharge(context, loggedStaff, new timeLogLoadResponder(), jc).exec()
								.makeStandardProgressBox("Adding job charge...");
					} else {
						new OfflineJobChargeAdd(context, loggedStaff, jc);
						loadTimeLogInvoice();
					}
				} else {
					new createInvoiceFormCallback().submitCallback();
				}
			}
		}

		/**
		 * Drives the time log chain: status history, then the two charge loads, then the delete
		 * and re-add of charges.
		 */
		private class timeLogLoadResponder implements ServerCom.iAsyncTerminatorCallback {
			/**
			 * Counts "Job Charges Loaded" events across the two loads from loadTimeLog.
			 */
			private int loadedCount = 0;

			@Override
			public void loadResponse(final String event, final Object val) {
				if (event.equals("Job Status History loaded")) {
					loadTimeLog();
				} else if (event.equals("Job Charges Loaded")) {
					loadedCount++;
					// The hours form opens on the second event.
					if (loadedCount >= 2) {
						new createInvoiceFormCallback().callback();
					}
				} else if (event.equals("Job Charge All Delete")) {
					Context context = JobDetailActivity.this;
					Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
					// After the delete, the regular charge is sent first if it has hours, else the
					// overtime charge, else the time log reloads directly.
					if (regularCharge.getJobChargeHour() > 0.0) {
						new CommSendJobCharge(context, loggedStaff, this, regularCharge).exec()
								.makeStandardProgressBox("Loading...");
						flagCharge = true;
					} else if (overtimeCharge.getJobChargeHour() > 0.0) {
						new CommSendJobCharge(context, loggedStaff, this, overtimeCharge).exec()
								.makeStandardProgressBox("Loading...");
						flagCharge = false;
					} else {
						loadTimeLogInvoice();
					}
				} else if (event.equals("Job Charge Added")) {
					Context context = JobDetailActivity.this;
					Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
					// After the regular charge is added, the overtime charge follows when
					// flagCharge is set and it has hours. Any other added charge ends the chain
					// with a reload.
					if (flagCharge && overtimeCharge.getJobChargeHour() > 0.0) {
						new CommSendJobCharge(context, loggedStaff, this, overtimeCharge).exec()
								.makeStandardProgressBox("Loading...");
						flagCharge = false;
					} else {
						loadTimeLogInvoice();
					}
				}
			}
		}

		/**
		 * Continues the invoice flow once the replaced charges are loaded.
		 */
		private class timeLogLoadResponderInvoice implements ServerCom.iAsyncTerminatorCallback {
			@Override
			public void loadResponse(final String event, final Object response) {
				if (event.equals("Job Charges Loaded")) {
					timeDifferenceMessage();
				}
			}
		}

		/**
		 * Sets the warranty type and starts loading the times.
		 */
		private class onWarrantyCallback implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				job.setIsInvoice(false);
				job.setIsWarranty(true);
				afterSetType();
				dialog.dismiss();
			}
		}

		/**
		 * Sets the invoice type and starts loading the times.
		 */
		private class onInvoiceCallback implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				job.setIsInvoice(true);
				job.setIsWarranty(false);
				afterSetType();
				dialog.dismiss();
			}
		}

		/**
		 * Opens the invoice options once an invoice arrives.
		 */
		private class invoiceRefRecieve implements ServerCom.iAsyncTerminatorCallback {
			@Override
			public void loadResponse(final String event, final Object val) {
				if (event.equals("Job Invoice")) {
					makeOptions();
				}
			}
		}
	}

	/**
	 * Time picker that rounds the minute to {@link #TIME_PICKER_INTERVAL}.
	 */
	public static class CustomTimePickerDialog extends TimePickerDialog {
		/**
		 * Minute step of the picker. With 1, every minute is already on a step, so rounding never
		 * changes it.
		 */
		public static final int TIME_PICKER_INTERVAL = 1;
		private boolean mIgnoreEvent = false;

		public CustomTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener callBack,
				int hourOfDay, int minute, boolean is24HourView) {
			super(context, callBack, hourOfDay, minute, is24HourView);
		}

		@Override
		public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
			super.onTimeChanged(timePicker, hourOfDay, minute);
			// setCurrentMinute fires onTimeChanged again. mIgnoreEvent stops that nested call from
			// rounding a second time.
			if (!mIgnoreEvent) {
				int roundedMinute = getRoundedMinute(minute);
				mIgnoreEvent = true;
				timePicker.setCurrentMinute(roundedMinute);
				mIgnoreEvent = false;
			}
		}

		/**
		 * Rounds a minute down to the step below, or up a full step when it is exactly one past
		 * it. 60 wraps to 0. With the interval 1, minute % 1 is always 0, so every input comes
		 * back unchanged.
		 */
		public static int getRoundedMinute(int minute) {
			if (minute % TIME_PICKER_INTERVAL != 0) {
				int minuteFloor = minute - minute % TIME_PICKER_INTERVAL;
				minute = minuteFloor + (minute == minuteFloor + 1 ? TIME_PICKER_INTERVAL : 0);
				if (minute == 60) {
					minute = 0;
				}
			}
			return minute;
		}
	}

	/**
	 * Opens the payment options once the invoice has been made.
	 */
	private class madeInvoiceListener {
		/**
		 * Opens the payment options as if the Payment item had been tapped.
		 */
		public void callback() {
			new collectPayListener().onMenuItemClick(null);
		}
	}

	/**
	 * Runs after a payment is sent: rebuilds the menu and shows the invoice options.
	 */
	private class invalidateContextCallback implements ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(final String event, final Object val) {
			invalidateContextMenu();
			new makeInvoiceListener(null).makeOptions();
		}
	}

	/**
	 * Menu listener for collecting a payment: the user picks a payment type
	 * and enters a payment reference.
	 */
	private class collectPayListener implements MenuItem.OnMenuItemClickListener {
		/**
		 * Positions map to payment types 1 to 3 in recieverListener. Example: Cheque at position 2
		 * is sent as "3".
		 */
		private final String[] options = {"Cash", "Credit Card", "Cheque"};

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			AlertDialog.Builder alertB = new AlertDialog.Builder(JobDetailActivity.this);
			alertB.setIcon(R.drawable.edit_query);
			alertB.setCancelable(false);
			alertB.setTitle("Payment options");
			alertB.setItems(options, new recieverListener());
			alertB.setPositiveButton("Cancel", new receiveCancel());
			alertB.show();
			return false;
		}

		private class receiveCancel implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}

		/**
		 * Asks for a payment reference after a type is picked, and sends both.
		 */
		private class recieverListener implements DialogInterface.OnClickListener {
			private int payType;
			private EditText refTv;

			@Override
			public void onClick(DialogInterface inter, int id) {
				inter.dismiss();
				// payment types start at 1
				payType = id + 1;
				AlertDialog.Builder alertB = new AlertDialog.Builder(JobDetailActivity.this);
				alertB.setIcon(R.drawable.edit_query);
				alertB.setCancelable(false);
				alertB.setTitle("Payment Ref");
				refTv = new EditText(JobDetailActivity.this);
				refTv.requestFocus();
				alertB.setView(refTv);
				alertB.setNegativeButton("Cancel", new receiveCancel());
				alertB.setPositiveButton("Submit", new recieveSubmit());
				alertB.show();
			}

			private class recieveSubmit implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface inter, int id) {
					String payref = refTv.getText().toString();
					inter.dismiss();
					Context context = JobDetailActivity.this;
					Staff loggedStaff = ModelFactory.getInstance(context).getStaffLoggedIn();
					// Online the payment goes to the server, and invalidateContextCallback
					// follows.
					if (CustomApplication.isOnline(context)) {
						new CommSendJobPayment(context, loggedStaff, new invalidateContextCallback(), payref,
								Integer.toString(payType), job).exec()
								.makeStandardProgressBox("Sending payment data...");
					} else {
						new OfflineSendJobPayment(context, loggedStaff, job, payref, Integer.toString(payType));
						// Offline the job is marked as paid at once, which leaves out the Payment
						// item on the next menu build.
						job.setPaymentDone(true);
						JobDao jobDao = ModelFactory.getInstance(context).getDaoSession().getJobDao();
						jobDao.update(job);
						invalidateContextMenu();
						new makeInvoiceListener(null).makeOptions();
					}
				}
			}
		}
	}

	/**
	 * Menu listener for the time log.
	 */
	private class timelogHandler implements 
	MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			gotoTimeLog();
			return false;
		}
	}

	/**
	 * Opens the parts list, optionally for a result used when completing the job.
	 */
	private class partsHandler implements 
	MenuItem.OnMenuItemClickListener, View.OnClickListener {

		/**
		 * True when completing the job waits on the parts screen's result.
		 */
		private boolean forResultComplete;

		public partsHandler(boolean result) {
			this.forResultComplete = result;
		}

		public partsHandler() {
			this.forResultComplete = false;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onClick(null);
			return false;
		}

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(JobDetailActivity.this,
					JobPartListActivity.class);
			intent.putExtra("jobID", job.getJobID());
			// Only the completion path needs the result. Menu and row taps start the screen
			// plainly.
			if (forResultComplete)
				startActivityForResult(intent, ADDPART_EVENT);
			else
				startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Activate photo generation
	 */
	private class OnTakePhotoHandler implements MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			Intent cameraIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to this file through EXTRA_OUTPUT, so the result intent carries no
			// image. The URI stays in req for onActivityResult.
			req = Uri.fromFile(new File(((CustomApplication) 
					getApplication()).getAppFilePath() + "/camera_"
							+ Util.getCurrentTimestamp() + ".jpeg"));
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, req);
			startActivityForResult(cameraIntent, CAMERA_REQUEST);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return false;
		}

	}

	/**
	 * Upload existing image
	 */
	private class onSelectPhotoHandler implements MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Custom pick action. Its result holds the chosen paths in "all_path".
			Intent i = new Intent("luminous.ACTION_MULTIPLE_PICK");
			startActivityForResult(i, SELECT_PHOTO);
			return false;
		}

	}

	/**
	 * Method for updating the job status to complete. Depending on the
	 * configuration of the owning companies configuration, the client may or
	 * may not have the ability to make notes and changes to the job.
	 */
	private class completeListener implements 
	MenuItem.OnMenuItemClickListener, View.OnClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onClick(null);
			return false;
		}

		@Override
		public void onClick(View arg0) {
			Staff currentStaff = ModelFactory
					.getInstance(JobDetailActivity.this).getStaffLoggedIn();
			// The prompt shows only when both the local part rows and the job's part count are
			// zero and the staff may add parts.
			if (getPartCount() == 0 && (job.getJobPartCount() == null || job.getJobPartCount().intValue() == 0)
					&& StaffUtil.hasPermission(currentStaff,
							PermissionsEnum.PERMISSION_ADD_PART.getValue())) {
				AlertDialog myAlert = new AlertDialog.Builder(
						JobDetailActivity.this).create();
				myAlert.setTitle("No Parts!");
				myAlert.setMessage("No parts have been added to this job, do you want to add some before completing?");
				myAlert.setIcon(R.drawable.ic_dialog_alert_holo_light);
				myAlert.setButton(AlertDialog.BUTTON_POSITIVE, "YES", 
						new gotoPartsListener());
				myAlert.setButton(AlertDialog.BUTTON_NEGATIVE, 
						"NO", new submitListener());
				myAlert.show();
			} else {
				afterParts();
			}
		}

		private void afterParts() {
			Staff s = ModelFactory.getInstance(JobDetailActivity.this).getStaffLoggedIn();
			Log.w("afterParts",job.getIsSigned()+"");
			// An unsigned job needs a signature first when the staff may take one. The signature
			// result then calls submit.
			if (!job.getIsSigned() && StaffUtil.hasPermission(s,
					PermissionsEnum.PERMISSION_TAKE_SIGNATURE.getValue())) {
				afterSignatureComplete=true;
				Log.w("afterSignatureComplete",afterSignatureComplete+"");
				isCompletedSignature = true;
				takeSignatureListener takeSig = new takeSignatureListener();
				takeSig.onMenuItemClick(null);
			} else {
				submit();
			}
		}

		/**
		 * Completion order: unsubmitted COMPLETED form first, then company signature, then the
		 * status update.
		 */
		public void submit() {
			if (isHasFormByJobStatus(JobStatusEnum.COMPLETED.getValue())) {
				isFormForJobStatus(JobStatusEnum.COMPLETED.getValue(), false);
			} else {

				if (getCompanyJobSignatureByJobStatus(
						JobStatusEnum.COMPLETED.getValue()) != -1) {
					takeJobSignature("13", JobStatusEnum.COMPLETED.getValue());
				} else {
					updateJobStatus(JobStatusEnum.COMPLETED.getValue());
				}
			}
		}

		/**
		 * Opens the parts list for a result, from the "No Parts!" dialog.
		 */
		private class gotoPartsListener implements 
		DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				// Opens parts for a result, so returning reruns onClick.
				gotoParts(true);
				dialog.dismiss();
			}
		}

		/**
		 * Continues completing the job without adding parts.
		 */
		private class submitListener implements 
		DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Skips adding parts and goes on to the signature or submit step.
				afterParts();
			}
		}
	}

	/**
	 * This is simply a wrapper method for pausing the job status.
	 */
	private class onHoldListener implements 
	MenuItem.OnMenuItemClickListener, View.OnClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onClick(null);
			return false;
		}

		@Override
		public void onClick(View arg0) {
			// Hold follows the same form, signature, update order, with image type "14".
			if (isHasFormByJobStatus(JobStatusEnum.ONHOLD.getValue())) {
				isFormForJobStatus(JobStatusEnum.ONHOLD.getValue(), false);
			} else if (getCompanyJobSignatureByJobStatus(JobStatusEnum.ONHOLD.getValue()) != -1) {
				takeJobSignature("14", JobStatusEnum.ONHOLD.getValue());
			} else {
				updateJobStatus(JobStatusEnum.ONHOLD.getValue());
			}
		}
	}

	/**
	 * This is simply a wrapper method to begin taking a signature request
	 */
	private class takeSignatureListener implements 
	MenuItem.OnMenuItemClickListener {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			Log.w("takeSignatureListener","takeSignatureListener");
			Intent intent = new Intent(JobDetailActivity.this, SignatureActivity.class);
			intent.putExtra("jobID", job.getJobID());
			// isCompletedSignature is true only when completion asked for this signature, and it
			// is cleared after each launch.
			intent.putExtra("isCompleted",isCompletedSignature);
			isCompletedSignature = false;
			startActivityForResult(intent, SIGNATURE_EVENT);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return false;
		}
	}
	/**
	 * Opens the note compose screen.
	 */
	private class createNoteListener implements MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// activate intent
			Intent intent = new Intent(JobDetailActivity.this,
					JobNoteComposeActivity.class);
			// The compose screen gets the job ID as a String.
			intent.putExtra("jobID", job.getJobID().toString());
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			return false;
		}
	}

	/**
	 * This method forces the automatic update of the job status to continue
	 * from a job that has been on hold.
	 */
	private class continueListener implements MenuItem.OnMenuItemClickListener, 
	View.OnClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onClick(null);
			return false;
		}

		@Override
		public void onClick(View arg0) {
			// Refreshes the status panels before choosing the next step. Continue uses image type
			// "15".
			setStateBarActives();
			if (isHasFormByJobStatus(JobStatusEnum.INPROGRESS.getValue())) {
				isFormForJobStatus(JobStatusEnum.INPROGRESS.getValue(), false);
			} else if (getCompanyJobSignatureByJobStatus(
					JobStatusEnum.INPROGRESS.getValue()) != -1) {
				takeJobSignature("15", JobStatusEnum.INPROGRESS.getValue());
			} else {
				updateJobStatus(JobStatusEnum.INPROGRESS.getValue());
			}
		}
	}

	/**
	 * This method forces the automatic update of the job status to began
	 * from a job that has been accepted but hasn't began.
	 */
	private class beginListener implements 
	MenuItem.OnMenuItemClickListener, View.OnClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onClick(null);
			return false;
		}
		@Override
		public void onClick(View arg0) {
			setStateBarActives();
			// Start uses the same order, with image type "12".
			if (isHasFormByJobStatus(JobStatusEnum.STARTED.getValue())) {
				isFormForJobStatus(JobStatusEnum.STARTED.getValue(), false);
			} else if (getCompanyJobSignatureByJobStatus(
					JobStatusEnum.STARTED.getValue()) != -1) {
				takeJobSignature("12", JobStatusEnum.STARTED.getValue());
			} else {
				updateJobStatus(JobStatusEnum.STARTED.getValue());
			}
		}
	}

	/**
	 * Asks for a decline reason, then runs the form, signature, update order for DECLINED.
	 */
	private class denyListener implements MenuItem.OnMenuItemClickListener,
	View.OnClickListener {
		AlertDialog ad;
		EditText reasonTv;

		/**
		 * Standard implementation of the menu item click. This acts simply as
		 * switch action to trigger override the listener.
		 */
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onClick(null);
			return false;
		}

		@Override
		public void onClick(View arg0) {
			AlertDialog.Builder alertB = new AlertDialog.Builder(
					JobDetailActivity.this);
			alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
			alertB.setCancelable(true);
			alertB.setTitle("Enter a reason for declining");
			reasonTv = new EditText(JobDetailActivity.this);
			alertB.setView(reasonTv);
			alertB.setPositiveButton("OK", new reasonSubmitListener());
			ad = alertB.show();
			// show the keyboard on focus of edit text.
			ad.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}

		/**
		 * Simple callback listener, method is used by built in SDK 'Alertdialog'.
		 * auto fills into dialog.
		 */
		private class reasonSubmitListener implements 
		DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface inter, int id) {
				inter.dismiss();
				// The reason is stored on the job before the decline is sent or its request object
				// is built.
				job.setJobStatusExplanation(reasonTv.getText().toString());
				// Hides the keyboard that onClick forced visible.
				ad.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				Log.w("denyListener", "denyListener");
				if (isHasFormByJobStatus(JobStatusEnum.DECLINED.getValue())) {
					isFormForJobStatus(JobStatusEnum.DECLINED.getValue(), false);
				} else if (getCompanyJobSignatureByJobStatus(
						JobStatusEnum.DECLINED.getValue()) != -1) {
					takeJobSignature("17", JobStatusEnum.DECLINED.getValue());
				} else {
					updateJobStatus(JobStatusEnum.DECLINED.getValue());
				}
			}
		}
	}

	/**
	 * Accept follows the same order, with image type "16".
	 */
	private class acceptListener implements MenuItem.OnMenuItemClickListener, 
	View.OnClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			onClick(null);
			return false;
		}

		@Override
		public void onClick(View arg0) {
			Log.w("acceptListener","acceptListener");
			if (isHasFormByJobStatus(JobStatusEnum.ACCEPTED.getValue())) {
				isFormForJobStatus(JobStatusEnum.ACCEPTED.getValue(), false);
			} else if (getCompanyJobSignatureByJobStatus(
					JobStatusEnum.ACCEPTED.getValue()) != -1) {
				takeJobSignature("16", JobStatusEnum.ACCEPTED.getValue());
			} else {
				updateJobStatus(JobStatusEnum.ACCEPTED.getValue());
			}
		}
	}

	/**
	 * Callback after a job status update has been sent to the server; stores
	 * the new status and a status record locally.
	 */
	private class updateJobStatusCallback implements 
	ServerCom.iAsyncTerminatorCallback {
		// private variable holds the argument for later use
		private Long newStatus;

		public updateJobStatusCallback(Long newStatus) {
			this.newStatus = newStatus;
		}

		@Override
		public void loadResponse(final String event, final Object val) {

			// case on what servers response to display appropriate information
			// base flow controls
			if (event.equals("Job Status Update Success")) {
				Log.w("Job Status Update", "Job Status Update");
			} else if (event.equals("Job Status Update Accept Success")) {
				Log.w("Job Accept Status Update", "Job Accept Status Update "
						+newStatus+" "+JobStatusEnum.ACCEPTED.getValue());
				// After an accepted job, parts and then notes are reloaded through
				// extraServerCallback.
				if (newStatus
						.equals(JobStatusEnum.ACCEPTED.getValue())) {
					final Context context = JobDetailActivity.this;

					// grab a little bit of background information
					ModelFactory modelFactory = ModelFactory.getInstance();
					Staff loggedStaff = modelFactory.getStaffLoggedIn();
					Log.w("Burada","Burada 1");
					
					Log.w("Burada","Burada 2");
					if (CustomApplication.isOnline(context)) {
						new CommLoadJobPartList(JobDetailActivity.this, loggedStaff,
								new extraServerCallback(), job)
								.exec()
								.makeStandardProgressBox("Loading Parts...");
					}
				}
			}
			// update states
			job.setJobStatusID(newStatus);
			// save updated state
			JobDao jD = ModelFactory.getInstance(JobDetailActivity.this)
					.getDaoSession().getJobDao();
			// The local save runs for every event this request reports, not only the two named
			// above.
			jD.update(job);
			final Context context = JobDetailActivity.this;

			// grab a little bit of background information
			Staff loggedStaff = ModelFactory.getInstance(context)
					.getStaffLoggedIn();

			JobStatusRecordDao jsrdao = ModelFactory
					.getInstance(JobDetailActivity.this).getDaoSession()
					.getJobStatusRecordDao();
			JobStatusRecord record = new JobStatusRecord();
			record.setJobStatusID(newStatus);
			record.setStaffID(loggedStaff.getStaffID());
			record.setJob(job);
			record.setCreatedOn(new Date());
			record.setLatitude(((CustomApplication) context
					.getApplicationContext()).getPosLatAsString());
			record.setLongitude(((CustomApplication) context
					.getApplicationContext()).getPosLongAsString());
			jsrdao.insertOrReplace(record);

			updateListView();
			setStateBarActives();
			invalidateContextMenu();

			// A decline made without the signature screen leaves right away. flagReject is set
			// only by the job signature result.
			if (!flagReject
					&& job.getJobStatusID().equals(
					JobStatusEnum.DECLINED.getValue())) {
				onBackPressed();

				flagReject = false;
			}
			Log.w("newStatus",newStatus+"");
			// Opens the form tied to the new status if it is unsubmitted.
			isFormForJobStatus(newStatus, false);
		}

	}

	/**
	 * Reloads parts and then notes after an accept, and redraws once the notes arrive.
	 */
	private class extraServerCallback implements
	ServerCom.iAsyncTerminatorCallback {

		@Override
		public void loadResponse(final String event, final Object response) {
			// now that a job has been accepted, reload parts and notes

			if (event.equals("Job Parts Loaded")) {
				// Parts are loaded, so notes follow, and each note load reports back here.
				Context context = JobDetailActivity.this;

				// grab a little bit of background information
				ModelFactory modelFactory = ModelFactory.getInstance();
				Staff loggedStaff = modelFactory.getStaffLoggedIn();

				if (CustomApplication.isOnline(context)) {
					new CommLoadJobNoteList(JobDetailActivity.this, loggedStaff,
							new extraServerCallback(), job, "false").exec();
					new CommLoadSentJobNote(JobDetailActivity.this, loggedStaff,
							new extraServerCallback(), job).exec();
					new CommLoadJobNoteList(JobDetailActivity.this, loggedStaff,
							new extraServerCallback(), job, "true").exec()
							.makeStandardProgressBox("Loading Notes...");
				}
			} else if (event.equals("Job Notes Loaded")) { // non interactive

				// Notes loaded: the rows, status bar and menu are redrawn.
				updateListView();
				setStateBarActives();
				invalidateContextMenu();
			}
		}
	}

	private class insertJobImageJobCompanySignatureResponse implements 
	ServerCom.iAsyncTerminatorCallback {

		/**
		 * When true, a successful insert runs insertJobImageJobCompanySignature again. The only
		 * caller passes false.
		 */
		private boolean process;

		public insertJobImageJobCompanySignatureResponse(boolean process){
			this.process = process;
		}

		@Override
		public void loadResponse(final String event, final Object response) {
			if (event.equals("Insert Company Job Signature Loaded")) {
				if(process){
					insertJobImageJobCompanySignature();
				}
			}
		}

	}


	/**
	 * Callback after a photo has been uploaded.
	 */
	private class uploadedResponse implements 
	ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(final String event, final Object val) {
			// Names the file from req as it stands when the reply arrives.
			Toast.makeText(JobDetailActivity.this,
					String.format("Saved Photo %s!", req
							.getPathSegments().get(
									req.getPathSegments().size() - 1)),
									Toast.LENGTH_SHORT).show();
			updateListView();
		}
	}

}
