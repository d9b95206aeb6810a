/*
 * Checks the projector flow: picking a screen number in the list, stepping through the ten screen
 * images, finding video files on external storage and playing one on the projected layout. Files
 * are created empty by video, so the scan is judged by names and folders alone. The scan runs off
 * the main thread, so tests that need its lists wait with await until the adapters are filled.
 */
package com.telnetro.projector.videoprojector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.telnetro.projector.videoprojector.Activity.MainActivity;
import com.telnetro.projector.videoprojector.Activity.ScreenListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import player.VideoPlayer;

public class ProjectorTest extends AppTestBase {
    /**
     * Reads back which drawable resource the projector image was created from.
     */
    static int shownImage(MainActivity projector) {
        return shadowOf(projector.screenImage.getDrawable()).getCreatedFromResId();
    }

    /**
     * Creates an empty file at the given path under external storage, making any folders on the
     * way, and returns its full path.
     */
    static String video(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file.getPath();
    }

    @Test
    public void choosingAScreenStoresItsNumberAndOpensTheProjector() {
        storeAds("0", "", "", "[]");
        ScreenListActivity list = start(ScreenListActivity.class);
        idle();
        assertEquals(1, list.<android.view.ViewGroup>findViewById(R.id.small_native_container).getChildCount());
        // The chosen number lives in a static field that the projector reads when it starts.
        list.screen7Button.performClick();
        assertEquals(7, ScreenListActivity.selectedScreen);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.backButton.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void projectorShowsTheChosenScreenAndStepsWithinOneToTen() {
        ScreenListActivity.selectedScreen = 10;
        MainActivity projector = start(MainActivity.class);
        assertEquals(R.drawable.img10, shownImage(projector));
        // Steps stop at both ends: next from 10 stays on img10 and previous from 1 stays on img1.
        projector.nextButton.performClick();
        assertEquals(R.drawable.img10, shownImage(projector));
        projector.previousButton.performClick();
        assertEquals(R.drawable.img9, shownImage(projector));

        ScreenListActivity.selectedScreen = 1;
        projector = start(MainActivity.class);
        projector.previousButton.performClick();
        assertEquals(R.drawable.img1, shownImage(projector));
        projector.nextButton.performClick();
        assertEquals(R.drawable.img2, shownImage(projector));
    }

    @Test
    public void videosOfEachTypeInNestedFoldersFillBothListsAndListOneFollowsListTwo() throws Exception {
        HashSet<String> videos = new HashSet<>(Arrays.asList(video("a.MP4"), video("x/b.avi"), video("x/y/c.rmvb"),
                video("x/d.wmv"), video("e.mkv"), video("x/y/f.3Gp")));
        for (String other : new String[] {".mp4", "clip.", "mp4", "notes.txt", "x/song.mp3"}) {
            video(other);
        }
        // Only create runs here, so the assertion sees the screen before the scan can post its
        // lists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity projector = controller.get();
        // The scan runs off the main thread and posts the lists to it, so onCreate binds none.
        assertNull(projector.recyclerView2.getAdapter());
        controller.start().postCreate(null).resume().visible();
        await(() -> projector.adapter2 != null && projector.adapter2.getItemCount() == 6);
        assertEquals(videos, new HashSet<>(projector.videoPaths));
        assertEquals(6, projector.recyclerView1.getAdapter().getItemCount());
        assertEquals(6, projector.recyclerView2.getAdapter().getItemCount());
        // Each adapter carries its list's type: 0 for list one, 1 for list two.
        assertEquals(0, projector.adapter1.type);
        assertEquals(1, projector.adapter2.type);

        // The listener carries list two's scroll over to list one; idling a second lets list one's
        // queued scrolling finish before its offset is read.
        projector.new ScrollListener(projector).onScrolled(projector.recyclerView2, 0, 12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(62, projector.recyclerView1.computeVerticalScrollOffset());
    }

    @Test
    public void tappingAVideoPlaysItAndBackPausesItAndRestoresTheMenus() throws Exception {
        String clip = video("clip.mp4");
        // The shadow player only prepares sources it knows: this clip gets a 1000 ms duration and
        // no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The player is a static field, so one left by an earlier test is cleared first.
        VideoPlayer.mediaPlayer = null;
        MainActivity projector = start(MainActivity.class);
        // Rows appear only after the background scan posts its list and a layout pass runs.
        await(() -> projector.recyclerView2.findViewHolderForAdapterPosition(0) != null);
        // Tapping a row hides both menus, shows the landing layouts and the light view, moves each
        // player view into its landing layout and starts the clip.
        projector.recyclerView2.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, projector.menuLayout1.getVisibility());
        assertEquals(View.GONE, projector.menuLayout2.getVisibility());
        assertEquals(View.VISIBLE, projector.landingLayout1.getVisibility());
        assertEquals(View.VISIBLE, projector.landingLayout2.getVisibility());
        assertEquals(View.VISIBLE, projector.lightView.getVisibility());
        assertEquals(projector.landingLayout1, projector.player1.getParent());
        assertEquals(projector.landingLayout2, projector.player2.getParent());
        assertTrue(VideoPlayer.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(clip), shadowOf(VideoPlayer.mediaPlayer).getDataSource());

        // Back stops playback and brings the menus back instead of leaving the screen.
        projector.onBackPressed();
        assertFalse(VideoPlayer.mediaPlayer.isPlaying());
        assertEquals(View.GONE, projector.lightView.getVisibility());
        assertEquals(View.GONE, projector.landingLayout1.getVisibility());
        assertEquals(View.VISIBLE, projector.menuLayout1.getVisibility());
        assertEquals(View.VISIBLE, projector.menuLayout2.getVisibility());
        assertFalse(projector.isFinishing());
        // The screen on top takes the intent itself: no second copy is stacked.
        assertTrue((nextStarted().getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }
}
