/*
 * Stand-in for the ad service's AdRequest (no ad server is reachable here): a request carries
 * nothing, and the Builder only builds one.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
