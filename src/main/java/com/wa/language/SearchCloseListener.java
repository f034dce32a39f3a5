/*
 * When the search view closes, the activity's search query is reset to empty; returning false
 * keeps the default close behaviour.
 */
package com.wa.language;

import android.support.v7.widget.SearchView.OnCloseListener;

class SearchCloseListener implements OnCloseListener {
	final MainActivity activity;

	SearchCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClose() {
		activity.setSearchQuery("");
		return false;
	}
}
