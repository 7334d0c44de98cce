/*
 * Checks the main screen's anime list against the local server started in AppTestBase. Video and
 * picture rows show their media and open ImagesActivity with the anime's url and id, and a video
 * already in the cache folder is not fetched again. Each video row asks for its own file, a failed
 * load leaves a video row tappable but a picture row disabled, and DownloadCallback keeps written
 * files inside the cache folder. Each test stores anime rows, launches MainActivity, and then uses
 * waitFor on the main looper until the asynchronous loading has settled.
 */
package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.gallery.DownloadCallback;

import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.ui.ImagesActivity;
import com.ralvador.live.anime.wallpapers.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

public class AnimeRowsTest extends AppTestBase {

    /**
     * The video file the server serves; cached copies are compared with it byte for byte.
     */
    private static final File CLIP = new File("stubs/media/clip.mp4");

    private static View row(MainActivity main, int position) {
        // The RecyclerView adds children only after layout passes, so this waits until a child
        // exists at this index.
        waitFor(() -> main.recyclerView.getChildCount() > position);
        return main.recyclerView.getChildAt(position);
    }

    private MainActivity launchMain() {
        return launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    @Test
    public void rowsLoadTheirMediaAndOpenTheirAnime() throws Exception {
        // The checks below rely on the server's entry 0 being a video and entry 1 a picture.
        storeAnime();
        MainActivity main = launchMain();
        View video = row(main, 0);
        View picture = row(main, 1);
        // Both rows must be enabled before their content is checked.
        waitFor(() -> video.isEnabled() && picture.isEnabled());
        assertNotNull(((ImageView) picture.findViewById(R.id.image)).getDrawable());
        assertEquals(View.GONE, picture.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.playerView).getVisibility());
        File cached = new File(app.getCacheDir(), "clip.mp4");
        // Waiting for the lengths to match ensures the download has finished writing before the
        // bytes are read.
        waitFor(() -> cached.length() == CLIP.length());
        assertArrayEquals(Files.readAllBytes(CLIP.toPath()), Files.readAllBytes(cached.toPath()));

        picture.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), opened.getComponent().getClassName());
        // Position 1 is the picture row clicked above; its url and id must arrive as the "anime"
        // and "id" extras, with the id as a string.
        Anime anime = main.animeAdapter.animes.get(1);
        assertEquals(anime.getUrl(), opened.getStringExtra("anime"));
        assertEquals(anime.getId().toString(), opened.getStringExtra("id"));
    }

    @Test
    public void cachedVideoPlaysWithoutDownloading() throws Exception {
        storeAnime();
        // A copy placed in the cache before launch should be played from there.
        Files.copy(CLIP.toPath(), new File(app.getCacheDir(), "clip.mp4").toPath());
        MainActivity main = launchMain();
        View video = row(main, 0);
        waitFor(video::isEnabled);
        // requests holds every URI the server saw since storeAnime cleared it, so any /clip.mp4
        // request would mean a download.
        assertTrue(server.requests.stream().noneMatch(uri -> uri.getPath().equals("/clip.mp4")));
    }

    @Test
    public void eachVideoRowLoadsItsOwnVideo() {
        // Two video entries with different files: if the rows shared one player item, row 1 would
        // never ask for other.mp4.
        app.daoSession.getAnimeDao().insert(new Anime(1L, "First video", "clip.mp4", "first"));
        app.daoSession.getAnimeDao().insert(new Anime(2L, "Second video", "other.mp4", "second"));
        MainActivity main = launchMain();
        row(main, 1);
        waitFor(() -> server.requests.stream().anyMatch(uri -> uri.getPath().equals("/other.mp4")));
        // After row 1 binds, the player's first item points at other.mp4, which shows its item
        // list was replaced rather than left on clip.mp4.
        assertTrue(main.animeAdapter.player.items.get(0).uri.toString().endsWith("/other.mp4"));
    }

    @Test
    public void failedVideoBecomesTappableFailedPictureDoesNot() {
        // Both entries name files the server does not have, so both loads fail.
        app.daoSession.getAnimeDao().insert(new Anime(1L, "Gone video", "missing.mp4", "gone"));
        app.daoSession.getAnimeDao().insert(new Anime(2L, "Gone picture", "missing.png", "gone"));
        MainActivity main = launchMain();
        View video = row(main, 0);
        View picture = row(main, 1);
        waitFor(video::isEnabled);
        waitFor(() -> server.requests.stream().anyMatch(uri -> uri.getPath().equals("/missing.png")));
        waitFor(() -> true); // one more turn of the looper for the failure to arrive
        // The failed picture stays disabled with its progress view still showing, while the failed
        // video row above became enabled.
        assertFalse(picture.isEnabled());
        assertEquals(View.VISIBLE, picture.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void downloadStaysInsideTheCacheFolder() throws Exception {
        app.daoSession.getAnimeDao().insert(new Anime(2L, "Picture", "red.png", "dragon"));
        MainActivity main = launchMain();
        // A name containing .. must not cause a write one level above the cache folder.
        new DownloadCallback(main.animeAdapter, "../escape.mp4")
                .onResponse(null, Response.success(ResponseBody.create(null, "outside")));
        new DownloadCallback(main.animeAdapter, "inside.mp4")
                .onResponse(null, Response.success(ResponseBody.create(null, "inside")));
        File inside = new File(app.getCacheDir(), "inside.mp4");
        // Six bytes is the length of "inside", so this waits until the allowed write has finished
        // before the escape check.
        waitFor(() -> inside.length() == 6);
        assertFalse(new File(app.getCacheDir().getParentFile(), "escape.mp4").exists());
    }
}
