package com.fakerandroid.boot;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's screen: it hosts the Unity player, whose scripts call the static methods of the ads
 * package on this activity.
 */
public class FakerActivity extends Activity {

    /** The running game activity; AdsUtil.getScreenWidthAndHeight reads the display through it. */
    public static Activity activity;

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("FakerActivity onCreate");
        activity = this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
