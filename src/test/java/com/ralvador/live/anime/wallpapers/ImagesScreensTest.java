/*
 * Tests the image grid for one anime, the liked-images screen and the settings screen. The grid is
 * opened with the anime key and id as extras. It fetches that anime's images from the server,
 * stores them under the id and shows them. Its flipper is read by child index here: 0 while
 * loading, 1 for the list and 2 on failure. Clicking an item opens the image or video screen. The
 * liked screen lists liked rows from the database and lets each one be unliked until the empty
 * page shows.
 */
package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.model.Image;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;
import com.ralvador.live.anime.wallpapers.ui.ImagesActivity;
import com.ralvador.live.anime.wallpapers.ui.LikedWallpaperActivity;
import com.ralvador.live.anime.wallpapers.ui.SettingsActivity;
import com.ralvador.live.anime.wallpapers.ui.VideoActivity;

import app.ui.listeners.SettingsNavigationListener;

import org.junit.Test;

public class ImagesScreensTest extends AppTestBase {

    private ImagesActivity openAnime(String url, long id) {
        // The id extra is passed as a String, not a long.
        return launch(ImagesActivity.class, new Intent(app, ImagesActivity.class).putExtra("anime", url).putExtra("id", "" + id));
    }

    private long imageRequests() {
        // Counts only requests whose path starts with /images/, which separates the image-list
        // fetches from other traffic.
        return server.requests.stream().filter(uri -> uri.getPath().startsWith("/images/")).count();
    }

    @Test
    public void fetchesStoresAndShowsAnAnimesImages() throws Exception {
        storeAnime();
        ImagesActivity images = openAnime("ocean", 2);
        assertEquals("Blue Ocean", images.titleView.getText().toString());
        // Child 1 is the loaded list; the stored rows are counted before the list is checked.
        waitFor(() -> images.flipper.getDisplayedChild() == 1);
        assertEquals(2, app.daoSession.getImageDao().queryRaw("WHERE ID_ANIME = ?", "2").size());
        waitFor(() -> images.recyclerView.getChildCount() == 2);
        // The delete button is hidden on this grid; the liked screen is where it is used.
        assertEquals(View.GONE, images.recyclerView.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());

        // The first item opens ImageActivity and the second opens VideoActivity, each with the
        // item's id as a long extra.
        images.recyclerView.getChildAt(0).performClick();
        Intent picture = shadowOf(images).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(21L, picture.getLongExtra("id", 0));
        images.recyclerView.getChildAt(1).performClick();
        Intent video = shadowOf(images).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(22L, video.getLongExtra("id", 0));

        // Opening the same anime again shows the list at once and adds no /images/ request, so the
        // stored rows are reused.
        ImagesActivity again = openAnime("ocean", 2);
        assertEquals(1, again.flipper.getDisplayedChild());
        assertEquals(1, imageRequests());
    }

    @Test
    public void unknownAnimeShowsErrorPageAndRetryAsksAgain() {
        ImagesActivity images = openAnime("nowhere", 9);
        // An anime that is not in the database leaves the title hidden.
        assertEquals(View.GONE, images.titleView.getVisibility());
        waitFor(() -> images.flipper.getDisplayedChild() == 2);
        images.retryButton.performClick();
        // Retry goes back to child 0 before the second request fails again.
        assertEquals(0, images.flipper.getDisplayedChild());
        waitFor(() -> images.flipper.getDisplayedChild() == 2);
        assertEquals(2, imageRequests());
    }

    @Test
    public void likedScreenDeletesUntilEmptyAndGoesBack() {
        // Two of the three rows are liked, so the list shows only those two.
        app.daoSession.getImageDao().insert(new Image(1L, "red.png", server.url + "red.png", server.url + "red.png", true, null));
        app.daoSession.getImageDao().insert(new Image(2L, "blue.png", server.url + "blue.png", server.url + "blue.png", true, null));
        app.daoSession.getImageDao().insert(new Image(3L, "green.png", server.url + "green.png", server.url + "green.png", false, null));
        LikedWallpaperActivity liked = launch(LikedWallpaperActivity.class, new Intent(app, LikedWallpaperActivity.class));
        assertEquals(1, liked.flipper.getDisplayedChild());
        waitFor(() -> liked.recyclerView.getChildCount() == 2);

        liked.recyclerView.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // Deleting unlikes the row instead of removing it, since load still finds row 1.
        assertFalse(app.daoSession.getImageDao().load(1L).getLiked());
        waitFor(() -> liked.recyclerView.getChildCount() == 1);
        assertEquals(1, liked.flipper.getDisplayedChild());

        liked.recyclerView.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        // Removing the last liked item switches to the empty page, child 2.
        assertEquals(2, liked.flipper.getDisplayedChild());
        assertTrue(liked.likedImages.isEmpty());

        liked.backButton.performClick();
        assertTrue(liked.isFinishing());
    }

    @Test
    public void likedScreenWithoutLikesShowsEmptyPage() {
        LikedWallpaperActivity liked = launch(LikedWallpaperActivity.class, new Intent(app, LikedWallpaperActivity.class));
        assertEquals(2, liked.flipper.getDisplayedChild());
        assertEquals(app.getString(R.string.no_image), ((TextView) liked.noDataTitle).getText().toString());
    }

    @Test
    public void settingsOpensWithItsNavigationView() {
        SettingsActivity settings = launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        NavigationView nav = settings.findViewById(R.id.nav_view);
        // The navigation view's listener field must hold a SettingsNavigationListener.
        assertTrue(nav.listener instanceof SettingsNavigationListener);
    }
}
