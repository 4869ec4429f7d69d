/*
 * greenDAO data-access object that maps BleLockModel to the vehicle_lock table. The Properties
 * indexes, the column order in createTable, the bind positions in bindValues and the cursor
 * offsets in readEntity must all agree: property n is bind index n+1 and cursor column offset+n.
 * On insert the framework binds values through bindValues, then updateKeyAfterInsert writes the
 * generated row id back onto the entity. Reads go through readKey and readEntity.
 */
package com.beldalin.brivaren.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BleLockModelDao extends AbstractDao<BleLockModel, Long> {

    public static final String TABLENAME = "vehicle_lock";

    /**
     * Properties of entity BleLockModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to the SQLite column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdDt = new Property(1, String.class, "idDt", false, "ID_DT");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property VehicleId = new Property(4, String.class, "vehicleId", false, "VEHICLE_ID");
        public final static Property Vehicle = new Property(5, String.class, "vehicle", false, "VEHICLE");
        public final static Property VehicleCode = new Property(6, String.class, "vehicleCode", false, "VEHICLE_CODE");
        /**
         * Declared as int.class, matching the NOT NULL column and the unconditional bind and read
         * of powerStatus.
         */
        public final static Property PowerStatus = new Property(7, int.class, "powerStatus", false, "POWER_STATUS");
    }


    public BleLockModelDao(DaoConfig config) {
        super(config);
    }
    
    public BleLockModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign _id when it is left unbound, which
        // is how a model with a null id gets a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"vehicle_lock\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID_DT\" TEXT," + // 1: idDt
                "\"CODE\" TEXT," + // 2: code
                "\"MAC\" TEXT," + // 3: mac
                "\"VEHICLE_ID\" TEXT," + // 4: vehicleId
                "\"VEHICLE\" TEXT," + // 5: vehicle
                "\"VEHICLE_CODE\" TEXT," + // 6: vehicleCode
                "\"POWER_STATUS\" INTEGER NOT NULL );"); // 7: powerStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"vehicle_lock\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BleLockModel entity) {
        // Clearing first matters because a reused statement keeps earlier bindings; a null field
        // is skipped rather than bound, so after the clear it is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String idDt = entity.getIdDt();
        if (idDt != null) {
            stmt.bindString(2, idDt);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindString(5, vehicleId);
        }
 
        // getVehicle never returns null, so this branch always binds, and a null vehicle is stored
        // as an empty string rather than NULL.
        String vehicle = entity.getVehicle();
        if (vehicle != null) {
            stmt.bindString(6, vehicle);
        }
 
        String vehicleCode = entity.getVehicleCode();
        if (vehicleCode != null) {
            stmt.bindString(7, vehicleCode);
        }
        // powerStatus is a primitive, so it is always bound, which the NOT NULL column requires.
        stmt.bindLong(8, entity.getPowerStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BleLockModel entity) {
        // Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement type;
        // keep both in step when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String idDt = entity.getIdDt();
        if (idDt != null) {
            stmt.bindString(2, idDt);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindString(5, vehicleId);
        }
 
        String vehicle = entity.getVehicle();
        if (vehicle != null) {
            stmt.bindString(6, vehicle);
        }
 
        String vehicleCode = entity.getVehicleCode();
        if (vehicleCode != null) {
            stmt.bindString(7, vehicleCode);
        }
        stmt.bindLong(8, entity.getPowerStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL _id reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BleLockModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the table's column order from offset+0 to offset+7; for example, with
        // offset 3 the _id comes from cursor column 3 and powerStatus from column 10.
        BleLockModel entity = new BleLockModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idDt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vehicleId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vehicle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vehicleCode
            cursor.getInt(offset + 7) // powerStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BleLockModel entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdDt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVehicleId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVehicle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVehicleCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPowerStatus(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BleLockModel entity, long rowId) {
        // rowId is the SQLite rowid, which equals _id for an INTEGER PRIMARY KEY column, so the
        // entity now carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BleLockModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BleLockModel entity) {
        // Requires a non-null entity; true once an id has been set directly or assigned after
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets this DAO update existing rows.
        return true;
    }
    
}
