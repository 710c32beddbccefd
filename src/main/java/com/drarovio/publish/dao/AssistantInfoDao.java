/*
 * Maps AssistantInfo objects to rows of the ASSISTANT_INFO table and back for greenDAO. Properties
 * gives each field its column index, and bindValues and readEntity must keep that same order.
 * Binding uses statement indexes that start at 1, so each is the column index plus one. Reading
 * uses the cursor offset plus the column index. The key column is always bound from the entity's
 * own id, and the token flag is stored as 0 or 1.
 */
package com.drarovio.publish.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarovio.publish.struct.AssistantInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ASSISTANT_INFO". Filled from the server at every start.
 */
public class AssistantInfoDao extends AbstractDao<AssistantInfo, Long> {

    public static final String TABLENAME = "ASSISTANT_INFO";

    /**
     * Properties of entity AssistantInfo, in column order.
     */
    public static class Properties {
        /**
         * The boolean argument marks the primary key, and the last argument is the column name
         * used in SQL, here _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property Duty = new Property(4, String.class, "duty", false, "DUTY");
        /**
         * Village_id is a primitive int, so its column is NOT NULL and an unset value is stored as
         * 0.
         */
        public final static Property Village_id = new Property(5, int.class, "village_id", false, "VILLAGE_ID");
        public final static Property Village_name = new Property(6, String.class, "village_name", false, "VILLAGE_NAME");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
        public final static Property Token = new Property(8, boolean.class, "token", false, "TOKEN");
    }


    public AssistantInfoDao(DaoConfig config) {
        super(config);
    }

    public AssistantInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSISTANT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"GENDER\" TEXT," + // 3: gender
                "\"DUTY\" TEXT," + // 4: duty
                "\"VILLAGE_ID\" INTEGER NOT NULL ," + // 5: village_id
                "\"VILLAGE_NAME\" TEXT," + // 6: village_name
                "\"REMARK\" TEXT," + // 7: remark
                "\"TOKEN\" INTEGER NOT NULL );"); // 8: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSISTANT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssistantInfo entity) {
        // The statement is reused between entities. A null field skips its bind below, so clearing
        // first makes that column NULL rather than the value left over from the previous entity.
        stmt.clearBindings();
        // Parameters count from 1, so column 0 binds at index 1 and every later column is shifted
        // by one.
        stmt.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }
        String duty = entity.getDuty();
        if (duty != null) {
            stmt.bindString(5, duty);
        }
        stmt.bindLong(6, entity.getVillage_id());
        String village_name = entity.getVillage_name();
        if (village_name != null) {
            stmt.bindString(7, village_name);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(9, entity.getToken() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssistantInfo entity) {
        // The Android statement is wrapped so that both overloads share one set of binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, read at the offset the caller passes
        // for where that block starts.
        return cursor.getLong(offset + 0);
    }

    @Override
    public AssistantInfo readEntity(Cursor cursor, int offset) {
        AssistantInfo entity = new AssistantInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssistantInfo entity, int offset) {
        // Offsets follow the Properties order. A NULL text column gives a null field, not an empty
        // string.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuty(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVillage_id(cursor.getInt(offset + 5));
        entity.setVillage_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads as true.
        entity.setToken(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AssistantInfo entity, long rowId) {
        // The row id from the insert is written back, so the in-memory object carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssistantInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssistantInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
