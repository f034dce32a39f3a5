/*
 * ReloadCallback whose reload opens the activity's help screen instead of reloading.
 */
package com.wa.language;

class OpenHelpCallback implements ReloadCallback {
	final MainActivity activity;

	OpenHelpCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reload() {
		activity.openHelpActivity();
	}
}
