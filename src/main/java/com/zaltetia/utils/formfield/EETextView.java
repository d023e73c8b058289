/*
 * Form-field label that shows its text uppercased, at size 14.
 */
package com.zaltetia.utils.formfield;

import android.content.Context;
import android.widget.TextView;

public class EETextView extends TextView {

	public EETextView(Context context) {
		super(context);
		this.setTextSize(14);
	}

	/**
	 * Text is uppercased here, and a null text throws on toString().
	 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text.toString().toUpperCase(), type);
	}
	
}
