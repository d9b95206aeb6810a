/*
 * Drives the start, menu, exit, thank-you and privacy screens through Robolectric, with ad
 * settings and app lists stored the way the splash would store them. Each test stores a howShowAd
 * value, a platform sequence, an alternate list and an apps JSON, starts a screen, idles the main
 * looper so queued ad and list work lands, then clicks views and reads the next started intent or
 * the latest toast or dialog. Network state comes from setOnline, so a screen is checked both
 * online and offline.
 */
package com.telnetro.projector.videoprojector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnetro.projector.videoprojector.Activity.ScreenListActivity;
import com.telnetro.projector.videoprojector.SplashExit.Activity.BackActivity;
import com.telnetro.projector.videoprojector.SplashExit.Activity.MainActivity;
import com.telnetro.projector.videoprojector.SplashExit.Activity.StartActivity;
import com.telnetro.projector.videoprojector.SplashExit.Activity.ThankYouActivity;
import com.telnetro.projector.videoprojector.SplashExit.Activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import ads.AdManager;

public class MenuScreensTest extends AppTestBase {
    /**
     * Store links are this prefix plus an app id; assertions compare whole links built from it.
     */
    static final String LINK = "https://play.google.com/store/apps/details?id=example.";
    /**
     * Two apps: the first opens a store link, the second a web page with a type value that routes
     * it to the browser package.
     */
    static final String APPS = "[{\"name\":\"Alpha\",\"icon\":\"https://apps.example/a.png\",\"openLink\":\"" + LINK + "a\"},"
            + "{\"name\":\"Beta\",\"icon\":\"https://apps.example/b.png\",\"openLink\":\"https://beta.example/\",\"type\":\"chrome\"}]";

