/*
 * Requests interstitial and banner ads through the Google Mobile Ads SDK. showInterstitial and
 * resetInterstitialCounter share a call counter in the default SharedPreferences, keyed by the
 * period, so an interstitial is requested only after enough calls. loadBanner finds the banner
 * view by id and hides it if loading fails.
 */
package garvilin.com.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest.Builder;

public class AdHelper {

    private static boolean testMode = false;

    private static void addTestDevices(Builder adRequestBuilder) {
        if (testMode) {
            adRequestBuilder.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER_1");
            adRequestBuilder.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER_2");
        }
    }

    public static void showInterstitial(Context context, InterstitialAd interstitial, int showPeriod) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // The key ends with showPeriod, so each period keeps its own count, which starts at 1 when
        // nothing is stored.
        int currentShowCounter = prefs.getInt(AdDefaults.SP_SHOW_FULL_SCREEN_COUNTER + showPeriod, 1);

        // With showPeriod 3, the stored values go to 2 and then 3, and the third call loads. The
        // value then stays at 3, so each later call loads again until resetInterstitialCounter
        // writes 1.
        if (currentShowCounter == showPeriod) {
            Builder adRequestBuilder = new Builder();

            addTestDevices(adRequestBuilder);

            interstitial.loadAd(adRequestBuilder.build());
        } else {
            currentShowCounter++;
        }

        prefs.edit().putInt(AdDefaults.SP_SHOW_FULL_SCREEN_COUNTER + showPeriod, currentShowCounter).commit();
    }

    public static void resetInterstitialCounter(Context context, int showPeriod) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(AdDefaults.SP_SHOW_FULL_SCREEN_COUNTER + showPeriod, 1).commit();
    }

    public static void loadBanner(View view) {
        try {
            // Look up the AdView as a resource and load a request.
            AdView adView = (AdView) view.findViewById(AdViewIds.adViewId);
            // The listener is attached before loadAd, so a failed request hides the banner.
            adView.setAdListener(new HideOnFailAdListener(adView));

            Builder adRequestBuilder = new Builder();

            addTestDevices(adRequestBuilder);

            adView.loadAd(adRequestBuilder.build());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
