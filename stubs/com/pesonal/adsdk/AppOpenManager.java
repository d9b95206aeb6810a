/* Stand-in for the ads SDK's app-open ad manager: no ad service here, so a load brings no ad. */
package com.pesonal.adsdk;

public class AppOpenManager {
    public void loadAd() {
    }
}
