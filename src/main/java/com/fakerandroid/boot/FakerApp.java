package com.fakerandroid.boot;

import android.app.Application;
import android.content.Context;

import com.rentato.main.ProtocolActivity;
import com.vivo.mobilead.manager.VivoAdManager;

/**
 * The Application. Android creates it before the launcher activity, so it gives ProtocolActivity
 * its preferences and keeps the application for resource lookups and the ads SDK's init.
 */
public class FakerApp extends Application {

    public static FakerApp app;

    /**
     * When true, privacy consent is not reported to the vivo account SDK (see
     * ProtocolActivity.gotoNext).
     */
    public static boolean setVivoPrivacy = false;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ProtocolActivity.sharedPreferences = getSharedPreferences("protocol", Context.MODE_PRIVATE);
    }

    /**
     * Initialises the ads SDK. Called only after privacy consent.
     */
    public static void initAdsSdk() {
        Logger.log("FakerApp initAdsSdk");
        VivoAdManager.init(app);
    }
}
