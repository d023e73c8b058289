package com.zaltetia.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zaltetia.model.PartWrapper;

import java.util.ArrayList;

/**
 * The parts of the "Add Part" dialog's spinner, each shown by its part code.
 */
public class JobPartListSpinnerAdapter extends ArrayAdapter<PartWrapper> {

	public JobPartListSpinnerAdapter(Context context, int textViewResourceId, ArrayList<PartWrapper> objects) {
		super(context, textViewResourceId, objects);
	}
}
