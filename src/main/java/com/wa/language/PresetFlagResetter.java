/*
 * A Runnable that builds the application's language list, inserts it through insertLanguages, and
 * then clears the preset flag.
 */
package com.wa.language;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

@SuppressWarnings("WeakerAccess")
class PresetFlagResetter implements Runnable {

    final LanguageApplication application;

    final SharedPreferences preferences;

    PresetFlagResetter(final LanguageApplication application, final SharedPreferences preferences) {
        this.application = application;
        this.preferences = preferences;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void run() {
        this.application.insertLanguages(this.application.buildLanguageList());
        // The flag is committed only after insertion returns, so an exception there leaves it
        // unchanged.
        this.preferences.edit().putBoolean("sp_key_preset_flg", false).commit();
    }
}
