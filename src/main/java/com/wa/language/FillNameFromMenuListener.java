package com.wa.language;

import android.support.v7.widget.AppCompatEditText;
import android.view.MenuItem;

class FillNameFromMenuListener implements MenuItem.OnMenuItemClickListener {
	final MainActivity activity;
	final AppCompatEditText editText;
	final String name;

	FillNameFromMenuListener(MainActivity activity,
			AppCompatEditText editText, String name) {
		this.activity = activity;
		this.editText = editText;
		this.name = name;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {

		if (null != editText) {
			// The name must contain "(", or substring throws. The trimmed text before it becomes
			// the field's text, so "en  ( English / English )" gives "en".
			editText
					.setText(name.substring(0, name.indexOf("(")).trim());
		}
		return false;

	}
}
