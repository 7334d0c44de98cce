/*
 * Builds one AnimeDao and one ImageDao from copies of the master's configs, gives each copy an
 * identity scope of the requested type, and registers the DAOs by entity class so greenDAO's
 * generic session methods can find the right one. DaoHelper keeps a single session for the app,
 * and the repositories and tests reach the DAOs through getAnimeDao and getImageDao.
 */
package com.ralvador.live.anime.wallpapers.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig animeDaoConfig;
    private final DaoConfig imageDaoConfig;

    private final AnimeDao animeDao;
    private final ImageDao imageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, while the master's shared config stays
        // without one.
        animeDaoConfig = daoConfigMap.get(AnimeDao.class).clone();
        animeDaoConfig.initIdentityScope(type);

        imageDaoConfig = daoConfigMap.get(ImageDao.class).clone();
        imageDaoConfig.initIdentityScope(type);

        animeDao = new AnimeDao(animeDaoConfig, this);
        imageDao = new ImageDao(imageDaoConfig, this);

        registerDao(Anime.class, animeDao);
        registerDao(Image.class, imageDao);
    }

    public AnimeDao getAnimeDao() {
        return animeDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }

}
