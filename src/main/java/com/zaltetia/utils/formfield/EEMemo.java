/*
 * Free-text input for memo-type form fields, using text size 14.
 */
package com.zaltetia.utils.formfield;

import android.content.Context;
import android.widget.EditText;

public class EEMemo extends EditText {
	public EEMemo(Context context) {
		super(context);
		this.setTextSize(14);
	}
}
