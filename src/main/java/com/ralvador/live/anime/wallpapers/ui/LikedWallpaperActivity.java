/*
 * Shows the images the repository reports as liked in a two-column grid under a light status bar,
 * with a listener on the back button. The flipper shows child 0 during setup, then child 1 with
 * the grid when any liked image exists, or child 2, whose title is set to the no_image string,
 * when none do.
 */
package com.ralvador.live.anime.wallpapers.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.live.anime.wallpapers.R;
import com.ralvador.live.anime.wallpapers.model.Image;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.ImageAdapter;
import app.data.repository.ImageRepository;
import app.ui.listeners.LikedBackClickListener;

import java.util.ArrayList;
import java.util.List;

public class LikedWallpaperActivity extends AppCompatActivity {
    public ImageRepository wallpaperRepository;
    public List<Image> likedImages;
    public ImageAdapter imageAdapter;
    public ViewFlipper flipper;
    public RecyclerView recyclerView;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(com.ralvador.live.anime.wallpapers.R.layout.activity_liked_wallpaper);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        flipper = findViewById(com.ralvador.live.anime.wallpapers.R.id.flipper);
        recyclerView = findViewById(com.ralvador.live.anime.wallpapers.R.id.recycler);
        noDataTitle = findViewById(com.ralvador.live.anime.wallpapers.R.id.title_no_data);
        backButton = findViewById(com.ralvador.live.anime.wallpapers.R.id.btnBack);
        wallpaperRepository = ImageRepository.getInstance(null);

        backButton.setOnClickListener(new LikedBackClickListener(this));

        noDataTitle.setText(getString(com.ralvador.live.anime.wallpapers.R.string.no_image));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        flipper.setDisplayedChild(0);
        // The liked list is fetched twice: once for the size test and once to fill a fresh
        // ArrayList that the adapter receives.
        if (wallpaperRepository.getLikedImages().size() != 0) {
            likedImages = new ArrayList();
            likedImages.addAll(wallpaperRepository.getLikedImages());
            // Unlike the anime grid, which passes img and null, this adapter gets the fav mode and
            // the flipper itself.
            imageAdapter = new ImageAdapter(likedImages, "fav", flipper);
            recyclerView.setAdapter(imageAdapter);
            flipper.setDisplayedChild(1);
        } else {
            flipper.setDisplayedChild(2);
        }
    }

    /**
     * Assigned in onCreate before its setText call; Java allows a field to be declared after the
     * methods that use it.
     */
    public TextView noDataTitle;
}
