/*
 * Shows the splash screen and asks a remote endpoint for the ad settings that decide what comes
 * next. onCreate first logs the signing-certificate hashes and runs a setup from manifest
 * meta-data. If the activity was launched with a usable "NotiUrl" extra, it hands that link to
 * LinkRouter and closes. Otherwise it builds a query from a decoded base URL, the package name, a
 * SHA hash of the first signing certificate and a launch code, and POSTs it through a Volley
 * queue. The response and error handlers share the retry dialog, the prefs editor and the
 * RedirectCallback, whose methods show install or update dialogs or start the app-open ad and a
 * delayed start.
 */
package com.telnetro.projector.videoprojector.SplashExit.Activity;

import a7.c2_2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telnetro.projector.videoprojector.R;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.MyApplication;

import ads.AdManager;
import ads.AdStatusCallback;
import ads.AdStatusErrorListener;
import ads.RedirectCallback;
import ads.RetryClickListener;
import ads.RetryRunnable;
import ads.UrlDecoder;

import promo.LinkData;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import rating.RatingImageSetter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import listener.InstallLinkClickListener;
import listener.StartDelayRunnable;
import listener.UpdateLinkClickListener;

import links.LinkRouter;

/**
 * Splash activity built on ADS_SplashActivity, whose fields needInternet, internetAvailable,
 * handler, retryRunnable and apiUrl are set here.
 */
public class SplashActivity extends ADS_SplashActivity {
    public static final int ZERO_VALUE = 0;

