/*
 * Lets the user pick one vehicle from a server list and returns its address, name and converted
 * coordinates as the activity result. onCreate wires the search views through textEdit_infor, then
 * initData posts a DES3-encrypted request whose reply handleVehicleData parses into
 * allVechicleList, binds to the list and gives a row click handler. Typing, clearing and region or
 * city picks from SelectProvinceActivity all refilter through getNewData into the shared
 * selVehicleList, which must be cleared before each call. EventBus driver-change messages that
 * carry a vehicle rerun both setup steps to reload.
 */
package com.beldalin.brivaren.nav_guid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.eventbus.MyEventBus;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.selectcode.SelectProvinceActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.LatLonBdUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.umeng.analytics.MobclickAgent;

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
 * 选择司机。
 */
public class CarPositionSelectActivity extends MyBaseActivity {
    @ViewInject(id = R.id.listView)
    private XListView listView;
    /**
     * Tapping this row swaps the description for the search input; it is hidden when the server
     * returns no vehicles or an unknown status.
     */
    @ViewInject(id = R.id.layVechicle)
    private LinearLayout layVechicle;
    @ViewInject(id = R.id.layDes)
    private LinearLayout layDes;
    @ViewInject(id = R.id.lay_inputLay)
    private LinearLayout lay_inputLay;
    /**
     * Shown in place of the list whenever a load or a filter yields no rows.
     */
    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;

    @ViewInject(id = R.id.textEdit_infor)
    private EditText searchEdit;
    @ViewInject(id = R.id.btn_search)
    private Button searchBtn;
    @ViewInject(id = R.id.iv_clear, click = "clearName")
    private ImageView clearImg;

    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton back;

    @ViewInject(id = R.id.btn_set_cityCode, click = "toSelectCity")
    private Button btn_set_cityCode;// 城市
    @ViewInject(id = R.id.btn_set_provinceCode, click = "toSelectProvince")
    private Button btn_set_provinceCode;// 区域
    @ViewInject(id = R.id.tv_addVehicle, click = "toAddVehicle")
    private TextView tv_addVehicle;// 添加新司机

    private static final int REQUEST_CODE_SELECT_PROVINCE = 0;
    private static final int REQUEST_CODE_SELECT_CITY = 1;

    /**
     * Holds every vehicle from the last successful load; getNewData filters it but never changes
     * it.
     */
    List<VehicleBean> allVechicleList = new ArrayList<VehicleBean>();
    /**
     * Filter output reused across searches: getNewData appends to it and returns it, so callers
     * clear it first or matches from earlier searches would remain.
     */
    List<VehicleBean> selVehicleList = new ArrayList<VehicleBean>();
    /**
     * Replaced on every load and filter; the row click listener reads this field at click time, so
     * it picks from the list currently shown.
     */
    private VehicleBeanAdapter adapter;
       private static final String URL_GET_CARS = UrlBean.getUrlPrex()
             + "/TMS/GetDriverAddCarList";
    private final String URL_GET_ALL_CARS = UrlBean.getUrlPrex()
            + "/MgtApp/GetVehicleListForNavigation";

    private UserMsgSharedPreference userMsg;// 用于存储用户的信息
    private String webgisUserId = "";
    private String localVersionCode = ""; // 版本号
    /**
     * Last tag chosen in either picker, passed back to both as the key extra and reset to an empty
     * string when the choice is 无, or 全部 for the region.
     */
    private String code = "";

