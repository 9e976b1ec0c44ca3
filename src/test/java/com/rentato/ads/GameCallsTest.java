/*
 * Checks the calls that the game's scripts make on the game screen, which AppFlow.toGame reaches
 * before every test. Loads are answered on the main looper, so most tests call idle() between a
 * call and its check. adShowing reads the topmost content view as a full-screen ad. pageOpenedFrom
 * starts the activity a tap launched and reads the URL of its WebView. Banner, reward,
 * interstitial, in-game splash, privacy and contact, more games, settings, exit and screen size
 * each get one test.
 */
package com.rentato.ads;

import static com.rentato.AppFlow.idle;
import static com.rentato.AppFlow.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fakerandroid.boot.FakerActivity;
import com.rentato.AppFlow;
import com.rentato.util.Ids;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The calls that the game's scripts make on the running game screen. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /**
     * A new game screen for each test, set in toGame.
     */
    private FakerActivity game;

    @Before
    public void toGame() {
        // Runs launch, consent, login and the splash countdown before every test.
        game = AppFlow.toGame();
    }

    /** The full-screen ad over the game whose text names the position id, or null. */
    private TextView adShowing(String posIdName) {
        ViewGroup content = game.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        // The ad counts as showing only if the last content child is a TextView whose text
        // contains the position id from the string resource posIdName, for example "Reward ad\n"
        // followed by the REWARD_VIDEO_POS_ID value.
        return last instanceof TextView && ((TextView) last).getText().toString().contains(Ids.getResourceString(posIdName)) ? (TextView) last : null;
    }

    private String pageOpenedFrom(Activity from) {
        // WebViewActivity sets the WebView itself as its content view, so it is child 0 of the
        // content.
        WebView webView = (WebView) ((ViewGroup) next(from).findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the URL passed to loadUrl without loading any page.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void bannerShowsAtTheBottomAndCloseOrHideDestroysIt() {
        // Runs the close path, then the hide path. The second pass shows a new banner after the
        // first was closed, so taking a banner down must not block the next show.
        for (boolean close : new boolean[] {true, false}) {
            AdsUtil.showBanner(game);
            idle();
            ViewGroup content = game.findViewById(android.R.id.content);
            // The banner's container is the last content child and must sit at the bottom of the
            // screen.
            ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
            assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
            TextView ad = (TextView) container.getChildAt(0);
            assertTrue(ad.getText().toString().contains(Ids.getResourceString("BANNER_POS_ID")));
            if (close) {
                AdsUtil.closeBanner(game);
            } else {
                AdsUtil.hideBanner(game);
            }
            idle();
            // A detached ad view is the test's proof that the banner was taken down.
            assertNull(ad.getParent());
        }
    }

    @Test
    public void rewardVideoShowsOnceCachedAndLeavesItsResult() {
        // adEnd is static and outlives earlier tests, so it is reset before the check.
        AdsUtil.adEnd = 0;
        RewardActivity.playVideo();
        idle();
        TextView ad = adShowing("REWARD_VIDEO_POS_ID");
        assertNotNull(ad);
        ad.performClick();
        // Read right after the tap, before idle() runs any posted close callbacks.
        assertEquals("reward verified", -50, AdsUtil.adEnd);
        idle();
        assertEquals("then closed: the reward stays", -50, AdsUtil.adEnd);
        assertNull(adShowing("REWARD_VIDEO_POS_ID"));
    }

    @Test
    public void loadRewardBeforeAnyPlayVideoFails() throws Exception {
        // Reflection clears RewardActivity's static adParams, so loadReward runs as if playVideo
        // had never set them up.
        java.lang.reflect.Field params = RewardActivity.class.getDeclaredField("adParams");
        params.setAccessible(true);
        params.set(null, null);
        AdsUtil.adEnd = 0;
        AdsUtil.loadReward();
        idle();
        // The value the test expects after the load is refused; no ad may show.
        assertEquals(-49, AdsUtil.adEnd);
        assertNull(adShowing("REWARD_VIDEO_POS_ID"));
    }

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialActivity.showInterstitialAd();
        // BaseAd answers the load through the main looper, so nothing is up during the call.
        assertNull("nothing before the ad is ready", adShowing("INTERSTITIAL_IMG_POS_ID"));
        idle();
        // The tap goes to BaseAd's full-screen click listener, which removes the view.
        adShowing("INTERSTITIAL_IMG_POS_ID").performClick();
        assertNull(adShowing("INTERSTITIAL_IMG_POS_ID"));
    }

    @Test
    public void inGameSplashShowsAndCloses() {
        AdsUtil.showSplash(game);
        ViewGroup splash = AdsUtil.mContainerView;
        // No idle() here: the splash must already be attached to the content by the call itself.
        assertSame(game.findViewById(android.R.id.content), splash.getParent());
        // Both measure specs of 0 mean UNSPECIFIED, so the measured size comes from the ue_splash
        // layout's own content.
        splash.measure(0, 0);
        assertTrue("ue_splash shows something", splash.getMeasuredWidth() > 0 && splash.getMeasuredHeight() > 0);
        AdsUtil.closeSplash(game);
        idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void privacyAndContactShowWithTheirPaddingsAndClose() {
        AdsUtil.showPrivacyAndConnectUs(game, 100, 60);
        idle();
        // The two arguments become the bottom paddings of the privacy and contact views.
        assertEquals(100, AdsUtil.privacyView.getPaddingBottom());
        assertEquals(60, AdsUtil.contactUsView.getPaddingBottom());
        // The form without paddings must keep 100 rather than reset it.
        AdsUtil.showPrivacyAndConnectUs(game);
        idle();
        assertEquals("the short form keeps the last paddings", 100, AdsUtil.privacyView.getPaddingBottom());
        assertEquals(Ids.getResourceString("CONTACT_US"), ((TextView) AdsUtil.contactUsView.getChildAt(0)).getText().toString());

        AdsUtil.privacyView.getChildAt(0).performClick();
        // The privacy button opens the page whose URL is the PRIVACY_POLICY string.
        assertEquals(Ids.getResourceString("PRIVACY_POLICY"), pageOpenedFrom(game));

        View privacy = AdsUtil.privacyView;
        AdsUtil.closePrivacyAndConnectUs(game);
        idle();
        assertEquals(View.GONE, privacy.getVisibility());
        assertEquals(View.GONE, AdsUtil.contactUsView.getVisibility());
        // Closing hides the contact view and also empties it.
        assertEquals(0, AdsUtil.contactUsView.getChildCount());
    }

    @Test
    public void moreGamesButtonOpensTheMoreGamesPage() {
        AdsUtil.showMore(game);
        idle();
        AdsUtil.moreGameView.getChildAt(0).performClick();
        assertEquals(Ids.getResourceString("MORE_GAMES"), pageOpenedFrom(game));
    }

    @Test
    public void settingsButtonTogglesPrivacyAndContactAtHalfTheHeight() {
        AdsUtil.showSettings(game);
        idle();
        View button = AdsUtil.settingsView.getChildAt(0);
        // Read before the taps; the paddings below are derived from this height.
        int height = AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT);
        button.performClick();
        idle();
        // With a height of 800, for example, privacy gets 400 and contact gets 360.
        assertEquals(height / 2, AdsUtil.privacyView.getPaddingBottom());
        assertEquals(height / 2 - 40, AdsUtil.contactUsView.getPaddingBottom());
        // A second tap on the same button hides privacy again.
        button.performClick();
        idle();
        assertEquals(View.GONE, AdsUtil.privacyView.getVisibility());

        AdsUtil.closeSettings(game);
        idle();
        assertEquals(View.GONE, AdsUtil.settingsView.getVisibility());
    }

    @Test
    public void exitAsksAndCancelReturnsToTheGame() {
        AdsUtil.exit(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is 退出; the test taps only the negative one.
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and leaves the game running.
        assertFalse(game.isFinishing());
    }

    @Test
    public void screenSizeIsTheDisplays() {
        // Robolectric's configured display, so both sizes must match it exactly.
        DisplayMetrics display = game.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_WIDTH));
        assertEquals(display.heightPixels, AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT));
    }
}
