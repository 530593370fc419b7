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

    SharedPreferences basque;
    Button yearly;
    Button depths;
    noise noiseState;
    SharedPreferences.Editor rene;
    long collecting;
    long torso;
    long procedural;
    long workshop;
    String newer;
    String flashers;
    String arsenic;
    String invasion;
    String socialism;
    String yaalmani;
    String cpan;
    String hamir;
    String devadatta;
    String enduring;
    String parties;
    String beds;
    String blocked;
    String widget;
    String realtors;
    String reflected;
    String roundup;
    String mohan;
    String thickness;
    int vegetables;
    String ability;
    String lacrosse;
    String util;
    String sameen;
    String exciting;
    private InterstitialAd remotely;
    long plenary;
    long directives;
    long steel;
    @Override
    protected void onDestroy() {
       // onResume reads "nose" to decide whether to stay open, so the value written here is what
       // the next instance compares against.
       getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose",lacrosse).apply();
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        workshop = 0;

            noiseState=new noise();
        basque = getSharedPreferences ("accordance", MODE_PRIVATE);

        lacrosse =basque.getString ("high","");
        yaalmani= basque.getString ("eval","");
        cpan  =basque.getString ("survived", "");
        beds=basque.getString ("mirza", "");
        thickness= basque.getString ("mojo","");
        invasion =  basque.getString ( "tobacco","");
        hamir =  basque.getString ( "excerpt","");
        enduring =  basque.getString ( "royals","");
        devadatta = basque.getString  ( "trials","");
        parties =  "";
        socialism =  basque.getString ( "mangal","");
        reflected =  basque.getString ( "cleansing","");
        realtors =  basque.getString ( "aide","");
        mohan =  basque.getString ( "invited","");
        roundup =  basque.getString ("designated" ,"");
        widget =  basque.getString ("strange","");
        exciting  =  basque.getString ("airport" ,"");
        newer =  basque.getString ("ambition" ,"");
        flashers =basque.getString ( "soumyakanti", "");
        blocked =  basque. getString ( "charles", "");
        arsenic =  basque.getString ( "factoring","");
        util =  basque.getString ( "relaxation","");
        ability    =  basque.getString ( "abhimand" ,"");
        sameen = basque.getString ("bhooshan" ,"");
        // "meadows" falls back to the "abhimand" string and must parse as a decimal integer. An
        // empty or non-numeric value makes parseInt throw, and onCreate stops. The result is later
        // used directly as Intent flags.
        vegetables =Integer.parseInt( basque.getString ("meadows" ,ability));


        getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose",lacrosse).apply();
        String jsonString = "";
        jsonString = basque.getString("financial", jsonString);

         // "financial" must hold a JSON object for noise. Gson returns null for an empty string,
         // and the field reads below assume a non-null object.
         noise obj = new Gson().fromJson(jsonString, noise. class);

        directives = basque.getLong("uttal", 0);

        procedural = basque.getLong("balanced", 0);

        plenary  = basque.getLong("pointing", 0);


        cops= basque.getLong("trader", 0);
        steel  = basque.getLong("thou", 0);
        collecting = basque.getLong("kristen", 0);
        torso= basque.getLong("coward", 0);
        setContentView (R.layout.authors);
        yearly=(Button) findViewById(R.id.economics);

        yearly.setText(basque.getString("fins",""));

        depths  =(Button) findViewById(R.id.cleaning);
        depths .setText(basque.getString("picked",""));

        yearly.setOnClickListener (new vantage(this));
        depths.setOnClickListener (new shiny(this));

        final Button installed=(Button) findViewById(R.id.fits);
        final RatingBar ratingBar = (RatingBar) findViewById(R.id.eclectic);
        ratingBar.setVisibility(View.GONE);

        installed.setOnClickListener (new View.OnClickListener () {
            public void onClick(View v) {

                finish();

            }
        });

            if ((obj.lights31 == null)) {
                obj.lights31 = "";
            }
            AdHelper.init(this);
            AdConfig madras = new AdConfig(obj.lights31);

            boolean airlines;

            // Every condition must hold. "kristen" below 1 means the first button's own-package
            // page has not been opened yet. "myth" defaults to false, so this path stays off until
            // it is stored as true.
            if (AdHelper.getImpressionCount(this, yaalmani) < madras.firstValue
                    && AdHelper.getClickCount(this, yaalmani) <madras.maxClicks
                    && basque.getLong("kristen",0)<1 &&   basque.getBoolean("myth", false)
                    && AdHelper.shouldShowAd(this, yaalmani, madras. offset, madras.interval, madras.minCount)) {
                airlines = true;
            } else {
                airlines = false;
            }


            // collecting mirrors "kristen" and torso mirrors "coward". Once "coward" reaches 5,
            // the rating bar stays hidden and the "iri" text is shown instead.
            if (AdHelper.getImpressionCount(this, hamir ) == 0 && !airlines && collecting < 1 && torso < 5) {

                ((TextView) findViewById(R.id.liaison)).setText(basque.getString("rutgers",""));
                ratingBar.setVisibility(View.VISIBLE);

                obj = new Gson().fromJson(basque.getString("financial",""), noise.class);
                if (obj.lights32 == null) {
                    obj.lights32 = "";
                }
                new AdConfig(obj.lights32);

                // && binds tighter than ||, so this reads (A && B && C) || (plenary + cops > 15 &&
                // directives + procedural > 1).
                if ((!basque.getBoolean("myth", false) || AdHelper.getImpressionCount(this, hamir ) == 0)
                        && directives + procedural > obj.tarit && obj.wave.equals(sameen)
                        || plenary + cops > 15 && directives + procedural > 1) {

                    // hide the second button and center the remaining one
                    depths.setVisibility(View.GONE);
                    Button buttonA=   (Button) findViewById(R.id.economics);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)buttonA.getLayoutParams();

                    // Passing 0 clears ALIGN_PARENT_RIGHT. Without that, it would still apply
                    // alongside CENTER_IN_PARENT and the button would not center.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                    buttonA.setLayoutParams(layoutParams);

                    rene = basque.edit();
                    rene.putLong("coward",(basque.getLong ("coward", 0))+1);

                    rene.apply();

                    basque =  getSharedPreferences("accordance", MODE_PRIVATE);

                    // Keeps the in-memory count equal to the stored "coward" value without
                    // rereading it.
                    torso =torso+1;
                }
            }
            else {
                ((TextView) findViewById(R.id.liaison)).setText(basque.getString("iri",""));
            }

            ((TextView)findViewById(R.id.wake)).setText(basque.getString("incurred",""));
            ((TextView)findViewById(R.id.drupal)).setText(basque.getString("schedule",""));

        if (airlines) {
            // This path uses the lights31 values checked against yaalmani. The sophia path below
            // uses lights32 checked against cpan.
            AdHelper.setNetwork(madras.network);
            AdHelper.loadAd(madras.placement, this, madras.secondaryValue, yaalmani);
        }

            if (obj.lights32 == null) {
                obj.lights32 = "";
            }
            final AdConfig ganesh = new AdConfig(obj.lights32);

            boolean sophia;

            if (AdHelper.getImpressionCount(this, cpan ) < ganesh.firstValue && AdHelper.getClickCount(
                    this, cpan) < ganesh.maxClicks
                    && basque.getLong("kristen", 0) < 1&&    basque.getBoolean("myth",false)) {
                sophia = true;}
            else {
                sophia = false;}

            if (sophia) {
                AdHelper.setNetwork(ganesh.network);
                AdHelper.preloadAd (ganesh.placement, this, cpan);


            }



}

    @Override
    protected void onResume() {
        super.onResume();

        // workshop is reset to 0 in onCreate, so the first resume after creation is skipped. Only
        // returns to an existing instance run the checks.
        workshop = workshop +1;


        if ((workshop >1)== true) {

            boolean mallu=false;
            if ((workshop >1)== true) {
                // The stored "nose" decides whether the activity stays. beds or lacrosse keeps it.
                // thickness keeps it only when AdHelper.pendingRail equals yaalmani. Any other value,
                // such as invasion written before the external launch, finishes it unless it
                // happens to equal one of these.
                if ((getSharedPreferences("accordance", MODE_PRIVATE).getString("nose","")) .equals(beds)){
                    mallu = true;

                }
                else {if ((getSharedPreferences("accordance", MODE_PRIVATE).getString("nose","")).equals(thickness)){

                    if (AdHelper.pendingRail.equals( yaalmani) == true
                    )
                    {
                        mallu = true;
                    }
                    else {mallu = false;}}

                    else {if ((getSharedPreferences("accordance", MODE_PRIVATE).getString("nose","")).equals(lacrosse)){
                        mallu = true;}else {mallu = false;}
                    }}
            }else{mallu = false;}

            if ((mallu)) {    noise uae = new Gson().fromJson(basque.getString("financial", ""), noise.class);
                if (uae.lights32 == null) {
                    uae.lights32 = "";
                }
                AdConfig dhoni = new AdConfig(uae.lights32);
                // The empty branch means action runs only when all three cpan limits pass and
                // "myth" is true.
                if (!(((AdHelper.getImpressionCount(this, cpan)) < dhoni.firstValue

                        && AdHelper.getClickCount(this, cpan) <dhoni.maxClicks
                        && (basque.getLong("kristen",0)<1) )
                        == true &&   (basque.getBoolean("myth",false) ==true) )) {
                } else {

                    if (((AdHelper.isAdReady(this)) == true)) {

                        // When isAdReady is true, the calls run only if AdHelper.trackedKey differs
                        // from cpan, and destroyAd runs first.
                        if (!(AdHelper.trackedKey.equals(cpan
                        ))) {
                            AdHelper.destroyAd(this);
                            AdHelper.setNetwork(dhoni.network);
                            AdHelper.preloadAd(dhoni.placement
                                    , this, cpan);

                        }

                    } else {

                        AdHelper.setNetwork(dhoni.network);
                        AdHelper.preloadAd(dhoni.placement, this, cpan);

                    }
                }

            }
            // Both branches reset "nose" to lacrosse, so a later resume compares against that
            // unless something else overwrites it.
            if (!(mallu)) {
                getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose",lacrosse).apply();

                finish ();
            } else {

                getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose",lacrosse).apply();
            }


        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdHelper.onActivityResult (requestCode,resultCode,data);
    }
    /**
     * Opens flashers + string in the app whose package name equals enduring. If no such handler
     * exists, blocked + string goes to any viewer. That fallback can throw
     * ActivityNotFoundException, which the caller in vantage catches.
     */
    public void rehan (Context context, String string ) {
        Intent intent = new Intent ("android.intent.action.VIEW", Uri.parse ( flashers+ string));
        boolean found = false;
        final PackageManager packageManager = context.getPackageManager ();
        for (final ResolveInfo resolveInfo : packageManager.queryIntentActivities (intent, 0)) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals (enduring)) {
                final ActivityInfo activity = resolveInfo.activityInfo;
                final ComponentName comp = new ComponentName (activity.applicationInfo.packageName, activity.name);
                intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags (0x00200000);
                intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent (comp);
                context.startActivity (intent);
                found = true;
                break;
            }
        }
        if ( found == false) {
            context.startActivity (new Intent ("android.intent.action.VIEW",
                    Uri.parse (blocked+string)));
        }
    }

    class shiny implements View.OnClickListener
    {
        final weston medicines;
        shiny(weston medicines)
        {
            this.medicines = medicines;
        }
        public void onClick(View v)
        {
            // Parsed on every click, so the latest "financial" value is used. vantage instead
            // parses once, when it is built.
            noise uae = new Gson().fromJson(basque.getString("financial", ""), noise.class);
            if (uae.lights32 == null) {
                uae.lights32 = "";
            }
            AdConfig berne = new AdConfig(uae.lights32);
            // Same gate as the onCreate lights31 check, but using cpan and the lights32 values. A
            // failure on any part closes the activity.
            if (AdHelper.getImpressionCount(medicines, cpan) < berne.firstValue
                    && AdHelper.getClickCount(medicines, cpan) < berne.maxClicks
                    && basque.getLong("kristen", 0) < 1 && basque.getBoolean("myth", false)
                    && AdHelper.shouldShowAd(medicines, cpan, berne.offset, berne.interval, berne.minCount)) {
                if (AdHelper.isAdReady(medicines)) {
                    AdHelper.showAd(medicines, berne.secondaryValue, cpan);
                } else {
                    medicines.finish();
                }
            } else {
                medicines.finish();
            }
        }
    }

    class vantage implements View.OnClickListener
    {
        /**
         * Parsed once, when onCreate builds the listener. Later changes to "financial" are not
         * seen by this listener.
         */
        noise redmond = new Gson().fromJson(basque.getString("financial", ""), noise.class);
        final weston mekhal;
        vantage(weston medicines)
        {
            this.mekhal =medicines;
        }
        public void onClick(View v) {

            // The first path opens the own-package page and raises "kristen". After that, every
            // check requiring "kristen" < 1 fails, including shiny and the onCreate gates.
            if ((AdHelper.getImpressionCount(mekhal, hamir ))==0&&   mekhal.collecting<1
                    && mekhal.torso <5 )
            {

                try
                {

                    rehan(mekhal, mekhal.getPackageName());

                    mekhal.rene = mekhal.basque.edit();
                    mekhal.rene.putLong("kristen",(mekhal.basque.getLong ("kristen", 0))+1);

                    mekhal.rene.apply();

                    basque =  getSharedPreferences("accordance", MODE_PRIVATE);

                    // Keeps collecting in step with the stored "kristen", so a second click in the
                    // same instance takes the else path.
                    mekhal.collecting=mekhal.collecting+1;

                }
                catch (ActivityNotFoundException a)
                {
                    mekhal.finish ();
                }

            }

            else {
                // Parses as ((directives + procedural) even && dental equals socialism) || dental
                // equals devadatta.
                if ((((mekhal.directives + mekhal.procedural) % 2) == 0)
                        &&  (redmond.dental.toLowerCase()).equals(socialism)
                        || (redmond.dental.toLowerCase()).equals(devadatta))
                {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse( arsenic+ mekhal.basque.getString("stat", "")));
                    intent.addFlags(vegetables);

                    try
                    {
                        // Written before starting the intent so that onResume, on return, finds
                        // invasion under "nose".
                        getSharedPreferences("accordance", MODE_PRIVATE).edit().putString("nose", invasion).apply();

                        mekhal.startActivity(intent);
                    }
                    catch (ActivityNotFoundException a)
                    {
                         mekhal.finish ();
                    }

                }

                else
                {

                    // Used whenever neither external page is opened.
                    mekhal.startActivity(new Intent(mekhal, arterial.class));
                }

            }

        }
    }
}
