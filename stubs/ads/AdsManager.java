/*
 * Stand-in for the app's ads service (an ad network's SDK, not rebuilt here): it keeps the
 * settings the app gives it, and initialize() only logs them; no ad is loaded or shown.
 */
package ads;

import android.util.Log;

public class AdsManager {

    private final boolean enabled;
    private final String interstitialAdUnitId;
    private final int adInterval;

    private AdsManager(Builder builder) {
        enabled = builder.enabled;
        interstitialAdUnitId = builder.interstitialAdUnitId;
        adInterval = builder.adInterval;
    }

    public void initialize() {
        Log.i("AdsManager", "ads stand-in: enabled=" + enabled + ", interstitial=" + interstitialAdUnitId
                + ", interval=" + adInterval);
    }

    public static class Builder {
        private boolean enabled;
        private String interstitialAdUnitId;
        private int adInterval;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setInterstitialAdUnitId(String interstitialAdUnitId) {
            this.interstitialAdUnitId = interstitialAdUnitId;
            return this;
        }

        public Builder setAdInterval(int adInterval) {
            this.adInterval = adInterval;
            return this;
        }

        public AdsManager build() {
            return new AdsManager(this);
        }
    }
}
