package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

/**
 * Stand-in for the vivo ad SDK's splash ad (not the real SDK): a plain view that names itself and
 * counts down, then answers onAdTimeOver; a tap on it answers onAdSkip.
 */
public class UnifiedVivoSplashAd extends BaseAd {
    private static final int COUNTDOWN_SECONDS = 3;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        super(activity, adParams, "Splash ad", 0xFF6A1B9A);
        this.listener = listener;
    }

    public void loadAd() {
        load(() -> {
            newAdView(listener::onAdShow).setOnClickListener(v -> {
                destroy();
                listener.onAdSkip();
            });
            listener.onAdReady(view);
            countDown(COUNTDOWN_SECONDS);
        }, listener::onAdFailed);
    }

    private void countDown(int secondsLeft) {
        if (secondsLeft == 0) {
            listener.onAdTimeOver();
            return;
        }
        view.setText(label() + "\n\n" + secondsLeft + " 秒 · 点击跳过");
        postDelayed(() -> countDown(secondsLeft - 1), 1000);
    }
}
