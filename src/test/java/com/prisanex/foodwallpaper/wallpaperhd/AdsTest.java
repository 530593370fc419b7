/*
 * Each test writes the opening and second-button config lines into the "financial" preference,
 * launches weston and drives the ad classes' callbacks. Which ad appeared is read from what those
 * classes print, captured in out. Counts come from AdHelper's getters and from today's daily
 * totals in the preferences. Because AdHelper and UnityAds keep static state, a test reuses it
 * across its own launches, and distinct placement names keep one case's printed line from matching
 * another's.
 */
package com.prisanex.foodwallpaper.wallpaperhd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad jobs, weston launched as the host launches it and the ad networks' stand-ins answering.
 * The "eval" key is "open", the "survived" key "exit", the "excerpt" total "all".
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** A config line whose caps allow no ad. */
    private static final String CLOSED = "0, 0, 1, 3, 1, 0, admob, none";
    /**
     * Collects everything printed during the test; shown() searches the whole text, so each case
     * needs a placement name no earlier case printed.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;
    private SharedPreferences prefs;

    @Before
    public void givePreferences() throws Exception {
        prefs = Accordance.install();
        console = System.out;
        // System.out is swapped here and put back in restoreConsole, so printing goes back to the
        // console after each test.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    /**
     * The first argument is the opening ad's line (key "open"), the second the second button's
     * (key "exit"). The JSON is built by concatenation, so a line holding a quote would break it.
     * commit() writes at once, so the next launch reads the new lines.
     */
    private void configs(String lights31, String lights32) {
        prefs.edit().putString("financial", "{\"lights31\":\"" + lights31 + "\", \"lights32\":\"" + lights32
                + "\", \"wave\":\"on\", \"dental\":\"more\", \"tarit\":3}").commit();
    }

    private static weston open() {
        // setup() runs create, start and resume, so the opening ad is already decided when open()
        // returns.
        return Robolectric.buildActivity(weston.class).setup().get();
    }

    private boolean shown(String line) {
        return out.toString().contains(line);
    }

    /** Runs the pre-ad screen weston started, to its end or to the user's back, and hands its result back. */
    private static void runPreAdScreen(weston screen, Intent pre, boolean back) {
        // Starts andrea with the very intent weston started, so its "comoros" text and "supervise"
        // delay are the ones weston chose.
        andrea waiting = Robolectric.buildActivity(andrea.class, pre).setup().get();
        TextView text = (TextView) ((ViewGroup) waiting.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("An ad follows in a moment", text.getText().toString());
        // A back press finishes andrea before its posted Runnable runs, so its result stays
        // RESULT_CANCELED.
        if (back) {
            waiting.onBackPressed();
        } else {
            // Advancing the main looper by exactly the "supervise" delay runs the posted Runnable,
            // which sets RESULT_OK and finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pre.getLongExtra("supervise", 0)));
        }
        assertTrue(waiting.isFinishing());
        // Hands andrea's result code to weston as its activity result; only RESULT_OK leads to the
        // ad.
        shadowOf(screen).receiveResult(pre, shadowOf(waiting).getResultCode(), null);
    }

    @Test
    public void openingShowsTheAdMobAdAndCountsItsImpressionAndClick() {
        configs("5, 0, 1, 3, 1, 0, admob, admob-open", CLOSED);
        weston screen = open();
        assertTrue(shown("AdMob interstitial shown: admob-open"));
        // The opening AdMob ad counts one impression under "open" and one in today's "staten"
        // total; tapShown fires onAdLeftApplication, which counts the click under "open" and in
        // today's "muscle" total.
        assertEquals(1L, AdHelper.getImpressionCount(screen, "open"));
        assertEquals(1L, prefs.getLong(Accordance.today("staten", "all"), 0));
        com.google.android.gms.ads.InterstitialAd.tapShown();
        assertEquals(1L, AdHelper.getClickCount(screen, "open"));
        assertEquals(1L, prefs.getLong(Accordance.today("muscle", "all"), 0));
    }

    @Test
    public void openingShowsTheFacebookAdAtOnceWithoutCountingAnImpression() {
        // Although the delay is 2000 ms, the Facebook ad shows at once with no pre-ad screen, and
        // its onInterstitialDisplayed counts no impression.
        configs("5, 0, 1, 3, 1, 2000, facebook, facebook-open", CLOSED);
        weston screen = open();
        assertTrue(shown("Facebook interstitial shown: facebook-open"));
        assertEquals(0L, AdHelper.getImpressionCount(screen, "open"));
        com.facebook.ads.InterstitialAd.tapShown();
        assertEquals(1L, AdHelper.getClickCount(screen, "open"));
    }

    @Test
    public void openingShowsTheUnityAdOnceItsPlacementIsReady() {
        // The part before '#' is the Unity game id and the part after it the placement, as the
        // printed "unity-open" shows. A completed view counts as a click; the second launch shows
        // the ad again and raises the same stored count to 2.
        configs("5, 0, 1, 3, 1, 0, unity, game#unity-open", CLOSED);
        weston screen = open();
        assertTrue(shown("Unity ad shown: unity-open"));
        assertEquals(1L, AdHelper.getClickCount(screen, "open"));
        open();
        assertEquals(2L, AdHelper.getClickCount(screen, "open"));
    }

    @Test
    public void openingWithADelayShowsThePreAdScreenFirstAndTheAdOnlyAfterItsEnd() {
        configs("5, 0, 1, 3, 1, 1500, admob, admob-later", CLOSED);
        weston screen = open();
        // With a delay of 1500 ms, weston starts andrea with that delay instead of showing the ad,
        // and nothing is printed yet.
        Intent pre = shadowOf(screen).getNextStartedActivity();
        assertEquals(andrea.class.getName(), pre.getComponent().getClassName());
        assertEquals(1500L, pre.getLongExtra("supervise", 0));
        assertFalse(shown("admob-later"));
        runPreAdScreen(screen, pre, false);
        assertTrue(shown("AdMob interstitial shown: admob-later"));

        // A second launch whose pre-ad screen is left with back must never show its ad.
        configs("5, 0, 1, 3, 1, 1500, admob, admob-never", CLOSED);
        screen = open();
        runPreAdScreen(screen, shadowOf(screen).getNextStartedActivity(), true);
        assertFalse(shown("admob-never"));
    }

    @Test
    public void secondButtonShowsThePreloadedAdOnEachNetwork() {
        // Each row holds the network, the placement field and the line its ad prints when shown.
        String[][] networks = {{"admob", "admob-exit", "AdMob interstitial shown: admob-exit"},
                {"facebook", "facebook-exit", "Facebook interstitial shown: facebook-exit"},
                {"unity", "game#unity-exit", "Unity ad shown: unity-exit"}};
        for (String[] network : networks) {
            String key = "exit-" + network[0];
            // "survived" names the key the second button's ad is counted under, here a different
            // one per network.
            prefs.edit().putString("survived", key).commit();
            configs(CLOSED, "5, 0, 1, 3, 1, 0, " + network[0] + ", " + network[1]);
            weston screen = open();
            // The ad is preloaded during launch but printed only when the button is tapped.
            assertTrue(network[0], AdHelper.isAdReady(screen));
            assertFalse(network[0], shown(network[2]));
            screen.findViewById(R.id.cleaning).performClick();
            assertTrue(network[0], shown(network[2]));
            assertFalse(network[0], screen.isFinishing());
            // On this button every network, Facebook included, counts an impression under the key
            // when it shows the ad.
            assertEquals(network[0], 1L, AdHelper.getImpressionCount(screen, key));
            // AdMob and Facebook count a click only on a tap; Unity's completed view has already
            // counted one.
            if (network[0].equals("admob")) {
                com.google.android.gms.ads.InterstitialAd.tapShown();
            } else if (network[0].equals("facebook")) {
                com.facebook.ads.InterstitialAd.tapShown();
            }
            assertEquals(network[0], 1L, AdHelper.getClickCount(screen, key));
            AdHelper.destroyAd(screen);
            // destroyAd drops the AdMob and Facebook preloads, but a Unity placement stays ready
            // because UnityAds keeps its ready set across calls.
            assertEquals(network[0], network[0].equals("unity"), AdHelper.isAdReady(screen));
        }
    }

    @Test
    public void secondButtonWithADelayShowsThePreAdScreenFirst() {
        configs(CLOSED, "5, 0, 1, 3, 1, 1000, admob, admob-exit-later");
        weston screen = open();
        screen.findViewById(R.id.cleaning).performClick();
        // The impression is counted on the tap, before the pre-ad screen runs, while the ad itself
        // waits for that screen's end.
        assertEquals(1L, AdHelper.getImpressionCount(screen, "exit"));
        assertFalse(shown("admob-exit-later"));
        runPreAdScreen(screen, shadowOf(screen).getNextStartedActivity(), false);
        assertTrue(shown("AdMob interstitial shown: admob-exit-later"));
    }

    @Test
    public void secondButtonClosesTheScreenWhenTheCapsOrTheAdSayNo() {
        // A fourth field of 0 lets the caps refuse the ad, so the tap closes the screen instead.
        configs(CLOSED, "5, 0, 1, 0, 1, 0, admob, admob-capped");
        weston screen = open();
        screen.findViewById(R.id.cleaning).performClick();
        assertTrue(screen.isFinishing());

        // An empty placement makes the AdMob load fail, so no ad is ready and the tap again closes
        // the screen.
        configs(CLOSED, "5, 0, 1, 3, 1, 0, admob, ");
        screen = open();
        screen.findViewById(R.id.cleaning).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void comingBackPreloadsAgainAndDestroysAnAdOfAnotherKeyFirst() {
        configs(CLOSED, "5, 0, 1, 3, 1, 0, admob, admob-back");
        ActivityController<weston> controller = Robolectric.buildActivity(weston.class).setup();
        com.google.android.gms.ads.InterstitialAd ready = AdHelper.adMobInterstitialPreload;
        // Resuming with the same tracked key keeps the very same preloaded ad object.
        controller.pause().resume();
        assertSame(ready, AdHelper.adMobInterstitialPreload);

        // A tracked key other than the second button's makes resume destroy that ad, preload a new
        // one and set the key back to "exit".
        AdHelper.trackedKey = "another";
        controller.pause().resume();
        assertNotSame(ready, AdHelper.adMobInterstitialPreload);
        assertEquals("exit", AdHelper.trackedKey);
        assertTrue(AdHelper.isAdReady(controller.get()));

        // With the preload gone, resume loads a new one.
        AdHelper.adMobInterstitialPreload = null;
        controller.pause().resume();
        assertTrue(AdHelper.isAdReady(controller.get()));
    }

    @Test
    public void unityCountsACompletedOrFailedViewAsAClickButNotASkippedOne() {
        configs(CLOSED, "5, 0, 1, 3, 1, 0, unity, game#unity-skipped");
        weston screen = open();
        // A skipped view finishes as SKIPPED, which counts no click.
        UnityAds.skipNext();
        screen.findViewById(R.id.cleaning).performClick();
        assertTrue(shown("Unity ad shown: unity-skipped"));
        assertEquals(0L, AdHelper.getClickCount(screen, "exit"));

        // An empty game id fails initialization, so the placement never becomes ready; show then
        // reports an error and an ERROR finish, and that finish counts a click.
        configs(CLOSED, "5, 0, 1, 3, 1, 0, unity, #unity-failed");
        screen = open();
        AdHelper.showAd(screen, 0, "exit");
        assertEquals(1L, AdHelper.getClickCount(screen, "exit"));
    }

    @Test
    public void errorsShowAToastOnlyWhenSixthIsOn() {
        // Each row pairs a config tail with the toast its failure shows: AdMob's error code 1,
        // Facebook's error message, Unity's missing game id, and a Unity field with three '#'
        // parts or an unknown network both reported as an unknown network.
        String[][] failures = {{"admob, ", "1: the ad did not load"}, {"facebook, ", "No placement id"},
                {"unity, #placement", "No game id"}, {"unity, a#b#c", "Unknown ad network"},
                {"other, unit", "Unknown ad network"}};
        for (String[] failure : failures) {
            configs("5, 0, 1, 3, 1, 0, " + failure[0], CLOSED);
            open();
            assertEquals(failure[0], failure[1], ShadowToast.getTextOfLatestToast());
        }
        // With "sixth" false the same failures must add no toasts, checked by comparing the toast
        // count before and after.
        prefs.edit().putBoolean("sixth", false).commit();
        int toasts = ShadowToast.shownToastCount();
        for (String[] failure : failures) {
            configs("5, 0, 1, 3, 1, 0, " + failure[0], CLOSED);
            open();
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void shouldShowAdPassesPastTheOffsetOnEachIntervalBelowTheCap() {
        Activity screen = open();
        List<Integer> passed = new ArrayList<>();
        for (int call = 1; call <= 9; call++) {
            // With offset 2, interval 3 and cap 1, nine calls pass on calls 3, 6 and 9, so each
            // call advances a count kept for "rule".
            if (AdHelper.shouldShowAd(screen, "rule", 2L, 3L, 1L)) {
                passed.add(call);
            }
        }
        assertEquals(Arrays.asList(3, 6, 9), passed);
        // Setting the "securing" count for "rule" to 1 reaches cap 1, so every later call is
        // refused.
        prefs.edit().putLong("securingrule", 1).commit();
        for (int call = 10; call <= 12; call++) {
            assertFalse(AdHelper.shouldShowAd(screen, "rule", 2L, 3L, 1L));
        }
    }
}
