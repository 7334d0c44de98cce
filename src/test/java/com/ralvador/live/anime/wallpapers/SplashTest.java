/*
 * Tests the launcher's splash screen and its licence dialog. The launch helper first checks that
 * the package's launch intent names SplashActivity, then starts that intent. Accepting stores
 * license = 1 in the default shared preferences, fills the anime table and opens MainActivity.
 * Declining finishes without storing anything. When the value is already 1, no dialog appears and
 * the splash goes straight on to MainActivity.
 */
package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.ralvador.live.anime.wallpapers.ui.MainActivity;
import com.ralvador.live.anime.wallpapers.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTestBase {

    private ActivityController<SplashActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry is not the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    @Test
    public void acceptStoresLicenceFillsDatabaseAndOpensMain() {
        SplashActivity splash = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(R.id.btn_accept)).performClick();

        // The licence choice is stored as int 1; 0 is read as not yet accepted.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("license", 0));
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Three anime rows are in the database by the time the splash has finished.
        assertEquals(3, app.daoSession.getAnimeDao().count());
    }

    @Test
    public void declineClosesWithoutStoring() {
        SplashActivity splash = launch().get();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_decline)).performClick();
        assertTrue(splash.isFinishing());
        // Decline writes nothing, so the default 0 is read back.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("license", 0));
    }

    @Test
    public void laterStartSkipsDialog() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("license", 1).commit();
        SplashActivity splash = launch().get();
        // With the licence already stored, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
