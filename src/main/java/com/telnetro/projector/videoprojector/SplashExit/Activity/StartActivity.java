/*
 * Runs the start screen: a banner ad when the static AdManager settings allow one, a small native
 * ad, a looping frame animation read from the "start_screen_gif" asset folder, and a grid of more
 * apps from AdManager. Taps on the start image and on grid items go to separate listener classes.
 * Back opens BackActivity when exit apps exist or the network is up; otherwise it needs two
 * presses within two seconds to close the task.
 */
package com.telnetro.projector.videoprojector.SplashExit.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnetro.projector.videoprojector.R;
import com.pesonal.adsdk.AppOpenManager;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdLoadListener;
import ads.AdManager;
import ads.AppItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import listener.AdapterRunnable;
import listener.StartImageClickListener;

import adapters.AppListAdapter;

import listeners.AppItemClickListener;

import utils.NetworkUtil;

import x3.f_2;
import x3.n_2;

public class StartActivity extends AppCompatActivity {

    public Activity activity;
    public GridView gridView;
    public ArrayList<Drawable> frames = new ArrayList<>();
    public ImageView startImage;
    public ImageView backgroundImage;
    /**
     * Set by the first back press in offline mode and cleared 2000 ms later, so a second press
     * only counts inside that window.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        activity = this;
        AppOpenManager app = new AppOpenManager();

        AdManager manager = AdManager.getInstance(this);
        String bannerAdId = AdManager.bannerUnitId;
        // A banner is built only when ads are on overall, the Admob flag is 1 and a banner unit id
        // exists.
        if (AdManager.adStatus != 0) {
            if (AdManager.admobStatus == 1 && !bannerAdId.isEmpty()) {
                manager.bannerAd = new n_2(this);
                manager.bannerAd.c(bannerAdId);
                n_2 bannerAd = manager.bannerAd;
                f_2.a_2 requestBuilder = new f_2.a_2();
                bannerAd.a(new f_2(requestBuilder));
                manager.bannerAd.b(new AdLoadListener(manager));
            }
        }

        String nativeAdId = AdManager.nativeUnitId;
        ViewGroup container = findViewById(R.id.small_native_container);
        AdManager.getInstance(this).loadSmallNative(container, nativeAdId, "");

        gridView = findViewById(R.id.grid_More_Apps);
        startImage = findViewById(R.id.img_s_start);
        startImage.setOnClickListener(new StartImageClickListener(this));

        backgroundImage = findViewById(R.id.iv_bg);

        ArrayList<Drawable> framesList = new ArrayList<>();

        try {
            Drawable movieFrame;
            // Frames are played in the order the asset list returns the file names; if listing
            // fails, the animation gets whatever frames were loaded before the error, possibly
            // none.
            String movieFramePaths[] = getResources().getAssets().list("start_screen_gif");
            for (String movieFramePath : movieFramePaths) {
                // try-with-resources closes each stream once its frame has been decoded.
                try (InputStream stream = this.getAssets().open("start_screen_gif" + "/" + movieFramePath)) {
                    movieFrame = Drawable.createFromStream(stream, null);
                }
                framesList.add(movieFrame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        frames = framesList;

        AnimationDrawable frameAnimation = new AnimationDrawable();

        for (Drawable frame : frames) {
            // Every frame shows for 60 ms, so 20 frames make a 1.2-second loop; setOneShot(false)
            // repeats it.
            frameAnimation.addFrame(frame, 60);
        }

        frameAnimation.setOneShot(false);
        backgroundImage.setImageDrawable(frameAnimation);
        frameAnimation.start();

        List<AppItem> list = AdManager.getInstance(activity).getMoreApps();

        AppListAdapter adapter = new AppListAdapter(activity, list);
        // The adapter is attached through AdapterRunnable on the UI thread.
        runOnUiThread(new AdapterRunnable(this, adapter));

        gridView.setOnItemClickListener(new AppItemClickListener(this, list));
    }


    @Override
    public void onBackPressed() {
        List<String> exitAppsList = AdManager.getInstance(activity).getExitApps();
        // Either condition, stored exit apps or a live connection, sends the user to BackActivity
        // and closes this screen.
        if (exitAppsList.size() != 0 || NetworkUtil.isConnected(activity)) {
            Intent intent = new Intent(StartActivity.this, BackActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (exitPending) {
                // A second back press inside the window closes every activity in the task.
                finishAffinity();
            } else {
                exitPending = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }
}
