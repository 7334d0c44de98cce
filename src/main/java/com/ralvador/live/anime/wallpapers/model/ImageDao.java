/*
 * Maps Image objects to and from the IMAGE table for greenDAO's AbstractDao. Every method uses the
 * same column order: id, imageName, smallImage, bigImage, liked, id_anime. These are Properties
 * positions 0 to 5, bind indexes 1 to 6 and cursor offsets offset + 0 to offset + 5. Unlike
 * AnimeDao, it keeps the DaoSession and hands it through attachEntity to each Image it attaches,
 * which is what lets Image.getAnime resolve id_anime later. liked is the one column that can never
 * be NULL: it is always bound and always read as a number.
 */
package com.ralvador.live.anime.wallpapers.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMAGE".
 */
public class ImageDao extends AbstractDao<Image, Long> {

    public static final String TABLENAME = "IMAGE";

    /**
     * Properties of entity Image.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageName = new Property(1, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property SmallImage = new Property(2, String.class, "smallImage", false, "SMALL_IMAGE");
        public final static Property BigImage = new Property(3, String.class, "bigImage", false, "BIG_IMAGE");
        /**
         * liked is a primitive boolean, mapped onto a NOT NULL integer column.
         */
        public final static Property Liked = new Property(4, boolean.class, "liked", false, "LIKED");
        /**
         * Holds an ANIME _id as a plain integer; the CREATE statement declares no foreign key, so
         * the database does not check it against ANIME.
         */
        public final static Property Id_anime = new Property(5, Long.class, "id_anime", false, "ID_ANIME");
    }

    /**
     * Kept in a field because attachEntity must pass it on to each Image.
     */
    private DaoSession daoSession;

    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LIKED is the only NOT NULL column, which matches the unconditional bind in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"IMAGE_NAME\" TEXT," + // 1: imageName
                "\"SMALL_IMAGE\" TEXT," + // 2: smallImage
                "\"BIG_IMAGE\" TEXT," + // 3: bigImage
                "\"LIKED\" INTEGER NOT NULL," + // 4: liked
                "\"ID_ANIME\" INTEGER);"); // 5: id_anime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Image entity) {
        // The statement is reused, so a skipped null field would otherwise keep the previous
        // image's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(2, imageName);
        }

        String smallImage = entity.getSmallImage();
        if (smallImage != null) {
            stmt.bindString(3, smallImage);
        }

        String bigImage = entity.getBigImage();
        if (bigImage != null) {
            stmt.bindString(4, bigImage);
        }

        // Bound without a null check because a boolean cannot be null: true is stored as 1 and
        // false as 0.
        stmt.bindLong(5, entity.getLiked() ? 1L : 0L);

        Long id_anime = entity.getId_anime();
        if (id_anime != null) {
            // An image with no anime gets NULL in this column.
            stmt.bindLong(6, id_anime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Image entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(Image entity) {
        // The base hook runs first, and then the session is stored, so every Image attached by a
        // load or insert can resolve its anime.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // Values are passed in constructor order. For liked, getShort reads the integer column and
        // any nonzero value counts as true; the other five columns are guarded by null checks.
        Image entity = new Image( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imageName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // smallImage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bigImage
            cursor.getShort(offset + 4) != 0, // liked
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // id_anime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Image entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSmallImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBigImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check is needed here because the NOT NULL column always holds a number.
        entity.setLiked(cursor.getShort(offset + 4) != 0);
        entity.setId_anime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Image entity, long rowId) {
        // The row id SQLite assigned becomes the image's id. For example, a new Image inserted
        // with a null id that lands at rowid 7 reads back with id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Image entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Image entity) {
        // Needs a non-null entity, unlike getKey, which answers null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() rewrite the row, for example after setLiked.
        return true;
    }

}
