package app.network;

import com.ralvador.live.anime.wallpapers.api.ApiData;

import app.constants.EncodedStrings;

import i.f.e.a0;
import i.f.e.b0;
import i.f.e.d;
import i.f.e.d0.o_2;
import i.f.e.d0.z.p;
import i.f.e.k_2;
import i.f.e.y;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import l.z;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily builds one shared Retrofit instance and the ApiData service created from it.
 */
public class ApiClient {

  public static Retrofit retrofit = null;
  public static ApiData api = null;

  /**
   * Retrofit is built only on the first construction. Every construction recreates api from the
   * shared Retrofit.
   */
  public ApiClient() {

    if (retrofit == null) {

      z.b builder = new z.b();

      // Every call made through this client passes through HeaderInterceptor.
      builder.d_3.add(HeaderInterceptor.instance);

      // Gson configured with the date format yyyy-MM-dd'T'HH:mm:ssZ
      o_2 excluder = o_2.e;
      y longSerializationPolicy = y.DEFAULT;
      d fieldNamingPolicy = d.IDENTITY;
      HashMap instanceCreators = new HashMap<>();
      ArrayList<b0> factoryList = new ArrayList<>();
      ArrayList<b0> hierarchyFactoryList = new ArrayList<>();

      // Both lists are empty here, so N is 0 and the capacity is 0 + 0 + 3: room for the three
      // date factories added below.
      int N = factoryList.size();
      ArrayList<b0> factories = new ArrayList<>(N + hierarchyFactoryList.size() + 3);

      factories.addAll(factoryList);
      Collections.reverse(factories);


      ArrayList<b0> reverseHierarchy = new ArrayList<b0>(hierarchyFactoryList);
      Collections.reverse(reverseHierarchy);
      factories.addAll(reverseHierarchy);

      // Date, Timestamp and java.sql.Date share one pattern, which is also passed to k_2 below.
      // Change all four together.
      i.f.e.a dateAdapter = new i.f.e.a(Date.class, "yyyy-MM-dd'T'HH:mm:ssZ");
      i.f.e.a timestampAdapter = new i.f.e.a(Timestamp.class, "yyyy-MM-dd'T'HH:mm:ssZ");
      i.f.e.a sqlDateAdapter = new i.f.e.a(java.sql.Date.class, "yyyy-MM-dd'T'HH:mm:ssZ");

      a0<Class> classTypeAdapter = i.f.e.d0.z.o_2.a_4;

      factories.add(new p(Date.class, dateAdapter));

      factories.add(new p(Timestamp.class, timestampAdapter));

      factories.add(new p(java.sql.Date.class, sqlDateAdapter));

      k_2 gson = new k_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false,
              false, longSerializationPolicy, "yyyy-MM-dd'T'HH:mm:ssZ", 2, 2, factoryList, hierarchyFactoryList, factories);

      retrofit = new Retrofit.Builder()
              .baseUrl(EncodedStrings.firstText)
              .addConverterFactory(GsonConverterFactory.create(gson))
              .client(new z(builder))
              .build();
    }
    api = retrofit.create(ApiData.class);}

  /**
   * Builds the client on first use. Later calls return the cached service.
   */
  public static ApiData getApi() {
    if (api == null)
      new ApiClient();
    return api;
  }
}
