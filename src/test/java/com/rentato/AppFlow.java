package com.rentato;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fakerandroid.boot.FakerActivity;
import com.rentato.main.ProtocolActivity;
import com.rentato.util.Ids;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Runs the app as Android would: from the manifest's launcher on through each activity started. */
public final class AppFlow {

    /** Starts the launcher activity, as a new process would: no login yet. */
    public static Activity launch() {
        ProtocolActivity.openId = "";
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that from started last, now running. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        return start(intent);
    }

    /** Runs what is posted to the main thread now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Taps 同意 in the consent dialog and lets the login answer. */
    public static void agree() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(Ids.getResourceId("tv_agree", "id")).performClick();
        idle();
    }

    /** Launch, consent, login and the splash ad's countdown, on to the game screen. */
    public static FakerActivity toGame() {
        Activity protocol = launch();
        agree();
        Activity splash = next(protocol);
        idle(Duration.ofSeconds(5));
        return (FakerActivity) next(splash);
    }
}
