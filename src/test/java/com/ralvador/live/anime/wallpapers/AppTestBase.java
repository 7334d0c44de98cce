package com.ralvador.live.anime.wallpapers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ralvador.live.anime.wallpapers.dataProcessing.DaoHelper;
import com.ralvador.live.anime.wallpapers.model.Image;

import app.data.repository.AnimeRepository;
import app.data.repository.ImageRepository;
import app.network.ApiClient;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StandInServer;

/**
 * Points the app at the stand-in server and gives each test what a new process has: the
 * repositories handed the test's own DaoHelper, and a fresh Retrofit.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;
    protected DaoHelper app;

    @Before
    public void newProcess() throws IOException {
        if (server == null) {
            server = new StandInServer(new File("stubs"));
            System.setProperty("api.url", server.url);
            System.setProperty("media.host", server.url);
        }
        server.requests.clear();
        AnimeRepository.instance = null;
        ImageRepository.instance = null;
        ApiClient.retrofit = null;
        ApiClient.api = null;
        app = (DaoHelper) RuntimeEnvironment.getApplication();
        AnimeRepository.getInstance(app);
        ImageRepository.getInstance(app);
    }

    /** Lets time pass on the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Stores the server's anime, as the splash screen does on first start. */
    protected void storeAnime() throws IOException {
        app.daoSession.getAnimeDao().insertOrReplaceInTx(ApiClient.getApi().getAnime().execute().body().getModelList());
        server.requests.clear();
    }

    /** Stores an anime's images from the server under that anime, as ImagesActivity does. */
    protected void storeImages(String url, long animeId) throws IOException {
        for (Image image : ApiClient.getApi().getImages(url).execute().body().getModelList()) {
            image.setId_anime(animeId);
            app.daoSession.getImageDao().insert(image);
        }
        server.requests.clear();
    }

    /** The message of the snackbar shown inside the given view, or null. */
    public static String snackbarText(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View bar = parent.getChildAt(i);
            if (bar instanceof ViewGroup && ((ViewGroup) bar).getChildAt(0) instanceof SnackbarContentLayout) {
                return ((TextView) ((ViewGroup) ((ViewGroup) bar).getChildAt(0)).getChildAt(0)).getText().toString();
            }
        }
        return null;
    }
}
