package com.prisanex.foodwallpaper.wallpaperhd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 * The screen shown before an ad. AdHelper starts it for a result with "supervise", the delay in
 * milliseconds, and "comoros", the text to show. After the delay it returns RESULT_OK and the ad
 * is shown; leaving it earlier returns RESULT_CANCELED, and no ad is shown.
 */
public class andrea extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("comoros"));
        setContentView(text);
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, getIntent().getLongExtra("supervise", 0));
    }
}
