/*
 * Button used as a date field. It starts out showing today's date through Util.formatDate. A click
 * opens a date picker, and the chosen date replaces the button text.
 */
package com.zaltetia.utils.formfield;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.zaltetia.utils.Util;

import java.util.Calendar;
import java.util.Date;

public class EEDate extends Button {

	private Context context;

	/**
	 * These hold today's date, refreshed on each click and used only as the picker's starting
	 * date. So the dialog opens on today, not on the last chosen date.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	public EEDate(Context context) {
		super(context);
		this.context = context;
		this.setOnClickListener(new showDatePicker());
		this.setText(Util.formatDate(new Date()));
		this.setTextSize(14);
	}

	private class showDatePicker implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);

		    DatePickerDialog dpd = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
		        @Override
		        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		        	// monthOfYear is zero-based, so January (0) shows as 1: day 5 of January
		        	// becomes 5/1 followed by the year.
		        	EEDate.this.setText(dayOfMonth + "/" + (monthOfYear+1) + "/" + year);
		        }
		    }, mYear, mMonth, mDay);
		    dpd.show();
		}

	}

}
