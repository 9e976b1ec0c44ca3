package com.rentato.util;

import android.content.Context;

import com.fakerandroid.boot.FakerApp;

/**
 * Looks resources up by name in the app's own package, so the code needs no generated R class.
 */
public class Ids {

    /**
     * @param name resource name, e.g. "ue_splash"
     * @param type resource type, e.g. "layout", "id", "string", "drawable"
     * @return the resource id, or 0 when there is no such resource
     */
    public static int getResourceId(String name, String type) {
        Context context = FakerApp.app;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getResourceString(String name) {
        return FakerApp.app.getString(getResourceId(name, "string"));
    }
}
