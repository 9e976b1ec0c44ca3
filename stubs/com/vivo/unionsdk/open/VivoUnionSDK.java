package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the vivo game-account SDK; not the real SDK, and no account service is reached. It
 * signs in a local guest under an id that it makes, answers its callbacks on the main thread, and
 * asks before exit with a plain two-button dialog.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    /** Real-name status for an account whose real name is not known, as for a local guest. */
    private static final int REAL_NAME_UNKNOWN = 3;

    private static boolean privacyAgreed = false;
    private static VivoAccountCallback accountCallback;

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
        Log.d(TAG, "privacy agreed");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** Signs in a new local guest and answers the registered callback. */
    public static void login(Activity activity) {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        final String authToken = UUID.randomUUID().toString();
        final VivoAccountCallback callback = accountCallback;
        Log.d(TAG, "login as guest " + uid + ", privacy agreed: " + privacyAgreed);
        post(() -> callback.onVivoAccountLogin("guest_" + uid.substring(0, 8), uid, authToken));
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        post(() -> callback.onRealNameStatus(REAL_NAME_UNKNOWN));
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        post(callback::onGetRealNameInfoFailed);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .setCancelable(false)
                .show();
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