    /**
     * Fails with a NullPointerException when no activity was started.
     */
    String nextScreen() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void startScreenAnimatesAssetFramesListsMoreAppsAndOpensTheMenu() {
        storeAds("0", "Admob", "", APPS);
        StartActivity screen = start(StartActivity.class);
        // Idling lets the native ad and app grid filled after start land before they are counted.
        idle();
        AnimationDrawable frames = (AnimationDrawable) screen.backgroundImage.getDrawable();
        assertEquals(3, frames.getNumberOfFrames());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.small_native_container)).getChildCount());
        assertTrue(AdManager.getInstance(app).bannerAd != null);
        assertEquals(2, screen.gridView.getAdapter().getCount());
        // Position 1 is the second app, whose type sends its web link to the browser package
        // rather than the store.
        screen.gridView.performItemClick(null, 1, 1);
        Intent opened = nextStarted();
        assertEquals("https://beta.example/", opened.getDataString());
        assertEquals("com.android.chrome", opened.getPackage());
        screen.startImage.performClick();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void leavingGoesToExitScreenWithAppsElseNeedsASecondBackWithinTwoSeconds() {
        storeAds("0", "", "", APPS);
        StartActivity screen = start(StartActivity.class);
        // With apps stored, back leaves for the exit screen and finishes this one.
        screen.onBackPressed();
        assertEquals(BackActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());

        storeAds("0", "", "", "[]");
        // With an empty apps list the menu instead asks for a second back.
        setOnline(false);
        MainActivity menu = start(MainActivity.class);
        menu.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds pass, so the first press has expired and the next one only counts as a new
        // first press; the third press, inside the window, finishes the screen without starting
        // anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertEquals(null, nextStarted());
    }

    @Test
    public void mainMenuShowsFeaturedAppPromoTileAndButtons() throws Exception {
        storeAds("0", "Admob", "", APPS);
        // EXTRA_DATA carries two promo entries under main_splashdata; the second tile opens the
        // entry at index one.
        app.getSharedPreferences("ad_pref", 0).edit().putString("EXTRA_DATA", "{\"main_splashdata\":[{\"image\":\"a.gif\",\"openLink\":\"" + LINK
                + "zero\",\"type\":\"app\"},{\"image\":\"b.gif\",\"openLink\":\"" + LINK + "one\",\"type\":\"app\"}]}").apply();
        // Sharing writes banner.jpg to the external cache, which needs this permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity menu = start(MainActivity.class);
        idle();
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.native_ad_container)).getChildCount());
        // Online with ads stored, the promo tile shows and the banner row is hidden.
        assertEquals(View.VISIBLE, menu.adLayout.getVisibility());
        assertEquals(View.GONE, menu.bannerLayout.getVisibility());
        // The tile may feature either stored app, so only membership is checked.
        assertTrue(Arrays.asList("Alpha", "Beta").contains(menu.adAppName.getText().toString()));
        assertEquals(4f, ((RatingBar) menu.findViewById(R.id.ad_stars)).getRating(), 0f);
        menu.adCallToInstall.performClick();
        assertTrue(nextStarted().getDataString().contains("example"));

        menu.findViewById(R.id.game2).performClick();
        assertEquals(LINK + "one", nextStarted().getDataString());
        menu.findViewById(R.id.img_start).performClick();
        assertEquals(ScreenListActivity.class.getName(), nextScreen());
        menu.findViewById(R.id.img_more).performClick();
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        menu.findViewById(R.id.img_rate).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), nextStarted().getData());
        menu.findViewById(R.id.img_share).performClick();
        // Share wraps a send intent in a chooser; its stream URI comes from the provider whose
        // authority is the package name plus .provider.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(new File(app.getExternalCacheDir(), "banner.jpg").length() > 0);
        // Turning banner.jpg into a directory makes the next write fail, which the screen reports
        // with a toast instead of sharing.
        File banner = new File(app.getExternalCacheDir(), "banner.jpg");
        assertTrue(banner.delete() && banner.mkdir());
        menu.findViewById(R.id.img_share).performClick();
        assertEquals("Unable to share", ShadowToast.getTextOfLatestToast());
        menu.findViewById(R.id.img_privacy).performClick();
        assertEquals(WebActivity.class.getName(), nextScreen());
    }

    @Test
    public void mainMenuOfflineShowsBannerNoPromoTileAndNoPrivacyPage() {
        // Offline, the banner row takes the promo tile's place, the second tile is hidden and the
        // privacy page is refused.
        setOnline(false);
        MainActivity menu = start(MainActivity.class);
        assertEquals(View.VISIBLE, menu.bannerLayout.getVisibility());
        assertEquals(View.GONE, menu.adLayout.getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.game2).getVisibility());
        menu.findViewById(R.id.img_privacy).performClick();
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void nativePlatformOrderFollowsSequenceOrRotationWithoutUnity() {
        AdManager manager = AdManager.getInstance(app);
        // With howShowAd 0 the stored sequence sets the order and its middle name is dropped from
        // adPlatforms; in that order nothing fills the native container, which ends hidden.
        storeAds("0", "Facebook,Unity,Admob", "", "[]");
        MainActivity menu = start(MainActivity.class);
        idle();
        assertEquals(Arrays.asList("Facebook", "Admob"), manager.adPlatforms);
        assertEquals(View.GONE, menu.findViewById(R.id.native_ad_container).getVisibility());

        // With howShowAd 1 the alternate list is used and rotates each time the menu starts: from
        // count 0 the first start puts the second entry first, and the next start puts the first
        // entry back in front.
        storeAds("1", "Admob,Facebook,Unity", "Admob,Facebook", "[]");
        AdManager.nativeShowCount = 0;
        start(MainActivity.class);
        assertEquals(Arrays.asList("Facebook", "Admob"), manager.adPlatforms);
        start(MainActivity.class);
        assertEquals(Arrays.asList("Admob", "Facebook"), manager.adPlatforms);

        // The name dropped earlier is dropped here too in lower case, leaving a single entry whose
        // native ad fills the container.
        storeAds("1", "Unity,Admob", "unity,Admob", "[]");
        AdManager.nativeShowCount = 1;
        menu = start(MainActivity.class);
        idle();
        assertEquals(Arrays.asList("Admob"), manager.adPlatforms);
        assertEquals(1, ((ViewGroup) menu.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void exitScreenListsPromoAppsAndRatingDialogLeads() {
        storeAds("0", "", "", APPS);
        BackActivity screen = start(BackActivity.class);
        GridView grid = screen.appList;
        assertEquals(2, grid.getAdapter().getCount());
        // Position 0 opens the first app's store link.
        grid.performItemClick(null, 0, 0);
        assertEquals(LINK + "a", nextStarted().getDataString());

        screen.onBackPressed();
        // Back does not leave at once; it shows the rating dialog.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Picking the third face thanks the user without leaving: the second face shows its filled
        // image, the fourth its empty one, and the doll the third picture.
        dialog.findViewById(R.id.smile_3).performClick();
        assertEquals("Thank You For given Review..", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fill_2, shadowOf(((ImageView) dialog.findViewById(R.id.smile_2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_1, shadowOf(((ImageView) dialog.findViewById(R.id.smile_4)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.doll_3, shadowOf(((ImageView) dialog.findViewById(R.id.iv_doll)).getDrawable()).getCreatedFromResId());
        assertEquals(null, nextStarted());
        // The fifth face opens this app's store page.
        dialog.findViewById(R.id.smile_5).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        // Yes opens the thank-you screen but keeps this one; No goes back to the start screen and
        // finishes it.
        dialog.findViewById(R.id.img_exit_yes).performClick();
        assertEquals(ThankYouActivity.class.getName(), nextScreen());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_exit_no).performClick();
        assertEquals(StartActivity.class.getName(), nextScreen());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thankYouAnimatesLoadsAdmobNativeIgnoresBackAndOkEndsTheTask() {
        storeAds("0", "Admob,Facebook", "", "[]");
        ThankYouActivity screen = start(ThankYouActivity.class);
        idle();
        // The frames sit on this view's background, not on its image source.
        AnimationDrawable frames = (AnimationDrawable) screen.iv_bg_big.getBackground();
        assertEquals(3, frames.getNumberOfFrames());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.native_container)).getChildCount());
        // Back is ignored here; the yes view finishes the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.iv_yes.performClick();
        assertTrue(screen.isFinishing());

        // With the sequence in the other order the native container stays empty.
        storeAds("0", "Facebook,Admob", "", "[]");
        screen = start(ThankYouActivity.class);
        idle();
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_container)).getChildCount());
    }

    @Test
    public void privacyPageLoadsTheStoredUrlKeepsWebLinksAndHandsOtherSchemesOn() {
        AdManager.privacyUrl = "https://legal-info.example/privacy";
        WebActivity page = start(WebActivity.class);
        assertEquals(AdManager.privacyUrl, shadowOf(page.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // Web links stay in the view (false), while other schemes are handed to a viewing intent
        // (true).
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://legal-info.example/more"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:privacy@legal-info.example"));
        assertEquals("mailto:privacy@legal-info.example", nextStarted().getDataString());
        // A load error shows its description as a toast.
        client.onReceivedError(page.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://legal-info.example/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        // From here an intent no activity can take makes startActivity throw, which the client
        // turns into a toast.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "unknown-scheme:page"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());

        // An empty stored URL makes the page load a fixed fallback address instead.
        AdManager.privacyUrl = "";
        WebView fallback = start(WebActivity.class).webView;
        assertEquals("https://legal-info.example/", shadowOf(fallback).getLastLoadedUrl());
    }
}
