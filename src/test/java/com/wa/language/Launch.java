package com.wa.language;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import set.lang.pro.R;

/**
 * The start: runs the app as the manifest declares it and prints what its main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = AppRunner.startSeeded();
        System.out.println(activity.getSupportActionBar().getTitle());
        System.out.println(((TextView) activity.findViewById(R.id.main_locale_current_tv)).getText());
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            MainActivity.RecyclerAdapter.ViewHolder row = AppRunner.row(activity, i);
            System.out.println(row.titleView.getText() + " | " + row.subView.getText() + " | " + row.codeView.getText());
        }
    }
}
