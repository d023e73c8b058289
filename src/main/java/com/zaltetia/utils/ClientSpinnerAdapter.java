/*
 * Shows each client of a list by name in a spinner. One custom row layout serves both the closed
 * spinner and its drop-down list.
 */
package com.zaltetia.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.Client;

import java.util.List;

/**
 * The clients of AddJobActivity's client spinner, each shown by its name.
 */
public class ClientSpinnerAdapter extends ArrayAdapter<Client> {

	private final LayoutInflater inflater;

	public ClientSpinnerAdapter(Context context, int textViewResourceId, List<Client> objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows are built by getView, so they look the same as the closed spinner's row.
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only its text is reset. The layout must therefore
		// hold a TextView with id text1.
		View row = convertView != null ? convertView : inflater.inflate(R.layout.spinner_item_right, parent, false);
		((TextView) row.findViewById(R.id.text1)).setText(getItem(position).getClientName());
		return row;
	}
}
