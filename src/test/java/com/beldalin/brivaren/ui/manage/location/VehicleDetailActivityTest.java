/*
 * Drives VehicleDetailActivity under Robolectric. Every test opens it with the same five vehicle
 * extras and waits for the loaded data to reach the screen before it acts. After that load, the
 * tests push their own states straight into dealData, feed an address result into
 * AddressByLanLngResult, recreate the activity while the share dialog is showing, and type a
 * custom share duration. Each test then checks views, fragments or toasts. Screens.open and
 * Screens.await come from the shared test helper, and await is used as the point at which the
 * loaded data has been shown.
 */
package com.beldalin.brivaren.ui.manage.location;

import com.beldalin.brivaren.ui.manage.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Vehicle detail, opened with the vehicle the home screen's picker handed back. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailActivityTest {

    /**
     * One loaded state must fill every section: the plate, team, address, speed and mileage, the
     * weight and length taken from the extras, both temperature channels, the main driver, and
     * today's distance, drive time and stop count.
     */
    @Test
    public void showsTheVehiclesStateTemperaturesDriverAndTodaysUse() throws Exception {
        // as HomeFragment.onActivityResult opens it after the vehicle picker
        android.content.Intent intent = new android.content.Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345")
                .putExtra("vehicleType", "冷藏车").putExtra("vehicleWeight", "15吨").putExtra("vehicleLength", "9.6米");
        // Screens.open starts the activity with this intent, and every later check reads views of
        // the returned instance.
        VehicleDetailActivity screen = Screens.open(VehicleDetailActivity.class, intent);
        // channel 2 lies outside its range; today's mileage is 12.5 km above yesterday's
        Screens.await(screen, "沪A12345", "冷链一队", "上海市浦东新区张江路88号", "42KM/H", "58210.5KM", "15吨", "9.6米",
                "1路", "-18.5℃", "2路", "-12.0℃", "主司机", "张伟  13800138000", "TR-0091",
                "128.4KM", "5小时20分", "2次", "+|12.5|", "-|0.5|");
    }

    /**
     * The alarm row's visibility must follow the newest state, not the first one handled, even
     * when that first state carried no alarm.
     */
    @Test
    public void anAlarmInANewerStateIsShownAfterAStateWithoutOne() throws Exception {
        // vehicleId selects the vehicle the server answers for; the other extras fill the fixed
        // fields.
        android.content.Intent intent = new android.content.Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345")
                .putExtra("vehicleType", "冷藏车").putExtra("vehicleWeight", "15吨").putExtra("vehicleLength", "9.6米");
        VehicleDetailActivity screen = Screens.open(VehicleDetailActivity.class, intent);
        // Waiting for the address first means the server's own state is handled before the two
        // states below, so it cannot arrive after them and overwrite them.
        Screens.await(screen, "上海市浦东新区张江路88号");
        // This state has a position and no alarmInfo key.
        screen.dealData(new org.json.JSONObject().put("vehicleNo", "沪A12345").put("lat", 31.2).put("lon", 121.59));
        // This state has the same position and now includes alarmInfo; both calls run in order on
        // the test thread before the assertion reads lay_alarm_status.
        screen.dealData(new org.json.JSONObject().put("vehicleNo", "沪A12345").put("lat", 31.2).put("lon", 121.59).put("alarmInfo", "超速报警"));
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, screen.findViewById(com.beldalin.brivaren.R.id.lay_alarm_status).getVisibility());
    }

    /**
     * An address result whose point equals the oil anomaly's seven-decimal coordinates must land
     * in the oil address view and nowhere else.
     */
    @Test
    public void theAddressOfAnOilAnomalyWithSevenDecimalsGoesToTheOilPoint() throws Exception {
        android.content.Intent intent = new android.content.Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345")
                .putExtra("vehicleType", "冷藏车").putExtra("vehicleWeight", "15吨").putExtra("vehicleLength", "9.6米");
        VehicleDetailActivity screen = Screens.open(VehicleDetailActivity.class, intent);
        Screens.await(screen, "上海市浦东新区张江路88号");
        // isException "1" marks the latest oil rise as an anomaly, and its point
        // 31.1234567,121.5123456 differs from the vehicle's own 31.2,121.59.
        screen.dealData(new org.json.JSONObject().put("vehicleNo", "沪A12345").put("lat", 31.2).put("lon", 121.59).put("oil", "50")
                .put("oilUpLatestInfo", new org.json.JSONObject().put("isException", "1").put("oilUpLatestGpsTime", "2024-05-20 08:10:00")
                        .put("oilUpLatestLat", 31.1234567).put("oilUpLatestLon", 121.5123456)));
        // The result carries exactly the oil point's coordinates, so matching by point can only
        // select the oil target and not the car's position.
        screen.AddressByLanLngResult("上海市闵行区莘庄工业区春中路368号", new com.baidu.mapapi.model.LatLng(31.1234567, 121.5123456));
        org.junit.Assert.assertEquals("上海市闵行区莘庄工业区春中路368号",
                ((android.widget.TextView) screen.findViewById(com.beldalin.brivaren.R.id.tv_oil_address)).getText().toString());
        // The car position view keeps its own text, which shows the result went to one target
        // only.
        org.junit.Assert.assertNotEquals("上海市闵行区莘庄工业区春中路368号",
                ((android.widget.TextView) screen.findViewById(com.beldalin.brivaren.R.id.tv_car_position)).getText().toString());
    }

    /**
     * A share dialog that is showing when the activity is recreated must not come back with the
     * rebuilt activity.
     */
    @Test
    public void theShareDialogOpenWhenTheScreenRotatesCloses() throws Exception {
        android.content.Intent intent = new android.content.Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345")
                .putExtra("vehicleType", "冷藏车").putExtra("vehicleWeight", "15吨").putExtra("vehicleLength", "9.6米");
        // Screens.core runs before the activity is built by hand, and the controller is kept so
        // that recreate can be called on it.
        Screens.core();
        // setClass points the intent at the activity inside the test application; setup takes the
        // activity through create, start and resume.
        org.robolectric.android.controller.ActivityController<VehicleDetailActivity> detail = org.robolectric.Robolectric.buildActivity(
                VehicleDetailActivity.class, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), VehicleDetailActivity.class)).setup();
        Screens.await(detail.get(), "上海市浦东新区张江路88号");
        detail.get().showShareDialog();
        // Committing the pending transaction at once puts the dialog fragment into the fragment
        // manager before recreate runs.
        detail.get().getFragmentManager().executePendingTransactions();
        // recreate destroys and rebuilds the activity, and detail.get() then returns the new
        // instance.
        detail.recreate();
        detail.get().getFragmentManager().executePendingTransactions();
        // Once the rebuilt activity's transactions are committed, its fragment manager must hold
        // no share dialog.
        org.junit.Assert.assertNull(detail.get().getFragmentManager().findFragmentByTag(""));
    }

    /**
     * The eleven digits 99999999999 exceed Integer.MAX_VALUE, 2147483647, so the duration cannot
     * be read as an int; it must be refused with the 请输入有效时长 toast.
     */
    @Test
    public void aCustomShareDurationTooLongForANumberIsRefused() throws Exception {
        android.content.Intent intent = new android.content.Intent().putExtra("vehicleId", "50001").putExtra("vehicleName", "沪A12345")
                .putExtra("vehicleType", "冷藏车").putExtra("vehicleWeight", "15吨").putExtra("vehicleLength", "9.6米");
        VehicleDetailActivity screen = Screens.open(VehicleDetailActivity.class, intent);
        Screens.await(screen, "上海市浦东新区张江路88号");
        screen.showShareDialog();
        // Idling the main looper runs the posted work, so the dialog is shown and getLatestDialog
        // returns it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The custom option is chosen first so that the typed duration is the one in use when
        // btn_ok is clicked.
        share.findViewById(com.beldalin.brivaren.R.id.rb_custom).performClick();
        ((android.widget.EditText) share.findViewById(com.beldalin.brivaren.R.id.et_duration)).setText("99999999999");
        share.findViewById(com.beldalin.brivaren.R.id.btn_ok).performClick();
        org.junit.Assert.assertEquals("请输入有效时长", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
