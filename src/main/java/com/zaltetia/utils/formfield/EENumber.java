/*
 * Text input for number-type fields; the number input class shows a numeric keyboard.
 */
package com.zaltetia.utils.formfield;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

public class EENumber extends EditText {
	public EENumber(Context context) {
		super(context);
		this.setTextSize(14);
		this.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
}
