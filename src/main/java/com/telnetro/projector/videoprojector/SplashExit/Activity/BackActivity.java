/*
 * Exit screen that shows a native ad and a grid of promoted apps, and opens a rate-and-exit dialog
 * when back is pressed. The grid's adapter and its click listener are built from the same promo
 * list from AdManager, so a tapped position maps to the same item in both. In the dialog, tapping
 * face n fills faces one to n and swaps the doll picture to match. Faces four and five also open
 * the app's store page. The yes button opens ThankYouActivity; the no button returns to
 * StartActivity and closes this screen.
 */
package com.telnetro.projector.videoprojector.SplashExit.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telnetro.projector.videoprojector.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.AppItem;

import rating.RatingImageSetter;

import listeners.AppItemClickListener;
import listeners.AppListUpdater;

import adapters.AppListAdapter;

import java.util.List;

public class BackActivity extends AppCompatActivity {

    public GridView appList;
    /**
     * Always this activity itself, set in onCreate. It is kept so inner listeners and helpers can
     * take it as a Context.
     */
    public Activity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_back);

        this.activity = this;


        this.appList = (GridView) findViewById(R.id.gvAppList);

        // The native ad uses the default placement with an empty extra string. It is placed into
        // the small container from the layout, so the layout must define small_native_container.
        ViewGroup adContainer = findViewById(R.id.small_native_container);
        AdManager manager = AdManager.getInstance(this);
        manager.showNativeAd(adContainer, AdManager.defaultPlacementId, "");

        // The promo list is read once here, and the same instance is passed to the adapter and to
        // the click listener below. If the list were replaced for only one of them, grid positions
        // would no longer match the tapped items.
        List<AppItem> apps = AdManager.getInstance(activity).getPromoApps();

        AppListAdapter appListAdapter = new AppListAdapter(activity, apps);

        // onCreate already runs on the UI thread, so runOnUiThread runs the updater at once
        // instead of queuing it.
        runOnUiThread(new AppListUpdater(this, appListAdapter));

        this.appList.setOnItemClickListener(new AppItemClickListener(this, apps));


    }

    @Override
    public void onBackPressed() {


        // A new dialog is built on every back press, so the rating state below starts fresh each
        // time it opens.
        final Dialog dialog = new Dialog(BackActivity.this,R.style.MyDialog);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(R.layout.back_dailog);


        // The animation style must be set on the window attributes before show() at the end of
        // this method for it to apply on entry.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        ImageView exitYesButton = (ImageView) dialog.findViewById(R.id.img_exit_yes);
        ImageView exitNoButton = (ImageView) dialog.findViewById(R.id.img_exit_no);

        final ImageView smile1 = (ImageView) dialog.findViewById(R.id.smile_1);
        final ImageView smile2 = (ImageView) dialog.findViewById(R.id.smile_2);
        final ImageView smile3 = (ImageView) dialog.findViewById(R.id.smile_3);
        final ImageView smile4 = (ImageView) dialog.findViewById(R.id.smile_4);
        final ImageView smile5 = (ImageView) dialog.findViewById(R.id.smile_5);
        ImageView dollImage=(ImageView)dialog.findViewById(R.id.iv_doll);
        LinearLayout rate_layout = (LinearLayout) dialog.findViewById(R.id.ll_rate);

        rate_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Each face listener repaints all five faces and the doll. Whatever was tapped earlier is
        // fully overwritten, and the faces up to the tapped one show their fill images. For
        // example, tapping face 2 leaves faces 1 and 2 filled and faces 3 to 5 as stars.
        smile1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RatingImageSetter.setImage(BackActivity.this,R.drawable.doll_1,dollImage);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_1,smile1);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile2);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile3);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile4);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile5);

            }
        });

        smile2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RatingImageSetter.setImage(BackActivity.this,R.drawable.doll_2,dollImage);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_2,smile2);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_1,smile1);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile3);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile4);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile5);

            }
        });

        // Face 3 fills faces one to three and shows a thank-you toast. It does not open the store.
        smile3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RatingImageSetter.setImage(BackActivity.this,R.drawable.doll_3,dollImage);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_3,smile3);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_1,smile1);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_2,smile2);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile4);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.star_1,smile5);

                Toast.makeText(BackActivity.this, "Thank You For given Review..", Toast.LENGTH_LONG).show();
            }
        });

        smile4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RatingImageSetter.setImage(BackActivity.this,R.drawable.doll_4,dollImage);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_4,smile4);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_1,smile1);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_2,smile2);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_3,smile3);
                smile5.setImageDrawable(getResources().getDrawable(R.drawable.star_1));



                // The market: scheme targets the store app directly with this package's id. When
                // no activity can handle that URI, startActivity throws ActivityNotFoundException,
                // and the catch turns it into a toast instead of a crash.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Face 5 fills all five faces and then opens the store page the same way as face 4.
        smile5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RatingImageSetter.setImage(BackActivity.this,R.drawable.doll_5,dollImage);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_5,smile5);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_1,smile1);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_2,smile2);
                RatingImageSetter.setImage(BackActivity.this,R.drawable.fill_3,smile3);
                smile4.setImageDrawable(getResources().getDrawable(R.drawable.fill_4));



                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }


            }
        });


        // The no button cancels the dialog and returns to StartActivity. finish() removes this
        // screen, so back from there does not return here.
        exitNoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                Intent i = new Intent(BackActivity.this, StartActivity.class);
                startActivity(i);
                finish();
            }
        });


        // The yes button dismisses the dialog and starts ThankYouActivity. Unlike the no button,
        // it does not finish this activity.
        exitYesButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(BackActivity.this,ThankYouActivity.class));

            }
        });

        // Nothing is shown until this call, so every listener must be attached above it.
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
