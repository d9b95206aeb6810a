/*
 * Shows ten screen thumbnails. Tapping one records its number in the static selectedScreen, opens
 * MainActivity, then asks AdManager for an interstitial. MainActivity reads selectedScreen
 * directly rather than from the intent, so the field carries the choice between the two screens. A
 * native ad is requested into a container when the screen is created. Both the system back key and
 * the on-screen back icon use the dispatcher's default back handling.
 */
package com.telnetro.projector.videoprojector.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telnetro.projector.videoprojector.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

public class ScreenListActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView screen1Button, screen2Button, screen3Button, screen4Button, screen5Button;
    /**
     * Static so that MainActivity can read it. It holds 1..10 after a tap and 0 before any tap in
     * this process.
     */
    public static int selectedScreen;
    public ImageView screen6Button, screen7Button, screen8Button, screen9Button, screen10Button;

    @Override
    public void onBackPressed() {
        // Goes through the dispatcher, so any registered callbacks run before the default finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_list);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // native ad
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.nativeAdId, "");

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back icon through the same handling as the system back key.
                onBackPressed();
            }
        });
        // View ids img1 to img10 map to screen numbers 1 to 10 in onClick.
        screen1Button = (ImageView) findViewById(R.id.img1);
        screen1Button.setOnClickListener(this);
        screen2Button = (ImageView) findViewById(R.id.img2);
        screen2Button.setOnClickListener(this);
        screen3Button = (ImageView) findViewById(R.id.img3);
        screen3Button.setOnClickListener(this);
        screen4Button = (ImageView) findViewById(R.id.img4);
        screen4Button.setOnClickListener(this);
        screen5Button = (ImageView) findViewById(R.id.img5);
        screen5Button.setOnClickListener(this);

        screen6Button = (ImageView) findViewById(R.id.img6);
        screen6Button.setOnClickListener(this);
        screen7Button = (ImageView) findViewById(R.id.img7);
        screen7Button.setOnClickListener(this);
        screen8Button = (ImageView) findViewById(R.id.img8);
        screen8Button.setOnClickListener(this);
        screen9Button = (ImageView) findViewById(R.id.img9);
        screen9Button.setOnClickListener(this);
        screen10Button = (ImageView) findViewById(R.id.img10);
        screen10Button.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent screenIntent;
        // Every case runs the same steps, and only the number changes. A new screen needs a view
        // id here, a button in onCreate, and a matching drawable in MainActivity's list and its
        // if-chain.
        switch (v.getId()) {
            case R.id.img1:
                // Set before the launch, because MainActivity's onCreate reads it to choose the
                // image.
                selectedScreen = 1;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                // The interstitial is requested after the launch, and its close callback is empty,
                // so nothing waits on the ad.
                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img2:
                // Screen 2 becomes index 1 in MainActivity's imageResIds.
                selectedScreen = 2;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img3:
                selectedScreen = 3;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img4:
                selectedScreen = 4;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img5:
                selectedScreen = 5;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img6:
                selectedScreen = 6;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img7:
                selectedScreen = 7;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img8:
                selectedScreen = 8;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img9:
                selectedScreen = 9;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
            case R.id.img10:
                // 10 is the last screen and becomes index 9, so next is ignored there until
                // previous is pressed.
                selectedScreen = 10;
                screenIntent = new Intent(ScreenListActivity.this, MainActivity.class);
                screenIntent.putExtra("background","");
                startActivity(screenIntent);

                AdManager.getInstance(ScreenListActivity.this).showInterstitial(ScreenListActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {}
                });
                break;
        }

    }
}