    private Dialog prodia;
    /**
     * Assigned in textEdit_infor and used by the row click handler, so textEdit_infor must run
     * before any row is tapped; onCreate calls it first.
     */
    private InputMethodManager imm;// 输入法

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_select_list);
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);// 推送当前activity
        // Paired with unregister in onDestroy; without it onEventMainThread would never receive
        // the driver-change messages.
        EventBus.getDefault().register(this);// 注册事件总线
        userMsg = new UserMsgSharedPreference(this);// 实例化共享信息的类
        // User id and version are read here because initData puts both into its request.
        webgisUserId = userMsg.getWebgisUserId();// 用户id
        localVersionCode = userMsg.getVersionCode();// 版本号
        userMsg.getHasAddCar();
        textEdit_infor();
          // Starts the network load; the list stays empty until handleVehicleData fills it.
          initData();
    }



    /**
     * EventBus calls this on the main thread because the activity registers in onCreate. Only the
     * two messages with a vehicle attached rerun textEdit_infor and reload the vehicle list.
     */
    public void onEventMainThread(MyEventBus event) {
        VehicleBean vehicle = event.getVehicleBean();
        String message = event.getMsg();
        if ("修改司机信息".equals(message) || "添加新司机".equals(message)) {
            if (vehicle != null) {
                textEdit_infor();
                initData();
            }
        }
    }
    /**
     * 编辑框上显示
     */
    public void textEdit_infor() {
        // 弹出键盘
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Switches from the description row to the input row and forces the soft keyboard open on
        // the now focused field.
        layVechicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inputLay.setVisibility(View.VISIBLE);
                layDes.setVisibility(View.GONE);
                searchEdit.setVisibility(View.VISIBLE);
                searchEdit.setFocusable(true);
                searchEdit.requestFocus();// 获取焦点
                // 打开输入法
                imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
            }
        });
        // 编辑框焦点改变监听
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Text is read before any clearing below, so the empty check at the end uses the
                // value the field had when focus changed.
                String areaName = searchEdit.getText().toString();
                E6Log.printd("areaName:", areaName);
                // On losing focus the input row is hidden and the text cleared; that setText fires
                // afterTextChanged, which refilters to the region-only result.
                if (!hasFocus) {
                    layDes.setVisibility(View.VISIBLE);
                    lay_inputLay.setVisibility(View.GONE);
                    searchEdit.setText("");
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                }
                // With an empty field the clear icon stays hidden even when focus was just gained.
                if ("".equals(areaName)) {
                    clearImg.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Must happen before getNewData, which appends to this same list.
                selVehicleList.clear();// 清除之前保存的查询到的车辆信息
                String areaName = searchEdit.getText().toString();
                List<VehicleBean> vehicles = new ArrayList<VehicleBean>();
                if (StringUtils.isNull(areaName)) {
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                }
                // 根据搜索条件刷新listview
                vehicles = getNewData(
                        btn_set_provinceCode.getText().toString(),
                        searchEdit.getText().toString());// 获取新的数据
                adapter = new VehicleBeanAdapter(CarPositionSelectActivity.this,
                        vehicles);
                // A new adapter per change wraps selVehicleList itself, so the next clear also
                // empties the rows it shows.
                listView.setAdapter(adapter);

                // 判断结果集是否为空，
                // 若为空，则显示无结果
                // 不为空，显示请求到的数据
                if (adapter.getCount() == 0) {
                    queryfail.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    queryfail.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                }
            }
        });
        // 停止刷新，不加载更多
        listView.setRefresh(false);
    }
    /**
     * 清除输入框内容
     */
    public void clearName(View v) {
        // Setting empty text fires afterTextChanged, which refilters and restores every row that
        // matches the region alone.
        searchEdit.setText("");
        clearImg.setVisibility(View.GONE);

    }

    /**
     * 选择区域
     */
    public void toSelectProvince(View v) {

        Intent intent = new Intent(this, SelectProvinceActivity.class);
        // type is 0 here and 1 in the city picker; the request code tells onActivityResult which
        // button to update.
        intent.putExtra("type", 0);
        intent.putExtra("key", code);
        startActivityForResult(intent, REQUEST_CODE_SELECT_PROVINCE);
    }
    /**
     * 选择城市
     */
    public void toSelectCity(View v) {
        Intent intent = new Intent(this, SelectProvinceActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("key", code);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data updates a button; the refilter below runs for every result,
        // including a cancel.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_PROVINCE) {
                if (data != null) {
                    code = data.getStringExtra("RegTag");
                    // Both placeholders clear code, grey the button and leave it with empty text,
                    // so getNewData then ignores the region.
                    if ("无".equals(code) || "全部".equals(code)) {
                        btn_set_provinceCode.setTextColor(Color
                                .parseColor("#999999"));
                        code = "";
                   }
                    btn_set_provinceCode.setText(code);
                }
            } else if (requestCode == REQUEST_CODE_SELECT_CITY) {
                if (data != null) {
                    code = data.getStringExtra("RegTag");
                    // The city picker treats only 无 as no choice.
                    if ("无".equals(code)) {
                        btn_set_cityCode.setTextColor(Color
                                .parseColor("#999999"));
                        code = "";
                    }
                    btn_set_cityCode.setText(code);
                }
            }
        }
        // 获取新的数据，在刷新试图和设置适配版
        selVehicleList.clear();// 清除之前保存的查询到的车辆信息
        List<VehicleBean> vehicles = new ArrayList<VehicleBean>();
        vehicles = getNewData(btn_set_provinceCode.getText().toString(),
                searchEdit.getText().toString());// 获取新的数据
        adapter = new VehicleBeanAdapter(CarPositionSelectActivity.this,
                vehicles);
        listView.setAdapter(adapter);

        // 判断结果集是否为空，
        // 若为空，则显示无结果
        // 不为空，显示请求到的数据
        if (adapter.getCount() == 0) {
            queryfail.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            queryfail.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

        }
    }

    public void initData() {
        try {
            // Request body is an empty vehicleno plus version, user id and token, sent as one
            // DES3-encrypted string.
            JSONObject params = new JSONObject();
            params.put("vehicleno", "");
            params.put("version", localVersionCode);// 版本号
            params.put("webgisuserid", webgisUserId);// 用户id
            String token = userMsg.getToken();
            params.put("token", token);
            DES3 des3 = new DES3();
            String param = des3.encrypt(params.toString());
            // Escapes plus signs in the encrypted text so form encoding of the sid field does not
            // turn them into spaces.
            param = param.replace("+", "%2B");
            final AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", param);
            // 等待数据
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
                    CarPositionSelectActivity.this, "正在查询数据,请稍候...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(URL_GET_ALL_CARS, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    prodia.dismiss();
                    // 处理司机信息数据
                    handleVehicleData(t);
                }
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // A failure leaves any earlier list in place and only shows a toast.
                    prodia.dismiss();
                    Toast.makeText(CarPositionSelectActivity.this,
                            "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            // Only logs; if a put fails the dialog has not been shown yet, since show comes after
            // the params are built.
            Log.e("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  void handleVehicleData(String str) {
        try {
            Log.i("msg", str);
            JSONObject jsonObject = new JSONObject(str);
            // Status 1 carries vehicles, 6 offers an update, 7 asks for a new login; any other
            // value shows the no-result view.
            if (jsonObject.has("status")
                    && "1".equals(jsonObject.getString("status"))) {
                // vehArr must be a JSON array; a missing key throws JSONException and the catch at
                // the end only logs it.
                JSONArray json = (JSONArray) jsonObject.get("vehArr");
                allVechicleList.clear();
                int count = json.length();
                // An empty array also hides the search bar, since there is nothing to filter.
                if (count == 0) {
                    queryfail.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    layVechicle.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < count; i++) {
                        JSONObject vechicleJson = json.getJSONObject(i);// 取出每一项信息
                        VehicleBean vehicle = new VehicleBean();
                        // VehicleID and RegName are required: getString throws if either is
                        // missing, ending the parse with the list partly filled. The other fields
                        // use optString and fall back to empty strings.
                        vehicle.setVehicleId(vechicleJson
                                .getString("VehicleID"));// 司机id
                        vehicle.setVehicleName(vechicleJson
                                .getString("RegName"));// 司机名称
                        // Address is PlaceName, four spaces, then GpsTime, joined into the one
                        // line shown under the name.
                        vehicle.setAddress(vechicleJson
                                .optString("PlaceName")
                                + "    "
                                + vechicleJson.optString("GpsTime"));// 司机的位置信息
                        vehicle.setLat(vechicleJson.optString("Lat"));// 纬度
                        vehicle.setLon(vechicleJson.optString("Lon"));// 经度
                        vehicle.setcType(vechicleJson.optString("TN"));// 车辆类型
                        vehicle.setLength(vechicleJson.optString("Length"));// 车辆长度
                        vehicle.setLoadWeight(vechicleJson.optString("Load"));// 车辆载重
                        // The full list is emptied and refilled on each successful load, from
                        // onCreate and from the driver events.
                        allVechicleList.add(vehicle);
                    }

                    queryfail.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // The unfiltered adapter wraps allVechicleList directly; search text typed
                    // before this reply is not applied again.
                    adapter = new VehicleBeanAdapter(
                            CarPositionSelectActivity.this, allVechicleList);
                    listView.setAdapter(adapter);

                    // 车辆选择监听，返回地址、名称和百度坐标
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            try {
                                // The keyboard is closed first so it does not linger after finish.
                                imm.hideSoftInputFromWindow(
                                        searchEdit.getWindowToken(), 0);

                                // 列表有头部，位置需减一
                                VehicleBean vehicle = (VehicleBean) adapter
                                        .getItem(position - 1);
                                Intent intent = new Intent();
                                intent.putExtra("address",
                                        vehicle.getAddress());// 需传送司机的地址信息
                                intent.putExtra("name",
                                        vehicle.getVehicleName());
                                // An empty or non-numeric Lat or Lon throws NumberFormatException
                                // here. It is caught with a message, no result is set and the
                                // screen stays open.
                                LatLng latLng = new LatLng(Double
                                        .valueOf(vehicle.getLat()), Double
                                        .valueOf(vehicle.getLon()));
                                // Coordinates go through LatLonBdUtils.ll84ToBaidu before being
                                // returned as strings in lat and lon.
                                latLng = LatLonBdUtils
                                        .ll84ToBaidu(latLng);
                                intent.putExtra("lat",
                                        String.valueOf(latLng.latitude));// 纬度
                                intent.putExtra("lon",
                                        String.valueOf(latLng.longitude));// 经度
                                // Result extras are address, name, lat and lon; finishing here
                                // hands them to the caller.
                                setResult(RESULT_OK, intent);
                                CarPositionSelectActivity.this.finish();

                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(CarPositionSelectActivity.this,
                                        "该司机暂无位置信息", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else if(jsonObject.has("status")
                    && "6".equals(jsonObject.getString("status"))){
                // Each field defaults to empty when absent; without a version object no dialog
                // appears.
                JSONObject versionObject = null;
                String vercode = "";
                String url = "";
                String vername = "";
                String verupdinfo = "";
                if (jsonObject.has("version")) {
                    versionObject = jsonObject.getJSONObject("version");

                    if (versionObject.has("vercode")) {
                        vercode = versionObject.getString("vercode");
                    }
                    if (versionObject.has("url")) {
                        url = versionObject.getString("url");
                    }
                    if (versionObject.has("vername")) {
                        vername = versionObject.getString("vername");
                    }
                    if (versionObject.has("verupdinfo")) {
                        verupdinfo = versionObject.getString("verupdinfo");
                    }

                    UpdateDialogBuilder dialog = new UpdateDialogBuilder(
                            CarPositionSelectActivity.this, verupdinfo, url, vername,
                            "立即更新", "取消");

                    dialog.show();

                }
            }else if ("7".equals(jsonObject.getString("status"))) {// 需要重新登录
                // Shows a prompt to log in again and leaves the list as it was.
                TokenEnable2Login tokenEnable2Login = new TokenEnable2Login(CarPositionSelectActivity.this);
                tokenEnable2Login.show();
            } else {
                // Any other status is treated as no data.
                queryfail.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                layVechicle.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            Log.e("msg", e.getMessage());
        }
    }


    // 查询条件
    public List<VehicleBean> getNewData(String areaName, String carCode) {

        // contains with an empty carCode is always true, so an empty search keeps every row the
        // region test allows. Example: name ZA1234 with region ZA and search 12 is kept; search 99
        // drops it.
        String vName = "";
        for (int i = 0; i < allVechicleList.size(); i++) {
            vName = allVechicleList.get(i).getVehicleName();
            // With no region only the search text must appear in the name; with a region both
            // must.
            if (StringUtils.isNull(areaName)) {
                if (vName.contains(carCode)) {
                    selVehicleList.add(allVechicleList.get(i));
                }
            } else {
                if (vName.contains(areaName) && vName.contains(carCode)) {
                    selVehicleList.add(allVechicleList.get(i));
                }
            }
        }
        // Returns the shared field itself, not a copy.
        return selVehicleList;
    }

    // 当前界面的适配器
    class VehicleBeanAdapter extends BaseAdapter {

        /**
         * Held by reference, so the adapter shows whatever the list holds when the ListView next
         * asks.
         */
        private List<VehicleBean> list;
        private Activity activity;

        VehicleBeanAdapter(Activity activity, List<VehicleBean> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the callers' getCount check shows the no-result
            // view.
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 如果convertView不等于空，表示可以使用已经存在的View重用，减少UI对象的创建，从而减少内容的开销
            if (convertView == null) {

                convertView = activity.getLayoutInflater().inflate(
                        R.layout.vehicle_select_item, null);

            }
            // Rows are inflated once and then reused by the ListView; the text views below are
            // refilled for the current position.
            LinearLayout lay_car_param=(LinearLayout)convertView.findViewById(R.id.lay_car_param);
            TextView tv_car_type=(TextView)convertView.findViewById(R.id.tv_car_type);
            TextView tv_car_weight=(TextView)convertView.findViewById(R.id.tv_car_weight);
            TextView tv_car_length=(TextView)convertView.findViewById(R.id.tv_car_length);
            TextView vehicleName = (TextView) convertView
                    .findViewById(R.id.vehicle_name);// 司机名称
            TextView vehicleId = (TextView) convertView
                    .findViewById(R.id.vehicle_id);// 司机id
            TextView tv_orgName = (TextView) convertView
                    .findViewById(R.id.tv_orgName);
            TextView tv_address = (TextView) convertView
                    .findViewById(R.id.tv_address);

            String _vehicleId = list.get(position).getVehicleId();// 获取司机id
            vehicleName.setText(list.get(position).getVehicleName());
            vehicleId.setText(_vehicleId);// 司机id
            // Org name is filled but hidden; only the address line is shown.
            tv_orgName.setText("("+list.get(position).getOrgname()+")");
            tv_address.setText(list.get(position).getAddress());// 地址
            tv_orgName.setVisibility(View.GONE);
            tv_address.setVisibility(View.VISIBLE);
            //判断车辆参数信息是否为空，为空，则隐藏区域
            if(StringUtils.isNull(list.get(position).getcType())||StringUtils.isNull(list.get(position).getLoadWeight())||StringUtils.isNull(list.get(position).getLength())){
                lay_car_param.setVisibility(View.GONE);
            }else{
                String  cType=list.get(position).getcType();//车辆类型
                String loadWeight =!StringUtils.isNull(list.get(position).getLoadWeight())?list.get(position).getLoadWeight():"0";
                String length =!StringUtils.isNull(list.get(position).getLength())?list.get(position).getLength():"0";
                //若车辆参数不为空，则显示载重和车长，数值除以1000显示
                String weight =String.valueOf((int) (Double.valueOf(loadWeight)/1000));//载重
                length =String.valueOf((int) (Double.valueOf(length)/1000));//车长
                tv_car_type.setText(cType);
                tv_car_weight.setText(weight);
                tv_car_length.setText(length);
            }

            return convertView;
        }

    }

    /**
     * 返回
     */
    public void toBack(View v) {
        // Same path as the hardware back key in onKeyDown.
        this.onBackPressed();
    }

	// 友盟统计
    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd pairs with onPageStart in onResume under the same page name, so analytics
        // times each visit to this screen.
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
        // Balances register in onCreate so the bus drops this activity when it is destroyed.
        EventBus.getDefault().unregister(this);// 注销事件总线
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackPressed and reported as unhandled by returning false; other
        // keys keep default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {// 点击返回键
            this.onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
