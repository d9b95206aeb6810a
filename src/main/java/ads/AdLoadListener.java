/*
 * Extends c_2; a failed load sets the manager's bannerAd to null, so later readers see no banner.
 */
package ads;

import x3.c_2;

/**
 * Listens to the start screen's banner: a banner that fails to load is dropped.
 */
public class AdLoadListener extends c_2 {
    public final AdManager manager;

    public AdLoadListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        manager.bannerAd = null;
    }
}
