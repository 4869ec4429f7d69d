/*
 * Stores and loads LockStateModel objects in the SQLite table lock_state on behalf of greenDAO's
 * AbstractDao, which calls the methods below. Writing goes through bindValues, which copies the
 * entity's fourteen values into statement parameters 1 to 14. Reading goes through readKey and the
 * two readEntity methods, which take the same values back from cursor columns offset to offset+13.
 * The ordinals in Properties, the CREATE TABLE column order, the bind indexes and the cursor
 * positions must all agree: a column's bind index is its ordinal plus one, and its cursor position
 * is offset plus its ordinal.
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
 * Maps LockStateModel (one lock or unlock record) to the lock_state table, keyed by the Long id
 * in column _id. Column order follows the entity's full constructor.
 */
public class LockStateModelDao extends AbstractDao<LockStateModel, Long> {

    /**
     * The same name is also written literally inside createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "lock_state";

    /**
     * Properties of entity LockStateModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. The ordinals 0 to 13 must stay gap-free
         * and in the same order as the constructor arguments used in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The boolean maps to an INTEGER NOT NULL column that holds 1 or 0.
         */
        public final static Property IsLock = new Property(1, boolean.class, "isLock", false, "IS_LOCK");
        public final static Property No = new Property(2, String.class, "no", false, "NO");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property Vehicle = new Property(4, String.class, "vehicle", false, "VEHICLE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        /**
         * Lon and Lat are boxed Double, so unlike the int columns at ordinals 12 and 13 they can
         * be stored and read back as NULL.
         */
        public final static Property Lon = new Property(7, Double.class, "lon", false, "LON");
        public final static Property Lat = new Property(8, Double.class, "lat", false, "LAT");
        public final static Property BlelockPicUrl = new Property(9, String.class, "blelockPicUrl", false, "BLELOCK_PIC_URL");
        public final static Property VehiclePicUrl = new Property(10, String.class, "vehiclePicUrl", false, "VEHICLE_PIC_URL");
        public final static Property OperateStatusStr = new Property(11, String.class, "operateStatusStr", false, "OPERATE_STATUS_STR");
        /**
         * powerStatus and isOpenAlarm are primitive int, which is why their columns are NOT NULL
         * and why they are read without a null check.
         */
        public final static Property PowerStatus = new Property(12, int.class, "powerStatus", false, "POWER_STATUS");
        public final static Property IsOpenAlarm = new Property(13, int.class, "isOpenAlarm", false, "IS_OPEN_ALARM");
    }


