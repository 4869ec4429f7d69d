/*
 * Shows a paged list of area alarm settings that can be filtered by one vehicle or one area, and
 * lets the user open or create a setting and switch area alarms on or off as a whole. onCreate
 * reads the user's menu rights and session data, builds the views, loads the master switch with
 * requestGetSet and loads page 1 with initData. Every reload goes through initData, which posts
 * the active filter ids and currentPage; dealAreaAlarmRet then either rebuilds the adapter for
 * page 1 or appends rows for a "more" load. It shows or hides the footer by comparing the row
 * count with recordCount. The click handlers, activity results and the EventBus refresh set
 * carIdsArr, areaIdsArr, currentPage and searchType before each reload.
 */
package com.beldalin.brivaren.ui.dynamic.areaalarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AreaAlarmBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.AreaAlarmAdapter;
import com.beldalin.brivaren.ui.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.ui.report.outarea.InoutAreaSelectActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @describe 区域报警设置列表
 */
public class AreaAlarmSetLstActivity extends BaseActivity implements XListView.XListViewListener{
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * Master switch for area alarms: requestGetSet sets its state, and a user tap sends the new
     * state through requestChangeStatus.
     */
    @ViewInject(id = R.id.setting_isOpenNotifyTb)
    private ToggleButton alarmTbtn;
    @ViewInject(click = "toMyViewClick", id = R.id.btn_common_back)
    private Button backBtn;
    /**
     * This view serves as the create button: initViews shows it only when the menu rights allow
     * creating, and a click opens the detail screen in create mode.
     */
    @ViewInject(click = "toMyViewClick", id = R.id.tv_delete)
    private TextView createTv;//新建设置
    @ViewInject(id = R.id.lay_set_lst)
    private LinearLayout setLstLay;
    @ViewInject(id = R.id.lay_search)
    private LinearLayout searchLay;
    @ViewInject(click = "toMyViewClick", id = R.id.tv_search_type)
    private TextView searchTypeTv;
    @ViewInject(click = "toMyViewClick", id = R.id.tv_search_key)
    private TextView searchKeyTv;
    @ViewInject(click = "toMyViewClick", id = R.id.imv_clear)
    private ImageView clearCarImv;
    @ViewInject(id = R.id.lst_area_alarm)
    private XListView areaAlarmLstView;
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    /**
     * Null while the no-data row is shown, so the item click handler and dividePage check it
     * before use.
     */
    private AreaAlarmAdapter areaAlarmAdapter;
    /**
     * Inflated once in initViews and then added or removed through addFoot and removeFoot, with
     * hasFoot tracking whether it is attached.
     */
    private View footView;
    private String menuPriv;
    private String webgisUserId = "";
    private UserMsgSharedPreference userMsg;
    private List<AreaAlarmBean> aabLst;
    /**
     * Vehicle filter as a one-element array holding the picked vehicle id; null means no vehicle
     * filter, and initData then leaves vehicleIdList out of the request.
     */
    private JSONArray carIdsArr ;
    /**
     * Area filter sent as areaIdList when not null; it is cleared together with the vehicle filter
     * whenever the search type changes or the clear icon is tapped.
     */
    private JSONArray areaIdsArr;
    /**
     * totalRecords from the last successful response; it decides whether the footer stays and
     * whether dividePage asks for another page.
     */
    private int recordCount;
    private int pageSize = 20;
    /**
     * 1-based page sent as curPage; it is reset to 1 before every full reload and derived from the
     * row count before a "more" load.
     */
    private int currentPage=1;
    /**
     * Guards the footer so that it is added at most once and removed only when attached.
     */
    private Boolean hasFoot=false;
    private InsuranceSelAdapter searchTypeSelAdapter;
    private ListViewPopupWindow searchTypeSelPopWin;
    private List<ModelBean> searchTypeSelLst;
    private int searchType =1;//1车辆 2区域
    private final int SEL_REGNAME = 0x1007;//车辆选择
    private final int SEL_AREA = 0x1008;//区域选择

