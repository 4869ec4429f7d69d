/*
 * Shows a paged, server-backed list of over-temperature alarm settings, together with a toggle for
 * the alarm notification and an optional single-vehicle filter. onCreate builds the views first,
 * because the adapter and footer view used by every later load are created in initViews. It then
 * starts two independent requests. requestOpenStatus sets the toggle from a bit of alarmSetValue,
 * and initData fetches page 1, whose JSON dealRetData either puts in place of or appends to the
 * adapter. Paging state lives in currentPage, recordCount, hasFoot and selVechileId, and prodia
 * holds whichever loading dialog was shown last.
 */
package com.beldalin.brivaren.ui.dynamic.overtemperature;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.OverTemperatureSettingBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.OverTemperatureSettingAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @describe:超温报警设置
 */
public class OverTemperatureSettingActivity extends BaseActivity implements XListView.XListViewListener{

    private static final String TAG ="OverTemperatureSettingActivity" ;
    @ViewInject(id = R.id.overtemperaturesetting_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    @ViewInject(id = R.id.setting_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;
    @ViewInject(id = R.id.overtemperaturesetting_xlistView)
    XListView xListView;
    @ViewInject(id = R.id.overtemperaturesetting_emptyView)
    LinearLayout emptyView;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;

    @ViewInject(click = "onClick", id = R.id.overtemperaturesetting_searchTv)
    TextView searchTv;
    @ViewInject(click = "onClick", id = R.id.imv_clear)
    ImageView clearCarImv;

    /**
     * Request code passed to VehicleSelectActivity; onActivityResult matches it to read back the
     * chosen vehicle's id and name.
     */
    private final int SEL_REGNAME = 0x1007;//选中车辆（车辆单选）
    /**
     * Empty or null means no vehicle filter, so initData omits vehicleIdList and the server
     * returns settings for all vehicles.
     */
    private String selVechileId;//所选车辆id
    /**
     * Privilege string read once in onCreate and checked in initViews to decide whether the create
     * entry is shown.
     */
    private String menuPriv;

    private View footView;
    private OverTemperatureSettingAdapter adapter;
    /**
     * Total record count reported by the last successful page response; compared with
     * adapter.getCount() to decide whether more pages remain.
     */
    private int recordCount;
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Tracks whether footView is currently attached, so addFoot and removeFoot can be called
     * repeatedly without adding or removing the footer twice.
     */
    private boolean hasFoot;
    private Dialog prodia;

    public static void start(Context context) {
        Intent intent = new Intent(context, OverTemperatureSettingActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtemperaturesetting);
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        initViews();
        // The dialog opened here is closed by initData's callbacks; requestOpenStatus never
        // touches it.
        showLoadingDialog("正在获取数据，请稍候...");
        requestOpenStatus();
        initData(currentPage, 2048, true);
    }

    /**
     * Posts a JSON body with page settings (newest ModifiedTime first, pageSize rows) plus the
     * selected vehicle id, if any. isRefresh is carried through to dealRetData, where it decides
     * between replacing the list and appending to it. For example, curPage 2 with pageSize 10 asks
     * the server for rows 11 to 20.
     */
    private void initData(int page, final int alarmTypeId, final boolean isRefresh) {
        try {
            final JSONObject param = new JSONObject();
            JSONObject vo = new JSONObject();
            vo.put("curPage", page);
            vo.put("pageSize", pageSize);
            vo.put("sortDir", "desc");
            vo.put("sortIndex", "ModifiedTime");
            param.put("pageParamNewVO", vo);
            if (!TextUtils.isEmpty(selVechileId)) {
                JSONArray deviceIdListArray = new JSONArray();
                deviceIdListArray.put(selVechileId);
                param.put("vehicleIdList", deviceIdListArray);
            }
            E6Log.d(TAG, "params:" + param.toString());
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.findPageOverTemp(), param), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    E6Log.d(TAG, "onSuccess "+result);
                    dealRetData(result,isRefresh);
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                   hiddenLoadingDialog();
                    ToastUtils.show(OverTemperatureSettingActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                   hiddenLoadingDialog();
                }
                @Override
                public void onFinished() {
                   hiddenLoadingDialog();
                    // onFinished runs after success, error or cancel alike, so the pull-to-refresh
                    // indicator is always reset on a refresh, even when the request fails.
                    if (isRefresh) {
                        xListView.onRefreshComplete();
                    }
                }
            });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * 解析列表数据并刷新或追加到列表
     *
     * @param result
     */
    private void dealRetData(String result,boolean isRefresh) {
        try {
            // Expects {"code":1,"result":{"totalRecords":n,...}}; any other code only shows a
            // toast and leaves the current list and footer untouched.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1) {
                // A missing or blank result is treated as an empty list, so the empty view is
                // shown instead of the list.
                if (!StringUtils.isNull(jsonObject.optString("result"))) {
                    JSONObject jsonObject1=jsonObject.optJSONObject("result");
                    recordCount = jsonObject1.optInt("totalRecords");
                    // The whole result object is mapped with Gson, so the bean's fields must match
                    // the server's keys inside result.
                    OverTemperatureSettingBean temperatureBean = new Gson().fromJson(jsonObject1.toString(), OverTemperatureSettingBean.class);
                    if(adapter!=null){
                        // A refresh replaces the list, and the footer is kept only while rows
                        // remain. For example, with totalRecords 23 and 10 rows returned, 10 < 23
                        // adds the footer; with 8 of 8, it is removed.
                        if (isRefresh) {
                            xListView.onRefreshComplete();
                            if (temperatureBean.getData()==null || temperatureBean.getData().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                xListView.setVisibility(View.INVISIBLE);
                            }else{
                                emptyView.setVisibility(View.INVISIBLE);
                                xListView.setVisibility(View.VISIBLE);
                                adapter.setNewList(temperatureBean.getData());
                                if (adapter.getCount() < recordCount) {
                                    addFoot();
                                } else {
                                    removeFoot();
                                }
                            }

                        }else {
                            // Load-more appends. Once the count reaches totalRecords exactly, the
                            // footer is dropped and an "all loaded" toast appears; if the count
                            // never equals the total, the footer stays.
                            adapter.setMoreList(temperatureBean.getData());
                            if (adapter.getCount() == recordCount) {
                                removeFoot();
                                showMessage(getResources().getString(R.string.tv_load_all));
                            }
                        }
                    }

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                }
            } else {
                showMessage("获取数据失败,请稍后再试");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String msg) {
        Toast.makeText(OverTemperatureSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Idempotent, guarded by hasFoot.
     */
    public void addFoot() {
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * Idempotent, guarded by hasFoot.
     */
    public void removeFoot() {
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }
    private void initViews() {
        titleTv.setText("超温报警设置列表");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        // Both requestOpenStatus and the rollback paths in requestChangeStatus set the checked
        // state from code. isPressed filters those calls out, so only a user tap sends an update,
        // and a rollback does not trigger another request.
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    requestChangeStatus();
                }
            }
        });
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);

        /**权限判断*/
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 83)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }

        // Starts empty; data arrives only through setNewList and setMoreList in dealRetData.
        adapter=new OverTemperatureSettingAdapter(this,new ArrayList<>());
        adapter.setOnItemViewClickListener(new OverTemperatureSettingAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(int position) {
                // Opens the detail screen in mode 0 for the tapped row, passing both its alarm-set
                // id and the row bean taken from the adapter's current list.
                OverTemperatureSettingDetailActivity.start(OverTemperatureSettingActivity.this,0,adapter.getList().get(position).getAlarmSetId(),adapter.getList().get(position));
            }
        });
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);

        // Inflated once and reused; addFoot and removeFoot attach and detach this same instance.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
    }
    /**
     * Sends the toggle's new state (checked → status 1, unchecked → 0) for alarm type 2048. The
     * listener fires after the state has already changed, so a rejected response, a bad body or a
     * network error flips the toggle back to keep it in step with the server.
     */
    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            final JSONObject param = new JSONObject();
            param.put("alarmTypeId",2048);
            param.put("status",isOpenNotifyTb.isChecked()?1:0);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.updateMessageSetStatus(), param), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    try {
                        if (new JSONObject(result).optInt("code") == 1) {
                            ToastUtils.show(OverTemperatureSettingActivity.this,"设置成功");
                        } else {
                            isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                            ToastUtils.show(OverTemperatureSettingActivity.this, "设置失败");
                        }
                    } catch (JSONException e) {
                        isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                        ToastUtils.show(OverTemperatureSettingActivity.this, "设置失败");
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(OverTemperatureSettingActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                   hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Single click handler bound to several views through the ViewInject click attribute; it
     * dispatches on view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.overtemperaturesetting_searchTv:
                Intent selCarIntent = new Intent(this, VehicleSelectActivity.class);
                Bundle bundle = new Bundle();
                // Opens the vehicle picker with an empty preselection and vehicleType "0"; the
                // pick comes back through onActivityResult under SEL_REGNAME.
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                selCarIntent.putExtras(bundle);
                startActivityForResult(selCarIntent, SEL_REGNAME);
                break;
            case R.id.imv_clear:
                // Clearing the filter resets to page 1 and reloads with a refresh, so the old
                // filtered rows are replaced, not appended to.
                selVechileId = "";
                searchTv.setText("");
                clearCarImv.setVisibility(View.GONE);
                currentPage=1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, 2048, true);
                break;

            case R.id.tv_delete:
                OverTemperatureSettingDetailActivity.start(OverTemperatureSettingActivity.this,1);
                break;
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Each call creates a new dialog and stores it in prodia, so hiddenLoadingDialog closes
        // only the one created most recently.
        prodia = ProgressDialog.createLoadingDialog(this, msg, true);
        prodia.show();
    }
    /**
     * Safe to call several times or before any dialog exists; it dismisses only a dialog that is
     * showing.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null) {
            if (prodia.isShowing()) {
                prodia.dismiss();
            }
        }
    }
    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(currentPage, 2048, true);
    }

    @Override
    public void dividePage() {
        if(adapter!=null){
            if (adapter.getCount() < recordCount) {
                currentPage = adapter.getCount() / pageSize + 1;
                initData(currentPage, 2048, false);
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so returning from the picker without choosing keeps the
        // current filter and list.
        if (resultCode == RESULT_OK) {
            // A successful result under request code 0 reloads the list from page 1 behind a
            // loading dialog.
            if(requestCode==0){
                showLoadingDialog("正在获取数据，请稍候...");
                onRefresh();
            }else if(requestCode==SEL_REGNAME) {
                // The picker is expected to return vehicleId and vehicleName extras; the name is
                // shown in the search field and the clear icon appears.
                selVechileId = data.getStringExtra("vehicleId");
                searchTv.setText(data.getStringExtra("vehicleName"));
                clearCarImv.setVisibility(View.VISIBLE);
                currentPage=1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, 2048, true);
            }
        }
    }

    private void requestOpenStatusNet() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", new UserMsgSharedPreference(this).getVersionCode());
            jsonObject.put("webgisuserid", new UserMsgSharedPreference(this).getWebgisUserId());
            jsonObject.put("token", new UserMsgSharedPreference(this).getToken());
            DES3 des3 = new DES3();
            String sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        Log.i("msg", s);
                        if (jsonObject.has("status")) {
                            if ("1".equals(jsonObject.getString("status"))) {
                                long alarmSet = jsonObject.optLong("AlarmSetValue");
                                isOpenNotifyTb.setChecked((alarmSet&2048L)==2048L);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    ToastUtils.show(OverTemperatureSettingActivity.this, "设置失败");
                }
            });
        } catch (Exception e) {
            Log.e("msg", e.getMessage());
        }
    }

    private void requestOpenStatus() {
        // Reads the message-setting state with a GET. The toggle is on only when bit 2048 of
        // alarmSetValue is set; for example, 2049 yields on and 1024 yields off. The update goes
        // through setChecked, which the isPressed check keeps from posting a change back.
        mCore.getHttpClient().requestByGet(YunUrlHelper.getMessageSet(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("result");
                long alarmSet = data.optLong("alarmSetValue");
                isOpenNotifyTb.setChecked(
                        (alarmSet & 2048L) == 2048L);
            }

            @Override
            public void onError(String errMsg) {
                // Errors from this request only show a toast and leave the toggle at its layout
                // default.
                showToast(errMsg);
            }

            @Override
            public void onFailure() {
                showToast(R.string.set_failure);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
