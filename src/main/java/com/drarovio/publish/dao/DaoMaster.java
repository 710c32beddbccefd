/*
 * Registers the DAOs of the area, assistant and chef tables and creates or drops all three
 * together. Sessions made here share the registered DAO configurations.
 */
package com.drarovio.publish.dao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the three tables: registers their DAOs and creates or drops the tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * MyAppHelper passes this to SQLiteOpenHelper, so raising it drops and recreates every table
     * the next time the database is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AreaInfoDao.createTable(db, ifNotExists);
        AssistantInfoDao.createTable(db, ifNotExists);
        ChefInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AreaInfoDao.dropTable(db, ifExists);
        AssistantInfoDao.dropTable(db, ifExists);
        ChefInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AreaInfoDao.class);
        registerDaoClass(AssistantInfoDao.class);
        registerDaoClass(ChefInfoDao.class);
    }

    public DaoSession newSession() {
        // A Session identity scope means that loading the same key twice in one session returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
