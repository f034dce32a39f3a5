/*
 * Handles the rating dialog's OK button. It optionally records the never-show flag, then opens the
 * app's Play Store page.
 */
package garvilin.com.common;

import android.app.Activity;
import android.content.DialogInterface;

final class RateDialogClickListener implements DialogInterface.OnClickListener {
    final boolean markRated;
    final Activity activity;

    RateDialogClickListener(boolean markRated, Activity activity) {
        this.markRated = markRated;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is written before the store opens, so the prompt stops appearing.
        if (markRated) {
            RateDialog.setNeverShowRate(activity, true);
        }

        IntentHelper.rateApp(activity);
    }
}
