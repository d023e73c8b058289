/*
 * Shows company staff in a spinner by first and last name, with the caller's first staff member
 * pinned at the top and the rest sorted by first name, ignoring case. The constructor reorders and
 * prunes the caller's list in place, and that same list backs the ArrayAdapter, so its count
 * follows these changes. The closed view and the drop-down both go through getCustomView.
 */
package com.zaltetia.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltetia.R;
import com.zaltetia.model.CompanyStaff;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StaffSpinnerAdapter extends ArrayAdapter<CompanyStaff>  {
    private List<CompanyStaff> list; 
    private List<CompanyStaff> sortedList;
    private LayoutInflater inflater;


	public StaffSpinnerAdapter (Context context,int textViewResourceId,List<CompanyStaff> objects) {
        super(context, textViewResourceId, objects);
        
        // Captured before sorting, so the pinned entry is whatever the caller put first; an empty
        // list throws here.
        CompanyStaff tempStaff = objects.get(0);
        
        if(objects.size()>0)
        {
        Collections.sort(objects, new Comparator<CompanyStaff>() {
	        public int compare(CompanyStaff object1,
	        		CompanyStaff object2) {
	        	return object1.getFirstName().compareToIgnoreCase(object2.getFirstName());
	        }
	    });
        }
        
        // Every entry with the first element's ID leaves its sorted place, so that staff member
        // is listed once, at index 0: [C, A, C', B] gives [A, B], then [C, A, B].
        for(int i = objects.size()-1;i>=0;i--)
        	if(objects.get(i).getStaffID().intValue() == tempStaff.getStaffID().intValue())
        		objects.remove(i);
        objects.add(0,tempStaff);
        
        // Only adjacent equal IDs are dropped among the others.
        for(int i = 0;i<objects.size()-1;i++)
        
        {
        	if(objects.get(i).getStaffID().intValue() == objects.get(i+1).getStaffID().intValue())
        		objects.remove(i);
        }
        
        this.list = objects;
        
        Log.w("Staff List Size", ""+list.size());
        
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
    }
    
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }
    public View getCustomView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on each call, and convertView is not reused.
      View mySpinner=inflater.inflate(R.layout.spinner_item_right, parent, false);
      TextView main_text = (TextView) mySpinner.findViewById(R.id.text1);
      CompanyStaff staff = list.get(position);
      main_text.setText(staff.getFirstName()+" "+staff.getLastName());
      return mySpinner;
    }
}
