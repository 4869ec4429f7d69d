/*
 * Shows a paged, filterable list of area-alarm settings, plus one on/off toggle for that alarm
 * type. onCreate reads user data and sets up the views, then calls getAlarmStatus and
 * initData(false). Every list request goes through initData, and dealAreaAlarmRet turns each reply
 * into a new AreaAlarmAdapter, appended rows, or a placeholder row. The filter arrays
 * carIdsArr/areaIdsArr, currentPage and recordCount are shared state that decide what the next
 * request asks for and whether the footer stays. Filters come from a search-type dropdown and from
 * picker activities; an EventBus string event reloads page one.
 */
package com.beldalin.brivaren.area_alarm_set.views;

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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.adapter.AreaAlarmAdapter;
import com.beldalin.brivaren.data.model.AreaAlarmBean;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.report.in_out_area.InoutAreaSelectActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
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

/**区域报警*/
public class AreaAlarmSetLstActivity extends MyBaseActivity implements XListView.XListViewListener {
    /**
     * Read once in onCreate; it supplies the user id, version code and token that getAlarmStatus
     * sends.
     */
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Privilege string that initViews checks to decide whether the create button is shown, so it
     * must be loaded before initViews runs.
     */
    private String menuPriv;
    /**
     * Holds only the most recently created loading dialog, because showLoadingDialog replaces it
     * on each call; hiddenLoadingDialog acts on this reference.
     */
    private Dialog prodia;
    /**
     * Rows asked for per request; dividePage also uses it to work out which page comes next.
     */
    private int pageSize = 20;
    /**
     * One-based page number sent as curPage; each filter change or refresh resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Total matching records reported by the server; comparing it with the adapter's row count
     * decides whether the load-more footer stays.
     */
    private int recordCount;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot can each be called repeatedly
     * without adding or removing it twice.
     */
    private Boolean hasFoot = false;
    /**
     * Null means no vehicle filter; when set, initData sends it as vehicleIdList.
     */
    private JSONArray carIdsArr;//查询车辆的id集合
    /**
     * Null means no area filter; when non-null, initData sends it as areaIdList.
     */
    private JSONArray areaIdsArr;//查询区域的id集合

    /**
     * The click name given here must match the method name toMyViewClick, and the same holds for
     * every injected click below.
     */
    @ViewInject(click = "toMyViewClick", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * Despite the id, this view opens AreaAlarmDetailActivity in create mode, and it is only made
     * visible when the privilege check in initViews passes.
     */
    @ViewInject(click = "toMyViewClick", id = R.id.tv_delete)
    private TextView createTv;//新建
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.lay_search)
    private LinearLayout searchLay;//搜索lay
    @ViewInject(id = R.id.lay_nodata)
    private LinearLayout nodataLay;
    @ViewInject(id = R.id.lay_set_lst)
    private LinearLayout setLstLay;
    @ViewInject(click = "toMyViewClick", id = R.id.imv_clear)
    private ImageView clearCarImv;
    @ViewInject(id = R.id.lst_area_alarm)
    private XListView areaAlarmLstView;
    @ViewInject(id = R.id.setting_isOpenNotifyTb)
    private ToggleButton alarmTbtn;//开关按钮

    @ViewInject(click = "toMyViewClick", id = R.id.tv_search_type)
    private TextView searchTypeTv;//搜索类型
    @ViewInject(click = "toMyViewClick", id = R.id.tv_search_key)
    private TextView searchKeyTv;//搜索关键字

    private AreaAlarmAdapter areaAlarmAdapter;
    private List<AreaAlarmBean> aabLst;
    /**
     * Request code for the vehicle picker; onActivityResult uses it to tell the two pickers apart.
     */
    private final int SEL_REGNAME = 0x1007;
    /**
     * Request code for the area picker started from the search-key view.
     */
    private final int SEL_AREA = 0x1008;
    private final String urlPrex_status = UrlBean.getUrlPrex() + "/MgtApp/GetMessageSetAjax";
    private final String url_area_alarm = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/areaAlarm/findPage";
    private final String changeUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/updateMessageSetStatus";
    /**
     * Stays in step with the id of the ModelBean chosen in the dropdown, so it is parsed from "1"
     * or "2".
     */
    private int searchType = 1;//搜索类型 1车辆 2区域
    /**
     * Event string that toRefreshData matches on; any poster must send exactly this value to make
     * the list reload.
     */
    public static final String REFRESH_AREA_ALARM_SET_DATA = "com.refresh.area.alarm.set.data";

