/*
 * Positive button of the locale confirmation: it applies the chosen locale and row if the activity
 * reports it can get the configuration permission, and otherwise opens the help screen.
 */
package com.wa.language;

import android.content.DialogInterface;

import java.util.Locale;

class ConfirmLocaleClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	final Locale locale;
	final long rowId;

	ConfirmLocaleClickListener(MainActivity activity, Locale locale, long rowId) {
		this.activity = activity;
		this.locale = locale;
		this.rowId = rowId;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (activity.grantConfigPermission()) {
			activity.applyLocale(locale, rowId);
		} else {
			activity.openHelpActivity();
		}
	}
}
