/*
 * Stand-in for the ad SDK's AdRequest: there is no ad network here, so a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Adds a test device id, under the name the app calls.
         */
        public Builder O00000Oo(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
