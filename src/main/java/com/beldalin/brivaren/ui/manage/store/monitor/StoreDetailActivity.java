/*
 * Shows the monitoring detail of one store: header counts, a list of freezers, and under each
 * freezer its monitoring points with their per-route readings, all fetched page by page from the
 * server. onCreate reads the intent extras in initViews, then initData posts a JSON request whose
 * reply goes to dealRetData. dealRetData parses the reply into StoreDetailBean,
 * StoreDetailPointBean and PointMonitorRoutesBean objects, then either builds a new
 * StoreDetailAdapter or appends to the current one, and shows or hides the paging footer. The
 * three filter tags, pull-to-refresh and dividePage all share currentPage and the filter flags,
 * and each of them calls initData again. Tapping a freezer row opens the temperature/humidity
 * report for that freezer if the user's menu privilege allows it.
 */
package com.beldalin.brivaren.ui.manage.store.monitor;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.PointMonitorRoutesBean;
import com.beldalin.brivaren.data.model.StoreDetailBean;
import com.beldalin.brivaren.data.model.StoreDetailPointBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.StoreDetailAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.report.store.StoreTHDetailActivity;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 门店监控详情
 */

public class StoreDetailActivity extends BaseActivity implements  XListView.XListViewListener{
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject (id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * The click attribute names the handler method of this class as a string, so renaming toBack,
     * toPrePolice, toCallPolice or toOutline below also requires changing these annotations.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.lst_store_detail)
    private XListView storeDetailLstView;
    @ViewInject (id = R.id.tv_store_name)
    private TextView storeNameTv;
    @ViewInject (id = R.id.tv_labels_cnt)
    private TextView lablesCntTv;
    @ViewInject (id = R.id.tv_freezer_cnt)
    private TextView freezerCntTv;
    @ViewInject (click = "toPrePolice", id = R.id.tv_store_prePolice )
    private TextView prePolicetTv;
    @ViewInject (click = "toCallPolice", id = R.id.tv_store_callPolice)
    private TextView callPoliceTv;
    @ViewInject (click = "toOutline", id = R.id.tv_store_outline)
    private TextView outLineTv ;
    /**
     * Rebuilt as a new list on each non-empty reply, so on an appended page it holds only that
     * page's rows, which are then handed to the adapter.
     */
    private List<StoreDetailBean> list;
    private String storeName;
    /**
     * Total row count reported by the server (totalRecords). It is compared with the adapter's row
     * count to decide whether the footer shows and whether dividePage fetches more.
     */
    private int recordCount;
    /**
     * currentPage is 1-based and is sent as curPage. pageSize is fixed at 20 and is also used by
     * dividePage to work out the next page.
     */
    private int currentPage=1,pageSize=20;
    /**
     * Tracks whether footView is attached, so that addFoot and removeFoot never add or remove it
     * twice.
     */
    private boolean hasFoot;
    private View footView;
    private String locationCount;
    private int storeId;
    private StoreDetailAdapter adapter;
    private int childPosition;//点击展开的子条目位置
    private int parentPosition;//点击展开的父条目位置
    /**
     * Filter flags. Each one that is true adds its kind code to monitorTypeList. With all three
     * false an empty array is sent.
     */
    private boolean prePoliceCheckType,callPoliceCheckType,outLineCheckType;
    /**
     * Supplies the menu privilege string checked when a freezer row is tapped.
     */
    private UserMsgSharedPreference userMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        userMsg = new UserMsgSharedPreference(this);
        // initViews must run before initData because it reads the storeId that the request sends,
        // and it opens the loading dialog that the request callbacks close.
        initViews();
        initData(true);
    }

    public void initViews() {
        titleTv.setText("门店监控详情");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        // Inflated once and reused, since addFoot and removeFoot attach and detach this same view.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        // Registers this activity so the list calls back onRefresh on pull-down and dividePage
        // when more rows are wanted.
        this.storeDetailLstView.setXListViewListener(this);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to its
        // natural size first. initDrawableleft does the same for the filter tags.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
        // When an extra is missing, childPosition and storeId keep their default of 0 and
        // storeName stays null.
        if(getIntent()!=null){
            if(getIntent().hasExtra("childPosition")){
                childPosition=getIntent().getIntExtra("childPosition",0);
            }
            if(getIntent().hasExtra("storeId")){
                storeId=getIntent().getIntExtra("storeId",0);
            }
            storeName=getIntent().getStringExtra("storeName");
        }
        storeNameTv.setText(storeName);
        // The dialog stays up until one of the request callbacks calls stopDialog.
        showLoadingDialog("正在获取数据，请稍候...");
    }

    /**
     * isRefresh true replaces the whole list and false appends a page. With alarm and warning on,
     * the body is
     * {"monitorTypeList":[3,2],"storeId":12,"pageParamVO":{"curPage":1,"pageSize":20}}. The codes
     * are always put in the order 3, 2, 4.
     */
    public void initData(final boolean isRefresh) {
        try {
            JSONObject jsonObject=new JSONObject();
            JSONArray monitoringKindArr=new JSONArray();
            if(callPoliceCheckType||prePoliceCheckType||outLineCheckType){
                if(callPoliceCheckType){
                    //筛选报警
                    monitoringKindArr.put(3);
                }
                if(prePoliceCheckType){
                    //筛选预警
                    monitoringKindArr.put(2);

                }
                if(outLineCheckType){
                    //筛选离线
                    monitoringKindArr.put(4);
                }
            }
            jsonObject.put("monitorTypeList",monitoringKindArr);
            jsonObject.put("storeId",storeId);
            //分页参数封装成json
            JSONObject pageParam=new JSONObject();
            pageParam.put("curPage",currentPage);
            pageParam.put("pageSize",pageSize);

            jsonObject.put("pageParamVO",pageParam);
            RequestParams params=HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.appStoreMonitorDetail(), jsonObject);
            // Every callback ends the dialog and the list's refresh state. onFinished repeats the
            // same cleanup, so both are stopped whichever way the request ends.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The reply is parsed before the dialog is closed, so the dialog disappears
                    // only once the list has been updated.
                    dealRetData(result,isRefresh);
                    stopDialog();
                    if (storeDetailLstView != null) {
                        storeDetailLstView.onRefreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request only shows a toast. The list, adapter and header counts
                    // keep their previous values.
                    ToastUtils.show(StoreDetailActivity.this, "网络异常,请稍后再试2");
                    ex.printStackTrace();
                    stopDialog();
                    if (storeDetailLstView != null) {
                        storeDetailLstView.onRefreshComplete();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    stopDialog();
                    if (storeDetailLstView != null) {
                        storeDetailLstView.onRefreshComplete();
                    }
                }

                @Override
                public void onFinished() {
                    stopDialog();
                    if (storeDetailLstView != null) {
                        storeDetailLstView.onRefreshComplete();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building the body is only printed, and in that case no request is
            // sent.
            e.printStackTrace();
        }
    }

    /**
     * Expects
     * {"code":"1","result":{"data":{"totalRecords":N,"data":[freezers]},"storage":{counts}}}. Each
     * freezer holds storageMonitorPointList, and each point has an optional labelModel with a
     * routeDetail array.
     */
    private void dealRetData(String result,boolean isRefresh) {
        try {
            if (storeDetailLstView != null) {
                storeDetailLstView.onRefreshComplete();
            }
            JSONObject obj = new JSONObject(result);
            String code = obj.optString("code");
            // The code is compared as a string here. For any other value, HttpRespCodeFilter
            // receives it as an int together with the message.
            if ("1".equals(code)) {
                JSONObject resultJson = obj.optJSONObject("result");
                JSONObject stroeDetailObj = resultJson.optJSONObject("data");
                JSONObject storageObj = resultJson.optJSONObject("storage");
                // recordCount is updated on every reply, appended pages included, so a changing
                // server total moves the footer decision.
                recordCount=stroeDetailObj.optInt("totalRecords");
                
                // The header is rewritten from storage on every page. For example, alarmLocCount 3
                // shows as "报警3".
                freezerCntTv.setText(storageObj.optString("locationCount"));
                lablesCntTv.setText(storageObj.optString("monitorPointCount"));
                callPoliceTv.setText("报警"+storageObj.optString("alarmLocCount"));
                prePolicetTv.setText("预警"+storageObj.optString("warnLocCount"));
                outLineTv.setText("掉线"+storageObj.optString("offlineLocCount"));
                //处理list
                JSONArray data=stroeDetailObj.optJSONArray("data");
                if (data.length() > 0) {
                    // Only a non-empty data array replaces list. An empty appended page changes
                    // nothing, and an empty refreshed page falls to the placeholder branch below.
                    list=new ArrayList<>();
                    for (int i = 0; i <data.length() ; i++) {
                        StoreDetailBean storeDetailBean=new StoreDetailBean();
                        JSONObject dataObj = data.getJSONObject(i);
                        storeDetailBean.setFreezerId(dataObj.optString("locationId"));
                        storeDetailBean.setFreezerName(dataObj.optString("locationName"));
                        List<StoreDetailPointBean> sdpbLst=new ArrayList<>();
                        // getJSONArray throws when the key is absent. The outer catch then stops
                        // the whole response, and the list is left as it was.
                        JSONArray storageMonitorPointList=dataObj.getJSONArray("storageMonitorPointList");
                        for (int j = 0; j <storageMonitorPointList.length() ; j++) {
                            StoreDetailPointBean storeDetailPointBean=new StoreDetailPointBean();
                            JSONObject pointObj = storageMonitorPointList.getJSONObject(j);
                            // optInt yields 0 when isBindLabel is absent.
                            storeDetailPointBean.setIsBindLable(pointObj.optInt("isBindLabel"));
                            storeDetailPointBean.setPointId(pointObj.optString("pointId"));
                            storeDetailPointBean.setPointName(pointObj.optString("pointName"));

                            JSONObject labelModel = pointObj.optJSONObject("labelModel");
                            // A point without labelModel gets an empty object holding an empty
                            // routeDetail array, so elecValue and signalValue read as 0 and the
                            // point has no routes.
                            if (labelModel == null) {
                                labelModel = new JSONObject().put("routeDetail", new JSONArray());
                            }
                            storeDetailPointBean.setElecValue(labelModel.optInt("elecValue"));
                            storeDetailPointBean.setSignalValue(labelModel.optInt("signalValue"));
                            
                            //处理routesLst
                            JSONArray routeDetail=labelModel.optJSONArray("routeDetail");
                            List<PointMonitorRoutesBean> routesLst=new ArrayList<>();
                            // The null check covers a labelModel that exists but has no
                            // routeDetail array.
                            for (int k = 0; routeDetail != null && k <routeDetail.length() ; k++) {
                                PointMonitorRoutesBean pointMonitorRoutesBean=new PointMonitorRoutesBean();
                                JSONObject routeDetailObj = routeDetail.getJSONObject(k);
                                pointMonitorRoutesBean.setDate(routeDetailObj.optString("date"));
                                // optDouble returns NaN when "hum" or "tem" is absent, so views
                                // using these values receive NaN rather than 0.
                                pointMonitorRoutesBean.setHum(routeDetailObj.optDouble("hum"));
                                pointMonitorRoutesBean.setHumAlarmLevel(routeDetailObj.optInt("humAlarmLevel",0));
                                pointMonitorRoutesBean.setHumAlarmStatus(routeDetailObj.optInt("humAlarmStatus"));
                                pointMonitorRoutesBean.setLabelId(routeDetailObj.optString("labelId"));
                                pointMonitorRoutesBean.setRoute(routeDetailObj.optInt("route"));
                                pointMonitorRoutesBean.setRouteStatus(routeDetailObj.optInt("routeStatus"));
                                pointMonitorRoutesBean.setTempAlarmLevel(routeDetailObj.optInt("tempAlarmLevel"));
                                pointMonitorRoutesBean.setTempAlarmStatus(routeDetailObj.optInt("tempAlarmStatus"));
                                pointMonitorRoutesBean.setTempTrend(routeDetailObj.optInt("tempTrend"));
                                // The temperature is read from the key "tem" and stored with
                                // setTmp.
                                pointMonitorRoutesBean.setTmp(routeDetailObj.optDouble("tem"));
                                routesLst.add(pointMonitorRoutesBean);
                            }
                            storeDetailPointBean.setRoutesLst(routesLst);
                            sdpbLst.add(storeDetailPointBean);
                        }
                        storeDetailBean.setSdpbLst(sdpbLst);
                        list.add(storeDetailBean);
                    }
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Appending needs an adapter built by an earlier refresh. Without one, the
                    // page is parsed but not shown.
                    if (!isRefresh && adapter != null) {
                        adapter.addNewItem(list);
                    }
                    if (isRefresh) {
                        // A refresh always replaces the adapter. childPosition from the intent is
                        // used for a single scroll and then reset to 0. For example, childPosition
                        // 4 gives setSelection(5), and later refreshes give setSelection(1).
                        adapter = new StoreDetailAdapter(this,list);
                        storeDetailLstView.setAdapter(adapter);
                        Log.d("store_detail_position",""+childPosition);
                        storeDetailLstView.setSelection(childPosition+1);
                        childPosition=0;
                        // For example, 20 rows loaded of 45 total keeps the footer. 45 of 45
                        // removes it.
                        if (adapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        if (adapter != null) {
                            // Only exact equality ends paging here. For example, 40 then 45 of 45
                            // removes the footer and shows the "all loaded" toast.
                            if (adapter.getCount() == recordCount) {
                                removeFoot();
                                Toast.makeText(StoreDetailActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The click listener is set again on the current adapter after every non-empty
                    // page, because a refresh creates a new adapter.
                    initViewClick(adapter);
                } else if (isRefresh) {
                    // An empty refreshed page swaps in a one-row placeholder adapter. The adapter
                    // field keeps its previous value.
                    List<String> blankList = new ArrayList<>();
                    blankList.add("暂无数据");
                    NoDataAdapter noDataSensorAdapter = new NoDataAdapter(this, blankList);
                    storeDetailLstView.setAdapter(noDataSensorAdapter);
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the report only if element 3 of the array that hasOptPrivate returns for code 3665 and
     * the stored menu privileges equals 1. Otherwise it shows a no-permission toast.
     */
    private void initViewClick(StoreDetailAdapter adapter) {
        adapter.setOnItemClickListener(new StoreDetailAdapter.onItemClickListener() {
            @Override
            public void onItemClick(StoreDetailBean storeDetailBean) {
                if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 3665)[3] == 1) {//历史温湿度报表
                    Intent intent=new Intent(StoreDetailActivity.this, StoreTHDetailActivity.class);
                    intent.putExtra("storeName",storeName);
                    // storeId is passed as a String here, although it arrived as an int extra.
                    intent.putExtra("storeId",String.valueOf(storeId));
                    intent.putExtra("freezerIds",storeDetailBean.getFreezerId());
                    // Fixed report settings: a 5-minute interval, temperature and humidity both
                    // on, and empty baseline and hline values.
                    intent.putExtra("minutes","5");
                    intent.putExtra("hasWd",true);
                    intent.putExtra("hasHd",true);
                    intent.putExtra("baseline","");
                    intent.putExtra("hline","");
                    // The report covers today only, from 00:00:00 to 23:59:59, on the date string
                    // given by TimeUtils.getCurrentDate2.
                    intent.putExtra("startTime",TimeUtils.getCurrentDate2()+" 00:00:00");
                    intent.putExtra("endTime",TimeUtils.getCurrentDate2()+" 23:59:59");
                    startActivity(intent);
                } else {
                    ToastUtils.show(StoreDetailActivity.this, "您没有权限查看报表");
                }

            }
        });
    }

    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * Each tag toggles independently and the filters combine, so all three on sends [3,2,4]. Every
     * toggle restyles the tag (white text on the selected background, dark text otherwise), swaps
     * its icon, and reloads from page 1, replacing the list.
     */
    public void toCallPolice(View view) {
        callPoliceCheckType=!callPoliceCheckType;
        callPoliceTv.setBackground(callPoliceCheckType ? getResources().getDrawable(R.drawable.bg_monitor_tag_selected) : getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        callPoliceTv.setTextColor(callPoliceCheckType ? getResources().getColor(R.color.white) : getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(callPoliceTv,callPoliceCheckType?R.mipmap.icon_selected_callpolice:R.mipmap.ic_unselected_callpolice);
        showLoadingDialog("正在获取数据，请稍候...");
        currentPage=1;
        initData(true);
    }

    public void toPrePolice(View view) {
        prePoliceCheckType=!prePoliceCheckType;
        prePolicetTv.setBackground(prePoliceCheckType ? getResources().getDrawable(R.drawable.bg_monitor_tag_selected) : getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        prePolicetTv.setTextColor(prePoliceCheckType ? getResources().getColor(R.color.white) : getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(prePolicetTv,prePoliceCheckType?R.mipmap.icon_selected_prepolice:R.mipmap.ic_unselected_prepolice);
        showLoadingDialog("正在获取数据，请稍候...");
        currentPage=1;
        initData(true);
    }
    public void toOutline(View view) {
        outLineCheckType=!outLineCheckType;
        outLineTv.setBackground(outLineCheckType ? getResources().getDrawable(R.drawable.bg_monitor_tag_selected) : getResources().getDrawable(R.drawable.bg_monitor_tag_unselected));
        outLineTv.setTextColor(outLineCheckType? getResources().getColor(R.color.white) :getResources().getColor(R.color.tx_black_333333));
        initDrawableleft(outLineTv,outLineCheckType?R.mipmap.icon_selected_outline:R.mipmap.icon_unselected_outline);
        showLoadingDialog("正在获取数据，请稍候...");
        currentPage=1;
        initData(true);
    }
    public void showMessage(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
    /**
     * Sets the icon's bounds to its natural size, because setCompoundDrawables will not size the
     * drawable itself.
     */
    public void initDrawableleft(TextView textView,int idDrawable){
        Drawable drawable = getResources().getDrawable(idDrawable);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(true);
    }

    @Override
    public void dividePage() {
        if (adapter != null && adapter.getCount() < recordCount) {
            currentPage = (adapter.getCount()) / pageSize + 1;
            initData(false);
        }
    }

    /**
     * Called after each refresh when fewer rows than recordCount are shown.
     */
    public void addFoot() {
        if (!hasFoot) {
            storeDetailLstView.addFooterView(this.footView);
            hasFoot = true;
        }
    }

    /**
     * Called when a refresh or an appended page reaches recordCount.
     */
    public void removeFoot() {
        if (hasFoot) {
            storeDetailLstView.removeFooterView(this.footView);
            hasFoot = false;
        }
    }
}
