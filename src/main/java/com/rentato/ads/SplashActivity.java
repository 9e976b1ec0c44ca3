/*
 * Shows a vivo splash ad at startup and then hands control to FakerActivity. onCreate inflates a
 * layout looked up by name through Ids and calls loadAd, which destroys any earlier ad, builds
 * params with a fetch timeout, and starts loading. The listener puts the returned view into the
 * container on onAdReady. Failure, skip or the end of the countdown each lead to goToMainActivity,
 * and skip and countdown end first remove the ad view.
 */
package com.rentato.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fakerandroid.boot.FakerActivity;
import com.fakerandroid.boot.Logger;
import com.rentato.util.Ids;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashActivity extends Activity {
    /**
     * Shown only while an ad view is in it, and hidden again on skip or countdown end.
     */
    private ViewGroup mContainerView; // 广告容器
    private UnifiedVivoSplashAd splashAd; // 开屏广告对象
    private AdParams adParams;
    /**
     * Non-null only between onAdReady and the first of onAdSkip or onAdTimeOver; the null checks
     * there make the cleanup run once.
     */
    private View adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Ids.getResourceId("ue_activity_splash", "layout"));
        mContainerView = findViewById(Ids.getResourceId("container_splash_ad_view", "id"));
        loadAd();
    }

    // 加载开屏广告
    protected void loadAd() {
        // Destroying before reassigning means a repeated loadAd does not leave the earlier ad
        // object alive alongside the new one.
        if (splashAd != null) {
            splashAd.destroy();
        }
        String SPLASH_POS_ID = Ids.getResourceString("SPLASH_POS_ID");
        AdParams.Builder builder = new AdParams.Builder(SPLASH_POS_ID);
        // Timeout in milliseconds: 3 * 1000 = 3000, so the load waits at most three seconds.
        builder.setFetchTimeout(3 * 1000);
        builder.setSplashOrientation(1);
        adParams = builder.build();
        splashAd = new UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams);
        // 加载广告，开始缓存视频
        splashAd.loadAd();
    }
    // 广告回调监听函数
    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            // 广告已经展示出来
            Logger.log("onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // 开屏广告加载失败
            Logger.log("onAdFailed: " + vivoAdError.getMsg());
            // A failed load goes straight to the main screen, so startup never stalls on a missing
            // ad.
            goToMainActivity();
        }

        @Override
        public void onAdReady(View view) {
            // 成功拉取广告，准备就绪的回调
            Logger.log("onAdReady");
            adView = view;
            showAd();
        }

        @Override
        public void onAdClick() {
            // 广告点击
            Logger.log("onAdClick");
        }

        @Override
        public void onAdSkip() {
            // 广告关闭
            Logger.log("onAdSkip");
            // Same cleanup as in onAdTimeOver: detach the ad view and hide the container before
            // leaving.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            goToMainActivity();
        }

        @Override
        public void onAdTimeOver() {
            // 广告倒计时结束
            Logger.log("onAdTimeOver");
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            goToMainActivity();
        }

    };

    protected void showAd() {
        // 将已就绪的广告视图放入容器
        if (adView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            // Clearing first keeps only the newest ad view in the container if onAdReady fires
            // more than once.
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }

    private void goToMainActivity() {
        startActivity(new Intent(this, FakerActivity.class));
        // Finishing removes the splash from the back stack, so Back on the main screen does not
        // return here.
        finish();
    }
}
