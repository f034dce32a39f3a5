/*
 * Hides its banner view once an ad request fails. AdHelper.loadBanner attaches one to each banner
 * before loading.
 */
package garvilin.com.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class HideOnFailAdListener extends AdListener {
    final AdView adView;

    HideOnFailAdListener(AdView adView) {
        this.adView = adView;
    }

    // Hide AD if error
    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);

        // GONE also frees the banner's layout space.
        adView.setVisibility(View.GONE);
    }
}
