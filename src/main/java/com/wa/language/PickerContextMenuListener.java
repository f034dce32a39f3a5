/*
 * Builds the context menu for the add dialog's four pick buttons: the clicked view's id chooses
 * which list of names, title and target field go to the activity's populateContextMenu.
 */
package com.wa.language;

import android.view.ContextMenu;
import android.view.View;

import com.wa.language.utils.LocaleUtils;

import set.lang.pro.R;

class PickerContextMenuListener implements View.OnCreateContextMenuListener {
	final MainActivity activity;

	PickerContextMenuListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		int id = v.getId();
		// Cleared first so items from an earlier showing do not pile up; a view id outside the
		// four branches leaves the menu empty.
		menu.clear();
		if (id == R.id.add_language_pick) {

			activity.populateContextMenu(LocaleUtils.getLanguageNames(activity), menu,
					R.string.dlg_label_select_language,
					activity.languageEditText);
		} else if (id == R.id.add_country_pick) {
			activity.populateContextMenu(LocaleUtils.getCountryNames(activity), menu,
					R.string.dlg_label_select_locale, activity.countryEditText);
		} else if (id == R.id.add_script_pick) {
			activity.populateContextMenu(LocaleUtils.getScriptNames(activity), menu,
					R.string.dlg_label_select_script, activity.scriptEditText);
		} else if (id == R.id.add_variant_pick) {
			activity.populateContextMenu(LocaleUtils.getVariantNames(activity), menu,
					R.string.dlg_label_select_variant, activity.variantEditText);
		}

	}
}
