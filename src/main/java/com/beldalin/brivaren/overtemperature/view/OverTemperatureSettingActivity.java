/*
 * Screen that lists over-temperature alarm settings page by page and holds a switch for whether
 * that alarm's notification is on. onCreate builds the views, then runs two requests: one reads
 * the switch state through a DES3-encrypted form post, and the other loads page one of the list
 * through an xUtils JSON post. List replies go through dealRetData, which replaces or appends
 * adapter rows and attaches or detaches the footer by comparing the row count with recordCount. A
 * user tap on the switch posts the new status and flips the switch back on failure. A vehicle
 * picked in another activity filters the list, and every reload shares the single loading-dialog
 * field prodia.
 */
package com.beldalin.brivaren.overtemperature.view;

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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.overtemperature.adapter.OverTemperatureSettingAdapter;
import com.beldalin.brivaren.data.model.OverTemperatureSettingBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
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
 * Implementing XListViewListener makes this activity the target of XListView's onRefresh and
 * dividePage callbacks.
 */
public class OverTemperatureSettingActivity extends MyBaseActivity implements XListView.XListViewListener {
    @ViewInject(id = R.id.overtemperaturesetting_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    @ViewInject(click = "onClick", id = R.id.overtemperaturesetting_searchTv)
    TextView searchTv;
    @ViewInject(click = "onClick", id = R.id.imv_clear)
    ImageView clearCarImv;
    @ViewInject(id = R.id.overtemperaturesetting_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.setting_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;
    @ViewInject(id = R.id.overtemperaturesetting_xlistView)
    XListView xListView;
    private OverTemperatureSettingAdapter adapter;
    private String menuPriv;
    private Dialog prodia;
    /**
     * The 1-based page index sent as curPage is reset to 1 before each full reload and recomputed
     * from the row count when paging.
     */
    private int currentPage = 1;
    /**
     * Rows requested per page; dividePage divides by the same value, so the two must agree.
     */
    private int pageSize = 10;
    /**
     * Holds totalRecords from the latest reply, and it is compared with adapter.getCount() to
     * decide whether more pages exist.
     */
    private int recordCount;
    /**
     * Records whether footView is attached, so addFoot and removeFoot never add or remove it
     * twice.
     */
    private boolean hasFoot;
    private View footView;
    /**
     * Request code for the vehicle picker, matched in onActivityResult.
     */
    private final int SEL_REGNAME = 4103;
    /**
     * Vehicle id used as a filter; when it is null or empty, the list request carries no
     * vehicleIdList.
     */
    private String selVechileId;

    /**
     * Paged list endpoint used by initData.
     */
    private String listurl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/overTempSet/findPage";
    /**
     * Endpoint that switches the alarm notification on or off.
     */
    private final String changeUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/updateMessageSetStatus";
    /**
     * Endpoint read once on create to learn the current switch state.
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetMessageSetAjax";
    private final String urlPrex_up = UrlBean.getUrlPrex() + "/MgtApp/SetMessageRemindAjax";

    public static void start(Context context) {
        Intent starter = new Intent(context, OverTemperatureSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before either request, because both callbacks touch the toggle, list
        // and adapter it sets up. Both requests start together under one loading dialog, and the
        // list callbacks close it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtemperaturesetting);
        UserMsgSharedPreference usmsped = new UserMsgSharedPreference(this);
        menuPriv = usmsped.getMenuPriv();
        initViews();
        showLoadingDialog("正在获取数据，请稍候...");
        requestOpenStatus();
        initData(currentPage, 2048, true);
    }

    /**
     * Puts the version, webgis user id and token into JSON, DES3-encrypts it and posts the result
     * as the single sid form field. On status "1" it sets the switch from AlarmSetValue. That
     * setChecked call is programmatic, so the listener's isPressed check stops it from posting a
     * change back.
     */
    private void requestOpenStatus() {
        try {
            JSONObject json = new JSONObject();
            json.put("version", new UserMsgSharedPreference(this).getVersionCode());
            json.put("webgisuserid", new UserMsgSharedPreference(this).getWebgisUserId());
            json.put("token", new UserMsgSharedPreference(this).getToken());
            // Each '+' in the ciphertext is written as %2B before the value goes into the form.
            String enBody = new DES3().encrypt(json.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", enBody);
            HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String msg) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        Log.i("msg", msg);
                        if (json.has("status") && "1".equals(json.getString("status"))) {
                            // A missing AlarmSetValue reads as 0 through optLong. For example,
                            // 2049 & 2048 = 2048 turns the switch on, while 1 & 2048 = 0 turns it
                            // off.
                            long AlarmSetValue = json.optLong("AlarmSetValue");
                            // bit 2048 marks the over-temperature alarm
                            isOpenNotifyTb.setChecked((AlarmSetValue & 2048L) == 2048L);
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

    private void initData(int currentPage, final int alarmtype, final boolean isRefresh) {
        // Posts a JSON body with paging (curPage, pageSize, newest ModifiedTime first) and an
        // optional single-vehicle filter, then hands the reply to dealRetData, where isRefresh
        // chooses replace or append. Every callback path closes the loading dialog, and on a
        // refresh onFinished also ends the pull-to-refresh state.
        try {
            JSONObject json = new JSONObject();
            JSONObject pageNewVoJson = new JSONObject();
            pageNewVoJson.put("curPage", currentPage);
            pageNewVoJson.put("pageSize", pageSize);
            pageNewVoJson.put("sortDir", "desc");
            pageNewVoJson.put("sortIndex", "ModifiedTime");
            json.put("pageParamNewVO", pageNewVoJson);

            if (!TextUtils.isEmpty(selVechileId)) {
                JSONArray array = new JSONArray();
                array.put(selVechileId);
                json.put("vehicleIdList", array);
            }
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, listurl, json), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    hiddenLoadingDialog();
                    Log.d("overtemp_result", msg);
                    dealRetData(msg, isRefresh);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    ToastUtils.show(OverTemperatureSettingActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // hiddenLoadingDialog checks isShowing, so calling it again here after
                    // onSuccess or onError has no further effect.
                    hiddenLoadingDialog();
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
     * Handles code 1; any other code shows a failure message. A refresh replaces the list and
     * toggles the empty view, while paging appends rows.
     */
    private void dealRetData(String msg, final boolean isRefresh) {
        try {
            JSONObject retObj = new JSONObject(msg);
            if (retObj.optInt("code") == 1) {
                // When StringUtils.isNull flags the result text, the empty view shows and the
                // adapter keeps its current rows.
                if (!StringUtils.isNull(retObj.optString("result"))) {
                    JSONObject o = retObj.optJSONObject("result");
                    // A missing totalRecords reads as 0 through optInt.
                    recordCount = o.optInt("totalRecords");
                    Gson gson = new Gson();
                    OverTemperatureSettingBean bean = gson.fromJson(o.toString(), OverTemperatureSettingBean.class);
                    if (adapter != null) {
                        if (isRefresh) {
                            xListView.onRefreshComplete();
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                xListView.setVisibility(View.INVISIBLE);
                            } else {
                                emptyView.setVisibility(View.INVISIBLE);
                                xListView.setVisibility(View.VISIBLE);
                                adapter.setNewList(bean.getData());
                                // For example, with totalRecords 23 and a first page of 10 rows,
                                // 10 < 23 attaches the footer; if all 23 rows came back, the
                                // footer would be removed.
                                if (adapter.getCount() < recordCount) {
                                    addFoot();
                                } else {
                                    removeFoot();
                                }
                            }
                        } else {
                            adapter.setMoreList(bean.getData());
                            // The footer is removed and the all-loaded toast shown only when the
                            // count equals recordCount exactly, e.g. 20 rows plus a last page of 3
                            // against a total of 23.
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
                // A missing code reads as 0 through optInt and takes this branch.
                showMessage("获取数据失败,请稍后再试");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String msg) {
        Toast.makeText(OverTemperatureSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    public void addFoot() {
        // Guarded by hasFoot, so repeated refreshes attach footView at most once.
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        // Guarded by hasFoot, so calling this when no footer is attached does nothing.
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    private void initViews() {
        // Styles the title bar, wires the switch and shows the create action only with the right
        // privilege. It also builds an empty adapter and inflates the footer once, for reuse by
        // addFoot and removeFoot.
        titleTv.setText("超温报警设置列表");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
                // isPressed tells a user tap apart from the setChecked calls made by
                // requestOpenStatus and by the rollbacks in requestChangeStatus, so only taps send
                // a request.
                if (switchButton.isPressed()) {
                    requestChangeStatus();
                }
            }
        });
        Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_back_top);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(leftDrawable, null, null, null);
        // The create entry is shown only when element 0 of hasOptPrivate(menuPriv, 83) is 1;
        // otherwise it keeps its layout visibility.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 83)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }
        adapter = new OverTemperatureSettingAdapter(this, new ArrayList<OverTemperatureSettingBean.DataBean>());
        adapter.setOnItemViewClickListener(new OverTemperatureSettingAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(int position) {
                // A row opens the detail screen with 0, the row's alarm-set id and the row bean,
                // using position to index adapter.getList().
                OverTemperatureSettingDetailActivity.start(OverTemperatureSettingActivity.this, 0, adapter.getList().get(position).getAlarmSetId(), adapter.getList().get(position));
            }
        });
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
    }

    private void requestChangeStatus() {
        // Sends alarmTypeId 2048 with status 1 or 0 read from the switch, which already shows the
        // new state because the tap changed it. On a code other than 1, an unparsable reply or a
        // network error, the switch is flipped back to its state before the tap; a cancellation
        // leaves it as it is.
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject json = new JSONObject();
            json.put("alarmTypeId", 2048);
            json.put("status", isOpenNotifyTb.isChecked() ? 1 : 0);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, changeUrl, json), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    hiddenLoadingDialog();
                    try {
                        if (new JSONObject(msg).optInt("code") == 1) {
                            ToastUtils.show(OverTemperatureSettingActivity.this, "设置成功");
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
                public void onCancelled(CancelledException cex) {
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

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void onClick(View v) {
        // Handles taps routed by @ViewInject. Back closes the screen, and the tv_delete view,
        // labelled as create, opens the detail screen with 1. The search field opens
        // VehicleSelectActivity, and clear drops the vehicle filter and reloads page one.
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.tv_delete:
                OverTemperatureSettingDetailActivity.start(this, 1);
                break;
            case R.id.overtemperaturesetting_searchTv:
                Intent vehIntent = new Intent(this, VehicleSelectActivity.class);
                Bundle bund = new Bundle();
                // The picker gets an empty vehicleStr and vehicleType "0" in its extras, and its
                // reply is read in onActivityResult.
                bund.putString("vehicleStr", "");
                bund.putString("vehicleType", "0");
                vehIntent.putExtras(bund);
                startActivityForResult(vehIntent, SEL_REGNAME);
                break;
            case R.id.imv_clear:
                // An empty id makes initData leave out vehicleIdList.
                selVechileId = "";
                searchTv.setText("");
                clearCarImv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, 2048, true);
                break;
        }
    }

    public void showLoadingDialog(String message) {
        // Each call creates a new dialog and stores it in prodia, so hiddenLoadingDialog only
        // reaches the one from the latest call.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(OverTemperatureSettingActivity.this, message, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The null and isShowing checks let every callback call this freely, including after a
        // pull-to-refresh that showed no dialog.
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page one, and the refresh path of dealRetData then replaces the rows
        // rather than appending them.
        currentPage = 1;
        initData(currentPage, 2048, true);
    }

    @Override
    public void dividePage() {
        // Loads the page after the rows already held, but only while fewer than recordCount are
        // shown. For example, 20 rows with pageSize 10 gives page 20 / 10 + 1 = 3. Integer
        // division means a count of 15 gives page 2.
        if (adapter != null && adapter.getCount() < recordCount) {
            currentPage = adapter.getCount() / pageSize + 1;
            initData(currentPage, 2048, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Request code 0 reloads page one. SEL_REGNAME
        // takes vehicleId and vehicleName from the reply, shows the clear icon and reloads page
        // one filtered to that vehicle.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    showLoadingDialog("正在获取数据，请稍候...");
                    onRefresh();
                    break;
                case SEL_REGNAME:
                    selVechileId = data.getStringExtra("vehicleId");
                    searchTv.setText(data.getStringExtra("vehicleName"));
                    clearCarImv.setVisibility(View.VISIBLE);
                    currentPage = 1;
                    showLoadingDialog("正在获取数据，请稍候...");
                    initData(currentPage, 2048, true);
                    break;
            }
        }
    }
}
