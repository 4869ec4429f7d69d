/*
 * Lets the user pick a temperature and a set of vehicles and saves them together on the server.
 * onCreate reads the stored user id and version, then a "type" extra; when it is "1", the screen
 * prefills the temperature from the "setTemperaure" extra and loads the vehicles already tied to
 * it through initData. Vehicles are added from a multi-select screen in onActivityResult, which
 * skips ids already listed, and are removed by swiping a row. toSureTempCars checks the input and
 * posts an encrypted request. On a status of "1" it broadcasts REFRESH_YL_SETTING over EventBus
 * and closes the screen.
 */
package com.beldalin.brivaren.carriage_temperature;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.YlCarAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarriageCarsAddActvity extends MyBaseActivity {
    @ViewInject(id = R.id.lst_car_temp)
    private SwipeMenuListView carLstView;
    @ViewInject(id = R.id.sb_temperature_set)
    private RangeSeekBar tempSeekBar;
    @ViewInject(id = R.id.tv_temperaure)
    private TextView tempTv;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toSelCar", id = R.id.tv_sel_car)
    private TextView selCarTv;
    @ViewInject(click = "toSureTempCars", id = R.id.btn_sure)
    private Button sureBtn;
    @ViewInject(id = R.id.et_temperature)
    private EditText temperatureEt;

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Overwritten in onCreate by the "type" extra, which may be null; every check is
     * "1".equals(type), so a missing extra behaves like any value other than "1".
     */
    private String type = "0";
    private String url_detail = UrlBean.getUrlPrex() + "/MgtApp/GetTempAndVehicleDetailByID";
    private String url_insert = UrlBean.getUrlPrex() + "/MgtApp/InsTempAndVehicles";
    private YlCarAdapter ylCarAdapter;
    /**
     * Created once in initViews and handed to the adapter; swipe deletions remove entries from
     * this list.
     */
    private List<VehicleBean> vbLst;
    /**
     * In mode "1" this is the temperature the loaded vehicles belong to. It is sent as tempvalue
     * when loading and as oldtempvalue when saving.
     */
    private String setTemperaure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yl_add_car);
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        type = getIntent().getStringExtra("type");
        setTemperaure = getIntent().getStringExtra("setTemperaure");
        initViews();
        if ("1".equals(type)) {
            tempTv.setText(setTemperaure + "℃");
            temperatureEt.setText(setTemperaure);
            // Mode "1" needs this extra to be a number string, because Float.valueOf throws on
            // null or unparseable text.
            tempSeekBar.setValue(Float.valueOf(setTemperaure));
            // The dialog is hidden again in both callbacks of initData's request.
            showLoadingDialog();
            initData();
        }
    }

    /**
     * Posted as the event object on the default EventBus after a successful save.
     */
    public static final String REFRESH_YL_SETTING = "com.yl.setting.car.refresh";

    public void initViews() {
        titleTv.setText("温度设置");
        tempSeekBar.setIndicatorTextDecimalFormat("0.0");
        tempSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the label follows the seek bar, formatted to one decimal (3.14 shows as
                // "3.1℃"); the value that gets saved is read from temperatureEt.
                tempTv.setText(new DecimalFormat("0.0").format(leftValue) + "℃");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft, float value) {

            }
        });
        carLstView.setMenuCreator(creator);
        carLstView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the single delete item built by creator.
                switch (index) {
                    case 0:
                        carLstView.smoothCloseMenu();
                        // Removal runs 200 ms after the menu starts closing. The position captured
                        // from the tap picks both the bean and the row to remove.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VehicleBean vehicleBean = ylCarAdapter.getVbLst().get(position);
                                toDelet(position, vehicleBean);
                            }
                        }, 200);
                        break;
                }
                return false;
            }
        });
        carLstView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        carLstView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {

            }

            @Override
            public void onMenuClose(int position) {

            }
        });
        carLstView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
        // True only on the first call, so the list and the adapter are built once and keep the
        // same instances afterwards.
        if (vbLst == null) {
            vbLst = new ArrayList<>();
            ylCarAdapter = new YlCarAdapter(this, vbLst);
            carLstView.setAdapter(ylCarAdapter);
        }
    }

    /**
     * Removes the entry at this index from vbLst, hands the list back to the adapter, redraws, and
     * sets the selected-vehicle label from the adapter's count.
     */
    public void toDelet(int position, VehicleBean vehicleBean) {
        if (vbLst != null && ylCarAdapter != null) {
            vbLst.remove(position);
            ylCarAdapter.setVbLst(vbLst);
            ylCarAdapter.notifyDataSetChanged();
            selCarTv.setText("已选择" + ylCarAdapter.getCount() + "辆车");
        }
    }

    public void initData() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            json.put("tempvalue", setTemperaure);
            // The JSON is DES3-encrypted into a single sid form field, and each '+' in the result
            // is then sent as the text %2B.
            String sid = new DES3().encrypt(json.toString());
            sid = sid.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(url_detail, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(s);
                        Log.i("msg", s);
                        // Any other status leaves the list as it is with no message; the dialog
                        // was already hidden above.
                        if (obj.has("status") && "1".equals(obj.getString("status"))) {
                            JSONObject data = obj.getJSONObject("data");
                            JSONArray vehicleLst = data.getJSONArray("VehicleList");
                            for (int i = 0; i < vehicleLst.length(); i++) {
                                VehicleBean vehicleBean = new VehicleBean();
                                // optString returns an empty string for a missing key, so an entry
                                // without VehicleID or VehicleNO still adds a row.
                                vehicleBean.setVehicleId(vehicleLst.getJSONObject(i).optString("VehicleID"));
                                vehicleBean.setVehicleName(vehicleLst.getJSONObject(i).optString("VehicleNO"));
                                ylCarAdapter.addNewItem(vehicleBean);
                            }
                            ylCarAdapter.notifyDataSetChanged();
                            selCarTv.setText("已选择" + ylCarAdapter.getCount() + "辆车");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(CarriageCarsAddActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Equals 4104; onActivityResult acts only on results carrying this request code.
     */
    private final int SEL_MUTIL_CAR = 4 * 1026;

    public void toSelCar(View v) {
        Intent intent = new Intent(this, MutilVehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "locationSer");
        bundle.putString("vehicleType", "-99");
        bundle.putString("carIds", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, SEL_MUTIL_CAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SEL_MUTIL_CAR) {
            String carIds = data.getStringExtra("carIds");
            String carNames = data.getStringExtra("carNames");
            // A null or empty selection returns without touching the list.
            if (StringUtils.isNull(carIds)) {
                return;
            }
            String[] ids = carIds.split(",");
            // Names are matched to ids by index, so carNames must hold at least as many
            // comma-separated entries as carIds.
            String[] names = carNames.split(",");
            List<VehicleBean> temLst = ylCarAdapter.getVbLst();
            for (int i = 0; i < ids.length; i++) {
                VehicleBean vb = new VehicleBean();
                vb.setVehicleId(ids[i]);
                vb.setVehicleName(names[i]);
                boolean flag = false;
                // Linear scan for this id among the listed vehicles: with A listed and "A,B"
                // returned, only B is added.
                for (int j = 0; j < temLst.size(); j++) {
                    if (ids[i].equals(temLst.get(j).getVehicleId())) {
                        flag = true;
                    }
                }
                if (!flag) {
                    ylCarAdapter.addNewItem(vb);
                }
            }
            ylCarAdapter.notifyDataSetChanged();
            selCarTv.setText("已选择" + ylCarAdapter.getCount() + "辆车");
        }
    }

    private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // Builds one red delete item 90 dp wide; as the menu's only item, it is index 0 in the
            // click listener.
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
            deleteItem.setWidth(dp2px(90));
            deleteItem.setId(OPEN_MENU);
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(15);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        }
    };
    private static final int OPEN_MENU = 0x9001;
    private static final int DELETE_MENU = 0x9001;


    /**
     * Scales by the screen density and truncates to int, so 90 dp at density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * The bounds are inclusive, so "80" and "-50" pass while "80.5" fails. Text that Float.valueOf
     * cannot parse counts as out of range.
     */
    private boolean isTempOutOfRange(String temp) {
        try {
            float value = Float.valueOf(temp);
            return value > 80 || value < -50;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Checks run in order: empty text, range -50..80 inclusive, then at least one vehicle. The
     * text must parse as a float, or it gets the range message.
     */
    public void toSureTempCars(View v) {
        String defTemp = temperatureEt.getText().toString();
        if (StringUtils.isNull(defTemp)) {
            ToastUtils.show(this, "请设置预冷温度");
            return;
        } else if (isTempOutOfRange(defTemp)) {
            ToastUtils.show(this, "输入的温度范围超出了要求");
            return;
        }
        if (ylCarAdapter == null || ylCarAdapter.getCount() == 0) {
            ToastUtils.show(this, "请选择预冷车辆信息");
            return;
        }
        // Appends "id,name;" for each vehicle, so vehicles A and B give "A,nameA;B,nameB;" before
        // the trailing semicolon is cut off.
        String vehiclearr = "";
        for (int i = 0; i < ylCarAdapter.getCount(); i++) {
            vehiclearr += ylCarAdapter.getVbLst().get(i).getVehicleId() + ","
                    + ylCarAdapter.getVbLst().get(i).getVehicleName() + ";";
        }
        String vela = "";
        if (vehiclearr.length() > 0) {
            vela = vehiclearr.substring(0, vehiclearr.length() - 1);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("tempvalue", defTemp);
            json.put("token", userMsg.getToken());
            json.put("vehiclearr", vela);
            // A new setting sends the number -99 as oldtempvalue; mode "1" sends the temperature
            // string the screen was opened with.
            if ("1".equals(type)) {
                json.put("oldtempvalue", setTemperaure);
            } else {
                json.put("oldtempvalue", -99);
            }
            String sid = new DES3().encrypt(json.toString());
            sid = sid.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            // The dialog is hidden in both callbacks. A reply without status "1" closes the dialog
            // but shows no message and keeps the screen open.
            showLoadingDialog();
            HttpUtils.getSSLFinalClinet().post(url_insert, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.has("status") && "1".equals(obj.optString("status"))) {
                            Toast.makeText(CarriageCarsAddActvity.this, "预冷温度设置成功", Toast.LENGTH_LONG).show();
                            EventBus.getDefault().post(REFRESH_YL_SETTING);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(CarriageCarsAddActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toBack(View v) {
        onBackPressed();
    }

    private Dialog prodia; /* 正在加载框 */

    /***
     * Function: 显示“正在加载”进度条
     ***/
    public void showLoadingDialog() {
        // Each call builds a new dialog, and prodia keeps only the latest one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
                CarriageCarsAddActvity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /***
     * Function: 隐藏“正在加载”进度条
     ***/
    public void hiddenLoadingDialog() {
        // Does nothing if no dialog has been shown yet or if it is already closed.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }
}
