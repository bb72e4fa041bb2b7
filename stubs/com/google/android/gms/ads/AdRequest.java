// Stand-in for the Google Mobile Ads SDK (not rebuilt): an ad request; it only carries what the
// app sets on it, and the stand-in's ad service fills every request the same way.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    private final List<String> neighboringContentUrls;

    private AdRequest(List<String> neighboringContentUrls) {
        this.neighboringContentUrls = neighboringContentUrls;
    }

    public static final class Builder {
        private final List<String> neighboringContentUrls = new ArrayList<>();

        public Builder() {
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            if (urls != null) {
                neighboringContentUrls.addAll(urls);
            }
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(neighboringContentUrls));
        }
    }
}
