/*
 * Home screen with three jobs in onCreate. It builds an ordered list of ad platforms from stored
 * preferences and loads a native ad from the first. When online, it fills a promo card with a
 * random featured app, otherwise it shows the banner. It also shows one extra promo image read
 * from stored JSON. The start, more, share, rate and privacy buttons are wired here too. The start
 * button and the back handler both show an AdManager interstitial. Back goes to BackActivity when
 * promo apps exist or the network is up; otherwise a second press within two seconds quits the
 * app.
 */
package com.telnetro.projector.videoprojector.SplashExit.Activity;

import links.LinkRouter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.telnetro.projector.videoprojector.Activity.ScreenListActivity;
import com.telnetro.projector.videoprojector.R;

import ads.AdManager;
import ads.AppItem;

import promo.LinkData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import listeners.AdClickListener;
import listeners.AdShowListener;

import utils.NetworkUtil;

import rating.AppRater;

public class MainActivity extends AppCompatActivity {

  public Activity activity;
  /**
   * Set by the first back press when there are no promo apps and no network. A Handler clears it
   * again 2000 ms later, so only a second press inside that window exits.
   */
  public boolean exitPending = false;

  public LinearLayout adLayout;
  public LinearLayout bannerLayout;

  // To hold ad's icon
  public ImageView adIcon;
  // To hold ad's callToInstall button
  public TextView adCallToInstall;
  // To hold ad's name
  public TextView adAppName;
  // To hold ad's stars rating
  public RatingBar adStars;

