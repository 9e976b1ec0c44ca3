/*
 * Holds back startup until the user accepts the privacy policy, then signs in to a vivo account
 * and moves on to the splash screen. onCreate reads the "agree" flag. If the flag is set it calls
 * gotoNext at once; otherwise it shows a dialog whose link opens the policy in WebViewActivity,
 * whose cancel button exits the process, and whose agree button stores the flag and calls
 * gotoNext. gotoNext initialises the ad SDK, reports privacy consent unless
 * FakerApp.setVivoPrivacy is set, and starts login. A successful login stores the uid, starts the
 * real-name checks and opens SplashActivity, while logout or cancel exits the app.
 */
package com.rentato.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fakerandroid.boot.FakerApp;
import com.fakerandroid.boot.Logger;
import com.rentato.ads.SplashActivity;
import com.rentato.util.Ids;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProtocolActivity extends Activity {

    /**
     * Empty until a login succeeds; loginVivoAccount treats a non-empty value as already logged
     * in, and being static it lasts for the life of the process.
     */
    public static String openId = "";
    public static boolean isAgree = false;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final String TAG = "Permission";
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    /**
     * Read in onCreate without being created in this class, so it must already hold a value before
     * this activity starts.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("ProtocolActivity onCreate");
        // Defaults to false when the key has never been written, so a first launch always shows
        // the dialog.
        isAgree = sharedPreferences.getBoolean("agree",false);
        if (isAgree) {
            gotoNext();
        } else {
            String firstStr = "欢迎使用！为了保护您的隐私和使用安全，请您务必仔细阅读我们的";
            String yinSiXieYi = "《隐私政策》";
            String endStr = "。在确认充分理解并同意后再开始使用此应用。感谢！";

            final String message = firstStr + yinSiXieYi + endStr;
            View view = LayoutInflater.from(this).inflate(Ids.getResourceId("ue_dialog_xieyi_yinsi_style", "layout"), null);
            final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
            // With cancel disabled, Back and outside taps cannot dismiss the dialog, leaving the
            // two buttons as the only way out.
            dialog.setCancelable(false);
            TextView tv_title = view.findViewById(Ids.getResourceId("tv_title", "id"));
            tv_title.setText("隐私政策");
            TextView tv_content = view.findViewById(Ids.getResourceId("tv_yinsi", "id"));

            SpannableString mStyledText = new SpannableString(message);
            // The span runs from firstStr.length() for yinSiXieYi.length() = 6 characters, so only
            // the 《隐私政策》 title turns blue.
            mStyledText.setSpan(new ForegroundColorSpan(Color.BLUE), firstStr.length(), firstStr.length() + yinSiXieYi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Pattern mPattern = Pattern.compile("《隐私政策》");
            Matcher mMatcher = mPattern.matcher(message);
            // message contains the title exactly once, so this loop adds a single clickable span
            // and sets the text once.
            while (mMatcher.find()) {
                ClickableSpan mClickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebViewActivity.startActivity(ProtocolActivity.this, "title", Ids.getResourceString("PRIVACY_POLICY"));
                    }
                };
                mStyledText.setSpan(mClickableSpan, mMatcher.start(), mMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_content.setText(mStyledText);
                // The ClickableSpan only responds to taps with LinkMovementMethod installed;
                // without it the title would just be coloured.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            }

            View tv_quxiao = view.findViewById(Ids.getResourceId("tv_cancle", "id"));
            tv_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining ends the whole process rather than just this activity, so nothing
                    // past this screen runs without consent.
                    System.exit(0);
                }
            });
            View tv_sure = view.findViewById(Ids.getResourceId("tv_agree", "id"));
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    editor = sharedPreferences.edit();
                    editor.putBoolean("agree",true);
                    // commit() writes synchronously, so the flag is stored before login begins.
                    editor.commit();
                    gotoNext();
                }
            });
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            WindowManager windowManager = getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // Example: on a 1080×2400 display the dialog window becomes 1080×800; these values are
            // applied after show(), once the dialog window exists.
            int height = displayMetrics.heightPixels / 3;
            attributes.width = width;
            attributes.height = height;
            dialog.getWindow().setAttributes(attributes);
            // A transparent window background lets the inflated layout supply the dialog's visible
            // shape.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        Logger.log("ProtocolActivity onCreate0");
    }

    private void gotoNext() {
        FakerApp.initAdsSdk();
        // The privacy consent is sent here only when FakerApp.setVivoPrivacy is false.
        if (!FakerApp.setVivoPrivacy) {
            VivoUnionSDK.onPrivacyAgreed(this);
        }
        loginVivoAccount();
    }

    public void loginVivoAccount() {
        Logger.log("ProtocolActivity loginVivoAccount");
        // The callback is registered before the openId check, so it is in place whether or not a
        // new login starts below.
        VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
            /**
             * 登录成功回调接口
             */
            @Override
            public void onVivoAccountLogin(String userName, String uid, String authToken) {
                ProtocolActivity.openId = uid;
                Toast.makeText(ProtocolActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                // fillRealName only starts the SDK requests; gotoSplash then runs without waiting
                // for their results.
                fillRealName();
                gotoSplash();
            }

            /**
             * 注销通知，退出应用
             */
            @Override
            public void onVivoAccountLogout(int i) {
                System.exit(0);
            }

            /**
             * 取消登录，退出应用
             */
            @Override
            public void onVivoAccountLoginCancel() {
                System.exit(0);
            }
        });
        // A second call after a successful login shows a notice and returns without calling login
        // again.
        if (!TextUtils.isEmpty(openId)) {
            Toast.makeText(this, "已登录成功，禁止重复登录", Toast.LENGTH_SHORT).show();
            return;
        }
        VivoUnionSDK.login(this);
    }

    private void fillRealName() {
        VivoUnionSDK.fillRealNameInfo(this, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int i) {
                //实名状态回调
                switch (i) {
                    case 0: {
                        Toast.makeText(ProtocolActivity.this, "用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 1: {
                        Toast.makeText(ProtocolActivity.this, "实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 2: {
                        Toast.makeText(ProtocolActivity.this, "实名制失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 3: {
                        Toast.makeText(ProtocolActivity.this, "实名状态未知", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4: {
                        Toast.makeText(ProtocolActivity.this, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 5: {
                        Toast.makeText(ProtocolActivity.this, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });
        //获取用户实名信息，结果未使用
        VivoUnionSDK.getRealNameInfo(this, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int ageRange) {
            }

            @Override
            public void onGetRealNameInfoFailed() {
            }
        });
    }

    private void gotoSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing this activity means Back from the splash screen cannot return to the consent
        // screen.
        finish();
    }
}
