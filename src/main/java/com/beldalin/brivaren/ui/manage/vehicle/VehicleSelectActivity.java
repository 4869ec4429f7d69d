/*
 * Lets the user pick a vehicle from a server-loaded, searchable, paged list or from a row of
 * recently used vehicle tags. The pick is then either returned to the caller as an activity result
 * or used to open another screen. onCreate reads the launch extras, chiefly vehicleType, which
 * decides the endpoint and request body, the JSON fields parsed, how rows are drawn and what a tap
 * does; it then calls textEdit_infor for the first list load and requestHistory for the tags.
 * requestData fetches page one and passes the JSON to handleVehicleData, which rebuilds
 * allVechicleList and a fresh VehicleBeanAdapter; requestDataMore appends later pages when the
 * user pulls up. recordCount, pageSize and adapter are shared so that pull-up stays enabled only
 * while fewer rows are loaded than the server reports.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MyEventBus;
import com.beldalin.brivaren.data.model.SelCarHisTagsBean;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.ui.adapter.NoDataMapAdapter;
import com.beldalin.brivaren.ui.adapter.SelCarHisTagsAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.ReminderArrears;
import com.beldalin.brivaren.ui.manage.location.VehicleDetailActivity;
import com.beldalin.brivaren.ui.manage.record.CarRunRecordsLstActivity;
import com.beldalin.brivaren.ui.manage.vedio.VedioMonitorActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshBase;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleSelectActivity extends BaseActivity {

    private static final String TAG = "VehicleSelectActivity";


    @ViewInject(id = R.id.layVechicle)
    private LinearLayout layVechicle;

    @ViewInject(id = R.id.scv_panel)
    private PullToRefreshScrollView panelScrollView;

    @ViewInject(id = R.id.textEdit_infor)
    private EditText searchEdit;

    @ViewInject(id = R.id.lay_inputLay)
    private LinearLayout lay_inputLay;

    @ViewInject(id = R.id.lay_error)
    private LinearLayout errorLay;

    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;

    @ViewInject(id = R.id.listView)
    private MyListView listView;

    @ViewInject(id = R.id.layDes)
    private LinearLayout layDes;

    /**
     * Both this view and allCarsTv call toAllSeled, which returns empty id and name strings to the
     * caller. onCreate makes this one visible only when vehicleType is "4".
     */
    @ViewInject(id = R.id.tv_clear, click = "toAllSeled")
    private TextView tv_clear;

    /**
     * Becomes visible only inside requestDataMore, when vehicleType is "4" and a further page
     * brings at least one row.
     */
    @ViewInject(click = "toAllSeled", id = R.id.tv_all_cars)
    private TextView allCarsTv;

    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton back;

    @ViewInject(click = "toSearch", id = R.id.btn_search)
    private Button btn_search;

    /**
     * The label of this button doubles as the region filter: requestData and requestDataMore read
     * its text back and prefix it to the search keyword unless it equals the R.string.all label.
     */
    @ViewInject(click = "toSelectProvince", id = R.id.btn_set_provinceCode)
    private Button btn_set_provinceCode;

    /**
     * Opens the same picker as the province button but with type 1; the result goes into the
     * shared code field and into this button's label.
     */
    @ViewInject(click = "toSelectCity", id = R.id.btn_set_cityCode)
    private Button btn_set_cityCode;

    /**
     * Its visibility is also driven by the focus listener installed in textEdit_infor, which shows
     * it on focus and hides it on blur or when the text is empty.
     */
    @ViewInject(click = "clearName", id = R.id.iv_clear)
    private ImageView clearImg;

    @ViewInject(click = "toReloadData", id = R.id.tv_error_reload)
    private TextView errorReloadTv;


    /**
     * This tip row is made visible only for vehicleType "1" and "14", each with its own fixed
     * text.
     */
    @ViewInject(id = R.id.ll_vehicle_select_tip)
    private LinearLayout mLlTip;
    @ViewInject(id = R.id.tv_vehicle_select_tip)
    private TextView mTvTip;


    /**
     * Assigned in textEdit_infor. toSelectProvince, toAllSeled and the list click handlers call it
     * without a null check, so they rely on textEdit_infor having run, which onCreate does before
     * any click can happen.
     */
    private InputMethodManager imm;
    /**
     * Backing list of every VehicleBeanAdapter created here: handleVehicleData clears and refills
     * it, and requestDataMore appends to it through addNewsItem, so the adapter and this field
     * always share one list object.
     */
    List<VehicleBean> allVechicleList = new ArrayList<>();
    /**
     * Filled only by getNewData.
     */
    List<VehicleBean> selVehicleList = new ArrayList<>();

    private String driverId = "";
    private String type = "";
    private String tellPhone = "";// 司机电话号码
    private String driverName = "";// 司机姓名
    private String vehicleId = "";// 车辆id
    private String vehicleName = "";// 车辆名称
    /**
     * When "1", taps on list rows or history tags open CarRunRecordsLstActivity instead of
     * returning a result, and this screen stays open.
     */
    private String driverRecord = "";// 是否是司机历史行车记录页面
    /**
     * Overwritten in onCreate by the "vehicleType" extra. If the extra is absent it becomes null,
     * and because every check is written as "literal".equals(vehicleType), a null matches no case
     * and falls into the default branches. Values handled here: "0" (model, length and load
     * shown), "1", "14" and "4" (sent as terminalType), "20" and "21" (video vehicle list).
     */
    private String vehicleType = "0";

    /**
     * Only tested for emptiness: a non-empty value switches the offline message from the
     * live-monitor wording to the playback wording.
     */
    private String vedioBack = "";

    private static final int REQUEST_CODE_SELECT_PROVINCE = 0;
    private static final int REQUEST_CODE_SELECT_CITY = 1;
    private VehicleBeanAdapter adapter;// 车牌号数组适配器

    /**
     * If non-empty and not "locationSer", it is parsed as an already-loaded server response
     * instead of querying the server. The value "locationSer" instead makes list taps open
     * VehicleDetailActivity.
     */
    private String vehicleStr;
    /**
     * Region tag last returned by the picker; it is sent back to the picker as "key" so the picker
     * can start from it, and it is reset to "" when the picker returns the fixed sentinel string.
     */
    private String code = "";


    // 分页参数
    private int pageSize = 100;

    /**
     * Server-reported total from the latest response, read with optInt, so it is 0 when
     * "totalRecords" is missing. Compared against the adapter's count to decide whether pull-up
     * stays enabled.
     */
    private int recordCount;

    String currentPage = "1";

    @ViewInject(id = R.id.lay_tags_panel)
    private LinearLayout tagPanelLay;

    @ViewInject(id = R.id.flay_tags)
    private TagFlowLayout tagsFlay;

    /**
     * When true, non-video requests send terminalType 0 together with withoutEquip and
     * withoutShare set to 1; this takes precedence over the vehicleType-based terminalType.
     */
    private boolean isAddCode = false;

    /**
     * Sets the content view before anything touches the bound views, then reads all launch extras.
     * textEdit_infor and requestHistory start two independent requests, so the list and the tag
     * panel may fill in either order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_select);
        // Needed for onEventMainThread to receive driver-change events; paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);

        vehicleType = getIntent().getStringExtra("vehicleType");
        vehicleStr = getIntent().getStringExtra("vehicleStr");
        type = getIntent().getStringExtra("type");
        driverId = getIntent().getStringExtra("driverId");
        tellPhone = getIntent().getStringExtra("tellPhone");
        driverName = getIntent().getStringExtra("driverName");
        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        driverRecord = getIntent().getStringExtra("driverRecord");
        vedioBack = getIntent().getStringExtra("vedioBack");
        isAddCode = getIntent().getBooleanExtra("isAddCode", false);

        // Only type "4" shows tv_clear. Types "1" and "14" show a tip and leave tv_clear at its
        // layout visibility, and any other type, including null, hides it.
        if ("4".equals(vehicleType)) {
            tv_clear.setVisibility(View.VISIBLE);
        } else if ("1".equals(vehicleType)) {
            mLlTip.setVisibility(View.VISIBLE);
            mTvTip.setText("只会显示有温度属性的车辆");
        } else if ("14".equals(vehicleType)) {
            mLlTip.setVisibility(View.VISIBLE);
            mTvTip.setText("只会显示有湿度属性的车辆");
        } else {
            tv_clear.setVisibility(View.INVISIBLE);
        }
        // textEdit_infor loads page one (or parses vehicleStr) and wires the search and pull-up
        // listeners; requestHistory fills the tag panel in parallel.
        textEdit_infor();
        requestHistory();

    }


    /**
     * Handles a tap on a history tag. For "20" the pick is returned as a result. For "21"
     * VedioMonitorActivity is opened while this screen stays. For any other type the result goes
     * to run records or back to the caller, depending on driverRecord. The video branches first
     * check status: online "1" with ACC "2" proceeds directly, online with any other ACC value
     * asks for confirmation, and anything else shows an offline notice.
     */
    private void carHisTagClick(SelCarHisTagsBean data) {

        if ("20".equals(vehicleType)) {
            // Online but ACC not "2": the pick goes through only when the user confirms in
            // CommonDialog, as only the submit button gets a listener here.
            if (!"2".equals(data.getAccSts()) && "1".equals(data.getOnlineSts())) { // acc关闭
                CommonDialog commonDialog = new CommonDialog(VehicleSelectActivity.this, "提示",
                        this.getString(R.string.vedio_warm_acc_off), "继续使用", "取消");
                commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                    @Override
                    public void onSubmitClick() {
                        // The caller reads these bundle keys; both "20" paths fill the same six
                        // keys, taking channel and centerId straight from the tag bean.
                        Intent back = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleId", data.getVehicleId());//车辆id
                        bundle.putString("vehicleName", data.getVehicleName());// 车辆名称
                        bundle.putString("channel", data.getChannel());
                        bundle.putString("centerId", data.getCenterId());
                        bundle.putString("onlineSts", data.getOnlineSts());//设备在线标志
                        bundle.putString("accSts", data.getAccSts());// 车辆acc值
                        back.putExtras(bundle);
                        setResult(RESULT_OK, back);
                        finish();
                    }
                });

                commonDialog.show();

            } else if ("2".equals(data.getAccSts()) && "1".equals(data.getOnlineSts())) {
                // ACC是开的并且在线
                Intent back = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("vehicleId", data.getVehicleId());//车辆id
                bundle.putString("vehicleName", data.getVehicleName());// 车辆名称
                bundle.putString("channel", data.getChannel());
                bundle.putString("centerId", data.getCenterId());
                bundle.putString("onlineSts", data.getOnlineSts());//设备在线标志
                bundle.putString("accSts", data.getAccSts());// 车辆acc值
                back.putExtras(bundle);
                setResult(RESULT_OK, back);
                finish();
            } else {//未登录的车辆 或者是离线的车辆
                Intent intent = new Intent(VehicleSelectActivity.this, ReminderArrears.class);
                intent.putExtra("header", "提示");
                // Without vedioBack the notice uses the live-monitor wording, with it the playback
                // wording.
                if (StringUtils.isNull(vedioBack)) {
                    intent.putExtra("message", "当前车辆不在线，无法进行实时监控");
                } else {
                    intent.putExtra("message", "当前车辆不在线，无法回放视频");
                }
                startActivity(intent);
            }
        } else if ("21".equals(vehicleType)) {
            if (!"2".equals(data.getAccSts()) && "1".equals(data.getOnlineSts())) { // acc关闭
                CommonDialog commonDialog = new CommonDialog(VehicleSelectActivity.this, "提示",
                        this.getString(R.string.vedio_warm_acc_off), "继续使用", "取消");
                commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                    @Override
                    public void onSubmitClick() {
                        // The extra names, including "mVehcileId", must match what
                        // VedioMonitorActivity reads, so keep them exactly as spelled.
                        Intent vedioMonitor = new Intent(VehicleSelectActivity.this, VedioMonitorActivity.class);
                        vedioMonitor.putExtra("mVehcileId", data.getVehicleId());//车辆id
                        vedioMonitor.putExtra("mCenterId", data.getCenterId());
                        vedioMonitor.putExtra("mVehicleName", data.getVehicleName());//车辆名称
                        vedioMonitor.putExtra("mVehicleOnline", data.getOnlineSts());//设备在线标志
                        vedioMonitor.putExtra("mVehicleAcc", data.getAccSts());// 车辆acc值
                        vedioMonitor.putExtra("channel", data.getChannel());
                        startActivity(vedioMonitor);
                    }
                });

                commonDialog.show();

            } else if ("2".equals(data.getAccSts()) && "1".equals(data.getOnlineSts())) {
                // ACC是开的并且在线
                Intent vedioMonitor = new Intent(VehicleSelectActivity.this, VedioMonitorActivity.class);
                vedioMonitor.putExtra("mVehcileId", data.getVehicleId());//车辆id
                vedioMonitor.putExtra("mCenterId", data.getCenterId());
                vedioMonitor.putExtra("mVehicleName", data.getVehicleName());//车辆名称
                vedioMonitor.putExtra("mVehicleOnline", data.getOnlineSts());//设备在线标志
                vedioMonitor.putExtra("mVehicleAcc", data.getAccSts());// 车辆acc值
                vedioMonitor.putExtra("channel", data.getChannel());
                startActivity(vedioMonitor);
            } else {//未登录的车辆 或者是离线的车辆
                Intent intent = new Intent(VehicleSelectActivity.this, ReminderArrears.class);
                intent.putExtra("header", "提示");
                // The condition is the inverse of the "20" branch, and the two messages are
                // swapped as well, so both branches choose the same text for the same vehicleStr
                // state.
                if (!StringUtils.isNull(vedioBack)) {
                    intent.putExtra("message", "当前车辆不在线，无法回放视频");
                } else {
                    intent.putExtra("message", "当前车辆不在线，无法进行实时监控");
                }
                startActivity(intent);
            }
        } else {
            // History tags carry no department, so "orgname" is sent empty here, unlike the list
            // click path, which passes the row's department.
            if ("1".equals(driverRecord)) {
                Intent cars = new Intent(VehicleSelectActivity.this, CarRunRecordsLstActivity.class);
                cars.putExtra("vechileId", data.getVehicleId());
                cars.putExtra("vechileName", data.getVehicleName());
                cars.putExtra("orgname", "");
                startActivity(cars);
            } else {
                // Without driverRecord the tag is returned as a result with the same six keys as
                // the "20" branch, and the screen closes.
                Intent back = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("vehicleId", data.getVehicleId());//车辆id
                bundle.putString("vehicleName", data.getVehicleName());// 车辆名称
                bundle.putString("channel", data.getChannel());
                bundle.putString("centerId", data.getCenterId());
                bundle.putString("onlineSts", data.getOnlineSts());//设备在线标志
                bundle.putString("accSts", data.getAccSts());// 车辆acc值
                back.putExtras(bundle);
                setResult(RESULT_OK, back);
                finish();
            }
        }
    }

    /**
     * greenrobot EventBus delivers MyEventBus posts to this method on the main thread. Only the
     * two driver-change messages that also carry a vehicle bean cause a reload; any other message
     * is ignored.
     */
    public void onEventMainThread(MyEventBus busBean) {
        E6Log.i(TAG, "onEventMainThread ");
        VehicleBean vehicleBean = busBean.getVehicleBean();
        String msg = busBean.getMsg();
        if ("修改司机信息".equals(msg) || "添加新司机".equals(msg)) {
            if (vehicleBean != null) {
                // Reloads through textEdit_infor, which also reinstalls the listeners; each setter
                // keeps a single listener, so they are replaced rather than added.
                textEdit_infor();
            }
        }

    }

    /**
     * Hides the keyboard, loads the list, and then installs the focus, search-action and pull-up
     * listeners. Called from onCreate and again on driver-change events.
     */
    public void textEdit_infor() {

        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

        // 根据查询条件刷新数据
         if (vehicleStr != null && !"".equals(vehicleStr) && !"locationSer".equals(vehicleStr)) {//处理已经加载好的车辆
             handleVehicleData(vehicleStr);

        } else {
            requestData();
        }
        // areaName is captured before the text may be cleared. On blur the text is wiped and the
        // clear icon hidden. On focus the icon is shown unless the text was already empty at that
        // moment.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String areaName = searchEdit.getText().toString();
                E6Log.d("areaName:", areaName);
                if (!hasFocus) {
                    searchEdit.setText("");
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);

                }
                if ("".equals(areaName)) {
                    clearImg.setVisibility(View.GONE);
                }
            }
        });
        // Pressing the keyboard's search action reloads page one with the current text. Returning
        // false leaves the event for any default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    E6Log.d(TAG, "searchEdit");
                    E6Log.d(TAG, searchEdit.getText().toString());
                    // 让软件盘隐藏
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    requestData();
                }
                return false;
            }
        });
        // 给下拉刷新控件注册一个监听器
        panelScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            // 上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                requestDataMore();
            }
        });
    }

    /**
     * The history tag panel is shown only while the search box is empty and hidden once a keyword
     * is typed. The search then always restarts from page one.
     */
    public void toSearch(View view) {
        if (StringUtils.isNull(searchEdit.getText().toString())) {
            tagPanelLay.setVisibility(View.VISIBLE);
        } else {
            tagPanelLay.setVisibility(View.GONE);
        }
        requestData();

    }

    /**
     * Clears the search text only; the list is not reloaded until the next search.
     */
    public void clearName(View view) {
        searchEdit.setText("");
        clearImg.setVisibility(View.GONE);
    }

    /**
     * Type 0 asks the picker for a province-level list, and the current code is passed as the
     * starting key. The result arrives in onActivityResult under REQUEST_CODE_SELECT_PROVINCE.
     */
    public void toSelectProvince(View view) {
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        Intent intent = new Intent(this, SelectProvinceActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("key", code);
        startActivityForResult(intent, REQUEST_CODE_SELECT_PROVINCE);
        this.overridePendingTransition(R.anim.side_in_bottom, R.anim.empty);
    }

    /**
     * Unlike the province picker, this one neither hides the keyboard nor plays the slide-in
     * animation.
     */
    public void toSelectCity(View view) {
        Intent intent = new Intent(this, SelectProvinceActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("key", code);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
    }

    /**
     * Only RESULT_OK is handled. Both request codes write the returned "RegTag" into the shared
     * code field and show it verbatim on their own button. The requests read the province button's
     * label rather than code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_PROVINCE:
                    if (data != null) {
                        code = data.getStringExtra("RegTag");
                        btn_set_provinceCode.setText(code);
                        // When the picker returns this fixed sentinel, the button still shows it,
                        // but code is reset to "" so it is not passed back to the picker as a key.
                        if ("\u5168\u90E8".equals(code)) {
                            code = "";
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_CITY:
                    if (data != null) {
                        code = data.getStringExtra("RegTag");
                        btn_set_cityCode.setText(code);
                        if ("\u5168\u90E8".equals(code)) {
                            code = "";
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns empty vehicleId and vehicleName as the chosen value; unlike a row pick, no channel,
     * status or model keys are set.
     */
    public void toAllSeled(View view) {
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        Intent back = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("vehicleId", "");
        bundle.putString("vehicleName", "");
        back.putExtras(bundle);
        setResult(RESULT_OK, back);
        finish();
    }

    /**
     * PULL_FROM_END enables only the pull-up gesture that triggers requestDataMore. removeFoot
     * sets DISABLED, which turns off pull-down too.
     */
    public void addFoot() {
        panelScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    public void removeFoot() {
        panelScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Case-sensitive substring match on the vehicle name. Matches are appended to selVehicleList,
     * and that same list object is returned. Example: names "A100" and "B200" with s = "00" add
     * both.
     */
    public List<VehicleBean> getNewData(String s) {
        for (int i = 0; i < allVechicleList.size(); i++) {

            if (allVechicleList.get(i).getVehicleName().contains(s)) {
                selVehicleList.add(allVechicleList.get(i));
            }
        }
        return selVehicleList;
    }

    /**
     * Bound to the reload text on the error layout, and always restarts from page one.
     */
    public void toReloadData(View view) {
        requestData();
    }


    public void toBack(View view) {
        onBackPressed();
    }

    /**
     * Builds a one-row list of maps with an empty "type" and a message under "ret" for
     * NoDataMapAdapter. Only the list view's adapter is replaced; the adapter field keeps its old
     * value.
     */
    public void noDataShow() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "");
        map.put("ret", "暂无车辆数据");
        list.add(map);
        NoDataMapAdapter adapter = new NoDataMapAdapter(this, list);
        listView.setAdapter(adapter);
    }

    public void onRefresh() {

    }

    /**
     * Umeng page tracking; the same page name must be used in onPageStart and onPageEnd so that
     * each visit is paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VehicleSelectActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VehicleSelectActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back is acted on at key down through onBackPressed, and returning false skips the superclass
     * handling for that key; all other keys use the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Loads page one and shows the loading dialog. The body is built from vehicleType and
     * isAddCode. vehicleNo is the region label, or empty when it equals the R.string.all label,
     * followed by the keyword. Example: label "A" and keyword "123" give "A123"; the all label and
     * no keyword give "". Success hands the whole JSON to handleVehicleData, which applies its own
     * "code" check.
     */
    private void requestData() {

        showLoadingDialog(getString(R.string.loading));

        String url = "";


        // currentPage is reset to "1"; the request itself always asks for curPage 1.
        currentPage = "1";


        JSONObject jsonObject = new JSONObject();
        try {
            // Video types use their own endpoint with terminalType 4 and no "type" field.
            if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
                E6Log.d(TAG, "select type is vedio.");

                url = YunUrlHelper.getVideoVehicleList();

                jsonObject.put("terminalType", 4);
            } else {
                url = YunUrlHelper.getVehicleNoListWithPropertyByTerminalType();
                jsonObject.put("type", 0);
                if (isAddCode) {
                    jsonObject.put("terminalType", 0);
                    jsonObject.put("withoutEquip", 1);
                    jsonObject.put("withoutShare", 1);
                } else if ("1".equals(vehicleType) || "14".equals(vehicleType) || "4".equals(vehicleType)) {
                    // This branch puts the type string itself, so it serializes quoted, for
                    // example "terminalType":"4", while the other branches send the number 0.
                    jsonObject.put("terminalType", vehicleType);
                } else {
                    jsonObject.put("terminalType", 0);
                }
            }
            String province = btn_set_provinceCode.getText().toString();
            String keyword = searchEdit.getText().toString();

            jsonObject.put("vehicleNo",
                    (province.equals(getString(R.string.all)) ? "" : province) + (keyword != null ? keyword : ""));
            JSONObject pageJson = new JSONObject();
            pageJson.put("curPage", 1);
            pageJson.put("pageSize", pageSize);
            jsonObject.put("pageParamNewVO", pageJson);

        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }

        // 请求服务器获取车辆信息
        mCore.getHttpClient().request(url, jsonObject, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                errorLay.setVisibility(View.GONE);
                panelScrollView.setVisibility(View.VISIBLE);
                // The object is turned back into a string so that server replies and the preloaded
                // vehicleStr go through the same parser.
                handleVehicleData(data.toString());
                // Ends any pull animation that may still be running from a gesture.
                panelScrollView.onRefreshComplete();
                stopDialog();
            }

            @Override
            public void onError(String msg) {
                removeFoot();
                queryfail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                errorLay.setVisibility(View.VISIBLE);
                panelScrollView.setVisibility(View.GONE);
                panelScrollView.onRefreshComplete();
                stopDialog();
            }
        });
    }

    /**
     * 处理加载车辆
     */
    public void handleVehicleData(String data) {
        //清空之前的链表
        allVechicleList.clear();
        // The adapter wraps allVechicleList itself, so notifying right after the clear empties the
        // visible list at once, before parsing starts and even if parsing then fails.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        try {
            // Expects {"code": "1", "result": {"data": [...], "totalRecords": n}}. getString also
            // turns a numeric 1 into "1", so either form passes; any other code shows the failure
            // panel.
            JSONObject mJson = new JSONObject(data);
            if (mJson.has("code") && "1".equals(mJson.getString("code"))) {
                JSONObject resultObject = (JSONObject) mJson.get("result");
                JSONArray mArry = (JSONArray) resultObject.get("data");
                // Missing "totalRecords" gives 0. In that case a non-empty page has
                // adapter.getCount() >= 0, so pull-up is disabled.
                recordCount = resultObject.optInt("totalRecords");
                E6Log.d(TAG, "recordCount:" + recordCount);
                int m = 0;
                int size = mArry.length();
                // An empty page counts as no result: the failure panel is shown and pull-up is
                // disabled.
                if (size == 0) {
                    queryfail.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    removeFoot();
                } else {
                    while (m < size) {
                        JSONObject mObject = mArry.getJSONObject(m);
                        VehicleBean vBean = new VehicleBean();
                        // Video rows read vehicleId and regName with getString, so a row missing
                        // either key throws. Parsing then stops in the catch below, and the rows
                        // read so far stay in allVechicleList, but no new adapter or click
                        // listener is set.
                        if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
                            vBean.setVehicleId(mObject.getString("vehicleId")); // 车辆ID
                            vBean.setVehicleName(mObject.getString("regName")); // 车牌
                            vBean.setOnlineSts(mObject.optString("onlineStatus"));//设备在线标志
                            vBean.setAccSts(mObject.optString("accStatus"));// 车辆acc值
                            vBean.setChannelBinaryString(mObject.optString("channelBinaryString"));
                            vBean.setCenterId(mObject.optString("commids"));
                        } else {
                            vBean.setVehicleId(mObject.getString("vehicleId")); // 车辆ID
                            vBean.setVehicleName(mObject.optString("regName")); // 车牌
                            vBean.setOrgname(mObject.optString("orgName"));//部门名称
                            // Model, length and load are read only for type "0", the same type for
                            // which getView shows them.
                            if ("0".equals(vehicleType)) {
                                vBean.setcType(mObject.optString("vehicleTypeName")); // 车型
                                vBean.setLength(mObject.optString("vehicleInLength")); // 长度
                                vBean.setLoadWeight(mObject.optString("approvedLoad")); // 载重
                            }
                        }

                        allVechicleList.add(vBean);
                        m++;
                    }
                    queryfail.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                    // A new adapter is made on each load, always over the same allVechicleList;
                    // setting it also replaces any NoDataMapAdapter put in place by noDataShow.
                    adapter = new VehicleBeanAdapter(VehicleSelectActivity.this, allVechicleList);
                    listView.setAdapter(adapter);

                    // Example: totalRecords 250 with 100 rows parsed enables pull-up; totalRecords
                    // 80 with 80 rows parsed disables it.
                    if (adapter.getCount() < recordCount) {
                        addFoot();
                    } else {
                        removeFoot();
                    }

                    // Reinstalled on every successful load. The handler reads the adapter field at
                    // click time, so it always sees the latest adapter.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Location lookup: opens VehicleDetailActivity and finishes. The
                            // model, weight and length values are empty unless vehicleType was
                            // "0", because only that type fills them.
                            if ("locationSer".equals(vehicleStr)) { // 页面调至位置查询

                                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                                Intent vehicleDetailIntent = new Intent(VehicleSelectActivity.this, VehicleDetailActivity.class);
                                Bundle bundle = new Bundle();
                                VehicleBean vehicleBean = (VehicleBean) adapter.getItem(position);
                                bundle.putString("vehicleId", vehicleBean.getVehicleId());
                                bundle.putString("vehicleName", vehicleBean.getVehicleName());
                                bundle.putString("vehicleType", vehicleBean.getcType());
                                bundle.putString("vehicleWeight", vehicleBean.getLoadWeight());
                                bundle.putString("vehicleLength", vehicleBean.getLength());
                                vehicleDetailIntent.putExtras(bundle);
                                startActivity(vehicleDetailIntent);
                                finish();
                            } else if ("1".equals(driverRecord)) {
                                // 从司机详情里面跳转到调至车辆历史记录
                                VehicleBean data = (VehicleBean) adapter.getItem(position);
                                Intent cars = new Intent(VehicleSelectActivity.this, CarRunRecordsLstActivity.class);
                                cars.putExtra("vechileId", data.getVehicleId());
                                cars.putExtra("vechileName", data.getVehicleName());
                                cars.putExtra("orgname", data.getOrgname());
                                startActivity(cars);
                            } else {
                                // 其他正常的行车记录里面选择车辆回退
                                if ("20".equals(vehicleType)) {
                                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                                    final VehicleBean data = (VehicleBean) adapter.getItem(position);
                                    // Status fields are filled only by the video parse, which is
                                    // the only parse used when vehicleType is "20" or "21".
                                    if (!"2".equals(data.getAccSts()) && "1".equals(data.getOnlineSts())) { // acc关闭
                                        CommonDialog commonDialog = new CommonDialog(VehicleSelectActivity.this,
                                                "提示",
                                                VehicleSelectActivity.this.getString(R.string.vedio_warm_acc_off), "继续使用", "取消");
                                        commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                                            @Override
                                            public void onSubmitClick() {
                                                Intent back = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("vehicleId", data.getVehicleId());//车辆id
                                                bundle.putString("vehicleName", data.getVehicleName());// 车辆名称
                                                bundle.putString("channel", data.getChannelBinaryString());
                                                bundle.putString("centerId", data.getCommids());
                                                bundle.putString("onlineSts", data.getOnlineSts());//设备在线标志
                                                bundle.putString("accSts", data.getAccSts());// 车辆acc值
                                                back.putExtras(bundle);
                                                setResult(RESULT_OK, back);
                                                finish();
                                            }
                                        });

                                        commonDialog.show();

                                    } else if ("2".equals(data.getAccSts()) && "1".equals(data.getOnlineSts())) {
                                        // ACC是开的并且在线
                                        Intent back = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("vehicleId", data.getVehicleId());//车辆id
                                        bundle.putString("vehicleName", data.getVehicleName());// 车辆名称
                                        bundle.putString("channel", data.getChannelBinaryString());
                                        bundle.putString("centerId", data.getCenterId());
                                        bundle.putString("onlineSts", data.getOnlineSts());//设备在线标志
                                        bundle.putString("accSts", data.getAccSts());// 车辆acc值
                                        back.putExtras(bundle);
                                        setResult(RESULT_OK, back);
                                        finish();
                                    } else {//未登录的车辆 或者是离线的车辆
                                        Intent intent = new Intent(VehicleSelectActivity.this, ReminderArrears.class);
                                        intent.putExtra("header", "提示");
                                        if (StringUtils.isNull(vedioBack)) {
                                            intent.putExtra("message", "当前车辆不在线，无法进行实时监控");
                                        } else {
                                            intent.putExtra("message", "当前车辆不在线，无法回放视频");
                                        }
                                        startActivity(intent);
                                    }
                                } else if ("21".equals(vehicleType)) {
                                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                                    final VehicleBean data = (VehicleBean) adapter.getItem(position);
                                    if (!"2".equals(data.getAccSts()) && "1".equals(data.getOnlineSts())) { // acc关闭
                                        CommonDialog commonDialog = new CommonDialog(VehicleSelectActivity.this,
                                                "提示",
                                                VehicleSelectActivity.this.getString(R.string.vedio_warm_acc_off), "继续使用", "取消");
                                        commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {

                                            @Override
                                            public void onSubmitClick() {
                                                Intent vedioMonitor = new Intent(VehicleSelectActivity.this,
                                                        VedioMonitorActivity.class);
                                                vedioMonitor.putExtra("mVehcileId", data.getVehicleId());//车辆id
                                                vedioMonitor.putExtra("mCenterId", data.getCenterId());
                                                vedioMonitor.putExtra("mVehicleName", data.getVehicleName());//车辆名称
                                                vedioMonitor.putExtra("mVehicleOnline", data.getOnlineSts());//设备在线标志
                                                vedioMonitor.putExtra("mVehicleAcc", data.getAccSts());// 车辆acc值
                                                vedioMonitor.putExtra("channel", data.getChannelBinaryString());
                                                startActivity(vedioMonitor);
                                            }
                                        });

                                        commonDialog.show();

                                    } else if ("2".equals(data.getAccSts()) && "1".equals(data.getOnlineSts())) {
                                        // ACC是开的并且在线
                                        Intent vedioMonitor = new Intent(VehicleSelectActivity.this, VedioMonitorActivity.class);
                                        vedioMonitor.putExtra("mVehcileId", data.getVehicleId());//车辆id
                                        vedioMonitor.putExtra("mCenterId", data.getCenterId());
                                        vedioMonitor.putExtra("mVehicleName", data.getVehicleName());//车辆名称
                                        vedioMonitor.putExtra("mVehicleOnline", data.getOnlineSts());//设备在线标志
                                        vedioMonitor.putExtra("mVehicleAcc", data.getAccSts());// 车辆acc值
                                        vedioMonitor.putExtra("channel", data.getChannelBinaryString());
                                        startActivity(vedioMonitor);
                                    } else {//未登录的车辆 或者是离线的车辆
                                        Intent intent = new Intent(VehicleSelectActivity.this, ReminderArrears.class);
                                        intent.putExtra("header", "提示");
                                        if (!StringUtils.isNull(vedioBack)) {
                                            intent.putExtra("message", "当前车辆不在线，无法回放视频");
                                        } else {
                                            intent.putExtra("message", "当前车辆不在线，无法进行实时监控");
                                        }
                                        startActivity(intent);
                                    }
                                } else {
                                    // Default pick: returns id, name and the three model fields,
                                    // which are empty unless vehicleType is "0", and then closes.
                                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                                    Intent back = new Intent();
                                    Bundle bundle = new Bundle();
                                    VehicleBean vehicleBean = (VehicleBean) adapter.getItem(position);
                                    bundle.putString("vehicleId", vehicleBean.getVehicleId());
                                    bundle.putString("vehicleName", vehicleBean.getVehicleName());
                                    bundle.putString("vehicleType", vehicleBean.getcType());
                                    bundle.putString("vehicleWeight", vehicleBean.getLoadWeight());
                                    bundle.putString("vehicleLength", vehicleBean.getLength());
                                    back.putExtras(bundle);
                                    setResult(RESULT_OK, back);
                                    finish();
                                }
                            }
                        }
                    });
                }
            } else {
                // A "code" other than "1", or a missing one, shows the failure panel and disables
                // pull-up.
                removeFoot();
                queryfail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A parse error is only logged. Whatever was cleared or partly added to
            // allVechicleList stays as it is.
            Log.e("msg", e.getMessage());
        }
    }

    /**
     * Inner class, so it reads the activity's vehicleType and, in addNewsItem, allVechicleList
     * directly. vehicleType is fixed for the life of the activity, so every row takes the same
     * branch in getView.
     */
    class VehicleBeanAdapter extends BaseAdapter {

        private List<VehicleBean> list;

        private Activity activity;

        VehicleBeanAdapter(Activity activity, List<VehicleBean> list) {
            super();
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows instead of failing.
            if (list != null) {
                return list.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as id; nothing here relies on stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Views are recycled. Each branch sets the views it controls on every call, and
            // because all rows share one vehicleType, a recycled view never carries state from a
            // different branch.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_vehicle_select,
                        null);
            }
            TextView tv_vehicle_name = (TextView) convertView.findViewById(R.id.vehicle_name);
            TextView tv_vehicle_id = (TextView) convertView.findViewById(R.id.vehicle_id);
            TextView tv_orgName = (TextView) convertView.findViewById(R.id.tv_orgName);

            LinearLayout layCarStatus = (LinearLayout) convertView.findViewById(R.id.lay_car_status);
            ImageView showOnline = (ImageView) convertView.findViewById(R.id.imv_online);
            ImageView showAcc = (ImageView) convertView.findViewById(R.id.imv_acc);

            LinearLayout carParamLay = (LinearLayout) convertView.findViewById(R.id.lay_car_param);

            String vehicleId = list.get(position).getVehicleId();
            tv_vehicle_name.setText(list.get(position).getVehicleName());
            tv_vehicle_id.setText(vehicleId);

            // Video rows hide the department and show status icons: ACC "2" picks the open icon,
            // and online "1" shows the ACC icon. INVISIBLE, unlike GONE, keeps the icon's space so
            // the row width does not shift.
            if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
                tv_orgName.setText("");
                layCarStatus.setVisibility(View.VISIBLE);

                if ("2".equals(list.get(position).getAccSts())) {
                    showAcc.setImageResource(R.mipmap.ic_acc_open);
                } else {
                    showAcc.setImageResource(R.mipmap.ic_acc_close);
                }
                if ("1".equals(list.get(position).getOnlineSts())) {// 如果判断是在线

                    showOnline.setImageResource(R.mipmap.ic_vehicle_online);
                    showAcc.setVisibility(View.VISIBLE);
                } else {// 设置为离线
                    showOnline.setImageResource(R.mipmap.ic_vehicle_offline);
                    showAcc.setVisibility(View.INVISIBLE);

                }
            } else {
                tv_orgName.setText(list.get(position).getOrgname());
                layCarStatus.setVisibility(View.GONE);
            }


            // Only type "0" fills and shows the model parameters. Types other than "0", "20" and
            // "21" leave carParamLay at its layout visibility.
            if ("0".equals(vehicleType)) {

                TextView tv_car_type = (TextView) convertView.findViewById(R.id.tv_car_type);
                TextView tv_car_weight = (TextView) convertView.findViewById(R.id.tv_car_weight);
                TextView tv_car_length = (TextView) convertView.findViewById(R.id.tv_car_length);

                tv_car_type.setText(list.get(position).getcType());
                tv_car_weight.setText(list.get(position).getLoadWeight());
                tv_car_length.setText(list.get(position).getLength());
                carParamLay.setVisibility(View.VISIBLE);
            } else if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
                carParamLay.setVisibility(View.GONE);
            }
            return convertView;
        }


        /**
         * Appending to allVechicleList is appending to this adapter's own list, since both are the
         * same object; the caller must call notifyDataSetChanged.
         */
        public void addNewsItem(VehicleBean VehicleBean) {
            allVechicleList.add(VehicleBean);
        }
    }


    /**
     * Loads the next page and appends it. This does nothing before the first successful load, when
     * adapter is still null, and nothing once the loaded count equals recordCount. The page number
     * assumes earlier pages were full pageSize pages.
     */
    private void requestDataMore() {
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() != recordCount) {
            String url = "";
            JSONObject jsonObject = new JSONObject();
            // Integer division: 100 loaded rows with pageSize 100 give page 2, and 150 give page 2
            // again.
            int pIndex = adapter.getCount() / pageSize + 1;
            try {
                // These request fields mirror requestData.
                if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
                    E6Log.d(TAG, "select type is vedio.");
                    url = YunUrlHelper.getVideoVehicleList();
                    jsonObject.put("terminalType", 4);
                } else {
                    url = YunUrlHelper.getVehicleNoListWithPropertyByTerminalType();

                    jsonObject.put("type", 0);
                    if (isAddCode) {
                        jsonObject.put("terminalType", 0);
                        jsonObject.put("withoutEquip", 1);
                        jsonObject.put("withoutShare", 1);
                    } else if ("1".equals(vehicleType) || "14".equals(vehicleType) || "4".equals(vehicleType)) {
                        jsonObject.put("terminalType", vehicleType);
                    } else {
                        jsonObject.put("terminalType", 0);
                    }
                }
                // The local code shadows the field; like requestData, the filter comes from the
                // region button's label, not from the picker's stored code.
                String code = btn_set_provinceCode.getText().toString();
                String keyword = searchEdit.getText().toString();

                jsonObject.put("vehicleNo",
                        (code.equals(getString(R.string.all)) ? "" : code) + (keyword != null ? keyword : ""));
                JSONObject pageJson = new JSONObject();
                pageJson.put("curPage", pIndex);
                pageJson.put("pageSize", pageSize);
                jsonObject.put("pageParamNewVO", pageJson);
            } catch (JSONException e) {
                E6Log.w("jsonException", e.toString());
            }
            mCore.getHttpClient().request(url, jsonObject, new EHttpClient.HttpCallBack() {
                @Override
                public void onSuccess(JSONObject data) {
                    // Unlike handleVehicleData, this reply's "code" is not checked; rows are read
                    // straight from result.data, and totalRecords replaces recordCount.
                    JSONObject jsonData = data.optJSONObject("result");
                    JSONArray jsonArray = (JSONArray) jsonData.opt("data");
                    recordCount = jsonData.optInt("totalRecords");
                    int size = jsonArray.length();
                    // Each row is appended and the list is notified right away, so the new rows
                    // show up one by one within this callback.
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            VehicleBean vBean = new VehicleBean();
                            if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
                                vBean.setVehicleId(jsonObject.optString("vehicleId")); // 车辆ID
                                vBean.setVehicleName(jsonObject.optString("regName")); // 车牌
                                vBean.setOnlineSts(jsonObject.optString("onlineStatus"));//设备在线标志
                                vBean.setAccSts(jsonObject.optString("accStatus"));// 车辆acc值
                                vBean.setChannelBinaryString(jsonObject.optString("channelBinaryString"));
                                vBean.setCenterId(jsonObject.optString("commids"));
                            } else {
                                vBean.setVehicleId(jsonObject.optString("vehicleId")); // 车辆ID
                                vBean.setVehicleName(jsonObject.optString("regName")); // 车牌
                                vBean.setOrgname(jsonObject.optString("orgName"));//部门名称
                                if ("0".equals(vehicleType)) {
                                    vBean.setcType(jsonObject.optString("vehicleTypeName")); // 车型
                                    vBean.setLength(jsonObject.optString("vehicleInLength")); // 长度
                                    vBean.setLoadWeight(jsonObject.optString("approvedLoad")); // 载重
                                }
                                // Type "4" shows the extra all-cars entry once a later page has
                                // loaded rows.
                                if ("4".equals(vehicleType)) {
                                    allCarsTv.setVisibility(View.VISIBLE);
                                }
                            }
                            adapter.addNewsItem(vBean);
                            adapter.notifyDataSetChanged();
                        }

                        errorLay.setVisibility(View.GONE);
                        panelScrollView.setVisibility(View.VISIBLE);
                        panelScrollView.onRefreshComplete();
                        stopDialog();
                        // The end is reached only when the count exactly matches the server total;
                        // then pull-up is disabled and a toast says everything has loaded.
                        if (adapter.getCount() == recordCount) {
                            removeFoot();
                            Toast.makeText(VehicleSelectActivity.this, "数据全部加载完成",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // An empty page ends paging by disabling pull-up.
                        panelScrollView.onRefreshComplete();
                        removeFoot();
                        stopDialog();
                    }
                }

                @Override
                public void onError(String msg) {
                    // A server-side error hides the whole list, including rows already loaded, and
                    // stops paging.
                    removeFoot();
                    queryfail.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    panelScrollView.onRefreshComplete();
                }

                @Override
                public void onFailure() {
                    // Network failure keeps the loaded rows and leaves pull-up enabled, so the
                    // user can pull again to retry.
                    panelScrollView.onRefreshComplete();
                    stopDialog();
                    showToast(R.string.internet_error);
                }
            });
        }
    }

    /**
     * Loads the recently used vehicles shown as tags. Video types "20" and "21" both map to
     * history type "18"; any other vehicleType is sent as is in the query string.
     */
    private void requestHistory() {
        String mytype = "20".equals(vehicleType) || "21".equals(vehicleType) ? "18" : vehicleType;
        String url = YunUrlHelper.getVehicleRetrievalHistoryInfo() + "?type=" + mytype;

        // The body is null; the only parameter is the type in the URL.
        mCore.getHttpClient().request(url, null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // Each entry becomes a SelCarHisTagsBean: "vehicleNo" fills the name and
                // "channelIds" fills the channel, which carHisTagClick passes on as "channel".
                JSONArray jsonData = data.optJSONArray("result");
                final List<SelCarHisTagsBean> schbLst = new ArrayList<>();
                int size = jsonData.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = jsonData.optJSONObject(i);
                        SelCarHisTagsBean bean = new SelCarHisTagsBean();
                        bean.setVehicleName(jsonObject.optString("vehicleNo"));
                        bean.setVehicleId(jsonObject.optString("vehicleId"));
                        bean.setOnlineSts(jsonObject.optString("onlineStatus"));
                        bean.setAccSts(jsonObject.optString("accStatus"));
                        bean.setCenterId(jsonObject.optString("commids"));
                        bean.setChannel(jsonObject.optString("channelIds"));
                        schbLst.add(bean);
                    }

                    SelCarHisTagsAdapter selHisCarAdap = new SelCarHisTagsAdapter(VehicleSelectActivity.this, schbLst);
                    // Status icons on tags are shown only for the video types, matching the status
                    // checks in carHisTagClick.
                    if ("20".equals(vehicleType) || "21".equals(vehicleType)) {
                        selHisCarAdap.setShowStatus(true);
                    } else {
                        selHisCarAdap.setShowStatus(false);
                    }
                    tagsFlay.setAdapter(selHisCarAdap);
                    // The tag click handler looks up the bean by position in schbLst, the same
                    // list the adapter was built from.
                    tagsFlay.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            carHisTagClick(schbLst.get(position));
                            return false;
                        }
                    });
                    // The panel is shown only when at least one history entry came back; toSearch
                    // can later hide it or show it again.
                    tagPanelLay.setVisibility(View.VISIBLE);
                } else {
                    tagPanelLay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                // On a server error the panel is hidden. A network failure leaves it at whatever
                // visibility it already had.
                tagPanelLay.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {

            }
        });
    }

}
