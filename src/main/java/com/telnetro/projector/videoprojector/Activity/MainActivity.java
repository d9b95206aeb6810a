/*
 * Shows the selected projector screen image, which the previous and next buttons step through. It
 * lists every video found on external storage in two lists; tapping one plays it in two player
 * views while a light animation runs. onCreate wires the views and starts a background scan.
 * scanVideos fills videoPaths and posts the adapter binding to the UI thread. The user scrolls the
 * second list, and its scroll and layout listeners drive the first list, which swallows touches.
 * onItemClick switches to the playing state and onBackPressed reverses it.
 */
package com.telnetro.projector.videoprojector.Activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetro.projector.videoprojector.R;

import player.VideoPlayer;

import adapter.VideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, VideoAdapter.ItemClickListener {
    public RecyclerView recyclerView1, recyclerView2;
    public LinearLayout menuLayout1, menuLayout2, landingLayout1, landingLayout2;
    public ImageView screenImage, lightView,previousButton, nextButton;
    public AnimationDrawable lightAnimation;
    public GridLayoutManager layoutManager1, layoutManager2;
    /**
     * Written only by the scan thread. The UI sees only the snapshot copies that scanVideos makes
     * before posting.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public VideoPlayer player1, player2;
    /**
     * Screen drawables img1 to img10 in order, so position i holds screen i + 1.
     */
    public ArrayList<Integer> imageResIds;
    /**
     * Starts at ScreenListActivity.selectedScreen - 1, which is -1 if no screen was tapped;
     * pressing next then moves to 0. After that, onClick keeps it within 0..9.
     */
    public int screenIndex;
    public VideoAdapter adapter1, adapter2;

    @Override
    public void onBackPressed() {
        // While a video layout is showing, back returns to the menus instead of leaving the
        // screen.
        if(landingLayout1.getVisibility() == View.VISIBLE || landingLayout2.getVisibility() == View.VISIBLE ){
            Objects.requireNonNull(player1);
            VideoPlayer.mediaPlayer.pause();
            Objects.requireNonNull(player2);
            VideoPlayer.mediaPlayer.pause();
            lightView.setVisibility(View.GONE);
            // Stopping the animation as well as hiding the view undoes the start in onItemClick.
            lightAnimation.stop();
            landingLayout1.setVisibility(View.GONE);
            landingLayout2.setVisibility(View.GONE);
            menuLayout1.setVisibility(View.VISIBLE);
            menuLayout2.setVisibility(View.VISIBLE);
            // Invalidate only requests a redraw; the adapters and scroll positions stay as they
            // were.
            recyclerView1.invalidate();
            recyclerView2.invalidate();
            // This screen is on top, so single-top hands the intent to it and no second copy is
            // created or scans storage again.
            startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        else
        {
          // Falls through to the dispatcher's default handling when no video is showing.
          getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The order matters: screenIndex arithmetic in onClick assumes that index 0 is img1.
        imageResIds = new ArrayList<>();
        imageResIds.add(R.drawable.img1);
        imageResIds.add(R.drawable.img2);
        imageResIds.add(R.drawable.img3);
        imageResIds.add(R.drawable.img4);
        imageResIds.add(R.drawable.img5);
        imageResIds.add(R.drawable.img6);
        imageResIds.add(R.drawable.img7);
        imageResIds.add(R.drawable.img8);
        imageResIds.add(R.drawable.img9);
        imageResIds.add(R.drawable.img10);

        menuLayout1 = (LinearLayout) findViewById(R.id.ll1);
        menuLayout2 = (LinearLayout) findViewById(R.id.ll2);
        landingLayout1 = (LinearLayout) findViewById(R.id.llVideo1);
        landingLayout2 = (LinearLayout) findViewById(R.id.llVideo2);
        screenImage = (ImageView) findViewById(R.id.ivScreen);
        ImageView background = (ImageView) findViewById(R.id.ivLightA);
        lightView = (ImageView) findViewById(R.id.ivLightB);
        previousButton = (ImageView) findViewById(R.id.ivPrevious);
        nextButton = (ImageView) findViewById(R.id.ivNext);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        Intent intent = getIntent();
        int screenShape = intent.getIntExtra("background",0);
        // selectedScreen is 1-based, imageResIds is 0-based
        screenIndex = ScreenListActivity.selectedScreen - 1;
        lightView.setBackgroundResource(R.drawable.movie_light);
        // The cast holds only while movie_light is an animation drawable, because the background
        // set on the line above is what is read back.
        lightAnimation = (AnimationDrawable) lightView.getBackground();

        // Gives the same image as imageResIds.get(screenIndex). A selectedScreen outside 1..10
        // leaves whatever image the layout declares.
        if (ScreenListActivity.selectedScreen == 1) {
            screenImage.setImageResource(R.drawable.img1);
        } else if (ScreenListActivity.selectedScreen == 2) {
            screenImage.setImageResource(R.drawable.img2);
        } else if (ScreenListActivity.selectedScreen == 3) {
            screenImage.setImageResource(R.drawable.img3);
        } else if (ScreenListActivity.selectedScreen == 4) {
            screenImage.setImageResource(R.drawable.img4);
        } else if (ScreenListActivity.selectedScreen == 5) {
            screenImage.setImageResource(R.drawable.img5);
        } else if (ScreenListActivity.selectedScreen == 6) {
            screenImage.setImageResource(R.drawable.img6);
        } else if (ScreenListActivity.selectedScreen == 7) {
            screenImage.setImageResource(R.drawable.img7);
        } else if (ScreenListActivity.selectedScreen == 8) {
            screenImage.setImageResource(R.drawable.img8);
        } else if (ScreenListActivity.selectedScreen == 9) {
            screenImage.setImageResource(R.drawable.img9);
        } else if (ScreenListActivity.selectedScreen == 10) {
            screenImage.setImageResource(R.drawable.img10);
        }
        recyclerView1 = (RecyclerView) findViewById(R.id.rvImage);
        // One span in a vertical grid, so each list lays out as a single vertical column.
        layoutManager1 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView2 = (RecyclerView) findViewById(R.id.rvImage1);
        layoutManager2 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);

        // The user's scrolls on the second list are replayed onto the first list.
        recyclerView2.addOnScrollListener(new ScrollListener(this));

        recyclerView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the first list moves only when the
                // second one drives it.
                return true;
            }
        });

        // Keep the first list positioned on the second list's visible item
        recyclerView2.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The target is 0 when list 2 shows its first item, and otherwise its last
                        // visible item. For example, list 2 showing items 3..5 gives 5.
                        int target = layoutManager2.findFirstVisibleItemPosition() == 0 ? 0 : layoutManager2.findLastVisibleItemPosition();
                        // Each scroll asks for another layout pass, so list 1 is left alone while
                        // it already shows the item.
                        if (target < layoutManager1.findFirstVisibleItemPosition() || target > layoutManager1.findLastVisibleItemPosition())
                            recyclerView1.scrollToPosition(target);
                    }
                });

        // Walks the whole external storage tree off the main thread, so the screen shows at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the storage root cannot be listed, scanVideos returns before binding, and
                // both lists stay without adapters.
                scanVideos(Environment.getExternalStorageDirectory());

                // Runs after the entire tree has been visited, so it logs the final count.
                Log.e("list "," "+videoPaths.size() );
            }
        }).start();

    }

    /**
     * Mirrors the scrolling of the list it is attached to onto mainActivity's first list. The
     * println calls only log the scroll state and direction.
     */
    public class ScrollListener extends RecyclerView.OnScrollListener {

        public final MainActivity mainActivity;

        public ScrollListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    System.out.println("The RecyclerView is not scrolling");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    System.out.println("Scrolling now");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    System.out.println("Scroll Settling");
                    break;

            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if (dx > 0) {
                System.out.println("Scrolled Right");
            } else if (dx < 0) {
                System.out.println("Scrolled Left");
            } else {
                System.out.println("No Horizontal Scrolled");
            }

            if (dy > 0) {
                System.out.println("Scrolled Downwards");
                // Moves list 1 by the same dx, and by dy plus 50 pixels further in the same
                // direction. For example, dy = 12 scrolls list 1 by 62. Math.ceil leaves an int
                // value unchanged.
                mainActivity.recyclerView1.smoothScrollBy(dx, ((int) Math.ceil(dy)+50));
            } else if (dy < 0) {
                System.out.println("Scrolled Upwards");
                // Mirrors the downward case: dy = -12 scrolls list 1 by -62.
                mainActivity.recyclerView1.smoothScrollBy(dx, ((int) Math.floor(dy)-(50)));
            } else {
                System.out.println("No Vertical Scrolled");
            }

        }
    }

    // Recursively collects readable video files and binds them to both lists
    public void scanVideos(File dir) {

        // A null, missing or non-directory argument returns at once, and no binding is posted for
        // it.
        if(dir==null||!dir.exists()||!dir.isDirectory()){
            return;
        }

        // listFiles returns null when the directory cannot be read. That case also skips this
        // call's binding.
        File[] files = dir.listFiles();

        if (files==null){
            return;
        }
        for (File f : files) {

                if (f.isDirectory()) {
                    // Recursion depth equals directory depth; each subdirectory posts its own
                    // binding before the parent continues.
                    scanVideos(f);
                } else {
                    String fileName = f.getName();
                    // Files that cannot be read are skipped without notice.
                    if (f.exists() && f.canRead()) {

                        String suffix;
                        int dot = fileName.lastIndexOf('.');
                        // A suffix needs a dot that is neither first nor last. "clip.MP4" gives
                        // "mp4", while ".mp4" and "clip." give null.
                        if (dot > 0 && dot < fileName.length() - 1) {
                            suffix = fileName.substring(dot + 1).toLowerCase();
                        } else {
                            suffix = null;
                        }

                        // Matching is exact against these six lowercase extensions. The suffix is
                        // lowercased above, so case in file names does not matter.
                        ArrayList<String> videoType = new ArrayList<>();
                        videoType.add("avi");
                        videoType.add("rmvb");
                        videoType.add("wmv");
                        videoType.add("mkv");
                        videoType.add("mp4");
                        videoType.add("3gp");

                        boolean videoFlag = false;
                        for (String type : videoType) {
                            // type.equals(null) is false, so a null suffix never matches.
                            if (type.equals(suffix)) {
                                videoFlag = true;
                                break;
                            }
                        }

                        if (videoFlag) {
                            // Paths are added in listFiles order, which is not sorted.
                            videoPaths.add(f.getPath());
                        }

                    }
                }

        }

        // This binding runs at the end of every call, including each recursive one, so the
        // adapters are rebuilt once per directory visited. The outermost call finishes last and
        // binds the full list. The scan runs off the main thread, so the binding is posted to it
        // with a copy of the paths found so far.
        final ArrayList<String> paths = new ArrayList<>(videoPaths);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView1.setVisibility(View.VISIBLE);
                adapter1 = new VideoAdapter(MainActivity.this, MainActivity.this, paths, 0);
                recyclerView1.setLayoutManager(layoutManager1);
                recyclerView1.setAdapter(adapter1);

                recyclerView2.setVisibility(View.VISIBLE);
                // Both adapters are built over the same paths and differ only in the last argument.
                adapter2 = new VideoAdapter(MainActivity.this, MainActivity.this, paths,1);
                recyclerView2.setLayoutManager(layoutManager2);
                recyclerView2.setAdapter(adapter2);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Next and previous step screenIndex within 0..size - 1 and show that drawable; at either
        // end the tap does nothing. For example, at index 9 next is ignored.
        switch (view.getId()) {
            case R.id.ivNext:
                if (screenIndex < imageResIds.size() - 1) {
                    screenImage.setImageResource(imageResIds.get(++screenIndex));
                }
                break;
            case R.id.ivPrevious:
                if (screenIndex > 0) {
                    screenImage.setImageResource(imageResIds.get(--screenIndex));
                }
                break;

        }

    }

    /**
     * A tapped video: what back undoes, done forward. The menus hide, both video layouts show a
     * player of the video and the light animation starts.
     */
    @Override
    public void onItemClick(String path) {
        menuLayout1.setVisibility(View.GONE);
        menuLayout2.setVisibility(View.GONE);
        landingLayout1.setVisibility(View.VISIBLE);
        landingLayout2.setVisibility(View.VISIBLE);
        lightView.setVisibility(View.VISIBLE);
        lightAnimation.start();
        // Clearing both layouts first keeps a single player in each when another video is tapped.
        landingLayout1.removeAllViews();
        landingLayout2.removeAllViews();
        // Each layout gets its own VideoPlayer over the same path.
        player1 = new VideoPlayer(this, path);
        // -1 is MATCH_PARENT, so the player fills the layout in both width and height.
        landingLayout1.addView(player1, new LinearLayout.LayoutParams(-1, -1));
        player2 = new VideoPlayer(this, path);
        landingLayout2.addView(player2, new LinearLayout.LayoutParams(-1, -1));
    }

    @Override
    public void onPause() {
        // Only defers to the superclass; playback is not paused here.
        super.onPause();
    }
}
