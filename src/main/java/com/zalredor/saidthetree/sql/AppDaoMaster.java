package com.zalredor.saidthetree.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class AppDaoMaster extends org.a.a.b_2 {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.a.a.a.a_2 db, boolean ifNotExists) {
        // The two tables have no foreign keys between them, so creation and drop order does not
        // matter.
        UserInfoDao.createTable(db, ifNotExists);
        LocalRecordDBDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(org.a.a.a.a_2 db, boolean ifExists) {
        UserInfoDao.dropTable(db, ifExists);
        LocalRecordDBDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends org.a.a.a.b_2 {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Schema version 1 here must match the version passed in the AppDaoMaster constructor.
            super(context, name, factory, 1);
        }

        @Override
        public void a(org.a.a.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Tables are created without IF NOT EXISTS, so any table already present makes this
            // fail.
            createAllTables(db, false);
        }
    }

    public AppDaoMaster(SQLiteDatabase db) {
        this(new org.a.a.a.d_2(db));
    }

    public AppDaoMaster(org.a.a.a.a_2 db) {
        // This version must match the one OpenHelper passes.
        super(db, 1);
        a(UserInfoDao.class);
        a(LocalRecordDBDao.class);
    }

    public AppDaoSession newSession() {
        return new AppDaoSession(a, org.a.a.b.d_2.Session, c);
    }
}
