package com.rentato.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fakerandroid.boot.FakerActivity;
import com.rentato.main.WebViewActivity;
import com.rentato.util.Ids;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Static helpers that add overlay views on top of the given activity's content. Every show call
 * creates and adds a new container, and the field then points only at the newest one, so the
 * matching close acts on that one alone.
 */
public class AdsUtil {

    /**
     * Selectors for getScreenWidthAndHeight; any value other than SCREEN_WIDTH returns the height.
     */
    public static final int SCREEN_WIDTH = 0;
    public static final int SCREEN_HEIGHT = 1;

    public static int adEnd = 0;

    public static boolean debug = false;

    private static Activity act;

    /**
     * Bottom padding in pixels for the privacy and contact views. These keep the last values
     * passed, so the one-argument overload reuses them (0 until set).
     */
    private static int privacy_bottom = 0;
    private static int connect_us_bottom = 0;

    public static LinearLayout mContainerView = null;    // 开屏广告布局
    public static LinearLayout privacyView = null;       // 隐私政策
    public static LinearLayout contactUsView = null;     // 联系我们
    public static LinearLayout moreGameView = null;      // 更多游戏
    public static LinearLayout settingsView = null;      // 设置

    /**
     * Toggle state for the settings button; only its click handler changes it.
     */
    private static boolean isPrivacyAndConnectUsShow = false;

    /**
     * 展示banner广告
     * @param activity
     */
    public static void showBanner(Activity activity){
        BannerActivity.init(activity);
    }

    /**
     * 关闭banner广告
     */
    public static void closeBanner(Activity activity) {
        BannerActivity.hideBanner(activity);
    }

    /**
     * 关闭banner广告
     */
    public static void hideBanner(Activity activity) {
        BannerActivity.hideBanner(activity);
    }

    /**
     * 预加载激励广告
     */
    public static void loadReward() {
        RewardActivity.loadAd();
    }

