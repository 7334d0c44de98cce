/*
 * Reads Image rows through a greenDAO session taken from the application context, with one shared
 * instance created on first request. Each query builds a fresh QueryBuilder on the ImageDao and
 * filters on a single property.
 */
package app.data.repository;

import android.content.Context;

import com.ralvador.live.anime.wallpapers.dataProcessing.DaoHelper;
import com.ralvador.live.anime.wallpapers.model.DaoSession;
import com.ralvador.live.anime.wallpapers.model.Image;
import com.ralvador.live.anime.wallpapers.model.ImageDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ImageRepository {

  public DaoSession daoSession;
  public static ImageRepository instance;

  /**
   * The context must be a DaoHelper, or the cast throws ClassCastException.
   */
  public ImageRepository(Context ctx) {
    DaoHelper daoHelper = ((DaoHelper) ctx);
    daoSession = daoHelper.daoSession;
  }

  /**
   * Only the first caller's context is used; contexts passed on later calls are ignored.
   */
  public static ImageRepository getInstance(Context ctx) {
    if (instance == null)
      instance = new ImageRepository(ctx);
    return instance;
  }

  public List<Image> getLikedImages() {
    QueryBuilder<Image> builder = daoSession.getImageDao().queryBuilder();
    builder.where(ImageDao.Properties.Liked.eq(true));
    return builder.list();
  }

  public Image getImageById(Long id) {
    QueryBuilder<Image> builder = daoSession.getImageDao().queryBuilder();
    builder.where(ImageDao.Properties.Id.eq(id));
    // If no row has this id, get(0) throws IndexOutOfBoundsException.
    return builder.list().get(0);
  }

  public List<Image> getImagesByAnimeId(Long id) {
    QueryBuilder<Image> builder = daoSession.getImageDao().queryBuilder();
    builder.where(ImageDao.Properties.Id_anime.eq(id));
    return builder.list();
  }

}
