/*
 * Builds one Retrofit client for the ApiData service and hands out its proxy through getApi. The
 * Retrofit instance is static and built only once, while each constructor call creates a fresh
 * ApiData proxy from it.
 */
package app.network;

import com.ralvador.live.anime.wallpapers.api.ApiData;

import app.constants.EncodedStrings;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

  public static Retrofit retrofit = null;
  public static ApiData api = null;

  public ApiClient() {

    if (retrofit == null) {

      OkHttpClient.Builder builder = new OkHttpClient.Builder();

      // Every request passes through the shared HeaderInterceptor, which adds its query parameter.
      builder.interceptors().add(HeaderInterceptor.instance);

      // Gson configured with the date format yyyy-MM-dd'T'HH:mm:ssZ
      Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

      retrofit = new Retrofit.Builder()
              .baseUrl(System.getProperty("api.url", EncodedStrings.firstText))
              .addConverterFactory(GsonConverterFactory.create(gson))
              .client(builder.build())
              // Callbacks run on the main thread, as they do on a device.
              .callbackExecutor(new Handler(Looper.getMainLooper())::post)
              .build();
    }
    api = retrofit.create(ApiData.class);}

  public static ApiData getApi() {
    if (api == null)
      new ApiClient();
    return api;
  }
}
