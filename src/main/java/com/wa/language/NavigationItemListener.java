/*
 * Drawer item handler: it closes every drawer first, then passes the item to the activity;
 * returning true marks the item as selected.
 */
package com.wa.language;

import android.support.design.widget.NavigationView.OnNavigationItemSelectedListener;
import android.view.MenuItem;

class NavigationItemListener implements OnNavigationItemSelectedListener {
	final MainActivity activity;

	NavigationItemListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		activity.drawerLayout.closeDrawers();
		activity.handleNavigationItem(menuItem);
		return true;
	}
}
