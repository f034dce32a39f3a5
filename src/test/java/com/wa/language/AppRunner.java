/*
 * Helpers for the Robolectric tests: they wait for the app's background work, start MainActivity,
 * read its menus and list rows, press dialog buttons, and read or write the locale provider
 * through the application's content resolver. Every wait goes through waitFor, which polls a
 * condition while it drains the main looper, because list loads run on a thread pool and hand
 * their results to the main thread. A test calls seeded, directly or through startSeeded, before
 * it relies on the preset rows, and calls quiet when it ends so that no load outlives it.
 */
package com.wa.language;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.wa.language.provider.LocaleContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import set.lang.pro.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Robolectric runs it from the manifest, waits for its background work, and
 * reads its list and its provider.
 */
final class AppRunner {

    /** Waits until LanguageApplication has seeded the preset locales. */
    static void seeded() {
        // The flag defaults to true, so a missing key counts as not yet seeded; the wait ends once
        // seeding writes false.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                        .getBoolean("sp_key_preset_flg", true);
            }
        });
    }

    /**
     * Waits until the seeding and every load of the lists have ended: a read left running would
     * open this test's provider again in the next test.
     */
    static void quiet() throws Exception {
        seeded();
        // The field is static, so get(null) below reads the one pool that runs the support
        // library's loader tasks.
        Field executor = Class.forName("android.support.v4.content.ModernAsyncTask").getField("THREAD_POOL_EXECUTOR");
        executor.setAccessible(true);
        final ThreadPoolExecutor loads = (ThreadPoolExecutor) executor.get(null);
        // Draining the main looper first lets any load it has posted reach the pool before the
        // pool is counted as idle.
        idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed: the active count covers running tasks, and the queue
                // covers tasks not yet started.
                return loads.getActiveCount() == 0 && loads.getQueue().isEmpty();
            }
        });
    }

    static MainActivity startSeeded() {
        seeded();
        // setup() runs the activity through its start-up callbacks, but the cursor comes from a
        // background load, so the wait below holds until it arrives.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.cursor != null;
            }
        });
        return activity;
    }

    static Menu navigation(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.main_navigation_view)).getMenu();
    }

    static Menu options(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs whatever the button's handler posted to the main looper before the caller
        // checks the result.
        idle();
    }

    /**
     * A change to the provider or to the filter reloads the list off the main thread, so a test
     * waits for the count instead of reading it at once.
     */
    static void waitForRows(final MainActivity activity, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.getItemCount() == count;
            }
        });
    }

    static MainActivity.RecyclerAdapter.ViewHolder row(MainActivity activity, int position) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.main_recyclerview);
        // A fresh holder of view type 0 is bound to the position, so any row can be read whether
        // or not the RecyclerView has laid it out.
        MainActivity.RecyclerAdapter.ViewHolder holder = activity.adapter.createItemViewHolder(recyclerView, 0);
        activity.adapter.bindItem(holder, position);
        return holder;
    }

    /**
     * Scans from the top and returns the first row whose code text matches; no match fails the
     * test with an AssertionError.
     */
    static MainActivity.RecyclerAdapter.ViewHolder row(MainActivity activity, String code) {
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            MainActivity.RecyclerAdapter.ViewHolder holder = row(activity, i);
            if (holder.codeView.getText().toString().equals(code)) {
                return holder;
            }
        }
        throw new AssertionError("no row " + code);
    }

    static void update(String column, long value, String selection) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        RuntimeEnvironment.getApplication().getContentResolver().update(LocaleContract.CONTENT_URI, values, selection, null);
    }

    static String code(MainActivity activity, int position) {
        return row(activity, position).codeView.getText().toString();
    }

    static Uri insert(String label, String language, String country, int inMyList) {
        ContentValues values = new ContentValues();
        values.put("label", label);
        values.put("language", language);
        values.put("country", country);
        values.put("in_mylist", inMyList);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(LocaleContract.CONTENT_URI, values);
    }

    /** The first column of the rows that the selection picks, each as a string. */
    static String column(String column, String selection) {
        // Rows come back in _id order and are joined with commas: rows holding a and b give "a,b",
        // and no rows give an empty string.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                LocaleContract.CONTENT_URI, new String[]{column}, selection, null, "_id");
        StringBuilder values = new StringBuilder();
        while (cursor.moveToNext()) {
            values.append(values.length() == 0 ? "" : ",").append(cursor.getString(0));
        }
        cursor.close();
        return values.toString();
    }

    static void idle() {
        // Runs the main looper's tasks due within the next second of its clock, including delayed
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the drawer's slide to its end, as the frames of a device would. */
    static void settle(View drawer) {
        idle();
        // One computeScroll between two idles advances the drawer's scroller and lets the posted
        // steps that follow it run.
        drawer.computeScroll();
        idle();
    }

    static void waitFor(Callable<Boolean> condition) {
        try {
            // At most 1000 passes of an idle and a 10 ms sleep, about ten seconds of sleeping; the
            // condition is checked once more after the loop.
            for (int i = 0; i < 1000 && !condition.call(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (!condition.call()) {
                throw new AssertionError("timed out");
            }
        } catch (Exception e) {
            // Exceptions from the condition or the sleep are wrapped; the timeout's AssertionError
            // is an Error, not an Exception, so it passes through unwrapped.
            throw new RuntimeException(e);
        }
    }
}
