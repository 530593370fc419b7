package com.prisanex.foodwallpaper.wallpaperhd;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The screen's own jobs, weston launched as the host launches it. */
@RunWith(RobolectricTestRunner.class)
public class WestonTest {
    private weston open() {
        return Robolectric.buildActivity(weston.class).setup().get();
    }

    private static String text(weston screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithItsTextsFromThePreferences() throws Exception {
        Accordance.install().edit().putString("fins", "Five stars").putString("picked", "Go on")
                .putString("incurred", "Wake text").putString("schedule", "Drupal text").commit();
        weston screen = open();
        assertEquals("Five stars", text(screen, R.id.economics));
        assertEquals("Go on", text(screen, R.id.cleaning));
        assertEquals("Close", text(screen, R.id.fits));
        assertEquals("Wake text", text(screen, R.id.wake));
        assertEquals("Drupal text", text(screen, R.id.drupal));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.economics).getVisibility());
    }
}
