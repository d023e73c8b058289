/*
 * Shows a list of messages newest first, each row with shortened text, the sender's name, date and
 * time, and a read-state icon and background. The constructor copies the given array, sorts the
 * copy by date descending and serves it through getItem and getView. The static getMailArray and
 * getMailSentArray load the logged-in staff member's received or sent messages through greenDAO.
 */
package com.zaltetia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.Message;
import com.zaltetia.model.MessageDao;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MailListAdapter extends  ArrayAdapter<Message> {
	
	int layoutResourceId; 
	Message[] data;
	
	Context context;
	private ArrayList<mailHolder> holders;
	private int count =1;
	
	public MailListAdapter(Context context, int layoutResourceId,
			Message[] data) {
		super(context, layoutResourceId, data);
		
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		holders = new ArrayList<mailHolder>();
		this.count = 1;
		ArrayList<Message> messages = new ArrayList<Message>();
		
		for(Message x: data){
			messages.add(x);
		}
		
		 // comperator is already set here, because field initializers run after super() and before
		 // the rest of the constructor body.
		 Collections.sort(messages,comperator);
		this.data = messages.toArray(new Message[messages.size()]);
		
		this.notifyDataSetChanged();
	}
	
	/**
	 * Compares m2's date with m1's, which reverses natural order: for m1 older than m2 the result
	 * is positive, so m1 sorts after m2 and the newest message comes first.
	 */
	Comparator<Message>comperator = new Comparator<Message>(){
		public int compare(Message m1, Message m2) {
			
			return m2 == null ? 1 : m2.getDateTime().compareTo(m1.getDateTime()) ;
		}
	};
	
	
	@Override
	public Message getItem(int pos) {
		
		return data[pos];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
			
		mailHolder holder = null;
		View row = convertView;
		
		if(row == null)
		{
			// The context must be an Activity, or this cast throws.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new mailHolder();

			holder.statusIcon = (ImageView)row.findViewById(R.id.statusIcon);
			holder.txtTitle = (TextView)row.findViewById(R.id.titleLayout).findViewById(R.id.txtTitle);
			holder.txtDetails = (TextView)row.findViewById(R.id.titleLayout).findViewById(R.id.txtDetail);
			holder.txtTime = (TextView)row.findViewById(R.id.txtTime);
			holder.container = (LinearLayout)row.findViewById(R.id.mailItemContainer);
			// The holder rides in the view's tag, so a recycled row skips the findViewById
			// lookups.
			row.setTag(holder);
			
		}
		else
		{
			holder = (mailHolder)row.getTag();
		}
		
		Message mes = data[position];
		String title;
		 StaffDao sd = ModelFactory.getInstance().getDaoSession().getStaffDao();
		Staff sender = DaoUtil.getStaffByID(sd, (long) mes.getSenderStaffID().intValue());
		// Texts over 20 characters are cut to 20 and get "..." added: a 25-character text shows as
		// 23 characters, while one of exactly 20 shows unchanged.
		if(mes.getMessageText().length()>20){
			title = mes.getMessageText().substring(0, 20) + "...";
		}
		else{
			 title = mes.getMessageText();
		}

		holder.txtTitle.setText(title);
		// A sender missing from the local staff table gets a blank name rather than the name left
		// over from a recycled row.
		if(sender == null){
			holder.txtDetails.setText("");
		}
		else{
			holder.txtDetails.setText(sender.getFirstName() + " " +sender.getLastName());
		}
		
		holder.txtTime.setText(Util.formatDate(mes.getDateTime()) + " "+ Util.formatTime(mes.getDateTime()));
		
		// Both branches set the icon, its visibility and the background, because a recycled row
		// still carries the previous message's state.
		if(!mes.getIsRead()){
			holder.statusIcon.setImageResource(R.drawable.stat_notify_email_generic);
			holder.container.setBackgroundColor(Color.WHITE);
			holder.statusIcon.setVisibility(ImageView.VISIBLE);
		}
		else{
			holder.statusIcon.setImageResource(R.drawable.stat_notify_email_generic_read2);
			holder.statusIcon.setVisibility(ImageView.VISIBLE);
			// Opaque light grey: alpha FF and DD in each colour channel.
			int color = 0xFFDDDDDD;
			holder.container.setBackgroundColor(color);
		}
		
		return row;
	}
	
	private static class mailHolder
	{
		TextView txtTitle;
		TextView txtDetails;
		TextView txtTime;
		ImageView statusIcon;
		LinearLayout container;
	}
	
	public static Message[] getMailArray(){
		MessageDao msgDao = ModelFactory.getInstance().getDaoSession().getMessageDao();
		QueryBuilder<Message> qb = msgDao.queryBuilder();
		
		// Inbox: messages addressed to the logged-in staff member, so getStaffLoggedIn must not
		// return null here.
		qb.where(MessageDao.Properties.ToStaffID.eq(ModelFactory.getInstance().getStaffLoggedIn().getStaffID()));
	
			return qb.list().toArray(new Message[qb.list().size()]);	
	}
	public static Message[] getMailSentArray(){
		
		MessageDao msgDao = ModelFactory.getInstance().getDaoSession().getMessageDao();
		QueryBuilder<Message> qb = msgDao.queryBuilder();
		
		// Sent box: the same query on the sender column.
		qb.where(MessageDao.Properties.SenderStaffID.eq(ModelFactory.getInstance().getStaffLoggedIn().getStaffID()));
	
		return qb.list().toArray(new Message[qb.list().size()]);	
	}
}
