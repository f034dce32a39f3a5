/*
 * Main screen of a locale switcher: it lists locale rows from a content provider and lets the user
 * filter, search, sort, add and like them, then applies a picked locale to the whole system. List
 * state lives in showLikeOnly, searchQuery and the sort-mode preference. Each change calls
 * reloadList, which starts or restarts loader 888 and feeds one shared RecyclerAdapter.
 * changeLocale applies a locale by reflection when CHANGE_CONFIGURATION is granted and otherwise
 * shows a dialog, and grantConfigPermission can obtain that permission through a root shell. Some
 * actions, such as opening help, go through showInterstitialAd, so a loaded ad shows before the
 * action's ReloadCallback runs.
 */
package com.wa.language;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.wa.language.provider.LocaleContract;
import com.wa.language.utils.DividerItemDecoration;
import com.wa.language.utils.LocaleUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

import set.lang.pro.R;
import garvilin.com.ads.AdHelper;
import garvilin.com.common.IntentHelper;
import garvilin.com.common.KeyboardUtils;
import garvilin.com.common.RateDialog;

public class MainActivity extends AppCompatActivity {

    /**
     * bindItem reads columns by position: 0 _id, 1 label, 2 language, 3 country, 4 preset_flg, 5
     * in_mylist, 6 variant, 7 script. This array lists them in that same order, so reordering it
     * would shift every index used there.
     */
    final String[] projection = {"_id", "label", "language", "country", "preset_flg", "in_mylist", "variant", "script"};

    SearchView searchView;

    private RecyclerView recyclerView;

    private TextView currentLocaleText;

    InterstitialAd interstitialAd;

    /**
     * Set only by handleNavigationItem. The matching preference pref_isshowlikelist stores the
     * inverse: 0 means liked only and 1 means all.
     */
    boolean showLikeOnly = false;

    MenuItem searchMenuItem;

    /**
     * An empty string means no search is active. While it is non-empty, bindItem hides each row's
     * subtitle.
     */
    String searchQuery = "";

    /**
     * These stay null until showAddLocaleDialog first runs, and each new dialog replaces them with
     * its own fields.
     */
    AppCompatEditText languageEditText;
    AppCompatEditText countryEditText;
    AppCompatEditText scriptEditText;
    AppCompatEditText variantEditText;

    private View.OnClickListener clickListener = new ShowContextMenuListener(this);

    private View.OnCreateContextMenuListener contextMenuListener = new PickerContextMenuListener(this);

    private ActionBar actionBar;

    DrawerLayout drawerLayout;

    private LoaderManager.LoaderCallbacks loaderCallbacks;

    /**
     * Handed to the adapter when the adapter is first created, which may be while it is still
     * null.
     */
    Cursor cursor;

    RecyclerAdapter adapter;

