/*
 * greenDAO mapping between RegionModel and the keyless table region, which has one TEXT column.
 * bindValues copies the entity's string into a statement, and readEntity builds or refills an
 * entity from a cursor row. The key methods return null or false because the key type is Void.
 */
package com.beldalin.brivaren.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RegionModelDao extends AbstractDao<RegionModel, Void> {

    public static final String TABLENAME = "region";

    /**
     * Properties of entity RegionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches the cursor offset + 0 used in readEntity, while the statement binds
         * the value at index 1 because SQL parameters count from 1.
         */
        public final static Property StrLonLat = new Property(0, String.class, "strLonLat", false, "STR_LON_LAT");
    }


    public RegionModelDao(DaoConfig config) {
        super(config);
    }
    
    public RegionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS "region"
        // ("STR_LON_LAT" TEXT);, which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"region\" (" + //
                "\"STR_LON_LAT\" TEXT);"); // 0: strLonLat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"region\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RegionModel entity) {
        // Clearing first means a null strLonLat leaves parameter 1 unbound, which SQLite reads as
        // NULL, instead of keeping the value bound for an earlier entity.
        stmt.clearBindings();
 
        String strLonLat = entity.getStrLonLat();
        if (strLonLat != null) {
            stmt.bindString(1, strLonLat);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RegionModel entity) {
        stmt.clearBindings();
 
        String strLonLat = entity.getStrLonLat();
        if (strLonLat != null) {
            stmt.bindString(1, strLonLat);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RegionModel readEntity(Cursor cursor, int offset) {
        // offset lets this row's columns start partway through a wider cursor row; an SQL NULL
        // becomes a null field.
        RegionModel entity = new RegionModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // strLonLat
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RegionModel entity, int offset) {
        entity.setStrLonLat(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RegionModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(RegionModel entity) {
        return null;
    }
    
    /**
     * Always false, since no column serves as a key for this entity.
     */
    @Override
    public boolean hasKey(RegionModel entity) {
        return false;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
