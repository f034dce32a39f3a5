/*
 * Checks a preference on every process start and, while it is true or not yet stored, launches
 * PresetFlagResetter on a new thread with this context and the preferences. Two helpers build a
 * LocaleInfo list from the merge_codes array resource and insert such a list into the locale
 * content provider as preset rows.
 */
package com.wa.language;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wa.language.model.LocaleInfo;
import com.wa.language.provider.LocaleContract;
import com.wa.language.utils.LocaleUtils;

import java.util.ArrayList;

import set.lang.pro.R;

public class LanguageApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPiref = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key defaults to true, so a fresh install starts the thread.
        if (sharedPiref.getBoolean("sp_key_preset_flg", true)) {
            new Thread(new PresetFlagResetter(this, sharedPiref)).start();
        }
    }

    /**
     * Returns one parsed LocaleInfo per merge_codes entry, in array order.
     */
    final ArrayList buildLanguageList() {
        ArrayList ret = new ArrayList();
        String[] mergedCodes = getResources().getStringArray(R.array.merge_codes);
        for (String merged : mergedCodes) {
            ret.add(LocaleUtils.parseLocaleInfo(merged));
        }

        return ret;
    }

    final void insertLanguages(ArrayList languageList) {
        int length = languageList.size();

        ContentValues values = new ContentValues();
        ContentResolver contentResolver = getContentResolver();
        // Walks from the last element to the first, so a three-item list inserts items 2, 1, 0.
        for (int pos = length - 1; pos >= 0; --pos) {
            LocaleInfo l = (LocaleInfo) languageList.get(pos);
            // One ContentValues is reused for all rows and cleared first so each row holds only
            // its own fields.
            values.clear();
            values.put("label", l.displayName);
            values.put("language", l.language);
            values.put("country", l.country);
            values.put("script", l.script);
            values.put("variant", l.variant);
            // Every inserted row is marked with preset_flg set to 1.
            values.put("preset_flg", 1);

            contentResolver.insert(LocaleContract.CONTENT_URI, values);
        }
    }

}
