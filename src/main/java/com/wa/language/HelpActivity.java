/*
 * Shows the help screen: it fills two text views with formatted strings, installs a toolbar as the
 * action bar with an up arrow, and hides the "make it work" section when LocaleUtils reports the
 * change-configuration permission. Selecting the up arrow closes the activity.
 */
package com.wa.language;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.wa.language.utils.LocaleUtils;

import set.lang.pro.R;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_help);

        TextView textView = (TextView) findViewById(R.id.help_adb_command_tv);
        // The package name fills the placeholder in the adb command message.
        textView.setText(getString(R.string.help_msg_input_adb_command,
                "set.lang.pro"));

        textView = (TextView) findViewById(R.id.guide_tutorial_tv);
        textView.setText(getString(
                R.string.help_msg_how_to_make_work_way_1,
                getString(R.string.guide_tutorial_web_link)));
        /*
         * use toolbar to replace original actionbar.
         */
        Toolbar toolbar = (Toolbar) findViewById(R.id.help_toolbar);
        // getSupportActionBar below returns this toolbar's action bar only after this call, so the
        // two lines must stay in this order.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.main_nav_sub_menu_help);

        // The instructions are hidden once the permission is held and shown otherwise.
        findViewById(R.id.make_it_work).setVisibility(
                LocaleUtils.hasChangeConfigPermission(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the up arrow counts as handled; other items take the superclass
        // result.
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

}
