/*
 * Loads a rewarded video ad on the Unity player's current activity, shows it once the video is
 * cached, and reports the result through AdsUtil.adEnd. playVideo builds the AdParams from the
 * REWARD_VIDEO_POS_ID resource and a return link, and stores them in the static adParams. loadAd
 * then creates the ad with both listeners and starts caching, and onVideoCached calls showAd. All
 * state is static, so each playVideo call replaces the previous ad object.
 */
package com.rentato.ads;

import android.util.Log;

import com.rentato.util.Ids;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardActivity {
    private static final String TAG = "RewardVideoActivity";
    /**
     * Written by playVideo and read by loadAd, so loadAd depends on playVideo having run first.
     */
    private static AdParams adParams;

    /**
     * Replaced on every loadAd, so showAd always targets the most recently created ad.
     */
    public static UnifiedVivoRewardVideoAd vivoRewardVideoAd; // 视频广告
    /**
     * adEnd is how results reach the caller: load failure and close write -49, a verified reward
     * writes -50, and a close after the reward keeps the -50.
     */
    private static UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            // 视频广告加载成功
            Log.d(TAG, "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // 视频广告加载失败
            AdsUtil.adEnd = -49;
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            //点击了广告,可以在这里自己处理点击回调
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            // 视频广告弹出
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            // 这里会回调广告关闭
            Log.d(TAG, "onAdClose");
            // The reward only survives if onRewardVerify arrives before onAdClose; a close that
            // comes first writes -49, and a later verify would overwrite it with -50.
            if (AdsUtil.adEnd != -50) {
                AdsUtil.adEnd = -49;
            }
        }

        @Override
        public void onRewardVerify() {
            // 广告达到可以奖励的条件
            AdsUtil.adEnd = -50;
            Log.d(TAG, "onRewardVerify");
        }
    };

    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            // 开始播放视频
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            // 暂停视频
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            // 继续播放视频
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            // 播放失败
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            // 播放完毕
            Log.d(TAG, "onVideoCompletion");
        }

        // onAdReady only logs, so display happens here and is tied to the video being fully cached
        // rather than to the ad load succeeding.
        @Override
        public void onVideoCached() {
            //视频缓存成功,在这里可以自己处理加载成功的回调
            Log.d(TAG, "onVideoCached");
            // 视频缓存成功后立即弹出视频广告
            showAd();
        }

    };

    /**
     * Uses the adParams built by playVideo and whichever activity UnityPlayer reports as current
     * at call time.
     */
    public static void loadAd() {
        // 视频广告
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(UnityPlayer.currentActivity, adParams, rewardVideoAdListener);
        // 设置视频播放监听事件
        vivoRewardVideoAd.setMediaListener(mediaListener);
        // 加载广告，开始缓存视频
        vivoRewardVideoAd.loadAd();
    }

    /**
     * Entry point for a rewarded video: it builds fresh params on each call and then loads, and
     * display follows later from the cache callback.
     */
    public static void playVideo() {
        final String REWARD_VIDEO_POS_ID = Ids.getResourceString("REWARD_VIDEO_POS_ID");
        AdParams.Builder builder = new AdParams.Builder(REWARD_VIDEO_POS_ID);

        // 配置广告返回地址
        String backUrl = "vivobrowser://browser.vivo.com"; // 用户自定义的返回地址
        String btnName = "testabcdteststststststtsst"; // 用户自定义返回按钮提示语
        BackUrlInfo backUrlInfo = new BackUrlInfo(backUrl, btnName);
        builder.setBackUrlInfo(backUrlInfo);

        adParams = builder.build();
        // 加载视频
        loadAd();
    }

    private static void showAd() {
        // Keeps showAd a no-op if no ad object has been created yet.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(UnityPlayer.currentActivity);
        }
    }

    private static void showLog(String content) {
        // Output appears only when AdsUtil.debug is true.
        if (AdsUtil.debug) {
            Log.i("RewardActivity", content);
        }
    }
}
