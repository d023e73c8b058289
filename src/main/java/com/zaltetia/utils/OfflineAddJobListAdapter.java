/*
 * Lists Offline records, one row each, in the order of the given list. ServiceLayer turns each
 * record's service key and value strings into a map, from which the row takes the job title,
 * client, first address line and booked date. The client name comes from a DaoUtil lookup by the
 * map's clientID. A row's delete handler removes its record from both the list and the greenDAO
 * table.
 */
package com.zaltetia.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.Offline;
import com.zaltetia.model.OfflineDao;
import com.zaltetia.offline.ServiceLayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OfflineAddJobListAdapter extends BaseAdapter{
	private List<Offline> listData;

	private LayoutInflater layoutInflater;
	private Context context;

	public OfflineAddJobListAdapter(Context context,List<Offline> arrayList) {
		this.context = context;
		// Keeps the caller's list itself, so the delete handler's removals also appear in the
		// caller's list.
		listData = arrayList;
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
		return position;
	}
	
	

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.offline_add_job_row, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.titleTV);
			holder.client = (TextView) convertView.findViewById(R.id.clientTV);
			holder.address = (TextView) convertView.findViewById(R.id.addressTV);
			holder.date = (TextView) convertView.findViewById(R.id.dateTV);
			holder.dB = (ImageView) convertView.findViewById(R.id.deleteBtn);


			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}
		if(listData.size()>0){
		Offline offline = listData.get(position);
		HashMap<String, String> map = ServiceLayer.getInstance(context).getOfflineHashMap(offline.getServiceKeys(),offline.getServiceValues());
		holder.title.setText(map.get("jobTitle"));
		// parseLong throws if clientID is missing or not numeric, so each record must carry one.
		Long clientID = Long.parseLong(map.get("clientID"));
		Client client = DaoUtil.getClientByID(null, clientID);
		holder.client.setText(client.getClientName());
		holder.address.setText(map.get("address1"));
		// The stored booked date, in the pattern yyyy-MM-dd HH:mm, is shown day first as
		// dd-MM-yyyy HH:mm.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date =null;
		Log.w("Date", ""+(String)map.get("jobBookedDate"));
		try {
			date = df.parse(map.get("jobBookedDate"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		String dateText = df2.format(date);
		holder.date.setText(dateText);
		// The delete button is hidden, but it still gets a new handler bound to this row's record,
		// replacing the one left from the view's previous row.
		holder.dB.setVisibility(View.GONE);
		holder.dB.setOnClickListener(new removeOfflineHandler(offline));
		}

		
		return convertView;
	}

	private class removeOfflineHandler implements View.OnClickListener{
		private Offline offline;
		
		public removeOfflineHandler(Offline offline){
			this.offline = offline;
		}
		@Override
		public void onClick(View v) {
			Log.w("Delete", "Delete :"+offline.getServiceName()+" "+offline.getID());
			// Removing from listData first keeps getCount in step with the rows before the adapter
			// is notified.
			listData.remove(offline);
			OfflineDao offlineDao = ModelFactory.getInstance(context).getDaoSession().getOfflineDao();
			offlineDao.delete(offline);
			notifyDataSetChanged();
			notifyDataSetInvalidated();
			
		}

	}
	

	static class ViewHolder {
		TextView title;
		TextView client;
		TextView address;
		TextView date;
		ImageView dB;
	}
}
