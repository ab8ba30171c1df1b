/*
 * Maps LocalRecord objects to the LOCAL_RECORD_DB table for greenDAO. createTable and dropTable
 * manage the schema, and the bindValues pair copies fields into statements by position. readEntity
 * and readRecord build a new object from a cursor row. The key methods let greenDAO tell records
 * with a null id from stored ones and write the generated row id back after insert. Properties,
 * the CREATE statement, the bind positions and the cursor offsets share one column order, so all
 * four must change together.
 */
package com.zalredor.saidthetree.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class LocalRecordDBDao extends org.greenrobot.greendao.AbstractDao {

    /**
     * The same name is spelled out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "LOCAL_RECORD_DB";

    /**
     * Properties of entity LocalRecord.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key; each ordinal equals the
         * column's position in the table.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property filePath = new org.greenrobot.greendao.Property(1, String.class, "filePath", false, "FILE_PATH");
        public final static org.greenrobot.greendao.Property title = new org.greenrobot.greendao.Property(2, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property sort = new org.greenrobot.greendao.Property(3, String.class, "sort", false, "SORT");
        /**
         * float.class matches the primitive field and the NOT NULL column.
         */
        public final static org.greenrobot.greendao.Property score = new org.greenrobot.greendao.Property(4, float.class, "score", false, "SCORE");

        public final static org.greenrobot.greendao.Property imgUrl = new org.greenrobot.greendao.Property(5, String.class, "imgUrl", false, "IMG_URL");
        public final static org.greenrobot.greendao.Property userId = new org.greenrobot.greendao.Property(6, String.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property poemId = new org.greenrobot.greendao.Property(7, String.class, "poemId", false, "POEM_ID");
        public final static org.greenrobot.greendao.Property hasBg = new org.greenrobot.greendao.Property(8, String.class, "hasBg", false, "HAS_BG");
        public final static org.greenrobot.greendao.Property krcPath = new org.greenrobot.greendao.Property(9, String.class, "krcPath", false, "KRC_PATH");
        public final static org.greenrobot.greendao.Property krcType = new org.greenrobot.greendao.Property(10, String.class, "krcType", false, "KRC_TYPE");
    }


    public LocalRecordDBDao(org.greenrobot.greendao.internal.DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so a second
        // call leaves the table alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT lets SQLite assign _id when the id is left unbound, and UNIQUE on
        // FILE_PATH rejects a second row for the same file.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_RECORD_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_PATH\" TEXT UNIQUE ," + // 1: filePath
                "\"TITLE\" TEXT," +  //2: title
                "\"SORT\" TEXT," +  //3: sort
                "\"SCORE\" REAL NOT NULL ," +  //4: score
                "\"IMG_URL\" TEXT," +  //5: imgUrl
                "\"USER_ID\" TEXT," +  //6: userId
                "\"POEM_ID\" TEXT," +  //7: poemId
                "\"HAS_BG\" TEXT," +  //8: hasBg
                "\"KRC_PATH\" TEXT," +  //9: krcPath
                "\"KRC_TYPE\" TEXT);");     //10: krcType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, so dropping a missing table is quiet; false
        // makes that an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_RECORD_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        // Bridges greenDAO's untyped call to the typed binder; an object of another class fails
        // the cast.
        bindValues(stmt, (LocalRecord) entity);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, LocalRecord entity) {
        // Clearing first matters because statements are reused: a null field is simply not bound,
        // and without the clear it would keep the previous record's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above the cursor offset: id binds at 1 but is read
            // at offset + 0, and filePath binds at 2 but is read at offset + 1.
            stmt.bindLong(1, id);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(4, sort);
        }


        // Bound even when it is 0, because the column is NOT NULL.
        stmt.bindDouble(5, entity.getScore());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String poemId = entity.getPoemId();
        if (poemId != null) {
            stmt.bindString(8, poemId);
        }

        String hasBg = entity.getHasBg();
        if (hasBg != null) {
            stmt.bindString(9, hasBg);
        }

        String krcPath = entity.getKrcPath();
        if (krcPath != null) {
            stmt.bindString(10, krcPath);
        }

        String krcType = entity.getKrcType();
        if (krcType != null) {
            stmt.bindString(11, krcType);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // Same binding as the DatabaseStatement version, for the platform statement type.
        bindValues(stmt, (LocalRecord) entity);
    }

    protected final void bindValues(SQLiteStatement stmt, LocalRecord entity) {
        // Cleared for the same reason as in the other binder; positions 1 to 11 match it one for
        // one.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(4, sort);
        }

        stmt.bindDouble(5, entity.getScore());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(6, imgUrl);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String poemId = entity.getPoemId();
        if (poemId != null) {
            stmt.bindString(8, poemId);
        }

        String hasBg = entity.getHasBg();
        if (hasBg != null) {
            stmt.bindString(9, hasBg);
        }

        String krcPath = entity.getKrcPath();
        if (krcPath != null) {
            stmt.bindString(10, krcPath);
        }

        String krcType = entity.getKrcType();
        if (krcType != null) {
            stmt.bindString(11, krcType);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so only offset + 0 is read.
        return readIdColumn(cursor, offset + 0);
    }


    public Long readIdColumn(Cursor cursor, int offset) {
        // Returns null for a NULL _id rather than a number from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 2, for instance, _id
        // comes from column 2 and krcType from column 12. Text columns pass through isNull so that
        // NULL becomes null, while score uses getFloat directly, which the NOT NULL column
        // permits.
        LocalRecord entity = new LocalRecord(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //sort
                cursor.getFloat(offset + 4), //score
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //imgUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //userId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //poemId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //hasBg
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //krcPath
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) //krcType
        );
        return entity;
    }

    /**
     * Uses the same mapping as readEntity. A column change must update both readers.
     */
    public LocalRecord readRecord(Cursor cursor, int offset) {
        // Typed public reader that returns LocalRecord directly, so callers holding their own
        // cursor skip the cast from Object.
        LocalRecord entity = new LocalRecord(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //sort
                cursor.getFloat(offset + 4), //score
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //imgUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //userId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //poemId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //hasBg
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //krcPath
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)  //krcType
        );
        return entity;
    }

    /**
     * Stores the SQLite row id in the entity and returns it as the key.
     */
    protected final Long assignKey(LocalRecord entity, long insertedId) {
        entity.setId(insertedId);
        return insertedId;
    }


    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Called after an insert with the new rowid; AUTOINCREMENT makes that the _id, so the
        // object now reports a key.
        return assignKey((LocalRecord) entity, rowId);
    }

    /** The app never refreshes an entity in place; rows are read into new entities. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used");
    }

    @Override
    protected Object getKey(Object entity) {
        // A null entity yields a null key instead of an exception.
        return entity == null ? null : ((LocalRecord) entity).getId();
    }

    @Override
    protected boolean hasKey(Object entity) {
        // A record whose id is still null counts as unsaved; an object of another class fails the
        // cast.
        return ((LocalRecord) entity).getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets greenDAO run updates on LocalRecord rows, keyed by _id.
        return true;
    }
}
