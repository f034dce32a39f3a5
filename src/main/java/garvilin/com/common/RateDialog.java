/*
 * Shows an app-rating prompt every few calls unless the user has opted out. It uses the default
 * SharedPreferences for both a never-show flag and a per-interval call counter. Accepting the
 * prompt sets the flag through RateDialogClickListener and opens the store page.
 */
package garvilin.com.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

public class RateDialog {

    static void setNeverShowRate(Activity activity, boolean neverShow) {
        // The value goes under the same key that showRateDialog reads as its never-show flag, so
        // passing true stops future prompts.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isNeedToShowRate", neverShow).commit();
    }

    public static void showRateDialog(Activity activity, String appName, int daysCount) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // Read preference
        boolean neverShowRateDialog = prefs.getBoolean("isNeedToShowRate", false);

        // If not set NeverShow preference
        if (!neverShowRateDialog) {

            // Получить значение показываемых дней для диалога
            int dayCounter = prefs.getInt("showRateDilogByDay" + daysCount, 1);
            // Пришло время показать диалог - сбросить счетчик показов
            if (dayCounter == daysCount) {
                // With daysCount 3, the counter goes 1, 2, 3 across calls. The third call shows
                // the dialog and stores 1, so the dialog reappears every third call.
                showDialog(activity, appName, true);
                dayCounter = 1;
            } else {// Или увеличить счетчик
                dayCounter++;
            }
            // Сохранить текущий счетчик
            prefs.edit().putInt("showRateDilogByDay" + daysCount, dayCounter).commit();
        }
    }

    private static void showDialog(Activity activity, String appName, boolean markRated) {
        try {
            // The cancel button has no listener, so it only dismisses. Failures while building or
            // showing the dialog are printed, not thrown.
            new AlertDialog.Builder(activity).setTitle(String.format(activity.getString(RateDialogResIds.titleFormat), appName)).setMessage(RateDialogResIds.messageText).setPositiveButton(android.R.string.ok, new RateDialogClickListener(markRated, activity)).setNegativeButton(RateDialogResIds.cancelLabel, null).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
