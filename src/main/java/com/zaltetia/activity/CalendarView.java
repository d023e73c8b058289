/*
 * Shows a month grid of the logged-in staff member's active jobs and lets them move between
 * months, open a day's job list, and start, finish or cancel shifts and travel. Jobs come from the
 * local store through ModelFactory and are cached on the CustomApplication object. A server
 * refresh is a chain driven by CalendarLoadResponder: app version, then messages, then the
 * displayed month's jobs, after which the grid and unread badge are redrawn. A draggable floating
 * button reads the staff log row with key 1 and opens a dialog for the current shift/travel state.
 * Each action is sent to the server when online, or recorded through an offline class otherwise,
 * and is then written back to that same row.
 */
package com.zaltetia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.zaltetia.R;
import com.zaltetia.calendar.CalendarAdapter;
import com.zaltetia.model.Job;
import com.zaltetia.model.MessageDao;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffLog;
import com.zaltetia.model.StaffLogDao;
import com.zaltetia.nav.navCalender;
import com.zaltetia.offline.OfflineDeleteStaffShift;
import com.zaltetia.offline.OfflineDeleteStaffTravelling;
import com.zaltetia.offline.OfflineInsertStaffShiftEnd;
import com.zaltetia.offline.OfflineInsertStaffShiftStart;
import com.zaltetia.offline.OfflineInsertStaffTravellingEnd;
import com.zaltetia.offline.OfflineInsertStaffTravellingStart;
import com.zaltetia.offline.OfflineService;
import com.zaltetia.servercomm.CommLoadAppVersion;
import com.zaltetia.servercomm.CommLoadCalendarMonth;
import com.zaltetia.servercomm.CommLoadMessageByStaff;
import com.zaltetia.servercomm.CommSendShiftCancel;
import com.zaltetia.servercomm.CommSendShiftEnd;
import com.zaltetia.servercomm.CommSendShiftStart;
import com.zaltetia.servercomm.CommSendTravelCancel;
import com.zaltetia.servercomm.CommSendTravelEnd;
import com.zaltetia.servercomm.CommSendTravelStart;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.MobileTrackingSystem;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.StaffStatusTypeEnum;
import com.zaltetia.utils.SwipeGestureDetector;
import com.zaltetia.utils.Util;
import com.zaltetia.utils.WebService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Swipe callbacks page the calendar, the navigation callbacks open other screens, and the touch
 * listener drives the floating shift/travel button.
 */
