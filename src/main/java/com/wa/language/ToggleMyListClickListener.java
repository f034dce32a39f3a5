/*
 * Checkbox click handler that stores the row's new in my list state: it reads the box after the
 * click, writes 1 or 0 into the adapter's ContentValues and updates that one provider row.
 */
package com.wa.language;

import android.content.ContentUris;
import android.view.View;

import com.wa.language.provider.LocaleContract;

class ToggleMyListClickListener implements View.OnClickListener {
	final MainActivity.RecyclerAdapter adapter;
	final MainActivity.RecyclerAdapter.ViewHolder holder;
	final long rowId;
	ToggleMyListClickListener(MainActivity.RecyclerAdapter adapter, MainActivity.RecyclerAdapter.ViewHolder holder, long rowId) {
		this.adapter = adapter;
		this.holder = holder;
		this.rowId = rowId;
	}
	
	@Override
	public void onClick(View view) {
		boolean isChecked = holder.likeCheckBox.isChecked();
		holder.likeCheckBox.setChecked(isChecked);
		// The values object belongs to the adapter and is reused by every row, so it is cleared
		// first to drop keys left by an earlier update.
		adapter.values.clear();
		adapter.values.put("in_mylist", isChecked?1:0);
		adapter.activity.getContentResolver().update(
				ContentUris.withAppendedId(LocaleContract.CONTENT_URI, rowId),
				adapter.values, null, null);
	}
}
