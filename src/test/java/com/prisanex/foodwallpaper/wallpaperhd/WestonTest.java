/*
 * Each test sets the preferences, launches weston and checks one job: the texts it shows, the
 * rating prompt and its layout, where the first button leads, and whether the screen stays or
 * closes when it comes back, judged by the "nose" preference. Expected texts such as "rutgers",
 * "iri" and "charles" are read from the preferences, so the tests follow whatever
 * stubs/accordance.xml holds.
 */
package com.prisanex.foodwallpaper.wallpaperhd;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen's own jobs, weston launched as the host launches it, with no ads ("myth" false). */
@RunWith(RobolectricTestRunner.class)
public class WestonTest {
    /**
     * Used to build the expected store and web URIs for the app's own page.
     */
    private static final String PACKAGE = "com.prisanex.foodwallpaper.wallpaperhd";
    private SharedPreferences prefs;

    @Before
    public void givePreferences() throws Exception {
        prefs = Accordance.install();
        // Written before each launch, so weston reads ads as off from the start.
        prefs.edit().putBoolean("myth", false).commit();
    }

    private static weston open() {
        return Robolectric.buildActivity(weston.class).setup().get();
    }

    private static String text(weston screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithItsTextsFromThePreferences() {
        // These four keys fill the button and text views; the close button always reads "Close".
        prefs.edit().putString("fins", "Five stars").putString("picked", "Go on")
                .putString("incurred", "Wake text").putString("schedule", "Drupal text").commit();
        weston screen = open();
        assertEquals("Five stars", text(screen, R.id.economics));
        assertEquals("Go on", text(screen, R.id.cleaning));
        assertEquals("Close", text(screen, R.id.fits));
        assertEquals("Wake text", text(screen, R.id.wake));
        assertEquals("Drupal text", text(screen, R.id.drupal));
    }

    @Test
    public void ratingPromptCentresTheFirstButtonWhenTheFinancialRuleHolds() {
        // uttal + balanced (5) > tarit (3) and wave equals "bhooshan"
        prefs.edit().putLong("uttal", 5).commit();
        // With the rule holding, the prompt's "rutgers" text shows, the second button is hidden,
        // the first is centred instead of right-aligned, and the "coward" prompt count goes from 0
        // to 1.
        weston screen = open();
        assertEquals(prefs.getString("rutgers", ""), text(screen, R.id.liaison));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.eclectic).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cleaning).getVisibility());
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) screen.findViewById(R.id.economics).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(1, prefs.getLong("coward", 0));
    }

    @Test
    public void ratingPromptKeepsBothButtonsWhenTheFinancialRuleFails() {
        // Without "uttal" the rule fails: the "rutgers" prompt still shows, but both buttons stay
        // and "coward" is not raised.
        weston screen = open();
        assertEquals(prefs.getString("rutgers", ""), text(screen, R.id.liaison));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cleaning).getVisibility());
        assertEquals(0, prefs.getLong("coward", 0));
    }

    @Test
    public void noRatingPromptAfterFivePromptsOrAnAdSeenToday() {
        // At five prompts the "iri" text shows instead and eclectic is hidden; a single ad
        // impression in today's total has the same effect.
        prefs.edit().putLong("coward", 5).commit();
        weston screen = open();
        assertEquals(prefs.getString("iri", ""), text(screen, R.id.liaison));
        assertEquals(View.GONE, screen.findViewById(R.id.eclectic).getVisibility());

        prefs.edit().putLong("coward", 0).putLong(Accordance.today("staten", "all"), 1).commit();
        assertEquals(prefs.getString("iri", ""), text(open(), R.id.liaison));
    }

    @Test
    public void firstButtonOpensTheOwnPageInTheStoreAppOnce() {
        // Registers an activity that handles the market: scheme, so the first tap resolves to it.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
        weston screen = open();
        screen.findViewById(R.id.economics).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(store, started.getComponent());
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), started.getData());
        // The first tap opens the details page of the app's own package and records it in
        // "kristen".
        assertEquals(1, prefs.getLong("kristen", 0));

        // a later tap with the "dental" rule holding ("dental" equals "trials")
        screen.findViewById(R.id.economics).performClick();
        started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse("market://search?q=food wallpapers"), started.getData());
        // The later tap opens a store search as a new task and sets "nose" to "away".
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("away", prefs.getString("nose", ""));
    }

    @Test
    public void firstButtonFallsBackToTheWebPageThenOpensArterial() {
        // With no market handler the tap falls back to a web view intent without a component,
        // whose URI is "charles" followed by the package.
        weston screen = open();
        screen.findViewById(R.id.economics).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNull(started.getComponent());
        assertEquals(Uri.parse(prefs.getString("charles", "") + PACKAGE), started.getData());

        // With "trials" changed, neither external page opens and the tap starts arterial.
        prefs.edit().putString("trials", "none").commit();
        weston later = open();
        later.findViewById(R.id.economics).performClick();
        assertEquals(arterial.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstButtonClosesTheScreenWithoutAViewer() {
        // checkActivities(true) makes starting an activity that nothing resolves throw, and weston
        // closes instead.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        weston screen = open();
        screen.findViewById(R.id.economics).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeButtonClosesTheScreen() {
        weston screen = open();
        screen.findViewById(R.id.fits).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void comingBackStaysOrClosesByNose() {
        // Each case is the "nose" value, the key of the last shown ad and what resume should do:
        // only an ad shown for "exit" or "away" closes the screen.
        String[][] cases = {
                {"waiting", "open", "stays"}, {"home", "open", "stays"}, {"ad", "open", "stays"},
                {"ad", "exit", "closes"}, {"away", "open", "closes"}};
        for (String[] c : cases) {
            ActivityController<weston> controller = Robolectric.buildActivity(weston.class).setup();
            controller.pause();
            prefs.edit().putString("nose", c[0]).commit();
            // Set between pause and resume so that resume reads this key.
            AdHelper.shownAdKey = c[1];
            controller.resume();
            assertEquals(c[0] + " " + c[1], c[2], controller.get().isFinishing() ? "closes" : "stays");
            // Resume always resets "nose" to "home", whatever it held.
            assertEquals("home", prefs.getString("nose", ""));
        }
        ActivityController<weston> controller = Robolectric.buildActivity(weston.class).setup();
        prefs.edit().putString("nose", "away").commit();
        // Destroying the screen also resets "away" to "home".
        controller.pause().stop().destroy();
        assertEquals("home", prefs.getString("nose", ""));
    }
}
