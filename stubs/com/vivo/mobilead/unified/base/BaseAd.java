package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

import java.util.function.Consumer;

/**
 * Stand-in for the vivo ad SDK's shared ad machinery; not the real SDK, and no ad server is
 * reached. A load is checked and answered on the main thread, never inside the call. The ads are
 * plain views that name the ad and its position id. destroy() removes the ad's view and stops its
 * callbacks.
 */
public abstract class BaseAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AdParams adParams;
    private final String name;
    private final int color;
    private boolean destroyed = false;
    /** The ad's view once made, null before. */
    protected TextView view;

    protected BaseAd(Activity activity, AdParams adParams, String name, int color) {
        this.activity = activity;
        this.adParams = adParams;
        this.name = name;
        this.color = color;
    }

    /** Answers loaded, or failed with a VivoAdError that says why the ad can't load. */
    protected void load(Runnable loaded, Consumer<VivoAdError> failed) {
        final String why = !VivoAdManager.isInited(activity) ? "the ad SDK is not initialised"
                : adParams == null ? "AdParams is null"
                : TextUtils.isEmpty(adParams.getPositionId()) ? "the position id is empty" : null;
        post(() -> {
            if (why == null) {
                loaded.run();
            } else {
                failed.accept(new VivoAdError(name + " failed to load: " + why));
            }
        });
    }

    /** Runs the callback later on the main thread, unless the ad is destroyed by then. */
    protected void post(Runnable callback) {
        postDelayed(callback, 0);
    }

    protected void postDelayed(Runnable callback, long delayMillis) {
        mainHandler.postDelayed(() -> {
            if (!destroyed) {
                callback.run();
            }
        }, delayMillis);
    }

    /** The text that names this ad and its position id. */
    protected String label() {
        return name + "\n" + adParams.getPositionId();
    }

    /** Makes the ad's view; onShow is answered once it is attached to a window. */
    protected TextView newAdView(Runnable onShow) {
        view = new TextView(activity);
        view.setText(label());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(24, 24, 24, 24);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Puts the ad up over the whole of the activity; a tap takes it down and runs onTap. */
    protected void showFullScreen(Activity on, Runnable onShow, Runnable onTap) {
        newAdView(onShow).append("\n\n点击关闭");
        view.setOnClickListener(v -> {
            removeView();
            onTap.run();
        });
        on.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        destroyed = true;
        removeView();
    }

    private void removeView() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
