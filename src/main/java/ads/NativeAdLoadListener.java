/*
 * showNativeAd builds one per request around its target container; the manager argument is not
 * kept.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import x3.c_2;

/**
 * Puts a loaded native ad into its container, and hides the container when no ad comes.
 */
public class NativeAdLoadListener extends c_2 {
    public final ViewGroup container;

    public NativeAdLoadListener(AdManager manager, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdLoaded(View ad) {
        // Clearing first makes a reload replace an earlier ad instead of stacking a second one.
        container.removeAllViews();
        container.addView(ad);
        // Shown again, since an earlier failure or a closed gate may have hidden it.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        container.setVisibility(View.GONE);
    }
}
