/*
 * Shows monitoring details for one storage site and lists its monitored locations page by page. On
 * create it reads the site id and a row position from the launching intent and shows a loading
 * dialog. It then posts a JSON query to a storage-monitor endpoint; the query holds the active
 * filter codes, the site id and page parameters. The xUtils callback passes the response to
 * dealRetData, which fills the header counts and either replaces the list adapter (refresh) or
 * appends to it (load more). The three tag toggles and pull-to-refresh restart from page 1, and a
 * row tap opens a day-long temperature/humidity report.
 */
package com.beldalin.brivaren.house_monitor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.HouseDetailAdapter2;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.HouseDetailBean2;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.report.warehouse_tem_hum.WareHouseTHDetailActivity_V19_3;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.warehouse.bind_lables.AreaBindLablesActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class HouseDetailActivity2 extends MyBaseActivity implements XListView.XListViewListener{
    /**
     * Site id taken from the intent extra; it stays 0 when the extra is absent, and it is sent in
     * every request.
     */
    private int storageId;

    /**
     * Filled from each successful response; until the first one arrives it is null, and toSetting
     * passes it on as is.
     */
    private String houseName;

    private String houseId;

    /**
     * Views are bound by the ViewInject annotation; where a click value is given, it names the
     * public handler method below, so renaming a handler also requires changing that string.
     */
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.tv_house_name)
    private TextView houseNameTv;

    @ViewInject(id = R.id.tv_area_cnt)
    private TextView areaCntTv;

    @ViewInject(id = R.id.tv_labels_cnt)
    private TextView lablesCntTv;

    @ViewInject(click = "toOutline",id = R.id.tv_house_outline)
    private TextView outLineTv;

    @ViewInject(click = "toPrePolice",id = R.id.tv_house_prePolice)
    private TextView prePolicetTv;

    @ViewInject(click = "toCallPolice",id = R.id.tv_house_callPolice)
    private TextView callPoliceTv;

    @ViewInject(click = "toBack",id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(click = "toData",id = R.id.house_detail_toData)
    private TextView toDataTv;

    @ViewInject(id = R.id.lst_house_detail)
    private XListView houseDetailLstView;

    @ViewInject(click = "toSetting",id = R.id.ib_common_other)
    private ImageView rightImg;

    /**
     * Filter flags flipped by the three tag handlers; initData turns each set flag into a code in
     * monitorTypeList.
     */
    private boolean outLineCheckType = false;

    private boolean prePoliceCheckType = false;

    private boolean callPoliceCheckType = false;

    private UserMsgSharedPreference userMsg;

    private HouseDetailAdapter2 adapter;

    private Dialog prodia;

    /**
     * Last parsed response; the item-click listener reads the site name and id from it.
     */
    private HouseDetailBean2 bean;

    /**
     * Row to scroll to after the next refresh; dealRetData resets it to 0 after use.
     */
    private int childPosition;

    private String locationCount;

    private String url = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storagemonitor/appStorageMonitorDetail";

    //listview使用的字段（页数都从1开始，每次加载数据20个）
    private int curPage=1,pageSize=20,recordCount;

    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add it twice or remove
     * it when absent.
     */
    private boolean hasFoot;

    /**
     * Rows of the most recent page only, not the whole accumulated list.
     */
    private List<HouseDetailBean2.ResultBean.DataBeanX.DataBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail2);
        userMsg = new UserMsgSharedPreference(this);
        // initViews must run first: it reads storageId from the intent and creates the dialog that
        // the request callbacks dismiss.
        initViews();
        initData(true);
    }

    @SuppressLint("NewApi")
    public void initViews() {
        ActivityManager.getScreenManager().pushActivity(this);
        titleTv.setText("仓库监控详情");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.settings_normal);
        titleLay.setBackgroundResource(R.color.white);

        footView = getLayoutInflater().inflate(R.layout.xlistview_footer,null);
        houseDetailLstView.setXListViewListener(this);

        //设置返回键
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);

        // houseId is always the string form of storageId, so a missing extra yields "0".
        if (getIntent() != null) {
            if (getIntent().hasExtra("childPosition")) {
                childPosition = getIntent().getIntExtra("childPosition", 0);
            }
            if (getIntent().hasExtra("storageId")) {
                storageId = getIntent().getIntExtra("storageId", 0);
            }
            houseId = String.valueOf(storageId);
        }

        // Shown before the first request; every request callback dismisses it.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void initData(final boolean isRefresh) {
        try {
            JSONObject json = new JSONObject();
            JSONArray jary = new JSONArray();
            // With no flag set the array stays empty. Otherwise codes are added in a fixed order:
            // 3 for alarm, 2 for warning, 4 for offline.
            if(callPoliceCheckType || prePoliceCheckType || outLineCheckType){
                if(callPoliceCheckType)
                    jary.put(3);
                if (prePoliceCheckType)
                    jary.put(2);
                if(outLineCheckType)
                    jary.put(4);
            }
            json.put("monitorTypeList", jary);
            json.put("storageId",storageId);
            JSONObject pageParam = new JSONObject();
            pageParam.put("curPage", curPage);
            pageParam.put("pageSize", 20);
            // Example body with only the alarm tag on and page 2: monitorTypeList [3], the
            // storageId, and pageParamVO {curPage 2, pageSize 20}.
            json.put("pageParamVO", pageParam);

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,url, json), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Parsing happens before the dialog is dismissed, so an exception from
                    // dealRetData leaves the dismissal to onFinished.
                    dealRetData(result, isRefresh);
                    if (prodia != null && prodia.isShowing())
                        prodia.dismiss();

                    if(houseDetailLstView != null)
                        houseDetailLstView.onRefreshComplete();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(HouseDetailActivity2.this, "网络异常,请稍后再试2");
                    ex.printStackTrace();
                    if (prodia != null && prodia.isShowing())
                        prodia.dismiss();

                    if(houseDetailLstView != null)
                        houseDetailLstView.onRefreshComplete();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    if (prodia != null && prodia.isShowing())
                        prodia.dismiss();

                    if(houseDetailLstView != null)
                        houseDetailLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    if (prodia != null && prodia.isShowing())
                        prodia.dismiss();

                    if(houseDetailLstView != null)
                        houseDetailLstView.onRefreshComplete();
                }
            });
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    private void dealRetData(String result, boolean isRefresh){

        // Ends the pull-to-refresh animation as soon as any response arrives.
        if (houseDetailLstView != null)
            houseDetailLstView.onRefreshComplete();

        // Gson maps the raw body. The chained getters expect the result, data and storage objects
        // to all be present.
        bean = new Gson().fromJson(result, HouseDetailBean2.class);
        // recordCount is the server's total across all pages. It drives the footer and the
        // end-of-data check.
        recordCount = bean.getResult().getData().getTotalRecords();
        houseName = bean.getResult().getStorage().getStorageName();
        houseNameTv.setText(houseName + "");
        areaCntTv.setText(bean.getResult().getStorage().getLocationCount() + "");
        lablesCntTv.setText(bean.getResult().getStorage().getMonitorPointCount() + "");
        callPoliceTv.setText("报警"+bean.getResult().getStorage().getAlarmLocCount());
        prePolicetTv.setText("预警"+bean.getResult().getStorage().getWarnLocCount());
        // Header tags show their label followed by the number of locations in each state, e.g.
        // "报警2".
        outLineTv.setText("掉线"+bean.getResult().getStorage().getOfflineLocCount());

        list = bean.getResult().getData().getData();
        Log.d("tester_list", String.valueOf(list));
        // An empty page shows a single placeholder row. The adapter field is left untouched in
        // this case and no click listener is set.
        if (list == null || list.size() == 0){
            List<String> list = new ArrayList<>();
            list.add("暂无数据");
            NoDataAdapter adapter = new NoDataAdapter(this, list);
            houseDetailLstView.setAdapter(adapter);
        } else {
            // For load-more, the page is appended to the existing adapter; this is skipped if no
            // adapter has been built yet.
            if (!isRefresh){
                if (adapter != null)
                    adapter.addNewItem(bean.getResult().getData().getData());
            }
            // For a refresh, the adapter is replaced and the list jumps to one past childPosition.
            // For example, childPosition 3 selects row 4; a later refresh selects row 1.
            if(isRefresh){
                adapter = new HouseDetailAdapter2(this, list);
                houseDetailLstView.setAdapter(adapter);
                Log.d("tester_position", "" + childPosition);
                houseDetailLstView.setSelection(childPosition+1);
                childPosition = 0;
                // The footer stays while rows are still missing. For example, 20 loaded of 45 adds
                // it, and 45 of 45 removes it.
                if(adapter.getCount() < recordCount){
                    addFoot();
                }else{
                    removeFoot();
                }
                adapter.notifyDataSetChanged();
            }else{
                if(adapter != null){
                    // The footer is removed only on an exact match between loaded rows and the
                    // total, after which a "all loaded" toast appears.
                    if(adapter.getCount() == recordCount){
                        removeFoot();
                        Toast.makeText(this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            adapter.notifyDataSetChanged();
            // Re-attached after every non-empty response, because a refresh creates a new adapter
            // without a listener.
            initViewClick(adapter);
        }

    }


    /**
     * Tapping a row opens the report for all monitor points of that location, gated by a menu
     * privilege.
     */
    private void initViewClick(HouseDetailAdapter2 adapter) {
        //仓库监控每个详情项的监听
        adapter.setOnItemClickListener(new HouseDetailAdapter2.onItemClickListener() {
            int locationId;
            int pointId;
            private String areaId;
            @Override
            public void onItemClick(HouseDetailBean2.ResultBean.DataBeanX.DataBean bean) {
                // Proceeds only when element 3 of the array returned for menu 1695 equals 1;
                // otherwise it shows a no-permission toast.
                if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 1695)[3] == 1) {
                    //循环拿到所有点位的id
                    locationId = bean.getLocationId();
                    StringBuffer stringBuffer = new StringBuffer();
                    // Builds "location,point" pairs joined by semicolons. For example, location 7
                    // with points 11 and 12 gives "7,11;7,12;" before trimming.
                    for (int i = 0; i < bean.getStorageMonitorPointList().size(); i++) {
                        pointId = bean.getStorageMonitorPointList().get(i).getPointId();
                        stringBuffer.append(locationId + "," + pointId);
                        stringBuffer.append(";");
                    }
                    // Drops the trailing semicolon; a location with no points yields an empty
                    // areaId.
                    if (stringBuffer.length() > 0)
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    areaId = stringBuffer.toString();
                    Intent intent = new Intent(HouseDetailActivity2.this, WareHouseTHDetailActivity_V19_3.class);
                    // The qualified this is needed because the listener parameter named bean
                    // shadows the activity's field.
                    intent.putExtra("warehouseName", HouseDetailActivity2.this.bean.getResult().getStorage().getStorageName());
                    intent.putExtra("warehouseId", String.valueOf(HouseDetailActivity2.this.bean.getResult().getStorage().getStorageId()));
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("minutes", "5");
                    intent.putExtra("hasWd", true);
                    intent.putExtra("hasHd", true);
                    intent.putExtra("baseline", "");
                    intent.putExtra("hline", "");
                    // The report range covers the whole current day, from midnight to 23:59:59.
                    intent.putExtra("startTime", TimeBean.getCurrentDate2() + " 00:00:00");
                    intent.putExtra("endTime", TimeBean.getCurrentDate2() + " 23:59:59");
                    startActivity(intent);
                } else {
                    ToastUtils.show(HouseDetailActivity2.this, "您没有权限查看报表");
                }
            }
        });
    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener on the dialog also fires.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null) {
            if (prodia.isShowing()) {
                prodia.cancel();
            }
        }
    }

    /**
     * 返回按钮
     */
    public void toBack(View v){
        onBackPressed();
    }

    /**
     * 跳转到设置界面
     */
    public void toSetting(View v){
        // The settings screen receives the intent-derived id and the name from the last response.
        Intent intent = new Intent(HouseDetailActivity2.this, AreaBindLablesActivity.class);
        intent.putExtra("warehouseName", houseName);
        intent.putExtra("warehouseCode", houseId);
        startActivity(intent);
    }

    /**
     * 报警点击事件
     * @param v
     */
    public void toCallPolice(View v){
        // Flips the filter, restyles the tag, then reloads page 1 as a refresh, so the adapter and
        // footer are rebuilt.
        callPoliceCheckType = !callPoliceCheckType;
        callPoliceTv.setBackground(callPoliceCheckType?getResources().getDrawable(R.drawable.bg_monitor_tag_selected):getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        callPoliceTv.setTextColor(callPoliceCheckType?getResources().getColor(R.color.white):getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(callPoliceTv, callPoliceCheckType ? R.drawable.icon_selected_callpolice : R.drawable.icon_unselected_callpolice);

        // A new dialog replaces the reference each time. The request callbacks dismiss whichever
        // dialog the field holds when they run.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();

        curPage = 1;
        initData(true);
    }

    /**
     * 预警点击事件
     * @param v
     */
    public void toPrePolice(View v){
        // Same sequence as the alarm toggle, applied to the warning filter.
        prePoliceCheckType = !prePoliceCheckType;
        prePolicetTv.setBackground(prePoliceCheckType?getResources().getDrawable(R.drawable.bg_monitor_tag_selected):getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        prePolicetTv.setTextColor(prePoliceCheckType?getResources().getColor(R.color.white):getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(prePolicetTv, prePoliceCheckType ? R.drawable.icon_selected_prepolice : R.drawable.icon_unselected_prepolice);

        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();

        curPage = 1;
        initData(true);
    }

    /**
     * 掉线点击事件
     * @param v
     */
    public void toOutline(View v){
        // Same sequence as the alarm toggle, applied to the offline filter.
        outLineCheckType = !outLineCheckType;
        outLineTv.setBackground(outLineCheckType?getResources().getDrawable(R.drawable.bg_monitor_tag_selected):getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        outLineTv.setTextColor(outLineCheckType?getResources().getColor(R.color.white):getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(outLineTv, outLineCheckType ? R.drawable.icon_selected_outline : R.drawable.icon_unselected_outline);


        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();

        curPage = 1;
        initData(true);
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets a left compound drawable; setCompoundDrawables draws only with the bounds already set
     * on the drawable.
     */
    public void initDrawableleft(TextView tx, int r) {
        Drawable drawable = getResources().getDrawable(r);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tx.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the current filters and restarts at page 1.
        curPage=1;
        initData(true);
    }

    @Override
    public void dividePage() {
        // Before the first non-empty response there is no adapter, so load-more does nothing.
        if (adapter ==null){
            return;
        }
        if (adapter.getCount() < recordCount) {
            // The next page is derived from the loaded row count. For example, 40 rows with
            // pageSize 20 requests page 3.
            curPage =adapter.getCount()/pageSize+1;
            initData(false);
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            // Called from dealRetData while loaded rows are fewer than recordCount.
            houseDetailLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if(hasFoot){
            // Called when every record is loaded, so no footer remains once the end is reached.
            houseDetailLstView.removeFooterView(footView);
            hasFoot = false;
        }

    }
}
