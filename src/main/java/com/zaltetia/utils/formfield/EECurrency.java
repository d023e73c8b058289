/*
 * Plain text input the form layout creates for currency-type fields.
 */
package com.zaltetia.utils.formfield;

import android.content.Context;
import android.widget.EditText;

public class EECurrency extends EditText {
	public EECurrency(Context context) {
		super(context);
	}
}
