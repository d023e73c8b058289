/*
 * Free-text input for text-type form fields, using text size 14.
 */
package com.zaltetia.utils.formfield;

import android.content.Context;
import android.widget.EditText;

public class EEText extends EditText {
	public EEText(Context context) {
		super(context);
		this.setTextSize(14);
	}
}
