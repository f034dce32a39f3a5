package com.wa.language;

import android.support.v7.widget.AppCompatEditText;
import android.view.MenuItem;

class FillNameFromMenuListener implements MenuItem.OnMenuItemClickListener {
	final MainActivity activity;
	final AppCompatEditText labelField;
	final String name;

	FillNameFromMenuListener(MainActivity activity,
			AppCompatEditText labelField, String name) {
		this.activity = activity;
		this.labelField = labelField;
		this.name = name;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {

		if (null != labelField) {
			// The name must contain "(", or substring throws. The trimmed text before it becomes
			// the label, so "English (en)" gives "English".
			labelField
					.setText(name.substring(0, name.indexOf("(")).trim());
		}
		return false;

	}
}