    private String localVersionCode = "";
    /**
     * Event string that must reach toRefreshData through EventBus; only this exact value triggers
     * a reload.
     */
    public static final String REFRESH_AREA_ALARM_SET_DATA ="com.refresh.area.alarm.set.data";//刷新数据
    private Dialog prodia;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_alarm_set_lst);
        // Menu rights string that initViews checks before showing the create button.
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        userMsg = new UserMsgSharedPreference(AreaAlarmSetLstActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        // The first loading dialog is closed by stopDialog in the initData callbacks.
        showLoadingDialog("正在获取数据,请稍等...");
        initSearchTypeData();
        // The switch state and the first page are requested at the same time, and each updates its
        // own views when it returns.
        requestGetSet();
        initData(false);
        // Registers the method named toRefreshData as the event handler; onDestroy unregisters it.
        EventBus.getDefault().register(this,"toRefreshData");
    }

    /**
     * 点击事件
     *
     * @param view 控件实体
     */
    public void toMyViewClick(View view) {

        // Called by name through the click attribute of the view annotations on the fields above.
        switch (view.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            // Drops both filters and reloads page 1, so the list again shows settings for every
            // vehicle and area.
            case R.id.imv_clear://取消
                searchKeyTv.setText("");
                carIdsArr = null;
                areaIdsArr =null;
                clearCarImv.setVisibility(View.GONE);
                currentPage=1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(false);
                break;
            case R.id.tv_delete://新建设置
                Intent arIntent = new Intent(this,AreaAlarmDetailActivity.class);
                arIntent.putExtra("isCreateNew",true);
                startActivity(arIntent);
                break;
            case R.id.tv_search_key:
                // The current search type picks the picker screen, and its request code routes the
                // answer to the matching branch of onActivityResult.
                if(searchType==1) {
                    Intent intent = new Intent(this, VehicleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleStr", "");
                    bundle.putString("vehicleType", "0");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SEL_REGNAME);
                }else if(searchType==2){
                    Intent intent = new Intent(this, InoutAreaSelectActivity.class);
                    startActivityForResult(intent,SEL_AREA);
                }
                break;
            case R.id.tv_search_type://选择搜索类型
                toSelSearchType(searchTypeTv);
                break;
        }
    }



    /**
     * Two search types with ids "1" and "2" that become searchType; the vehicle entry starts
     * checked to match the default searchType of 1.
     */
    private void initSearchTypeData(){
        searchTypeSelLst = new ArrayList<>();
        ModelBean bean = new ModelBean();
        bean.setId("1");
        bean.setName("车辆");
        bean.setChecked(true);
        searchTypeSelLst.add(bean);

        ModelBean abean = new ModelBean();
        abean.setId("2");
        abean.setName("区域");
        searchTypeSelLst.add(abean);

    }

    /**
     * The popup and its adapter are built on the first call and reused afterwards, so the checked
     * state persists between openings.
     */
    private void toSelSearchType(View view){
        if (searchTypeSelPopWin == null) {
            searchTypeSelAdapter=new InsuranceSelAdapter(this ,searchTypeSelLst );

            searchTypeSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
                @Override
                public void onItemViewClick(int selItemPosition) {
                    if (searchTypeSelPopWin != null) {
                        searchTypeSelPopWin.dismiss();
                    }
                    // Exactly one entry stays checked: the tapped one is set and all the others
                    // are cleared.
                    for (int i = 0; i < searchTypeSelAdapter.getGcbLst().size(); i++) {
                        if (selItemPosition == i) {
                            searchTypeSelAdapter.getGcbLst().get(i).setChecked(true);
                        } else {
                            searchTypeSelAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    searchTypeSelAdapter.notifyDataSetChanged();
                    //处理数据
                    ModelBean mb = searchTypeSelAdapter.getGcbLst().get(selItemPosition);
                    // The id string of the tapped entry becomes the numeric search type, 1 for
                    // vehicle or 2 for area.
                    searchType = Integer.valueOf(mb.getId());
                    // Changing the type clears the displayed key, its filter and the clear icon,
                    // and a list that was filtered loads again from page 1.
                    searchKeyTv.setText("");
                    boolean wasFiltered = carIdsArr != null || areaIdsArr != null;
                    carIdsArr = null;
                    areaIdsArr = null;
                    if("1".equals(mb.getId())){
                        searchTypeTv.setText("车辆");
                        searchKeyTv.setHint("车牌号");
                    }else if("2".equals(mb.getId())){
                        searchTypeTv.setText("区域");
                        searchKeyTv.setHint("物流区域");
                    }
                    clearCarImv.setVisibility(View.GONE);
                    if (wasFiltered) {
                        currentPage=1;
                        showLoadingDialog("正在获取数据，请稍候...");
                        initData(false);
                    }
                }
            });
            searchTypeSelPopWin = new ListViewPopupWindow(this, searchTypeSelAdapter);
        }
        searchTypeSelPopWin.showAsDropDown(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are used, so backing out of a picker leaves the filter and the
        // list as they were.
        if(resultCode== Activity.RESULT_OK){
            switch(requestCode){
                case SEL_REGNAME:
                    // A vehicle pick replaces the filter with a new array holding just that id, so
                    // only one vehicle filters at a time.
                    if(searchType==1) {
                        carIdsArr = new JSONArray();
                        carIdsArr.put(data.getStringExtra("vehicleId"));
                        searchKeyTv.setText(data.getStringExtra("vehicleName"));
                    }
                    clearCarImv.setVisibility(View.VISIBLE);
                    currentPage=1;
                    showLoadingDialog(R.string.loading_wait);
                    initData(false);
                    break;
                case SEL_AREA:
                    if(searchType==2) {
                        areaIdsArr = new JSONArray();
                        String areaId = data.getStringExtra("id");
                        // An area answer with an empty id leaves an empty area array and clears
                        // the key text and the clear icon, while a real id fills the key with the
                        // returned name.
                        if(!StringUtils.isNull(areaId)){
                            areaIdsArr.put(areaId);
                            searchKeyTv.setText(data.getStringExtra("name"));
                            clearCarImv.setVisibility(View.VISIBLE);
                        }else{
                            searchKeyTv.setText("");
                            clearCarImv.setVisibility(View.GONE);
                        }

                    }
                    currentPage=1;
                    showLoadingDialog("正在获取数据，请稍候...");
                    initData(false);
                    break;
            }

        }
        // The base class receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**刷新数据*/
    public void toRefreshData(String from){
        // Reloads page 1 without a loading dialog; the pull-to-refresh state is still completed in
        // the initData callbacks.
        if(from.equals(REFRESH_AREA_ALARM_SET_DATA)){
            currentPage =1;
            initData(false);
        }
    }

    private void initViews(){
        titleTv.setText(getResources().getString(R.string.str_title_area_alarm));//标题
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer,
                null);
        areaAlarmLstView.setXListViewListener(this);
        areaAlarmLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list positions are one ahead of the adapter rows, so the row index is
                // position - 1. The bound check rejects the footer: with 20 rows the footer sits
                // at position 21, and 20 < 20 fails.
                if (areaAlarmAdapter != null && position - 1 < areaAlarmAdapter.getAabLst().size()) {
                    AreaAlarmBean aab = areaAlarmAdapter.getAabLst().get(position-1);
                    Intent arIntent = new Intent(AreaAlarmSetLstActivity.this,AreaAlarmDetailActivity.class);
                    arIntent.putExtra("isCreateNew",false);
                    // The detail screen gets the setting id as an Integer, so indexId must hold a
                    // numeric string or this parse throws.
                    arIntent.putExtra("alarmSetId",Integer.valueOf(aab.getIndexId()));
                    startActivity(arIntent);
                }
            }
        });
        // The create button appears only when the first element returned by hasOptPrivate equals
        // 1.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 114)[0] == 1) {//新建
            createTv.setText(getResources().getString(R.string.tv_create));
            createTv.setVisibility(View.VISIBLE);
        }

        //仅响应用户手动切换开关
        alarmTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls from code, such as requestGetSet and the revert after a failed
                // update, also fire this listener; the isPressed check keeps those calls from
                // posting another status change.
                if(!buttonView.isPressed()){
                    return ;
                }

                requestChangeStatus();
            }
        });

    }
    /**
     * 接口提交更改区域报警状态
     */
    private void requestChangeStatus(){
        // Sends the toggle's new checked state, so the server receives the value the user just
        // switched to.
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject json = new JSONObject();
            json.put("alarmTypeId", 4);//报警类型：区域
            json.put("status",  alarmTbtn.isChecked() ? 1 : 0);//状态(是否启用: 0-未启用; 1-已启用)
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.updateMessageSetStatus(),json ), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    try {
                        // Only code 1 counts as success; any other code or an unparsable body
                        // falls through to the revert below.
                        if (new JSONObject(result).optInt("code") == 1) {
                            ToastUtils.show(AreaAlarmSetLstActivity.this,"设置成功");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Flips the toggle back to its state before the tap so that it matches the
                    // server; the listener ignores this change because the button is not pressed.
                    alarmTbtn.setChecked(!alarmTbtn.isChecked());
                    ToastUtils.show(AreaAlarmSetLstActivity.this,"设置失败");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    alarmTbtn.setChecked(!alarmTbtn.isChecked());
                    ToastUtils.show(AreaAlarmSetLstActivity.this,"网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            stopDialog();
            e.printStackTrace();
        }
    }


    /**
     * With isMore false the response replaces the list, and with isMore true its rows are appended
     * to the current adapter. Filter arrays are sent only when they are not null.
     */
    private void initData(final boolean isMore){
        try {
            final JSONObject json = new JSONObject();
            if(carIdsArr!=null){
                json.put("vehicleIdList", carIdsArr);
            }
            if(areaIdsArr!= null){
                json.put("areaIdList",areaIdsArr);
            }
            JSONObject pageJson = new JSONObject();
            pageJson.put("curPage",currentPage );
            pageJson.put("pageSize",pageSize);
            // Pages are ordered by ModifiedTime in descending order.
            pageJson.put("sortDir","desc" );
            pageJson.put("sortIndex","ModifiedTime" );
            json.put("pageParamNewVO",pageJson);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,YunUrlHelper.findPageArea(), json),new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                    areaAlarmLstView.onRefreshComplete();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(AreaAlarmSetLstActivity.this,"网络异常,请稍后再试");
                    ex.printStackTrace();
                    areaAlarmLstView.onRefreshComplete();
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                    areaAlarmLstView.onRefreshComplete();
                }

                @Override
                public void onSuccess(String result) {
                    // The refresh state and the dialog are closed before parsing, so a parse
                    // failure still leaves the list usable.
                    areaAlarmLstView.onRefreshComplete();
                    stopDialog();
                    dealAreaAlarmRet(isMore,result);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses one page response. A code of 1 with a result fills the list, a code of 1 without a
     * result shows the no-data row, and any other code is passed to HttpRespCodeFilter with the
     * server message.
     */
    private void dealAreaAlarmRet(boolean isMore,String msg){
        try {
            JSONObject retObj = new JSONObject(msg);

            if(retObj.optInt("code") == 1){
                if(!StringUtils.isNull(retObj.optString("result"))){
                    recordCount = retObj.getJSONObject("result").optInt("totalRecords");
                    // The search bar opens when there are records or a filter is active, so a
                    // filter that matches nothing can still be cleared; nothing here hides the bar
                    // again.
                    if(recordCount > 0 || carIdsArr!=null || areaIdsArr!=null ){
                        searchLay.setVisibility(View.VISIBLE);
                    }
                    JSONArray alarmArray = retObj.getJSONObject("result").getJSONArray("data");
                    aabLst = new ArrayList<AreaAlarmBean>();
                    if(alarmArray.length() > 0){
                        JSONObject alarmObj;
                        AreaAlarmBean aab;
                        for (int i = 0; i < alarmArray.length(); i++) {
                            alarmObj = alarmArray.getJSONObject(i);
                            aab = new AreaAlarmBean();
                            aab.setIndexId(alarmObj.optString("alarmSetId"));
                            aab.setVehicleId(alarmObj.optString("vehicleId"));
                            // A setting with isOverall equal to 1 shows the all-vehicles label
                            // instead of the plate name.
                            aab.setVehicleName(alarmObj.optInt("isOverall")==1?getResources().getString(R.string.tv_all_car):alarmObj.optString("regName"));
                            aab.setAlarmStatus(alarmObj.optString("isApply"));
                            aab.setAreaId(alarmObj.optString("areaId"));
                            aab.setAreaName(alarmObj.optString("areaName"));
                            aab.setInAreaAlarm(alarmObj.optString("isInArea"));
                            aab.setInAreaPreAlarm(alarmObj.optString("isAreaEarlyAlarm"));
                            aab.setOutAreaAlarm(alarmObj.optString("isOutArea"));
                            aab.setAlarmTimes(alarmObj.optString("alarmTimeStr"));
                            // Page-1 rows are collected in aabLst for a new adapter, while "more"
                            // rows go straight into the existing adapter.
                            if(!isMore){
                                aabLst.add(aab);
                            }else{
                                if (areaAlarmAdapter!= null) {
                                    areaAlarmAdapter.addNewItem(aab);
                                }
                            }
                        }
                        if(!isMore){
                            areaAlarmAdapter = new AreaAlarmAdapter(AreaAlarmSetLstActivity.this, aabLst);
                            areaAlarmLstView.setAdapter(areaAlarmAdapter);
                            // The footer stays while rows remain: 20 rows with 57 total adds it,
                            // and 57 of 57 removes it.
                            if (areaAlarmAdapter.getCount() < recordCount) {
                                addFoot();
                            } else {// 本页面的最后一页
                                removeFoot();
                            }
                            areaAlarmAdapter.notifyDataSetChanged();
                        }else{
                            if (areaAlarmAdapter != null) {
                                int con = areaAlarmAdapter.getCount();
                                // After the last page, for example 57 rows with 57 total, the
                                // footer goes and a toast says everything has loaded; on any other
                                // count the footer stays for the next page.
                                if (con == recordCount) {
                                    removeFoot();
                                    Toast.makeText(AreaAlarmSetLstActivity.this,"全部数据加载完成", Toast.LENGTH_LONG).show();
                                }
                                areaAlarmAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An empty data array on a first-page load swaps in the no-data row and
                        // clears the adapter; on a "more" load the shown rows stay.
                        if(!isMore){
                            noDataSet();
                        }else{
                            removeFoot();
                        }
                    }
                }else{
                 noDataSet();
                }

            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(),retObj.optInt("code"),retObj.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无数据，提示信息
     */
    private void noDataSet() {
        // Swaps in a one-row adapter with the no-data text and drops areaAlarmAdapter, which turns
        // off item clicks and paging until a page-1 load succeeds.
        List<String> lst = new ArrayList<String>();
        lst.add("暂无数据");
        NoDataAdapter noda = new NoDataAdapter(this, lst);
        areaAlarmLstView.setAdapter(noda);
        noda.notifyDataSetChanged();
        areaAlarmAdapter = null;
        removeFoot();
    }

    /**
     * 设置尾部
     */
    public void addFoot() {
        // Calling this again while the footer is attached does nothing, so the footer is never
        // added twice.
        if (!hasFoot) {
            areaAlarmLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除尾部
     */
    public void removeFoot() {
        // Does nothing when the footer is not attached.
        if (hasFoot) {
            areaAlarmLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the current filters and reloads from page 1.
        currentPage=1;
        initData(false);
    }

    @Override
    public void dividePage() {
        if(areaAlarmAdapter!=null){
            if(areaAlarmAdapter.getCount() < recordCount){
                // Requests the page after the rows already shown, for example 40 rows with
                // pageSize 20 gives page 3, and initData(true) appends the result.
                currentPage = (areaAlarmAdapter.getCount()/pageSize) + 1;
                initData(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the event handler when the screen is destroyed, so no refresh event reaches
        // it afterwards.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    private void getAlarmStatusNet(){
        try {
            JSONObject msgobj = new JSONObject();
            msgobj.put("version", localVersionCode);
            msgobj.put("webgisuserid", webgisUserId);
            msgobj.put("token", userMsg.getToken());
            String sid = new DES3().encrypt(msgobj.toString());
            sid = sid.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post("", params,new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject retObj = new JSONObject(result);
                        if (retObj.optInt("status") == 1) {
                            alarmTbtn.setChecked((retObj.optLong("AlarmSetValue")&4)==4?true:false);
                        } else {
                            ToastUtils.show(AreaAlarmSetLstActivity.this,retObj.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable ex, String strMsg) {
                    Toast.makeText(AreaAlarmSetLstActivity.this,"网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void requestGetSet() {
        // Reads the message settings and checks the toggle when the bit with value 4 is set in
        // alarmSetValue. For example, 6 sets it checked and 3 leaves it unchecked. Because this
        // does not press the button, no status update is sent.
        mCore.getHttpClient().requestByGet(YunUrlHelper.getMessageSet(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject root) {
                final JSONObject result = root.optJSONObject("result");
                alarmTbtn.setChecked((result.optLong("alarmSetValue") & 4) == 4);
            }

            @Override
            public void onError(String msg) {
                // Server errors show their message, and the toggle keeps its current state.
                showToast(msg);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
            }
        });
    }
}
