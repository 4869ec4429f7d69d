/*
 * Lists vehicle-change alarm settings page by page and holds a switch for their notification.
 * onCreate runs initViews and then requests page 1. initData posts a JSON paging request of 50
 * rows, optionally narrowed to one vehicle id, and dealRetData parses the reply with Gson to
 * either replace the adapter's list on refresh or append to it when paging. currentPage,
 * recordCount, vechileId and hasFoot are shared by the list listeners, the requests and the result
 * handler, and the recordCount from the last reply gates further paging. The toggle posts its new
 * state to another endpoint and flips itself back when the server does not confirm.
 */
package com.beldalin.brivaren.carchanges.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.carchanges.adapter.CarChangesAdapter;
import com.beldalin.brivaren.data.model.CarChangesBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class CarChangesActivity extends MyBaseActivity {
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.changes_chooseCarNumberTv)
    TextView chooseCarNumberTv;
    @ViewInject(click = "onClick", id = R.id.changes_clearIv)
    ImageView clearIv;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(id = R.id.changes_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.changes_errorView)
    LinearLayout errorView;
    @ViewInject(id = R.id.changes_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.nodata_createTv)
    TextView toCreateTv;
    @ViewInject(id = R.id.changes_xlistview)
    XListView xListView;

    private final int SEL_MUTIL_CAR = 0x01;
    private CarChangesAdapter carChangesAdapter;
    private String carids = "";
    private String carnames = "";
    /**
     * Request code for VehicleSelectActivity; onActivityResult matches it to apply the chosen
     * vehicle.
     */
    private final int SEL_REGNAME = 0x1007;
    /**
     * One-based page number; every refresh path resets it to 1 before calling initData.
     */
    private int currentPage = 1;
    private String menuPriv;
    /**
     * The status endpoint and the list endpoint take their prefixes from different UrlBean
     * members.
     */
    private final String changeUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-ALARM-WEB/app/commonAlarm/updateMessageSetStatus";
    private String listUrl = UrlBean.getJavaGateUrlPrex() + "/COMMON-MODULE-ALARM-WEB/app/abnormalRun/findPage";
    private Dialog prodia;

    /**
     * Total row count from the last successful reply; dividePage compares the adapter size with
     * it.
     */
    private int recordCount;
    private boolean isRefresh;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add or remove it twice.
     */
    private boolean hasFoot;
    /**
     * Empty or null means no vehicle filter, so the request lists all vehicles.
     */
    private String vechileId;

    /**
     * The status extra is compared with "通知开" in initViews to set the toggle's starting state.
     */
    public static void start(Context context, String status) {
        Intent intent = new Intent(context, CarChangesActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carchanges);
        initViews();
        // Only the first load shows the dialog here; pull-to-refresh relies on the list's own
        // header instead.
        showLoadingDialog("正在获取数据，请稍候...");
        initData(currentPage, true);
    }

    /**
     * The parameters shadow the fields of the same names; the callback captures isRefresh to
     * choose between replacing and appending the rows.
     */
    private void initData(final int currentPage, final boolean isRefresh) {
        try {
            JSONObject requestJson = new JSONObject();
            JSONObject pageParam = new JSONObject();
            pageParam.put("curPage", currentPage);
            // Must stay equal to the 50 in dividePage, which derives the next page number from the
            // loaded row count.
            pageParam.put("pageSize", 50);
            requestJson.put("pageParamNewVO", pageParam);
            // The vehicle list is added only when a vehicle was chosen; otherwise the server gets
            // no vehicle filter.
            if (!TextUtils.isEmpty(vechileId)) {
                JSONArray vehicleIds = new JSONArray();
                vehicleIds.put(vechileId);
                requestJson.put("vehicleIdList", vehicleIds);
            }
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, listUrl, requestJson), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // onFinished also calls hiddenLoadingDialog; the isShowing check there makes
                    // the second call leave the dialog alone.
                    hiddenLoadingDialog();
                    dealRetData(result, isRefresh);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    // The error view carries the reload button, which restarts from page 1.
                    errorView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    ToastUtils.show(CarChangesActivity.this, "网络异常,请稍后再试");
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException e) {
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

    private void initViews() {
        titleTv.setText("车辆异动报警设置列表");
        UserMsgSharedPreference userMsg = new UserMsgSharedPreference(this);
        menuPriv = userMsg.getMenuPriv();
        // When the first element of the returned array is 1, the create entry in the title bar is
        // shown; dealRetData repeats the same check for the create link in the empty view.
        int[] is = MenuPrivateBean.hasOptPrivate(menuPriv, 3520);
        if (is[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }
        nodataTv.setText("暂无车辆异动报警设置数据");

        Intent intent = getIntent();
        String status = intent.getStringExtra("status");
        // Only the exact text "通知开" turns the toggle on; any other value, or a missing extra,
        // leaves it off.
        isOpenNotifyTb.setChecked("通知开".equals(status));
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap, so the setChecked calls here and in the
                // rollbacks do not trigger another request.
                if (buttonView.isPressed()) {
                    requestChangeStatus();
                }
            }
        });

        carChangesAdapter = new CarChangesAdapter(this, new ArrayList<>(), new CarChangesAdapter.onItemViewClickListener() {
            @Override
            public void toDetail(int position) {
                // Opens the detail screen in non-add mode for the tapped row position.
                CarChangesAddActivity.start(CarChangesActivity.this, false, position);
            }
        });
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData(currentPage, true);
            }

            @Override
            public void dividePage() {
                // Example: with 50 rows loaded and recordCount 120, the next page is 50/50+1 = 2;
                // with 100 rows it is 3; at 120 no further request is sent.
                if (carChangesAdapter != null && carChangesAdapter.getCount() < recordCount) {
                    currentPage = carChangesAdapter.getCount() / 50 + 1;
                    initData(currentPage, false);
                }
            }
        });
        xListView.setAdapter(carChangesAdapter);
        // Inflated once and reused; addFoot and removeFoot only attach and detach this view.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
    }

    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject requestMsgByGet = new JSONObject();
            requestMsgByGet.put("alarmTypeId", 0x08000000);
            // Sends 1 or 0 from the state the toggle already has after the tap.
            requestMsgByGet.put("status", isOpenNotifyTb.isChecked() ? 1 : 0);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, changeUrl, requestMsgByGet), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    try {
                        // Only code 1 counts as success; any other code or an unparsable reply
                        // falls through to the rollback below.
                        if (new JSONObject(result).optInt("code") == 1) {
                            ToastUtils.show(CarChangesActivity.this, "设置成功");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Restores the state from before the tap so the switch matches the server
                    // again.
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(CarChangesActivity.this, "设置失败");
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    hiddenLoadingDialog();
                    // Same rollback as for a rejected reply, here for a network failure.
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(CarChangesActivity.this, "设置失败");
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException e) {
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

    private void dealRetData(String strData, boolean isRefresh) {
        Gson gson = new Gson();
        CarChangesBean carChangesBean = gson.fromJson(strData, CarChangesBean.class);
        if (carChangesBean.getCode() == 1) {
            // Stored before the branches so a later dividePage sees the current total.
            recordCount = carChangesBean.getResult().getTotalRecords();
            if (carChangesAdapter != null) {
                if (isRefresh) {
                    xListView.onRefreshComplete();
                    // A first page with no rows shows the empty view instead of the list.
                    if (carChangesBean.getResult().getData() != null && carChangesBean.getResult().getData().size() != 0) {
                        emptyView.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.VISIBLE);
                        carChangesAdapter.setNewList(carChangesBean.getResult().getData());
                        // The footer stays attached while the loaded rows are fewer than the
                        // server's total.
                        if (carChangesAdapter.getCount() < carChangesBean.getResult().getTotalRecords()) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        // The create link in the empty view uses the same privilege check as the
                        // title bar entry.
                        toCreateTv.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 3520)[0] == 1 ? View.VISIBLE : View.GONE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // The footer is removed only when the count exactly equals the total, and the
                    // "all loaded" toast is shown then.
                    carChangesAdapter.setMoreList(carChangesBean.getResult().getData());
                    if (carChangesAdapter.getCount() == carChangesBean.getResult().getTotalRecords()) {
                        removeFoot();
                        ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                    }
                }
            }
        } else {
            // Any code other than 1 goes to HttpRespCodeFilter, together with the server message.
            HttpRespCodeFilter.doCodeFilter(getBaseContext(), carChangesBean.getCode(), carChangesBean.getMessage());
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }
    public void removeFoot() {
        if (hasFoot) {
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void showLoadingDialog(String msg) {
        // Each call builds a new dialog and overwrites the reference, so hiddenLoadingDialog only
        // reaches the newest one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (xListView != null) {
            // Also ends the pull-to-refresh state, so every request callback that hides the dialog
            // clears the list header too.
            xListView.onRefreshComplete();
        }
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.changes_chooseCarNumberTv:
                // Starts vehicle selection with an empty preselection; the choice comes back
                // through SEL_REGNAME.
                Intent intent = new Intent(this, VehicleSelectActivity.class);
                Bundle extras = new Bundle();
                extras.putString("vehicleStr", "");
                extras.putString("vehicleType", "0");
                intent.putExtras(extras);
                startActivityForResult(intent, SEL_REGNAME);
                break;
            case R.id.changes_clearIv:
                chooseCarNumberTv.setText("");
                // Clearing the filter reloads page 1 for all vehicles.
                vechileId = "";
                clearIv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
            case R.id.nodata_createTv:
            // Both create entries open CarChangesAddActivity in add mode.
            case R.id.tv_delete:
                CarChangesAddActivity.start(this, true);
                break;
            case R.id.tv_error_reload:
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the filter and the list stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_REGNAME) {
                // Applies the chosen vehicle as the filter and reloads page 1 without showing the
                // loading dialog.
                vechileId = data.getStringExtra("vehicleId");
                chooseCarNumberTv.setText(data.getStringExtra("vehicleName"));
                clearIv.setVisibility(View.VISIBLE);
                currentPage = 1;
                initData(currentPage, true);
            } else if (requestCode == CarChangesAddActivity.TYPE_ADD_SUCCESS) {
                showLoadingDialog("正在获取数据，请稍候...");
                currentPage = 1;
                initData(currentPage, true);
            }
        }
    }
}
