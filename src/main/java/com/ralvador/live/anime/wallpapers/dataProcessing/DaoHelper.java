package com.ralvador.live.anime.wallpapers.dataProcessing;

import android.app.Application;

import com.ralvador.live.anime.wallpapers.model.DaoMaster;
import com.ralvador.live.anime.wallpapers.model.DaoSession;

import app.data.repository.AnimeRepository;
import app.data.repository.ImageRepository;

/**
 * The application: opens the database once and hands itself to both repositories, so every
 * screen can call getInstance(null).
 */
public class DaoHelper extends Application {

    public DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "anime-db").getWritableDb()).newSession();
        AnimeRepository.getInstance(this);
        ImageRepository.getInstance(this);
    }
}
