/*
 * Holds the preference key prefix for the interstitial call counter.
 */
package garvilin.com.ads;

public final class AdDefaults {
    public final static String SP_SHOW_FULL_SCREEN_COUNTER = "sp_show_full_screen";
}
