/*
 * Runs at process start: keeps a static reference to itself, initializes AppHelper, then builds
 * and initializes an enabled AdsManager with the interstitial ad unit id from string resources and
 * an ad interval of 3.
 */
package com.talvilio.calendarlite.smallcalendar;

import ads.AdsManager;

import helpers.AppHelper;

import base.BaseApplication;

public class HindiCalendarApplication extends BaseApplication {

    private static HindiCalendarApplication instance;

    private AdsManager adSdk;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSdk();
    }

    private void initSdk() {
        AppHelper.init();
        AdsManager.Builder builder = new AdsManager.Builder()
                .setEnabled(true)
                .setInterstitialAdUnitId(getString(R.string.default_admob_interstitial_ad_unit_id))
                .setAdInterval(3);
        adSdk = builder.build();
        adSdk.initialize();
    }
}
