/*
 * Shows a paged list of maintenance records fetched from the server, filtered by a due-time
 * window, a maintenance type and a set of selected vehicles. The filter values live in the fields
 * dueTime, typeId and carids. Each filter change, pull-to-refresh, error reload and matching
 * EventBus message sets currentPage to 1 and calls initData(true), which builds a JSON body and
 * posts it. dealRetData then replaces or appends the adapter rows and attaches or detaches the
 * footer. Scrolling calls dividePage, which derives the next page from the row count and uses
 * isLoadingPage to block overlapping loads, while the type list for the type popup is fetched once
 * in onCreate.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.KeepTypeBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.model.TakecareManagerBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.EndTimeAdapter;
import com.beldalin.brivaren.ui.adapter.KeepTypeAdapter;
import com.beldalin.brivaren.ui.adapter.TakecareManagerAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonPopupWindow;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class TakecareManagerActivity extends BaseActivity {
    @ViewInject(id = R.id.lay_error)
    LinearLayout errorLayout;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;
    @ViewInject(id = R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(id = R.id.manager_xlistview)
    XListView xListView;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(click = "onClick", id = R.id.manager_endTimeTv)
    TextView endTimeTv;
    @ViewInject(click = "onClick", id = R.id.manager_chooseTypeTv)
    TextView chooseTypeTv;
    @ViewInject(click = "onClick", id = R.id.manager_chooseCarTv)
    TextView chooseCarTv;
    /**
     * Filled by getCardTypeSuccess with a leading "all types" entry whose id is -1; it stays null
     * until that request succeeds, and the type popup refuses to open until then.
     */
    private List<KeepTypeBean.ResultBean> typeList;

    private String carnames;
    /**
     * Comma-separated vehicle ids returned by the vehicle selection screen; an empty string means
     * no vehicle filter, so an empty vehicleIdList is sent.
     */
    private String carids = "";
    private final int SEL_MUTIL_CAR = 1;
    private TakecareManagerAdapter adapter;
    private View footView;
    /**
     * Records whether footView is attached, so addFoot and removeFoot never add or remove it
     * twice.
     */
    private boolean hasFoot;
    /**
     * Set to true by dividePage before a load-more request and cleared in onFinished, so at most
     * one page request from scrolling is in flight.
     */
    private boolean isLoadingPage = false;
    private CommonPopupWindow endTimeWindow;
    private CommonPopupWindow typePopupWindow;
    // 分页参数
    private int currentPage = 1;
    /**
     * Total record count from the last refresh that returned rows; dividePage stops requesting
     * pages once the adapter holds this many.
     */
    private int recordCount;
    /**
     * 0 means no due-time filter and the key is left out of the request; otherwise it holds 7, 15
     * or 30 from the end-time popup.
     */
    private int dueTime;
    /**
     * -1 means all types, which sends an empty carKeepList.
     */
    private int typeId = -1;
    private UserMsgSharedPreference uspf;

    public static void start(Context context) {
        Intent starter = new Intent(context, TakecareManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurancemanager);
        initViews();
        showLoadingDialog(R.string.loading_wait);
        // The list request and the type request run independently; only the initData callbacks
        // close the loading dialog opened just above.
        initData(true);
        getCardType();
    }

    /**
     * 请求保养类型
     */
    private void getCardType() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            x.http().get(HttpUtils.getxUtils3Param(TakecareManagerActivity.this, YunUrlHelper.getCarKeepType(), map), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    getCardTypeSuccess(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(TakecareManagerActivity.this,"网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The inserted entry has id -1 and starts checked, so the popup opens with "all" selected and
     * picking it resets typeId to -1.
     */
    private void getCardTypeSuccess(String object) {
        Gson gson = new Gson();
        KeepTypeBean bean = gson.fromJson(object, KeepTypeBean.class);
        typeList = bean.getResult();
        typeList.add(0, new KeepTypeBean.ResultBean("全部类型", -1, true));
    }

    /**
     * 初始化接口调用参数
     *
     * @param isRefresh true 刷新第一页，false 加载更多
     */
    private void initData(final boolean isRefresh) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject pageparaObject = new JSONObject();
            pageparaObject.put("curPage", currentPage);
            // The page size 50 must match the divisor in dividePage, or the computed next page
            // would skip or repeat rows.
            pageparaObject.put("pageSize", 50);
            jsonObject.put("pageParamNewVO", pageparaObject);
            if (dueTime != 0) {
                jsonObject.put("dueTime", dueTime);
            }
            JSONArray carArray = new JSONArray();
            if (!TextUtils.isEmpty(carids)) {
                for (int i = 0; i < carids.split(",").length; i++) {
                    // A non-numeric id makes Integer.valueOf throw; the outer catch then stops the
                    // dialog and no request is sent.
                    carArray.put(Integer.valueOf(carids.split(",")[i]));
                }
            }
            jsonObject.put("vehicleIdList", carArray);

            JSONArray typeArray = new JSONArray();
            if(typeId != -1){
                typeArray.put(typeId);
            }
            jsonObject.put("carKeepList", typeArray);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(TakecareManagerActivity.this, YunUrlHelper.findByPageCarKeep(), jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String object) {
                    stopDialog();
                    dealRetData(object, isRefresh);
                    // A successful response hides any error layout left over from an earlier
                    // failed request.
                    errorLayout.setVisibility(View.GONE);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    // On failure the list is hidden and the error layout is shown; its reload
                    // button restarts from page 1.
                    xListView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    ToastUtils.show(TakecareManagerActivity.this,"网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel, so isLoadingPage is always cleared and
                    // a later scroll can retry.
                    isLoadingPage = false;
                    stopDialog();
                }
            });
        } catch (Exception e) {
            stopDialog();
            e.printStackTrace();
        }
    }

    /**
     * 处理返回结果
     */
    private void dealRetData(String object, boolean isRefresh) {
        Gson gson = new Gson();
        TakecareManagerBean bean = gson.fromJson(object, TakecareManagerBean.class);
        if (adapter != null) {
            if (isRefresh) {
                xListView.onRefreshComplete();
                if (bean.getResult() == null || bean.getResult().getData() == null || bean.getResult().getData().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                } else {
                    //记录总条数
                    recordCount = bean.getResult().getTotalRecords();
                    emptyView.setVisibility(View.INVISIBLE);
                    xListView.setVisibility(View.VISIBLE);
                    adapter.setNewList(bean.getResult().getData());
                    if (adapter.getCount() < bean.getResult().getTotalRecords()) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                }
            } else {
                // The footer is removed and the "all loaded" toast shown only when the row count
                // equals the total exactly.
                adapter.setMoreList(bean.getResult().getData());
                if (adapter.getCount() == (bean.getResult().getTotalRecords())) {
                    removeFoot();
                    ToastUtils.show(this,getResources().getString(R.string.tv_load_all));
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Registers toRefreshData by name as the EventBus handler; onDestroy unregisters it.
        EventBus.getDefault().register(this, "toRefreshData");
        titleTv.setText(getResources().getString(R.string.tv_takecare_manager));
        createTv.setText(getResources().getString(R.string.tv_create));
        nodataTv.setText(getResources().getString(R.string.tip_no_takecare_data));
        chooseCarTv.setText(getResources().getString(R.string.tv_choose_car));
        uspf = new UserMsgSharedPreference(this);
        // The create button is made visible only when the first element returned by hasOptPrivate
        // for menu privilege 179 is 1; otherwise it keeps its visibility from the layout.
        int priv = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[0];
        if (priv == 1) {
            createTv.setVisibility(View.VISIBLE);
        }
        // Inflated once and reused by addFoot and removeFoot, so the same view instance is
        // attached and detached.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        adapter = new TakecareManagerAdapter(this, new ArrayList<>());
        adapter.setOnItemViewClickListener(new TakecareManagerAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(String keepId) {
                // Opens an existing record with false and its keepId, while the create button
                // passes true and an empty id.
                TakecareAddActivity.start(TakecareManagerActivity.this,false,keepId);
            }
        });
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData(true);
            }

            @Override
            public void dividePage() {
                // The next page is derived from the rows loaded: with 100 rows, 100 / 50 + 1 = 3.
                // No request is made once all recordCount rows are present or while a page is
                // loading.
                if (adapter != null && adapter.getCount() < recordCount && !isLoadingPage) {
                    currentPage = adapter.getCount() / 50 + 1;
                    isLoadingPage = true;
                    initData(false);
                }
            }
        });
    }

    /**
     * Reloads page 1 with the loading dialog only when the posted string matches this exact value;
     * any other string is ignored.
     */
    public void toRefreshData(String data) {
        if (data.equals("com.refresh.takecare.manager.data")) {
            currentPage = 1;
            showLoadingDialog(R.string.loading_wait);
            initData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(TakecareManagerActivity.this);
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

    /**
     * Bound through the click attribute of the ViewInject annotations on the fields above.
     */
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.manager_chooseCarTv://选择车辆
                //多选车辆
                intent = new Intent(TakecareManagerActivity.this, MutilVehicleSelectActivity.class);
                bundle = new Bundle();
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                // Hands the current selection to the picker under the key carIds.
                bundle.putString("carIds", carids);
                intent.putExtras(bundle);
                startActivityForResult(intent, SEL_MUTIL_CAR);
                break;
            case R.id.manager_chooseTypeTv://选择类型 得先获取保养类型列表
                // The type popup needs the list from getCardType, so a toast is shown instead when
                // it has not arrived.
                if (typeList==null||typeList.size() == 0){
                    ToastUtils.show(this,getResources().getString(R.string.tip_cardtype_null));
                    return;
                }
                // The popup and its adapter are built once and reused, so the checked row persists
                // between openings.
                if (typePopupWindow == null){
                    final KeepTypeAdapter adapter = new KeepTypeAdapter(TakecareManagerActivity.this,typeList);
                    adapter.setOnItemViewClickListener(new KeepTypeAdapter.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(int postion, String name,int id) {
                            typePopupWindow.dismiss();
                            // Single choice: every row is unchecked, then the tapped position is
                            // checked and the list is pushed back to the adapter.
                            List<KeepTypeBean.ResultBean> list = adapter.getList();
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCheck(false);
                            }
                            list.get(postion).setCheck(true);
                            adapter.setNewList(list);
                            if (!TextUtils.isEmpty(name)) {
                                // Labels longer than four characters are cut to four plus "...",
                                // so "ABCDEFG" shows as "ABCD..."; choosing the "全部类型" entry shows
                                // the default prompt instead.
                                if (name.length() > 4) {
                                    StringBuilder sb = new StringBuilder(name);
                                    sb.replace(4, name.length(), "...");
                                    chooseTypeTv.setText("全部类型".equals(sb.toString())?getResources().getString(R.string.tv_choose_type):sb.toString());
                                } else {
                                    chooseTypeTv.setText("全部类型".equals(name)?getResources().getString(R.string.tv_choose_type):name);
                                }
                            }else{
                                chooseTypeTv.setText(getResources().getString(R.string.tv_choose_type));
                            }
                            // The "all" entry carries -1, which clears the type filter in
                            // initData.
                            typeId = id;
                            currentPage = 1;
                            showLoadingDialog(R.string.loading_wait);
                            initData(true);
                        }
                    });
                    typePopupWindow = new CommonPopupWindow(this,chooseTypeTv,adapter);
                }
                typePopupWindow.showAsDropDown(chooseTypeTv);
                break;
            case R.id.manager_endTimeTv://选择过期时间
                if (endTimeWindow == null) {
                    // Options map to dueTime 0 (no filter), 7, 15 and 30, and the first starts
                    // checked.
                    List<StringCheckBean> monthList = new ArrayList<>();
                    monthList.add(new StringCheckBean(getResources().getString(R.string.tv_all), 0, true));
                    monthList.add(new StringCheckBean(getResources().getString(R.string.tv_7_day_outtime), 7));
                    monthList.add(new StringCheckBean(getResources().getString(R.string.tv_15_day_outtime), 15));
                    monthList.add(new StringCheckBean(getResources().getString(R.string.tv_30_day_outtime), 30));
                    final EndTimeAdapter adapter = new EndTimeAdapter(TakecareManagerActivity.this, monthList);
                    adapter.setOnItemViewClickListener(new EndTimeAdapter.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(int postion, StringCheckBean bean) {
                            List<StringCheckBean> list = adapter.getList();
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCheck(false);
                            }
                            list.get(postion).setCheck(true);
                            adapter.setNewList(list);
                            endTimeWindow.dismiss();
                            // When the chosen name equals "全部", the default end-time prompt is
                            // shown instead of the option name.
                            endTimeTv.setText("全部".equals(bean.getName())?getResources().getString(R.string.tv_end_time):bean.getName());
                            dueTime = bean.getId();
                            currentPage = 1;
                            showLoadingDialog(R.string.loading_wait);
                            initData(true);
                        }
                    });
                    endTimeWindow = new CommonPopupWindow(this, endTimeTv, adapter);
                }
                endTimeWindow.showAsDropDown(endTimeTv);
                break;

            case R.id.tv_delete://新增
                TakecareAddActivity.start(TakecareManagerActivity.this,true,"");
                break;
            case R.id.tv_error_reload://重新加载
                showLoadingDialog(R.string.loading_wait);
                currentPage = 1;
                initData(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the vehicle picker changes the filter; a cancelled picker
        // leaves carids and the list as they were.
        if (resultCode == RESULT_OK && requestCode == SEL_MUTIL_CAR) {
            carids = data.getStringExtra("carIds");
            carnames = data.getStringExtra("carNames");
            // An empty carIds clears the vehicle filter and restores the prompt; otherwise names
            // are shortened to four characters plus "...", as with types.
            if (TextUtils.isEmpty(carids)){
                chooseCarTv.setText(getResources().getString(R.string.tv_choose_car));
            }else{
                if (carnames.length() > 4) {
                    StringBuilder sb = new StringBuilder(carnames);
                    sb.replace(4, carnames.length(), "...");
                    chooseCarTv.setText(sb.toString());
                } else {
                    chooseCarTv.setText(carnames);
                }
            }
            // The new vehicle filter takes effect by reloading from page 1.
            currentPage = 1;
            showLoadingDialog(R.string.loading_wait);
            initData(true);
        }
    }
}
