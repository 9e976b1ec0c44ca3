package com.rentato.ads;

import android.util.Log;

import com.rentato.util.Ids;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Not an Android Activity. Each request loads a video interstitial and shows it as soon as it is
 * ready.
 */
public class InterstitialActivity {
    private static final String TAG = "UnifiedInterstitialActivity";

    private static AdParams videoAdParams;
    private static AdParams imageAdParams;

    private static UnifiedVivoInterstitialAd vivoInterstitialAd;
    private static long random = 0;

    // 广告事件回调
    private static UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            // 加载成功后立即展示
            Log.d(TAG, "onAdReady hasCache==");
            // Showing happens here, so a request with no onAdReady shows nothing.
            showVideoAd();
        }

        @Override
        public void onAdClose() {
            // 广告被关闭时回调
            Log.d(TAG, "onAdClose");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            // 广告被点击的回调
            Log.d(TAG, "onAdClick");
        }
    };

    // 视频播放过程的监听
    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.d(TAG, "onVideoError: " + error.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    public static void init() {
        // The id named INTERSTITIAL_IMG_POS_ID is used for the video load.
        String videoPosId = Ids.getResourceString("INTERSTITIAL_IMG_POS_ID");
        AdParams.Builder builder = new AdParams.Builder(videoPosId);
        String backUrl = "vivobrowser://browser.vivo.com";
        String btnName = "testabcdteststststststtsst";
        // Both BackUrlInfo arguments are fixed literals.
        BackUrlInfo backUrlInfo = new BackUrlInfo(backUrl, btnName);
        builder.setBackUrlInfo(backUrlInfo);
        videoAdParams = builder.build();
        loadVideoAd();
    }

    private static void loadVideoAd() {
        // A new ad object replaces the previous reference on every load.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(UnityPlayer.currentActivity, videoAdParams, interstitialAdListener);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }

    private static void showVideoAd() {
        // Null only before the first load.
        if(vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(UnityPlayer.currentActivity);
        }
    }

    /**
     * Every call rebuilds the params and starts a fresh load; nothing appears until onAdReady.
     */
    public static void showInterstitialAd() {
        init();
    }

}
