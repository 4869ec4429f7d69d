/*
 * Shows a paged list of stop-car alarm settings, with a vehicle filter, a notification on/off
 * toggle and a create action shown only when the user's menu privilege allows it. requestData
 * posts the page number, a page size of 50 and the optional vehicle id, and dealRetData parses the
 * reply into StopCarBean. A refresh replaces the adapter's list, while a later page is appended to
 * it. The fields currentPage, recordCount, vechileId and hasFoot are shared by the refresh,
 * paging, filter and footer logic. The toggle posts its own status update and flips itself back
 * when that update fails.
 */
package com.beldalin.brivaren.ui.dynamic.stopcar;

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
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.StopCarBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.StopCarAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @name           : 停车报警设置列表Activity
 */

public class StopCarActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(click = "onClick", id = R.id.stopcar_chooseCarNumberTv)
    TextView chooseCarNumberTv;
    @ViewInject(click = "onClick", id = R.id.stop_clearIv)
    ImageView clearIv;
    @ViewInject(id = R.id.stopcar_isOpenNotifyTb)
    ToggleButton isOpenNotifyTb;
    @ViewInject(id = R.id.stopcar_xlistview)
    XListView xListView;
    @ViewInject(id = R.id.stopcar_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(click = "onClick", id = R.id.nodata_createTv)
    TextView toCreateTv;
    @ViewInject(id = R.id.stopcar_errorView)
    LinearLayout errorView;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;

    /**
     * Request code for the vehicle picker, matched again in onActivityResult to read the chosen
     * vehicle.
     */
    private final int SEL_REGNAME = 4103;

    private StopCarAdapter adapter;
    private View footView;
    private boolean hasFoot;
    /**
     * Total record count from the last successful reply; dividePage stops asking for pages once
     * the adapter holds this many rows.
     */
    private int recordCount;
    /**
     * One-based page number sent as curPage; every refresh, filter change and reload resets it to
     * 1.
     */
    private int currentPage = 1;
    private String menuPriv;
    /**
     * Vehicle id used as the list filter; when it is null or empty the request carries no
     * vehicleIdList, so the list is unfiltered.
     */
    private String vechileId;
    private Dialog prodia;

    /**
     * Starts this screen; the status extra sets the toggle's initial state in initViews.
     */
    public static void start(Context context, String status) {
        Intent intent = new Intent(context, StopCarActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stopcar);
        // initViews must run before the first request, because dealRetData only fills the list
        // when the adapter already exists.
        initViews();
        showLoadingDialog(R.string.loading_wait);
        requestData(currentPage, true);
    }

    private void initViews() {
        titleTv.setText("停车报警设置列表");
        //菜单权限
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        // The create action is shown only when the first element returned by hasOptPrivate for
        // privilege 11 equals 1; the same test later decides the empty view's create link.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 11)[0] == 0x01) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }

        nodataTv.setText("暂无停车报警设置数据");

        // The toggle starts checked only when the status extra exactly equals the "on" label; a
        // missing extra leaves it unchecked.
        isOpenNotifyTb.setChecked("通知开".equals(getIntent().getStringExtra("status")));
        isOpenNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change made by the user's press sends a request, so the programmatic
                // setChecked calls at startup and in the revert paths do not post another status
                // update.
                if (buttonView.isPressed()) {
                    requestChangeStatus();
                }
            }
        });

        // The list starts empty and is filled by dealRetData; tapping a row opens
        // StopCarAddActivity in edit mode with that row's position.
        adapter = new StopCarAdapter(this, new ArrayList<>(), new StopCarAdapter.onItemViewClickListener() {
            @Override
            public void toDetail(int position) {
                StopCarAddActivity.start(StopCarActivity.this, false, position);
            }
        });

        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 and replaces the current rows.
                currentPage = 1;
                requestData(currentPage, true);
            }

            @Override
            public void dividePage() {
                if (adapter != null && adapter.getCount() < recordCount) {
                    // The next page is derived from the rows already loaded, for example 100 rows
                    // gives 100 / 50 + 1 = 3, so a page is only asked for while fewer than
                    // recordCount rows are shown.
                    currentPage = adapter.getCount() / 50 + 1;
                    requestData(currentPage, false);
                }
            }
        });

        xListView.setAdapter(adapter);
        // The footer is inflated once and attached or detached by addFoot and removeFoot as more
        // pages remain or run out.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
    }

    private void requestChangeStatus() {
        showLoadingDialog("正在提交数据，请稍候...");
        try {
            JSONObject object = new JSONObject();
            // Sends the alarm type as 1 shifted left by 10, which is 1024.
            object.put("alarmTypeId", 0x01 << 10);
            // The toggle has already changed by the time this runs, so its current state is the
            // new value: 1 for on, 0 for off.
            object.put("status", isOpenNotifyTb.isChecked() ? 1 : 0);
            x.http().post((HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.updateMessageSetStatus(), object)), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    try {
                        if (new JSONObject(result).optInt("code") == 1) {
                            ToastUtils.show(StopCarActivity.this, "设置成功");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any reply without code 1, including one that fails to parse, flips the
                    // toggle back so it shows the state before the press.
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(StopCarActivity.this, "设置失败");
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    stopDialog();
                    // A network error also flips the toggle back to its earlier state.
                    isOpenNotifyTb.setChecked(!isOpenNotifyTb.isChecked());
                    ToastUtils.show(StopCarActivity.this, "设置失败");
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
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

    public void addFoot() {
        // The hasFoot flag keeps the footer from being added twice or removed when it is not
        // attached.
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

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            // The top-bar button and the empty view's link both open StopCarAddActivity in create
            // mode.
            case R.id.tv_delete://创建
            case R.id.nodata_createTv:
                StopCarAddActivity.start(this, true);
                break;
            case R.id.stopcar_chooseCarNumberTv:
                // Opens the vehicle picker with an empty preselection and type "0"; its result
                // comes back in onActivityResult under SEL_REGNAME.
                Intent intent = new Intent(this, VehicleSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                intent.putExtras(bundle);
                startActivityForResult(intent, SEL_REGNAME);

                break;
            case R.id.stop_clearIv:
                // Clearing the filter empties the label and vehicle id, hides the clear icon and
                // reloads page 1 unfiltered.
                chooseCarNumberTv.setText("");
                vechileId = "";
                clearIv.setVisibility(View.GONE);
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                requestData(currentPage, true);
                break;
            case R.id.tv_error_reload:
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                requestData(currentPage, true);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the filter and list stay unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_REGNAME) {//车牌回传
                // The chosen id becomes the filter and the list reloads from page 1, without
                // showing the loading dialog.
                vechileId = data.getStringExtra("vehicleId");
                chooseCarNumberTv.setText(data.getStringExtra("vehicleName"));
                clearIv.setVisibility(View.VISIBLE);
                currentPage = 1;
                requestData(currentPage, true);
            } else if (requestCode == StopCarAddActivity.TYPE_ADD_SUCCESS) {//刷新列表
                showLoadingDialog("正在获取数据，请稍候...");
                currentPage = 1;
                requestData(currentPage, true);
            }
        }
    }

    /***
     * 请求接口数据
     */
    private void initDataAbandon(final int curPage, final boolean refresh) {
        // Builds the same paged body as requestData but posts it directly through xUtils, sending
        // failures straight to the error view and a network toast.
        try {
            JSONObject object = new JSONObject();
            JSONObject pObject = new JSONObject();
            pObject.put("curPage", curPage);
            pObject.put("pageSize", 50);
            object.put("pageParamNewVO", pObject);
            if (!TextUtils.isEmpty(vechileId)) {
                JSONArray array = new JSONArray();
                array.put(vechileId);
                object.put("vehicleIdList", array);
            }

            x.http().post((HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.findPageStop(), object)), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    dealRetData(result, refresh);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    stopDialog();
                    errorView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    ToastUtils.show(StopCarActivity.this, "网络异常,请稍后再试");
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    private void requestData(final int curPage, final boolean refresh){
        JSONObject jsonObject = new JSONObject();
        //添加参数
        try {
            // The body sent is pageParamNewVO with curPage and pageSize 50, plus vehicleIdList
            // holding one id when a filter is set.
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", curPage);
            pageParamNewVO.put("pageSize", 50);
            jsonObject.put("pageParamNewVO", pageParamNewVO);
            if (!TextUtils.isEmpty(vechileId)) {
                JSONArray array = new JSONArray();
                array.put(vechileId);
                jsonObject.put("vehicleIdList", array);
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still sent with whatever fields were
            // added.
            E6Log.w("jsonException", e.toString());
        }
        // A failure result dismisses the dialog and shows a toast. On a refresh it also ends the
        // refresh and shows the error view.
        mCore.getHttpClient().request(YunUrlHelper.findPageStop(), jsonObject, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                stopDialog();
                dealRetData(json.toString(), refresh);
            }

            @Override
            public void onError(String msg) {
                stopDialog();
                showRequestError(refresh);
                ToastUtils.show(StopCarActivity.this, msg);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showRequestError(refresh);
                showToast(R.string.internet_error);
            }
        }) ;
    }

    private void showRequestError(boolean refresh) {
        // A failed later page leaves the rows already shown in place; only a refresh swaps the
        // list for the error view.
        if (refresh) {
            xListView.onRefreshComplete();
            errorView.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void dealRetData(String result, boolean refresh) {
        // A reply whose code is not 1 changes nothing on screen.
        StopCarBean bean = new Gson().fromJson(result, StopCarBean.class);
        if (bean.getCode() == 1) {
            // Stored before either branch so dividePage compares against the latest total.
            recordCount = bean.getResult().getTotalRecords();
            if (adapter != null) {
                if (refresh) {
                    xListView.onRefreshComplete();
                    // An empty first page hides the list and shows the empty view, with its create
                    // link only when the create action is allowed.
                    if (bean.getResult().getData() == null || bean.getResult().getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        toCreateTv.setVisibility(MenuPrivateBean.hasOptPrivate(menuPriv, 11)[0] == 0x01 ? View.VISIBLE : View.GONE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.INVISIBLE);
                    } else {
                        emptyView.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.INVISIBLE);
                        xListView.setVisibility(View.VISIBLE);
                        adapter.setNewList(bean.getResult().getData());
                        // For example, with 120 records the first page loads 50 rows, so the
                        // footer is added to show that more remain.
                        if (adapter.getCount() < bean.getResult().getTotalRecords()) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                    }
                } else {
                    // New rows are appended; when the count reaches the total exactly, as with 120
                    // after the third page, the footer is removed and a toast says everything is
                    // loaded.
                    adapter.setMoreList(bean.getResult().getData());
                    if (adapter.getCount() == bean.getResult().getTotalRecords()) {
                        removeFoot();
                        ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                    }
                }
            }
        }
    }
}
