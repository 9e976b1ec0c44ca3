package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

/** Stand-in for the vivo ad SDK's banner ad (not the real SDK): a plain strip that names itself. */
public class UnifiedVivoBannerAd extends BaseAd {
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(activity, adParams, "Banner ad", 0xFF1565C0);
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> listener.onAdReady(newAdView(listener::onAdShow)), listener::onAdFailed);
    }
}
