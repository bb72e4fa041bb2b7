// Stand-in for the Google Mobile Ads SDK (not rebuilt): the callback that a full-screen ad calls
// while it is shown; the app subclasses it and overrides what it needs.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
