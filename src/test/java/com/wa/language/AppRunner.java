package com.wa.language;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import set.lang.pro.R;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Robolectric runs it from the manifest, and waits for its background work.
 */
final class AppRunner {

    static MainActivity startSeeded() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                        .getBoolean("sp_key_preset_flg", true);
            }
        });
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForList(activity);
        return activity;
    }

    static void waitForList(final MainActivity activity) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.cursor != null;
            }
        });
    }

    static MainActivity.RecyclerAdapter.ViewHolder row(MainActivity activity, int position) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.main_recyclerview);
        MainActivity.RecyclerAdapter.ViewHolder holder = activity.adapter.createItemViewHolder(recyclerView, 0);
        activity.adapter.bindItem(holder, position);
        return holder;
    }

    static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1000 && !condition.call(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (!condition.call()) {
                throw new AssertionError("timed out");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
