/*
 * Tests the video screen and the live wallpaper service. VideoActivity is opened for image 22 and
 * downloads the clip into videoFile unless a copy is already in external files. The player then
 * runs it, and on request the clip is copied to file.mp4 and the system is asked to pick
 * VideoLiveWallpaper. The failure paths point the media.host system property at an address where
 * the download fails, and feed both DownloadTask classes a body that breaks partway through. The
 * last test runs the wallpaper engine on file.mp4 directly.
 */
package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.gallery.AnimeAdapter;

import com.ralvador.live.anime.wallpapers.ui.VideoActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import okhttp3.ResponseBody;
import okio.Okio;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VideoTest extends AppTestBase {

    /**
     * The downloaded and copied files are compared byte for byte against this clip.
     */
    private static final File CLIP = new File("stubs/media/clip.mp4");

    private VideoActivity openVideo() throws Exception {
        storeAnime();
        storeImages("ocean", 2);
        return launch(VideoActivity.class, new Intent(app, VideoActivity.class).putExtra("id", 22L));
    }

    @Test
    public void downloadsLoopsAndMakesItTheLiveWallpaper() throws Exception {
        VideoActivity video = openVideo();
        // The make button appears only once the clip is ready.
        waitFor(() -> video.makeButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, video.loadingPage.getVisibility());
        assertArrayEquals(Files.readAllBytes(CLIP.toPath()), Files.readAllBytes(video.videoFile.toPath()));
        assertEquals(2, video.player.repeatMode);

        video.makeButton.performClick();
        // The make button copies the clip to file.mp4 in external files, which is the file the
        // wallpaper engine plays in the last test.
        assertArrayEquals(Files.readAllBytes(CLIP.toPath()),
                Files.readAllBytes(new File(app.getExternalFilesDir(null), "file.mp4").toPath()));
        assertFalse(video.progressDialog.isShowing());
        Intent chooser = shadowOf(video).getNextStartedActivity();
        // The chooser intent names VideoLiveWallpaper as the live wallpaper component.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, VideoLiveWallpaper.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void storedVideoPlaysWithoutDownloading() throws Exception {
        // A clip.mp4 already in external files is played directly, so no /clip.mp4 request is
        // made.
        Files.copy(CLIP.toPath(), new File(app.getExternalFilesDir(null), "clip.mp4").toPath());
        VideoActivity video = openVideo();
        waitFor(() -> video.makeButton.getVisibility() == View.VISIBLE);
        assertTrue(server.requests.stream().noneMatch(uri -> uri.getPath().equals("/clip.mp4")));
    }

    @Test
    public void failedDownloadsShowErrorPageLeaveNoFileAndRetryPlays() throws Exception {
        // media.host is pointed at port 1 on localhost so the download fails. The finally block
        // restores it even if waiting throws, so later downloads reach the server again.
        System.setProperty("media.host", "http://127.0.0.1:1/");
        VideoActivity video;
        try {
            video = openVideo();
            waitFor(() -> video.errorPage.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("media.host", server.url);
        }
        assertEquals(View.GONE, video.loadingPage.getVisibility());
        assertEquals(View.GONE, video.makeButton.getVisibility());
        // DownloadTask returns the string false when the body breaks, and no partial videoFile is
        // left behind.
        assertEquals("false", video.new DownloadTask().doInBackground(cutOff()));
        assertFalse(video.videoFile.exists());
        File cached = new File(app.getCacheDir(), "cut.mp4");
        // The adapter's DownloadTask takes the target path as a second argument and also leaves no
        // partial file.
        assertEquals("false", new AnimeAdapter(app).new DownloadTask().doInBackground(cutOff(), cached.getPath()));
        assertFalse(cached.exists());

        // Retry, with media.host restored, downloads the clip and shows the make button.
        video.retryButton.performClick();
        waitFor(() -> video.makeButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, video.errorPage.getVisibility());
    }

    @Test
    public void leavingDuringTheDownloadDoesNotPlayIt() throws Exception {
        storeAnime();
        storeImages("ocean", 2);
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("id", 22L)).setup();
        VideoActivity video = screen.get();
        // The screen is paused, stopped and destroyed before the download result is delivered.
        screen.pause().stop().destroy();
        // the download finishing after the screen is gone
        video.new DownloadTask().onPostExecute("true");
        // A result that arrives after destroy must not create a player.
        assertEquals(null, video.player);
    }

    /** A body whose connection drops after 5000 bytes. */
    private static ResponseBody cutOff() {
        // Returns zero bytes until 5000 have been read, then throws, as a read on a dropped
        // connection would.
        InputStream dropping = new InputStream() {
            int sent;

            @Override
            public int read() throws IOException {
                if (sent++ >= 5000) {
                    throw new IOException("connection reset");
                }
                return 0;
            }
        };
        // A null content type and a length of -1 mean unknown, so readers keep reading until the
        // stream fails.
        return ResponseBody.create(null, -1, Okio.buffer(Okio.source(dropping)));
    }

    @Test
    public void liveWallpaperLoopsFileMp4OnItsSurface() throws Exception {
        File file = new File(app.getExternalFilesDir(null), "file.mp4");
        Files.copy(CLIP.toPath(), file.toPath());
        // Registers a duration of 1000 and a preparation delay of 0 for the file, so the shadow
        // media player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoLiveWallpaper service = Robolectric.setupService(VideoLiveWallpaper.class);
        VideoLiveWallpaper.VideoEngine engine = (VideoLiveWallpaper.VideoEngine) service.onCreateEngine();
        // Creating the surface starts looping playback of file.mp4.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertTrue(engine.mediaPlayer.isLooping());
        assertTrue(engine.mediaPlayer.isPlaying());
        // Hiding the wallpaper pauses playback.
        engine.onVisibilityChanged(false);
        assertFalse(engine.mediaPlayer.isPlaying());
    }
}
