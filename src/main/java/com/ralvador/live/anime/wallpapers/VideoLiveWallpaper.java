/*
 * Plays a muted, looping video on the wallpaper surface. onCreateEngine gives each wallpaper
 * instance its own VideoEngine. The engine builds a MediaPlayer when the surface appears, pauses
 * and resumes it as visibility changes, and releases it when the surface goes away. A null
 * mediaPlayer means there is nothing to play, either because setup failed or because the surface
 * is gone, and the later callbacks check for it before touching the player.
 */
package com.ralvador.live.anime.wallpapers;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/**
 * Live wallpaper that loops file.mp4 from the app's external files folder on the wallpaper's
 * surface.
 */
public class VideoLiveWallpaper extends WallpaperService {

    /** Opens the system's live-wallpaper chooser for this service. */
    public static void setAsWallpaper(Context context) {
        // The extra below names this service as the wallpaper for the system chooser to show.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoLiveWallpaper.class));
        context.startActivity(intent);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {

        public MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The surface is attached before the source is set. prepare() runs synchronously on
            // this callback's thread, so a large file holds the callback until the video is ready.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                // getExternalFilesDir(null) is the app's own external folder. If file.mp4 cannot
                // be opened there, setDataSource or prepare throws IOException and the catch path
                // runs.
                mediaPlayer.setDataSource(new File(getExternalFilesDir(null), "file.mp4").getAbsolutePath());
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                Log.e("VideoLiveWallpaper", "Cannot play file.mp4", e);
                // Releasing and nulling the player leaves the engine in the same state as after
                // onSurfaceDestroyed, so the visibility callback skips it.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The player is null when setup failed or after the surface was destroyed, and then
            // there is nothing to resume or pause.
            if (mediaPlayer == null) {
                return;
            }
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                // A later surface gets a fresh player from onSurfaceCreated, so the old one is
                // released rather than kept.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
