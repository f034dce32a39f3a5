/*
 * Supplies the activity's locale list: onCreateLoader turns the like-only flag, search text and
 * sort mode into a SQL selection, and each loaded cursor is stored on the activity and swapped
 * into the adapter, with both cleared on reset.
 */
package com.wa.language;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.wa.language.provider.LocaleContract;

class CursorLoaderCallbacks implements LoaderCallbacks {
	final MainActivity activity;

	CursorLoaderCallbacks(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		updateCursor(loader, (Cursor) data);

	}

	@Override
	public void onLoaderReset(Loader loader) {
		activity.cursor = null;
		activity.adapter.swapCursor(null);
	}

	public void updateCursor(Loader loader, Cursor cursor) {
		activity.cursor = cursor;
		activity.adapter.swapCursor(activity.cursor);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		String selection = "";
		if (activity.showLikeOnly)
			selection += "(" + "in_mylist" + " = 1)";

		if (!TextUtils.isEmpty(activity.searchQuery)) {
			// Quotes are doubled so the query text stays inside the SQL string literal
			String query = activity.searchQuery.replace("'", "''");
			// Example: likes only with query fr gives (in_mylist = 1) and (label like '%fr%' or
			// ...); the third test matches the joined codes, so en and US with empty variant and
			// script become en_US_#.
			selection += (activity.showLikeOnly ? " and " : "")
					+ "("
					+ "label"
					+ " like '%"
					+ query
					+ "%'"
					+ " or "
					+ "language"
					+ "||"
					+ "country"
					+ " like '%"
					+ query
					+ "%'"
					+ " or "
					+ "language"
					+ "||'_'||"
					+ "country"
					+ "||'_'||"
					+ "variant"
					+ "||'#'||"
					+ "script"
					+ " like '%"
					+ query
					+ "%'" + " )";
		}
		// Sort mode 1 outside the like-only view drops rows whose country is empty.
		if (1 == activity.getSortMode() && !activity.showLikeOnly)
			selection += (!TextUtils.isEmpty(selection) ? " and " : "")
					+ "country" + " <> " + "'" + "'";

		return new CursorLoader(activity, LocaleContract.CONTENT_URI,
				activity.projection, selection, null, activity.getSortOrder());
	}
}
