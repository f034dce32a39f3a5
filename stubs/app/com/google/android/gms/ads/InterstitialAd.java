/*
 * Stand-in for the ad SDK's InterstitialAd: loadAd leaves it loaded, and show() closes it at once
 * and tells its listener onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (this.loaded) {
            this.loaded = false;
            if (this.adListener != null) {
                this.adListener.onAdClosed();
            }
        }
    }
}