    @Override
    public void onBackPressed() {
        // Back goes straight to the back dispatcher, whose default closes the splash.
        getOnBackPressedDispatcher().onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Writes a hash of every signing certificate to the log before anything else runs.
        printHashKey2();

        // push notification setup from the manifest meta-data
        c2_2.g_2 initBuilder = new c2_2.g_2(this, null);
        initBuilder.e = c2_2.n_2.Notification;
        initBuilder.d = true;
        c2_2.G = initBuilder;
        Context initContext = initBuilder.a;
        // The context is read into initContext before the builder's reference is cleared, so only
        // the local copy is used below.
        initBuilder.a = null;
        try {
            // If the manifest has no meta-data, metaData is null and the getString call throws;
            // the Throwable catch below swallows that and the setup call is skipped.
            Bundle metaData = initContext.getPackageManager().getApplicationInfo(initContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four, e.g. "abcd1234"
            // becomes "1234"; shorter values are passed unchanged.
            if (projectNumber != null && projectNumber.length() > 4) {
                projectNumber = projectNumber.substring(4);
            }
            String appId = metaData.getString("onesignal_app_id");
            c2_2.g_2 currentBuilder = c2_2.G;
            c2_2.q(initContext, projectNumber, appId, currentBuilder.b, currentBuilder.c);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (getIntent() != null) {

            if (getIntent().hasExtra("NotiUrl")) {
                final String url = getIntent().getStringExtra("NotiUrl");

                // A value of "false" or a blank string means there is no link, and the normal
                // splash flow continues.
                if (!url.equals("false") && !url.trim().isEmpty()) {
                    String linkType = "app";
                    // Play Store links get type "app" and every other URL gets type "chrome".
                    if (!url.trim().contains("play.google.com")) {
                        linkType = "chrome";
                    }

                    LinkData notification = new LinkData();
                    notification.openLink = url;

                    notification.type = linkType;

                    LinkRouter.openLink(SplashActivity.this, notification);
                    // Finishing and returning here means a notification launch never sends the
                    // ad-settings request.
                    finish();
                    return;
                }
            }
        }


        PackageManager manager = getPackageManager();
        int versionCode;
        try {
            // Falls back to 0 if the package can't be found; the value is handed to
            // AdStatusCallback.
            versionCode = manager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 0;
        }

        // One callback object is shared by the retry button listener and both request handlers, so
        // every path can raise the same dialogs.
        RedirectCallback redirectCallback = new RedirectCallback() {
            @Override
            public void onRedirect(String url) {
                Log.e("my_log", "onRedirect: " + url);
                Dialog installDialog = new Dialog(SplashActivity.this);
                // Not cancelable, so back presses and outside touches can't close it; only the
                // install button acts.
                installDialog.setCancelable(false);
                View dialogLayout = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                installDialog.setContentView(dialogLayout);
                TextView txt_update = dialogLayout.findViewById(R.id.update);
                TextView txt_title = dialogLayout.findViewById(R.id.txt_title);
                TextView txt_description = dialogLayout.findViewById(R.id.txt_decription);
                txt_update.setText("Install Now");
                txt_title.setText("Install our new app now and enjoy");
                txt_description.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                txt_update.setOnClickListener(new InstallLinkClickListener(SplashActivity.this, url));
                // On API 21 and above the dialog is created before show.
                if (Build.VERSION.SDK_INT >= 21) {
                    installDialog.create();
                }
                installDialog.show();
                Window window = installDialog.getWindow();
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the zero-colour
                // drawable is transparent, so only the inflated layout's own background shows.
                window.setLayout(-1, -2);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            @Override
            public void onUpdate(String url) {
                Log.e("my_log", "onUpdate: " + url);

                Dialog updateDialog = new Dialog(SplashActivity.this);
                updateDialog.setCancelable(false);
                View dialogLayout = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                updateDialog.setContentView(dialogLayout);
                TextView txt_update = dialogLayout.findViewById(R.id.update);
                TextView txt_title = dialogLayout.findViewById(R.id.txt_title);
                TextView txt_description = dialogLayout.findViewById(R.id.txt_decription);
                txt_update.setText("Update Now");
                txt_title.setText("Update our new app now and enjoy");
                txt_description.setText("");
                // The update dialog reuses the install layout but hides its description line.
                txt_description.setVisibility(View.GONE);
                txt_update.setOnClickListener(new UpdateLinkClickListener(SplashActivity.this, url));
                if (Build.VERSION.SDK_INT >= 21) {
                    updateDialog.create();
                }
                updateDialog.show();
                Window window = updateDialog.getWindow();
                window.setLayout(-1, -2);
                window.setBackgroundDrawable(new ColorDrawable(0));

            }

            @Override
            public void onAdsDataAdded() {
                // Starts loading the app-open ad, then lets StartDelayRunnable run 5000 ms later.
                MyApplication.appOpenManager.loadAd();
                new Handler().postDelayed(new StartDelayRunnable(SplashActivity.this), 5000);
            }
        };

        // Retry dialog shared with RetryRunnable, AdStatusCallback and AdStatusErrorListener,
        // which all get this same instance.
        Dialog myDialog = new Dialog(SplashActivity.this);
        myDialog.setCancelable(false);
        LayoutInflater inflater2 = getLayoutInflater();
        @SuppressLint("InflateParams") View alertLayout2 = inflater2.inflate(R.layout.retry_layout, null);
        myDialog.setContentView(alertLayout2);
        final TextView txt_retry_btn = alertLayout2.findViewById(R.id.retry_buttton);
        SharedPreferences prefs = this.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A stored "need_internet" value overrides the inherited default; with no stored value the
        // default is kept.
        needInternet = prefs.getBoolean("need_internet", needInternet);


        if (!isNetworkConnected() && needInternet) {
            internetAvailable = false;
            myDialog.show();
        }
        // AdManager.prefs is static, and later screens read settings from it, so it must be
        // assigned before they run.
        AdManager.prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean AppOpen = AdManager.prefs.getBoolean("app_AppOpenAdStatus", false);
        String AppOpenId = AdManager.prefs.getString("AppOpenID", "");
        if (AppOpen && (!AppOpenId.isEmpty())) {
            isNetworkConnected();
        }
        myDialog.dismiss();

        handler = new Handler();
        retryRunnable = new RetryRunnable(this, txt_retry_btn, SplashActivity.this, myDialog);
        // The retry check runs one second after creation on the main-thread handler.
        handler.postDelayed(retryRunnable, 1000L);

        txt_retry_btn.setOnClickListener(new RetryClickListener(SplashActivity.this, redirectCallback));


        Calendar cal = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");
        cal.setTimeZone(tz);
        // Dates are formatted as day, three-letter month and four-digit year in Asia/Calcutta
        // time, with Locale.US keeping the month names in English.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String today = simpleDateFormat.format(cal.getTime());

        String firsttime = AdManager.prefs.getString("firsttime", "true");

        SharedPreferences.Editor myEdit = AdManager.prefs.edit();

        int launchCode;

        // The launch code sent with the request separates a first launch, the first launch on a
        // new calendar day, and a repeat launch on the same day; the stored date is refreshed in
        // the first two cases.
        if (firsttime.equals("true")) {

            myEdit.putString("date", today).apply();
            myEdit.putString("firsttime", "false").apply();
            launchCode = 13421;
        } else {

            if (!today.equals(AdManager.prefs.getString("date", ""))) {

                myEdit.putString("date", today).apply();
                launchCode = 26894;
            } else {
                launchCode = 87332;
            }


        }
        try {
            // If decoding throws, apiUrl keeps whatever value it held before.
            apiUrl = UrlDecoder.decode("7768DF154C0695D626BA90B2F8C4E63463C398A4556DC030A39E395CA1696F9A9FE84DC106CBD2D427A741E057DC8D7D62920296587055C35766D35635974466");
        } catch (Exception e) {
            e.printStackTrace();

        }
        apiUrl = apiUrl + "?PHSUGSG6783019KG=" + getPackageName();
        StringBuilder builder = new StringBuilder().append(apiUrl).append("&AFHJNTGDGD563200K=");
        // When no hash can be computed, it stays null and StringBuilder.append writes the text
        // "null" into the query.
        String signatureHash = null;
        try {
            Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                // "SHA" selects SHA-1, and only the first signature in the array is hashed.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signatures[0].toByteArray());
                // NO_WRAP keeps the Base64 text on one line, and each '+' becomes '*', e.g.
                // "ab+c=" becomes "ab*c=".
                signatureHash = Base64.encodeToString(md.digest(), Base64.NO_WRAP).replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // the hash stays null when the digest cannot be computed
        }
        apiUrl = builder.append(signatureHash).toString();
        apiUrl = apiUrl + "&DTNHGNH7843DFGHBSA=" + launchCode;
        apiUrl = RatingImageSetter.buildUrl(new StringBuilder(), apiUrl, "&DBMNBXRY4500991G=TRSOFTAG82382I");

        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(getCacheDir(), "volley");
        // A hand-built queue with a disk cache under the app's cache directory in a "volley"
        // folder; it must be started before requests are added.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);

        // start the cache and network dispatchers
        requestQueue.start();

        // Method 1 is POST in Volley's Request.Method; the body is null, so all the data travels
        // in the query string.
        JsonObjectRequest request = new JsonObjectRequest(1, apiUrl, null, new AdStatusCallback(SplashActivity.this, editor, myDialog, txt_retry_btn, SplashActivity.this, redirectCallback, AppOpen, AppOpenId, versionCode), new AdStatusErrorListener(SplashActivity.this, myDialog, txt_retry_btn, SplashActivity.this, redirectCallback));

        // the request is not cached, so it always goes to the network queue
        request.setShouldCache(false);
        requestQueue.add(request);

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Logs, for each signing certificate, the Base64 form of its SHA-1 digest; flag 0 is
     * Base64.DEFAULT, which adds a trailing newline. Any failure is logged and not rethrown.
     */
    public void printHashKey2() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.e("", "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("", "printHashKey()", e);
        }
    }

}
