/*
 * Shows a paged list of vehicles with checkboxes and returns the ticked vehicles' ids and names,
 * comma-joined, to the caller. onCreate reads the incoming carIds, and carNames when present, into
 * caridArr and selVehicleList. textEdit_infor then either parses a JSON string passed in the
 * intent or calls requestData. Each full response goes through handleVehicleData, which refills
 * allVechicleList with the selected vehicles first, then the fetched rows, and wraps it in a new
 * adapter. Scrolling triggers dividePage and requestDataMore, which append further pages to that
 * same list. The row checkbox listener keeps the list beans, selVehicleList, caridArr and the
 * counter text in step until toSelCarSure returns the result.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MyEventBus;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆多选界面
 */
public class MutilVehicleSelectActivity extends BaseActivity implements XListView.XListViewListener {

    private static final String TAG = "MutilVehicleSelectActivity";
    @ViewInject(id = R.id.lay_inputLay)
    private LinearLayout lay_inputLay;
    @ViewInject(id = R.id.textEdit_infor)
    private EditText searchEdit;
    @ViewInject(id = R.id.listView)
    private XListView listView;
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton back;
    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;
    @ViewInject(id = R.id.layVechicle)
    private LinearLayout layVechicle;
    @ViewInject(id = R.id.layDes)
    private LinearLayout layDes;
    @ViewInject(click = "clearName", id = R.id.iv_clear)
    private ImageView clearImg;
    @ViewInject(click = "toSearch", id = R.id.btn_search)
    private Button btn_search;

    @ViewInject(click = "toSelectProvince", id = R.id.btn_set_provinceCode)
    private Button btn_set_provinceCode; // 选择省份简拼

    @ViewInject(click = "toSelectCity", id = R.id.btn_set_cityCode)
    private Button btn_set_cityCode; // 选择城市简拼

    @ViewInject(click = "toSelCarSure", id = R.id.btn_sure)
    private Button sureBtn;

    @ViewInject(click = "toClearSel", id = R.id.tv_clear)
    private TextView clearTv; // 清空选择的车辆ID

    @ViewInject(id = R.id.tv_car_cnt)
    private TextView selCarCntTv; // 已选择车辆数量

    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;

    /**
     * Request codes for the two SelectProvinceActivity launches; onActivityResult uses them to
     * decide whether the returned code goes on the province button or the city button.
     */
    private static final int REQUEST_CODE_SELECT_PROVINCE = 0;
    private static final int REQUEST_CODE_SELECT_CITY = 1;

    private UserMsgSharedPreference userMsg;

    /**
     * The adapter holds this very instance: handleVehicleData clears and refills it, and
     * addNewsItem appends to it. Changes made here therefore show up in the list once
     * notifyDataSetChanged is called.
     */
    private List<VehicleBean> allVechicleList = new ArrayList<>(); // 列表中所有车辆
    /**
     * Vehicles currently ticked. In share mode it is seeded from the intent. handleVehicleData
     * places these ahead of fetched rows, and the row listener rebuilds it from allVechicleList on
     * every tick change.
     */
    private List<VehicleBean> selVehicleList = new ArrayList<>(); // 所有已选择车辆

    /**
     * Set only when the intent carries carNames. carNameArr is then read by the same index as
     * caridArr, so both strings must have the same number of comma-separated parts.
     */
    private boolean isShare;

    private String carIds;

    private String carNames;

    /**
     * Ids from the incoming carIds. Fetched vehicles whose id appears here come back ticked.
     * Unticking a row sets its slot to null, and toClearSel drops the whole array.
     */
    private String[] caridArr;

    private String[] carNameArr;

    private String driverId = "";
    private String type = "";
    private String tellPhone = "";
    private String driverName = "";

    private String vehicleId = "";
    private String vehicleName = "";
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Overwritten from the intent in onCreate. "1", "14" and "16" are sent as terminalType, other
     * values send 0, and "0" makes the adapter show the type, weight and length row.
     */
    private String vehicleType = "0";
    /**
     * A JSON response handed over by the caller. textEdit_infor parses it directly instead of
     * querying, unless it is "" or "locationSer".
     */
    private String vehicleStr;

    private InputMethodManager imm;
    /**
     * The last code picked in SelectProvinceActivity, for either province or city, sent back as
     * "key" on the next pick.
     */
    private String code = "";

