package com.drarovio.publish.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the app's database. The tables are refilled from the server at every start, so an upgrade
 * drops and recreates them.
 */
public class MyAppHelper extends SQLiteOpenHelper {

    public MyAppHelper(Context context) {
        super(context, "publish.db", null, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DaoMaster.createAllTables(new StandardDatabase(db), false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(new StandardDatabase(db), true);
        onCreate(db);
    }
}
