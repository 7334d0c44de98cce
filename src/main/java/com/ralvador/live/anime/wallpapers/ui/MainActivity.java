/*
 * Runs the main screen, which lists anime in a single-column RecyclerView. The anime come from the
 * local AnimeRepository, or from the API when the repository is empty, and API results are stored
 * locally before they are shown. A ViewFlipper shows child 0 while loading, child 1 once the list
 * is filled, and child 2 when offline or when the request fails. An indefinite snackbar with a
 * retry action appears when offline. onCreate also acts on "rate" or "insta" launch extras, counts
 * launches in the "apprater" preferences to decide whether to show a rate dialog, and calls
 * AdHelper for a banner and an interstitial. The "dontshowagain" flag, which openMarket sets,
 * stops launch counting and changes what the back button offers.
 */
package com.ralvador.live.anime.wallpapers.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.model.ObjectType;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHelper;
import app.gallery.AnimeAdapter;
import app.network.ApiClient;
import app.data.repository.AnimeRepository;
import app.ui.listeners.AnimeSearchWatcher;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.ExitDialogListener;
import app.ui.listeners.MainFeatureClickListener;
import app.ui.listeners.MainRefreshClickListener;
import app.ui.listeners.OpenLikedListener;
import app.ui.listeners.OpenSettingsListener;
import app.ui.listeners.RateAppDialogListener;
import app.ui.listeners.RateDontShowAgainListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    public String searchQuery;
    public SharedPreferences prefs;
    /**
     * This editor works on the same preferences as prefs and is the one openMarket writes through;
     * the launch counting in onCreate uses its own separate editor.
     */
    public SharedPreferences.Editor prefsEditor;
    public Dialog rateDialog;

    public FrameLayout adContainer;
    public ImageButton settingsButton, likeButton;
    public AdHelper adManager;
    public ViewFlipper flipper;
    public EditText searchField;
    public RecyclerView recyclerView;
    public AnimeAdapter animeAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public Button retryButton;
    public AnimeRepository animeRepository;
    /**
     * loadAnimes replaces this with a new list on every call and hands it to the adapter once it
     * is filled.
     */
    public List<Anime> animeList;
    public TextView noDataTitle;
    public ConstraintLayout rootLayout;

    public Snackbar noInternetSnackbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        adManager = new AdHelper();

        // This file holds "dontshowagain", "launch_count" and "date_firstlaunch".
        prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        adContainer = findViewById(R.id.ad_view_container);
        settingsButton = findViewById(R.id.btnSettings);
        likeButton = findViewById(R.id.btnLike);
        flipper = findViewById(R.id.flipper);
        searchField = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recycler);
        retryButton = findViewById(R.id.retry);
        noDataTitle = findViewById(R.id.title_no_data);
        rootLayout = findViewById(R.id.container);
        animeRepository = AnimeRepository.getInstance(null);

        // The snackbar must exist before loadAnimes runs, because loadAnimes checks and shows it.
        // LENGTH_INDEFINITE keeps it visible until loadAnimes dismisses it at the start of the
        // next load. The following statement colours the action text and relies on the snackbar
        // view's first child being a SnackbarContentLayout.
        noInternetSnackbar = Snackbar.make(rootLayout, rootLayout.getResources().getText(R.string.msg_iternet), Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, new MainRefreshClickListener(this));
        ((SnackbarContentLayout) ((ViewGroup) noInternetSnackbar.getView()).getChildAt(0)).getActionView().setTextColor(Color.BLUE);

        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        animeAdapter = new AnimeAdapter(this);
        // The adapter is attached before loadAnimes, because loadAnimes assigns its list straight
        // to animeAdapter.animes.
        recyclerView.setAdapter(animeAdapter);

        adManager.loadBanner(this, adContainer);

        loadAnimes();

        searchField.addTextChangedListener(new AnimeSearchWatcher(this));

        if (getIntent().getExtras() != null) {
            // Both "rate" and "rateThisApp" open the store, but the link is built from the value
            // under "rate". The Play Store app is tried first, and the store_url web address is
            // used if no activity handles the market URI.
            if (getIntent().getExtras().containsKey("rate") || getIntent().getExtras().containsKey("rateThisApp")) {
                try {
                    Intent openMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getIntent().getExtras().get("rate")));
                    openMarket.setPackage("com.android.vending");
                    startActivity(openMarket);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_url) + getIntent().getExtras().get("rate"))));
                }
            } else if (getIntent().getExtras().containsKey("insta")) {
                // The "insta" extra is parsed as a URI and offered to the Instagram app; if that
                // app cannot handle it, the link under "instaWeb" is opened in any viewer instead.
                Intent instaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().get("insta").toString()));
                instaIntent.setPackage("com.instagram.android");
                try {
                    startActivity(instaIntent);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().get("instaWeb").toString())));
                }
            }
        }
        likeButton.setOnClickListener(new OpenLikedListener(this));

        settingsButton.setOnClickListener(new OpenSettingsListener(this));
        retryButton.setOnClickListener(new MainFeatureClickListener(this));

        // Once "dontshowagain" is true, launches are no longer counted and the rate dialog is
        // never built.
        if (!prefs.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = prefs.edit();

            // Increment launch counter

            long launch_count = prefs.getLong("launch_count", 0) + 1;

            editor.putLong("launch_count", launch_count);

            // Get date of first launch

            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // Zero means no first launch has been recorded, so the current time is taken as the
            // first-launch time and written only this once.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // The dialog needs at least three launches and at least one hour (1000*60*60 =
            // 3,600,000 ms) since the first launch. For example, a third launch 40 minutes after
            // the first shows nothing, but a fourth launch two hours later shows the dialog.
            if (launch_count >= 3) {
                if (System.currentTimeMillis() >= date_firstLaunch + (1000 * 60 * 60)) {

                    rateDialog = new Dialog(this);
                    rateDialog.setContentView(R.layout.dialog_rate_app);

                    final Button btnClose = rateDialog.findViewById(R.id.btnClose);
                    final Button btnFollowMe = rateDialog.findViewById(R.id.btnfollow);

                    btnClose.setOnClickListener(new DismissDialogListener(this));

                    btnFollowMe.setOnClickListener(new RateDontShowAgainListener(this));

                    // Because the dialog is not cancelable, back presses and outside touches leave
                    // it open; only the listeners on its two buttons act on it.
                    rateDialog.setCancelable(false);

                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    // copyFrom keeps the window's existing attributes, so only the width changes,
                    // to the full width.
                    params.copyFrom(rateDialog.getWindow().getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;

                    rateDialog.getWindow().setAttributes(params);
                    rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    rateDialog.getWindow().setGravity(Gravity.CENTER);

                    rateDialog.show();
                }
            }

            // The commit happens whether or not the dialog was shown, so the counter and
            // first-launch time persist on every counted launch.
            editor.commit();
        }
        adManager.showInterstitial(this, getWindowManager());
    }

    public void loadAnimes() {
        // Child 0 is displayed for the whole load, and any snackbar left from an earlier offline
        // attempt is dismissed first.
        flipper.setDisplayedChild(0);

        if (noInternetSnackbar.isShownOrQueued()) {
            noInternetSnackbar.dismiss();
        }

        animeList = new ArrayList<>();

        // When cached rows exist, they are used and the network is not checked at all.
        if (animeRepository.getAllAnime().size() != 0) {
            animeList.addAll(animeRepository.getAllAnime());
            shuffleAnimeList();
            animeAdapter.animes = animeList;
            flipper.setDisplayedChild(1);
        } else {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, so null counts as
            // offline.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (!isConnected) {
                noInternetSnackbar.show();
                flipper.setDisplayedChild(2);
            } else {
                ApiClient.getApi().getAnime().enqueue(new Callback<ObjectType<Anime>>() {
                    @Override
                    public void onResponse(Call<ObjectType<Anime>> call, Response<ObjectType<Anime>> response) {
                        if (response.isSuccessful()) {
                            // insertOrReplaceInTx writes the batch in one transaction and replaces
                            // rows whose keys match, so repeated loads do not duplicate entries.
                            // The list is then read back from the repository rather than taken
                            // from the response.
                            animeRepository.daoSession.getAnimeDao().insertOrReplaceInTx(response.body().getModelList());
                            animeList.addAll(animeRepository.getAllAnime());
                            shuffleAnimeList();
                            animeAdapter.animes = animeList;
                            flipper.setDisplayedChild(1);
                        } else {
                            flipper.setDisplayedChild(2);
                        }
                    }

                    @Override
                    public void onFailure(Call<ObjectType<Anime>> call, Throwable t) {
                        // Network errors end on child 2, just like unsuccessful HTTP responses.
                        flipper.setDisplayedChild(2);
                    }
                });
            }
        }
    }

    /**
     * Tries the Play Store app first, then the store_url web address. Either way, "dontshowagain"
     * is committed afterwards, which stops launch counting and makes the back button ask to exit
     * instead of asking for a rating.
     */
    public void openMarket(String appPackageName) {
        try {
            Intent openMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            openMarket.setPackage("com.android.vending");
            startActivity(openMarket);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_url) + appPackageName)));
        }
        prefsEditor.putBoolean("dontshowagain", true);
        prefsEditor.commit();
    }

    /**
     * Keeps the first item in place and shuffles only the rest, so [A, B, C, D] could become [A,
     * D, B, C]. An empty list is left unchanged.
     */
    public void shuffleAnimeList() {
        if (animeList.size() != 0) {
            Anime topAnime = animeList.get(0);
            animeList.remove(0);
            Collections.shuffle(animeList);
            animeList.add(0, topAnime);
        }
    }

    @Override
    public void onBackPressed() {
        // Users already flagged through openMarket get an exit confirmation, and everyone else
        // gets a rate prompt. Neither negative button has a listener, so both only close the
        // dialog.
        if (prefs.getBoolean("dontshowagain", false)) {
            new AlertDialog.Builder(this)
                    .setTitle("Really Exit?")
                    .setMessage("Are you sure you want to exit?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new ExitDialogListener(this)).create().show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Rate anime live wallpaper")
                    .setMessage("If you enjoy using Anime live wallpaper, please take a moment to rate it. Thanks for your support!")
                    .setNegativeButton("Exit", null)
                    .setPositiveButton("Rate", new RateAppDialogListener(this)).create().show();
        }
    }
}
