package com.zaltetia.utils;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The turns of a route, one row each; a turn's text is the HTML of the route's step.
 */
public class NavigateListAdapter extends ArrayAdapter<String> {

	public NavigateListAdapter(Context context, ArrayList<String> turns) {
		super(context, android.R.layout.simple_list_item_1, turns);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(Html.fromHtml(getItem(position)));
		return row;
	}
}