    /**
     * The two search-type choices built by initSearchTypeData; the adapter edits their checked
     * flags in place.
     */
    private List<ModelBean> searchTypeSelLst;
    private InsuranceSelAdapter searchTypeSelAdapter;
    private ListViewPopupWindow searchTypeSelPopWin;//搜索类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_alarm_set_lst);
        // Registers this activity with the app's screen stack.
        ActivityManager.getScreenManager().pushActivity(this);
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        //获取区域报警列表数据及报警开关状态
        showLoadingDialog("正在获取数据,请稍等...");
        // The dropdown list must exist before toSelSearchType can build its adapter from it.
        initSearchTypeData();
        getAlarmStatus();
        initData(false);
        // The subscriber method is passed by name, so renaming toRefreshData would cut it off from
        // the event; onDestroy unregisters it.
        EventBus.getDefault().register(this,"toRefreshData");
    }

    public void toMyViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.tv_search_type:
                toSelSearchType(searchTypeTv);
                break;
            // Clearing drops both filters, not just the one that was shown, and reloads from page
            // one.
            case R.id.imv_clear:
                searchKeyTv.setText("");
                carIdsArr = null;
                areaIdsArr = null;
                clearCarImv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(false);
                break;
            case R.id.tv_search_key: {
                // searchType picks which picker opens; its result comes back through
                // onActivityResult under the matching request code.
                if (searchType == 1) {
                    Intent carsIntent = new Intent(this, VehicleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleStr", "");
                    bundle.putString("vehicleType", "0");
                    carsIntent.putExtras(bundle);
                    startActivityForResult(carsIntent, SEL_REGNAME);
                } else if (searchType == 2){
                    startActivityForResult(new Intent(this, InoutAreaSelectActivity.class), SEL_AREA);
                }
            }
            break;
            case R.id.tv_delete: {
                Intent createIntent = new Intent(this, AreaAlarmDetailActivity.class);
                createIntent.putExtra("isCreateNew", true);
                startActivity(createIntent);
            }
            break;
        }
    }

    /**
     * Vehicle is marked checked by default, which matches the starting value searchType = 1.
     */
    private void initSearchTypeData() {
        searchTypeSelLst = new ArrayList<>();
        ModelBean gcb1 = new ModelBean();
        gcb1.setId("1");
        gcb1.setName("车辆");
        gcb1.setChecked(true);
        searchTypeSelLst.add(gcb1);
        ModelBean gcb2 = new ModelBean();
        gcb2.setId("2");
        gcb2.setName("区域");
        searchTypeSelLst.add(gcb2);
    }

    /**筛选搜索类型*/
    private void toSelSearchType(TextView tv) {
        // The popup and adapter are built lazily on first use and then reused, so the listener
        // below runs for every later selection.
        if (searchTypeSelPopWin == null) {
            searchTypeSelAdapter = new InsuranceSelAdapter(this, searchTypeSelLst);
            searchTypeSelAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
                @Override
                public void onItemViewClick(int position) {
                    if (searchTypeSelPopWin != null) {
                        searchTypeSelPopWin.dismiss();
                    }
                    // Makes the tapped row the only checked one, giving single-choice behaviour in
                    // a list adapter.
                    for (int i = 0; i < searchTypeSelAdapter.getGcbLst().size(); i++) {
                        if (position == i) {
                            searchTypeSelAdapter.getGcbLst().get(i).setChecked(true);
                        } else {
                            searchTypeSelAdapter.getGcbLst().get(i).setChecked(false);
                        }
                    }
                    searchTypeSelAdapter.notifyDataSetChanged();
                    //刷新选择项后
                    ModelBean gcb = searchTypeSelAdapter.getGcbLst().get(position);
                    searchType = Integer.valueOf(gcb.getId());
                    searchKeyTv.setText("");
                    // Taken before the filters are cleared, so a reload happens only when a filter
                    // was really active; switching type with no filter set leaves the list
                    // unchanged.
                    boolean wasFiltered = carIdsArr != null || areaIdsArr != null;
                    carIdsArr = null;
                    areaIdsArr = null;
                    if ("1".equals(gcb.getId())) {
                        searchTypeTv.setText("车辆");
                        searchKeyTv.setHint("车牌号");
                    } else if ("2".equals(gcb.getId())) {
                        searchTypeTv.setText("区域");
                        searchKeyTv.setHint("物流区域");
                    }
                    clearCarImv.setVisibility(View.GONE);
                    if (wasFiltered) {
                        currentPage = 1;
                        showLoadingDialog("正在获取数据，请稍候...");
                        initData(false);
                    }
                }
            });
            searchTypeSelPopWin = new ListViewPopupWindow(this, searchTypeSelAdapter);
        }
        searchTypeSelPopWin.showAsDropDown(tv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers return a non-OK result and leave the filter and list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEL_REGNAME:
                    // A vehicle result replaces the vehicle filter with a single-element array
                    // holding the picked id.
                    if (searchType == 1) {
                        carIdsArr = new JSONArray();
                        carIdsArr.put(data.getStringExtra("vehicleId"));
                        searchKeyTv.setText(data.getStringExtra("vehicleName"));
                    }
                    // The clear icon and the reload run whatever searchType is, once the vehicle
                    // picker returns OK.
                    clearCarImv.setVisibility(View.VISIBLE);
                    currentPage = 1;
                    showLoadingDialog("正在获取数据，请稍候...");
                    initData(false);
                    break;
                case SEL_AREA:
                    if (searchType == 2) {
                        // If the returned id is empty, areaIdsArr stays a non-null, empty array,
                        // so areaIdList is still sent and the search layout stays visible.
                        areaIdsArr = new JSONArray();
                        String areaId = data.getStringExtra("id");
                        if (!StringUtils.isNull(areaId)) {
                            areaIdsArr.put(areaId);
                            searchKeyTv.setText(data.getStringExtra("name"));
                            clearCarImv.setVisibility(View.VISIBLE);
                        } else {
                            searchKeyTv.setText("");
                            clearCarImv.setVisibility(View.GONE);
                        }
                    }
                    currentPage = 1;
                    showLoadingDialog("正在获取数据，请稍候...");
                    initData(false);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reached through EventBus after a detail screen posts the refresh string; it reloads page one
     * without showing a dialog.
     */
    public void toRefreshData(String code){
        if(code.equals(REFRESH_AREA_ALARM_SET_DATA)){
            currentPage = 1;
            initData(false);
        }
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.str_title_area_alarm));
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        areaAlarmLstView.setXListViewListener(this);
        // XListView positions are offset by one, so the adapter index is position - 1. With 20
        // rows, a tap on the footer at position 21 gives index 20, which fails the check and is
        // ignored.
        areaAlarmLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (areaAlarmAdapter != null && position - 1 < areaAlarmAdapter.getAabLst().size()) {
                    AreaAlarmBean aab = areaAlarmAdapter.getAabLst().get(position - 1);
                    Intent intent = new Intent(AreaAlarmSetLstActivity.this, AreaAlarmDetailActivity.class);
                    intent.putExtra("isCreateNew", false);
                    // The detail screen expects alarmSetId as an Integer, so a non-numeric indexId
                    // would throw here.
                    intent.putExtra("alarmSetId", Integer.valueOf(aab.getIndexId()));
                    startActivity(intent);
                }
            }
        });
        // The create entry appears only when the first element of the privilege result equals 1;
        // otherwise it keeps its layout visibility.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 114)[0] == 1) {//新建
            createTv.setText(getResources().getString(R.string.tv_create));
            createTv.setVisibility(View.VISIBLE);
        }

        alarmTbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls from getAlarmStatus and from the rollbacks also fire this
                // listener; isPressed limits the request to real user taps, so a rollback does not
                // start another request.
                if (!buttonView.isPressed()) {
                    return;
                }
                requestChangeStatus();
            }
        });
    }

    //获取开关状态
    private void getAlarmStatus() {
        // The request body is a JSON object holding version, user id and token, encrypted with
        // DES3 and posted as the form field sid.
        try {
            JSONObject jso = new JSONObject();
            jso.put("version", localVersionCode);
            jso.put("webgisuserid", webgisUserId);
            jso.put("token", userMsg.getToken());
            DES3 des3 = new DES3();
            // A literal + in form data decodes as a space, so it is escaped to keep the encrypted
            // text intact.
            String sid = des3.encrypt(jso.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(urlPrex_status, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObj = new JSONObject(t);
                        int status = jsonObj.optInt("status");
                        if (status == 1) {
                            long alarmSeg = jsonObj.optLong("AlarmSetValue");
                            // The toggle shows whether the bit with value 4 is set in
                            // AlarmSetValue; requestChangeStatus uses the same value 4 as
                            // alarmTypeId.
                            if ((alarmSeg & 4) == 4) {
                                alarmTbtn.setChecked(true);
                            } else {
                                alarmTbtn.setChecked(false);
                            }
                        } else {
                            ToastUtils.show(AreaAlarmSetLstActivity.this, jsonObj.optString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(AreaAlarmSetLstActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改设置状态
    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject param = new JSONObject();
            param.put("alarmTypeId",4);
            // Runs after the toggle has already flipped, so isChecked is the new state being asked
            // for.
            param.put("status",alarmTbtn.isChecked() ? 1 : 0);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this,changeUrl,param),new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    try {
                        // Only code 1 keeps the new state; any other code, or a reply that fails
                        // to parse, falls through to the rollback below.
                        if (new JSONObject(result).optInt("code") == 1) {
                            ToastUtils.show(AreaAlarmSetLstActivity.this,"设置成功");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Flips the toggle back to the state it had before the tap; the isPressed
                    // check stops this from sending again.
                    alarmTbtn.setChecked(!alarmTbtn.isChecked());
                    ToastUtils.show(AreaAlarmSetLstActivity.this,"设置失败");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    alarmTbtn.setChecked(!alarmTbtn.isChecked());
                    ToastUtils.show(AreaAlarmSetLstActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after onSuccess, onError or onCancelled, so the
                    // dialog is hidden more than once; hiddenLoadingDialog's isShowing check makes
                    // the repeats harmless.
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    //获取所有区域的数据
    private void initData(final boolean isMore) {
        try {
            JSONObject param = new JSONObject();
            // A missing key means no filter on that field, which is why cleared filters are set to
            // null rather than emptied.
            if(carIdsArr != null){
                param.put("vehicleIdList",carIdsArr);
            }
            if(areaIdsArr != null){
                param.put("areaIdList",areaIdsArr);
            }
            // Each page is sorted by ModifiedTime, newest first, with currentPage and pageSize
            // taken from the fields.
            JSONObject pageParam = new JSONObject();
            pageParam.put("curPage",currentPage);
            pageParam.put("pageSize",pageSize);
            pageParam.put("sortDir","desc");
            pageParam.put("sortIndex","ModifiedTime");
            param.put("pageParamNewVO",pageParam);

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(AreaAlarmSetLstActivity.this, url_area_alarm, param),new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    areaAlarmLstView.onRefreshComplete();
                    hiddenLoadingDialog();
                    dealAreaAlarmRet(isMore, result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(AreaAlarmSetLstActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    areaAlarmLstView.onRefreshComplete();
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                    areaAlarmLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                    areaAlarmLstView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealAreaAlarmRet(boolean isMore, String t) {
        try {
            JSONObject json = new JSONObject(t);
            if (json.optInt("code") == 1) {
                if(!StringUtils.isNull(json.optString("result"))){
                    recordCount = json.getJSONObject("result").optInt("totalRecords");
                    // The search bar stays visible while a filter is active even with zero hits,
                    // so the user can still clear it.
                    if (recordCount > 0 || carIdsArr != null || areaIdsArr != null) {
                        searchLay.setVisibility(View.VISIBLE);
                    }
                    JSONArray jsonArr = json.getJSONObject("result").getJSONArray("data");
                    // Rebuilt on every reply but only filled when isMore is false; on load-more
                    // the rows go straight into the existing adapter.
                    aabLst = new ArrayList<>();
                    if (jsonArr.length() > 0) {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jso = jsonArr.getJSONObject(i);
                            AreaAlarmBean aab = new AreaAlarmBean();
                            aab.setIndexId(jso.optString("alarmSetId"));
                            aab.setVehicleId(jso.optString("vehicleId"));
                            // Rows with isOverall equal to 1 show the all-vehicles label instead
                            // of a plate number.
                            aab.setVehicleName(jso.optInt("isOverall")==1?getResources().getString(R.string.tv_all_car):jso.optString("regName"));
                            aab.setAlarmStatus(jso.optString("isApply"));//报警开关
                            aab.setAreaId(jso.optString("areaId"));
                            aab.setAreaName(jso.optString("areaName"));
                            aab.setInAreaAlarm(jso.optString("isInArea"));
                            aab.setInAreaPreAlarm(jso.optString("isAreaEarlyAlarm"));
                            aab.setOutAreaAlarm(jso.optString("isOutArea"));
                            aab.setAlarmTimes(jso.optString("alarmTimeStr"));
                            if (!isMore) {
                                aabLst.add(aab);
                            } else {
                                if (areaAlarmAdapter != null) {
                                    areaAlarmAdapter.addNewItem(aab);
                                }
                            }
                        }
                        if (!isMore) {
                            areaAlarmAdapter = new AreaAlarmAdapter(this, aabLst);
                            areaAlarmLstView.setAdapter(areaAlarmAdapter);
                            // The footer is kept only while rows remain: for example, with
                            // totalRecords 45 and a first page of 20, 20 < 45 keeps the footer.
                            if (areaAlarmAdapter.getCount() < recordCount) addFoot();
                            else removeFoot();
                            areaAlarmAdapter.notifyDataSetChanged();
                        } else {
                            if (areaAlarmAdapter != null) {
                                // Continuing the example, pages two and three bring the count to
                                // 20, 40 and then 45; equality removes the footer and shows the
                                // done toast.
                                if (areaAlarmAdapter.getCount() == recordCount) {
                                    removeFoot();
                                    Toast.makeText(AreaAlarmSetLstActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                                }
                                areaAlarmAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An empty data array on a first-page load replaces the whole list with
                        // the placeholder row; on a "load more" page the shown rows stay.
                        if (!isMore) {
                            noDataSet();
                        } else {
                            removeFoot();
                        }
                    }
                }else {
                    // A code-1 reply with an empty result is treated the same as a first page with
                    // no data.
                    noDataSet();
                }
            } else {
                // Non-1 codes go to HttpRespCodeFilter along with the server message, and the list
                // is left as it was.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), json.optInt("code"), json.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single placeholder row replaces the list. The adapter field is nulled, which stops both
     * item clicks and dividePage.
     */
    private void noDataSet() {
        List<String> tempList = new ArrayList<>();
        tempList.add("暂无数据");
        NoDataAdapter nda = new NoDataAdapter(this, tempList);
        areaAlarmLstView.setAdapter(nda);
        nda.notifyDataSetChanged();
        areaAlarmAdapter = null;
        removeFoot();
    }

    /**
     * 显示加载dialog
     */
    public void showLoadingDialog(String hint) {
        // A new dialog is created on every call rather than reusing the previous one.
        prodia = ProgressDialogLoadingBuilder
                .createLoadingDialog(AreaAlarmSetLstActivity.this, hint, true);
        prodia.show();
    }

    /**
     * 隐藏加载dialog
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            areaAlarmLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            areaAlarmLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        // The next page is derived from rows already loaded: 20 rows with pageSize 20 gives page
        // 2, and 40 rows gives page 3.
        if (areaAlarmAdapter != null && areaAlarmAdapter.getCount() < recordCount) {
            currentPage = areaAlarmAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no refresh event reaches the activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
