/*
 * On a picked locale it collapses the search view, then shows an interstitial ad whose
 * LocaleSwitchCallback carries the locale and row id.
 */
package com.wa.language;

import android.support.v4.view.MenuItemCompat;

import java.util.Locale;

class LanguagePickListener implements LocalePickCallback {
	final MainActivity activity;

	LanguagePickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onLocalePicked(Locale locale, final long rowId) {
		MenuItemCompat.collapseActionView(activity.searchMenuItem);

		activity.showInterstitialAd(activity,
				new LocaleSwitchCallback(this, locale, rowId));
	}
}
