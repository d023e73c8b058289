/*
 * Backs a ListView with the list it is given, read live on each call. getCount, getItem and
 * getView all index that same list directly, with two text lines per row from the platform's
 * two-line item layout.
 */
package com.zaltetia.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltetia.model.ClientFiles;

import java.util.List;

/**
 * A client's files, each shown by its label above its file name, in the order given.
 */
public class CustomerFileListAdapter extends BaseAdapter {

	private final List<ClientFiles> files;
	private final LayoutInflater inflater;

	public CustomerFileListAdapter(Context context, List<ClientFiles> files, Long clientID) {
		this.files = files;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is just the position, so an ID does not follow its file if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its layout, but both lines are set anew, so no text from an earlier
		// file stays behind.
		View row = convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		ClientFiles file = files.get(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(file.getFileLabel());
		((TextView) row.findViewById(android.R.id.text2)).setText(file.getFileName());
		return row;
	}
}
