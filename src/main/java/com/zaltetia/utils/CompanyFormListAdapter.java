/*
 * Backs a list of a job's company forms. Each row shows the form's name, its job status as text,
 * and a checkbox ticked when the form has been submitted. Form names are not stored on the list
 * items. Each row looks the name up by form ID through the ModelFactory singleton when it is
 * drawn.
 */
package com.zaltetia.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.CompanyForm;
import com.zaltetia.model.JobCompanyForm;

import java.util.List;

public class CompanyFormListAdapter extends BaseAdapter {
	
	private List<JobCompanyForm> listData;
	private Context context;
	private LayoutInflater layoutInflater;

	/**
	 * This caches a row's three child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView formName;
		TextView formStatus;
		CheckBox formCheckBox;
	}
	
	public CompanyFormListAdapter(Context context, List<JobCompanyForm> arrayList) {
		this.context = context;
		this.listData = arrayList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing null as the parent inflates the row without layout params from the ListView.
			convertView = layoutInflater.inflate(R.layout.company_form_row,
					null);
			holder = new ViewHolder();
			holder.formName = (TextView) convertView
					.findViewById(R.id.companyFormName);
			holder.formStatus = (TextView) convertView
					.findViewById(R.id.companyFormStatus);
			holder.formCheckBox = (CheckBox) convertView
					.findViewById(R.id.hasCollectedCompanyFormCheckBox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		JobCompanyForm jobCompanyForm = listData.get(position);
		// This runs a lookup for every row that is drawn. When no form matches the ID, the row
		// shows the literal text "Null" instead of a name.
		CompanyForm companyForm = ModelFactory.getInstance().getCompanyFormByFormID(jobCompanyForm.getFormID());
		
		holder.formName.setText(companyForm == null ? "Null" : companyForm.getFormName());
		holder.formStatus.setText(getStatusName(jobCompanyForm.getFormJobStatusID()));
		
		// Both branches set the checkbox, because a recycled row still shows the previous item's
		// check state.
		if(jobCompanyForm.getFormIsSubmitted() == true){
			holder.formCheckBox.setChecked(true);
		}
		else{
			holder.formCheckBox.setChecked(false);
		}
		return convertView;
	}
	
	/**
	 * The Long is unboxed, so each test compares by value against the JobStatusEnum IDs. An ID
	 * that matches none of the eleven statuses gives an empty string.
	 */
	private String getStatusName(Long statusID) {
		String retVal = "";
			if (statusID == JobStatusEnum.ACCEPTED.getValue()) {
				retVal = "Accepted";
			} else if (statusID == JobStatusEnum.ASSIGN.getValue()) {
				retVal = "Assign";
			} else if (statusID == JobStatusEnum.CANCELED_BY_ADMINISTRATOR.getValue()) {
				retVal = "Canceled By Administrator";
			} else if (statusID == JobStatusEnum.CLOSED.getValue()) {
				retVal = "Closed";
			} else if (statusID == JobStatusEnum.COMPLETED.getValue()) {
				retVal = "Completed";
			} else if (statusID == JobStatusEnum.DECLINED.getValue()) {
				retVal = "Declined";
			} else if (statusID == JobStatusEnum.INPROGRESS.getValue()) {
				retVal = "In Progress";
			} else if (statusID == JobStatusEnum.RESCHEDULED.getValue()) {
				retVal = "Rescheduled";
			} else if (statusID == JobStatusEnum.STARTED.getValue()) {
				retVal = "Started";
			} else if (statusID == JobStatusEnum.UNASSIGNED.getValue()) {
				retVal = "Unassigned";
			}else if (statusID == JobStatusEnum.ONHOLD.getValue()) {
				retVal = "On Hold";
			}
		return retVal;
	}

}
