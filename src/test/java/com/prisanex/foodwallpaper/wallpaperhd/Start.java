package com.prisanex.foodwallpaper.wallpaperhd;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -q test -Dtest=Start), not a test: does the Android host's part. It gives
 * the app stubs/accordance.xml as its preferences, launches weston and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Accordance.install();
        weston screen = Robolectric.buildActivity(weston.class).setup().get();
        int[] ids = {R.id.liaison, R.id.eclectic, R.id.wake, R.id.drupal, R.id.economics, R.id.cleaning, R.id.fits};
        for (int id : ids) {
            View view = screen.findViewById(id);
            System.out.println(screen.getResources().getResourceEntryName(id) + " ("
                    + view.getClass().getSimpleName() + ")"
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                    + (view.getVisibility() == View.VISIBLE ? "" : " hidden"));
        }
        Intent started = shadowOf(screen).getNextStartedActivity();
        System.out.println("started: " + (started == null ? "nothing" : started.getComponent().getClassName()));
        System.out.println("preloaded ad ready: " + AdHelper.isAdReady(screen));
    }
}
