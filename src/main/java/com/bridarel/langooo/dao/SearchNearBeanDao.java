/*
 * Maps SearchNearBean to SEARCH_NEAR_BEAN with three columns: an autoincrement key, a non-null
 * user id and a nullable text. bindValues writes an entity into a prepared insert or update
 * statement at parameters 1 to 3, and readEntity reads the columns back at offsets 0 to 2 from the
 * cursor position greenDAO passes in. A null id is left unbound so SQLite assigns the key, and
 * updateKeyAfterInsert then copies the new row id into the entity. Column order in Properties,
 * createTable, bindValues and readEntity must match.
 */
package com.bridarel.langooo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridarel.langooo.ui.model.SearchNearBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for the SEARCH_NEAR_BEAN table (search history, one row per term and user).
 */
public class SearchNearBeanDao extends AbstractDao<SearchNearBean, Long> {

    public static final String TABLENAME = "SEARCH_NEAR_BEAN";

    /**
     * Properties of entity SearchNearBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal matches the statement parameter in bindValues (ordinal plus one) and the
         * cursor column in readEntity (offset plus ordinal); true marks the primary key, stored in
         * column _id.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property USER_ID = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property CONTENT = new Property(2, String.class, "content", false, "CONTENT");
    }


    public SearchNearBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchNearBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_NEAR_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"CONTENT\" TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_NEAR_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchNearBean entity) {
        // The statement is reused between entities, so without clearing, a slot left unbound here
        // would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the key unbound inserts NULL, so SQLite picks the next autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId is a primitive int and is always bound, matching the NOT NULL column.
        stmt.bindLong(2, entity.getUserId());

        String content = entity.getContent();
        // A null content stays unbound and is stored as NULL.
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /**
     * The same binding as above for Android's own statement type; both overloads must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchNearBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchNearBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; it may be nonzero when
        // the row also holds other columns.
        SearchNearBean entity = new SearchNearBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchNearBean entity, int offset) {
        // Fills an existing object in place instead of creating a new one, using the same column
        // offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(SearchNearBean entity, long rowId) {
        // rowId is the key SQLite assigned; storing it lets the same object be updated or deleted
        // later.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchNearBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchNearBean entity) {
        // Unlike getKey, this reads from entity directly, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
