/*
 * Shows a full-screen WebView with JavaScript on and loads AdManager.privacyUrl, or a fixed
 * fallback page when that value is null or empty. Page errors show their description in a toast.
 * http and https links load inside the view, and other schemes are handed to the system.
 */
package com.telnetro.projector.videoprojector.SplashExit.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telnetro.projector.videoprojector.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onBackPressed() {
        // Back goes straight to the back dispatcher, so page history is not walked back.
        getOnBackPressedDispatcher().onBackPressed();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);

        WebSettings ws = webView.getSettings();
        // JavaScript is enabled and may open windows without a user gesture.
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the WebView's own error description for any failed load.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https pages stay in the WebView; any other scheme is passed to an
                // ACTION_VIEW intent, and a toast says when no app takes it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                try {
                    WebActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        String url = AdManager.privacyUrl;

        // A null or empty privacy URL falls back to the fixed page, so the view never loads an
        // empty address.
        if (url != null && !url.isEmpty())
            webView.loadUrl(url);
        else
            webView.loadUrl("https://legal-info.example/");
    }
}
