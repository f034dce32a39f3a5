/*
 * Passes search text changes to the activity, skipping calls when the text equals the stored
 * query; both methods return false so the SearchView keeps its default handling.
 */
package com.wa.language;

import android.support.v7.widget.SearchView.OnQueryTextListener;

class SearchQueryListener implements OnQueryTextListener {
	final MainActivity activity;

	SearchQueryListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	public boolean onQueryTextChange(String newText) {
		if (!activity.searchQuery.equals(newText)) {
			activity.setSearchQuery(newText);
		}
		return false;
	}
}
