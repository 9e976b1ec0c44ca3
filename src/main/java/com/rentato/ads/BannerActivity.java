package com.rentato.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentato.util.Ids;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Not an Android Activity. It is a static holder for a single banner.
 */
public class BannerActivity {

    private static String TAG = "UnifiedBannerActivity";

    public static AdParams.Builder builder;
    public static AdParams adParams;

    public static UnifiedVivoBannerAd vivoBannerAd;

    private static View adView;

    private static LinearLayout flContainer;

    /**
     * One listener is shared by every banner instance this class creates.
     */
    private static UnifiedVivoBannerAdListener adListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            Timer timer = new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                }

            }, 1000*30);
        }

        @Override
        public void onAdFailed(VivoAdError error) {
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            // Replaces any earlier view; showAd swaps it into the container.
            adView = view;
            // 添加到容器
            showAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }
    };

    public static void init(Activity activity) {
        activity.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {

                    builder = new AdParams.Builder(Ids.getResourceString("BANNER_POS_ID"));

                    // 刷新时间为30秒
                    builder.setRefreshIntervalSeconds(30);

                    // The 30 s refresh is handled by the SDK on the built params.
                    adParams = builder.build();
                    // Uses UnityPlayer.currentActivity, not the passed activity, which only
                    // supplies the UI thread. Each init adds another container.
                    flContainer = new LinearLayout(UnityPlayer.currentActivity);
                    flContainer.setGravity(Gravity.CENTER);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    UnityPlayer.currentActivity.addContentView(flContainer, layoutParams);
                    loadAd();
                }
            }
        );
    }

    private static void loadAd() {
        // Destroying the previous banner keeps only one banner object live.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(UnityPlayer.currentActivity, adParams, adListener);
        vivoBannerAd.loadAd();
    }

    private static void showAd() {
        // 先移除掉之前的
        flContainer.removeAllViews();
        // flContainer is set in init before loadAd, so it exists when onAdReady arrives.
        if (adView != null) {
            flContainer.addView(adView);
        }
    }

    public static void hideBanner(Activity activity) {
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Destroys the ad only. The container stays attached, and showing again
                        // needs init, which adds a new container.
                        if (vivoBannerAd != null) {
                            vivoBannerAd.destroy();
                        }
                    }
                }
        );
    }
}
