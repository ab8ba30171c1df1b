/*
 * Maps UserInfo objects to the USER_INFO table for greenDAO, following the local-record DAO's
 * pattern but with an id declared as primitive long. The id is always bound and read without a
 * null check, and hasKey always answers true, so greenDAO sees every UserInfo as carrying a key.
 * updateKeyAfterInsert still writes the new row id back after an insert.
 */
package com.zalredor.saidthetree.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalredor.saidthetree.mvp.model.UserInfo;

public class UserInfoDao extends org.greenrobot.greendao.AbstractDao {

    /**
     * The same name is written literally in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * long.class rather than Long.class: the id is declared primitive and can't be null.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, long.class, "id", true, "_id");
        /**
         * Column names drop the camel case, so userName is stored as USERNAME and nikeName as
         * NIKENAME.
         */
        public final static org.greenrobot.greendao.Property userName = new org.greenrobot.greendao.Property(1, String.class, "userName", false, "USERNAME");
        public final static org.greenrobot.greendao.Property age = new org.greenrobot.greendao.Property(2, String.class, "age", false, "AGE");
        public final static org.greenrobot.greendao.Property nikeName = new org.greenrobot.greendao.Property(3, String.class, "nikeName", false, "NIKENAME");
        public final static org.greenrobot.greendao.Property sex = new org.greenrobot.greendao.Property(4, String.class, "sex", false, "SEX");
        public final static org.greenrobot.greendao.Property city = new org.greenrobot.greendao.Property(5, String.class, "city", false, "CITY");
    }


    public UserInfoDao(org.greenrobot.greendao.internal.DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, giving a plain CREATE TABLE that fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is NOT NULL here, unlike in LOCAL_RECORD_DB, which is why the readers call getLong
        // directly.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: userName
                "\"AGE\" TEXT," + // 2: age
                "\"NIKENAME\" TEXT," + // 3: nikeName
                "\"SEX\" TEXT," + // 4: sex
                "\"CITY\" TEXT);"); // 5: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (UserInfo) entity);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, UserInfo entity) {
        // Reused statements keep old bindings, so clearing leaves each null text field as NULL in
        // the row.
        stmt.clearBindings();

        // Bound without a null test, since the id is declared primitive; bind positions 1 to 6
        // line up with cursor offsets 0 to 5.
        stmt.bindLong(1, entity.getId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }


        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(3, age);
        }

        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(4, nikeName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // Platform-statement twin of the binder above; both must bind the same positions.
        bindValues(stmt, (UserInfo) entity);
    }

    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(3, age);
        }

        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.bindString(4, nikeName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(5, sex);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns.
        return readIdColumn(cursor, offset + 0);
    }


    public Long readIdColumn(Cursor cursor, int offset) {
        // No isNull check, because the column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in table order: with offset 0, userName comes from
        // column 1 and city from column 5, and a NULL text column becomes null.
        UserInfo entity = new UserInfo(cursor.getLong(offset + 0), //id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //age
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //nikeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //sex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        return entity;
    }

    /**
     * Uses the same mapping as readEntity. Keep both readers in step when columns change.
     */
    public UserInfo readUser(Cursor cursor, int offset) {
        // Typed reader for callers holding their own cursor; it returns UserInfo without a cast.
        UserInfo entity = new UserInfo(cursor.getLong(offset + 0), //id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //age
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //nikeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //sex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        return entity;
    }

    /**
     * Writes the inserted row id into the entity and hands it back as the key.
     */
    protected final Long assignKey(UserInfo entity, long insertedId) {
        entity.setId(insertedId);
        return insertedId;
    }


    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Called with SQLite's new rowid after an insert; with AUTOINCREMENT on _id, that is the
        // row's id.
        return assignKey((UserInfo) entity, rowId);
    }

    /** The app never refreshes an entity in place; rows are read into new entities. */
    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        throw new UnsupportedOperationException("refresh is not used");
    }

    @Override
    protected Object getKey(Object entity) {
        // A null entity gives a null key; otherwise the id is boxed to Long.
        return entity == null ? null : ((UserInfo) entity).getId();
    }

    @Override
    protected boolean hasKey(Object entity) {
        // Answers true for every entity, since a primitive id has no null value to mark an unsaved
        // record.
        return true;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to update USER_INFO rows keyed by _id.
        return true;
    }
}