    SharedPreferences preferences;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and initAds already looks up the
        // banner parent.
        setContentView(R.layout.activity_main);
        initAds();
        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.main_toolbar);
        this.setSupportActionBar(toolbar);
        this.actionBar = getSupportActionBar();
        this.actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // This must come before setupNavigationDrawer, because the drawer setup calls
        // handleNavigationItem, which sets the action bar title and reloads the list into
        // recyclerView.
        initRecyclerView();
        setupNavigationDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the label on every resume, since the system locale may have changed while the
        // activity was away.
        showLocaleName(getResources().getConfiguration().locale);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then collapses an expanded search, and only then
        // finishes the activity.
        if (this.drawerLayout != null && this.drawerLayout.
                isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawers();
        } else if (!clearSearchView()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when it collapsed an expanded search view and false when the view was already
     * iconified. searchView is assigned in setupSearchView, so this needs the options menu to have
     * been created.
     */
    private boolean clearSearchView() {
        boolean intercept = true;
        if (!this.searchView.isIconified()) {
            // Submitting the empty query sends it through the query listener, so any active filter
            // is cleared before the view collapses.
            this.searchView.setQuery("", true);
            this.searchView.setIconified(true);
        } else {
            intercept = false;
        }
        return intercept;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        setupSearchView(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final SharedPreferences perferences = PreferenceManager.getDefaultSharedPreferences(this);
        final int sortMode = perferences.getInt("sp_key_my_sort_mode", 0);
        // Sort mode 0 checks the language item, 1 the country item and 2 the recent item. Any
        // other stored value leaves all three unchecked.
        switch (sortMode) {
            case 0:
                menu.findItem(R.id.menu_sort_by_language_code).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.menu_sort_by_country_code).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.menu_sort_by_recently).setChecked(true);
                break;
            default:
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean intercept = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.menu_add_language:
                showAddLocaleDialog();
                break;
            // The search item expands its own action view, so it is consumed here with no extra
            // work.
            case R.id.action_menu_search:
                break;
            case R.id.main_menu_more_app:
                IntentHelper.openUrl(this, getString(R.string.more_game_link));
                break;
            case R.id.menu_sort_by_country_code:
                setSortMode(1);
                item.setChecked(true);
                break;
            case R.id.menu_sort_by_language_code:
                setSortMode(0);
                item.setChecked(true);
                break;
            case R.id.menu_sort_by_recently:
                setSortMode(2);
                item.setChecked(true);
                break;
            default:
                intercept = super.onOptionsItemSelected(item);
                break;
        }
        return intercept;
    }

    private void showLocaleName(final Locale locale) {
        // For example, a locale of fr_CA with an English default shows "French (Canada) fr_CA".
        this.currentLocaleText.setText(locale.getDisplayName() + " " + locale.toString());
    }

    /**
     * Set once in initAds to 4 when the configuration permission is held, otherwise 1, and passed
     * to every AdHelper call in this class.
     */
    static int adMode = 1;

    private void initAds() {
        if (LocaleUtils.hasChangeConfigPermission(this)) {
            adMode = 4;
            // The rate dialog is offered only on the branch where the permission is already held.
            RateDialog.showRateDialog(this, getString(R.string.app_name), 2);
        } else {
            adMode = 1;
        }
        initInterstitialAd(this);
        findViewById(R.id.adViewParent).setVisibility(View.VISIBLE);
        AdHelper.loadBanner(findViewById(R.id.adViewParent));
    }

    private void initInterstitialAd(final Context context) {
        // The ads SDK is initialized before the interstitial is created. Both the app id and the
        // ad unit id come from string resources.
        MobileAds.initialize(this, getString(R.string.app_name_app));
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(getString(R.string.app_name_x3));
        AdHelper.showInterstitial(context, interstitialAd, adMode);
    }

    /**
     * Runs reload exactly once per call on the not-loaded and null paths, right away. On the
     * loaded path, it runs only later, from AdCloseListener.onAdClosed.
     */
    void showInterstitialAd(final Context context, final ReloadCallback reload) {
        if (this.interstitialAd != null) {
            if (this.interstitialAd.isLoaded()) {
                // The listener is replaced on every show, so a closed ad triggers only the
                // callback from the latest request.
                this.interstitialAd.setAdListener(new AdCloseListener(this, reload, context));
                AdHelper.resetInterstitialCounter(context, adMode);
                this.interstitialAd.show();
            } else {
                if (this.interstitialAd.isLoading()) {
                    reload.reload();
                } else {
                    reload.reload();
                    // When no load is in progress, the action still runs first and AdHelper is
                    // then asked again about the ad.
                    AdHelper.showInterstitial(context, this.interstitialAd, adMode);
                }
            }
        } else {
            reload.reload();
        }
    }

    final void openHelpActivity() {
        startActivity(new Intent(this, HelpActivity.class));
    }

    private void setupSearchView(Menu menu) {
        this.searchMenuItem = menu.findItem(R.id.action_menu_search);
        // The search item's action view is the SearchView. Until this runs, searchView is null.
        this.searchView = (SearchView) MenuItemCompat.getActionView(this.searchMenuItem);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        this.searchView.setOnCloseListener(new SearchCloseListener(this));
    }

    void setSearchQuery(final String query) {
        // The query is stored before reloadList, so the restarted loader is created after the new
        // value is in place.
        this.searchQuery = query;
        reloadList();
    }

    void showToast(final int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    private void showAddLocaleDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with a null parent because the dialog, not an existing view group, hosts this
        // layout.
        @SuppressLint("InflateParams") final View alertDialogView = layoutInflater.inflate(R.layout.add_new_locale, null, false);
        final AppCompatEditText labelEditText = (AppCompatEditText) alertDialogView.findViewById(R.id.add_label_et);
        this.languageEditText = (AppCompatEditText) alertDialogView.findViewById(R.id.add_language_et);
        this.countryEditText = (AppCompatEditText) alertDialogView.findViewById(R.id.add_country_et);
        this.scriptEditText = (AppCompatEditText) alertDialogView.findViewById(R.id.add_script_et);
        this.variantEditText = (AppCompatEditText) alertDialogView.findViewById(R.id.add_variant_et);
        builder.setTitle(R.string.action_menu_add);
        final AppCompatButton addLanguagePick = (AppCompatButton) alertDialogView.findViewById(R.id.add_language_pick);
        final AppCompatButton addCountryPick = (AppCompatButton) alertDialogView.findViewById(R.id.add_country_pick);
        final AppCompatButton addVariantPick = (AppCompatButton) alertDialogView.findViewById(R.id.add_variant_pick);
        final AppCompatButton addScriptPick = (AppCompatButton) alertDialogView.findViewById(R.id.add_script_pick);
        // The same two listener instances serve all four pick buttons. Each button opens a context
        // menu on click.
        addLanguagePick.setOnClickListener(clickListener);
        addLanguagePick.setOnCreateContextMenuListener(contextMenuListener);
        addCountryPick.setOnClickListener(clickListener);
        addCountryPick.setOnCreateContextMenuListener(contextMenuListener);
        addVariantPick.setOnClickListener(clickListener);
        addVariantPick.setOnCreateContextMenuListener(contextMenuListener);
        addScriptPick.setOnClickListener(clickListener);
        addScriptPick.setOnCreateContextMenuListener(contextMenuListener);
        builder.setView(alertDialogView);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new AddLocaleClickListener(this, labelEditText));
        builder.create().show();
        // The keyboard is requested after show, because the label field is not on screen before
        // the dialog appears.
        KeyboardUtils.showKeyboardDelayed(this, labelEditText);
    }

    /**
     * Adds one menu entry per string, and choosing an entry puts that string into editText. Item i
     * is fetched back with getItem(i), so the menu must hold no items beforehand. An empty list
     * gives a menu with only its header.
     */
    final void populateContextMenu(final ArrayList<String> list,
                             final ContextMenu menu, final int title, final AppCompatEditText editText) {
        final int size = list.size();
        menu.setHeaderTitle(title);
        for (int i = 0; i < size; i++) {
            final String item = list.get(i);
            menu.add(item);
            menu.getItem(i).setOnMenuItemClickListener(new FillNameFromMenuListener(this, editText,item));
        }
    }

    private void setupNavigationDrawer() {
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.main_drawer_layout);
        final NavigationView navigationView = (NavigationView) this.findViewById(R.id.main_navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        // preferences must be assigned before handleNavigationItem runs, because that method
        // writes to it.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final Menu menu = navigationView.getMenu();
        // A first run always opens the full list. Later runs restore the saved choice: 0 for liked
        // and 1 for all.
        if (IntentHelper.checkFirstRun(this)) {
            handleNavigationItem(menu.findItem(R.id.main_nav_item_all_langs));
        } else {
            if (this.preferences.getInt("pref_isshowlikelist", 1) == 0) {
                handleNavigationItem(menu.findItem(R.id.main_nav_item_like_langs));
            } else if (this.preferences.getInt("pref_isshowlikelist", 1) == 1) {
                handleNavigationItem(menu.findItem(R.id.main_nav_item_all_langs));
            }
        }
    }

    /**
     * The liked and all items save the choice with a synchronous commit, set the title and reload
     * the list. Help is routed through showInterstitialAd. The remaining items start outside
     * intents, and unknown ids do nothing.
     */
    void handleNavigationItem(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.main_nav_item_like_langs) {
            item.setChecked(true);
            this.showLikeOnly = true;
            this.preferences.edit().putInt("pref_isshowlikelist", 0).commit();
            this.actionBar.setTitle(getString(R.string.main_nav_item_like_langs));
            reloadList();
        } else if (id == R.id.main_nav_item_all_langs) {
            item.setChecked(true);
            this.preferences.edit().putInt("pref_isshowlikelist", 1).commit();
            this.showLikeOnly = false;
            this.actionBar.setTitle(getString(R.string.main_nav_item_all_langs));
            reloadList();
        } else if (id == R.id.main_nav_sub_menu_help){
            showInterstitialAd(this,new OpenHelpCallback(this));
        } else if (id == R.id.main_nav_sub_menu_web) {
            IntentHelper.openUrl(this,"http://www.langapp.example");
        } else if (id == R.id.main_nav_sub_menu_feedback) {
            IntentHelper.sendEmail(this,"feedback@langapp.example","Language Feedback","Hi:");
        } else if (id == R.id.main_nav_sub_menu_share) {
            IntentHelper.shareText(this,"Supprise for you",getString(R.string.app_name) + " - Google Play:" + IntentHelper.getPlayStoreUrl(this) + "  Website:http://www.langapp.example");
        } else if (id == R.id.menu_privacy_policy) {
            IntentHelper.openUrl(this,"http://blog.langapp.example/?p=342");
        }
    }

    private void initRecyclerView() {
        this.recyclerView = (RecyclerView) this.findViewById(R.id.main_recyclerview);
        this.currentLocaleText = (TextView) this.findViewById(R.id.main_locale_current_tv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size is safe because the recycler's own dimensions come from the layout, not from
        // the number of rows.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * The first call creates the callbacks and initLoader for id 888. Later calls restart that
     * loader, so changes to the query, filter or sort produce a fresh query.
     */
    private void reloadList() {
        if (this.loaderCallbacks == null) {
            initLoaderCallbacks();
            getSupportLoaderManager().initLoader(888, null, this.loaderCallbacks);
        } else {
            getSupportLoaderManager().restartLoader(888, null, this.loaderCallbacks);
        }
        // The adapter is built once, with whatever cursor is set at that moment. Later data has to
        // reach it through swapCursor.
        if (this.adapter == null) {
            this.adapter = new RecyclerAdapter(this, this.cursor, new LanguagePickListener(this));
            this.recyclerView.setAdapter(adapter);
        }
    }

    private void initLoaderCallbacks() {
        if (this.loaderCallbacks == null) {
            this.loaderCallbacks = new CursorLoaderCallbacks(this);
        }
    }

    /**
     * Returns an SQL ORDER BY clause. Mode 1 gives country then language, mode 2 gives the most
     * recently applied first by last_time, and any other value falls back to language then
     * country.
     */
    final String getSortOrder() {
        final SharedPreferences perferences = PreferenceManager.getDefaultSharedPreferences(this);
        final int sortMode = perferences.getInt("sp_key_my_sort_mode", 0);
        String sortOrder;
        if (sortMode == 1) {
            sortOrder = "country,language asc";
        } else if (sortMode == 2) {
            sortOrder = "last_time desc";
        } else {
            sortOrder = "language,country asc";
        }
        return sortOrder;
    }

    private void setSortMode(final int mode) {
        final SharedPreferences perferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Committed synchronously, so getSortOrder reads the new mode during the reload that
        // follows.
        perferences.edit().putInt("sp_key_my_sort_mode", mode).commit();
        reloadList();
    }

    final int getSortMode() {
        final SharedPreferences perferences = PreferenceManager.getDefaultSharedPreferences(this);
        return perferences.getInt("sp_key_my_sort_mode", 0);
    }

    /**
     * With the permission, the locale is applied at once. Without it, a dialog whose only button
     * is a negative one hands the locale and id to ConfirmLocaleClickListener.
     */
    void changeLocale(final Locale locale, final long id) {
        if (hasLocalePermission()) {
            applyLocale(locale, id);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(android.R.string.dialog_alert_title).setMessage(R.string.dlg_msg_attention_app);
            final DialogInterface.OnClickListener callback = new ConfirmLocaleClickListener(this, locale, id);
            builder.setNegativeButton(R.string.main_nav_sub_menu_help, callback);
            builder.create().show();
        }
    }

    // Grants CHANGE_CONFIGURATION to this app through a root shell.
    final boolean grantConfigPermission() {
        // The result is true only when the shell reports the command finished within the wait.
        // Finishing says nothing about the command's exit status. Any Error or Exception from the
        // shell library also yields false.
        boolean result = false;
        try {
            final com.root.shell.execution.Shell sh = com.root.tools.ShellProvider.getShell(true);
            final String[] cmd = new String[]{"pm grant " + getPackageName() + " android.permission.CHANGE_CONFIGURATION"};
            // The command id is 0 and the timeout is 12000 ms.
            final com.root.shell.execution.Command command = new com.root.shell.execution.Command(0, 12000, cmd);
            sh.add(command);
            result = waitForCommand(command);
        } catch (final Error | Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Waits with a doubling interval until the command finishes or the interval exceeds the limit.
    private boolean waitForCommand(final com.root.shell.execution.Command command) {
        boolean result = false;
        try {
            // The waits are 50, 100, 200, 400, 800, 1600 and 3200 ms. The next value, 6400,
            // exceeds 3300 and ends the loop, so the longest total wait is 6350 ms.
            int waitTime = 50;
            while (!command.isFinished() && waitTime <= 3300) {
                // Object.wait needs the command's monitor. Finishing is re-checked under the lock,
                // so a command that has already completed is not waited on.
                synchronized (command) {
                    try {
                        if (!command.isFinished()) {
                            // If the wait is interrupted, the interval is not doubled, so the loop
                            // retries with the same interval.
                            command.wait(waitTime);
                            waitTime *= 2;
                        }
                    } catch (final InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if (command.isFinished()) {
                result = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean hasLocalePermission() {
        // A runtime check of this app's grant. A successful grantConfigPermission is what makes it
        // pass later.
        return ContextCompat.checkSelfPermission(this, "android.permission.CHANGE_CONFIGURATION") == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    final void applyLocale(final Locale locale, final long id) {
        // The keyboard is hidden and search collapsed first, so the list returns to its unfiltered
        // state once the locale is applied.
        KeyboardUtils.hideKeyboard(this, this.searchView.getWindowToken());
        clearSearchView();
        try {
            // Updates the system-wide configuration through the hidden ActivityManagerNative API.
            final Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");
            final Method getDefault = activityManagerNative.getMethod("getDefault");
            // getDefault is static, so the receiver passed to invoke is ignored.
            final Object amn = getDefault.invoke(activityManagerNative);
            final Method getConfiguration = amn.getClass().getMethod("getConfiguration");
            final Object config = getConfiguration.invoke(amn);
            final Field localeField = config.getClass().getDeclaredField("locale");
            // Both fields are written on the object returned by getConfiguration, and that
            // modified object is then pushed back through updateConfiguration.
            localeField.set(config, locale);
            final Field userSetLocaleField = config.getClass().getDeclaredField("userSetLocale");
            userSetLocaleField.setBoolean(config, true);
            final Method updateConfiguration = amn.getClass().getMethod("updateConfiguration", Configuration.class);
            updateConfiguration.invoke(amn, config);
            // These steps follow the reflective calls, so any failure there skips the label
            // update, the last_time write, the toast and the list reset.
            showLocaleName(locale);
            updateLastTime(id);
            showToast(R.string.toast_msg_change_lang_success);
            // Clearing the query also reloads the list, so sort mode 2 shows the new last_time
            // order.
            setSearchQuery("");
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps row id with the current time in milliseconds. That column is what the "last_time
     * desc" sort uses.
     */
    private void updateLastTime(final long id) {
        final ContentValues values = new ContentValues();
        values.put("last_time", System.currentTimeMillis());
        getContentResolver().update(ContentUris.withAppendedId(LocaleContract.CONTENT_URI, id), values, null, null);
    }

    /**
     * Binds one list row per cursor position. The same instance is kept for the life of the
     * activity and gets new data through swapCursor.
     */
    static class RecyclerAdapter extends RecyclerView.Adapter {

        final MainActivity activity;

        private Cursor cursor;

        ContentValues values = new ContentValues();

        LocalePickCallback listener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder,position);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView subView;
            TextView codeView;
            CheckBox likeCheckBox;
            ImageButton deleteButton;
            RelativeLayout itemParent;

            final RecyclerAdapter adapter;

            ViewHolder(final RecyclerAdapter adapter, final View itemView) {
                super(itemView);
                this.adapter = adapter;
                this.titleView = (TextView) itemView.findViewById(R.id.locale_item_textview_title);
                this.subView = (TextView) itemView.findViewById(R.id.locale_item_textview_sub);
                this.codeView = (TextView) itemView.findViewById(R.id.locale_item_textview_sub_code);
                this.likeCheckBox = (CheckBox) itemView.findViewById(R.id.locale_item_checkbox_like);
                this.deleteButton = (ImageButton) itemView.findViewById(R.id.locale_item_btn_delete);
                this.itemParent = (RelativeLayout) itemView.findViewById(R.id.locale_item_parent);
            }
        }

        public RecyclerAdapter(final MainActivity activity, final Cursor cursor, final LocalePickCallback listener) {
            this.activity = activity;
            this.cursor = cursor;
            this.listener = listener;
        }

        /**
         * Replaces the cursor without closing the previous one, then redraws every row.
         */
        public void swapCursor(final Cursor cursor) {
            this.cursor = cursor;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null cursor gives an empty list rather than an error.
            return this.cursor == null ? 0 : this.cursor.getCount();
        }

        public ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
            final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.locale_list_item, parent, false);
            return new ViewHolder(this, item);
        }

        /**
         * Rows with preset_flg 1 use the accent color and an invisible delete button, which keeps
         * its layout space. Other rows use the primary color and can be deleted. New click
         * listeners that capture this row's id are attached on every bind.
         */
        @SuppressWarnings({"ResourceAsColor", "deprecation"})
        public void bindItem(final ViewHolder holder, final int position) {
            if (this.cursor != null) {
                // The cursor is shared across rows, so it must be repositioned before every read.
                this.cursor.moveToPosition(position);
                holder.likeCheckBox.setChecked(this.cursor.getInt(5) == 1);
                final long id = this.cursor.getLong(0);
                holder.likeCheckBox.setOnClickListener(new ToggleMyListClickListener(this,holder,id));
                boolean isPreset = this.cursor.getInt(4) == 1;
                int color = isPreset?ContextCompat.getColor(this.activity,R.color.accent):ContextCompat.getColor(this.activity,R.color.primary);
                // LocaleUtils receives language, country, script (column 7) and variant (column
                // 6), in that order.
                final Locale locale = LocaleUtils.buildLocale(this.cursor.getString(2),this.cursor.getString(3),
                        this.cursor.getString(7),this.cursor.getString(6));
                String title = this.cursor.getString(1);
                if (TextUtils.isEmpty(title)) {
                    // An empty label falls back to the language name in its own language, for
                    // example "Deutsch" for de.
                    title = locale.getDisplayLanguage(locale);
                }
                holder.titleView.setTextColor(color);
                holder.titleView.setText(title);
                holder.subView.setTextColor(color);
                holder.subView.setText(locale.getDisplayName());
                holder.codeView.setTextColor(color);
                holder.codeView.setText(locale.toString());
                holder.deleteButton.setVisibility(isPreset?View.INVISIBLE:View.VISIBLE);
                holder.deleteButton.setOnClickListener(new DeleteConfirmClickListener(this,id));
                holder.itemParent.setOnClickListener(new PickLocaleClickListener(this,locale,id));
                if (TextUtils.isEmpty(activity.searchQuery)) {
                    holder.subView.setVisibility(View.VISIBLE);
                } else {
                    holder.subView.setVisibility(View.GONE);
                }
            }
        }
    }

}
