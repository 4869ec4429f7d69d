/*
 * Shows the reports menu as a grid of tiles and opens the matching query screen or embedded web
 * report when a tile is tapped. A tile is added only when the user's stored menu privileges pass a
 * check. onCreate sets up the title bar and builds the tile list. A String event equal to
 * REFRESH_REPORT_DATA, posted on the default EventBus, rebuilds the list from the privileges
 * stored at that moment. The tile list is shared by the builder and the click listener, which maps
 * a tapped position to a tag constant and then to one navigation method. toDriverRecords starts a
 * vehicle picker whose result opens run records, and two back presses close to each other hand off
 * to AppExit.
 */
package com.beldalin.brivaren.report;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.MenuItemAdapter;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.condition.TempConditionSelectActivity;
import com.beldalin.brivaren.gateway.HumitureConditionActivity_V19_3;
import com.beldalin.brivaren.location.CarRunRecordsLstActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.report.cold_analys.ConditionSelectColdAnalysActivity;
import com.beldalin.brivaren.report.driver_order_temperature.DriverOrderTempConditionSelectActivity;
import com.beldalin.brivaren.report.equip_tem_hum.ConditionSelectEquipThActivity;
import com.beldalin.brivaren.report.in_out_area.ConditionSelectInOutAreaActivity;
import com.beldalin.brivaren.report.print_temp.PrintTempConditionActivity;
import com.beldalin.brivaren.report.warehouse_tem_hum.ConditionSelectWarehouseThActivity;
import com.beldalin.brivaren.ui.report.store.ConditionSelectStoreThActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class ReportMenuV18_5Activity extends FinalActivity {

    /**
     * Payload that triggers a rebuild; onrefresh compares posted Strings against it exactly,
     * including the trailing dot.
     */
    public static final String REFRESH_REPORT_DATA = "com.refresh.init.report.data.";
    @ViewInject(id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.lay_main_title) private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * Grid whose adapter and item click listener are replaced on every dealPermissionsRet call.
     */
    @ViewInject(id = R.id.grd_report_menu)
    private GridView reportMenuGrdView;
    private Dialog prodia;

    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 means the first
     * press always shows the hint, because the current time is far above 3000.
     */
    private long firstime=0;
    /**
     * Re-created on each dealPermissionsRet call, so every rebuild reads the privilege string
     * stored at that moment.
     */
    private UserMsgSharedPreference userMsg;

    /**
     * Evaluated once, when the activity object is constructed, from the URL prefix at that time.
     */
    private final String url_cwfx=UrlBean.getGunliPrex()+"/vehicleTempQuery";
    private MenuItemAdapter menuItem;
    /**
     * Backing list for the grid: a tapped grid position is an index into it, and its order is the
     * order of the checks in dealPermissionsRet.
     */
    List<MenuItemBean> mibLst=new ArrayList<MenuItemBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_menu_v18_5);
        ActivityManager.getScreenManager().pushActivity(this);
        // With greenrobot EventBus 2, registering with the name onrefresh subscribes
        // onrefresh(String) to every posted String; this is paired with unregister in onDestroy.
        EventBus.getDefault().register(this, "onrefresh");
        // initViews needs the injected views, so it runs after setContentView; dealPermissionsRet
        // then fills the grid.
        initViews();
        dealPermissionsRet();
    }

    /**
     * Other String events are ignored. Under EventBus's default posting mode this runs on the
     * posting thread, and the rebuild touches the grid, so the refresh must be posted from the
     * main thread.
     */
    public void onrefresh(String string) {
        if(REFRESH_REPORT_DATA.equals(string)){
            Log.d("fan_sss", "onrefresh: 报表");
            dealPermissionsRet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed activity and keeps delivering
        // refresh events to it.
        EventBus.getDefault().unregister(this);
    }
    public void initViews() {
        // INVISIBLE hides the back button but still keeps its space in the title layout.
        backBtn.setVisibility(View.INVISIBLE);
        titleTv.setText("报表");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
    }

    /**
     * Rebuilds the tiles: for each report, hasOptPrivate(menuPrivate, code) returns an array, and
     * its element at index 3 must equal 1 for the tile to appear. For example, if only codes 24
     * and 68 pass, the list becomes 里程日报, 里程明细, 温度曲线, 湿度曲线, and tapping position 2 finds
     * INDEX_WDQX and opens the temperature curve.
     */
    public void dealPermissionsRet() {
        userMsg = new UserMsgSharedPreference(this);
        String menuPrivate = userMsg.getMenuPriv();
        // Cleared first so that repeated refreshes replace the tiles instead of appending
        // duplicates.
        mibLst.clear();
        //里程日报
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 24)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.lichengribao);
            mmb.setTitle("里程日报");
            mmb.setIndexTag(INDEX_LCRB);
            mibLst.add(mmb);
        }
        //里程明细
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 24)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.licheng);
            mmb.setTitle("里程明细");
            mmb.setIndexTag(INDEX_LCMX);
            mibLst.add(mmb);
        }
        //进出区域
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 30)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.jinchuquyu_fw);
            mmb.setTitle("进出区域");
            mmb.setIndexTag(INDEX_IN_OUT_AREA);
            mibLst.add(mmb);
        }
        //速度分析
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 42)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.icon_speed_anlys);
            mmb.setTitle("速度分析");
            mmb.setIndexTag(INDEX_SSFX);
            mibLst.add(mmb);
        }
        //车队报表
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 5243)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.icon_fleet_report);
            mmb.setTitle("车队报表");
            mmb.setIndexTag(INDEX_CDBB);
            mibLst.add(mmb);
        }
        //温度曲线
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 68)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.wendu);
            mmb.setTitle("温度曲线");
            mmb.setIndexTag(INDEX_WDQX);
            mibLst.add(mmb);
        }
        //湿度曲线
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 68)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.shidu);
            mmb.setTitle("湿度曲线");
            mmb.setIndexTag(INDEX_SDQX);
            mibLst.add(mmb);
        }
        //车温分析
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 4402)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.car_temperature_analysis);
            mmb.setTitle("车温分析");
            mmb.setIndexTag(INDEX_CWFX);
            mibLst.add(mmb);
        }
        //冷机分析
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 157)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.icon_cold_menu);
            mmb.setTitle("冷机分析");
            mmb.setIndexTag(INDEX_LJFX);
            mibLst.add(mmb);
        }
        //温区温湿度
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 3001)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.quwei);
            mmb.setTitle("温区温湿度");
            mmb.setIndexTag(INDEX_WQWSD);
            mibLst.add(mmb);
        }
        //设备温湿度
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 3244)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.index_equip_monitor);
            mmb.setTitle("设备温湿度");
            mmb.setIndexTag(INDEX_SBWSD);
            mibLst.add(mmb);
        }

        //魔方温湿度
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 1695)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.mofang_rp);
            mmb.setTitle("魔方温湿度");
            mmb.setIndexTag(INDEX_MFWSD);
            mibLst.add(mmb);
        }
        //仓库温湿度
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 3928)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.index_warehouse_monitor);
            mmb.setTitle("仓库温湿度");
            mmb.setIndexTag(INDEX_CKWSD);
            mibLst.add(mmb);
        }
        //门店温湿度
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 3665)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.icon_store_th);
            mmb.setTitle("门店温湿度");
            mmb.setIndexTag(INDEX_MDWSD);
            mibLst.add(mmb);
        }
        //油量曲线
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 70)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.youliang);
            mmb.setTitle("油量曲线");
            mmb.setIndexTag(INDEX_YLQX);
            mibLst.add(mmb);
        }
        //风险榜单
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 3500)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.security_ranking);
            mmb.setTitle("风险榜单");
            mmb.setIndexTag(INDEX_AQPM);
            mibLst.add(mmb);
        }
        //司机温度打印
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 4062)[3] == 1){
            // Three tiles share the wendu icon; only their tags tell them apart on tap.
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.wendu);
            mmb.setTitle("司机温度打印");
            mmb.setIndexTag(INDEX_SJDYWD);
            mibLst.add(mmb);
        }
        //温度打印
        if(MenuPrivateBean.hasOptPrivate(menuPrivate, 5253)[3] == 1){
            MenuItemBean mmb=new MenuItemBean();
            mmb.setIcon(R.drawable.wendu);
            mmb.setTitle("温度打印");
            mmb.setIndexTag(INDEX_DYWD);
            mibLst.add(mmb);
        }

    // A new adapter is built on each call over the same mibLst instance, so the grid shows the
    // freshly filled list.
    menuItem = new MenuItemAdapter(this, mibLst);
    reportMenuGrdView.setAdapter(menuItem);
    // The listener is replaced on each call; the anonymous class captures this call's menuPrivate,
    // which the two permission-carrying web report URLs read again on tap.
    reportMenuGrdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes mibLst directly, which holds because the adapter was built over
            // this same list.
            String indexTag = mibLst.get(position).getIndexTag();
            // The tags are distinct, so although these are separate ifs rather than else-ifs, at
            // most one branch runs per tap.
            if(INDEX_LCRB.equals(indexTag)){
                ReportMenuV18_5Activity.this.toMileageDaily();
            }
            if(INDEX_LCMX.equals(indexTag)){
                ReportMenuV18_5Activity.this.toMileageDetail();
            }
            if(INDEX_WDQX.equals(indexTag)){
                ReportMenuV18_5Activity.this.toTemperatureCurve();
            }
            if(INDEX_YLQX.equals(indexTag)){
                ReportMenuV18_5Activity.this.toOilCurve();
            }
            if(INDEX_CWFX.equals(indexTag)){
                // Web reports open in MyBrowserAcitivity with the extras title, hasTiltle and url,
                // keys spelled as they stand.
                Intent intent=new Intent(ReportMenuV18_5Activity.this,MyBrowserAcitivity.class);
                intent.putExtra("title", "车温分析");
                intent.putExtra("hasTiltle",false);
                intent.putExtra("url", url_cwfx);
                startActivity(intent);
            }
            if(INDEX_SDQX.equals(indexTag)){
                ReportMenuV18_5Activity.this.toHumidityCurve();
            }
            if(INDEX_MFWSD.equals(indexTag)){
                ReportMenuV18_5Activity.this.toWirelessTemperatureHumidity();
            }
            if(INDEX_WQWSD.equals(indexTag)){
                ReportMenuV18_5Activity.this.toAreaTHReport();
            }
            if(INDEX_IN_OUT_AREA.equals(indexTag)){
                ReportMenuV18_5Activity.this.toInOutArea();
            }
            if(INDEX_CKWSD.equals(indexTag)){
                ReportMenuV18_5Activity.this.toWarehouseWhReport();
            }
            if(INDEX_SBWSD.equals(indexTag)){
                ReportMenuV18_5Activity.this.toEquipWhReport();
            }
            if(INDEX_AQPM.equals(indexTag)){
                Intent intent=new Intent(ReportMenuV18_5Activity.this,MyBrowserAcitivity.class);
                intent.putExtra("title", "安全排名");
                intent.putExtra("hasTiltle",false);
                // Element 2 of the same privilege array is appended as the haveSetPermission query
                // value, taken from the menuPrivate captured when the menu was last built, giving
                // for instance url_aqpm?haveSetPermission=1.
                intent.putExtra("url", url_aqpm+"?haveSetPermission="+MenuPrivateBean.hasOptPrivate(menuPrivate, 3500)[2]);
                startActivity(intent);
            }
            if(INDEX_SSFX.equals(indexTag)){
                ReportMenuV18_5Activity.this.toSpeedAnayls();
            }
            if(INDEX_MDWSD.equals(indexTag)){
                ReportMenuV18_5Activity.this.toStoreThReport();
            }
            if(INDEX_LJFX.equals(indexTag)){
                ReportMenuV18_5Activity.this.toColdAnalys();
            }
            if(INDEX_SJDYWD.equals(indexTag)){
                ReportMenuV18_5Activity.this.toDriverOrderTemp();
            }
            if(INDEX_CDBB.equals(indexTag)){
                Intent intent=new Intent(ReportMenuV18_5Activity.this,MyBrowserAcitivity.class);
                intent.putExtra("title", "车队报表");
                intent.putExtra("hasTiltle",false);
                intent.putExtra("url", url_cdbb+"?haveSetPermission="+MenuPrivateBean.hasOptPrivate(menuPrivate, 5243)[2]);
                startActivity(intent);
            }
            if(INDEX_DYWD.equals(indexTag)){
                ReportMenuV18_5Activity.this.toPrintTemperature();
            }
        }
    });
    }
    /**
     * Declared after their use in the listener, but set with the other instance fields during
     * construction, so they hold values before onCreate runs.
     */
    private final String url_aqpm=UrlBean.getGunliPrex()+"/securityRanking";
    private final String url_cdbb=UrlBean.getGunliPrex()+"/vehicleTeam";
    /**
     * Tag values only need to be distinct; each is stored on a MenuItemBean and matched with
     * equals on tap.
     */
    private final static String INDEX_LCRB= "INDEX_LCRB";
    private final static String INDEX_LCMX= "INDEX_LCMX";
    private final static String INDEX_SDQX= "INDEX_SDQX";
    private final static String INDEX_IN_OUT_AREA= "INDEX_IN_OUT_AREA";
    private final static String INDEX_AQPM= "INDEX_AQPM";
    private final static String INDEX_CDBB= "INDEX_CDBB";
    private final static String INDEX_WDQX= "INDEX_WDQX";
    private final static String INDEX_YLQX= "INDEX_YLQX";
    private final static String INDEX_CWFX= "INDEX_CWFX";
    private final static String INDEX_MFWSD= "INDEX_MFWSD";
    private final static String INDEX_WQWSD= "INDEX_WQWSD";
    private final static String INDEX_CKWSD= "INDEX_CKWSD";
    private final static String INDEX_SBWSD= "INDEX_SBWSD";
    private final static String INDEX_SJDYWD= "INDEX_SJDYWD";
    private final static String INDEX_DYWD= "INDEX_DYWD";
    private final static String INDEX_SSFX= "INDEX_SSFX";
    private final static String INDEX_MDWSD= "INDEX_MDWSD";
    private final static String INDEX_LJFX= "INDEX_LJFX";
    public void toPrintTemperature() {
        Intent intent=new Intent(this,PrintTempConditionActivity.class);
        startActivity(intent);
    }

    public void toDriverOrderTemp() {
        Intent intent=new Intent(this,DriverOrderTempConditionSelectActivity.class);
        startActivity(intent);
    }

    /**
     * 进入冷机分析查询条件界面
     */
    public void toColdAnalys() {
        Intent intent=new Intent(this,ConditionSelectColdAnalysActivity.class);
        startActivity(intent);

    }

    /**
     * Paths appended to the shared URL prefix for the speed, oil and mileage reports opened in the
     * browser activity.
     */
    private final String url_rpt_speed=UrlBean.getGunliPrex()+"/speedAnalyseVehicle";
    private final String url_rpt_oil=UrlBean.getGunliPrex()+"/oilAnalyseVehicle";
    private final String url_rpt_mileage =UrlBean.getGunliPrex()+"/odometerAnalyseVehicle";
    public void toMileageDaily() {
        Intent intent=new Intent(this,MyBrowserAcitivity.class);
        intent.putExtra("title", "里程日报");
        intent.putExtra("url", url_rpt_mileage);
        intent.putExtra("hasTiltle",false);
        startActivity(intent);
    }

    /**
     * Opens the shared condition screen with blank vehicle name, id and times, timeId 0 and
     * vehicleType 0. isWhat isNoMileage separates this call from toHumidityCurve and
     * toAreaTHReport, which open the same activity.
     */
    public void toMileageDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("vehicleType", "0");
        bundle.putString("vehicleName", "");
        bundle.putString("vehicleId","");
        bundle.putInt("timeId",0);
        bundle.putString("startTime","");
        bundle.putString("endTime","");
        bundle.putString("isWhat","isNoMileage");

        Intent intent = new Intent();
        intent.setClass(this, ConditionSelectActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same bundle shape as the mileage call, but sent to TempConditionSelectActivity with
     * vehicleType 1 and isWhat isNoTemp.
     */
    public void toTemperatureCurve() {
        Bundle bundle = new Bundle();
        bundle.putString("vehicleType", "1");
        bundle.putString("vehicleName","");
        bundle.putString("vehicleId","");
        bundle.putInt("timeId",0);
        bundle.putString("startTime","");
        bundle.putString("endTime","");
        bundle.putString("isWhat","isNoTemp");

        Intent intent = new Intent();
        intent.setClass(this, TempConditionSelectActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens ConditionSelectActivity with vehicleType 14 and isWhat isNoTempH; the other fields
     * stay blank or 0.
     */
    public void toHumidityCurve() {
        Bundle bundle = new Bundle();
        bundle.putString("vehicleType", "14");
        bundle.putString("vehicleName","");
        bundle.putString("vehicleId","");
        bundle.putInt("timeId",0);
        bundle.putString("startTime","");
        bundle.putString("endTime","");
        bundle.putString("isWhat","isNoTempH");

        Intent intent = new Intent();
        intent.setClass(this, ConditionSelectActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toSpeedAnayls() {
        Intent intent=new Intent(this,MyBrowserAcitivity.class);
        intent.putExtra("title", "速度分析");
        intent.putExtra("url", url_rpt_speed);
        intent.putExtra("hasTiltle",false);
        startActivity(intent);
    }

    public void toOilCurve() {
        Intent intent=new Intent(this,MyBrowserAcitivity.class);
        intent.putExtra("title", "油量分析");
        intent.putExtra("url", url_rpt_oil);
        intent.putExtra("hasTiltle",false);
        startActivity(intent);
    }

    /**
     * Shares vehicleType 1 with the temperature curve; only isWhat isAreaTH and the target
     * activity differ.
     */
    public void toAreaTHReport() {
        Bundle bundle = new Bundle();
        bundle.putString("vehicleType", "1");
        bundle.putString("vehicleName","");
        bundle.putString("vehicleId","");
        bundle.putInt("timeId",0);
        bundle.putString("startTime","");
        bundle.putString("endTime","");
        bundle.putString("isWhat","isAreaTH");

        Intent intent = new Intent();
        intent.setClass(this, ConditionSelectActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The 魔方温湿度 tile leads here, with no extras.
     */
    public void toWirelessTemperatureHumidity() {
        Intent intent = new Intent(this,HumitureConditionActivity_V19_3.class);
        startActivity(intent);
    }

    public void toInOutArea() {
        Intent intent=new Intent(this,ConditionSelectInOutAreaActivity.class);
        startActivity(intent);
    }

    public void toWarehouseWhReport() {
        Intent intent=new Intent(this,ConditionSelectWarehouseThActivity.class);
        startActivity(intent);
    }

    public void toEquipWhReport() {
        Intent intent=new Intent(this,ConditionSelectEquipThActivity.class);
        startActivity(intent);
    }

    public void toStoreThReport() {
        Intent intent=new Intent(this,ConditionSelectStoreThActivity.class);
        startActivity(intent);
    }



    /**
     * Starts the vehicle picker for a result under SEL_REGNAME, with an empty vehicleStr and
     * vehicleType 0; onActivityResult then opens run records for the chosen vehicle.
     */
    public void toDriverRecords() {
        Intent intent = new Intent(this, VehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "");
        bundle.putString("vehicleType", "0");
        intent.putExtras(bundle);
        startActivityForResult(intent, SEL_REGNAME);
    }

    /**
     * Request code 33 links the call in toDriverRecords to the check in onActivityResult; both
     * must use the same value or the run-records screen never opens.
     */
    private static final int SEL_REGNAME=33;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request code falls through to super only.
        if(RESULT_OK == resultCode && SEL_REGNAME == requestCode){
            // Expects the picker to return data with extras holding vehicleId and vehicleName, and
            // forwards them under the keys vechileId and vechileName, as spelled.
            Intent iaLine=new Intent(this,CarRunRecordsLstActivity.class);
            iaLine.putExtra("vechileId", data.getExtras().getString("vehicleId"));
            iaLine.putExtra("vechileName", data.getExtras().getString("vehicleName"));
            startActivity(iaLine);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens FlickerReportActivity from this package with no extras.
     */
    public void toPlickerReport() {
        Intent pleckerIntent = new Intent(this, FlickerReportActivity.class);
        startActivity(pleckerIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 3000 ms after the last hint shows the hint and consumes the
        // event; a press within 3000 ms hands off to AppExit. Example: presses at 10000 and 12500
        // ms differ by 2500, so the second one exits; presses at 10000 and 14000 differ by 4000,
        // so a new hint shows and firstime becomes 14000.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstime > 3000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstime = secondTime;
                return true;
            } else {
                // After close, returning false leaves the back event unconsumed by this activity.
                AppExit clearExit = new AppExit(this, "0");
                clearExit.close();
                return false;
            }
        }
        // Any key other than back gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
