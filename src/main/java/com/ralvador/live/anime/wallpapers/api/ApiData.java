package com.ralvador.live.anime.wallpapers.api;

import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.model.Image;
import com.ralvador.live.anime.wallpapers.model.ObjectType;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The REST API, relative to ApiClient's base URL.
 */
public interface ApiData {

    @GET("anime")
    Call<ObjectType<Anime>> getAnime();

    /** url is the anime's url. */
    @GET("images/{url}")
    Call<ObjectType<Image>> getImages(@Path("url") String url);

    /** A full URL, streamed. */
    @Streaming
    @GET
    Call<ResponseBody> downloadImage(@Url String url);
}
