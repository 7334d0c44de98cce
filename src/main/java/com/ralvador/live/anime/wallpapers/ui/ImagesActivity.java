/*
 * Lists the wallpapers of one anime in a two-column grid. They are read from the local image
 * store, and when none are stored they are fetched from the API by anime name, stored under the
 * anime id and read back. A ViewFlipper switches between loading, grid and error children, and a
 * listener is attached to the retry button. The ad view is attached before the images load and
 * filled after.
 */
package com.ralvador.live.anime.wallpapers.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.model.AnimeDao;
import com.ralvador.live.anime.wallpapers.model.Image;
import com.ralvador.live.anime.wallpapers.model.ObjectType;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.ImageAdapter;
import app.ads.AdHelper;
import app.data.repository.AnimeRepository;
import app.data.repository.ImageRepository;
import app.network.ApiClient;
import app.ui.listeners.ImagesActivityClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImagesActivity extends AppCompatActivity {
    public ImageRepository wallpaperRepository;
    public String animeName;
    public Long animeId;
    public ViewFlipper flipper;
    public RecyclerView recyclerView;
    public ImageAdapter imageAdapter;
    public List<Image> images;
    public Button retryButton;
    public ImageView loadingImage;
    public AnimeRepository animeRepository;
    public TextView titleView;
    public AdHelper adHelper;
    public Anime anime;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_images);

        adHelper = new AdHelper();
        flipper = findViewById(R.id.flipper);
        recyclerView = findViewById(R.id.recycler);
        retryButton = findViewById(R.id.retry);
        titleView = findViewById(R.id.page_title);
        loadingImage = findViewById(R.id.image_loading);
        adContainer = findViewById(R.id.ad_view_container);
        wallpaperRepository = ImageRepository.getInstance(null);
        animeRepository = AnimeRepository.getInstance(null);

        Glide.with(this)
                .asGif()
                .load(R.drawable.goku)
                .into(loadingImage);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // An id is read only when the anime extra is present. The id extra is a String parsed with
        // Long.parseLong, which throws NumberFormatException if it is absent or not a whole
        // number. Without the anime extra, animeId stays null and the name falls back to
        // default_cat.
        if (getIntent().hasExtra("anime")) {
            animeName = getIntent().getStringExtra("anime");
            animeId = Long.parseLong(getIntent().getStringExtra("id"));

        } else {
            animeName = getString(R.string.default_cat);
        }

        retryButton.setOnClickListener(new ImagesActivityClickListener(this));

        adHelper.attachAdView(this, adContainer);

        loadAnimeImages();

        adHelper.loadAdView(this, getWindowManager());
    }

    /**
     * Each call starts with an empty list and the loading child; the flipper children are 0 for
     * loading, 1 for the grid and 2 for the error.
     */
    public void loadAnimeImages() {
        images = new ArrayList<>();
        flipper.setDisplayedChild(0);

        // unique() yields the single matching anime or null; with no match, the title view is
        // hidden instead of filled.
        QueryBuilder<Anime> animeQuery = animeRepository.daoSession.getAnimeDao().queryBuilder();
        animeQuery.where(AnimeDao.Properties.Id.eq(animeId));
        anime = animeQuery.unique();
        if (anime != null) {
            titleView.setText(anime.getName() + "");
        } else {
            titleView.setVisibility(View.GONE);
        }
        List imageList = wallpaperRepository.getImagesByAnimeId(animeId);

        // A non-empty local list is shown straight away; only an empty one triggers the network
        // request.
        if (imageList.size() != 0) {
            images = wallpaperRepository.getImagesByAnimeId(animeId);
            imageAdapter = new ImageAdapter(images, "img", null);
            recyclerView.setAdapter(imageAdapter);
            flipper.setDisplayedChild(1);
        } else {
            // The API is queried by anime name, while stored rows are keyed by animeId.
            ApiClient.getApi().getImages(animeName).enqueue(new Callback<ObjectType<Image>>() {
                @Override
                public void onResponse(Call<ObjectType<Image>> call, Response<ObjectType<Image>> response) {
                    // An unsuccessful response, a missing body or a missing list shows the error
                    // child. An empty list passes this check, inserts nothing and shows an empty
                    // grid.
                    if (!response.isSuccessful()
                            || response.body() == null
                            || response.body()
                                     .getModelList() == null) {
                        flipper.setDisplayedChild(2);
                    } else {
                        images = new ArrayList<>();

                        List<Image> modelList = response.body()
                                               .getModelList();
                        // Store the fetched images under this anime
                        for (Image image : modelList) {
                            // Tagging each image with animeId lets getImagesByAnimeId find it, so
                            // the next visit is served from the local store without a request.
                            image.setId_anime(animeId);
                            wallpaperRepository.daoSession.getImageDao().insert(image);
                        }
                        // The adapter gets the rows read back from the store rather than the raw
                        // response list.
                        images = wallpaperRepository.getImagesByAnimeId(animeId);
                        imageAdapter = new ImageAdapter(images, "img", null);
                        recyclerView.setAdapter(imageAdapter);
                        flipper.setDisplayedChild(1);
                    }
                }

                @Override
                public void onFailure(Call<ObjectType<Image>> call, Throwable e) {
                    flipper.setDisplayedChild(2);
                }
            });
        }
    }
}
