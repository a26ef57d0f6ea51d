/*
 * Stand-in for the ad SDK's AdListener (no ad service is reached here; see README): only what the
 * app's Ads class calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called once a shown ad is closed. */
    public void onAdClosed() {
    }
}
