/*
 * Opens the greenDAO database by its file name on a bare Application and checks the lock table and
 * the offline operation table. openLikeYunCore gives each test a new helper and session, and close
 * releases the helper afterwards. Before reading back, the tests call session.clear, so values
 * come from the stored rows rather than from the session's cached entities.
 */
package com.beldalin.brivaren.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lock tables as YunCore opens them and the lock screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // YunApplication's start-up is not needed here
public class LockDaoTest {
    /**
     * Kept so the database can be closed after each test.
     */
    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    @Before
    public void openLikeYunCore() {
        helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "db_brivaren_ts");
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void boundLocksFromTheServerAreStoredReadAndTheirBatteryUpdated() throws Exception {
        // HomeFragment: parse the server's list, replace the table's rows in one transaction.
        BleLockModelDao dao = session.getBleLockModelDao();
        BleLockModel stale = new BleLockModel();
        stale.setMac("88:4A:00:00:00:09");
        // A row inserted and then deleted, so the table holds only the server's rows afterwards.
        dao.insert(stale);
        dao.deleteAll();
        // The JSON maps commids to the MAC, dtid to IdDt and equipCode to Code, as the assertions
        // below read them.
        dao.insertInTx(BleLockModel.createByJsonArray(new JSONArray(
                "[{\"dtid\":\"77\",\"equipCode\":\"L1\",\"commids\":\"88:4A:00:00:00:01\",\"regName\":\"A1\",\"powerStatus\":2},"
                        + "{\"dtid\":\"78\",\"equipCode\":\"L2\",\"commids\":\"88:4A:00:00:00:02\"}]")));

        // BloockActivity: list all, then updateLockInBattery by MAC.
        List<BleLockModel> locks = dao.queryBuilder().list();
        // Two rows, read back in the order they were inserted.
        assertEquals(2, locks.size());
        assertEquals("88:4A:00:00:00:01", locks.get(0).getMac());
        assertEquals(2, locks.get(0).getPowerStatus());
        assertEquals(1, locks.get(1).getPowerStatus()); // absent in the answer: 1
        // The second entry has no regName, and its vehicle reads as an empty string.
        assertEquals("", locks.get(1).getVehicle());
        locks.get(1).setPowerStatus(0);
        // update writes the changed battery status to the row with this entity's key.
        dao.update(locks.get(1));

        session.clear(); // read the row back, not the cached object
        BleLockModel reread = dao.queryBuilder()
                .where(BleLockModelDao.Properties.Mac.eq("88:4A:00:00:00:02")).unique();
        assertEquals(0, reread.getPowerStatus());
        assertEquals("78", reread.getIdDt());
        assertEquals("L2", reread.getCode());
    }

    @Test
    public void offlineOperationRecordsAreKeptUntilUploadedThenWiped() {
        // BloockActivity keeps each operation made offline; uploadDatabaseData reads them all.
        LockStateModelDao dao = session.getLockStateModelDao();
        // Every column is set, so each one can be checked after the reread.
        LockStateModel unlock = new LockStateModel();
        unlock.setLock(false);
        unlock.setNo("L1");
        unlock.setUserId("9");
        unlock.setVehicle("A1");
        unlock.setTime("2024-03-01 08:00:00");
        unlock.setLat(39.9);
        unlock.setLon(116.4);
        unlock.setPowerStatus(3);
        dao.insert(unlock);
        // Built through the constructor that takes the lock state; only No is set besides it.
        LockStateModel lock = new LockStateModel(true);
        lock.setNo("L1");
        dao.insert(lock);

        session.clear();
        List<LockStateModel> list = dao.queryBuilder().list();
        assertEquals(2, list.size());
        LockStateModel first = list.get(0);
        // getIsLock is compared with false through boxing, so a null value would fail here.
        assertEquals(false, first.getIsLock());
        assertEquals("9", first.getUserId());
        assertEquals("2024-03-01 08:00:00", first.getTime());
        assertEquals(39.9, first.getLat(), 0);
        assertEquals(116.4, first.getLon(), 0);
        assertEquals(3, first.getPowerStatus());
        assertTrue(list.get(1).getIsLock());
        // Lat was never set on this record, so it is stored and read back as null.
        assertEquals(null, list.get(1).getLat());

        dao.deleteAll(); // after the server answered code 1
        // deleteAll empties the table, so a second upload would send nothing.
        assertEquals(0, dao.queryBuilder().list().size());
    }
}
