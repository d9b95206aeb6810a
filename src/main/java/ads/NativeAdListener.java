/*
 * Adds no override; showNativeAd registers it through g6 and its parent through z6, both on one
 * container.
 */
package ads;

import android.view.ViewGroup;

/**
 * The native ad's listener for the loader's ad events: the same handling as NativeAdLoadListener.
 */
public class NativeAdListener extends NativeAdLoadListener {
    public NativeAdListener(AdManager manager, ViewGroup container) {
        super(manager, container);
    }
}
