/*
 * End-to-end tests, each starting from a fresh application, that drive one user job through
 * MainActivity's menus, rows, dialogs and the locale provider and then check both the screen and
 * the stored rows. Each test first waits for the preset seeding and for the list's first load
 * through AppRunner, then acts, then waits for the reloaded row count before reading rows. The
 * presets field sets the expected size of the full list, and the @After step waits for every
 * background load so that none carries over into the next test.
 */
package com.wa.language;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wa.language.provider.LocaleContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import set.lang.pro.R;

import static com.wa.language.AppRunner.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of ../shared/JOBS.md, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Granting this permission through the shadow application is what changes the app's behaviour:
     * a tap switches the locale without the attention dialog, the help screen hides its
     * instructions, and the rate dialog can appear.
     */
    static final String PERMISSION = "android.permission.CHANGE_CONFIGURATION";

    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Seeding writes one row per entry of this array, so this count is the expected size of the
     * full list.
     */
    final int presets = app.getResources().getStringArray(R.array.merge_codes).length;

    @After
    public void waitForBackgroundWork() throws Exception {
        // Runs after every test, including a failed one, so a load still reading the provider
        // cannot spill into the next test.
        quiet();
    }

    @Test
    public void seedsThePresetsOnceOnFirstLaunch() throws Exception {
        seeded();
        assertEquals(String.valueOf(presets), column("count(*)", "preset_flg = 1"));
        // A second onCreate must not seed again, because seeded() already saw the flag turn false;
        // the sleep gives a repeated seeding time to show up in the count if one had started.
        app.onCreate();
        Thread.sleep(500);
        assertEquals(String.valueOf(presets), column("count(*)", null));
    }

    @Test
    public void showsEachRowAndTheCurrentLocale() {
        MainActivity activity = startSeeded();
        // Robolectric's default locale is en_US, so this is the current-locale line the app shows
        // on start.
        assertEquals("English (United States) en_US", text(activity, R.id.main_locale_current_tv));
        assertEquals(presets, activity.adapter.getItemCount());
        MainActivity.RecyclerAdapter.ViewHolder preset = row(activity, "fr_CA");
        assertEquals("français (Canada)", preset.titleView.getText().toString());
        assertEquals("French (Canada)", preset.subView.getText().toString());
        // Preset rows show their title in the accent colour and hide the delete button; the row
        // added below shows its code in the primary colour and keeps its delete button visible.
        assertEquals(ContextCompat.getColor(app, R.color.accent), preset.titleView.getCurrentTextColor());
        assertEquals(View.INVISIBLE, preset.deleteButton.getVisibility());
        // An empty label makes the title fall back to the locale's own name, "português" for pt.
        insert("", "pt", "", 0);
        waitForRows(activity, presets + 1);
        MainActivity.RecyclerAdapter.ViewHolder own = row(activity, "pt");
        assertEquals("português", own.titleView.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.primary), own.codeView.getCurrentTextColor());
        assertEquals(View.VISIBLE, own.deleteButton.getVisibility());
    }

    @Test
    public void myListShowsOnlyItsRowsAndIsRestoredOnTheNextLaunch() {
        MainActivity activity = startSeeded();
        // The provider is changed directly, so switching to My list has to reload before the one
        // marked row appears.
        update("in_mylist", 1, "language = 'ja'");
        navigation(activity).performIdentifierAction(R.id.main_nav_item_like_langs, 0);
        waitForRows(activity, 1);
        assertEquals("ja_JP", code(activity, 0));
        assertEquals("My list", activity.getSupportActionBar().getTitle());
        // A new activity opening on My list with one row shows that the choice was stored and is
        // read back on start.
        MainActivity next = startSeeded();
        assertEquals("My list", next.getSupportActionBar().getTitle());
        assertEquals(1, next.adapter.getItemCount());
        navigation(next).performIdentifierAction(R.id.main_nav_item_all_langs, 0);
        waitForRows(next, presets);
        assertEquals("All languages", next.getSupportActionBar().getTitle());
    }

    @Test
    public void checkboxPutsARowOnAndOffMyList() {
        MainActivity activity = startSeeded();
        // The stored value is read without waiting, so the click must write to the provider at
        // once; unchecking the row later both writes 0 and drops it from My list.
        row(activity, "ko_KR").likeCheckBox.performClick();
        assertEquals("1", column("in_mylist", "language = 'ko'"));
        navigation(activity).performIdentifierAction(R.id.main_nav_item_like_langs, 0);
        waitForRows(activity, 1);
        MainActivity.RecyclerAdapter.ViewHolder row = row(activity, 0);
        assertTrue(row.likeCheckBox.isChecked());
        row.likeCheckBox.performClick();
        assertEquals("0", column("in_mylist", "language = 'ko'"));
        waitForRows(activity, 0);
    }

    @Test
    public void searchMatchesLabelOrCodeAndBackClearsIt() {
        MainActivity activity = startSeeded();
        activity.searchMenuItem.expandActionView();
        // "fran" matches three rows by label or code, and while a search runs each row hides its
        // second line; "en_G" then matches a code alone.
        activity.searchView.setQuery("fran", false);
        waitForRows(activity, 3);
        assertEquals(View.GONE, row(activity, 0).subView.getVisibility());
        activity.searchView.setQuery("en_G", false);
        waitForRows(activity, 1);
        assertEquals("en_GB", code(activity, 0));
        // Back with a search open clears the query, so the full list and the rows' second lines
        // come back.
        activity.onBackPressed();
        waitForRows(activity, presets);
        assertEquals(View.VISIBLE, row(activity, 0).subView.getVisibility());
    }

    @Test
    public void sortsByLanguageCountryOrRecentUseAndKeepsTheChoice() {
        MainActivity activity = startSeeded();
        // The default order is by language code, which puts ar_EG first.
        assertEquals("ar_EG", code(activity, 0));
        options(activity).performIdentifierAction(R.id.menu_sort_by_country_code, 0);
        // Sorting by country shows fewer rows than presets, so a change of sort also changes the
        // selection, not only the order.
        waitForRows(activity, presets - 5);
        assertEquals("bn_BD", code(activity, 0));
        // Long.MAX_VALUE as last_time keeps the Italian row ahead of every other timestamp in the
        // recent-use order.
        update("last_time", Long.MAX_VALUE, "language = 'it'");
        options(activity).performIdentifierAction(R.id.menu_sort_by_recently, 0);
        waitForRows(activity, presets);
        assertEquals("it_IT", code(activity, 0));
        // A new activity with the recent-use item already checked shows that the sort choice is
        // stored across launches.
        assertTrue(options(startSeeded()).findItem(R.id.menu_sort_by_recently).isChecked());
    }

    @Test
    public void addsAnOwnLocaleFromPickedNamesToMyList() {
        MainActivity activity = startSeeded();
        options(activity).performIdentifierAction(R.id.menu_add_language, 0);
        AlertDialog add = dialog();
        add.findViewById(R.id.add_language_pick).performClick();
        // Positions 6 and 2 in the language and country pickers must give fr and CA, as the check
        // after Save shows; saving an added locale also puts it on My list.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(6);
        add.findViewById(R.id.add_country_pick).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ((EditText) add.findViewById(R.id.add_label_et)).setText("Québécois");
        click(add, DialogInterface.BUTTON_POSITIVE);
        assertEquals("fr,CA,1", column("language || ',' || country || ',' || in_mylist", "label = 'Québécois'"));
    }

    @Test
    public void deletesAnOwnLocaleOnlyAfterOk() {
        MainActivity activity = startSeeded();
        insert("Mine", "pt", "", 1);
        waitForRows(activity, presets + 1);
        row(activity, "pt").deleteButton.performClick();
        // Cancel must leave the row in place; only OK removes it, and the list then shrinks back
        // to the presets.
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", column("count(*)", "label = 'Mine'"));
        row(activity, "pt").deleteButton.performClick();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", column("count(*)", "label = 'Mine'"));
        waitForRows(activity, presets);
    }

    @Test
    public void tapSwitchesTheLocaleAfterTheAttentionDialogOrAtOnceWithThePermission() {
        MainActivity activity = startSeeded();
        // All timestamps are cleared so that each tap below can be seen by its last_time turning
        // nonzero.
        update("last_time", 0, null);
        row(activity, "fr_CA").itemParent.performClick();
        AlertDialog attention = dialog();
        assertEquals(app.getString(R.string.dlg_msg_attention_app),
                ((TextView) attention.findViewById(android.R.id.message)).getText().toString());
        // Without the permission a tap opens the attention dialog, and the negative button still
        // applies the locale, shows the success toast and stamps the row's last_time, while other
        // rows keep 0.
        click(attention, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Locale.CANADA_FRENCH, app.getResources().getConfiguration().locale);
        assertEquals("French (Canada) fr_CA", text(activity, R.id.main_locale_current_tv));
        assertEquals(app.getString(R.string.toast_msg_change_lang_success), ShadowToast.getTextOfLatestToast());
        assertNotEquals("0", column("last_time", "language = 'fr' and country = 'CA'"));
        assertEquals("0", column("last_time", "language = 'ja'"));
        shadowOf(app).grantPermissions(PERMISSION);
        // With the permission granted the same tap switches the locale at once, with no dialog to
        // press.
        row(activity, "ja_JP").itemParent.performClick();
        assertEquals("Japanese (Japan) ja_JP", text(activity, R.id.main_locale_current_tv));
        assertNotEquals("0", column("last_time", "language = 'ja'"));
    }

    @Test
    public void helpShowsTheAdbCommandAndGuideAndClosesOnUp() {
        MainActivity activity = startSeeded();
        navigation(activity).performIdentifierAction(R.id.main_nav_sub_menu_help, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
        // The help screen is built from the very intent the drawer item started, so it sees what
        // MainActivity put in it.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
        assertTrue(text(help, R.id.help_adb_command_tv).contains("pm grant set.lang.pro android.permission.CHANGE_CONFIGURATION"));
        assertTrue(text(help, R.id.guide_tutorial_tv).contains(app.getString(R.string.guide_tutorial_web_link)));
        // The instructions are shown while the permission is missing and gone once it is granted;
        // Up from the toolbar finishes the screen.
        assertEquals(View.VISIBLE, help.findViewById(R.id.make_it_work).getVisibility());
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
        shadowOf(app).grantPermissions(PERMISSION);
        help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(View.GONE, help.findViewById(R.id.make_it_work).getVisibility());
    }

    @Test
    public void outsideLinksStartViewMailAndShareIntents() {
        MainActivity activity = startSeeded();
        // Each drawer link must start an intent: a web view, a second web view, a mail to the
        // feedback address, and a share chooser whose wrapped intent carries the store link in its
        // text.
        navigation(activity).performIdentifierAction(R.id.main_nav_sub_menu_web, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://www.langapp.example"), intent.getData());
        navigation(activity).performIdentifierAction(R.id.menu_privacy_policy, 0);
        assertEquals(Uri.parse("http://blog.langapp.example/?p=342"), shadowOf(activity).getNextStartedActivity().getData());
        navigation(activity).performIdentifierAction(R.id.main_nav_sub_menu_feedback, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(Uri.parse("mailto:feedback@langapp.example"), intent.getData());
        navigation(activity).performIdentifierAction(R.id.main_nav_sub_menu_share, 0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        assertTrue(((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=set.lang.pro"));
        // The toolbar's more-apps item opens the address held in a string resource.
        options(activity).performIdentifierAction(R.id.main_menu_more_app, 0);
        assertEquals(Uri.parse(app.getString(R.string.more_game_link)), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateDialogEverySecondLaunchWithThePermissionUntilOk() {
        // With the permission granted, the first launch shows no dialog and the second shows the
        // rate dialog; shown dialogs add up across launches within a test.
        shadowOf(app).grantPermissions(PERMISSION);
        startSeeded();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        MainActivity second = startSeeded();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // OK sends the user to the store app with the app's store page, and two later launches add
        // no dialog, so OK stops the prompting.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=set.lang.pro"), store.getData());
        startSeeded();
        startSeeded();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bannerHidesAndTheInterstitialRunsItsCallbackOnClose() {
        MainActivity activity = startSeeded();
        // The banner's load reports a failure, and the banner is gone after it.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(activity.interstitialAd.isLoaded());
        final int[] reloads = {0};
        // The interstitial's show() closes it at once and fires onAdClosed, so the callback runs
        // exactly once here; the ad being loaded again afterwards means the app requests a new one
        // when it closes.
        activity.showInterstitialAd(activity, new ReloadCallback() {
            @Override
            public void reload() {
                reloads[0]++;
            }
        });
        assertEquals(1, reloads[0]);
        assertTrue(activity.interstitialAd.isLoaded());
    }

    @Test
    public void providerQueriesInsertsUpdatesAndDeletesByUri() {
        seeded();
        ContentResolver resolver = app.getContentResolver();
        Uri item = insert("Mine", "pt", "BR", 0);
        // The item URI is ITEM_BASE_URI followed by the row id, so stripping the trailing digits
        // must leave the base.
        assertEquals(LocaleContract.ITEM_BASE_URI.toString(), item.toString().replaceAll("\\d+$", ""));
        assertEquals("vnd.android.cursor.dir/vnd.samplevendor.locale", resolver.getType(LocaleContract.CONTENT_URI));
        assertEquals("vnd.android.cursor.item/vnd.samplevendor.locale", resolver.getType(item));
        ContentValues values = new ContentValues();
        values.put("label", "Other");
        assertEquals(1, resolver.update(item, values, null, null));
        android.database.Cursor cursor = resolver.query(item, new String[]{"label"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Other", cursor.getString(0));
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertEquals(1, resolver.delete(item, null, null));
        assertEquals("0", column("count(*)", "label = 'Other'"));
        // After the delete only the presets are left, so the item URI touched just its own row.
        assertEquals(String.valueOf(presets), column("count(*)", null));
        try {
            // A path the provider does not know is refused with IllegalArgumentException instead
            // of returning an empty cursor.
            resolver.query(Uri.parse("content://set.lang.pro.provider.Language/other"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void backClosesTheDrawerThenTheSearchThenLeaves() {
        MainActivity activity = startSeeded();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.main_drawer_layout);
        // The home button opens the drawer, and settle runs its slide to the end.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Back closes things in order, one per press: first the open drawer, then the expanded
        // search, and only then the activity itself.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        activity.searchMenuItem.expandActionView();
        assertFalse(activity.searchView.isIconified());
        activity.onBackPressed();
        assertTrue(activity.searchView.isIconified());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
