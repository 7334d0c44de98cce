/*
 * Holds one picture of an anime: its name, two image addresses, a liked flag, and id_anime, the
 * key of the Anime it belongs to. getAnime follows that key lazily through the DaoSession that
 * ImageDao.attachEntity stores on the object. It caches the loaded Anime together with the key it
 * was loaded for, so changing id_anime makes the next call load again. Objects built directly,
 * such as those parsed from the API, have no session until ImageDao attaches them on insert or
 * load.
 */
package com.ralvador.live.anime.wallpapers.model;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

@Entity
public class Image {

    @Id
    private Long id;
    private String imageName;
    private String smallImage;
    private String bigImage;
    /**
     * Stored in LIKED INTEGER NOT NULL as 1 or 0; being a primitive, it defaults to false and is
     * never null.
     */
    private boolean liked;
    private Long id_anime;

    @ToOne(joinProperty = "id_anime")
    private transient Anime anime;
    /**
     * The id_anime value that the cached anime was loaded for; null means nothing has been
     * resolved yet.
     */
    private transient Long anime__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Image(Long id, String imageName, String smallImage, String bigImage, boolean liked, Long id_anime) {
        this.id = id;
        this.imageName = imageName;
        this.smallImage = smallImage;
        this.bigImage = bigImage;
        this.liked = liked;
        this.id_anime = id_anime;
    }

    public Image() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageName() {
        return this.imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getSmallImage() {
        return this.smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getBigImage() {
        return this.bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public boolean getLiked() {
        return this.liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public Long getId_anime() {
        return this.id_anime;
    }

    public void setId_anime(Long id_anime) {
        this.id_anime = id_anime;
    }

    /** To-one relationship, resolved on first access. */
    public Anime getAnime() {
        Long __key = this.id_anime;
        // Reloads when nothing is cached or the key has changed. For example, after a load for
        // id_anime 3, setting id_anime to 4 makes the cached key 3 differ from 4, so the anime for
        // 4 is loaded.
        if (anime__resolvedKey == null || !anime__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // When id_anime is null, the resolved key is stored as null, so the check above passes
            // again and every call loads again.
            Anime animeNew = daoSession.getAnimeDao().load(__key);
            synchronized (this) {
                anime = animeNew;
                anime__resolvedKey = __key;
            }
        }
        return anime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
