/*
 * Gives each Robolectric test a known starting point and a few helpers. Before every test the ad
 * manager's static fields, which otherwise carry over between tests, are cleared and the manager
 * is fetched again for the test application, so storeAds, which writes through AdManager.prefs, is
 * meant to run after that reset. Work queued on the main looper runs only when a test idles it or
 * waits through await, and setOnline swaps the shadowed active network so screens see the device
 * offline or back online.
 */
package com.telnetro.projector.videoprojector;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import ads.AdManager;

/** Shared set-up of the app's tests: fresh ad settings, the main looper, the network. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public Application app;
    NetworkInfo connected;

    @Before
    public void resetAdSettings() {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive a test, so each value tests read or set goes back to null, zero or empty
        // before the manager is fetched again.
        AdManager.prefs = null;
        AdManager.adStatus = AdManager.admobStatus = AdManager.nativeShowCount = AdManager.nativeCount = 0;
        AdManager.bannerUnitId = AdManager.nativeUnitId = AdManager.nativeAdId = AdManager.defaultPlacementId = AdManager.privacyUrl = "";
        AdManager.getInstance(app);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, giving other threads time, until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, ten seconds in all: the sleep lets background threads finish,
        // and idle then runs what they posted to the main looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    public void setOnline(boolean online) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // The network that was active before the first switch offline is kept in connected, so
        // going online later hands that same info back.
        if (!online && connected == null) {
            connected = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? connected : null);
    }

    /** Stores the ads and app lists the screens read, as the splash stores them. */
    public void storeAds(String howShowAd, String sequence, String alternates, String apps) {
        AdManager.adStatus = AdManager.admobStatus = 1;
        AdManager.bannerUnitId = "banner-unit";
        AdManager.nativeUnitId = AdManager.nativeAdId = AdManager.defaultPlacementId = "native-unit";
        // howShowAd must be a numeric string; one apps list is stored under all four list keys so
        // every screen reads the same apps.
        AdManager.prefs.edit().putInt("app_howShowAd", Integer.parseInt(howShowAd)).putString("app_adPlatformSequence", sequence)
                .putString("app_alernateAdShow", alternates).putString("more_apps", apps).putString("exit_apps", apps)
                .putString("featured_apps", apps).putString("promo_apps", apps).apply();
    }
}
