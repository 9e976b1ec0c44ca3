/*
 * Walks the app from its launcher to the game screen, then makes each game call in turn and prints
 * a trace instead of asserting. The trace comes from two kinds of helper. settle() drains the main
 * looper one task at a time, so a toast is caught right after the task that showed it. show() and
 * print() dump the visible leaf views of an activity's content or of a dialog's decor. Order
 * matters: each ad call is followed by settle(), so the load answer it posts and the view that
 * answer adds exist before they are printed or tapped.
 */
package com.rentato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fakerandroid.boot.FakerActivity;
import com.rentato.ads.AdsUtil;
import com.rentato.ads.InterstitialActivity;
import com.rentato.ads.RewardActivity;
import com.rentato.util.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start: runs the program under Robolectric, Android's host here, and does Unity's part and no
 * more. It launches the app from its launcher, agrees in the consent dialog, lets login and the
 * splash ad run on to the game screen, then makes the calls that the game's C# scripts make and
 * prints what each one shows. Not in the default test run: mvn -B -q test -Dtest=GameRun
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {

    @Test
    public void run() {
        Activity protocol = AppFlow.launch();
        show("launch", protocol);
        // The consent dialog lives in its own window, not the activity's content, so its decor
        // view is printed.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        print("consent dialog", consent.getWindow().getDecorView(), "");
        // Taps 同意 the way AppFlow.agree does, but with settle() instead of idle() so the login
        // toasts are printed.
        consent.findViewById(Ids.getResourceId("tv_agree", "id")).performClick();
        settle();
        Activity splash = AppFlow.next(protocol);
        settle();
        show("after 同意 and login", splash);
        // idleFor moves the main looper's clock 5 seconds on, running every task due by then; this
        // is the splash ad's countdown.
        AppFlow.idle(Duration.ofSeconds(5));
        FakerActivity game = (FakerActivity) AppFlow.next(splash);
        show("splash ad's time over", game);

        System.out.println("screen: " + AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_WIDTH) + " x "
                + AdsUtil.getScreenWidthAndHeight(AdsUtil.SCREEN_HEIGHT));
        // BaseAd answers a load on the main thread, never inside the call, so the banner appears
        // only after settle().
        AdsUtil.showBanner(game);
        settle();
        show("showBanner", game);
        AdsUtil.closeBanner(game);
        settle();
        show("closeBanner", game);

        RewardActivity.playVideo();
        settle();
        show("playVideo", game);
        // The full-screen ad is the last child of the content; BaseAd's click listener removes it
        // and runs the tap callback.
        tapTopView(game);
        // Printed before settle(), so this is the value left by the tap itself, before any posted
        // callbacks run.
        System.out.println("adEnd on reward verify: " + AdsUtil.adEnd);
        settle();
        show("reward video closed; adEnd = " + AdsUtil.adEnd, game);

        InterstitialActivity.showInterstitialAd();
        settle();
        show("showInterstitialAd", game);
        tapTopView(game);
        settle();

        // No settle() here: GameCallsTest shows that the in-game splash is attached during the
        // call itself.
        AdsUtil.showSplash(game);
        show("showSplash", game);
        AdsUtil.closeSplash(game);
        AdsUtil.showPrivacyAndConnectUs(game, 200, 120);
        AdsUtil.showMore(game);
        AdsUtil.showSettings(game);
        settle();
        show("closeSplash, showPrivacyAndConnectUs, showMore, showSettings", game);

        AdsUtil.privacyView.getChildAt(0).performClick();
        // The tap starts WebViewActivity; AppFlow.next builds it from the started intent so its
        // page can be printed.
        show("tap on 隐私政策", AppFlow.next(game));
        AdsUtil.moreGameView.getChildAt(0).performClick();
        show("tap on more games", AppFlow.next(game));
        AdsUtil.closePrivacyAndConnectUs(game);
        // The first tap on settings shows privacy and contact; the tap at the next step hides them
        // again.
        AdsUtil.settingsView.getChildAt(0).performClick();
        settle();
        show("closePrivacyAndConnectUs, tap on settings", game);
        AdsUtil.settingsView.getChildAt(0).performClick();
        AdsUtil.closeSettings(game);
        settle();
        show("tap on settings again, closeSettings", game);

        AdsUtil.exit(game);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        print("exit", exit.getWindow().getDecorView(), "");
        // BUTTON_NEGATIVE is 取消; the last line prints whether the game is finishing afterwards.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        System.out.println("取消: game finishing = " + game.isFinishing());
    }

    /** Runs what is posted to the main thread, one task at a time, printing each toast shown. */
    private static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            // shownToastCount only grows, so a rise across one task means that task showed a
            // toast; if one task shows two, only the latest text is printed.
            int toasts = ShadowToast.shownToastCount();
            looper.runOneTask();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void tapTopView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // In the content FrameLayout the last child is drawn on top, which is where addContentView
        // puts a full-screen ad.
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    private static void show(String step, Activity activity) {
        print(step + ": " + activity.getClass().getSimpleName(), activity.findViewById(android.R.id.content), "");
    }

    /** Prints the shown views that hold no others, with their text or page. */
    private static void print(String step, View view, String indent) {
        // Recursive calls pass null, so the heading prints only once, for the top view.
        if (step != null) {
            System.out.println("== " + step);
        }
        // A view that is GONE or INVISIBLE is skipped along with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is itself a ViewGroup, so it is checked first: its URL is printed, not its inner
        // children.
        if (view instanceof WebView) {
            System.out.println(indent + "  WebView " + ((WebView) view).getUrl());
        } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(null, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        } else if (!(view instanceof TextView) || ((TextView) view).length() > 0) {
            // Ad labels are "name\nposition id", so newlines become spaces; for example "Banner
            // ad\nID" prints as "Banner ad ID".
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText().toString().replace('\n', ' ') + "\"" : "";
            System.out.println(indent + "  " + view.getClass().getSimpleName() + text);
        }
    }
}