    /**
     * 显示隐私政策和联系我们
     * @param activity
     */
    public static void showPrivacyAndConnectUs(Activity activity) {
        // addContentView must run on the UI thread. Contact-us is added first, so privacy is drawn
        // above it where both sit at bottom centre.
        activity.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    showContactUs(activity);
                    showPrivacy(activity);
                }
            }
        );
    }

    /**
     * 显示隐私政策和联系我们因为不同机型的虚拟键位置等布局，传入进来的数据为真实所需显示的位置
     * @param activity
     */
    public static void showPrivacyAndConnectUs(Activity activity, int privacy_bottom, int connect_us_bottom) {
        // Stored before posting so the runnable reads the new paddings.
        AdsUtil.privacy_bottom = privacy_bottom;
        AdsUtil.connect_us_bottom = connect_us_bottom;
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        showContactUs(activity);
                        showPrivacy(activity);
                    }
                }
        );
    }

    /**
     * 展示开屏
     * @param activity
     */
    public static void showSplash(Activity activity) {
        // Not posted to the UI thread, so the caller must already be on it. MATCH_PARENT makes the
        // splash cover the whole content area.
        mContainerView = new LinearLayout(activity);
        mContainerView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        activity.addContentView(mContainerView, layoutParams);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null root drops the layout_* attributes of the file's root element.
        LinearLayout splashLayout = (LinearLayout) inflater.inflate(Ids.getResourceId("ue_splash", "layout"), null);
        mContainerView.addView(splashLayout);
    }

    /**
     * 关闭开屏
     * @param activity
     */
    public static void closeSplash(Activity activity) {
        activity.runOnUiThread(
			new Runnable() {
				@Override
				public void run() {
					// Null only if showSplash never ran. The view is hidden but stays attached.
					if (mContainerView!=null) {
						mContainerView.setVisibility(View.GONE);
					}
				}

			}
        );
    }

    /**
     * 显示隐私政策
     * @param activity
     */
    public static void showPrivacy(Activity activity) {
        // Must run on the UI thread; showPrivacyAndConnectUs calls it from its runnable.
        privacyView = new LinearLayout(activity);
        privacyView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        activity.addContentView(privacyView, layoutParams);

        TextView textView = new TextView(activity);
        textView.setText("隐私政策");
        textView.setTextColor(Color.parseColor("#40E0D0"));
        // Lifts the text privacy_bottom pixels above the bottom edge.
        privacyView.setPadding(0, 0, 0, privacy_bottom);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacy(activity);
            }
        });
        privacyView.addView(textView);
    }

    /**
     * 关闭隐私政策
     * @param activity
     */
    public static void closePrivacy(Activity activity) {
        activity.runOnUiThread(
			new Runnable() {
				@Override
				public void run() {
					if (privacyView != null) {
						// Children are removed and the container is hidden, but it stays in the
						// hierarchy. A later show adds a fresh container.
						privacyView.removeAllViews();
						privacyView.setVisibility(View.GONE);
					}
				}

			}
        );
    }

    /**
     * 打开隐私政策
     * @param activity
     */
    public static void openPrivacy(Activity activity) {
        String title = "title";
        String url = activity.getResources().getString(Ids.getResourceId("PRIVACY_POLICY", "string"));
        WebViewActivity.startActivity(activity, title, url);
    }

    /**
     * 展示联系我们
     * @param activity
     */
    public static void showContactUs(Activity activity) {
        contactUsView = new LinearLayout(activity);
        contactUsView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        activity.addContentView(contactUsView, layoutParams);

        TextView textView = new TextView(activity);
        // Unlike the privacy text, this text has no click listener.
        textView.setText(activity.getResources().getString(Ids.getResourceId("CONTACT_US", "string")));
        contactUsView.setPadding(0, 0, 0, connect_us_bottom);
        textView.setTextColor(Color.parseColor("#40E0D0"));
        contactUsView.addView(textView);
    }

    /**
     * 关闭展示联系我们
     * @param activity
     */
    public static void closeContactUs(Activity activity) {
        activity.runOnUiThread(
			new Runnable() {
				@Override
				public void run() {
					if (contactUsView != null) {
                        contactUsView.removeAllViews();
                        contactUsView.setVisibility(View.GONE);
					}
				}

			}
        );
    }

    /**
     * 关闭隐私政策和联系我们
     * @param activity
     */
    public static void closePrivacyAndConnectUs(Activity activity) {
        // Each close posts its own runnable, and they run in the order posted.
        closeContactUs(activity);
        closePrivacy(activity);
    }

    /**
     * 展示更多游戏
     * @param activity
     */
    public static void showMore(Activity activity) {
        activity.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    moreGameView = new LinearLayout(activity);
                    moreGameView.setGravity(Gravity.CENTER);
                    // Fixed 80 px, not dp, so the physical size changes with screen density.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(80, 80); // 80px
                    layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    activity.addContentView(moreGameView, layoutParams);

                    ImageView imageView = new ImageView(activity);
                    imageView.setImageResource(Ids.getResourceId("ue_more_icon", "drawable"));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdsUtil.jump();
                        }
                    });

                    moreGameView.addView(imageView);
                }
            }
        );
    }

    /**
     * 展示设置
     * @param activity
     */
    public static void showSettings(Activity activity) {
        activity.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    settingsView = new LinearLayout(activity);
                    settingsView.setGravity(Gravity.CENTER);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(120, 120); // 120px
                    layoutParams.gravity = Gravity.START | Gravity.TOP;
                    activity.addContentView(settingsView, layoutParams);

                    ImageView imageView = new ImageView(activity);
                    imageView.setImageResource(Ids.getResourceId("ue_settings_button", "drawable"));
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // For a height of 1920, privacy gets 960 px of bottom padding and
                            // contact gets 920. This puts the contact text 40 px below the privacy
                            // text.
                            if (isPrivacyAndConnectUsShow == false) {
                                int height = getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT);
                                AdsUtil.showPrivacyAndConnectUs(activity, height/2, height/2-40);
                                isPrivacyAndConnectUsShow = true;
                            } else {
                                AdsUtil.closePrivacyAndConnectUs(activity);
                                isPrivacyAndConnectUsShow = false;
                            }
                        }
                    });

                    // left, top, right, bottom
                    settingsView.setPadding(20, 60, 0, 0);

                    settingsView.addView(imageView);
                }
            }
        );
    }

    /**
     * Hides only the settings button. isPrivacyAndConnectUsShow and any privacy or contact views
     * keep their current state.
     */
    public static void closeSettings(Activity activity) {
        activity.runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    if (settingsView != null) {
                        settingsView.removeAllViews();
                        settingsView.setVisibility(View.GONE);
                    }
                }

            }
        );
    }

    private static void jump() {
        WebViewActivity.startActivity(FakerActivity.activity, "title", Ids.getResourceString("MORE_GAMES"));
    }

    /**
     * onExitCancel returns to the game. onExitConfirm ends the process with System.exit(0), so
     * activity lifecycle callbacks do not run.
     */
    public static void exit(Activity context) {
        VivoUnionSDK.exit(context, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }
            @Override
            public void onExitConfirm() {
                System.exit(0);
            }
        });
    }

    /**
     * Reads the display through FakerActivity.activity, not a caller's activity, so that field
     * must be set first. Values are in pixels.
     */
    public static int getScreenWidthAndHeight(int whichWH) {
        WindowManager wm = FakerActivity.activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return (whichWH == AdsUtil.SCREEN_WIDTH ? outMetrics.widthPixels : outMetrics.heightPixels);
    }
}
