/*
 * Maps ChefInfo objects to rows of the CHEF_INFO SQLite table: it creates and drops the table,
 * binds an entity's fields into insert and update statements, and rebuilds entities from query
 * cursors. Column order is shared by the Properties indexes, the CREATE TABLE text, the 1-based
 * statement bindings and the offset-based cursor reads, so all four must change together. Text
 * columns may be NULL, while village_id, is_invalid and token are NOT NULL, with the two flags
 * stored as 0 or 1. The row id is also the entity key and is written back into the entity after an
 * insert.
 */
package com.drarovio.publish.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarovio.publish.struct.ChefInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHEF_INFO".
 */
public class ChefInfoDao extends AbstractDao<ChefInfo, Long> {

    public static final String TABLENAME = "CHEF_INFO";

    /**
     * Properties of entity ChefInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: it matches the cursor offset used
         * in readEntity and is one less than the statement parameter index in bindValues. The key
         * column is named _id, not ID.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Photo_url = new Property(3, String.class, "photo_url", false, "PHOTO_URL");
        public final static Property Health_certificate = new Property(4, String.class, "health_certificate", false, "HEALTH_CERTIFICATE");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Village_id = new Property(6, int.class, "village_id", false, "VILLAGE_ID");
        public final static Property Village_name = new Property(7, String.class, "village_name", false, "VILLAGE_NAME");
        public final static Property License = new Property(8, String.class, "license", false, "LICENSE");
        public final static Property Checkup_date = new Property(9, String.class, "checkup_date", false, "CHECKUP_DATE");
        /**
         * Both flags live in INTEGER NOT NULL columns as 1 for true and 0 for false, written that
         * way by bindValues and read back by readEntity.
         */
        public final static Property Is_invalid = new Property(10, boolean.class, "is_invalid", false, "IS_INVALID");
        public final static Property Token = new Property(11, boolean.class, "token", false, "TOKEN");
    }


    /**
     * Builds a DAO without a session; DaoSession uses the two-argument form.
     */
    public ChefInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChefInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which makes it SQLite's rowid alias; that is why the rowId
        // returned by an insert can be stored back as the id.
        db.execSQL("CREATE TABLE " + constraint + "\"CHEF_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"PHOTO_URL\" TEXT," + // 3: photo_url
                "\"HEALTH_CERTIFICATE\" TEXT," + // 4: health_certificate
                "\"ADDRESS\" TEXT," + // 5: address
                "\"VILLAGE_ID\" INTEGER NOT NULL ," + // 6: village_id
                "\"VILLAGE_NAME\" TEXT," + // 7: village_name
                "\"LICENSE\" TEXT," + // 8: license
                "\"CHECKUP_DATE\" TEXT," + // 9: checkup_date
                "\"IS_INVALID\" INTEGER NOT NULL ," + // 10: is_invalid
                "\"TOKEN\" INTEGER NOT NULL );"); // 11: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHEF_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChefInfo entity) {
        // Clearing first matters because null strings are simply left unbound: a value left over
        // from a previous entity on a reused statement would otherwise be written in place of
        // NULL.
        stmt.clearBindings();
        // Parameters are 1-based, so column position n binds at index n+1: id at 1, village_id at
        // 7, token at 12.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String photo_url = entity.getPhoto_url();
        if (photo_url != null) {
            stmt.bindString(4, photo_url);
        }
 
        String health_certificate = entity.getHealth_certificate();
        if (health_certificate != null) {
            stmt.bindString(5, health_certificate);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindLong(7, entity.getVillage_id());
 
        String village_name = entity.getVillage_name();
        if (village_name != null) {
            stmt.bindString(8, village_name);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(9, license);
        }
 
        String checkup_date = entity.getCheckup_date();
        if (checkup_date != null) {
            stmt.bindString(10, checkup_date);
        }
        // Booleans go in as 1L or 0L; for example, is_invalid true and token false bind 1 at index
        // 11 and 0 at index 12.
        stmt.bindLong(11, entity.getIs_invalid() ? 1L: 0L);
        stmt.bindLong(12, entity.getToken() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChefInfo entity) {
        // Same bindings as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement, so any column change must be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String photo_url = entity.getPhoto_url();
        if (photo_url != null) {
            stmt.bindString(4, photo_url);
        }
 
        String health_certificate = entity.getHealth_certificate();
        if (health_certificate != null) {
            stmt.bindString(5, health_certificate);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindLong(7, entity.getVillage_id());
 
        String village_name = entity.getVillage_name();
        if (village_name != null) {
            stmt.bindString(8, village_name);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(9, license);
        }
 
        String checkup_date = entity.getCheckup_date();
        if (checkup_date != null) {
            stmt.bindString(10, checkup_date);
        }
        stmt.bindLong(11, entity.getIs_invalid() ? 1L: 0L);
        stmt.bindLong(12, entity.getToken() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start within a possibly wider cursor row, and the
        // key is the first of them.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChefInfo readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its position, so with offset 3 village_id comes from
        // cursor column 9. Text columns are checked with isNull so that NULL stays null, the NOT
        // NULL integers are read directly, and each flag becomes true for any non-zero value.
        ChefInfo entity = new ChefInfo( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // photo_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // health_certificate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.getInt(offset + 6), // village_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // village_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // license
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // checkup_date
            cursor.getShort(offset + 10) != 0, // is_invalid
            cursor.getShort(offset + 11) != 0 // token
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChefInfo entity, int offset) {
        // Refills an existing entity in place, using the same column reads as the constructing
        // overload, so the two must stay in step.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoto_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHealth_certificate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVillage_id(cursor.getInt(offset + 6));
        entity.setVillage_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLicense(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCheckup_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIs_invalid(cursor.getShort(offset + 10) != 0);
        entity.setToken(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChefInfo entity, long rowId) {
        // Copies the rowid that SQLite assigned into the entity, so the entity and the returned
        // key both match the stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChefInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChefInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
