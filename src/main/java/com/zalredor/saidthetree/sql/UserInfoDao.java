package com.zalredor.saidthetree.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalredor.saidthetree.mvp.model.UserInfo;

/**
 * DAO for USER_INFO. Ordinal n in Properties is bind index n + 1 and cursor offset + n. For
 * example, city is ordinal 5, bind index 6.
 */
public class UserInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * id is a primitive long, so an entity always carries a key value and it can never be
         * null.
         */
        public final static org.a.a.g id = new org.a.a.g(0, long.class, "id", true, "_id");
        public final static org.a.a.g userName = new org.a.a.g(1, String.class, "userName", false, "USERNAME");
        public final static org.a.a.g age = new org.a.a.g(2, String.class, "age", false, "AGE");
        public final static org.a.a.g nikeName = new org.a.a.g(3, String.class, "nikeName", false, "NIKENAME");
        public final static org.a.a.g sex = new org.a.a.g(4, String.class, "sex", false, "SEX");
        public final static org.a.a.g city = new org.a.a.g(5, String.class, "city", false, "CITY");
    }


    public UserInfoDao(org.a.a.c.a_2 config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.a.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is NOT NULL here, unlike in LOCAL_RECORD_DB, which matches the primitive id.
        db.a("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: userName
                "\"AGE\" TEXT," + // 2: age
                "\"NIKENAME\" TEXT," + // 3: nikeName
                "\"SEX\" TEXT," + // 4: sex
                "\"CITY\" TEXT);"); // 5: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.a(sql);
    }

    /**
     * Casts and forwards to the typed binder. An entity that is not a UserInfo throws
     * ClassCastException.
     */
    @Override
    protected void a(org.a.a.a.c_2 stmt, Object entity) {
        bindValues(stmt, (UserInfo) entity);
    }

    protected final void bindValues(org.a.a.a.c_2 stmt, UserInfo entity) {
        stmt.c();

        // id is always bound, so SQLite stores the given value instead of picking one. An entity
        // left at the default 0 is inserted with _id 0, and a second such insert collides on the
        // primary key.
        stmt.a(1, entity.getId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.a(2, userName);
        }


        String age = entity.getAge();
        if (age != null) {
            stmt.a(3, age);
        }

        String nikeName = entity.getNikeName();
        if (nikeName != null) {
            stmt.a(4, nikeName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.a(5, sex);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.a(6, city);
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (UserInfo) entity);
    }

    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Bindings are cleared first so earlier values do not carry over. Null strings stay
        // unbound and are stored as NULL.
        stmt.clearBindings();

        // id is always bound here, as in the binder above.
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
    public Object c(Cursor cursor, int offset) {
        return readIdColumn(cursor, offset + 0);
    }


    public Long readIdColumn(Cursor cursor, int offset) {
        // No isNull check is needed because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo(cursor.getLong(offset + 0), //id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //age
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //nikeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //sex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        return entity;
    }

    /**
     * Uses the same mapping as d. Keep both readers in step when columns change.
     */
    public UserInfo readUser(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo(cursor.getLong(offset + 0), //id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //age
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //nikeName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //sex
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        return entity;
    }

    /**
     * Writes the inserted row id back onto the entity.
     */
    protected final Long assignKey(UserInfo entity, long insertedId) {
        entity.setId(insertedId);
        return insertedId;
    }


    @Override
    protected Object a(Object entity, long rowId) {
        return assignKey((UserInfo) entity, rowId);
    }
}
