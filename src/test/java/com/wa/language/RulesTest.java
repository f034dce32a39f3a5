/*
 * Tests of the rules the user jobs rest on: how locale codes are split and built, which rows the
 * list selection keeps, how the provider fills defaults and restricts item URIs, how the ad and
 * rate counters count calls, the first-run flag, and the add dialog's checks. Some call the helper
 * classes directly with the application context; others go through MainActivity and the provider
 * using AppRunner. The @After step waits for background loads as the job tests do.
 */
package com.wa.language;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.google.android.gms.ads.InterstitialAd;
import com.wa.language.model.LocaleInfo;
import com.wa.language.provider.LocaleContract;
import com.wa.language.utils.LocaleUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.IllformedLocaleException;

import garvilin.com.ads.AdHelper;
import garvilin.com.common.IntentHelper;
import garvilin.com.common.RateDialog;
import set.lang.pro.R;

import static com.wa.language.AppRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules that the jobs rest on: locale codes, the list's selection, the provider, the ad and
 * rate counters, the first-run flag and the add dialog's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * One row per entry of this array is seeded, so this is the size of the full list.
     */
    final int presets = app.getResources().getStringArray(R.array.merge_codes).length;

    @After
    public void waitForBackgroundWork() throws Exception {
        // Waits even after a failure, so a load still running cannot reopen this test's provider
        // in the next test.
        quiet();
    }

    static void assertParts(String code, String language, String country, String script, String variant) {
        LocaleInfo info = LocaleUtils.parseLocaleInfo(code);
        // Joining the four parts with "|" makes a mismatch show all of them in a single message.
        assertEquals(language + "|" + country + "|" + script + "|" + variant,
                info.language + "|" + info.country + "|" + info.script + "|" + info.variant);
    }

    @Test
    public void parseLocaleInfoReadsCountryScriptAndVariantForms() {
        // The forms follow Locale.toString: language alone, language_country, a script after "_#",
        // an empty country between two underscores, and a variant as the third part.
        assertParts("en", "en", "", "", "");
        assertParts("fr_CA", "fr", "CA", "", "");
        assertParts("zh_TW_#Hant", "zh", "TW", "Hant", "");
        assertParts("sr__#Latn", "sr", "", "Latn", "");
        assertParts("de_DE_1901", "de", "DE", "", "1901");
        assertEquals("français (Canada)", LocaleUtils.parseLocaleInfo("fr_CA").displayName);
    }

    @Test
    public void buildLocaleJoinsScriptAndVariantAndRefusesIllFormedParts() {
        // Building works backwards to the same strings; "USA1" is not a well-formed country, so
        // building with it must throw.
        assertEquals("sr__#Latn", LocaleUtils.buildLocale("sr", "", "Latn", "").toString());
        assertEquals("de_DE_1901", LocaleUtils.buildLocale("de", "DE", "", "1901").toString());
        try {
            LocaleUtils.buildLocale("en", "USA1", "", "");
            fail();
        } catch (IllformedLocaleException expected) {
        }
    }

    @Test
    public void selectionKeepsMyListRowsWithoutCountryAndEscapesQuotesInSearch() {
        MainActivity activity = startSeeded();
        // Arabic rows and an added Haitian row with no country are on My list, and the Haitian
        // label holds an apostrophe.
        update("in_mylist", 1, "language = 'ar'");
        insert("Kreyòl d'Ayiti", "ht", "", 1);
        options(activity).performIdentifierAction(R.id.menu_sort_by_country_code, 0);
        waitForRows(activity, presets - 5);
        navigation(activity).performIdentifierAction(R.id.main_nav_item_like_langs, 0);
        // Under the country sort My list still shows both rows, so a row without a country is kept
        // when it is on My list, and it sorts first here.
        waitForRows(activity, 2);
        assertEquals("ht", code(activity, 0));
        // The query holds a quote and must still match the label, so the quote is escaped in the
        // selection rather than breaking it.
        activity.setSearchQuery("d'Ay");
        waitForRows(activity, 1);
        assertEquals("ht", code(activity, 0));
    }

    @Test
    public void providerFillsInsertDefaultsAndNarrowsItemUrisBySelection() {
        seeded();
        ContentResolver resolver = app.getContentResolver();
        Uri item = insert("Mine", "pt", "BR", 0);
        String id = "_id = " + item.getLastPathSegment();
        // An insert without preset_flg stores 0, and without timestamps it gets a last_time equal
        // to its create_time.
        assertEquals("0", column("preset_flg", id));
        assertEquals(column("create_time", id), column("last_time", id));
        ContentValues values = new ContentValues();
        values.put("preset_flg", 1);
        // A preset_flg given in the insert is kept instead of being overwritten with the default.
        assertEquals("1", column("preset_flg", "_id = " + resolver.insert(LocaleContract.CONTENT_URI, values).getLastPathSegment()));
        // On an item URI the caller's selection only narrows the row: a selection that misses the
        // row gives 0 rows and changes 0 rows.
        assertEquals(0, resolver.query(item, null, "language = 'en'", null, null).getCount());
        assertEquals(1, resolver.query(item, null, "language = 'pt'", null, null).getCount());
        assertEquals(0, resolver.update(item, values, "language = 'en'", null));
        assertEquals(0, resolver.delete(item, "language = 'en'", null));
        String other = "language = 'en' OR preset_flg = 1";
        // Preset rows match the OR branch, yet nothing is returned or changed, so an OR in the
        // selection cannot widen an item URI past its own row.
        assertEquals(0, resolver.query(item, null, other, null, null).getCount());
        assertEquals(0, resolver.update(item, values, other, null));
        assertEquals(0, resolver.delete(item, other, null));
        assertEquals("0", column("preset_flg", id));
        try {
            // Inserting through an item URI is refused with IllegalArgumentException.
            resolver.insert(item, values);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void interstitialLoadsWhenItsPeriodComesRoundUntilReset() {
        InterstitialAd ad = new InterstitialAd(app);
        // With a period of 3, the first two calls leave the ad unloaded and the third loads it;
        // the fourth loads it again after show, and after a reset the next call leaves it
        // unloaded, so the count starts over.
        AdHelper.showInterstitial(app, ad, 3);
        AdHelper.showInterstitial(app, ad, 3);
        assertFalse(ad.isLoaded());
        AdHelper.showInterstitial(app, ad, 3);
        assertTrue(ad.isLoaded());
        ad.show();
        AdHelper.showInterstitial(app, ad, 3);
        assertTrue(ad.isLoaded());
        ad.show();
        AdHelper.resetInterstitialCounter(app, 3);
        AdHelper.showInterstitial(app, ad, 3);
        assertFalse(ad.isLoaded());
    }

    @Test
    public void rateDialogShowsOnEveryNthCall() {
        MainActivity activity = startSeeded();
        for (int call = 1; call <= 6; call++) {
            // The dialog shows on every third call, so with integer division the shown count is
            // call / 3: 0 after calls 1 and 2, 1 after call 3, and 2 after call 6.
            RateDialog.showRateDialog(activity, "Language", 3);
            assertEquals(call / 3, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void checkFirstRunAnswersTrueOnlyOnce() {
        // Each test runs against fresh app preferences, so the first call answers true and any
        // later call answers false.
        assertTrue(IntentHelper.checkFirstRun(app));
        assertFalse(IntentHelper.checkFirstRun(app));
    }

    @Test
    public void addRefusesAnEmptyLanguageAndAnIllFormedLocaleWithTheirToasts() {
        MainActivity activity = startSeeded();
        options(activity).performIdentifierAction(R.id.menu_add_language, 0);
        AlertDialog add = dialog();
        ((EditText) add.findViewById(R.id.add_country_et)).setText("FR");
        click(add, DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.dlg_msg_language_empty_error), ShadowToast.getTextOfLatestToast());
        options(activity).performIdentifierAction(R.id.menu_add_language, 0);
        add = dialog();
        ((EditText) add.findViewById(R.id.add_language_et)).setText("fr");
        ((EditText) add.findViewById(R.id.add_country_et)).setText("FRANCE");
        click(add, DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.dlg_msg_locale_error), ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(presets), column("count(*)", null));
    }
}
