/*
 * Reacts to an interstitial ad being closed. It first runs the pending reload callback, then
 * passes the activity's interstitial and the shared adMode back to AdHelper.
 */
package com.wa.language;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import garvilin.com.ads.AdHelper;

@SuppressWarnings({"WeakerAccess", "FieldNamingConvention"})
class AdCloseListener extends AdListener {

    final MainActivity activity;
    final ReloadCallback callback;
    final Context context;

    AdCloseListener(final MainActivity activity, final ReloadCallback callback, final Context context) {
        this.activity = activity;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The callback runs only here on the path where the ad was shown, so the user's action
        // waits until the ad is dismissed.
        this.callback.reload();
        AdHelper.showInterstitial(this.context, this.activity.interstitialAd, MainActivity.adMode);
    }
}
