package app.data.repository;

import android.content.Context;

import com.ralvador.live.anime.wallpapers.dataProcessing.DaoHelper;
import com.ralvador.live.anime.wallpapers.model.Anime;
import com.ralvador.live.anime.wallpapers.model.DaoSession;

import java.util.List;

/**
 * Runs anime queries through the shared DaoSession. One instance is kept for the whole process.
 */
public class AnimeRepository {

  public DaoSession daoSession;
  public static AnimeRepository instance;

  /**
   * ctx must be the DaoHelper itself.
   */
  public AnimeRepository(Context ctx) {
    daoSession = ((DaoHelper) ctx).daoSession;
  }

  /**
   * The first caller's context decides the session. Contexts passed on later calls are ignored.
   */
  public static AnimeRepository getInstance(Context ctx) {
    if (instance == null)
      instance = new AnimeRepository(ctx);
    return instance;
  }

  public List<Anime> getAllAnime() {
    return daoSession.getAnimeDao().loadAll();
  }
}
