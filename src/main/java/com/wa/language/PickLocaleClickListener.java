/*
 * Row click handler that forwards the row's locale and id to the adapter's pick listener, which
 * decides what picking does.
 */
package com.wa.language;

import android.view.View;

import java.util.Locale;

class PickLocaleClickListener  implements View.OnClickListener {
	final MainActivity.RecyclerAdapter adapter;
	final Locale locale;
	final long rowId;
	
	PickLocaleClickListener(MainActivity.RecyclerAdapter adapter, Locale locale, long rowId) {
		this.adapter = adapter;
		this.locale = locale;
		this.rowId = rowId;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onLocalePicked(locale, rowId);
	}	
}
