/*
 * Ignores its activity, and onAdClosed is empty; showInterstitial calls it at once, so nothing
 * follows.
 */
package listeners;

import android.app.Activity;

import ads.AdManager;

/**
 * Close listener of the main menu's interstitial: the next screen is already open, so nothing is
 * left to do.
 */
public class AdShowListener implements AdManager.AdCloseListener {
    public AdShowListener(Activity activity) {
    }

    @Override
    public void onAdClosed() {
    }
}
