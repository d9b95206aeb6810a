/* Stand-in for the ads SDK's application class: it only makes the app-open ad manager. */
package com.pesonal.adsdk;

import android.app.Application;

public class MyApplication extends Application {
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager();
    }
}
