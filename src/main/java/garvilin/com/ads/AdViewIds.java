/*
 * Holds the resource id of the banner view that AdHelper.loadBanner looks up.
 */
package garvilin.com.ads;

public final class AdViewIds {
    public static final int adViewId;

    static {
        adViewId = R.id.adView;
    }
}
