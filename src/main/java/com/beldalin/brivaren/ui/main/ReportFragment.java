/*
 * Builds the report menu as a grid whose entries depend on the user's saved menu permissions, and
 * opens the matching report screen when an entry is tapped. The permission string is read from
 * saved settings. For each report, a menu id is checked with MenuPrivateBean.hasOptPrivate, and
 * the entry is added only when element 3 of the returned array is 1. The list order fixes each
 * entry's grid position, and a tap maps the position back through the same list to the entry's
 * index tag. The tag picks either a native condition-selection activity or WebActivity with a
 * report URL. A String event on the default EventBus rebuilds the menu on demand.
 */
package com.beldalin.brivaren.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.ui.adapter.MenuItemAdapter;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.beldalin.brivaren.ui.report.coldanalys.ConditionSelectColdAnalysActivity;
import com.beldalin.brivaren.ui.report.condition.ConditionSelectActivity;
import com.beldalin.brivaren.ui.report.condition.TempConditionSelectActivity;
import com.beldalin.brivaren.ui.report.drivertemp.DriverOrderTempConditionSelectActivity;
import com.beldalin.brivaren.ui.report.equiptemp.ConditionSelectEquipThActivity;
import com.beldalin.brivaren.ui.report.gateway.HumitureConditionActivity;
import com.beldalin.brivaren.ui.report.outarea.ConditionSelectInOutAreaActivity;
import com.beldalin.brivaren.ui.report.store.ConditionSelectStoreThActivity;
import com.beldalin.brivaren.ui.report.tempprint.PrintTempConditionActivity;
import com.beldalin.brivaren.ui.report.tempprint.TaskTemperaturePrintActivity;
import com.beldalin.brivaren.ui.report.warehousetemp.ConditionSelectWarehouseThActivity;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.E6Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends BaseFragment {

    /**
     * Payload that makes onrefresh rebuild the menu. A poster must send exactly this string, since
     * any other String event on the bus is ignored here.
     */
    public static final String REFRESH_REPORT_DATA = "com.refresh.init.report.data.";

    private static final String TAG = "ReportFragment";
    /**
     * Each index tag is stored on a menu item when it is added and compared again in the click
     * listener, so the values only need to be distinct from one another.
     */
    private static final String INDEX_LCRB = "INDEX_LCRB";
    private static final String INDEX_LCMX = "INDEX_LCMX";
    private static final String INDEX_YLQX = "INDEX_YLQX";
    private static final String INDEX_WDQX = "INDEX_WDQX";
    private static final String INDEX_SDQX = "INDEX_SDQX";
    private static final String INDEX_LJFX = "INDEX_LJFX";
    private static final String INDEX_SBWSD = "INDEX_SBWSD";
    private static final String INDEX_MFWSD = "INDEX_MFWSD";
    private static final String INDEX_MDWSD = "INDEX_MDWSD";
    private static final String INDEX_WQWSD = "INDEX_WQWSD";
    private static final String INDEX_CKWSD = "INDEX_CKWSD";
    private static final String INDEX_CWFX = "INDEX_CWFX";
    private static final String INDEX_SSFX = "INDEX_SSFX";
    private static final String INDEX_AQPM = "INDEX_AQPM";
    private static final String INDEX_IN_OUT_AREA = "INDEX_IN_OUT_AREA";
    private static final String INDEX_CDBB = "INDEX_CDBB";
    private static final String INDEX_SJDYWD = "INDEX_SJDYWD";

    private static final String INDEX_DYWD = "INDEX_DYWD";
    private static final String INDEX_RWDYWD = "INDEX_RWDYWD";

    private static final String INDEX_ALARM_STATICS = "INDEX_ALARM_STATICS";
    /**
     * Shared by dealPermissionsRet, which fills it, the adapter, which displays it, and the click
     * listener, which reads it by position; all three must see the same list for positions to
     * match entries.
     */
    List<MenuItemBean> mibLst = new ArrayList<MenuItemBean>();


    private RelativeLayout titleLay;
    private Button backBtn;
    private TextView titleTv;
    private GridView reportMenuGrdView;
    /**
     * Replaced by a new adapter each time dealPermissionsRet runs.
     */
    private MenuItemAdapter menuItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated can run again for the same fragment when its view is recreated, while
        // the registration lasts until onDestroy; the check keeps the fragment from being
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus finds subscriber methods by this name, so posted String events reach
            // onrefresh below; renaming either side stops delivery.
            EventBus.getDefault().register(this, "onrefresh");
        }

        // Views must be looked up first, because dealPermissionsRet sets the adapter on
        // reportMenuGrdView.
        initViews();
        //权限
        dealPermissionsRet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated, so the bus no longer holds this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted to the default bus. The constant is on the left of equals, so a
     * null payload does nothing instead of throwing.
     */
    public void onrefresh(String v){
        if(ReportFragment.REFRESH_REPORT_DATA.equals(v)) {
            Log.d("dbg_rpt", "onrefresh: 报表");
            dealPermissionsRet();
        }
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // getView() is usable here only because this runs after onCreateView has returned the
        // inflated layout.
        titleLay = (RelativeLayout) getView().findViewById(R.id.lay_main_title);
        backBtn = (Button) getView().findViewById(R.id.btn_common_back);
        titleTv = (TextView) getView().findViewById(R.id.tv_common_top);
        reportMenuGrdView = (GridView) getView().findViewById(R.id.grd_report_menu);

        // INVISIBLE rather than GONE keeps the button's space in the title bar, so the title does
        // not shift.
        backBtn.setVisibility(View.INVISIBLE);
        titleTv.setText("报表");
        titleTv.setTextColor(getResources().getColor(R.color.black_text_dark));
        titleLay.setBackgroundResource(R.color.white);

    }

    /**
     * 设置菜单权限
     */
    public void dealPermissionsRet() {
        E6Log.i(TAG, "dealPermissionsRet");
        // Falls back to an empty string when no permissions are saved; every check below is then
        // made against that value.
        String menuPriv = mCore.getShareHelper().getSetting("menuPriv", "");
        E6Log.d("ReportFragment","menuPriv:"+menuPriv);
        // Clearing first matters because refreshes reuse this list; without it each rebuild would
        // append a second copy of every entry.
        mibLst.clear();
        //里程日报
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 24)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_mileage);
            mib.setTitle("里程日报");
            mib.setIndexTag(INDEX_LCRB);
            mibLst.add(mib);
        }
        //里程明细
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 24)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_mileage_detail);
            mib.setTitle("里程明细");
            mib.setIndexTag(INDEX_LCMX);
            mibLst.add(mib);
        }
        //进出区域
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 30)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_access_area);
            mib.setTitle("进出区域");
            mib.setIndexTag(INDEX_IN_OUT_AREA);
            mibLst.add(mib);
        }
        //速度分析
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 42)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_speed_analyse);
            mib.setTitle("速度分析");
            mib.setIndexTag(INDEX_SSFX);
            mibLst.add(mib);
        }

        //车队报表
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 5243)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_fleet);
            mib.setTitle("车队报表");
            mib.setIndexTag(INDEX_CDBB);
            mibLst.add(mib);
        }

        //温度曲线
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 68)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_temperature);
            mib.setTitle("温度曲线");
            mib.setIndexTag(INDEX_WDQX);
            mibLst.add(mib);
        }
        //湿度曲线
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 68)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_humidity);
            mib.setTitle("湿度曲线");
            mib.setIndexTag(INDEX_SDQX);
            mibLst.add(mib);
        }
        //车温分析
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 4402)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_car_temperature_analysis);
            mib.setTitle("车温分析");
            mib.setIndexTag(INDEX_CWFX);
            mibLst.add(mib);
        }

        //冷机分析
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 157)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_cold_analysis);
            mib.setTitle("冷机分析");
            mib.setIndexTag(INDEX_LJFX);
            mibLst.add(mib);
        }
        //温区温湿度
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3001)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_temperature_humidity);
            mib.setTitle("温区温湿度");
            mib.setIndexTag(INDEX_WQWSD);
            mibLst.add(mib);
        }
        //设备温湿度
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3244)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_equip_temperature);
            mib.setTitle("设备温湿度");
            mib.setIndexTag(INDEX_SBWSD);
            mibLst.add(mib);
        }

        //魔方温湿度
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 1695)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_mofang);
            mib.setTitle("魔方温湿度");
            mib.setIndexTag(INDEX_MFWSD);
            mibLst.add(mib);
        }
        //仓库温湿度
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3928)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_warehouse_temperature);
            mib.setTitle("仓库温湿度");
            mib.setIndexTag(INDEX_CKWSD);
            mibLst.add(mib);
        }

        //门店温湿度
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3665)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_store_temperature);
            mib.setTitle("门店温湿度");
            mib.setIndexTag(INDEX_MDWSD);
            mibLst.add(mib);
        }

        //油量曲线
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 70)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_oil);
            mib.setTitle("油量曲线");
            mib.setIndexTag(INDEX_YLQX);
            mibLst.add(mib);
        }
        //风险榜单
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3500)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_security_ranking);
            mib.setTitle("风险榜单");
            mib.setIndexTag(INDEX_AQPM);
            mibLst.add(mib);
        }

        //司机温度打印
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 4062)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_temperature);
            mib.setTitle("司机温度打印");
            mib.setIndexTag(INDEX_SJDYWD);
            mibLst.add(mib);
        }

        //温度打印
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 5253)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_report_temperature);
            mib.setTitle("温度打印");
            mib.setIndexTag(INDEX_DYWD);
            mibLst.add(mib);
        }
        //任务温度打印
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 1096)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_task_temperature_print);
            mib.setTitle("任务温度打印");
            mib.setIndexTag(INDEX_RWDYWD);
            mibLst.add(mib);
        }

        //报警统计
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 169)[3] == 1) {
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.icon_alert_blue);
            mib.setTitle("报警统计");
            mib.setIndexTag(INDEX_ALARM_STATICS);
            mibLst.add(mib);
        }

        // A fresh adapter is built over the just-rebuilt list on every call, which is what makes a
        // refresh visible in the grid.
        menuItem = new MenuItemAdapter(getLifecycleActivity(), mibLst);
        reportMenuGrdView.setAdapter(menuItem);

        //监听item
        reportMenuGrdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position indexes straight into mibLst, which holds because the adapter
                // is backed by this same list in the same order.
                String indexTag = mibLst.get(position).getIndexTag();
                // The checks are split into several separate if chains. Because every tag value is
                // distinct, at most one branch acts on a given tap.
                if (INDEX_LCRB.equals(indexTag)) { //里程日报
                    toMileageDaily();
                }
                if (INDEX_LCMX.equals(indexTag)) { //里程明细
                    toMileageDetail();
                }
                if (INDEX_WDQX.equals(indexTag)) { //温度曲线
                    toTemperatureCurve();
                }
                if (INDEX_YLQX.equals(indexTag)) {//油量曲线
                    toOilCurve();
                }
                // Opens the vehicle temperature page in WebActivity with no permission parameter;
                // hasTiltle false is passed on every WebActivity launch here.
                if(INDEX_CWFX.equals(indexTag)){
                    Intent intent=new Intent(getLifecycleActivity(), WebActivity.class);
                    intent.putExtra("title","车温分析");
                    intent.putExtra("hasTiltle",false);
                    intent.putExtra("url", YunUrlHelper.vehicleTempQuery());
                    startActivity(intent);

                }else if (INDEX_SDQX.equals(indexTag)) { //湿度曲线
                    toHumidityCurve();
                } else if (INDEX_MFWSD.equals(indexTag)) { //温湿度
                    toWirelessTemperatureHumidity();
                } else if (INDEX_WQWSD.equals(indexTag)) {
                    toAreaTHReport();
                } else if (INDEX_IN_OUT_AREA.equals(indexTag)) {
                    toInOutArea();
                }
                // Standalone check for the alarm statistics entry. It launches the condition
                // screen with the alarm flag, unlike navigateToAlarmStatistics below.
                if (INDEX_ALARM_STATICS.equals(indexTag)) {
                    toAlarmStatics();
                }

                if (INDEX_CKWSD.equals(indexTag)) {
                    toWarehouseWhReport();
                } else if (INDEX_SBWSD.equals(indexTag)) {
                    toEquipWhReport();
                }else if(INDEX_AQPM.equals(indexTag)){
                    Intent intent=new Intent(getLifecycleActivity(), WebActivity.class);
                    intent.putExtra("title","安全排名");
                    intent.putExtra("hasTiltle",false);
                    // Appends element 2 of the same permission array used for visibility. For
                    // example, if that element is 1, the URL becomes the ranking address followed
                    // by ?haveSetPermission=1. The page title differs from the grid label.
                    intent.putExtra("url", YunUrlHelper.securityRanking()+"?haveSetPermission="+MenuPrivateBean.hasOptPrivate(menuPriv,3500)[2]);
                    startActivity(intent);
                }else if(INDEX_SSFX.equals(indexTag)){
                    toSpeedAnayls();
                }else if(INDEX_MDWSD.equals(indexTag)){
                    toStoreThReport();
                }else if(INDEX_LJFX.equals(indexTag)){
                    toColdAnalys();
                }else if(INDEX_SJDYWD.equals(indexTag)){
                    toDriverOrderTemp();
                }else if(INDEX_CDBB.equals(indexTag)){
                    Intent intent=new Intent(getLifecycleActivity(), WebActivity.class);
                    intent.putExtra("title","车队报表");
                    intent.putExtra("hasTiltle",false);
                    // Same pattern as the ranking page, but with the fleet report's menu id 5243,
                    // so the page receives that entry's element 2 value.
                    intent.putExtra("url", YunUrlHelper.vehicleTeam()+"?haveSetPermission="+MenuPrivateBean.hasOptPrivate(menuPriv,5243)[2]);
                    startActivity(intent);
                } else if (INDEX_DYWD.equals(indexTag)) {
                    toPrintTemperature();
                } else if (INDEX_RWDYWD.equals(indexTag)) {
                    navigateToTaskTemperaturePrint();
                } else if (INDEX_ALARM_STATISTICS.equals(indexTag)) {
                    navigateToAlarmStatistics();
                }
            }
        });

    }

    /**
     * Opens the temperature print condition screen with no extras.
     */
    public void toPrintTemperature(){
        Intent intent = new Intent(getLifecycleActivity(), PrintTempConditionActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the task temperature print screen directly, without a condition step.
     */
    public void navigateToTaskTemperaturePrint() {
        Intent intent = new Intent(getLifecycleActivity(), TaskTemperaturePrintActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the driver order temperature condition screen with no extras.
     */
    public void toDriverOrderTemp(){
        Intent intent = new Intent(getLifecycleActivity(), DriverOrderTempConditionSelectActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the refrigeration unit analysis condition screen with no extras.
     */
    public void toColdAnalys() {
        Intent intent = new Intent(getLifecycleActivity(), ConditionSelectColdAnalysActivity.class);
        startActivity(intent);
    }

    /**
     * 里程日报
     */
    public void toMileageDaily() {
        // Web report: the URL comes from YunUrlHelper, and WebActivity is told not to show its own
        // title bar.
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "里程日报");
        intent.putExtra("url", YunUrlHelper.odometerAnalyseVehicle());
        intent.putExtra("hasTiltle",false);
        startActivity(intent);
    }

    /**
     * 里程明细
     */
    public void toMileageDetail() {
        // Every extra is given an empty or zero starting value, so the condition screen opens with
        // no vehicle or time chosen.
        Bundle b = new Bundle();

        // vehicleType is "0" here, "1" for the temperature and zone reports, and "14" for
        // humidity.
        b.putString("vehicleType", "0");
        b.putString("vehicleName", "");//初始化车辆名称
        b.putString("vehicleId", "");//  初始化车辆号
        b.putInt("timeId", 0);//初始化时间
        b.putString("startTime", "");
        b.putString("endTime", "");
        // The isWhat value separates this launch from the other ConditionSelectActivity launches,
        // which pass isNoTempH, isAreaTH or alarmStatistics.
        b.putString("isWhat", "isNoMileage");//isNoMileage代表跳转到里程
        Intent intent = new Intent();
        intent.setClass(getLifecycleActivity(), ConditionSelectActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 温度曲线
     */
    public void toTemperatureCurve() {
        // Same key set as the mileage detail launch, but sent to TempConditionSelectActivity with
        // vehicleType "1" and isWhat "isNoTemp".
        Bundle b = new Bundle();
        b.putString("vehicleType", "1");
        b.putString("vehicleName", "");
        b.putString("vehicleId", "");
        b.putInt("timeId", 0);
        b.putString("startTime", "");
        b.putString("endTime", "");
        b.putString("isWhat", "isNoTemp");
        Intent intent = new Intent();
        intent.setClass(getLifecycleActivity(), TempConditionSelectActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 湿度曲线
     */
    public void toHumidityCurve() {
        Bundle b = new Bundle();

        // "14" marks the temperature-humidity type, as the existing note says; the rest of the
        // bundle matches the other condition launches.
        b.putString("vehicleType", "14");//温湿度
        b.putString("vehicleName", "");
        b.putString("vehicleId", "");
        b.putInt("timeId", 0);
        b.putString("startTime", "");
        b.putString("endTime", "");
        b.putString("isWhat", "isNoTempH");
        Intent intent = new Intent();
        intent.setClass(getLifecycleActivity(), ConditionSelectActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    //速度分析
    public void toSpeedAnayls(){
        // Web report like the mileage daily page, pointing at the speed analysis URL.
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "速度分析");
        intent.putExtra("url", YunUrlHelper.speedAnalyseVehicle());
        intent.putExtra("hasTiltle",false);
        startActivity(intent);
    }

    /**
     * 油量曲线
     */
    public void toOilCurve() {
        // The page title given to WebActivity differs from the grid label of this entry.
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "油量分析");
        intent.putExtra("url", YunUrlHelper.oilAnalyseVehicle());
        intent.putExtra("hasTiltle",false);
        startActivity(intent);
    }

    /**
     * 温区温湿度
     */
    public void toAreaTHReport() {
        // Shares ConditionSelectActivity and vehicleType "1" with other launches; only isWhat
        // "isAreaTH" marks it as the zone temperature-humidity report.
        Bundle b = new Bundle();

        b.putString("vehicleType", "1");
        b.putString("vehicleName", "");
        b.putString("vehicleId", "");
        b.putInt("timeId", 0);
        b.putString("startTime", "");
        b.putString("endTime", "");
        b.putString("isWhat", "isAreaTH");
        Intent intent = new Intent();
        intent.setClass(getLifecycleActivity(), ConditionSelectActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 魔方温湿度
     */
    public void toWirelessTemperatureHumidity() {
        // Opens the gateway humiture condition screen with no extras.
        Intent intent = new Intent(getLifecycleActivity(), HumitureConditionActivity.class);
        startActivity(intent);
    }
    /**
     * Unlike the other ConditionSelectActivity launches, this one sends only the KEY_ALARM_STATICS
     * flag set to true and vehicleType "0", with no isWhat, name, id or time extras.
     */
    public void toAlarmStatics(){
        Intent intent = new Intent(getLifecycleActivity(), ConditionSelectActivity.class);

        intent.putExtra(ConditionSelectActivity.KEY_ALARM_STATICS,true);
        intent.putExtra("vehicleType","0");
        startActivity(intent);
    }

    public void toInOutArea() {
        // Opens the area entry and exit condition screen with no extras.
        Intent intent = new Intent(getLifecycleActivity(), ConditionSelectInOutAreaActivity.class);
        startActivity(intent);
    }

    public void toWarehouseWhReport() {
        // Opens the warehouse temperature-humidity condition screen with no extras.
        Intent intent = new Intent(getLifecycleActivity(), ConditionSelectWarehouseThActivity.class);
        startActivity(intent);
    }

    public void toEquipWhReport() {
        // Opens the device temperature-humidity condition screen with no extras.
        Intent intent = new Intent(getLifecycleActivity(), ConditionSelectEquipThActivity.class);
        startActivity(intent);
    }

    /**
     * 门店温湿度列表
     */
    public void toStoreThReport() {
        // Opens the store temperature-humidity condition screen with no extras.
        Intent intent = new Intent(getLifecycleActivity(), ConditionSelectStoreThActivity.class);
        startActivity(intent);
    }

    /**
     * 报警统计
     */
    private static final String INDEX_ALARM_STATISTICS = "INDEX_ALARM_STATISTICS";

    /**
     * Builds the same empty-condition bundle as the temperature and zone launches, with
     * vehicleType "1", but marks the request with isWhat "alarmStatistics" instead of the
     * KEY_ALARM_STATICS flag.
     */
    private void navigateToAlarmStatistics() {
        Bundle b = new Bundle();

        b.putString("vehicleType", "1");
        b.putString("vehicleName", "");
        b.putString("vehicleId", "");
        b.putInt("timeId", 0);
        b.putString("startTime", "");
        b.putString("endTime", "");
        b.putString("isWhat", "alarmStatistics");
        Intent intent = new Intent(getLifecycleActivity(), ConditionSelectActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

}
