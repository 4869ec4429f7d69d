/*
 * Shows a paged list of vehicle-movement alarm settings, with an optional filter for a single
 * vehicle and a toggle that switches the alarm notification on or off on the server. Each list
 * load goes through initData, which posts a page request of 50 rows; dealRetData then either
 * replaces the adapter contents (refresh) or appends to them (load more) and shows the list, empty
 * or error view to match. Paging state is shared across these calls in currentPage, recordCount
 * and the hasFoot flag. Selecting or clearing a vehicle, reloading after an error, and coming back
 * from a successful add all restart loading from page 1.
 */
package com.beldalin.brivaren.ui.dynamic.carchanges;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CarChangesBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.CarChangesAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 车辆异动报警设置列表
 */
public class CarChangesActivity extends BaseActivity {

    /**
     * Log tag used for the request URL, parameters and raw response of the list query.
     */
    private static final String TAG = "CarChangesActivity";
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(id = R.id.changes_xlistview)
    XListView xListView;
    @ViewInject(id = R.id.changes_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.changes_errorView)
    LinearLayout errorView;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(click = "onClick", id = R.id.nodata_createTv)
    TextView toCreateTv;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;
    @ViewInject(id = R.id.changes_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;
    @ViewInject(click = "onClick", id = R.id.changes_chooseCarNumberTv)
    TextView chooseCarNumberTv;
    @ViewInject(click = "onClick", id = R.id.changes_clearIv)
    ImageView clearIv;

    private final int SEL_MUTIL_CAR = 1;
    private String menuPriv;
    /**
     * Both strings start empty and are not read or written elsewhere in this class.
     */
    private String carids = "";
    private String carnames = "";
    /**
     * Request code for the vehicle picker; onActivityResult matches on it to apply the chosen
     * vehicle as a filter.
     */
    private final int SEL_REGNAME = 4103;
    /**
     * The most recently created loading dialog; showLoadingDialog replaces it on each call, so
     * only the latest one can be hidden.
     */
    private Dialog prodia;
    /**
     * Footer view inflated once in initViews and reused; hasFoot records whether it is currently
     * attached, so it is never added twice.
     */
    private View footView;
    private boolean hasFoot;
    /**
     * Total number of records reported by the last successful response; load-more only fires while
     * the adapter holds fewer rows than this.
     */
    private int recordCount;
    private int currentPage = 1;
    /**
     * Id of the vehicle to filter by; null or empty means no filter, and initData then omits
     * vehicleIdList from the request.
     */
    private String vechileId;

    private CarChangesAdapter carChangesAdapter;
    private boolean isRefresh;

    /**
     * The toggle starts checked only when the status extra equals "通知开"; any other value,
     * including a missing extra, starts it unchecked.
     */
    public static void start(Context context,String status) {
        Intent starter = new Intent(context, CarChangesActivity.class);
        starter.putExtra("status",status);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carchanges);

        // Views must be set up before the first load, because the load callbacks touch the list,
        // adapter and empty/error views.
        initViews();
        showLoadingDialog("正在获取数据，请稍候...");
        initData(currentPage, true);
    }

