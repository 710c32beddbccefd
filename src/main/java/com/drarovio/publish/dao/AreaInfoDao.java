package com.drarovio.publish.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarovio.publish.struct.AreaInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AREA_INFO". Filled from the server at every start.
 */
public class AreaInfoDao extends AbstractDao<AreaInfo, Long> {

    public static final String TABLENAME = "AREA_INFO";

    /**
     * Properties of entity AreaInfo, in column order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
        public final static Property Parent_id = new Property(3, long.class, "parent_id", false, "PARENT_ID");
        public final static Property Chef_count = new Property(4, int.class, "chef_count", false, "CHEF_COUNT");
        public final static Property Assistant_count = new Property(5, int.class, "assistant_count", false, "ASSISTANT_COUNT");
        public final static Property Token = new Property(6, boolean.class, "token", false, "TOKEN");
    }


    public AreaInfoDao(DaoConfig config) {
        super(config);
    }

    public AreaInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LEVEL\" INTEGER NOT NULL ," + // 2: level
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 3: parent_id
                "\"CHEF_COUNT\" INTEGER NOT NULL ," + // 4: chef_count
                "\"ASSISTANT_COUNT\" INTEGER NOT NULL ," + // 5: assistant_count
                "\"TOKEN\" INTEGER NOT NULL );"); // 6: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getLevel());
        stmt.bindLong(4, entity.getParent_id());
        stmt.bindLong(5, entity.getChef_count());
        stmt.bindLong(6, entity.getAssistant_count());
        stmt.bindLong(7, entity.getToken() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public AreaInfo readEntity(Cursor cursor, int offset) {
        AreaInfo entity = new AreaInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AreaInfo entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setParent_id(cursor.getLong(offset + 3));
        entity.setChef_count(cursor.getInt(offset + 4));
        entity.setAssistant_count(cursor.getInt(offset + 5));
        entity.setToken(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AreaInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AreaInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AreaInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
