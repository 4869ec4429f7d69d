/*
 * Translates between BleConnectModel objects and rows of the ble_connect table for greenDAO's
 * AbstractDao. createTable builds the schema, the two bindValues methods write an entity into a
 * prepared statement, and readKey and readEntity read it back from a cursor. All of them use one
 * column order, from id first to lat last. The Properties ordinals, the CREATE statement, the bind
 * indexes and the cursor offsets therefore have to stay in step, and adding or moving a column
 * means changing all four together.
 */
package com.beldalin.brivaren.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BleConnectModel to the ble_connect table, keyed by the Long id in column _id.
 */
public class BleConnectModelDao extends AbstractDao<BleConnectModel, Long> {

    /**
     * createTable and dropTable spell the same name inline rather than using this constant, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "ble_connect";

    /**
     * Properties of entity BleConnectModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag maps to column _id, the name Android cursor adapters
         * expect for row ids.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property DataTerminalId = new Property(2, String.class, "dataTerminalId", false, "DATA_TERMINAL_ID");
        /**
         * The int and double properties map to NOT NULL columns, while the String properties may
         * hold NULL.
         */
        public final static Property OperateType = new Property(3, int.class, "operateType", false, "OPERATE_TYPE");
        public final static Property OperateTime = new Property(4, String.class, "operateTime", false, "OPERATE_TIME");
        public final static Property Resource = new Property(5, int.class, "resource", false, "RESOURCE");
        public final static Property Lon = new Property(6, double.class, "lon", false, "LON");
        public final static Property Lat = new Property(7, double.class, "lat", false, "LAT");
    }


    public BleConnectModelDao(DaoConfig config) {
        super(config);
    }

    public BleConnectModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement adds IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ble_connect\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"DATA_TERMINAL_ID\" TEXT," + // 2: dataTerminalId
                "\"OPERATE_TYPE\" INTEGER NOT NULL ," + // 3: operateType
                "\"OPERATE_TIME\" TEXT," + // 4: operateTime
                "\"RESOURCE\" INTEGER NOT NULL ," + // 5: resource
                "\"LON\" REAL NOT NULL ," + // 6: lon
                "\"LAT\" REAL NOT NULL );"); // 7: lat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists works the same way: when it is true, dropping a table that is not there is not
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ble_connect\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BleConnectModel entity) {
        // Bindings are cleared first because the statement is reused. A null String field is then
        // left unbound, and SQLite treats an unbound parameter as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the insert lets AUTOINCREMENT choose the key.
        // An id that is set is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String dataTerminalId = entity.getDataTerminalId();
        if (dataTerminalId != null) {
            stmt.bindString(3, dataTerminalId);
        }
        // Statement parameters are 1-based, one above each Properties ordinal. For example,
        // operateType is ordinal 3 and parameter 4. The primitive fields are always bound, because
        // they cannot be null and their columns are NOT NULL.
        stmt.bindLong(4, entity.getOperateType());

        String operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindString(5, operateTime);
        }
        stmt.bindLong(6, entity.getResource());
        stmt.bindDouble(7, entity.getLon());
        stmt.bindDouble(8, entity.getLat());
    }

    /**
     * Same binding as the DatabaseStatement version above, for greenDAO's path that uses Android's
     * SQLiteStatement directly, so the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BleConnectModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String dataTerminalId = entity.getDataTerminalId();
        if (dataTerminalId != null) {
            stmt.bindString(3, dataTerminalId);
        }
        stmt.bindLong(4, entity.getOperateType());

        String operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindString(5, operateTime);
        }
        stmt.bindLong(6, entity.getResource());
        stmt.bindDouble(7, entity.getLon());
        stmt.bindDouble(8, entity.getLat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns count from offset, so the key sits at offset + 0, and a NULL key becomes
        // a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BleConnectModel readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before they are read. The NOT NULL columns are
        // read directly into the primitive constructor arguments.
        BleConnectModel entity = new BleConnectModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataTerminalId
            cursor.getInt(offset + 3), // operateType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // operateTime
            cursor.getInt(offset + 5), // resource
            cursor.getDouble(offset + 6), // lon
            cursor.getDouble(offset + 7) // lat
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BleConnectModel entity, int offset) {
        // Overwrites every field of an existing entity in column order, so a reused object keeps
        // nothing from its previous row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDataTerminalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOperateType(cursor.getInt(offset + 3));
        entity.setOperateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResource(cursor.getInt(offset + 5));
        entity.setLon(cursor.getDouble(offset + 6));
        entity.setLat(cursor.getDouble(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(BleConnectModel entity, long rowId) {
        // Copies the row id that SQLite returned into the entity, so the same object can later be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BleConnectModel entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BleConnectModel entity) {
        // An entity with no id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
