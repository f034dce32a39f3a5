/*
 * Turns the locale codes in the merge_codes string array into LocaleInfo objects and into sorted,
 * de-duplicated display lists of languages, countries, scripts and variants. Each list method
 * parses every code with parseLocaleInfo and keeps only the first code seen per distinct value via
 * a HashSet. It then rebuilds a Locale with buildLocale and formats it as the code, its English
 * name and its name in the device's default locale. From Lollipop, buildLocale uses
 * Locale.Builder, which keeps the script; before Lollipop it uses the three-argument constructor,
 * which drops it.
 */
package com.wa.language.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.wa.language.model.LocaleInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import set.lang.pro.R;

public class LocaleUtils {

    /**
     * True only when CHANGE_CONFIGURATION is currently granted to this app.
     */
    public static boolean hasChangeConfigPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_CONFIGURATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static ArrayList getLanguageNames(Context context) {
        Set<String> languageSet = new HashSet<>();
        ArrayList<String> languageList = new ArrayList<>();
        String[] allLocales = context.getResources().getStringArray(R.array.merge_codes);
        Locale english = new Locale("en");

        for (String s: allLocales) {
            LocaleInfo info = parseLocaleInfo(s);
            // Set.add returns false for a language already seen, so en_US and en_GB give a single
            // en entry built from whichever comes first.
            if (languageSet.add(info.language)) {
                Locale l = buildLocale(info.language, info.country, info.script, info.variant);
                // For code fr on an English device the item reads "fr  ( French / French )", with
                // two spaces after the code.
                String item = l.getLanguage()
                        + "  ( " + l.getDisplayLanguage(english)
                        + " / " + l.getDisplayLanguage() + " )";
                languageList.add(item);
            }
        }

        // Sorting is by the whole string, so entries order by their leading code.
        Collections.sort(languageList);
        return languageList;
    }

    public static ArrayList getCountryNames(Context context) {
        Set<String> countrySet = new HashSet<>();
        ArrayList<String> countryList = new ArrayList<>();
        String[] allLocales = context.getResources().getStringArray(R.array.merge_codes);
        Locale english = new Locale("en");

        for (String s: allLocales) {
            LocaleInfo info = parseLocaleInfo(s);
            // Codes with an empty country are skipped, as are repeats of a country already listed.
            if (!TextUtils.isEmpty(info.country) && countrySet.add(info.country)) {
                Locale l = buildLocale(info.language, info.country, info.script, info.variant);
                String item = l.getCountry()
                        + "  ( " + l.getDisplayCountry(english)
                        + " / " + l.getDisplayCountry() + " )";
                countryList.add(item);
            }
        }

        Collections.sort(countryList);
        return countryList;
    }

    public static ArrayList getScriptNames(Context context) {
        Set<String> scriptSet = new HashSet<>();
        ArrayList<String> scriptList = new ArrayList<>();
        String[] allLocales = context.getResources().getStringArray(R.array.merge_codes);
        Locale english = new Locale("en");

        for (String s: allLocales) {
            LocaleInfo info = parseLocaleInfo(s);
            if (!TextUtils.isEmpty(info.script) && scriptSet.add(info.script)) {
                // Locale gained script accessors in Lollipop; on older devices only the raw script
                // code is listed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Locale l = buildLocale(info.language, info.country, info.script, info.variant);
                    String item = l.getScript()
                            + "  ( " + l.getDisplayScript(english)
                            + " / " + l.getDisplayScript() + " )";
                    scriptList.add(item);
                } else {
                    scriptList.add(info.script);
                }
            }
        }

        Collections.sort(scriptList);
        return scriptList;
    }

    public static ArrayList getVariantNames(Context context) {
        Set<String> variantSet = new HashSet<>();
        ArrayList<String> variantList = new ArrayList<>();
        String[] allLocales = context.getResources().getStringArray(R.array.merge_codes);
        Locale english = new Locale("en");

        for (String s: allLocales) {
            LocaleInfo info = parseLocaleInfo(s);
            // Only codes with a non-empty variant produce entries, so the list can be empty.
            if (!TextUtils.isEmpty(info.variant) && variantSet.add(info.variant)) {
                Locale l = buildLocale(info.language, info.country, info.script, info.variant);
                String item = l.getVariant()
                        + "  ( " + l.getDisplayVariant(english)
                        + " / " + l.getDisplayVariant() + " )";
                variantList.add(item);
            }
        }

        Collections.sort(variantList);
        return variantList;
    }

    /**
     * Splits on underscores. The first part is the language, the text up to the next underscore is
     * the country, and the rest is the variant. A rest containing # has its first character
     * dropped and becomes the script. For example, sr_RS_#Latn gives sr, RS and script Latn;
     * zh__#Hant gives an empty country and script Hant; ja gives only a language.
     */
    public static LocaleInfo parseLocaleInfo(String locale) {
        String language;
        String country = "";
        String variant = "";
        String script = "";

        if (locale.contains("_")) {
            int splitIndex = locale.indexOf("_");
            language = locale.substring(0, splitIndex);
            String name = locale.substring(splitIndex + 1);

            if (name.contains("_")) {
                int splitIndex2 = name.indexOf("_");
                // Index 0 means an empty country part, as in zh__#Hant, so the country stays
                // empty.
                if (splitIndex2 > 0) {
                    country = name.substring(0, splitIndex2);
                }
                // Everything after the second underscore, further underscores included, stays in
                // the variant.
                variant = name.substring(splitIndex2 + 1);

                // A part marked with "#" holds the script, not a variant
                if (variant.contains("#")) {
                    script = variant.substring(1);
                    variant = "";
                }
            } else {
                country = name;
            }

        } else {
            language = locale;
        }

        Locale l = buildLocale(language, country, script, variant);
        // The display name is written in the locale's own language, so de_DE gives Deutsch
        // (Deutschland).
        return new LocaleInfo(l.getDisplayName(l), language, country, script, variant);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Locale buildLocale(String language, String country, String script, String variant) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Locale.Builder throws IllformedLocaleException on malformed parts; empty strings
            // leave a field unset.
            return new Locale.Builder()
                    .setLanguage(language)
                    .setRegion(country)
                    .setScript(script)
                    .setVariant(variant)
                    .build();
        } else {
            // The script argument is not used on this path.
            return new Locale(language,country,variant);
        }
    }

}
