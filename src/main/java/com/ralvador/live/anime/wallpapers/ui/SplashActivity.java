/*
 * Shows a splash screen that asks for license acceptance on first use and otherwise makes sure
 * anime data is stored locally before moving on to MainActivity. The "license" int in the default
 * shared preferences picks the path: 0 shows the license dialog, and any other value calls
 * prepareData directly. prepareData asks the API only when the repository is empty and stores a
 * successful result. Every path through prepareData ends by starting splashThread, which waits one
 * second, opens MainActivity with the launch extras forwarded, and finishes this activity.
 */
package com.ralvador.live.anime.wallpapers.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.model.ObjectType;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.data.repository.AnimeRepository;
import app.ui.listeners.SplashDismissListener;
import app.ui.listeners.SplashLicenseAcceptListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * A Thread can be started only once, so prepareData must run at most once per activity; a
     * second start throws IllegalThreadStateException.
     */
    public Thread splashThread;
    public Dialog licenseDialog;
    public Intent mainIntent;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public AnimeRepository animeRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        animeRepository = AnimeRepository.getInstance(null);

        licenseDialog = new Dialog(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        // Forwarding the extras lets MainActivity act on any "rate" or "insta" keys the splash was
        // launched with.
        if (getIntent().getExtras() != null) {
            mainIntent.putExtras(getIntent().getExtras());
        }

        splashThread = new Thread() {

            @Override
            public void run() {
                // The finally block runs even when the sleep is interrupted, so MainActivity is
                // still opened and the splash is still closed.
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    startActivity(mainIntent);
                    finish();
                }
            }
        };

        // These are the default preferences, a different file from the "apprater" one that
        // MainActivity reads.
        if (prefs.getInt("license", 0) == 0) {
            licenseDialog.setContentView(R.layout.license_dialog);
            final Button btnAccept = licenseDialog.findViewById(R.id.btn_accept);
            final Button btnDecline = licenseDialog.findViewById(R.id.btn_decline);

            btnDecline.setOnClickListener(new SplashDismissListener(this));

            btnAccept.setOnClickListener(new SplashLicenseAcceptListener(this));

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(licenseDialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            licenseDialog.getWindow().setAttributes(params);
            licenseDialog.show();
        } else {
            prepareData();
        }
    }

    public void prepareData(){

        if (animeRepository.getAllAnime().size() == 0) {
            ApiClient.getApi().getAnime().enqueue(new Callback<ObjectType<Anime>>() {
                @Override
                public void onResponse(Call<ObjectType<Anime>> call, Response<ObjectType<Anime>> response) {
                    if (response.isSuccessful()) {
                        animeRepository.daoSession.getAnimeDao().insertOrReplaceInTx(response.body().getModelList());
                    }
                    // A failed or unsuccessful request still moves on to the main screen, where
                    // loadAnimes tries again because the repository is still empty.
                    splashThread.start();
                }

                @Override
                public void onFailure(Call<ObjectType<Anime>> call, Throwable t) {
                    splashThread.start();
                }
            });
        } else {
            splashThread.start();
        }
    }
}