    /**
     * totalRecords from the last full response. dividePage and the footer logic compare the loaded
     * row count with it.
     */
    private int recordCount;

    private MutilVehicleBeanAdapter adapter;

    /**
     * Rows asked for per request. handleVehicleData and dividePage also test against a literal 300
     * to hide the select-all box.
     */
    private int pageSize = 300;
    /**
     * Reset to 1 by each fresh query, raised by requestDataMore and lowered again when that
     * request fails.
     */
    private int currentPage = 1;
    private View footView;
    /**
     * Guards the footer so addFooterView and removeFooterView each run at most once in a row.
     */
    private Boolean hasFoot = false;

    private Handler etHandler = new Handler();
    // 隐藏输入法并重新查询
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            requestData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_mutil_select_list);
        ActivityManager.getScreenManager().pushActivity(this);
        // Registers onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        listView.setXListViewListener(this);
        listView.setRefresh(false);

        // Inflated once and reused by addFoot and removeFoot, so hasFoot can track whether this
        // exact view is attached.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);

        vehicleType = getIntent().getStringExtra("vehicleType");
        vehicleStr = getIntent().getStringExtra("vehicleStr");

        // An empty string means nothing is preselected. In that case caridArr stays null and the
        // clear link is hidden.
        carIds = getIntent().getStringExtra("carIds");

        if (getIntent().hasExtra("carNames")) {
            carNames = getIntent().getStringExtra("carNames");
            isShare = true;
        }

        // For carIds "11,12", caridArr becomes ["11","12"] and the counter shows 2 before any data
        // loads.
        if (carIds.length() > 0) {
            caridArr = carIds.split(",");
            if (isShare) {
                carNameArr = carNames.split(",");
            }
            selCarCntTv.setText(String.valueOf(caridArr.length));
            clearTv.setVisibility(View.VISIBLE);
        } else {
            clearTv.setVisibility(View.INVISIBLE);
        }

        // In share mode each incoming id and name pair becomes a ticked bean. handleVehicleData
        // later puts these at the top of the list even if the query does not return them.
        if (isShare && carIds.length() > 0) {
            for (int i = 0; i < caridArr.length; i++) {
                VehicleBean bean = new VehicleBean();
                bean.setVehicleId(caridArr[i]);
                bean.setVehicleName(carNameArr[i]);
                bean.setChecked(true);
                selVehicleList.add(bean);
            }
        }

        type = getIntent().getStringExtra("type");
        driverId = getIntent().getStringExtra("driverId");
        tellPhone = getIntent().getStringExtra("tellPhone");
        driverName = getIntent().getStringExtra("driverName");

        vehicleId = getIntent().getStringExtra("vehicleId");
        vehicleName = getIntent().getStringExtra("vehicleName");
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // Runs last because the first load reads vehicleType, vehicleStr, caridArr, webgisUserId
        // and localVersionCode, which are all set above.
        textEdit_infor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through onBackPressed, and false is returned instead of passing the
        // event to the superclass.
        if (KeyEvent.KEYCODE_BACK ==keyCode) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询按钮
     *
     * @param view
     */
    public void toSearch(View view) {
        requestData();
    }

    /**
     * Reloads only for the driver edit or add messages, and only when the event carries a vehicle.
     * It reruns the whole of textEdit_infor, including the listener setup.
     */
    public void onEventMainThread(MyEventBus eventBus) {
        VehicleBean vehicleBean = eventBus.getVehicleBean();
        String message = eventBus.getMsg();
        if ("修改司机信息".equals(message) || "添加新司机".equals(message)) {
            if (vehicleBean != null) {
                textEdit_infor();
            }
        }
    }

    /**
     * 设置全选和输入框的监听，并加载车辆数据
     */
    public void textEdit_infor() {

        // Ticks or unticks every row in the adapter's list and sets the counter to that row count
        // or 0. Any call that clears allChk while it is ticked, such as the row listener or
        // toClearSel, also runs this and unticks every row.
        allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<VehicleBean> list = adapter != null ? adapter.getList() : new ArrayList<VehicleBean>();
                if (adapter != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(isChecked);
                    }
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                }
                if (isChecked) {
                    selCarCntTv.setText(String.valueOf(list.size()));
                } else {
                    selCarCntTv.setText(String.valueOf(0));
                }
            }
        });

        // imm is null until this runs; toSelectProvince and delayRunnable use it.
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A passed-in response is shown as is, with no request. Only "" or "locationSer" lead to a
        // query.
        if (!"".equals(vehicleStr) && !"locationSer".equals(vehicleStr)) {
            handleVehicleData(vehicleStr);
        } else {
            requestData();
        }
        // Acting only on ACTION_UP runs one query per Enter press instead of one for key down and
        // one for key up. Returning false lets the key still reach the EditText.
        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // 如果是回车事件
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // 隐藏输入法
                    BrivarenUtils.closeInoutDecorView(MutilVehicleSelectActivity.this);
                    requestData();
                }
                return false;
            }
        });

        // The text is read before it may be cleared. Losing focus empties the box, and gaining
        // focus shows the clear icon only when the box already holds text.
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
    }

    /**
     * The counter text decides whether anything is joined; at "0" the result carries empty
     * strings. Checked rows are joined with a trailing comma that is then cut, so ticked ids 11
     * and 12 give "11,12".
     */
    public void toSelCarSure(View v) {
        int searchCount = Integer.valueOf(selCarCntTv.getText().toString());
        String vehicleIds = "";
        String vehicleNames = "";
        if (searchCount != 0 && adapter != null) {
            List<VehicleBean> dataList = adapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isChecked()) {
                    vehicleIds += dataList.get(i).getVehicleId() + ",";
                    vehicleNames += dataList.get(i).getVehicleName() + ",";
                }
            }
            if (vehicleIds.length() > 0) {
                vehicleIds = vehicleIds.substring(0, vehicleIds.length() - 1);
                vehicleNames = vehicleNames.substring(0, vehicleNames.length() - 1);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("carIds", vehicleIds);
        intent.putExtra("carNames", vehicleNames);
        // getSelectList counts the ticked beans in the adapter's list, so this matches the number
        // of joined ids.
        intent.putExtra("size", adapter != null ? adapter.getSelectList().size() : 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unticks every row and forgets the incoming selection. Because caridArr becomes null, later
     * queries and pages no longer re-tick those ids, and the share-mode re-add loop in
     * handleVehicleData stops.
     */
    public void toClearSel(View v) {
        if (adapter != null) {
            List<VehicleBean> dataList = adapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChecked(false);
            }
            adapter.setList(dataList);
            adapter.notifyDataSetChanged();
        }
        selVehicleList.clear();
        caridArr = null;
        selCarCntTv.setText("0");
        // Runs after the rows are already cleared, so if allChk was ticked its listener only
        // repeats the unticking.
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
    }


    /**
     * 清空文本框内所有内容
     *
     * @param view
     */
    public void clearName(View view) {
        searchEdit.setText("");
        clearImg.setVisibility(View.GONE);
    }

    public void toSelectProvince(View v) {
        // Hides the keyboard first so the picker opens without it. type 0 asks for provinces, and
        // the current code is passed as key.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        Intent loggedIntent = new Intent(this, SelectProvinceActivity.class);
        loggedIntent.putExtra("type", 0);  // 获取类型 0表示省份  1表示城市
        loggedIntent.putExtra("key", code);
        startActivityForResult(loggedIntent, REQUEST_CODE_SELECT_PROVINCE);  //启动带返回请求代码
    }

    public void toSelectCity(View v) {
        Intent loggedIntent = new Intent(this, SelectProvinceActivity.class);
        loggedIntent.putExtra("type", 1);  // 获取类型 0表示省份  1表示城市
        loggedIntent.putExtra("key", code);
        startActivityForResult(loggedIntent, REQUEST_CODE_SELECT_CITY);  //启动带返回请求代码
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks change nothing. A returned "无" means no code: the button text turns grey
        // and is set to "", which drops that part from the vehicleNo prefix.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_PROVINCE) {
                if (data != null) {
                    code = data.getStringExtra("RegTag");
                    if ("无".equals(code)) {
                        btn_set_provinceCode.setTextColor(Color.parseColor("#999999"));
                        code = "";
                    }
                    btn_set_provinceCode.setText(code);
                }
            } else if (requestCode == REQUEST_CODE_SELECT_CITY) {
                if (data != null) {
                    code = data.getStringExtra("RegTag");
                    if ("无".equals(code)) {
                        btn_set_cityCode.setTextColor(Color.parseColor("#999999"));
                        code = "";
                    }
                    btn_set_cityCode.setText(code);
                }
            }
        }
    }

    /**
     * Adds footView only if it is not already attached.
     */
    public void addFoot() {
        if (!hasFoot) {
            listView.addFooterView(footView);
            hasFoot = true;
        }

    }

    /**
     * Removes footView only if it is attached.
     */
    public void removeFoot() {
        if (hasFoot) {
            listView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * Pull-to-refresh (turned off in onCreate) would restart from page 1.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * XListView calls this to load more. The row count includes the selected vehicles placed at
     * the top, so they are subtracted before comparing with recordCount. Example: 2 selected and
     * 300 fetched give 302 rows; 302 − 2 = 300 is below a recordCount of 450, so page 2 is
     * requested.
     */
    @Override
    public void dividePage() {
        int all = adapter.getCount();
        if (all > selVehicleList.size()) {
            if (adapter != null && (adapter.getCount() - selVehicleList.size()) < recordCount) {
                requestDataMore();
            }
        } else if ((all + selVehicleList.size()) > 300) {
            allChk.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a request in a different form: the parameters as one JSON object, encrypted with DES3
     * and posted as the single "sid" field. keyWord carries the province and city text and
     * keyWord2 the typed text.
     */
    public void initDataNet() {
        currentPage = 1;
        String url = "";
        try {
            JSONObject obj = new JSONObject();
            if ("添加修改司机".equals(vehicleType)) {
                driverId = getIntent().getStringExtra("driverId");
                obj.put("driverid", driverId);
            } else {
                url = YunUrlHelper.getVehicleNoListWithPropertyByTerminalType();
                obj.put("type", vehicleType);
            }
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            obj.put("keyWord", btn_set_provinceCode.getText().toString() + btn_set_cityCode.getText().toString());
            obj.put("keyWord2", searchEdit.getText().toString());

            obj.put("pageIndex", currentPage);
            obj.put("pageSize", pageSize);
            obj.put("refresh", "1");

            DES3 des = new DES3();
            String result = des.encrypt(obj.toString());
            // In form encoding a raw '+' is read as a space, so it is escaped here to keep the
            // encrypted text intact.
            result = result.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", result);

            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                public void onSuccess(String r) {
                    listView.onRefreshComplete();
                    handleVehicleData(r);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(MutilVehicleSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            Log.e("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestData() {

        // The loading dialog is closed in onSuccess, onError and onFailure.
        showLoadingDialog(R.string.loading_wait);

        currentPage = 1;
        JSONObject obj = new JSONObject();
        try {
            String vehicleNo = "";
            // The province abbreviation, unless it is empty or shows the "all" label, and the city
            // letter are put in front of the typed text. For example, "X", "A" and "123" send "XA123".
            if (!TextUtils.isEmpty(btn_set_provinceCode.getText().toString()) && !btn_set_provinceCode.getText().toString().equals(getString(R.string.tv_all))) {
                vehicleNo = btn_set_provinceCode.getText().toString() + btn_set_cityCode.getText().toString() + searchEdit.getText().toString();
            }else {
                vehicleNo = btn_set_cityCode.getText().toString() + searchEdit.getText().toString();
            }
            obj.put("vehicleNo", vehicleNo);
            // Only these three types are forwarded as terminalType; every other vehicleType
            // queries with 0.
            if ("1".equals(vehicleType) || "14".equals(vehicleType) || "16".equals(vehicleType)) {
                obj.put("terminalType", vehicleType);
            } else {
                obj.put("terminalType", 0);
            }
            // Paging sits in a nested object. A fresh query always asks for curPage 1 with
            // pageSize rows.
            JSONObject pageParamNew = new JSONObject();
            pageParamNew.put("curPage", currentPage);
            pageParamNew.put("pageSize", pageSize);
            obj.put("pageParamNewVO", pageParamNew);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        String url = YunUrlHelper.getVehicleNoListWithPropertyByTerminalType();
        // On success the JSON goes through handleVehicleData as a string. On a server error the
        // empty-result view replaces the list and the footer is removed. On a network failure only
        // a toast is shown.
        mCore.getHttpClient().request(url, obj, new EHttpClient.HttpCallBack() {
            public void onSuccess(JSONObject obj) {
                listView.onRefreshComplete();
                stopDialog();
                handleVehicleData(obj.toString());
            }

            @Override
            public void onError(String code) {
                stopDialog();
                removeFoot();
                queryfail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * 处理搜索车牌返回的JSON数据
     *
     * @param vehicleStr
     */
    public void handleVehicleData(String vehicleStr) {

        JSONObject json = null;
        JSONObject result = null;
        JSONObject item;
        JSONArray data = null;
        int length = 0;
        VehicleBean bean = null;

        // Clears the same list the current adapter shows before it is rebuilt.
        allVechicleList.clear();
        // allChk is set to false while the list is empty, so its listener has no rows to untick.
        allChk.setChecked(false);

        try {
            json = new JSONObject(vehicleStr);
            if (json.has("code") && "1".equals(json.getString("code"))) {
                result = json.optJSONObject("result");
                data = (JSONArray) result.opt("data");
                recordCount = result.optInt("totalRecords");

                // Selected vehicles go first, so they stay visible whatever the search returns.
                if (selVehicleList.size() > 0) {
                    for (int i = 0; i < selVehicleList.size(); i++) {
                        allVechicleList.add(selVehicleList.get(i));
                    }
                }
                // Select-all ticks only loaded rows. With more than 300 records, the count of
                // pageSize rows on the first page cannot hold all of them, so the box is hidden.
                if (recordCount > 300) {
                    allChk.setVisibility(View.INVISIBLE);
                } else {
                    allChk.setVisibility(View.VISIBLE);
                }
                length = data.length();
                // 接口返回无数据
                if (length == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    queryfail.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                    removeFoot();
                    return;
                }
                for (int i = 0; i < length; i++) {
                    item = data.getJSONObject(i);
                    String vid = item.optString("vehicleId");
                    boolean isSame = false;

                    bean = new VehicleBean();
                    bean.setChecked(false);
                    // caridArr is set in onCreate, so vehicles from the incoming carIds come back
                    // checked on every query and every extra page until they are cleared or unticked.
                    if (caridArr != null) {
                        for (int j = 0; j < caridArr.length; j++) {
                            if (vid.equals(caridArr[j])) {
                                bean.setChecked(true);
                            }
                        }
                    }
                    bean.setVehicleId(item.optString("vehicleId"));
                    bean.setVehicleName(item.optString("regName"));
                    bean.setcType(item.optString("vehicleTypeName"));
                    bean.setLength(item.optString("vehicleInLength"));
                    bean.setLoadWeight(item.optString("approvedLoad"));

                    // A fetched vehicle that is already selected only refreshes its type, length
                    // and load on the existing bean and is not added again, so it is not listed
                    // twice.
                    if (selVehicleList.size() > 0) {
                        for (int j = 0; j < selVehicleList.size(); j++) {
                            if (vid.equals(selVehicleList.get(j).getVehicleId())) {
                                isSame = true;
                                selVehicleList.get(j).setcType(bean.getcType());
                                selVehicleList.get(j).setLength(bean.getLength());
                                selVehicleList.get(j).setLoadWeight(bean.getLoadWeight());
                                break;
                            }
                        }
                    }
                    // New rows ticked through caridArr also join selVehicleList. Unticked new rows
                    // are only shown.
                    if (!isSame) {
                        if (bean.isChecked()) {
                            selVehicleList.add(bean);
                        }
                        allVechicleList.add(bean);
                    }
                }

                // In share mode, incoming ids still missing from selVehicleList are added back as
                // ticked beans with their passed names, so they survive a search that does not
                // return them. Slots set to null by unticking start as found and are skipped.
                // These beans reach the visible list on the next call.
                if (isShare && caridArr != null) {
                    for (int i = 0; i < caridArr.length; i++) {
                        boolean isSame = caridArr[i] == null;
                        for (int j = 0; j < selVehicleList.size(); j++) {
                            if (selVehicleList.get(j).getVehicleId().equals(caridArr[i])) {
                                isSame = true;
                            }
                        }
                        if (!isSame) {
                            bean = new VehicleBean();
                            bean.setChecked(true);
                            bean.setVehicleId(caridArr[i]);
                            bean.setVehicleName(carNameArr[i]);
                            selVehicleList.add(bean);
                        }
                    }
                }
                queryfail.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // A new adapter is built each time, always over the same allVechicleList instance.
                adapter = new MutilVehicleBeanAdapter(MutilVehicleSelectActivity.this, allVechicleList);
                listView.setAdapter(adapter);
                // The count includes the selected rows at the top. For example, 300 rows against
                // 450 records adds the footer, and dividePage then loads more.
                if (adapter.getCount() < recordCount) {
                    addFoot();
                } else {
                    removeFoot();
                }
            }

        } catch (JSONException e) {
            Log.e("jsonException", e.getMessage());
        }

    }

    /**
     * Sends the same query as requestData for the next page, without a loading dialog, and appends
     * the new rows to the existing adapter.
     */
    private void requestDataMore() {
        currentPage++;
        JSONObject obj = new JSONObject();
        try {
            String vehicleNo = "";
            if (!TextUtils.isEmpty(btn_set_provinceCode.getText().toString()) && !btn_set_provinceCode.getText().toString().equals(getString(R.string.tv_all))) {
                vehicleNo = btn_set_provinceCode.getText().toString() + btn_set_cityCode.getText().toString() + searchEdit.getText().toString();
            }else {
                vehicleNo = btn_set_cityCode.getText().toString() + searchEdit.getText().toString();
            }
            obj.put("vehicleNo", vehicleNo);
            if ("1".equals(vehicleType) || "14".equals(vehicleType) || "16".equals(vehicleType)) {
                obj.put("terminalType", vehicleType);
            } else {
                obj.put("terminalType", 0);
            }
            JSONObject pageParamNew = new JSONObject();
            pageParamNew.put("curPage", currentPage);
            pageParamNew.put("pageSize", pageSize);
            obj.put("pageParamNewVO", pageParamNew);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        String url = YunUrlHelper.getVehicleNoListWithPropertyByTerminalType();
        mCore.getHttpClient().request(url, obj, new EHttpClient.HttpCallBack() {
            public void onSuccess(JSONObject obj) {
                listView.onRefreshComplete();

                // This callback does not check "code" the way handleVehicleData does; it reads
                // result.data directly.
                JSONObject jo = obj.optJSONObject("result");
                JSONArray data = (JSONArray) jo.opt("data");

                int length = data.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        JSONObject item = data.optJSONObject(i);
                        String vid = item.optString("vehicleId");

                        VehicleBean bean = new VehicleBean();
                        bean.setChecked(false);
                        // Incoming ids that have not been unticked or cleared come back ticked on
                        // later pages too.
                        if (caridArr != null) {
                            for (int j = 0; j < caridArr.length; j++) {
                                if (vid.equals(caridArr[j])) {
                                    bean.setChecked(true);
                                }
                            }
                        }

                        bean.setVehicleId(item.optString("vehicleId"));
                        bean.setVehicleName(item.optString("regName"));
                        bean.setcType(item.optString("vehicleTypeName"));
                        bean.setLength(item.optString("vehicleInLength"));
                        bean.setLoadWeight(item.optString("approvedLoad"));

                        // Vehicles already selected are skipped because they are already listed at
                        // the top.
                        boolean isSame = false;
                        for (int j = 0; j < selVehicleList.size(); j++) {
                            if (vid.equals(selVehicleList.get(j).getVehicleId())) {
                                isSame = true;
                                break;
                            }
                        }
                        if (isSame) {
                            continue;
                        }
                        // addNewsItem appends to allVechicleList, which is the adapter's list, so
                        // the new row shows after notify.
                        adapter.addNewsItem(bean);
                        adapter.notifyDataSetChanged();

                    }
                    // The footer goes, and the completion toast shows, only when the row count
                    // equals recordCount exactly.
                    if (adapter.getCount() == recordCount) {
                        removeFoot();
                        Toast.makeText(MutilVehicleSelectActivity.this, "数据全部加载完成", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(String code) {
                removeFoot();
                queryfail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                // Lowers the page back so the next dividePage asks for the same page again.
                currentPage--;
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * An inner adapter: it reads and writes the activity's vehicleType, caridArr, allVechicleList,
     * selVehicleList and counter views. handleVehicleData always gives it allVechicleList itself.
     */
    class MutilVehicleBeanAdapter extends BaseAdapter {

        private Activity activity;
        private List<VehicleBean> list;
        private List<VehicleBean> selectList;

        MutilVehicleBeanAdapter(Activity a, List<VehicleBean> l) {
            activity = a;
            list = l;
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int position) {
            return list.get(position);

        }

        public List<VehicleBean> getList() {
            return list;
        }

        public void setList(List<VehicleBean> list) {
            this.list = list;
        }

        /**
         * Appends to the activity's allVechicleList, not to list directly; the two are the same
         * instance in every adapter that handleVehicleData creates.
         */
        public void addNewsItem(VehicleBean t) {
            allVechicleList.add(t);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new list of the beans in list that are ticked, on each call.
         */
        public List<VehicleBean> getSelectList() {
            selectList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked()) {
                    selectList.add(list.get(i));
                }
            }
            return selectList;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // A new row is inflated only when no recycled view is given; otherwise the old
                // view is filled again.
                convertView = activity.getLayoutInflater().inflate(R.layout.item_vehicle_mutil_select, null);
            }
            LinearLayout carItemLay = (LinearLayout) convertView.findViewById(R.id.lay_car_item);

            TextView vehicleNameTv = (TextView) convertView.findViewById(R.id.vehicle_name);
            TextView vehicleIdTv = (TextView) convertView.findViewById(R.id.vehicle_id);
            final CheckBox selCarChk = (CheckBox) convertView.findViewById(R.id.chk_sel_car);
            final String vehicleId = list.get(position).getVehicleId();

            vehicleNameTv.setText(list.get(position).getVehicleName());
            vehicleIdTv.setText(vehicleId);

            // The type, weight and length row is filled and shown only when vehicleType is "0".
            if ("0".equals(vehicleType)) {
                LinearLayout carParamLay = (LinearLayout) convertView.findViewById(R.id.lay_car_param);

                TextView carType = (TextView) convertView.findViewById(R.id.tv_car_type);
                TextView carWeight = (TextView) convertView.findViewById(R.id.tv_car_weight);
                TextView carLength = (TextView) convertView.findViewById(R.id.tv_car_length);

                carType.setText(list.get(position).getcType());
                carWeight.setText(list.get(position).getLoadWeight());
                carLength.setText(list.get(position).getLength());
                carParamLay.setVisibility(View.VISIBLE);
            }

            // Attached before the stored state is restored at the bottom. On a recycled row whose
            // box shows another state, that restore also runs this for this position, and it
            // writes the same value back.
            selCarChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    list.get(position).setChecked(isChecked);
                    // CompoundButton fires only on a real change, so setting the state it already
                    // has does not run the listener again.
                    selCarChk.setChecked(isChecked);
                    // Unticking nulls the matching caridArr slot, so later queries and pages stop
                    // re-ticking this vehicle.
                    if (!isChecked && caridArr != null) {
                        for (int i = 0; i < caridArr.length; i++) {
                            if (vehicleId.equals(caridArr[i])) {
                                caridArr[i] = null;
                            }
                        }
                    }

                    // Sets the first bean in allVechicleList that has this id, then stops.
                    for (int i = 0; i < allVechicleList.size(); i++) {
                        if (allVechicleList.get(i).getVehicleId().equals(vehicleId)) {
                            allVechicleList.get(i).setChecked(isChecked);
                            break;
                        }
                    }

                    // selVehicleList is rebuilt from every ticked bean in allVechicleList. It
                    // therefore counts as the selection for later queries and pages.
                    selVehicleList.clear();
                    for (int i = 0; i < allVechicleList.size(); i++) {
                        if (allVechicleList.get(i).isChecked()) {
                            selVehicleList.add(allVechicleList.get(i));
                        }
                    }

                    // The counter shows the number of ticked beans in the adapter's list, not the
                    // size of selVehicleList.
                    int checkedCount = 0;

                    for (int i = 0; i < getCount(); i++) {
                        if (list.get(i).isChecked()) {
                            checkedCount++;
                        }
                    }

                    if (checkedCount > 0) {
                        selCarCntTv.setText(String.valueOf(checkedCount));
                        clearTv.setVisibility(View.VISIBLE);
                        // Clears the select-all box once not every row is ticked. If it was
                        // ticked, its own listener then unticks every row.
                        if (checkedCount != allVechicleList.size()) {
                            allChk.setChecked(false);
                        }
                    } else {
                        selCarCntTv.setText(String.valueOf(0));
                        clearTv.setVisibility(View.INVISIBLE);
                        allChk.setChecked(false);
                    }

                }
            });

            // A tap anywhere on the row flips the box, which runs the listener above.
            carItemLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selCarChk.isChecked()) {
                        selCarChk.setChecked(false);
                    } else {
                        selCarChk.setChecked(true);
                    }
                }
            });

            // Restores the bean's stored state onto a reused checkbox.
            if (list.get(position).isChecked()) {
                selCarChk.setChecked(true);
            } else {
                selCarChk.setChecked(false);
            }
            return convertView;
        }
    }
}
