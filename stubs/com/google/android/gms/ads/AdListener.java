package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (not served here; an ad service is not rebuilt): the one
 * callback that the app overrides.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
