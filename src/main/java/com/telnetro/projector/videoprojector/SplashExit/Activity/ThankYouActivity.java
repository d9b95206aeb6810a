/*
 * Runs the thank-you screen: an OK button that closes the whole task, a looping animation read
 * from the "thankyou_gif" asset folder, and a native ad. For the ad it builds an ordered platform
 * list from the static AdManager prefs, drops any "Unity" entry, and only when the first entry is
 * "Admob" builds and fires the Admob native loader. NativeAdLoadListener and NativeAdListener get
 * the manager and the container the ad goes into. Back presses are ignored, so the OK button is
 * the only way out.
 */
package com.telnetro.projector.videoprojector.SplashExit.Activity;

import a4.d_2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import app.protobuf.dl2;
import app.protobuf.dm2;
import app.protobuf.fb;
import app.protobuf.lo2;
import app.protobuf.om2;
import app.protobuf.oo2;
import app.protobuf.ql2;
import app.protobuf.s5_2;
import app.protobuf.xk2;
import app.protobuf.y2_2;
import app.protobuf.zl2;

import com.telnetro.projector.videoprojector.R;

import androidx.appcompat.app.AppCompatActivity;

import f4.l0_2;

import ads.AdManager;
import ads.NativeAdListener;
import ads.NativeAdLoadListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import x3.e_2;
import x3.u_2;

public class ThankYouActivity extends AppCompatActivity {

    public ArrayList<Drawable> frames_back_big = new ArrayList<>();
    public ImageView iv_yes, iv_bg_big;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        iv_yes = findViewById(R.id.ok);
        iv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes this activity and every activity below it in the task.
                finishAffinity();
            }
        });

        iv_bg_big = findViewById(R.id.iv_thnkyou_big);
        ArrayList<Drawable> frames1 = new ArrayList<>();

        try {
            Drawable frame;
            String[] mediaList = getResources().getAssets().list("thankyou_gif");
            for (String frameName : mediaList) {
                try (InputStream stream = this.getAssets().open("thankyou_gif" + "/" + frameName)) {
                    frame = Drawable.createFromStream(stream, null);
                }
                frames1.add(frame);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        frames_back_big = frames1;

        AnimationDrawable frameAnimation = new AnimationDrawable();


        for (Drawable frame : frames_back_big) {
            // Every frame shows for 70 ms, in the order the asset list returned them.
            frameAnimation.addFrame(frame, 70);
        }

        frameAnimation.setOneShot(false);
        // The animation is set as the view's background, not its image.
        iv_bg_big.setBackgroundDrawable(frameAnimation);
        frameAnimation.start();


        AdManager manager = AdManager.getInstance(this);
        ViewGroup container = findViewById(R.id.native_container);
        manager.nativeAdId = AdManager.nativeUnitId;
        manager.nativeExtra = "";
        if (AdManager.adStatus != 0) {
            // Counts each native request made with ads on; the alternating mode uses it to rotate
            // the first platform.
            AdManager.nativeCount++;
            int howShowAd = AdManager.prefs.getInt("app_howShowAd", 0);
            String platformSequence = AdManager.prefs.getString("app_adPlatformSequence", "");
            String alternateAdShow = AdManager.prefs.getString("app_alernateAdShow", "");
            manager.platformList = new ArrayList<>();
            // Mode 0 uses the comma-separated sequence as it stands.
            if (howShowAd == 0 && !platformSequence.isEmpty()) {
                String[] platforms = platformSequence.split(",");
                for (int i = 0; i < platforms.length; i++) {
                    manager.platformList.add(platforms[i]);
                }
            } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
                // the alternating platform goes first, the rest of the sequence follows
                String[] alternates = alternateAdShow.split(",");
                for (int i = 0; i <= 10; i++) {
                    // Picks alternates[nativeCount % alternates.length]; with "Admob,Facebook" and
                    // a count of 3, 3 % 2 = 1, so "Facebook" goes first.
                    if (AdManager.nativeCount % alternates.length == i) {
                        manager.platformList.add(alternates[i]);
                    }
                }
                String[] platforms = platformSequence.split(",");
                for (int i = 0; i < platforms.length; i++) {
                    // Adds sequence entries that differ from the first platform; with first
                    // "Facebook" and sequence "Admob,Facebook" the list becomes Facebook, Admob.
                    // Nothing is added if the list is still empty.
                    if (manager.platformList.size() != 0 && !manager.platformList.get(0).equals(platforms[i])) {
                        manager.platformList.add(platforms[i]);
                    }
                }
            }
            for (int i = 0; i < manager.platformList.size(); i++) {
                if (manager.platformList.get(i).equalsIgnoreCase("Unity")) {
                    // Unity entries are removed case-insensitively, and i is stepped back so the
                    // element that shifts into this index is checked too.
                    manager.platformList.remove(i--);
                }
            }
            // The loader is built only when the first platform is exactly "Admob" (case-sensitive)
            // and a native unit id is set; other first platforms load nothing here.
            if (manager.platformList.size() != 0 && manager.platformList.get(0).equals("Admob") && AdManager.admobStatus == 1 && !manager.nativeAdId.isEmpty() && AdManager.admobStatus != 0) {
                Context context = AdManager.appContext;
                String adUnitId = manager.nativeAdId;
                l0_2.j(context, "context cannot be null");
                ql2 client = dm2.j.b;
                fb adapterCreator = new fb();
                om2 loaderBuilder = new zl2(client, context, adUnitId, adapterCreator).b(context, false);
                NativeAdLoadListener loadListener = new NativeAdLoadListener(manager, container);
                try {
                    // Each Remote call below is guarded on its own, so a failure is logged and the
                    // next step still runs.
                    loaderBuilder.z6(new s5_2(loadListener));
                } catch (RemoteException e) {
                    r4.k_2.R1("Failed to add google native ad listener", e);
                }
                u_2.a_2 videoOptionsBuilder = new u_2.a_2();
                // The video-options flag is set to true, and those options are embedded in the
                // native ad options set below.
                videoOptionsBuilder.a = true;
                u_2 videoOptions = videoOptionsBuilder.a();
                d_2.a_2 nativeOptionsBuilder = new d_2.a_2();
                nativeOptionsBuilder.e = videoOptions;
                d_2 nativeAdOptions = nativeOptionsBuilder.a();
                try {
                    loaderBuilder.Q1(new y2_2(nativeAdOptions));
                } catch (RemoteException e) {
                    r4.k_2.R1("Failed to specify native ad options", e);
                }
                NativeAdListener adListener = new NativeAdListener(manager, container);
                try {
                    loaderBuilder.g6(new xk2(adListener));
                } catch (RemoteException e) {
                    r4.k_2.R1("Failed to set AdListener.", e);
                }
                e_2 adLoader = null;
                try {
                    adLoader = new e_2(context, loaderBuilder.C1());
                } catch (RemoteException e) {
                    r4.k_2.N1("Failed to build AdLoader.", e);
                }
                oo2 requestParams = new oo2();
                requestParams.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                lo2 adRequest = new lo2(requestParams);
                try {
                    adLoader.b.r1(dl2.a(adLoader.a, adRequest));
                } catch (RemoteException e) {
                    r4.k_2.N1("Failed to load ad.", e);
                }
            }
        }
    }
    @Override
    public void onBackPressed() {

    }
}
