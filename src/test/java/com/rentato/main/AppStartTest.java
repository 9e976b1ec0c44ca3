/*
 * Checks the path from launch to the game screen: the consent dialog and its stored answer, the
 * privacy link, login, and the three ways the splash ad hands over to the game. Most tests start
 * from AppFlow.launch, which clears openId. Each step then reads the intent that an activity
 * started and runs it with AppFlow.next. Delayed work, such as the splash countdown, is pushed
 * along by advancing the main looper's clock.
 */
package com.rentato.main;

import static com.rentato.AppFlow.agree;
import static com.rentato.AppFlow.idle;
import static com.rentato.AppFlow.launch;
import static com.rentato.AppFlow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fakerandroid.boot.FakerActivity;
import com.rentato.AppFlow;
import com.rentato.ads.SplashActivity;
import com.rentato.util.Ids;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static TextView find(AlertDialog dialog, String id) {
        // Looks the dialog's views up by resource name, since the code uses no R class.
        return dialog.findViewById(Ids.getResourceId(id, "id"));
    }

    @Test
    public void firstLaunchAsksConsentOnceAndStoresAgree() {
        // The consent dialog shows because the "protocol" preferences hold no agreement yet.
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", find(dialog, "tv_title").getText().toString());
        agree();
        assertFalse(dialog.isShowing());
        // Agreeing stores true under "agree" in the preferences that FakerApp set up.
        assertTrue(ProtocolActivity.sharedPreferences.getBoolean("agree", false));

        launch();
        // The latest dialog is still the same object, so the second launch showed none.
        assertSame("a later launch shows no dialog", dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        Activity protocol = launch();
        TextView content = find(ShadowAlertDialog.getLatestAlertDialog(), "tv_yinsi");
        Spanned text = (Spanned) content.getText();
        // The first ClickableSpan in the content text must cover exactly 《隐私政策》.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // The span's onClick is called directly, as a tap on that text would call it.
        links[0].onClick(content);

        Activity page = next(protocol);
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The policy page loads the URL held in the PRIVACY_POLICY string.
        assertEquals(Ids.getResourceString("PRIVACY_POLICY"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loginAfterConsentGoesToSplashAndRefusesASecondLogin() {
        ProtocolActivity protocol = (ProtocolActivity) launch();
        agree();
        String openId = ProtocolActivity.openId;
        // launch() cleared openId, so a non-empty value shows that login ran after consent.
        assertFalse(openId.isEmpty());
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertTrue(ShadowToast.showedToast("实名状态未知"));
        // getNextStartedActivity consumes the intent, so the splash is read here and not started.
        assertEquals(SplashActivity.class.getName(), shadowOf(protocol).getNextStartedActivity().getComponent().getClassName());

        // A second login on the same activity must be refused with a toast and leave openId as it
        // was.
        protocol.loginVivoAccount();
        idle();
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
        assertEquals(openId, ProtocolActivity.openId);
    }

    private static Activity splashAfterConsent() {
        Activity protocol = launch();
        agree();
        // Consent leads through login to the splash, which is built from the started intent.
        return next(protocol);
    }

    @Test
    public void splashAdShowsThenTimeOverGoesToTheGame() {
        Activity splash = splashAfterConsent();
        ViewGroup container = splash.findViewById(Ids.getResourceId("container_splash_ad_view", "id"));
        // The container holds just the splash ad's view, and its label names SPLASH_POS_ID.
        assertEquals(1, container.getChildCount());
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().contains(Ids.getResourceString("SPLASH_POS_ID")));
        // Nothing is started before the countdown runs out.
        assertNull(shadowOf(splash).getNextStartedActivity());

        idle(Duration.ofSeconds(5));
        // When time is over the ad is taken out of its container.
        assertEquals(0, container.getChildCount());
        assertTrue(next(splash) instanceof FakerActivity);
        // AppFlow.next consumed the game's intent, so a second read finds none if the game was
        // started only once.
        assertNull("the game starts once", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashAdSkipAndFailedLoadGoToTheGame() {
        // Before consent the ads SDK is not initialised, so the splash ad fails to load.
        Activity unconsented = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs the posted load failure, which starts the game.
        idle();
        assertTrue(next(unconsented) instanceof FakerActivity);

        Activity splash = splashAfterConsent();
        ViewGroup container = splash.findViewById(Ids.getResourceId("container_splash_ad_view", "id"));
        // Tapping the ad skips it and starts the game at once.
        container.getChildAt(0).performClick();
        assertTrue(next(splash) instanceof FakerActivity);
        idle(Duration.ofSeconds(5));
        // The countdown must not start the game a second time after a skip.
        assertNull("no time over after a skip", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void gameScreenIsTheUnityPlayer() {
        FakerActivity game = AppFlow.toGame();
        View content = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The game activity's only content is the UnityPlayer view.
        assertTrue(content instanceof UnityPlayer);
        assertSame(game, FakerActivity.activity);
        // Both statics must point at the same running game activity that the ad code reads.
        assertSame(game, UnityPlayer.currentActivity);
    }
}
