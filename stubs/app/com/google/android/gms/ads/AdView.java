/*
 * Stand-in for the ad SDK's banner AdView: a plain view that layouts can hold. There is no ad
 * network here, so loadAd tells its listener that no ad loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (this.adListener != null) {
            // 3: no ad to fill the request.
            this.adListener.onAdFailedToLoad(3);
        }
    }
}
