/*
 * OK button of the delete confirmation: it deletes the single provider row whose id the parent
 * listener holds, addressing it by appending that id to the content URI.
 */
package com.wa.language;

import android.content.ContentUris;
import android.content.DialogInterface;

import com.wa.language.provider.LocaleContract;

class DeleteLocaleClickListener implements DialogInterface.OnClickListener {
	final DeleteConfirmClickListener parent;
	DeleteLocaleClickListener(DeleteConfirmClickListener parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.activity.getContentResolver().delete(
				ContentUris.withAppendedId(LocaleContract.CONTENT_URI, parent.rowId), null, null);
	}
}
