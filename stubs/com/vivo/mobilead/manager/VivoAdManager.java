package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the vivo ad SDK's entry point (not the real SDK): records which application has
 * initialised the SDK, which every ad load needs.
 */
public class VivoAdManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /** True once the application that the activity runs in has initialised the SDK. */
    public static boolean isInited(Activity activity) {
        return application != null && activity.getApplication() == application;
    }
}