    /**
     * Builds the DAO from config alone, without passing a session on to AbstractDao.
     */
    public LockStateModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also hands daoSession to AbstractDao.
     */
    public LockStateModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "lock_state" and
        // does nothing if the table already exists. With false, an existing table makes execSQL
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound gets a fresh row
        // id. The three primitive fields are NOT NULL and every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"lock_state\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_LOCK\" INTEGER NOT NULL ," + // 1: isLock
                "\"NO\" TEXT," + // 2: no
                "\"USER_ID\" TEXT," + // 3: userId
                "\"VEHICLE\" TEXT," + // 4: vehicle
                "\"TIME\" TEXT," + // 5: time
                "\"LOCATION\" TEXT," + // 6: location
                "\"LON\" REAL," + // 7: lon
                "\"LAT\" REAL," + // 8: lat
                "\"BLELOCK_PIC_URL\" TEXT," + // 9: blelockPicUrl
                "\"VEHICLE_PIC_URL\" TEXT," + // 10: vehiclePicUrl
                "\"OPERATE_STATUS_STR\" TEXT," + // 11: operateStatusStr
                "\"POWER_STATUS\" INTEGER NOT NULL ," + // 12: powerStatus
                "\"IS_OPEN_ALARM\" INTEGER NOT NULL );"); // 13: isOpenAlarm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true,
        // that case becomes a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"lock_state\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 14 of a statement from the entity, in column order, before AbstractDao
     * runs the statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LockStateModel entity) {
        // Bindings persist on a reused statement. Clearing first ensures that every parameter
        // skipped below for a null field is NULL, rather than still holding the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which on insert lets SQLite pick the next _id.
        // updateKeyAfterInsert later copies that value back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Stores 1 for true and 0 for false; readEntity treats any nonzero value as true.
        stmt.bindLong(2, entity.getIsLock() ? 1L: 0L);

        // Each nullable field is bound only when it is non-null, at its ordinal plus one. For
        // example, no has ordinal 2 and goes to parameter 3.
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(3, no);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String vehicle = entity.getVehicle();
        if (vehicle != null) {
            stmt.bindString(5, vehicle);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }

        // The null check must come before bindDouble, because unboxing a null Double would throw.
        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(8, lon);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(9, lat);
        }

        String blelockPicUrl = entity.getBlelockPicUrl();
        if (blelockPicUrl != null) {
            stmt.bindString(10, blelockPicUrl);
        }

        String vehiclePicUrl = entity.getVehiclePicUrl();
        if (vehiclePicUrl != null) {
            stmt.bindString(11, vehiclePicUrl);
        }

        String operateStatusStr = entity.getOperateStatusStr();
        if (operateStatusStr != null) {
            stmt.bindString(12, operateStatusStr);
        }
        // The primitive int fields are widened to long and always bound, which matches their NOT
        // NULL columns.
        stmt.bindLong(13, entity.getPowerStatus());
        stmt.bindLong(14, entity.getIsOpenAlarm());
    }

    /**
     * Twin of the DatabaseStatement overload, for Android's SQLiteStatement. It uses the same
     * indexes and null rules, so any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LockStateModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsLock() ? 1L: 0L);

        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(3, no);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String vehicle = entity.getVehicle();
        if (vehicle != null) {
            stmt.bindString(5, vehicle);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }

        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(8, lon);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(9, lat);
        }

        String blelockPicUrl = entity.getBlelockPicUrl();
        if (blelockPicUrl != null) {
            stmt.bindString(10, blelockPicUrl);
        }

        String vehiclePicUrl = entity.getVehiclePicUrl();
        if (vehiclePicUrl != null) {
            stmt.bindString(11, vehiclePicUrl);
        }

        String operateStatusStr = entity.getOperateStatusStr();
        if (operateStatusStr != null) {
            stmt.bindString(12, operateStatusStr);
        }
        stmt.bindLong(13, entity.getPowerStatus());
        stmt.bindLong(14, entity.getIsOpenAlarm());
    }

    /**
     * Reads the key from the row's first column at offset. A NULL _id gives null rather than a
     * number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from columns offset to offset+13. With offset 3, for example, id is read
     * from column 3 and isOpenAlarm from column 16. The arguments follow LockStateModel's
     * constructor order.
     */
    @Override
    public LockStateModel readEntity(Cursor cursor, int offset) {
        // isLock is read as getShort != 0, so a stored 2 also becomes true. The two int columns
        // skip the null check because the table forbids NULL there.
        LockStateModel entity = new LockStateModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isLock
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // no
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vehicle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // lon
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // lat
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // blelockPicUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // vehiclePicUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // operateStatusStr
            cursor.getInt(offset + 12), // powerStatus
            cursor.getInt(offset + 13) // isOpenAlarm
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same columns the other readEntity
     * reads. This includes setting id to null when _id is NULL, so the two methods must be kept in
     * step.
     */
    @Override
    public void readEntity(Cursor cursor, LockStateModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsLock(cursor.getShort(offset + 1) != 0);
        entity.setNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVehicle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLon(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLat(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setBlelockPicUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVehiclePicUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOperateStatusStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPowerStatus(cursor.getInt(offset + 12));
        entity.setIsOpenAlarm(cursor.getInt(offset + 13));
     }

    /**
     * Copies the row id returned by the insert into the entity and returns it as the key. Because
     * _id is INTEGER PRIMARY KEY, the row id and _id are the same value: row id 42 sets id 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(LockStateModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields null, and so does an entity whose id has not been set.
     */
    @Override
    public Long getKey(LockStateModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the caller must pass a non-null entity.
     * It returns false until an id is set, for example by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(LockStateModel entity) {
        return entity.getId() != null;
    }

    /**
     * Reports a constant true to AbstractDao. Entities here are written through their setters,
     * both by updateKeyAfterInsert and by the in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
