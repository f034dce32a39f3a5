/*
 * Handles the add-locale dialog's positive button: it requires a language, checks the fields by
 * building a locale from them, then inserts a row into the locale provider flagged as in my list.
 */
package com.wa.language;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import com.wa.language.provider.LocaleContract;
import com.wa.language.utils.LocaleUtils;

import set.lang.pro.R;

class AddLocaleClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	final AppCompatEditText labelField;

	AddLocaleClickListener(MainActivity activity,
			AppCompatEditText labelField) {
		this.activity = activity;
		this.labelField = labelField;
	}

	public void onClick(DialogInterface dialog, int which) {
		String language = activity.languageEditText.getText().toString();
		// Language is checked before trimming, so a run of spaces passes; country, script and
		// variant are trimmed and may be empty.
		if (TextUtils.isEmpty(language)) {
			activity.showToast(R.string.dlg_msg_language_empty_error);
			return;
		}
		String label = labelField.getText().toString();
		String country = activity.countryEditText.getText().toString().trim();
		String script = activity.scriptEditText.getText().toString().trim();
		String variant = activity.variantEditText.getText().toString().trim();
		try {
			// The result is unused; any exception here skips the insert and shows the error toast.
			LocaleUtils.buildLocale(language, country, script, variant);
			ContentValues values = new ContentValues();
			ContentResolver cr = activity.getContentResolver();
			values.put("label", label);
			values.put("language", language);
			values.put("country", country);
			values.put("script", script);
			values.put("variant", variant);
			// Flagged 1 so the new row also shows under the like-only filter.
			values.put("in_mylist", 1);
			cr.insert(LocaleContract.CONTENT_URI, values);

		} catch (Exception e) {
			activity.showToast(R.string.dlg_msg_locale_error);
		}
	}
}
