/*
 * Builds a vertical form from a list of field definitions. For each definition it appends a label
 * and then an input view chosen by the definition's numeric type code. It records each input view
 * against its definition, so callers can read the entered values later through getValues. Every
 * label and input shares the one layout-params object passed to the constructor.
 */
package com.zaltetia.utils.formfield;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltetia.model.CompanyFormField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EECustomLinearLayout extends LinearLayout {
	
	/**
	 * Maps each field definition to its input view. addViewList fills it, and getValues hands it
	 * out as is.
	 */
	private Map<CompanyFormField, View> values;
	private Context context;
	/**
	 * The same LayoutParams instance is applied to every label and input this layout creates.
	 */
	private LayoutParams wrap;
	
	public EECustomLinearLayout(Context context, LayoutParams wrap) {
		super(context);
		this.context = context;
		this.wrap = wrap;
		this.setVisibility(VISIBLE);
		this.setOrientation(LinearLayout.VERTICAL);
		values = new HashMap<CompanyFormField, View>();
	}
		
	@Override
	public void addView(View child) {
		super.addView(child);
	}
	
	/**
	 * Thrown by addViewList when a field's type code matches none of the handled types.
	 */
	public class NotFoundInputType extends Exception {
		private static final long serialVersionUID = 1L;

	    @Override
	    public String toString() {
	        return "Not found InputTypeEnum";
	    }
	}
	
	/**
	 * Definitions are handled in list order, so labels and inputs appear in that order. An unknown
	 * type stops the loop with NotFoundInputType, but views already added for earlier definitions
	 * stay in the layout and in the map. A null type makes longValue() throw a
	 * NullPointerException instead.
	 */
	public void addViewList(List<CompanyFormField> list) throws NotFoundInputType {
		for (CompanyFormField companyFormField : list) {
			Log.w("CompanyFormField", companyFormField.getFormFieldType() + " "+companyFormField.getFormFieldName());
			EETextView tv;
			// Each branch adds the label before its input, so every input sits directly below its
			// field name.
			if (companyFormField.getFormFieldType().longValue() == InputTypeEnum.NUMBER.getValue()) {
				tv = new EETextView(context);
				tv.setText(companyFormField.getFormFieldName());
				tv.setLayoutParams(wrap);

				this.addView(tv);
		
				EENumber num = new EENumber(context);
				num.setLayoutParams(wrap);
				
				this.addView(num);

				// If this definition equals a key already in the map, put replaces the stored
				// view, though both views stay on screen.
				values.put(companyFormField, num);
				
			} else if (companyFormField.getFormFieldType().longValue() == InputTypeEnum.CURRENCY.getValue()) {
				tv = new EETextView(context);
				tv.setText(companyFormField.getFormFieldName());
				tv.setLayoutParams(wrap);

				this.addView(tv);
		
				EECurrency cur = new EECurrency(context);
				cur.setLayoutParams(wrap);
				
				this.addView(cur);

				values.put(companyFormField,cur);
				
			} else if (companyFormField.getFormFieldType().longValue() == InputTypeEnum.DATE.getValue()) {
				tv = new EETextView(context);
				tv.setText(companyFormField.getFormFieldName());
				tv.setLayoutParams(wrap);

				this.addView(tv);
		
				EEDate dt = new EEDate(context);
				dt.setLayoutParams(wrap);
				
				this.addView(dt);

				values.put(companyFormField,dt);
				
			} else if (companyFormField.getFormFieldType().longValue() == InputTypeEnum.MEMO.getValue()) {
				tv = new EETextView(context);
				tv.setText(companyFormField.getFormFieldName());
				tv.setLayoutParams(wrap);

				this.addView(tv);
		
				EEMemo mem = new EEMemo(context);
				mem.setLayoutParams(wrap);
				
				this.addView(mem);
				
				values.put(companyFormField,mem);
								
			} else if (companyFormField.getFormFieldType().longValue() == InputTypeEnum.YES_NO.getValue()) {
				tv = new EETextView(context);
				tv.setText(companyFormField.getFormFieldName());
				tv.setLayoutParams(wrap);

				this.addView(tv);
		
				EEYesNo yn = new EEYesNo(context);
				yn.setLayoutParams(wrap);
				
				this.addView(yn);
				
				values.put(companyFormField,yn);
									
			} else if (companyFormField.getFormFieldType().longValue() == InputTypeEnum.TEXT.getValue()) {
				tv = new EETextView(context);
				tv.setText(companyFormField.getFormFieldName());
				tv.setLayoutParams(wrap);

				this.addView(tv);

				EEText txt = new EEText(context);
				txt.setLayoutParams(wrap);
				
				this.addView(txt);
				
				values.put(companyFormField,txt);
					
			} else {
				throw new NotFoundInputType();
			}
		}
	}
	
	/**
	 * Returns the internal map itself, not a copy, so changes made through it also change this
	 * layout's record.
	 */
	public Map<CompanyFormField, View> getValues() {
		return this.values;
	}
	
	

}
