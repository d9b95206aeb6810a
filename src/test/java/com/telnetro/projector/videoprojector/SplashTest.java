/*
 * Runs the splash screen against a local HTTP server holding per-package settings JSON, with the
 * settings.url system property pointing the splash at it. serve builds the response for one test
 * and stopServer shuts it afterwards, so each test gets its own server. A test launches the
 * splash, waits through await until AdManager.adStatus becomes 1 or a dialog shows, then checks
 * the stored preferences, the request URL or the intent the splash starts.
 */
package com.telnetro.projector.videoprojector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telnetro.projector.videoprojector.SplashExit.Activity.SplashActivity;
import com.telnetro.projector.videoprojector.SplashExit.Activity.StartActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import ads.AdManager;
import settings.SettingsServer;

public class SplashTest extends AppTestBase {
    static final String PACKAGE = "com.telnetro.projector.videoprojector";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    /** Serves the stand-in's settings with the given changes; null serves nothing for this app. */
    void serve(String changes) throws Exception {
        // Each call gets a fresh folder; with null it stays empty, so the server has no settings
        // file for this package.
        File dir = folder.newFolder();
        if (changes != null) {
            // The base settings for this package are read, then each top-level key in changes
            // replaces the one there, so a nested object is replaced whole, not merged.
            JSONObject settings = new JSONObject(Files.readString(new File("stubs/settings/" + PACKAGE + ".json").toPath()));
            JSONObject changed = new JSONObject(changes);
            for (java.util.Iterator<String> keys = changed.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, changed.get(key));
            }
            Files.writeString(new File(dir, PACKAGE + ".json").toPath(), settings.toString());
        }
        server = SettingsServer.start(dir);
        // The request URL is built from the port the started server reports.
        System.setProperty("settings.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/status");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    static boolean dialogShowing() {
        // Before any dialog has been shown the latest dialog is null.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void onlineSplashStoresSettingsAndOpensStartScreenAfterFiveSeconds() throws Exception {
        serve("{}");
        SplashActivity splash = launch(null);
        // Waiting on adStatus, which the reset set to 0, shows the response has been handled.
        await(() -> AdManager.adStatus == 1);
        SharedPreferences adPref = app.getSharedPreferences("ad_pref", 0);
        assertTrue(adPref.getBoolean("need_internet", false));
        assertTrue(adPref.getString("EXTRA_DATA", "").contains("main_splashdata"));
        assertTrue(AdManager.prefs.getBoolean("app_AppOpenAdStatus", false));
        assertEquals("app-open-unit", AdManager.prefs.getString("AppOpenID", ""));
        assertEquals(1, AdManager.prefs.getInt("app_howShowAd", 0));
        assertEquals("Admob,Unity", AdManager.prefs.getString("app_adPlatformSequence", ""));
        assertEquals("Admob,Unity", AdManager.prefs.getString("app_alernateAdShow", ""));
        assertEquals("banner-unit", AdManager.bannerUnitId);
        assertEquals("native-unit", AdManager.nativeUnitId);
        assertEquals("https://legal-info.example/privacy", AdManager.privacyUrl);
        assertEquals(2, AdManager.getInstance(app).getMoreApps().size());
        assertEquals(2, AdManager.getInstance(app).getPromoApps().size());
        // Nothing starts while the five-second delay runs; idling five seconds then opens the
        // start screen and finishes the splash.
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchCodeTellsFirstRunNewDayAndSameDay() throws Exception {
        serve("{}");
        // Today is formatted as dd-MMM-yyyy in the Asia/Calcutta zone with US month names, the
        // form the splash stores under date.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        String today = format.format(Calendar.getInstance().getTime());
        String pair = "&DBMNBXRY4500991G=TRSOFTAG82382I";

        String url = launch(null).apiUrl;
        // The request URL carries the settings address, the package name, a launch code and a
        // fixed parameter pair at the end.
        assertTrue(url, url.startsWith(System.getProperty("settings.url") + "?PHSUGSG6783019KG=" + PACKAGE + "&AFHJNTGDGD563200K="));
        assertTrue(url, url.endsWith("&DTNHGNH7843DFGHBSA=13421" + pair));
        assertEquals("false", AdManager.prefs.getString("firsttime", ""));
        assertEquals(today, AdManager.prefs.getString("date", ""));

        // A second launch on the same day ends with a different code than the first.
        assertTrue(launch(null).apiUrl.endsWith("=87332" + pair));

        // An older stored date makes the launch count as a new day, with a third code, and the
        // stored date moves to today.
        AdManager.prefs.edit().putString("date", "01-Jan-2000").apply();
        assertTrue(launch(null).apiUrl.endsWith("=26894" + pair));
        assertEquals(today, AdManager.prefs.getString("date", ""));
    }

    void assertLinkDialog(String button, String link) throws Exception {
        // Each check launches a fresh splash and waits for the dialog the served settings call
        // for.
        launch(null);
        await(SplashTest::dialogShowing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView update = dialog.findViewById(R.id.update);
        assertEquals(button, update.getText().toString());
        update.performClick();
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
    }

    @Test
    public void movedAppShowsInstallDialogThatOpensTheNewApp() throws Exception {
        // A redirect_url in the settings makes the splash offer the other app instead of
        // continuing.
        serve("{\"redirect_url\": \"https://play.google.com/store/apps/details?id=example.moved\"}");
        assertLinkDialog("Install Now", "https://play.google.com/store/apps/details?id=example.moved");
        assertEquals("Install our new app now and enjoy", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensTheUpdateLink() throws Exception {
        // A served version_code of 2 makes the splash offer an update of this package.
        serve("{\"version_code\": 2}");
        assertLinkDialog("Update Now", "https://play.google.com/store/apps/details?id=" + PACKAGE);
    }

    @Test
    public void offlineWithNeedInternetShowsRetryAndRetryAsksAgainOnceOnline() throws Exception {
        Dialog retry;
        // The socket never accepts, so a connection can queue in its backlog but no answer ever
        // comes; closing it at the end of the block frees the port.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("settings.url", "http://127.0.0.1:" + silent.getLocalPort() + "/status");
            // need_internet stored from an earlier run makes an offline launch ask for a retry
            // instead of continuing.
            app.getSharedPreferences("ad_pref", 0).edit().putBoolean("need_internet", true).apply();
            setOnline(false);
            launch(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            retry = ShadowDialog.getLatestDialog();
            assertTrue(retry.isShowing());
            // Retrying while still offline keeps the dialog up.
            retry.findViewById(R.id.retry_buttton).performClick();
            assertTrue(retry.isShowing());
        }
        serve("{}");
        setOnline(true);
        // With settings served and the network back, retry closes the dialog and the load
        // completes.
        retry.findViewById(R.id.retry_buttton).performClick();
        assertFalse(retry.isShowing());
        await(() -> AdManager.adStatus == 1);
    }

    @Test
    public void failedRequestShowsRetryDialog() throws Exception {
        // No settings file for this package makes the request fail, which shows the retry dialog.
        serve(null);
        launch(null);
        await(SplashTest::dialogShowing);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.retry_buttton) != null);
    }

    @Test
    public void notificationLinkOpensThroughTheRouter() throws Exception {
        serve("{}");
        String play = "https://play.google.com/store/apps/details?id=example.app";
        // A NotiUrl extra is opened straight away and the splash finishes: store links go to the
        // store package, other web links to the browser package.
        SplashActivity splash = launch(new Intent().putExtra("NotiUrl", play));
        Intent opened = nextStarted();
        assertEquals(play, opened.getDataString());
        assertEquals("com.android.vending", opened.getPackage());
        assertTrue(splash.isFinishing());

        launch(new Intent().putExtra("NotiUrl", "https://news.example/story"));
        assertEquals("com.android.chrome", nextStarted().getPackage());

        // The value false means no link, so the splash loads settings as usual and starts nothing
        // yet.
        launch(new Intent().putExtra("NotiUrl", "false"));
        await(() -> AdManager.adStatus == 1);
        assertNull(nextStarted());
    }
}
