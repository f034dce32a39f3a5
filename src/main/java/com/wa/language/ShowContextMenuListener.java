/*
 * Click handler that opens the context menu registered for the clicked view.
 */
package com.wa.language;

import android.view.View;

class ShowContextMenuListener implements View.OnClickListener {
	final MainActivity activity;

	ShowContextMenuListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		view.showContextMenu();
	}
}
