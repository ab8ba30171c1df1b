/*
 * Opens the app's greenDAO database and, when the schema version rises, throws away all local
 * tables and rebuilds them from the current schema instead of migrating rows.
 */
package com.zalredor.saidthetree.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

/**
 * Opens user.db for BaseApplication. Tables are created by AppDaoMaster.OpenHelper; on a schema
 * upgrade every table is dropped and created again (the local data is a cache of the server's).
 */
public class DatabaseHelper extends AppDaoMaster.OpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // The drop runs with ifExists true, so a table missing from the old schema doesn't fail
        // it; onCreate then builds every table of the new schema, empty.
        AppDaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
