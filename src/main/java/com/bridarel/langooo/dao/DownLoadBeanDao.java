/*
 * Maps DownLoadBean entities to and from rows of the SQLite table DOWN_LOAD_BEAN for greenDAO.
 * createTable and dropTable set up the table, the bindValues overloads copy an entity's fields
 * into a prepared insert or update statement, and the readKey and readEntity methods build or
 * refresh entities from a cursor. The column order is shared by four things: the Properties
 * ordinals, the CREATE TABLE statement, the 1-based bind indexes and the 0-based cursor offsets.
 * After an insert, greenDAO passes the new row id to updateKeyAfterInsert, which writes it back
 * onto the entity.
 */
package com.bridarel.langooo.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridarel.langooo.ui.model.DownLoadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Entity key type is Long, held in the nullable _id column, so an entity with a null id has not
 * been inserted yet.
 */
public class DownLoadBeanDao extends AbstractDao<DownLoadBean, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DOWN_LOAD_BEAN";

    /**
     * Properties of entity DownLoadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset read in readEntity and one less than the bind
         * index in bindValues. For example, COURSE_NAME has ordinal 3, is read at offset + 3 and
         * is bound at index 4.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive-typed properties map to NOT NULL columns and are always bound. String-typed
         * ones map to nullable TEXT columns.
         */
        public final static Property UID = new Property(1, int.class, "uid", false, "UID");
        public final static Property COURSE_ID = new Property(2, int.class, "courseId", false, "COURSE_ID");
        public final static Property COURSE_NAME = new Property(3, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CHAPTER_ID = new Property(4, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property CHAPTER_NAME = new Property(5, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property TEACHER_NAME = new Property(6, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property VIDEO_SIZE = new Property(7, String.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property TIME_LENGTH = new Property(8, long.class, "timeLength", false, "TIME_LENGTH");
        public final static Property COURSE_IMG = new Property(9, String.class, "courseImg", false, "COURSE_IMG");
        public final static Property STATUS = new Property(10, int.class, "status", false, "STATUS");
        public final static Property HAS_DOWN_VIDEO_SIZE = new Property(11, String.class, "hasDownVideoSize", false, "HAS_DOWN_VIDEO_SIZE");
        public final static Property TOTAL_BYTES = new Property(12, String.class, "totalBytes", false, "TOTAL_BYTES");
        public final static Property RECORD_VIDEO_URL = new Property(13, String.class, "recordVideoUrl", false, "RECORD_VIDEO_URL");
        public final static Property SPEED = new Property(14, String.class, "speed", false, "SPEED");
        public final static Property TIME_STAMP = new Property(15, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property COURSE_NUMBER = new Property(16, int.class, "courseNumber", false, "COURSE_NUMBER");
        public final static Property COURSE_TOTAL_BYTES = new Property(17, String.class, "courseTotalBytes", false, "COURSE_TOTAL_BYTES");
        /**
         * Stored as INTEGER 1 or 0, because SQLite has no boolean type.
         */
        public final static Property IS_SELECT = new Property(18, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property TASK_ID = new Property(19, int.class, "taskId", false, "TASK_ID");
        public final static Property OTHER = new Property(20, String.class, "other", false, "OTHER");
    }


    /**
     * Builds a DAO that has no session, so it works only from its config.
     */
    public DownLoadBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware variant, used when the DAO is created as part of a DaoSession.
     */
    public DownLoadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in the same order as the Properties ordinals, since readEntity reads
        // by position and not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 2: courseId
                "\"COURSE_NAME\" TEXT," + // 3: courseName
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 4: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 5: chapterName
                "\"TEACHER_NAME\" TEXT," + // 6: teacherName
                "\"VIDEO_SIZE\" TEXT," + // 7: videoSize
                "\"TIME_LENGTH\" INTEGER NOT NULL ," + // 8: timeLength
                "\"COURSE_IMG\" TEXT," + // 9: courseImg
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"HAS_DOWN_VIDEO_SIZE\" TEXT," + // 11: hasDownVideoSize
                "\"TOTAL_BYTES\" TEXT," + // 12: totalBytes
                "\"RECORD_VIDEO_URL\" TEXT," + // 13: recordVideoUrl
                "\"SPEED\" TEXT," + // 14: speed
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 15: timeStamp
                "\"COURSE_NUMBER\" INTEGER NOT NULL ," + // 16: courseNumber
                "\"COURSE_TOTAL_BYTES\" TEXT," + // 17: courseTotalBytes
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 18: isSelect
                "\"TASK_ID\" INTEGER NOT NULL ," + // 19: taskId
                "\"OTHER\" TEXT);"); // 20: other
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds in greenDAO's Database abstraction. It must stay identical to the SQLiteStatement
     * overload below, or rows would differ depending on which statement type greenDAO uses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadBean entity) {
        // Statements are reused, so clearing first resets every slot to NULL. A skipped null field
        // is then stored as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, and SQLite then assigns the next AUTOINCREMENT row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields go through bindLong unconditionally. The int values widen losslessly to
        // long.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getCourseId());
 
        // Each nullable String is bound only when it is non-null, relying on clearBindings for the
        // NULL case.
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
        stmt.bindLong(5, entity.getChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(7, teacherName);
        }
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(8, videoSize);
        }
        stmt.bindLong(9, entity.getTimeLength());
 
        String courseImg = entity.getCourseImg();
        if (courseImg != null) {
            stmt.bindString(10, courseImg);
        }
        stmt.bindLong(11, entity.getStatus());
 
        String hasDownVideoSize = entity.getHasDownVideoSize();
        if (hasDownVideoSize != null) {
            stmt.bindString(12, hasDownVideoSize);
        }
 
        String totalBytes = entity.getTotalBytes();
        if (totalBytes != null) {
            stmt.bindString(13, totalBytes);
        }
 
        String recordVideoUrl = entity.getRecordVideoUrl();
        if (recordVideoUrl != null) {
            stmt.bindString(14, recordVideoUrl);
        }
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(15, speed);
        }
        stmt.bindLong(16, entity.getTimeStamp());
        stmt.bindLong(17, entity.getCourseNumber());
 
        String courseTotalBytes = entity.getCourseTotalBytes();
        if (courseTotalBytes != null) {
            stmt.bindString(18, courseTotalBytes);
        }
        // Converts the boolean to 1 or 0 for the INTEGER column. readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(19, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(20, entity.getTaskId());
 
        String other = entity.getOther();
        if (other != null) {
            stmt.bindString(21, other);
        }
    }

    /**
     * Same binding for a raw Android SQLiteStatement, with indexes that match the other overload
     * one for one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadBean entity) {
        // Clearing here has the same purpose as in the other overload: a reused statement must not
        // carry over old values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getCourseId());
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
        stmt.bindLong(5, entity.getChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(6, chapterName);
        }
 
        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(7, teacherName);
        }
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(8, videoSize);
        }
        stmt.bindLong(9, entity.getTimeLength());
 
        String courseImg = entity.getCourseImg();
        if (courseImg != null) {
            stmt.bindString(10, courseImg);
        }
        stmt.bindLong(11, entity.getStatus());
 
        String hasDownVideoSize = entity.getHasDownVideoSize();
        if (hasDownVideoSize != null) {
            stmt.bindString(12, hasDownVideoSize);
        }
 
        String totalBytes = entity.getTotalBytes();
        if (totalBytes != null) {
            stmt.bindString(13, totalBytes);
        }
 
        String recordVideoUrl = entity.getRecordVideoUrl();
        if (recordVideoUrl != null) {
            stmt.bindString(14, recordVideoUrl);
        }
 
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(15, speed);
        }
        stmt.bindLong(16, entity.getTimeStamp());
        stmt.bindLong(17, entity.getCourseNumber());
 
        String courseTotalBytes = entity.getCourseTotalBytes();
        if (courseTotalBytes != null) {
            stmt.bindString(18, courseTotalBytes);
        }
        stmt.bindLong(19, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(20, entity.getTaskId());
 
        String other = entity.getOther();
        if (other != null) {
            stmt.bindString(21, other);
        }
    }

    /**
     * The offset lets the entity's columns start partway into a wider cursor, for example one from
     * a joined query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL rather than 0, so a missing key is not mistaken for row 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownLoadBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the constructor in ordinal order. TEXT columns are null-checked
        // and mapped to null, while NOT NULL numeric columns are read directly.
        DownLoadBean entity = new DownLoadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseName
            cursor.getInt(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // teacherName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // videoSize
            cursor.getLong(offset + 8), // timeLength
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // courseImg
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hasDownVideoSize
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // totalBytes
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // recordVideoUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // speed
            cursor.getLong(offset + 15), // timeStamp
            cursor.getInt(offset + 16), // courseNumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // courseTotalBytes
            cursor.getShort(offset + 18) != 0, // isSelect
            cursor.getInt(offset + 19), // taskId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // other
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownLoadBean entity, int offset) {
        // Overwrites every field of an existing entity instance in place, using the same offsets
        // as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setCourseId(cursor.getInt(offset + 2));
        entity.setCourseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterId(cursor.getInt(offset + 4));
        entity.setChapterName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTeacherName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVideoSize(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimeLength(cursor.getLong(offset + 8));
        entity.setCourseImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setHasDownVideoSize(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTotalBytes(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRecordVideoUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpeed(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTimeStamp(cursor.getLong(offset + 15));
        entity.setCourseNumber(cursor.getInt(offset + 16));
        entity.setCourseTotalBytes(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // getShort followed by != 0 turns the stored 1 or 0 back into a boolean.
        entity.setIsSelect(cursor.getShort(offset + 18) != 0);
        entity.setTaskId(cursor.getInt(offset + 19));
        entity.setOther(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownLoadBean entity, long rowId) {
        // Copies the database-assigned row id onto the entity, so later updates and deletes
        // through getKey find the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownLoadBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DownLoadBean entity) {
        // Requires a non-null entity, and returns false until an id has been set, either by the
        // caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that existing rows of this entity may be updated in place.
        return true;
    }
    
}