  public static final int START_CODE = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main1);
    this.activity = this;

    AdManager adManager = AdManager.getInstance(this);
    ViewGroup nativeAdContainer = findViewById(R.id.native_ad_container);
    // The placement id and extra must be set on the shared AdManager before loadNativeAd runs
    // below.
    adManager.nativePlacementId = AdManager.defaultPlacementId;
    adManager.nativeExtra = "";
    // An adStatus of 0 skips the whole native ad block. The show count is raised only when ads are
    // active, and it drives the rotation below.
    if (AdManager.adStatus != 0) {
      AdManager.nativeShowCount++;
      int howShowAd = AdManager.prefs.getInt("app_howShowAd", 0);
      String platformSequence = AdManager.prefs.getString("app_adPlatformSequence", "");
      String alternateAdShow = AdManager.prefs.getString("app_alernateAdShow", "");
      adManager.adPlatforms = new ArrayList<>();
      // howShowAd picks the mode: 0 copies the comma-separated sequence as it stands, and 1
      // rotates the first entry. Any other value, or an empty list for the chosen mode, leaves
      // adPlatforms empty, so no native ad loads.
      if (howShowAd == 0 && !platformSequence.isEmpty()) {
        // Platforms in the configured order
        String[] platforms = platformSequence.split(",");
        for (int j = 0; j < platforms.length; j++) {
          adManager.adPlatforms.add(platforms[j]);
        }
      } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
        // First platform rotates with each show, the configured sequence follows
        String[] alternates = alternateAdShow.split(",");
        // Only the index equal to nativeShowCount modulo the list length is added. For example,
        // with a count of 5 and alternates "A,B,C", 5 % 3 is 2, so "C" comes first.
        for (int j = 0; j <= 10; j++) {
          if (AdManager.nativeShowCount % alternates.length == j) {
            adManager.adPlatforms.add(alternates[j]);
          }
        }
        // Appends the configured sequence but skips whatever entry matches the rotated first
        // platform. Continuing the example with sequence "A,B,C", the list becomes [C, A, B].
        String[] platforms = platformSequence.split(",");
        for (int j = 0; j < platforms.length; j++) {
          if (adManager.adPlatforms.size() != 0 && !adManager.adPlatforms.get(0).equals(platforms[j])) {
            adManager.adPlatforms.add(platforms[j]);
          }
        }
      }
      // Removes every "Unity" entry, ignoring case. The j-- after each removal re-checks the
      // element that shifted into the freed slot, so adjacent duplicates are not skipped.
      for (int j = 0; j < adManager.adPlatforms.size(); j++) {
        if (adManager.adPlatforms.get(j).equalsIgnoreCase("Unity")) {
          adManager.adPlatforms.remove(j--);
        }
      }
      // Only the first remaining platform is passed to loadNativeAd; the rest of the list is left
      // on the AdManager instance.
      if (adManager.adPlatforms.size() != 0) {
        adManager.loadNativeAd(adManager.adPlatforms.get(0), nativeAdContainer);
      }
    }

    adLayout = (LinearLayout) findViewById(R.id.llAd);
    bannerLayout =(LinearLayout)findViewById(R.id.banner_layout);
    // The promo card and the banner are mutually exclusive. The card needs a connection and at
    // least one featured app. Otherwise the banner is shown instead.
    if (NetworkUtil.isConnected(activity)) {
      bannerLayout.setVisibility(View.GONE);
      adLayout.setVisibility(View.VISIBLE);
      adIcon = (ImageView) findViewById(R.id.ad_app_icon);
      adStars = (RatingBar) findViewById(R.id.ad_stars);
      adCallToInstall = (TextView) findViewById(R.id.ad_call_to_install);
      adAppName = (TextView) findViewById(R.id.ad_appname);

      List<AppItem> apps = AdManager.getInstance(this).getFeaturedApps();
      if (apps.isEmpty()) {
        adLayout.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.VISIBLE);
      } else {
        // nextInt(size) gives an index from 0 to size - 1. The isEmpty check above guarantees size
        // is at least 1, which nextInt requires.
        int randomIndex = new Random().nextInt(apps.size());
        try {
          Glide.with(this).load(apps.get(randomIndex).iconUrl).into(adIcon);
          adAppName.setText(apps.get(randomIndex).name);
          adStars.setRating(4);
          // Any exception while filling the card is swallowed, so the card may stay partly filled
          // while still visible.
          adCallToInstall.setOnClickListener(new AdClickListener(this, apps, randomIndex));
        } catch (Exception e) {
        }
      }
    } else {
      bannerLayout.setVisibility(View.VISIBLE);
      adLayout.setVisibility(View.GONE);
    }

    findViewById(R.id.img_start).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent startIntent = new Intent(getApplicationContext(), ScreenListActivity.class);
        startActivity(startIntent);
        // The next screen is started before the interstitial is requested, so the ad appears over
        // ScreenListActivity.
        AdManager.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdShowListener(MainActivity.this));
      }
    });

    findViewById(R.id.img_more).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (NetworkUtil.isConnected(activity)) {

          try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
          } catch (Exception e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
          }

        } else {
          Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
      }
    });

    findViewById(R.id.img_share).setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View v) {

            // Nothing happens on tap without storage permission; no request and no toast follow.
            if (NetworkUtil.hasStoragePermission(activity)) {

              Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.banner);
              // The bundled banner drawable is decoded and written into the app's external cache
              // as banner.jpg. The stream is compressed as PNG at quality 100.
              File photoFile = new File(activity.getExternalCacheDir() + "/banner.jpg");

              FileOutputStream out = null;
              try {
                out = new FileOutputStream(photoFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                String shareBody = "https://play.google.com/store/apps/details?id=com.example.projector.videoprojector&hl=en";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // From API 23 the file is shared through a FileProvider whose authority is the
                // package name plus ".provider". Older versions pass a plain file URI.
                intent.putExtra(Intent.EXTRA_STREAM,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile)
                        : Uri.fromFile(photoFile));
                activity.startActivity(Intent.createChooser(intent, "Share Image using"));

              } catch (Exception e) {
                // A write or share failure closes the file and shows a toast; the menu stays.
                if (out != null) {
                  try {
                    out.close();
                  } catch (IOException ignored) {
                  }
                }
                Toast.makeText(activity, "Unable to share", Toast.LENGTH_SHORT).show();
              }
            }
          }
        });
    findViewById(R.id.img_rate).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppRater.rateApp(activity, getPackageName());
      }
    });

    findViewById(R.id.img_privacy).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (NetworkUtil.isConnected(activity)) {
          activity.startActivity(new Intent(activity, WebActivity.class));
        } else {
          Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
      }
    });

    ArrayList<LinkData> games = new ArrayList<>();
    // EXTRA_DATA holds a JSON object string in the "ad_pref" preferences. A missing value defaults
    // to "", which new JSONObject rejects with a JSONException, so games ends up null.
    SharedPreferences sharedPreferences = AdManager.appContext.getSharedPreferences("ad_pref", 0);
    try {
      JSONObject extraData = new JSONObject(sharedPreferences.getString("EXTRA_DATA", ""));
      if (extraData.has("main_splashdata")) {
        JSONArray splashData = extraData.getJSONArray("main_splashdata");
        for (int i = 0; i < splashData.length(); i++) {
          // getString throws if an item lacks image, openLink or type. The catch then discards
          // every item parsed so far by setting games to null.
          JSONObject item = splashData.getJSONObject(i);
          LinkData linkData = new LinkData();
          linkData.image = item.getString("image");
          linkData.openLink = item.getString("openLink");
          linkData.type = item.getString("type");
          games.add(linkData);
        }
      } else {
        games = null;
      }
    } catch (JSONException e) {
      Log.e("TAG", "getQuizData: ", e);
      games = null;
    }
    // Only the second entry, index 1, is used for the game2 view. So at least two parsed items are
    // needed, otherwise the view is hidden.
    if (games != null && games.size() > 1) {
      Glide.with(activity).load(games.get(1).image).into((GifImageView) findViewById(R.id.game2));
      // A final copy is needed because games is reassigned above and so cannot be captured by the
      // anonymous listener.
      final ArrayList<LinkData> gameList = games;
      findViewById(R.id.game2).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          LinkRouter.openLink(activity, gameList.get(1));
        }
      });
    } else {
      findViewById(R.id.game2).setVisibility(View.GONE);
    }


  }

  @Override
  public void onBackPressed() {
    List<AppItem> advertisementList = AdManager.getInstance(this).getPromoApps();
    // Either promo apps or a connection is enough to route back to BackActivity. finish() removes
    // this screen from the stack, and the interstitial is then requested with a listener that does
    // nothing on close.
    if (advertisementList.size() != 0 || NetworkUtil.isConnected(this)) {

      startActivity(new Intent(this, BackActivity.class));
      finish();
      AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCloseListener() {
        @Override
        public void onAdClosed() {

        }
      });

    } else if (exitPending) {
      // Reached only on a second press while exitPending is still true. finishAffinity closes this
      // activity and every activity below it in the same task.
      finishAffinity();
    } else {
      exitPending = true;
      Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
      // The Handler is created on the main thread, so the reset runs on it too. Two seconds after
      // the first press, exitPending is cleared and the next back press starts over.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          exitPending = false;
        }
      }, 2000);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

  }
}
