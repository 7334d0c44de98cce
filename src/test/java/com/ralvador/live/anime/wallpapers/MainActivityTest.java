/*
 * Exercises the main anime list screen: its data source, offline handling, shuffling and search.
 * It also covers the rating prompt, the back button, launch links and the buttons that open other
 * screens. MainActivity shows stored anime when there are any and otherwise fetches them. Its
 * flipper is checked at child 1 for the list, 2 for errors and 3 when a search has no match. The
 * rating prompt reads a launch count and a first-launch time from the apprater preferences, and
 * setLaunches writes these before a launch.
 */
package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.ui.LikedWallpaperActivity;
import com.ralvador.live.anime.wallpapers.ui.MainActivity;
import com.ralvador.live.anime.wallpapers.ui.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppTestBase {

    private MainActivity launchMain() {
        return launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private void setLaunches(long count, long firstLaunch) {
        // commit writes synchronously, so the values are stored before the activity reads them at
        // launch.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", count)
                .putLong("date_firstlaunch", firstLaunch).commit();
    }

    @Test
    public void showsStoredAnimeFirstKeptFirst() throws Exception {
        storeAnime();
        MainActivity main = launchMain();
        assertEquals(1, main.flipper.getDisplayedChild());
        assertEquals(3, main.animeAdapter.animes.size());
        // Anime id 1 stays at the head of the list.
        assertEquals(Long.valueOf(1), main.animeAdapter.animes.get(0).getId());
        // When rows are already stored, no /anime request is made.
        assertTrue(server.requests.stream().noneMatch(uri -> uri.getPath().equals("/anime")));
    }

    @Test
    public void fetchesAnimeWhenDatabaseEmpty() {
        MainActivity main = launchMain();
        waitFor(() -> main.flipper.getDisplayedChild() == 1);
        assertEquals(3, app.daoSession.getAnimeDao().count());
        // The first recorded request is the anime list fetch.
        assertEquals("/anime", server.requests.get(0).getPath());
    }

    @Test
    public void offlineShowsErrorAndRetryReloads() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later in the test.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how the screen sees that there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = launchMain();
        assertEquals(2, main.flipper.getDisplayedChild());
        assertTrue(main.noInternetSnackbar.isShownOrQueued());

        main.retryButton.performClick();
        // Retry while still offline stays on error child 2.
        assertEquals(2, main.flipper.getDisplayedChild());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The snackbar's action button is the action view of its first child, the content layout.
        Button action = ((SnackbarContentLayout) ((ViewGroup) main.noInternetSnackbar.getView()).getChildAt(0)).getActionView();
        action.performClick();
        assertFalse(main.noInternetSnackbar.isShownOrQueued());
        // With the network back, the action dismisses the snackbar and the list loads.
        waitFor(() -> main.flipper.getDisplayedChild() == 1);
    }

    @Test
    public void shuffleKeepsFirstEntryAndAllOthers() {
        MainActivity main = launchMain();
        main.animeList = new ArrayList<>();
        // Twenty anime with ids 1 to 20.
        for (long id = 1; id <= 20; id++) {
            main.animeList.add(new Anime(id, "a" + id, "x.png", "u"));
        }
        main.shuffleAnimeList();
        // Shuffling leaves the first entry in place.
        assertEquals(Long.valueOf(1), main.animeList.get(0).getId());
        HashSet<Long> ids = new HashSet<>();
        main.animeList.forEach(anime -> ids.add(anime.getId()));
        // All 20 ids are still present, so entries are only reordered, with none dropped or
        // doubled.
        assertEquals(20, ids.size());

        main.animeList = new ArrayList<>();
        main.shuffleAnimeList();
        // An empty list is accepted and stays empty.
        assertTrue(main.animeList.isEmpty());
    }

    @Test
    public void searchFiltersByNameOrShowsNoMatch() throws Exception {
        storeAnime();
        MainActivity main = launchMain();
        main.searchField.setText("Ocean");
        // The filter matches on name, leaving only Blue Ocean.
        waitFor(() -> main.animeList.size() == 1);
        assertEquals("Blue Ocean", main.animeAdapter.animes.get(0).getName());
        assertEquals(1, main.flipper.getDisplayedChild());

        main.searchField.setText("zzz");
        waitFor(() -> main.flipper.getDisplayedChild() == 3);
        // The no-match title ends with the search text.
        assertTrue(main.noDataTitle.getText().toString().endsWith(" zzz"));
    }

    @Test
    public void ratePromptFromThirdLaunchAfterAnHour() throws Exception {
        storeAnime();
        // The count is 2 and the first launch was two hours ago. This launch is the third, past
        // the one hour needed, so the prompt shows.
        setLaunches(2, System.currentTimeMillis() - 2 * 3600_000L);
        MainActivity main = launchMain();
        assertTrue(main.rateDialog.isShowing());
        main.rateDialog.findViewById(R.id.btnfollow).performClick();
        assertFalse(main.rateDialog.isShowing());
        // The follow button sets dontshowagain and opens the store listing for this package.
        assertTrue(main.prefs.getBoolean("dontshowagain", false));
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.ralvador.live.anime.wallpapers", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        setLaunches(2, System.currentTimeMillis() - 2 * 3600_000L);
        // dontshowagain is reset so the prompt shows again for the close case.
        app.getSharedPreferences("apprater", 0).edit().putBoolean("dontshowagain", false).commit();
        MainActivity again = launchMain();
        again.rateDialog.findViewById(R.id.btnClose).performClick();
        assertFalse(again.rateDialog.isShowing());
        // Close dismisses the prompt without setting dontshowagain.
        assertFalse(again.prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void noRatePromptBeforeThirdLaunchOrWithinTheHour() throws Exception {
        storeAnime();
        setLaunches(1, System.currentTimeMillis() - 2 * 3600_000L);
        // A count of 1 becomes 2 on this launch, still too few for the prompt.
        assertNull(launchMain().rateDialog);
        // A count of 5 is enough, but the first launch was one second ago, inside the hour. The
        // launch still raises the count to 6.
        setLaunches(5, System.currentTimeMillis() - 1000);
        assertNull(launchMain().rateDialog);
        assertEquals(6, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
    }

    @Test
    public void backShowsRatePromptThenExitConfirmation() throws Exception {
        storeAnime();
        MainActivity main = launchMain();
        // The first back press shows the rating dialog, not the exit confirmation.
        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted click handling before its effects are checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(main.prefs.getBoolean("dontshowagain", false));
        assertEquals("com.android.vending", shadowOf(main).getNextStartedActivity().getPackage());
        // Accepting the rating leaves the activity open.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The second back press shows a different dialog, whose positive button finishes the
        // activity.
        assertTrue(exit != rate);
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchLinksOpenStoreOrInstagram() throws Exception {
        storeAnime();
        // A rate extra opens the store listing for the named package at launch.
        MainActivity rate = launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("rate", "some.app"));
        assertEquals("market://details?id=some.app", shadowOf(rate).getNextStartedActivity().getDataString());
        rate.likeButton.performClick();
        assertEquals(LikedWallpaperActivity.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());

        // An insta extra opens its link as an intent bound to the package checked below.
        MainActivity insta = launch(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("insta", "https://instagram.com/someone").putExtra("instaWeb", "https://web/someone"));
        Intent opened = shadowOf(insta).getNextStartedActivity();
        assertEquals("com.instagram.android", opened.getPackage());
        assertEquals("https://instagram.com/someone", opened.getDataString());
    }

    @Test
    public void likedAndSettingsButtonsOpenThoseScreens() throws Exception {
        storeAnime();
        MainActivity main = launchMain();
        main.likeButton.performClick();
        assertEquals(LikedWallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adCallsReachTheStandIn() throws Exception {
        storeAnime();
        MainActivity main = launchMain();
        HashSet<String> messages = new HashSet<>();
        // Only the part of each AdHelper log message before the first colon is kept, which gives
        // the call name.
        ShadowLog.getLogsForTag("AdHelper").forEach(log -> messages.add(log.msg.split(":")[0]));
        // Both a banner load and an interstitial show are logged during launch.
        assertTrue(messages.containsAll(Arrays.asList("loadBanner", "showInterstitial")));
        assertEquals(1, main.flipper.getDisplayedChild());
    }
}
