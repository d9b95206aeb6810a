/* Stand-in for the ads SDK's splash base: the members the splash uses, nothing else. */
package com.pesonal.adsdk;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import utils.NetworkUtil;

public class ADS_SplashActivity extends AppCompatActivity {
    public boolean needInternet = true;
    public boolean internetAvailable = true;
    public Handler handler;
    public Runnable retryRunnable;
    /** The settings address; the system property settings.url points it at the settings stand-in. */
    public String apiUrl = System.getProperty("settings.url", "http://127.0.0.1:8080/status");

    public boolean isNetworkConnected() {
        return NetworkUtil.isConnected(this);
    }
}
