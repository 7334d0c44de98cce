/*
 * Maps Anime objects to and from the ANIME table for greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, bindValues writes an entity's four fields into an insert or update
 * statement, and readKey and readEntity turn cursor columns back into objects. The column order is
 * id, name, image_, url. Properties, the CREATE statement, the bind indexes (each one higher,
 * since SQLite binds from 1) and the cursor offsets all share this order, so adding or moving a
 * column means changing all four together.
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
 * DAO for table "ANIME".
 */
public class AnimeDao extends AbstractDao<Anime, Long> {

    public static final String TABLENAME = "ANIME";

    /**
     * Properties of entity Anime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that the cursor reads use; true marks the
         * primary key, which is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image_ = new Property(2, String.class, "image_", false, "IMAGE_");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }

    public AnimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY, SQLite makes it the row id and assigns one itself
        // when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ANIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE_\" TEXT," + // 2: image_
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Anime entity) {
        // Clearing matters because the statement is reused. A null field skips its bind, and
        // without this clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving the id unbound when it is null lets SQLite choose the key.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String image_ = entity.getImage_();
        if (image_ != null) {
            stmt.bindString(3, image_);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Anime entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain load, so the id
        // sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Anime readEntity(Cursor cursor, int offset) {
        Anime entity = new Anime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image_
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Anime entity, int offset) {
        // Fills an existing instance instead of building a new one, with the same per-column null
        // handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage_(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Anime entity, long rowId) {
        // The row id becomes the entity's id. For example, an Anime inserted with a null id that
        // lands at rowid 5 comes back with id 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Anime entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Anime entity) {
        // Unlike getKey, this does not accept a null entity; passing one throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write changed fields back to an existing row.
        return true;
    }

}