public class CalendarView extends SherlockActivity implements
		SwipeGestureDetector.iSwipeHandler, navCalender.iCalendarNavResponder,
		OfflineService, View.OnTouchListener {
	/**
	 * Floating button that can be dragged and tapped; its touch handling is in onTouch.
	 */
	private ImageView mImageView;
	private ViewGroup mRrootLayout;

	/**
	 * Offset between the raw touch point and the button's left margin, captured on ACTION_DOWN so
	 * the button keeps its grip point while dragged.
	 */
	private int _xDelta;
	private int _yDelta;

	/**
	 * Time of the last ACTION_DOWN on the floating button, compared on ACTION_UP to tell a tap
	 * from a drag.
	 */
	private long startClickTime;
	/**
	 * Milliseconds; a press released sooner than this counts as a tap.
	 */
	private static final int MAX_CLICK_DURATION = 200;

	/**
	 * Static, so the value is shared by every instance of this screen; it is reloaded from the
	 * staff log on each tap before the dialog is chosen.
	 */
	private static boolean inShift = false;
	private static boolean inTravel = false;

	/**
	 * Time of the last completed server job load, checked with Util.outOfDate in onCreate; null
	 * until the first load in this process.
	 */
	public static Date LAST_REFRESHED;

	/**
	 * Drives the refresh chain by event name: each event starts the next request with a fresh
	 * responder. Any event string not matched here, such as those from the shift and travel
	 * requests, is ignored.
	 */
	private class CalendarLoadResponder implements
			ServerCom.iAsyncTerminatorCallback {
		@Override
		public void loadResponse(String event, Object val) {

			Staff loggedStaff = ModelFactory.getInstance(
					CalendarView.this).getStaffLoggedIn();

			if (event.equals("Client Version Loaded")) {
				testApplicationVersion();

				if (CustomApplication.isOnline(CalendarView.this)) {
					new CommLoadMessageByStaff(CalendarView.this,
							loggedStaff, this).exec()
							.makeStandardProgressBox("Loading Messages...");
				}
			} else if (event.equals("Loaded Application Messages")) {
				// The "MM" pattern gives a 1-based month, so March formats as "03" and parses to
				// 3, unlike Calendar.MONTH, which holds 2 for March.
				int mon = Integer.parseInt(""
						+ DateFormat.format("MM", month));
				int year = Integer.parseInt(""
						+ DateFormat.format("yyyy", month));
				new CommLoadCalendarMonth(CalendarView.this, loggedStaff,
						new CalendarLoadResponder(), mon, year).exec()
						.makeStandardProgressBox();
			} else if (event.equals("Calendar By Month Jobs Loaded")) {
				// serverRefreshed rebuilds the adapter from the newly stored jobs before
				// refreshCalendarGraphics redraws it, so this order matters.
				serverRefreshed();
				refreshCalendarGraphics();
				updateUnreadMessagesBadge();

			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (CustomApplication.isOnline(this)) {
		}

		Context context = this;

		// Tracking is restarted on every resume, using the logged-in staff's interval type and the
		// ONLINE status value.
		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		MobileTrackingSystem
				.getInstane(context, loggedStaff,
						StaffStatusTypeEnum.ONLINE.getValue(),
						loggedStaff.getIntervalType())
				.startTracking();

		// Reloads jobs from the local store so changes made on other screens appear when
		// returning.
		updateAdapter();

		updateUnreadMessagesBadge();

	}

	private void updateUnreadMessagesBadge() {

		Staff loggedStaff = ModelFactory.getInstance(this).getStaffLoggedIn();
		TextView unreadMessagesTv = (TextView) findViewById(R.id.messagesUnreadCount);
		MessageDao mDao = ModelFactory.getInstance(this).getDaoSession()
				.getMessageDao();
		// Counts messages addressed to this staff member that are not marked read; only the size
		// of the returned list is used.
		int unreadCount = mDao
				.queryBuilder()
				.where(MessageDao.Properties.ToStaffID.eq(loggedStaff
						.getStaffID()), MessageDao.Properties.IsRead.eq(false))
				.list().size();
		if (unreadCount > 0) {
			unreadMessagesTv.setVisibility(View.VISIBLE);
			unreadMessagesTv.setText(Integer.toString(unreadCount));
		} else {
			// INVISIBLE rather than GONE keeps the badge's space in the layout, so neighbouring
			// views do not shift.
			unreadMessagesTv.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The title feature has to be requested before content is set, so this line precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);

		Log.w("OnResume Calendar", getIntent().getFlags() + " "
				+ Intent.FLAG_ACTIVITY_NEW_TASK + " "
				+ (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK));

		// A launch carrying FLAG_ACTIVITY_NEW_TASK is treated as an offline start and shows the
		// offline notice once.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {

			getIntent().addFlags(0);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Internet")
					.setMessage(
							"You have no internet connection at the moment, i-Dispatch is operating offline now")
					.setCancelable(false)
					.setNegativeButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();

		}

		// Swipes detected here call back onLeftSwipe and onRefreshRight through onTouchEvent,
		// which the grid forwards to.
		gestureDetector = new GestureDetector(this, new SwipeGestureDetector(
				this));

		month = Calendar.getInstance();

		items = new ArrayList<String>();

		navCalender.spawn(this, this);

	
		updateAdapter();

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(DateFormat.format("MMMM yyyy", month));

		TextView previous = (TextView) findViewById(R.id.previous);
		previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moveToPrevious();
			}

		});

		noResume = true;

		TextView next = (TextView) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moveToNext();
			}

		});

		final View activityRootView = findViewById(R.id.calendar_root);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// Difference between the window's root height and this layout's height.
						// For example, 1920 - 1600 = 320, which is over 200, so the calendar is
						// redrawn. The listener fires on every layout pass.
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						Log.e("heigt of mistery: ",
								String.valueOf(heightDiff));

						if (heightDiff > 200) {
							refreshCalendar();
						}
					}

				});

		Boolean queRefresh = getIntent().getBooleanExtra("queRefresh", false);
		// Because && binds tighter than ||, this reads queRefresh || (outOfDate && online).
		// serverRefresh itself does nothing offline, and the adapter was already built above.
		if (queRefresh || Util.outOfDate(LAST_REFRESHED)
				&& CustomApplication.isOnline(this)) {
			// server refresh here
			serverRefresh();
		} else {
			refreshCalendar();
		}

		// Draggable Buttons

		mRrootLayout = (ViewGroup) findViewById(R.id.button_layout);

		mImageView = (ImageView) mRrootLayout.findViewById(R.id.dragImageCalendar);
		// The button's params are replaced with RelativeLayout params so onTouch can cast them and
		// move the view by its margins.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				mImageView.getLayoutParams());
		mImageView.setLayoutParams(layoutParams);

		// Calculate width and height
		final Display display = getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		final int width = display.getWidth();

		@SuppressWarnings("deprecation")
		final int height = display.getHeight();

		// Places the button near the bottom-right of the display in pixels. For example, a 1080 x
		// 1920 display gives x = 930, y = 1570.
		mImageView.setX(width - 150);
		mImageView.setY(height - 350);

		mImageView.setOnTouchListener(this);

		mImageView.setClickable(true);

	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();
		// Masking the action strips the pointer index bits, so multi-touch events match the plain
		// constants.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startClickTime = Calendar.getInstance().getTimeInMillis();
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			_xDelta = X - lParams.leftMargin;
			_yDelta = Y - lParams.topMargin;

			break;
		case MotionEvent.ACTION_UP:
			long clickDuration = Calendar.getInstance().getTimeInMillis()
					- startClickTime;
			// Only elapsed time decides a tap; the distance moved is not checked.
			if (clickDuration < MAX_CLICK_DURATION) {
			

				Log.e("Click", "Click click");

				
				StaffLogDao staffLogDao = ModelFactory.getInstance(this)
						.getDaoSession().getStaffLogDao();
				// All shift/travel state lives in the staff log row with key 1. A null flag is
				// treated as false.
				StaffLog staffLog = staffLogDao.load(1L);

				if (staffLog.getTravellingType() == null) {
					inTravel = false;
				} else {
					if (staffLog.getTravellingType()) {
						inTravel = true;
					} else {
						inTravel = false;
					}

				
				}

				if (staffLog.getShiftType() == null) {
					inShift = false;
				} else {
					if (staffLog.getShiftType()) {
						inShift = true;
					} else {
						inShift = false;
					}
				}

				// The two flags cover four combinations and these tests are exclusive, so exactly
				// one dialog type is chosen: 0 both, 1 shift only, 2 travel only, 3 neither.
				if (inShift && inTravel) {
					getDialog(0);
				}

				if (inShift && !inTravel) {
					getDialog(1);
				}

				if (!inShift && inTravel) {
					getDialog(2);
				}

				if (!inShift && !inTravel) {
					getDialog(3);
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
			layoutParams.leftMargin = X - _xDelta;
			layoutParams.topMargin = Y - _yDelta;
			layoutParams.rightMargin = -250;
			layoutParams.bottomMargin = -250;
			view.setLayoutParams(layoutParams);
			break;
		}
		mRrootLayout.invalidate();
		return true;

	}

	/**
	 * Type is the state code from onTouch. Each button's label and action depend on it, and
	 * buttons not needed for a state are hidden with GONE.
	 */
	private void getDialog(final int Type) {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle("SHIFT & TRAVEL");

		// set the custom dialog components - text, image and button

		Button button_one = (Button) dialog.findViewById(R.id.button_one);

		Button button_two = (Button) dialog.findViewById(R.id.button_two);

		Button button_tree = (Button) dialog.findViewById(R.id.button_tree);

		Button button_four = (Button) dialog.findViewById(R.id.button_four);

		Button button_five = (Button) dialog.findViewById(R.id.button_five);

		switch (Type) {
		case 0: // in shift & in travel

			button_one.setText("Finish Shift");
			button_two.setText("Cancel Shift");

			button_tree.setText("Finish Travel");
			button_four.setText("Cancel Travel");

			button_five.setText("Cancel");

			break;
		case 1: // in shift & not in travel

			button_one.setText("Finish Shift");
			button_two.setText("Cancel Shift");

			button_tree.setText("Start Travel");
			button_four.setText("Cancel");

			button_five.setVisibility(View.GONE);
			break;
		case 2:// not in shift & in travel

			button_one.setText("Start Shift");
			button_two.setText("Finish Travel");

			button_tree.setText("Cancel Travel");
			button_four.setText("Cancel");

			button_five.setVisibility(View.GONE);
			break;
		case 3:// not in shift & not in travel

			button_one.setText("Start Shift");
			button_two.setText("Start Travel");

			button_tree.setText("Cancel");

			button_four.setVisibility(View.GONE);
			button_five.setVisibility(View.GONE);

			break;
		default:
			break;
		}

		// handleStartShift toggles the shift flag. In states 0 and 1 the flag is true, so this
		// sends a shift end ("Finish Shift"); in states 2 and 3 it sends a shift start.
		button_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (Type) {
				case 0:// in shift & in travel
					handleStartShift();
					dialog.dismiss();
					break;
				case 1:// in shift & not in travel
					handleStartShift();
					dialog.dismiss();
					break;

				case 2:// not in shift & in travel
					handleStartShift();
					dialog.dismiss();
					break;

				case 3:// not in shift & not in travel
					handleStartShift();
					dialog.dismiss();
					break;

				default:
					break;
				}
			}
		});

		// In states 0 and 1 this cancels the shift. In states 2 and 3 it toggles travel: state 2
		// has travel on, so travel ends ("Finish Travel"), and state 3 starts travel.
		button_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0://in shift & in travel
					handleEndShift();
					dialog.dismiss();
					break;
				case 1://in shift & not in travel
					handleEndShift();
					dialog.dismiss();
					break;

				case 2://not in shift & in travel
					handleStartTravel();
					dialog.dismiss();
					break;

				case 3://not in shift & not in travel
					handleStartTravel();
					dialog.dismiss();
					break;

				default:
					break;
				}
			}
		});

		// State 0 toggles travel off (finish), state 1 toggles it on (start), state 2 cancels
		// travel, and state 3 only closes the dialog.
		button_tree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0://in shift & in travel
					handleStartTravel();
					dialog.dismiss();
					break;

				case 1://in shift & not in travel
					handleStartTravel();
					dialog.dismiss();
					break;

				case 2://not in shift & in travel
					handleEndTravel();
					dialog.dismiss();
					break;

				case 3://not in shift & not in travel
					dialog.dismiss();
					break;

				default:
					break;
				}
			}
		});

		// Button four is hidden in state 3, so no case is needed for it.
		button_four.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0://in shift & in travel
					handleEndTravel();
					dialog.dismiss();
					break;

				case 1://in shift & not in travel
					dialog.dismiss();
					break;

				case 2://not in shift & in travel
					dialog.dismiss();
					break;

				default:
					break;
				}

			}
		});
		button_five.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (Type) {
				case 0://in shift & in travel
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
	 * Toggles rather than sets the flag, so the same handler both starts and finishes a shift
	 * depending on the prior state. The staff log row is updated whether the request went online
	 * or offline.
	 */
	private void handleStartShift() {

		inShift = !inShift;

		Context context = this;
		Staff currentStaff = ModelFactory.getInstance(context)
				.getStaffLoggedIn();
		if (inShift) {
			if (CustomApplication.isOnline(this)) {
				new CommSendShiftStart(this, currentStaff,
						new CalendarLoadResponder()).exec()
						.makeStandardProgressBox();
			} else {

				// Offline, the action is handed to an offline class for later handling instead of
				// a server call; no progress box is shown.
				new OfflineInsertStaffShiftStart(context, currentStaff);
			}

			StaffLogDao staffLogDao = ModelFactory.getInstance(this)
					.getDaoSession().getStaffLogDao();
			StaffLog staffLog = staffLogDao.load(1L);
			staffLog.setShiftType(true);
			staffLogDao.update(staffLog);

		} else {

			if (CustomApplication.isOnline(this)) {
				new CommSendShiftEnd(this, currentStaff,
						new CalendarLoadResponder()).exec()
						.makeStandardProgressBox();
			} else {

				new OfflineInsertStaffShiftEnd(context, currentStaff);
			}

			StaffLogDao staffLogDao = ModelFactory.getInstance(this)
					.getDaoSession().getStaffLogDao();
			StaffLog staffLog = staffLogDao.load(1L);
			staffLog.setShiftType(false);
			staffLogDao.update(staffLog);

		}
	}

	/**
	 * Cancels rather than ends the shift: the server gets a cancel, or offline the shift record is
	 * deleted. The log flag is then cleared.
	 */
	private void handleEndShift() {

		inShift = false;

		Context context = this;
		Staff currentStaff = ModelFactory.getInstance(context)
				.getStaffLoggedIn();

		if (CustomApplication.isOnline(this)) {
			new CommSendShiftCancel(this, currentStaff,
					new CalendarLoadResponder()).exec()
					.makeStandardProgressBox();
		} else {

			new OfflineDeleteStaffShift(context, currentStaff);
		}

		StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession()
				.getStaffLogDao();
		StaffLog staffLog = staffLogDao.load(1L);
		staffLog.setShiftType(false);
		staffLogDao.update(staffLog);

	}

	/**
	 * Same toggle pattern as handleStartShift, applied to travel and the travelling flag.
	 */
	private void handleStartTravel() {

		inTravel = !inTravel;

		Context context = this;
		Staff currentStaff = ModelFactory.getInstance(context)
				.getStaffLoggedIn();

		Log.w("inTravel", "" + inTravel);

		if (inTravel) {
			if (CustomApplication.isOnline(this)) {
				new CommSendTravelStart(this, currentStaff,
						new CalendarLoadResponder()).exec()
						.makeStandardProgressBox();
			} else {
				
				new OfflineInsertStaffTravellingStart(context, currentStaff);
			}

			StaffLogDao staffLogDao = ModelFactory.getInstance(this)
					.getDaoSession().getStaffLogDao();
			StaffLog staffLog = staffLogDao.load(1L);
			staffLog.setTravellingType(true);
			staffLogDao.update(staffLog);

		} else {

			if (CustomApplication.isOnline(this)) {
				new CommSendTravelEnd(this, currentStaff,
						new CalendarLoadResponder()).exec()
						.makeStandardProgressBox();
			} else {
				
				new OfflineInsertStaffTravellingEnd(context, currentStaff);
			}

			StaffLogDao staffLogDao = ModelFactory.getInstance(this)
					.getDaoSession().getStaffLogDao();
			StaffLog staffLog = staffLogDao.load(1L);
			staffLog.setTravellingType(false);
			staffLogDao.update(staffLog);

		}

	}

	/**
	 * Cancels travel: a server cancel online, or the offline travelling record is deleted. The
	 * flag is then cleared.
	 */
	private void handleEndTravel() {

		inTravel = false;

		Context context = this;
		Staff currentStaff = ModelFactory.getInstance(context)
				.getStaffLoggedIn();
		if (CustomApplication.isOnline(this)) {
			new CommSendTravelCancel(this, currentStaff,
					new CalendarLoadResponder()).exec()
					.makeStandardProgressBox();
		} else {
			
			new OfflineDeleteStaffTravelling(context, currentStaff);
		}

		StaffLogDao staffLogDao = ModelFactory.getInstance(this).getDaoSession()
				.getStaffLogDao();
		StaffLog staffLog = staffLogDao.load(1L);
		staffLog.setTravellingType(false);
		staffLogDao.update(staffLog);

	}

	/**
	 * Rebuilds the grid from the local store. If no job list is available, a server refresh is
	 * started instead and the grid is left as it was.
	 */
	private void updateAdapter() {
		ArrayList<Job> jobList = ModelFactory.getInstance(this)
				.getAllActiveJobs(this);
		((CustomApplication) getApplication()).setJobList(jobList);

		ArrayList<Job> joblist = ((CustomApplication) getApplication())
				.getJobList();

		if (joblist == null) {
			// server refresh here
			serverRefresh();

		} else {

			// Iterating a clone lets jobs be removed from joblist inside the loop without a
			// ConcurrentModificationException.
			@SuppressWarnings("unchecked")
			ArrayList<Job> joblistClone = (ArrayList<Job>) ((CustomApplication) getApplication())
					.getJobList().clone();

			for (Job j : joblistClone) {
				if (!JobStatusEnum.isCalendarValid(j)) {
					// Jobs that JobStatusEnum does not accept for the calendar are dropped before
					// the adapter sees them.
					joblist.remove(j);
				}
			}


			adapter = new CalendarAdapter(joblist, this, month, true);

			adapter.notifyDataSetChanged();
			final GridView gridview = (GridView) findViewById(R.id.gridview);
			gridview.setAdapter(adapter);
			Log.e("size of adapter++++++++", String.valueOf(adapter.getCount()));

			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					invokeDate(position);

				}

			});

			registerForContextMenu(gridview);

			// Grid touches go to onTouchEvent so swipes over the grid still page the month.
			gridview.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent e) {
					return onTouchEvent(e);
				}
			});
		}
	}

	private void invokeDate(int position) {
		Calendar date = adapter.getDateAtPosition(position);
		
		adapter.changeSelectedDate(date);
		adapter.notifyDataSetChanged();

		// Opens the day's job list only when either badge is non-empty and not "0"; days with no
		// jobs just become selected.
		if ((!adapter.days[position].getBadgeValue().equals("0") && adapter.days[position]
				.getBadgeValue().length() > 0)
				|| (!adapter.days[position].getActiveBadgeValue().equals("0") && adapter.days[position]
						.getActiveBadgeValue().length() > 0)) {
			Intent intent = new Intent(CalendarView.this,
					JobListActivity.class);
			intent.putExtra("date", "" + date.get(Calendar.DAY_OF_MONTH));
			// Calendar.MONTH is 0-based, so a March date sends "2".
			intent.putExtra("month", "" + (date.get(Calendar.MONTH)));
			intent.putExtra("year", "" + date.get(Calendar.YEAR));
			startActivity(intent);
			this.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}

	/**
	 * Dismisses the dialog and, when built with true, also runs the given activity's back
	 * handling.
	 */
	public static class cancelLoadListener implements DialogInterface.OnClickListener {
		private boolean onBack = false;
		private Activity act;

		public cancelLoadListener(boolean newBack, Activity act) {
			onBack = newBack;
			this.act = act;
		}

		@Override
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();
			if (onBack)
				act.onBackPressed();
		}

	}

	@Override
	public void gotoCompleted() {
		Intent intent = new Intent(this, JobListCompletedActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void gotoUserPanel() {
		Intent intent = new Intent(this, UserPanelActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

	}

	public Calendar month;
	public CalendarAdapter adapter;
	private GestureDetector gestureDetector;

	public ArrayList<String> items;

	/**
	 * Stepping back from January (the minimum month) sets December of the previous year, day 1.
	 * Other months use add, which keeps the day of month. For example, January 2020 becomes
	 * December 1, 2019.
	 */
	private void moveToPrevious() {
		if (month.get(Calendar.MONTH) == month
				.getActualMinimum(Calendar.MONTH)) {
			month.set((month.get(Calendar.YEAR) - 1),
					month.getActualMaximum(Calendar.MONTH), 1);
		} else {
			month.add(Calendar.MONTH, -1);
		}
		// The grid is redrawn from local data at once, and the server month load only follows when
		// online.
		refreshCalendar();

		Context context = this;
		Staff loggedStaff = ModelFactory.getInstance(context)
				.getStaffLoggedIn();

		int mon = Integer.parseInt("" + DateFormat.format("MM", month));
		int year = Integer.parseInt("" + DateFormat.format("yyyy", month));

		if (CustomApplication.isOnline(this)) {
			CommLoadCalendarMonth tempCal = new CommLoadCalendarMonth(context,
					loggedStaff, new CalendarLoadResponder(), mon, year);
			tempCal.exec().makeStandardProgressBox();
		}

	}

	/**
	 * Mirror of moveToPrevious: December rolls to January of the next year, day 1.
	 */
	private void moveToNext() {
		if (month.get(Calendar.MONTH) == month
				.getActualMaximum(Calendar.MONTH)) {
			month.set((month.get(Calendar.YEAR) + 1),
					month.getActualMinimum(Calendar.MONTH), 1);
		} else {
			month.add(Calendar.MONTH, 1);
		}
		refreshCalendar();

		Context context = this;
		Staff loggedStaff = ModelFactory.getInstance(context)
				.getStaffLoggedIn();

		int mon = Integer.parseInt("" + DateFormat.format("MM", month));
		int year = Integer.parseInt("" + DateFormat.format("yyyy", month));

		if (CustomApplication.isOnline(this)) {
			CommLoadCalendarMonth tempCal = new CommLoadCalendarMonth(context,
					loggedStaff, new CalendarLoadResponder(), mon, year);
			tempCal.exec().makeStandardProgressBox();

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector gets first claim; only unconsumed events reach the default
		// handling.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void refreshCalendar() {

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(DateFormat.format("MMMM yyyy", month));

		updateAdapter();
	}

	public boolean noResume;

	// Server refresh button; dlg is filled with message: "Loading..."
	@Override
	public void serverRefresh() {

		Context context = this;
		Staff loggedStaff = ModelFactory.getInstance(context)
				.getStaffLoggedIn();

		// Load version#, message and then current month's jobs
		if (CustomApplication.isOnline(CalendarView.this)) {
			new CommLoadAppVersion(CalendarView.this, loggedStaff,
					new CalendarLoadResponder()).exec()
					.makeStandardProgressBox("Loading...");
			noResume = true;
		}

	}

	/**
	 * Creates the month and adapter only if missing, then hands the adapter the cached job list
	 * and recomputes its day cells.
	 */
	private void refreshCalendarGraphics() {

		ArrayList<Job> joblist = ((CustomApplication) getApplication())
				.getJobList();

		if (month == null) {
			month = Calendar.getInstance();
		}

		if (adapter == null) {
			adapter = new CalendarAdapter(joblist, this, month, true);

			final GridView gridview = (GridView) findViewById(R.id.gridview);
			gridview.setAdapter(adapter);
			Log.e("size of adapter++++++++", String.valueOf(adapter.getCount()));

		}

		adapter.setJobList(joblist);

		adapter.refreshDays();

		// postInvalidate asks for a redraw and may be called from a non-UI thread.
		findViewById(R.id.gridview).postInvalidate();

	}

	/**
	 * Stores the freshly loaded jobs and stamps LAST_REFRESHED, so onCreate can skip a server load
	 * while the data is not out of date.
	 */
	private void serverRefreshed() {
		ModelFactory modelFactory = ModelFactory.getInstance(this);

		// receiving jobs from server
		((CustomApplication) getApplication()).setJobList(modelFactory
				.getAllActiveJobs(this));

		LAST_REFRESHED = new Date();
		refreshCalendar();

		for (String string : WebService.MethodNameList) {
			Log.w("MethodName", "" + string);
		}

	}

	private class gotoAppstore implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface diag, int which) {
			diag.dismiss();

			// Tries the Play Store app's market scheme first, and falls back to the web page when
			// no app can handle it.
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.zaltetia")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=com.zaltetia")));
			}
		}

	}

	private void testApplicationVersion() {

		try {
			int versionCode = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;

			Log.w("version code", versionCode + " "
					+ CustomApplication.LATEST_VERSION);

			// The update dialog cannot be cancelled and offers only Update, so the user either
			// leaves for the store or the dialog stays.
			if (versionCode < CustomApplication.LATEST_VERSION) {

				AlertDialog.Builder alertB = new AlertDialog.Builder(this);

				alertB.setIcon(R.drawable.ic_dialog_alert_holo_light);
				alertB.setCancelable(false);

				alertB.setTitle("Software Update!");

				alertB.setMessage("A new version of i-Dispatch is available. Click Update to go to the i-Dispatch Play Store page");

				alertB.setPositiveButton("Update", new gotoAppstore());
				alertB.show();

			}
		} catch (Exception e) {
			// Any failure, such as the package lookup throwing, ends in a short toast with empty
			// text.
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onNewIntent(Intent intent) {
		// Expects a "date" extra of three dash-separated integers, passed to Calendar.set as year,
		// month and day in that order. For example, "2020-2-15" gives March 15, 2020, since the
		// month is 0-based.
		String[] dateArr = intent.getStringExtra("date").split("-");
		month.set(Integer.parseInt(dateArr[0]), Integer.parseInt(dateArr[1]),
				Integer.parseInt(dateArr[2]));

	}

	/**
	 * A right swipe goes back one month and a left swipe goes forward.
	 */
	@Override
	public void onRightSwipe() {
		moveToPrevious();
	}

	@Override
	public void onLeftSwipe() {
		moveToNext();
	}

	@Override
	public void gotoMail() {
		Intent intent = new Intent(this, MailListActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	private void gotoSettings() {
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * The account entry opens the settings screen.
	 */
	@Override
	public void gotoAccount() {
		gotoSettings();
	}

	@Override
	public void onBackPressed() {
		// Back is blocked in this activity; the home button is the only way
		// to leave it.

	}
	
	/**
	 * Reuses onResume to restart tracking, reload jobs from the local store and recount unread
	 * messages after offline work.
	 */
	@Override
	public void onRefreshForOffline() {
		onResume();
	}

}
