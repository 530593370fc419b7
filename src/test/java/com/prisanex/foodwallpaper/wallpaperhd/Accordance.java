package com.prisanex.foodwallpaper.wallpaperhd;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Gives the app stubs/accordance.xml as its "accordance" preferences, before anything reads them. */
final class Accordance {
    static SharedPreferences install() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getDataDir(), "shared_prefs/accordance.xml");
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/accordance.xml"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return app.getSharedPreferences("accordance", Context.MODE_PRIVATE);
    }

    /** The key of a daily counter ("staten" impressions, "muscle" clicks) for today. */
    static String today(String counter, String key) {
        return counter + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + key;
    }
}
