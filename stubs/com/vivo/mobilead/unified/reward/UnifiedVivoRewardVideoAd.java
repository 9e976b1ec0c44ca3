package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's reward video ad (not the real SDK): a plain full-screen view that
 * names itself in place of the video. A tap ends the video with the reward earned, then closes it.
 */
public class UnifiedVivoRewardVideoAd extends BaseAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, adParams, "Reward video ad", 0xFFE65100);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(() -> {
            listener.onAdReady();
            mediaListener.onVideoCached();
        }, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        showFullScreen(activity, () -> {
            listener.onAdShow();
            mediaListener.onVideoStart();
        }, () -> {
            mediaListener.onVideoCompletion();
            listener.onRewardVerify();
            post(listener::onAdClose);
        });
    }
}
