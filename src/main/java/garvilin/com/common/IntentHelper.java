/*
 * Starts other apps through implicit intents for email, sharing, web links and this app's Play
 * Store page, and keeps a first-run flag in the default SharedPreferences. Each method that
 * launches an activity wraps startActivity in try/catch, so a missing handler app does not throw
 * to the caller.
 */
package garvilin.com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class IntentHelper {
    public static void sendEmail(Activity activity, String emailTo, String emailSubject, String emailText) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // With ACTION_SENDTO, a mailto URI lets only apps that handle that scheme answer.
        intent.setData(Uri.parse("mailto:" + emailTo));
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, emailText);
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        // TextUtils.isEmpty also covers null, so a missing title or text is left out of the
        // extras.
        if (!TextUtils.isEmpty(title))
            intent.putExtra(Intent.EXTRA_SUBJECT, title);

        if (!TextUtils.isEmpty(text))
            intent.putExtra(Intent.EXTRA_TEXT, text);

        intent.setType("text/plain");
        try {
            // The chooser asks the user to pick an app each time and uses title as its heading.
            context.startActivity(Intent.createChooser(intent, title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void rateApp(Activity activity) {
        try {
            // openLink sees the store host in this URL and tries the Play Store app first.
            openLink(activity, "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName());
        } catch (Exception ignored) {
        }
    }

    public static String getPlayStoreUrl(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName();
    }

    public static void openLink(Activity activity, String link) {
        String market = "play.google.com";

        // Links containing the store host are first sent to the Play Store app package. If that
        // start fails, the same URL goes to any app that can view it.
        if (link.contains(market)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.setPackage("com.android.vending");
                activity.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                try {
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                }
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            try {
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean checkFirstRun(Context context) {
        final String PREF_FIRST_RUN_KEY = "ThisAPPisFirstRun";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Read the first-run flag
        boolean res = prefs.getBoolean(PREF_FIRST_RUN_KEY, true);

        // If first run
        if (res) {
            prefs.edit().putBoolean(PREF_FIRST_RUN_KEY, false).commit();
        }

        return res;
    }
}
