/*
 * Row delete button: instead of deleting at once it shows an alert asking for confirmation, where
 * cancel does nothing and OK hands this listener, which holds the row id, to
 * DeleteLocaleClickListener.
 */
package com.wa.language;

import android.support.v7.app.AlertDialog;
import android.view.View;

import set.lang.pro.R;

class DeleteConfirmClickListener implements View.OnClickListener {
	final MainActivity.RecyclerAdapter adapter;
	final long rowId;
	DeleteConfirmClickListener(MainActivity.RecyclerAdapter adapter, long rowId) {
		this.adapter = adapter;
		this.rowId = rowId;
	}
	
	@Override
	public void onClick(View view) {
		(new AlertDialog.Builder(adapter.activity)).setTitle(android.R.string.dialog_alert_title).
		setMessage(R.string.dlg_msg_delete).setNegativeButton(
				android.R.string.cancel, null).setPositiveButton(android.R.string.ok,
						new DeleteLocaleClickListener(this)).create().show();
	}
}
