/*
 * Drives the single-image screen through its loading, error, like, wallpaper, download and report
 * flows. Each test opens ImageActivity with an image id extra and waits until the loading page is
 * hidden. It then clicks buttons and checks the views, toasts, snackbars, the stored Image row,
 * and the intents or broadcasts the screen sends. Image 21 comes from the stored sample data.
 * Other tests insert their own Image rows, with URLs that fail or names that climb out of the
 * folder, to reach the failure paths.
 */
package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralvador.live.anime.wallpapers.model.Image;
import com.ralvador.live.anime.wallpapers.ui.ImageActivity;
import com.ralvador.live.anime.wallpapers.ui.VideoActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ImageScreenTest extends AppTestBase {

    /**
     * This permission set is granted to the app and passed back through onRequestPermissionsResult
     * in the download tests.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ImageActivity open(long id) {
        ImageActivity activity = launch(ImageActivity.class, new Intent(app, ImageActivity.class).putExtra("id", id));
        // Later assertions need the page settled, whether loading ended on the error page or on
        // the loaded sheet.
        waitFor(() -> activity.loadingPage.getVisibility() == View.GONE);
        return activity;
    }

    private ImageActivity openLoaded() throws Exception {
        storeAnime();
        storeImages("ocean", 2);
        ImageActivity activity = open(21);
        // A visible bottom sheet marks a successful load; the failure case hides it.
        assertEquals(View.VISIBLE, activity.bottomSheetLayout.getVisibility());
        return activity;
    }

    @Test
    public void loadsTheBigImageAndTurnsTheSheet() throws Exception {
        ImageActivity activity = openLoaded();
        assertEquals(View.GONE, activity.errorPage.getVisibility());
        assertNotNull(activity.wallpaperImage.getDrawable());

        activity.openPopupButton.performClick();
        // Expanding the sheet turns the button to -180 degrees. The second click collapses the
        // sheet and turns the button back to 0, so each click toggles between the two states.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.state);
        assertEquals(-180f, activity.openPopupButton.getRotation(), 0f);
        activity.openPopupButton.performClick();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehavior.state);
        assertEquals(0f, activity.openPopupButton.getRotation(), 0f);
    }

    @Test
    public void failedImageShowsErrorPageAndRetryLoadsAgain() {
        // Image 5 has no anime and a URL whose load fails, as the error page checked below shows.
        app.daoSession.getImageDao().insert(new Image(5L, "gone.png", null, server.url + "gone.png", false, null));
        ImageActivity activity = open(5);
        assertEquals(View.VISIBLE, activity.errorPage.getVisibility());
        assertEquals(View.GONE, activity.bottomSheetLayout.getVisibility());
        activity.retryButton.performClick();
        // Retry shows the loading page at once, before the second attempt ends.
        assertEquals(View.VISIBLE, activity.loadingPage.getVisibility());
        waitFor(() -> activity.errorPage.getVisibility() == View.VISIBLE);
        // Two requests for the same path show that retry fetched the image again rather than
        // reusing the failed result.
        assertEquals(2, server.requests.stream().filter(uri -> uri.getPath().equals("/gone.png")).count());
    }

    @Test
    public void likeTogglesIconToastAndStoredFlag() throws Exception {
        ImageActivity activity = openLoaded();
        activity.likeButton.performClick();
        assertEquals(R.drawable.ic_favorite, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());
        assertEquals("Image Added To favorite list", ShadowToast.getTextOfLatestToast());
        // detachAll clears the DAO's cached entities, so load reads the flag from the database
        // instead of returning the in-memory object the activity changed.
        app.daoSession.getImageDao().detachAll();
        assertTrue(app.daoSession.getImageDao().load(21L).getLiked());

        activity.likeButton.performClick();
        assertEquals(R.drawable.ic_like, shadowOf(activity.likeButton.getDrawable()).getCreatedFromResId());
        assertEquals("Image Removed", ShadowToast.getTextOfLatestToast());
        app.daoSession.getImageDao().detachAll();
        assertFalse(app.daoSession.getImageDao().load(21L).getLiked());
    }

    @Test
    public void setsTheShownImageAsWallpaper() throws Exception {
        ImageActivity activity = openLoaded();
        // Setting the wallpaper needs the image view to be laid out with a non-zero width first.
        waitFor(() -> activity.wallpaperImage.getWidth() > 0);
        activity.makeItButton.performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Set", snackbarText(activity.findViewById(R.id.rootLayout)));
    }

    @Test
    public void downloadAsksPermissionThenSavesIntoTheFolder() throws Exception {
        ImageActivity activity = openLoaded();
        activity.downloadButton.performClick();
        // The first click only requests storage permission, with request code 1; nothing is saved
        // until the result arrives.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        File saved = new File(app.getExternalFilesDir(null), "AnimeWallpaper/blue.png");
        assertFalse(saved.exists());

        shadowOf(app).grantPermissions(STORAGE);
        // The result is delivered by hand with the same code 1 and a grant value of 0,
        // PackageManager.PERMISSION_GRANTED, for the single permission.
        activity.onRequestPermissionsResult(1, STORAGE, new int[] {0});
        waitFor(() -> "Image Saved!".equals(snackbarText(activity.findViewById(R.id.rootLayout))));
        // A byte length equal to the source file shows that the whole image was written under
        // AnimeWallpaper in the external files folder.
        assertEquals(new File("stubs/media/blue.png").length(), saved.length());
        // The last broadcast must be a media scanner request for the saved file's path.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void downloadNeverWritesOutsideTheFolder() throws Exception {
        // The stored file name begins with ../, so joining it to the folder would point one level
        // above it.
        app.daoSession.getImageDao().insert(new Image(6L, "../escape.png", null, server.url + "red.png", false, null));
        ImageActivity activity = open(6);
        shadowOf(app).grantPermissions(STORAGE);
        activity.downloadButton.performClick();
        waitFor(() -> "Downloading Error".equals(snackbarText(activity.findViewById(R.id.rootLayout))));
        // The download ends in an error snackbar, and no file appears in the parent folder.
        assertFalse(new File(app.getExternalFilesDir(null), "escape.png").exists());
    }

    @Test
    public void screensWithoutAnIdGoBack() {
        // Both screens finish straight away when they are started without an id extra.
        assertTrue(launch(ImageActivity.class, new Intent(app, ImageActivity.class)).isFinishing());
        assertTrue(launch(VideoActivity.class, new Intent(app, VideoActivity.class)).isFinishing());
    }

    @Test
    public void reportSendsTheChosenReasonByMail() throws Exception {
        ImageActivity activity = openLoaded();
        activity.reportButton.performClick();
        assertTrue(activity.dialog.isShowing());
        // The description includes the image id and the name of its anime.
        assertEquals("Report this image id (21) Anime : Blue Ocean", ((TextView) activity.dialog.findViewById(R.id.desc)).getText().toString());
        Button send = activity.dialog.findViewById(R.id.btn_report);
        // Send stays disabled until a reason has been chosen.
        assertFalse(send.isEnabled());

        RadioGroup reasons = activity.dialog.findViewById(R.id.radio_group);
        int[] ids = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5};
        String[] captions = {"'Sexually Explicit'", "'Offensive'", "'Not of Public Interest'", "'Bad Quality'",
                "'Soumis a droits d'auteur (Copyrighted)'"};
        for (int i = 0; i < ids.length; i++) {
            reasons.check(ids[i]);
            // Each choice sets caption to the report text, a space and the quoted reason; a later
            // choice replaces the earlier one.
            assertEquals(activity.reportText + " " + captions[i], activity.caption);
        }
        assertTrue(send.isEnabled());
        send.performClick();
        assertFalse(activity.dialog.isShowing());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The mail intent goes to the address in R.string.gmail, and its body is the last chosen
        // caption.
        assertEquals("mailto:" + app.getString(R.string.gmail), mail.getDataString());
        assertEquals(activity.caption, mail.getStringExtra(Intent.EXTRA_TEXT));

        activity.reportButton.performClick();
        activity.dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.dialog.isShowing());
        // Cancel closes the dialog without starting any activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
