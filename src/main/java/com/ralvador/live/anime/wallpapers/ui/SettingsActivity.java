/*
 * Shows the settings screen and hands every navigation item selection to a
 * SettingsNavigationListener built with this activity.
 */
package com.ralvador.live.anime.wallpapers.ui;

import android.os.Bundle;
import android.view.View;

import com.ralvador.live.anime.wallpapers.R;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.SettingsNavigationListener;

public class SettingsActivity extends AppCompatActivity {

    public NavigationView navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks the system for dark status bar icons, as
        // MainActivity does too.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new SettingsNavigationListener(this));
    }
}
