package com.wa.language;

class ActivityReloadCallback implements ReloadCallback {
	final MainActivity activity;

	ActivityReloadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reload() {
		// A reload request opens the help screen.
		activity.openHelpActivity();
	}
}
