/*
 * Binds an array of JobDetailRow items into rows that each show an optional header with a collapse
 * icon and an optional icon, title and content, hiding whichever parts are null. Each bound row's
 * view holder is recorded at its position in holders. A tap on a header then finds the unbroken
 * run of rows that share the header's ID and hides or shows their content together. The expand
 * icon's tag, "1" or "0", carries the expanded state between taps. newList swaps in a new array
 * and triggers a rebind.
 */
package com.zaltetia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetia.R;

import java.util.ArrayList;

public class JobDetailAdapter extends ArrayAdapter<JobDetailRow> {
	int								layoutResourceId;
	Context							context;
	JobDetailRow[]					data;
	/**
	 * Each index holds the holder last bound at that list position; positions never bound hold
	 * null.
	 */
	private ArrayList<JobHolder>	holders;
	private int						count;

	public JobDetailAdapter(Context context, int layoutResourceId, JobDetailRow[] data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		holders = new ArrayList<JobHolder>();
		count = 1;
	}

	/**
	 * getCount and getItem read this array, so after notifyDataSetChanged the list size and items
	 * follow the new data.
	 */
	public void newList(JobDetailRow[] newData) {
		this.data = newData;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public JobDetailRow getItem(int position) {
		return data[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		JobHolder holder;
		// A recycled view already carries its holder in its tag, so the view lookups run only when
		// a row is first inflated.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new JobHolder();

			holder.rowIcon = (ImageView) row.findViewById(R.id.jobDetailRow).findViewById(R.id.jobDetailRowIcon);
			holder.txtTitle = (TextView) row.findViewById(R.id.jobDetailRow).findViewById(R.id.jobDetailTitleLayout)
					.findViewById(R.id.jobDetailTxtTitle);
			holder.txtDetails = (TextView) row.findViewById(R.id.jobDetailRow).findViewById(R.id.jobDetailTitleLayout)
					.findViewById(R.id.jobDetailTxtContent);
			holder.txtHeader = (TextView) (TextView) row.findViewById(R.id.jobDetailHeaderLayout).findViewById(R.id.jobDetailTxtHeader);
			holder.expandIcon = (ImageView) (ImageView) row.findViewById(R.id.jobDetailHeaderLayout).findViewById(R.id.jobDetailHeaderIcon);

			row.setTag(holder);
		} else {
			holder = (JobHolder) row.getTag();
		}

		JobDetailRow info = data[position];

		if (info.title == null) {
			holder.txtTitle.setVisibility(View.GONE);
		} else {
			holder.txtTitle.setText(info.title);
			holder.txtTitle.setVisibility(View.VISIBLE);
		}

		if (info.content == null) {
			holder.txtDetails.setVisibility(View.GONE);
		} else {
			holder.txtDetails.setText(info.content);
			holder.txtDetails.setVisibility(View.VISIBLE);
		}

		if (info.icon == null) {
			holder.rowIcon.setVisibility(View.GONE);
		} else {
			holder.rowIcon.setVisibility(View.VISIBLE);
			// The icon string is parsed as an integer resource id, so a non-numeric string makes
			// Integer.valueOf throw NumberFormatException.
			holder.rowIcon.setImageResource(Integer.valueOf(info.icon));
		}

		if (info.header == null) {
			holder.txtHeader.setVisibility(View.GONE);
			holder.expandIcon.setVisibility(View.GONE);
		} else {
			holder.txtHeader.setVisibility(View.VISIBLE);
			holder.txtHeader.setText(info.header);
			holder.expandIcon.setVisibility(View.VISIBLE);
			// Each bind resets the header to the expanded state, tag "1", whatever was last
			// toggled on a recycled view.
			holder.expandIcon.setImageResource(R.drawable.ic_collapse);
			holder.expandIcon.setTag("1");
		}

		holder.tag = info.ID;
		holder.position = position;

		// Pads with nulls up to position so that the add lands at that index; e.g. with 2 holders
		// and position 5, nulls fill indexes 2 to 4 and the holder goes to 5.
		if (position >= holders.size()) {
			while (holders.size() < position) {
				holders.add(null);
			}
			holders.add(position, holder);
		} else {
			holders.set(position, holder);
		}

		LinearLayout headerLayout = (LinearLayout) row.findViewById(R.id.jobDetailHeaderLayout);
		headerLayout.setTag(holder);

		headerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JobHolder holder = (JobHolder) v.getTag();

				ArrayList<JobHolder> hList = findHolderByID(holder);

				for (JobHolder h : hList) {

					// The state is read from the tapped header's icon, not from h, so every
					// collected row moves in the same direction.
					if (holder.expandIcon.getTag().equals("1")) {

						if (h.rowIcon != null) {
							h.rowIcon.setVisibility(View.GONE);
						}
						if (h.txtTitle != null) {
							h.txtTitle.setVisibility(View.GONE);
						}
						if (h.txtDetails != null) {
							h.txtDetails.setVisibility(View.GONE);
						}

					} else {
						if (h.rowIcon != null) {
							h.rowIcon.setVisibility(View.VISIBLE);
						}
						if (h.txtTitle != null) {
							h.txtTitle.setVisibility(View.VISIBLE);
						}
						if (h.txtDetails != null) {
							h.txtDetails.setVisibility(View.VISIBLE);
						}
					}
				}

				// The icon flips only after the loop, so the rows above were handled using the
				// state from before the tap.
				if (holder.expandIcon.getTag().equals("1")) {
					holder.expandIcon.setImageResource(R.drawable.ic_expand);
					holder.expandIcon.setTag("0");
				} else {
					holder.expandIcon.setImageResource(R.drawable.ic_collapse);
					holder.expandIcon.setTag("1");
				}

			}

		});

		return row;
	}

	/**
	 * Scans forward from the tapped holder's position and stops at the first null or differing
	 * tag, so the result always starts with the tapped row; e.g. tags A, A, A, B at positions 3 to
	 * 6 and a tap at 3 give holders 3, 4 and 5.
	 */
	private ArrayList<JobHolder> findHolderByID(JobHolder holder) {
		ArrayList<JobHolder> ret = new ArrayList<JobHolder>();

		for (int i = holder.position; i < this.holders.size(); i++) {
			JobHolder h = this.holders.get(i);
			if (h != null && h.tag.equals(holder.tag)) {

				ret.add(h);
			} else {
				break;
			}
		}
		return ret;

	}

	private static class JobHolder {
		int			position;
		TextView	txtHeader;
		String		tag;
		ImageView	rowIcon;
		TextView	txtTitle;
		TextView	txtDetails;
		ImageView	expandIcon;

		public JobHolder() {
		}

		/**
		 * Copies every field except position, which stays 0.
		 */
		public JobHolder(JobHolder h) {
			super();
			this.txtHeader = h.txtHeader;
			this.tag = h.tag;
			this.rowIcon = h.rowIcon;
			this.txtTitle = h.txtTitle;
			this.txtDetails = h.txtDetails;
			this.expandIcon = h.expandIcon;
		}

	}
}
