/*
 * Every instance shares the static mediaPlayer and starts looping playback of its path in the
 * constructor. The picture appears only once surfaceCreated attaches this view's surface to the
 * player.
 */
package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * A view that plays a video file through the one shared mediaPlayer, shown on its own surface.
 */
public class VideoPlayer extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Shared by all instances; building a new VideoPlayer resets it and takes it away from any
     * older view.
     */
    public static MediaPlayer mediaPlayer;

    public VideoPlayer(Context context, String path) {
        super(context);
        getHolder().addCallback(this);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns the player to its idle state, the only state in which setDataSource is
            // allowed again.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(true);
            // prepare blocks the calling thread until the file is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // On failure the player is left unstarted and the view shows nothing.
            Log.e("VideoPlayer", "cannot play " + path, e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