    /**
     * Builds {"pageParamNewVO":{"curPage":n,"pageSize":50}} and adds "vehicleIdList" only when a
     * vehicle is selected. isRefresh is passed on to dealRetData, which uses it to decide between
     * replacing and appending rows.
     */
    private void initData(int curPage, final boolean isRefresh) {
        try {
            JSONObject reqParams = new JSONObject();
            JSONObject pageparam = new JSONObject();
            pageparam.put("curPage", curPage);
            pageparam.put("pageSize", 50);
            reqParams.put("pageParamNewVO", pageparam);
            if (!TextUtils.isEmpty(vechileId)) {//车牌号
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(vechileId);
                reqParams.put("vehicleIdList", jsonArray);
            }

            E6Log.d(TAG, "url:" + YunUrlHelper.findPageAbnormalRun());
            E6Log.d(TAG, "params:" + reqParams);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.findPageAbnormalRun(), reqParams), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    E6Log.d(TAG, "result:" + result);
                    hiddenLoadingDialog();
                    dealRetData(result, isRefresh);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    // On a network failure the error view with its reload link replaces the list
                    // and the empty view, whatever was showing before.
                    errorView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    ToastUtils.show(CarChangesActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // onFinished fires after success or error as well, so the dialog is hidden
                    // more than once; hiddenLoadingDialog handles that by checking isShowing
                    // first.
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
        UserMsgSharedPreference sp = new UserMsgSharedPreference(this);
        menuPriv = sp.getMenuPriv();
        // The create action is shown only when the privilege check on the stored menu string
        // returns 1 in its first element; the same check decides the empty view's create link in
        // dealRetData.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 3520)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }
        nodataTv.setText("暂无车辆异动报警设置数据");

        isOpenNotifyTb.setChecked("通知开".equals(getIntent().getStringExtra("status")));
        // Only a user press sends a status update; the calls to setChecked at startup and on
        // rollback are not pressed, so they do not start another request.
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    requestChangeStatus();
                }
            }
        });
        // The adapter starts with an empty list; tapping a row opens the editor in edit mode for
        // that row's id.
        carChangesAdapter = new CarChangesAdapter(this, new ArrayList<>(), new CarChangesAdapter.onItemViewClickListener() {
            @Override
            public void toDetail(int id) {
                CarChangesAddActivity.start(CarChangesActivity.this, false, id);
            }
        });
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData(currentPage,true);
            }

            // Next page is derived from rows already loaded: 50 rows gives 50/50+1 = 2, and 73
            // rows also gives page 2, so a short page is requested again.
            @Override
            public void dividePage() {
                if (carChangesAdapter != null && carChangesAdapter.getCount() < recordCount) {
                    currentPage = carChangesAdapter.getCount() / 50 + 1;
                    initData(currentPage,false);
                }
            }
        });
        xListView.setAdapter(carChangesAdapter);
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
    }

    /**
     * Sends the toggle's new state (1 for on, 0 for off). Any failure reverts the toggle so it
     * matches the server state again.
     */
    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("alarmTypeId", 1 << 27);
            reqParams.put("status", isOpenNotifyTb.isChecked() ? 1 : 0);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.updateMessageSetStatus(), reqParams), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    try {
                        // Only a response with code 1 counts as success; a different code or a
                        // body that cannot be parsed falls through to the rollback.
                        if (new JSONObject(result).optInt("code") == 1) {
                            ToastUtils.show(CarChangesActivity.this, "设置成功");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Flips the toggle back to its state before the press; because this is not a
                    // press, the listener does not send a new request.
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(CarChangesActivity.this, "设置失败");

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(CarChangesActivity.this, "设置失败");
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
     * 处理返回值
     *
     * @param response
     * @param isRefresh
     */
    private void dealRetData(String response, boolean isRefresh) {
        Gson gs = new Gson();
        CarChangesBean changesBean = gs.fromJson(response, CarChangesBean.class);
        // Any code other than 1 goes to the shared response-code filter, and the visible list is
        // left unchanged.
        if (changesBean.getCode() == 1) {
            recordCount = changesBean.getResult().getTotalRecords();
            if (carChangesAdapter != null) {
                if (isRefresh) {
                    xListView.onRefreshComplete();
                    // A refresh with no data shows the empty view, with its create link only when
                    // the create action is allowed, and hides the list.
                    if (changesBean.getResult().getData() == null || changesBean.getResult().getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        toCreateTv.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 3520)[0] == 1 ? View.VISIBLE : View.GONE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    emptyView.setVisibility(View.INVISIBLE);
                    errorView.setVisibility(View.INVISIBLE);
                    xListView.setVisibility(View.VISIBLE);
                    // On refresh the rows are replaced, and the footer is kept only while more
                    // records remain: with 50 loaded of 120 total it is added, and with 120 of 120
                    // it is removed.
                    carChangesAdapter.setNewList(changesBean.getResult().getData());
                    if (carChangesAdapter.getCount() < changesBean.getResult().getTotalRecords()) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                } else {
                    // Load-more appends the page; once the row count equals the total, the footer
                    // is removed and the "all loaded" message is shown.
                    carChangesAdapter.setMoreList(changesBean.getResult().getData());
                    if (carChangesAdapter.getCount() == changesBean.getResult().getTotalRecords()) {
                        removeFoot();
                        ToastUtils.show(CarChangesActivity.this, getResources().getString(R.string.tv_load_all));
                    }
                }
            }
        } else {
            HttpRespCodeFilter.doCodeFilter(getBaseContext(), changesBean.getCode(), changesBean.getMessage());
        }

    }

    /**
     * The hasFoot check stops the same footer view from being attached to the list twice.
     */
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

    @Override
    public void showLoadingDialog(String str) {
        prodia = ProgressDialog.createLoadingDialog(this, str, true);
        prodia.show();
    }

    /**
     * Also ends the pull-to-refresh state, so every request callback that hides the dialog stops
     * the refresh indicator as well.
     */
    public void hiddenLoadingDialog() {
        if (xListView != null) {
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
            // The top-bar create button and the empty view's create link both open the editor in
            // add mode.
            case R.id.tv_delete://新增
            case R.id.nodata_createTv://新增
                CarChangesAddActivity.start(this, true);
                break;
            case R.id.tv_error_reload:
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
            case R.id.changes_chooseCarNumberTv://车牌号
                Intent intent;
                Bundle bundle;

                intent = new Intent(CarChangesActivity.this, VehicleSelectActivity.class);
                bundle = new Bundle();
                // Opens the vehicle picker with an empty preselection and vehicleType "0"; the
                // result comes back through onActivityResult under SEL_REGNAME.
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                intent.putExtras(bundle);
                startActivityForResult(intent, SEL_REGNAME);
                break;
            case R.id.changes_clearIv://车牌号清除
                chooseCarNumberTv.setText("");
                // Clearing the id makes initData leave out vehicleIdList, so page 1 reloads
                // unfiltered.
                vechileId = "";
                clearIv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, leave the filter and the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_REGNAME) {
                // Applies the chosen vehicle's id and name from the picker result, then reloads
                // page 1 with that filter.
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
