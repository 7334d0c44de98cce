package app.data.repository;

import android.content.Context;

import com.ralvador.live.anime.wallpapers.dataProcessing.DaoHelper;
import com.ralvador.live.anime.wallpapers.model.DaoSession;
import com.ralvador.live.anime.wallpapers.model.Image;
import com.ralvador.live.anime.wallpapers.model.ImageDao;

import java.util.List;

import n.a.a.k.f;

/**
 * Runs image queries through the shared DaoSession. One instance is kept for the whole process.
 */
public class ImageRepository {

  public DaoSession daoSession;
  public static ImageRepository instance;

  /**
   * ctx must be the DaoHelper itself. Any other Context fails the cast with ClassCastException.
   */
  public ImageRepository(Context ctx) {
    DaoHelper daoHelper = ((DaoHelper) ctx);
    daoSession = daoHelper.daoSession;
  }

  /**
   * The first caller's context decides the session. Contexts passed on later calls are ignored.
   */
  public static ImageRepository getInstance(Context ctx) {
    if (instance == null)
      instance = new ImageRepository(ctx);
    return instance;
  }

  public List<Image> getLikedImages() {
    f<Image> builder = daoSession.getImageDao().queryBuilder();
    builder.b(ImageDao.Properties.Liked.a(true));
    return builder.a();
  }

  public Image getImageById(Long id) {
    f<Image> builder = daoSession.getImageDao().queryBuilder();
    builder.b(ImageDao.Properties.Id.a(id));
    // Throws IndexOutOfBoundsException when no image has this id.
    return builder.a().get(0);
  }

  public List<Image> getImagesByAnimeId(Long id) {
    f<Image> builder = daoSession.getImageDao().queryBuilder();
    builder.b(ImageDao.Properties.Id_anime.a(id));
    return builder.a();
  }

}
