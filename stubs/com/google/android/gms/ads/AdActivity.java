// Stand-in for the Google Mobile Ads SDK (not rebuilt): the blank screen of a shown app-open ad.
// It reports the ad as shown and closes at once; when destroyed it reports the ad as dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdActivity extends Activity {
    private AppOpenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = AppOpenAd.showing;
        if (ad != null && ad.getFullScreenContentCallback() != null) {
            ad.getFullScreenContentCallback().onAdShowedFullScreenContent();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && AppOpenAd.showing == ad) {
            AppOpenAd.showing = null;
            if (ad.getFullScreenContentCallback() != null) {
                ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
            }
        }
        ad = null;
    }
}
