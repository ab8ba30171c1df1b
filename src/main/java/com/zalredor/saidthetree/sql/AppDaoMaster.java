/*
 * Entry point of the greenDAO schema. It registers the user-info and local-record DAOs against one
 * database at schema version 1, creates or drops both tables together, and hands out sessions
 * built from the registered DAO configs. OpenHelper creates the tables when the database file is
 * first made.
 */
package com.zalredor.saidthetree.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class AppDaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        UserInfoDao.createTable(db, ifNotExists);
        LocalRecordDBDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        UserInfoDao.dropTable(db, ifExists);
        LocalRecordDBDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passes schema version 1, the same number the master's constructor registers with.
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // ifNotExists is false because onCreate runs on a fresh database, so an existing table
            // would raise an error rather than be silently reused.
            createAllTables(db, false);
        }
    }

    public AppDaoMaster(SQLiteDatabase db) {
        this(new org.greenrobot.greendao.database.StandardDatabase(db));
    }

    public AppDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, 1);
        registerDaoClass((Class) UserInfoDao.class);
        registerDaoClass((Class) LocalRecordDBDao.class);
    }

    public AppDaoSession newSession() {
        // Session scope gives each session its own entity cache.
        return new AppDaoSession(db, org.greenrobot.greendao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }

    public AppDaoSession newSession(org.greenrobot.greendao.identityscope.IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }
}
