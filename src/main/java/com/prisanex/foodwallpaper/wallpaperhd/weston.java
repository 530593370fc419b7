/*
 * Runs a two-button screen whose labels, texts and settings all come from the "accordance"
 * SharedPreferences file. onCreate loads stored strings and counters, decides whether to show a
 * rating bar, and loads or preloads interstitial ads through AdHelper, using AdConfig values built
 * from the Gson-parsed noise object in "financial". The first button (vantage) opens a store page,
 * another page or the arterial activity. The second button (shiny) shows a preloaded ad or closes
 * the screen. The "nose" preference is shared state: onCreate, onDestroy and onResume reset it to
 * screenMark, vantage sets it to pageMark before leaving, and later resumes read it to decide
 * whether the activity stays.
 */
package com.prisanex.foodwallpaper.wallpaperhd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class weston extends Activity
{

    long cops;

    SharedPreferences prefs;
    Button firstButton;
    Button secondButton;
    noise noiseState;
    SharedPreferences.Editor editor;
    /**
     * In-memory copy of the stored "kristen" count, loaded in onCreate and raised by vantage after
     * each store page launch.
     */
    long storeVisits;
    /**
     * In-memory copy of the stored "coward" count, loaded in onCreate and raised together with it
     * in the rating branch.
     */
    long ratingPrompts;
    long procedural;
    long resumeCount;
    String newer;
    String storeUriPrefix;
    String pageUriPrefix;
    String pageMark;
    String socialism;
    String openingAdKey;
    String preloadAdKey;
    String totalAdKey;
    String devadatta;
    String storePackage;
    String parties;
    String preAdScreenMark;
    String webUriPrefix;
    String widget;
    String realtors;
    String reflected;
    String roundup;
    String mohan;
    String adMark;
    /**
     * Intent flags for the page launch in vantage, parsed from "meadows" or, when that key is
     * absent, from the "abhimand" string.
     */
    int pageFlags;
    String defaultPageFlags;
    String screenMark;
    String util;
    String sameen;
    String exciting;
    private InterstitialAd remotely;
    long plenary;
    long directives;
    long steel;
    @Override
    protected void onDestroy() {
       // Resets "nose" to screenMark on teardown, so the next instance does not read a mark left
       // over from a page launch.
       getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose",screenMark).apply();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;

            noiseState=new noise();
        prefs = getSharedPreferences ("accordance", MODE_PRIVATE);

        screenMark =prefs.getString ("high","");
        openingAdKey= prefs.getString ("eval","");
        preloadAdKey  =prefs.getString ("survived", "");
        preAdScreenMark=prefs.getString ("mirza", "");
        adMark= prefs.getString ("mojo","");
        pageMark =  prefs.getString ( "tobacco","");
        totalAdKey =  prefs.getString ( "excerpt","");
        storePackage =  prefs.getString ( "royals","");
        devadatta = prefs.getString  ( "trials","");
        parties =  "";
        socialism =  prefs.getString ( "mangal","");
        reflected =  prefs.getString ( "cleansing","");
        realtors =  prefs.getString ( "aide","");
        mohan =  prefs.getString ( "invited","");
        roundup =  prefs.getString ("designated" ,"");
        widget =  prefs.getString ("strange","");
        exciting  =  prefs.getString ("airport" ,"");
        newer =  prefs.getString ("ambition" ,"");
        storeUriPrefix =prefs.getString ( "soumyakanti", "");
        webUriPrefix =  prefs. getString ( "charles", "");
        pageUriPrefix =  prefs.getString ( "factoring","");
        util =  prefs.getString ( "relaxation","");
        defaultPageFlags    =  prefs.getString ( "abhimand" ,"");
        sameen = prefs.getString ("bhooshan" ,"");
        // Whichever string is used here must hold a decimal integer, otherwise parseInt throws
        // NumberFormatException and onCreate stops at this point.
        pageFlags =Integer.parseInt( prefs.getString ("meadows" ,defaultPageFlags));


        // Starts each instance with "nose" equal to screenMark, the value onResume treats as a
        // reason to stay.
        getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose",screenMark).apply();
        String jsonString = "";
        jsonString = prefs.getString("financial", jsonString);

         // obj is dereferenced below for lights31, lights32, tarit and wave, so "financial" is
         // expected to hold a noise JSON object.
         noise obj = new Gson().fromJson(jsonString, noise. class);

        // These four counters are only summed in pairs below: directives with procedural, and
        // plenary with cops.
        directives = prefs.getLong("uttal", 0);

        procedural = prefs.getLong("balanced", 0);

        plenary  = prefs.getLong("pointing", 0);


        cops= prefs.getLong("trader", 0);
        steel  = prefs.getLong("thou", 0);
        storeVisits = prefs.getLong("kristen", 0);
        ratingPrompts= prefs.getLong("coward", 0);
        // The layout must contain the views with ids economics, cleaning, fits, eclectic, liaison,
        // wake and drupal, because each is looked up and used without a null check.
        setContentView (R.layout.authors);
        firstButton=findViewById(R.id.economics);

        firstButton.setText(prefs.getString("fins",""));

        secondButton  =findViewById(R.id.cleaning);
        secondButton .setText(prefs.getString("picked",""));

        firstButton.setOnClickListener (new vantage(this));
        secondButton.setOnClickListener (new shiny(this));

        final Button closeButton=findViewById(R.id.fits);
        final RatingBar ratingBar = findViewById(R.id.eclectic);
        // The rating bar starts hidden and becomes visible only in the rating branch below.
        ratingBar.setVisibility(View.GONE);

        closeButton.setOnClickListener (new View.OnClickListener () {
            public void onClick(View v) {

                finish();

            }
        });

            // A null lights31 is replaced with an empty string, so AdConfig always gets a non-null
            // string.
            if ((obj.lights31 == null)) {
                obj.lights31 = "";
            }
            AdHelper.init(this);
            AdConfig openingConfig = new AdConfig(obj.lights31);

            boolean showOpeningAd;

            // All five tests must pass. For example, if maxImpressions is 3 and two impressions
            // are recorded, the first test passes, but a single recorded store visit ("kristen" =
            // 1) fails the whole gate.
            if (AdHelper.getImpressionCount(this, openingAdKey) < openingConfig.maxImpressions
                    && AdHelper.getClickCount(this, openingAdKey) <openingConfig.maxClicks
                    && prefs.getLong("kristen",0)<1 &&   prefs.getBoolean("myth", false)
                    && AdHelper.shouldShowAd(this, openingAdKey, openingConfig. offset, openingConfig.interval, openingConfig.cap)) {
                showOpeningAd = true;
            } else {
                showOpeningAd = false;
            }


            // storeVisits mirrors "kristen" and ratingPrompts mirrors "coward". Once "coward"
            // reaches 5, the rating bar stays hidden and the "iri" text is shown instead.
            if (AdHelper.getImpressionCount(this, totalAdKey ) == 0 && !showOpeningAd && storeVisits < 1 && ratingPrompts < 5) {

                ((TextView) findViewById(R.id.liaison)).setText(prefs.getString("rutgers",""));
                ratingBar.setVisibility(View.VISIBLE);

                // obj is re-parsed here, so the lights32 read after this branch comes from this
                // fresh instance.
                obj = new Gson().fromJson(prefs.getString("financial",""), noise.class);
                if (obj.lights32 == null) {
                    obj.lights32 = "";
                }
                // This AdConfig is built and not kept, so the later preload builds its own from
                // the same string.
                new AdConfig(obj.lights32);

                // && binds tighter than ||, so either the first three tests hold together, or the
                // last two do. Example: plenary 10, cops 6, directives 1, procedural 1 gives 16 >
                // 15 and 2 > 1, which is true whatever "myth", tarit or wave hold.
                if ((!prefs.getBoolean("myth", false) || AdHelper.getImpressionCount(this, totalAdKey ) == 0)
                        && directives + procedural > obj.tarit && obj.wave.equals(sameen)
                        || plenary + cops > 15 && directives + procedural > 1) {

                    // hide the second button and center the remaining one
                    secondButton.setVisibility(View.GONE);
                    Button buttonA=   findViewById(R.id.economics);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)buttonA.getLayoutParams();

                    // A rule value of 0 removes the right alignment, so the added CENTER_IN_PARENT
                    // rule alone positions the remaining button.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                    buttonA.setLayoutParams(layoutParams);

                    editor = prefs.edit();
                    // Each pass raises the stored "coward" by one. After five passes, the
                    // ratingPrompts < 5 test keeps this branch from running again.
                    editor.putLong("coward",(prefs.getLong ("coward", 0))+1);

                    editor.apply();

                    prefs =  getSharedPreferences("accordance", MODE_PRIVATE);

                    ratingPrompts =ratingPrompts+1;
                }
            }
            else {
                ((TextView) findViewById(R.id.liaison)).setText(prefs.getString("iri",""));
            }

            ((TextView)findViewById(R.id.wake)).setText(prefs.getString("incurred",""));
            ((TextView)findViewById(R.id.drupal)).setText(prefs.getString("schedule",""));

        if (showOpeningAd) {
            // This path uses the lights31 values checked against openingAdKey. The
            // preloadOnOpening path below uses lights32 checked against preloadAdKey.
            AdHelper.setNetwork(openingConfig.network);
            AdHelper.loadAd(openingConfig.placement, this, openingConfig.delay, openingAdKey);
        }

            // obj is the re-parsed instance if the rating branch ran, otherwise the one from the
            // top of onCreate.
            if (obj.lights32 == null) {
                obj.lights32 = "";
            }
            final AdConfig preloadConfig = new AdConfig(obj.lights32);

            boolean preloadOnOpening;

            // Unlike the opening-ad gate, this one does not consult shouldShowAd, so a preload can
            // start even when the opening ad was refused.
            if (AdHelper.getImpressionCount(this, preloadAdKey ) < preloadConfig.maxImpressions && AdHelper.getClickCount(
                    this, preloadAdKey) < preloadConfig.maxClicks
                    && prefs.getLong("kristen", 0) < 1&&    prefs.getBoolean("myth",false)) {
                preloadOnOpening = true;}
            else {
                preloadOnOpening = false;}

            if (preloadOnOpening) {
                AdHelper.setNetwork(preloadConfig.network);
                AdHelper.preloadAd (preloadConfig.placement, this, preloadAdKey);


            }



}

    @Override
    protected void onResume() {
        super.onResume();

        // resumeCount is reset to 0 in onCreate, so the first resume after creation is skipped.
        // Only returns to an existing instance run the checks.
        resumeCount = resumeCount +1;


        // resumeCount only grows, so every resume after the first in this instance runs the "nose"
        // check.
        if ((resumeCount >1)== true) {

            boolean stay=false;
            if ((resumeCount >1)== true) {
                // The stored "nose" decides whether the activity stays. preAdScreenMark or
                // screenMark keeps it. adMark keeps it only when AdHelper.shownAdKey equals
                // openingAdKey. Any other value, such as pageMark written before the external
                // launch, finishes it unless it happens to equal one of these.
                if ((getSharedPreferences("accordance", MODE_PRIVATE).getString("nose","")) .equals(preAdScreenMark)){
                    stay = true;

                }
                else {if ((getSharedPreferences("accordance", MODE_PRIVATE).getString("nose","")).equals(adMark)){

                    if (AdHelper.shownAdKey.equals( openingAdKey) == true
                    )
                    {
                        stay = true;
                    }
                    else {stay = false;}}

                    else {if ((getSharedPreferences("accordance", MODE_PRIVATE).getString("nose","")).equals(screenMark)){
                        stay = true;}else {stay = false;}
                    }}
            }else{stay = false;}

            // Settings are re-read on each resume, so a change to "financial" made since onCreate
            // is used here.
            if ((stay)) {    noise settings = new Gson().fromJson(prefs.getString("financial", ""), noise.class);
                if (settings.lights32 == null) {
                    settings.lights32 = "";
                }
                AdConfig preloadConfig = new AdConfig(settings.lights32);
                // The empty branch means action runs only when all three preloadAdKey limits pass
                // and "myth" is true.
                if (!(((AdHelper.getImpressionCount(this, preloadAdKey)) < preloadConfig.maxImpressions

                        && AdHelper.getClickCount(this, preloadAdKey) <preloadConfig.maxClicks
                        && (prefs.getLong("kristen",0)<1) )
                        == true &&   (prefs.getBoolean("myth",false) ==true) )) {
                } else {

                    if (((AdHelper.isAdReady(this)) == true)) {

                        // When isAdReady is true, the calls run only if AdHelper.trackedKey differs
                        // from preloadAdKey, and destroyAd runs first.
                        if (!(AdHelper.trackedKey.equals(preloadAdKey
                        ))) {
                            // The ready ad belongs to another key, so it is destroyed before a
                            // preloadAdKey ad is requested in its place.
                            AdHelper.destroyAd(this);
                            AdHelper.setNetwork(preloadConfig.network);
                            AdHelper.preloadAd(preloadConfig.placement
                                    , this, preloadAdKey);

                        }

                    } else {

                        // No ad is ready, so a preloadAdKey ad is requested right away.
                        AdHelper.setNetwork(preloadConfig.network);
                        AdHelper.preloadAd(preloadConfig.placement, this, preloadAdKey);

                    }
                }

            }
            // Both branches reset "nose" to screenMark, so a later resume compares against that
            // unless something else overwrites it.
            if (!(stay)) {
                getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose",screenMark).apply();

                finish ();
            } else {

                getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose",screenMark).apply();
            }


        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to AdHelper without calling the superclass method.
        AdHelper.onActivityResult (requestCode,resultCode,data);
    }
    /**
     * Opens storeUriPrefix + packageName in the app whose package name equals storePackage. If
     * no such handler exists, webUriPrefix + packageName goes to any viewer. That fallback can
     * throw ActivityNotFoundException, which the caller in vantage catches.
     */
    public void openStorePage (Context context, String packageName ) {
        // The stored prefix is joined directly to the package name, so storeUriPrefix must end
        // where the package name belongs in the URI.
        Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse ( storeUriPrefix+ packageName));
        boolean found = false;
        final PackageManager packageManager = context.getPackageManager ();
        // Only the first resolver whose package equals storePackage is used; the loop breaks after
        // starting it.
        for (final ResolveInfo resolveInfo : packageManager.queryIntentActivities (intent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals (storePackage)) {
                final ActivityInfo activity = resolveInfo.activityInfo;
                final ComponentName comp = new ComponentName (activity.applicationInfo.packageName, activity.name);
                // These flags start the store activity in its own task, reset that task if needed
                // and clear any activities above it.
                intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags (Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent (comp);
                context.startActivity (intent);
                found = true;
                break;
            }
        }
        // Reached when no resolver matches storePackage, including when the query returns no
        // resolvers at all.
        if ( found == false) {
            context.startActivity (new Intent (Intent.ACTION_VIEW,
                    Uri.parse (webUriPrefix+packageName)));
        }
    }

    /**
     * Handles the second button. It shows the preloaded interstitial when the lights32 limits
     * allow it, and otherwise finishes the activity.
     */
    class shiny implements View.OnClickListener
    {
        final weston activity;
        shiny(weston activity)
        {
            this.activity = activity;
        }
        public void onClick(View v)
        {
            // Settings are parsed on each click, so the limits reflect "financial" as it is at
            // click time.
            noise settings = new Gson().fromJson(prefs.getString("financial", ""), noise.class);
            if (settings.lights32 == null) {
                settings.lights32 = "";
            }
            AdConfig preloadConfig = new AdConfig(settings.lights32);
            // Same gate as the onCreate lights31 check, but using preloadAdKey and the lights32
            // values. A failure on any part closes the activity.
            if (AdHelper.getImpressionCount(activity, preloadAdKey) < preloadConfig.maxImpressions
                    && AdHelper.getClickCount(activity, preloadAdKey) < preloadConfig.maxClicks
                    && prefs.getLong("kristen", 0) < 1 && prefs.getBoolean("myth", false)
                    && AdHelper.shouldShowAd(activity, preloadAdKey, preloadConfig.offset, preloadConfig.interval, preloadConfig.cap)) {
                if (AdHelper.isAdReady(activity)) {
                    // When AdHelper reports an ad ready, it is shown under preloadAdKey with the
                    // configured delay, and the activity is not finished here.
                    AdHelper.showAd(activity, preloadConfig.delay, preloadAdKey);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Handles the first button. While the rating conditions hold it opens the store page,
     * otherwise it opens a page URI or the arterial activity.
     */
    class vantage implements View.OnClickListener
    {
        /**
         * Parsed once when the listener is constructed in onCreate, so this listener keeps the
         * dental value from that moment.
         */
        noise settings = new Gson().fromJson(prefs.getString("financial", ""), noise.class);
        final weston activity;
        vantage(weston activity)
        {
            this.activity =activity;
        }
        public void onClick(View v) {

            // This repeats the onCreate test that showed the rating bar, using the in-memory
            // counters, so the store opens only while the rating prompt applies.
            if ((AdHelper.getImpressionCount(activity, totalAdKey ))==0&&   activity.storeVisits<1
                    && activity.ratingPrompts <5 )
            {

                try
                {

                    // If this throws, the increment below is skipped and the stored visit count
                    // stays unchanged.
                    openStorePage(activity, activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("kristen",(activity.prefs.getLong ("kristen", 0))+1);

                    activity.editor.apply();

                    // Only this field is reloaded; activity.prefs, read by the next click, is the
                    // same field because vantage is an inner class of that instance.
                    prefs =  getSharedPreferences("accordance", MODE_PRIVATE);

                    // Keeps storeVisits in step with the stored "kristen", so a second click in the
                    // same instance takes the else path.
                    activity.storeVisits=activity.storeVisits+1;

                }
                catch (ActivityNotFoundException a)
                {
                    activity.finish ();
                }

            }

            else {
                // Grouping is (even sum and dental matches socialism) or dental matches devadatta.
                // Example: directives 2 and procedural 1 sum to 3, which is odd, so only a
                // devadatta match opens the page. dental is lowercased but the stored strings are
                // not.
                if ((((activity.directives + activity.procedural) % 2) == 0)
                        &&  (settings.dental.toLowerCase()).equals(socialism)
                        || (settings.dental.toLowerCase()).equals(devadatta))
                {
                    // The page URI is pageUriPrefix followed by the stored "stat" value.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( pageUriPrefix+ activity.prefs.getString("stat", "")));
                    intent.addFlags(pageFlags);

                    try
                    {
                        // Written before starting the intent so that onResume, on return, finds
                        // pageMark under "nose".
                        getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose", pageMark).apply();

                        activity.startActivity(intent);
                    }
                    catch (ActivityNotFoundException a)
                    {
                         activity.finish ();
                    }

                }

                else
                {

                    // Neither condition matched, so the arterial activity starts on top, and this
                    // activity is not finished.
                    activity.startActivity(new Intent(activity, arterial.class));
                }

            }

        }
    }
}
