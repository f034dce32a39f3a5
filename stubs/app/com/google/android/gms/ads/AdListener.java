/*
 * Stand-in for the ad SDK's AdListener: its methods do nothing by themselves.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
