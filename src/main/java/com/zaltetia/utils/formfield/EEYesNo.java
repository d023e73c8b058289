/*
 * Radio group with a YES button and a NO button for yes/no form fields. Neither starts checked,
 * and the group allows at most one checked.
 */
package com.zaltetia.utils.formfield;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class EEYesNo extends RadioGroup {
	
	public EEYesNo(Context context) {
		super(context);
		
		RadioButton rbYes = new RadioButton(context);
		rbYes.setText("YES");
		rbYes.setTextSize(14);
		RadioButton rbNo = new RadioButton(context);
		rbNo.setText("NO");
		rbNo.setTextSize(14);
		
		this.addView(rbYes);
		this.addView(rbNo);
	}
}
