/*
 * Shows a paged list of maintenance records that the user can filter by vehicles, by maintenance
 * type and by due window. onCreate builds the views, then starts the first list request and a
 * separate request for the type options. Every filter change, pull-to-refresh, reload tap or
 * EventBus refresh message sets currentPage to 1 and calls initData(true), which posts the current
 * filters as JSON. dealRetData then either replaces or appends the adapter rows and adds or
 * removes the footer by comparing the row count with the server's total record count. The fields
 * carids, typeId and dueTime keep the filter state between requests, and isLoadingPage stops a
 * second page load from starting while one is in flight.
 */
package com.beldalin.brivaren.takecare.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.ui.adapter.EndTimeAdapter;
import com.beldalin.brivaren.dialog.CommonPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.takecare.adapter.KeepTypeAdapter;
import com.beldalin.brivaren.ui.adapter.TakecareManagerAdapter;
import com.beldalin.brivaren.data.model.KeepTypeBean;
import com.beldalin.brivaren.data.model.TakecareManagerBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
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

/**
 * 保养管理
 */
public class TakecareManagerActivity extends MyBaseActivity {

    /**
     * Created in initViews and used only to read the menu privilege string that decides whether
     * the create entry is shown.
     */
    private UserMsgSharedPreference uspf;
    private TakecareManagerAdapter adapter;
    /**
     * Bound to tv_delete but labelled with tv_create; it stays hidden unless privilege 179's first
     * flag is 1, and tapping it opens TakecareAddActivity with true and an empty id.
     */
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(id = R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.manager_xlistview)
    XListView xListView;
    @ViewInject(click = "onClick", id = R.id.manager_chooseCarTv)
    TextView chooseCarTv;
    @ViewInject(click = "onClick", id = R.id.manager_chooseTypeTv)
    TextView chooseTypeTv;
    @ViewInject(click = "onClick", id = R.id.manager_endTimeTv)
    TextView endTimeTv;
    @ViewInject(id = R.id.lay_error)
    LinearLayout errorLayout;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;

    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    /**
     * Replaced by each showLoadingDialog call, so hiddenLoadingDialog and the catch in initData
     * act on the most recently created dialog.
     */
    private Dialog prodia;


    /**
     * Comma-separated vehicle ids from the picker; an empty string means no vehicle filter, and
     * the value is also handed back to the picker as carIds.
     */
    private String carids = "";
    private String carnames;
    private final int SEL_MUTIL_CAR = 0x1;
    /**
     * Total record count from the last non-empty refresh; dividePage compares the adapter's row
     * count against it before loading more.
     */
    private int recordCount;
    /**
     * Inflated once and attached or detached as needed; hasFoot records whether it is currently
     * attached, so addFoot and removeFoot are safe to call repeatedly.
     */
    private View footView;
    private boolean hasFoot;
    /**
     * Set just before a load-more request and cleared in onFinished, so repeated scroll callbacks
     * cannot start overlapping page requests.
     */
    private boolean isLoadingPage = false;
    /**
     * One-based page number sent as curPage.
     */
    private int currentPage = 1;
    private String listUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/carKeep/findByPage";
    private String keepTypeUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/carKeep/getCarKeepType";

    private CommonPopupWindow typePopupWindow;
    private CommonPopupWindow endTimeWindow;

    /**
     * Stays null until the type request succeeds; after parsing, an entry named 全部类型 with id -1 is
     * placed first.
     */
    private List<KeepTypeBean.ResultBean> typeList;
    /**
     * -1 means no type filter, which sends an empty carKeepList.
     */
    private int typeId = -1;

    /**
     * Zero means the dueTime key is left out of the request; the end-time popup sets it to 0, 7,
     * 15 or 30.
     */
    private int dueTime;


    public static void start(Context context) {
        Intent intent = new Intent(context, TakecareManagerActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, because the list callbacks touch xListView and the
        // adapter that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurancemanager);
        initViews();
        showLoadingDialog();
        initData(true);
        getCardType();
    }

    //    保养类型
    private void getCardType() {
        try {
            HashMap<String, Object> hashMapParam = new HashMap<>();
            x.http().get(HttpUtils.getxUtils3Param(this, keepTypeUrl, hashMapParam), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    getCardTypeSuccess(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.show(TakecareManagerActivity.this, "网络异常,请稍后再试");
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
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
     * Prepending the all-types entry with id -1 and a checked state makes it the default
     * selection, and its id matches typeId's no-filter value.
     */
    private void getCardTypeSuccess(String s) {
        KeepTypeBean keepTypeBean = new Gson().fromJson(s, KeepTypeBean.class);
        typeList = keepTypeBean.getResult();
        typeList.add(0, new KeepTypeBean.ResultBean("全部类型", -1, true));
    }

    /**
     * Builds the request body from the filter fields; for example page 2, carids "12,34", typeId 5
     * and dueTime 7 give pageParamNewVO {curPage 2, pageSize 50}, dueTime 7, vehicleIdList [12,
     * 34] and carKeepList [5].
     */
    private void initData(final boolean isRefresh) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject pageObject = new JSONObject();
            pageObject.put("curPage", currentPage);
            // The page size of 50 must stay in step with the 50 used in dividePage to compute the
            // next page number.
            pageObject.put("pageSize", 50);
            jsonObject.put("pageParamNewVO", pageObject);
            if (dueTime != 0)
                jsonObject.put("dueTime", dueTime);
            JSONArray typeArray = new JSONArray();
            JSONArray carArray = new JSONArray();
            if (!TextUtils.isEmpty(carids)) {
                // Each comma-separated part is parsed with Integer.valueOf; a non-numeric part
                // throws, so control jumps to the catch below and no request is sent.
                for (int i = 0; i < carids.split(",").length; i++) {
                    carArray.put(Integer.valueOf(carids.split(",")[i]));
                }
            }
            jsonObject.put("vehicleIdList", carArray);
            if (typeId != -1)
                typeArray.put(typeId);

            jsonObject.put("carKeepList", typeArray);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, listUrl, jsonObject), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    dealRetData(s, isRefresh);
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On a network error the list is hidden and the error layout with its reload
                    // button is shown instead.
                    hiddenLoadingDialog();
                    xListView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    ToastUtils.show(TakecareManagerActivity.this, "网络异常,请稍后再试");
                    throwable.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    hiddenLoadingDialog();
                }

                // xUtils calls onFinished after success, error or cancel, so clearing
                // isLoadingPage here lets the next scroll load again whichever way the request
                // ended.
                @Override
                public void onFinished() {
                    isLoadingPage = false;
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            prodia.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * A refresh replaces the rows, while a load-more appends them. With 120 total records, the
     * first page gives 50 rows, which is below 120, so the footer is added. dividePage then loads
     * page 2 (50/50+1) and page 3 (100/50+1). At 120 rows the count equals the total, so the
     * footer is removed and a toast says everything has loaded.
     */
    private void dealRetData(String s, boolean isRefresh) {
        TakecareManagerBean insuranceManagerBean = new Gson().fromJson(s, TakecareManagerBean.class);
        if (adapter != null) {
            if (isRefresh) {
                xListView.onRefreshComplete();
                // A missing result, missing data or empty data all show the empty view;
                // recordCount is not updated in this branch, so it keeps its previous value.
                if (insuranceManagerBean.getResult() == null || insuranceManagerBean.getResult().getData() == null || insuranceManagerBean.getResult().getData().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                } else {
                    recordCount = insuranceManagerBean.getResult().getTotalRecords();
                    emptyView.setVisibility(View.INVISIBLE);
                    xListView.setVisibility(View.VISIBLE);
                    adapter.setNewList(insuranceManagerBean.getResult().getData());
                    if (adapter.getCount() < insuranceManagerBean.getResult().getTotalRecords()) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                }
            } else {
                adapter.setMoreList(insuranceManagerBean.getResult().getData());
                // The footer is removed only when the row count equals the total exactly.
                if (adapter.getCount() == insuranceManagerBean.getResult().getTotalRecords()) {
                    removeFoot();
                    ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                }
            }
        }
    }


    private void initViews() {
        // Registers toRefreshData by name as the handler for posted events; onDestroy unregisters
        // it so the finished activity no longer receives them.
        EventBus.getDefault().register(this, "toRefreshData");
        titleTv.setText(getResources().getString(R.string.tv_takecare_manager));
        createTv.setText(getResources().getString(R.string.tv_create));
        nodataTv.setText(getResources().getString(R.string.tip_no_takecare_data));
        chooseCarTv.setText(getResources().getString(R.string.tv_choose_car));
        uspf = new UserMsgSharedPreference(this);
        if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 179)[0] == 1)
            createTv.setVisibility(View.VISIBLE);
        // Inflated without a parent so that it can be attached to the list as a footer later.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        adapter = new TakecareManagerAdapter(this, new ArrayList<>());
        adapter.setOnItemViewClickListener(new TakecareManagerAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(String carKeepId) {
                // Tapping a row opens TakecareAddActivity with false and that row's carKeepId.
                TakecareAddActivity.start(TakecareManagerActivity.this, false, carKeepId);
            }
        });
        xListView.setAdapter(adapter);

        xListView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 without showing the loading dialog.
                currentPage = 1;
                initData(true);
            }

            @Override
            public void dividePage() {
                // Loads more only when fewer rows are shown than the server reported and no page
                // load is running; the next page is derived from the row count, so 100 rows gives
                // 100/50+1 = 3.
                if (adapter != null && adapter.getCount() < recordCount && !isLoadingPage) {
                    currentPage = adapter.getCount() / 50 + 1;
                    isLoadingPage = true;
                    initData(false);
                }
            }
        });
    }

    //    收到刷新事件后重新加载数据
    public void toRefreshData(String msg) {
        if (msg.equals("com.refresh.takecare.manager.data")) {
            currentPage = 1;
            showLoadingDialog();
            initData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
     * Creates and shows a new dialog on every call; pull-to-refresh and load-more do not call it,
     * so those loads show no dialog.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }


    /**
     * Receives the click events wired through the ViewInject click attributes and dispatches them
     * by view id.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.tv_error_reload:
                showLoadingDialog();
                currentPage = 1;
                initData(true);
                break;
            case R.id.manager_chooseCarTv:
                // Opens the multi-vehicle picker with the current carids; the result arrives in
                // onActivityResult under SEL_MUTIL_CAR.
                Intent intent = new Intent(this, MutilVehicleSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("vehicleStr", "");
                bundle.putString("vehicleType", "0");
                bundle.putString("carIds", carids);
                intent.putExtras(bundle);
                startActivityForResult(intent, SEL_MUTIL_CAR);
                break;
            case R.id.manager_chooseTypeTv:
                // typeList is null until getCardType succeeds, so a tap before then only shows a
                // toast.
                if (typeList == null || typeList.size() == 0) {
                    ToastUtils.show(this, getResources().getString(R.string.tip_cardtype_null));
                } else {
                    // The popup and its adapter are built on the first tap and reused afterwards;
                    // the local adapter here shadows the list adapter field.
                    if (typePopupWindow == null) {
                        KeepTypeAdapter adapter = new KeepTypeAdapter(this, typeList);
                        adapter.setOnItemViewClickListener(new KeepTypeAdapter.onItemViewClickListener() {
                            @Override
                            public void onItemViewClick(int position, String name, int id) {

                                typePopupWindow.dismiss();
                                List<KeepTypeBean.ResultBean> tempList = adapter.getList();
                                // Unchecking every entry and then checking the tapped one keeps
                                // exactly one type selected.
                                for (int i = 0; i < tempList.size(); i++) {
                                    tempList.get(i).setCheck(false);
                                }
                                tempList.get(position).setCheck(true);
                                adapter.setNewList(tempList);


//                                when click new type,get data by the new type.
                                if (!TextUtils.isEmpty(name)) {
                                    // Names longer than four characters keep their first four
                                    // followed by "..."; 全部类型 is exactly four characters, so it
                                    // takes the else branch and the label falls back to
                                    // tv_choose_type.
                                    if (name.length() > 4) {
                                        StringBuilder builder = new StringBuilder(name);
                                        builder.replace(4, name.length(), "...");
                                        chooseTypeTv.setText("全部类型".equals(builder.toString()) ? getResources().getString(R.string.tv_choose_type) : builder.toString());
                                    } else {
                                        chooseTypeTv.setText("全部类型".equals(name) ? getResources().getString(R.string.tv_choose_type) : name);
                                    }
                                } else {
                                    chooseTypeTv.setText(getResources().getString(R.string.tv_choose_type));
                                }
                                // Choosing the all-types entry sets typeId to -1, which removes
                                // the type filter from the next request.
                                typeId = id;
                                currentPage = 1;
                                showLoadingDialog();
                                initData(true);
                            }
                        });
                        typePopupWindow = new CommonPopupWindow(this, chooseTypeTv, adapter);
                    }
                    typePopupWindow.showAsDropDown(chooseTypeTv);
                }
                break;
            case R.id.manager_endTimeTv:
                // The due-window popup is built once with four options whose ids 0, 7, 15 and 30
                // become dueTime; 0 leaves the filter out of the request.
                if (endTimeWindow == null) {
                    List<StringCheckBean> tempList = new ArrayList<>();
                    tempList.add(new StringCheckBean(getResources().getString(R.string.tv_all), 0, true));
                    tempList.add(new StringCheckBean(getResources().getString(R.string.tv_7_day_outtime), 7));
                    tempList.add(new StringCheckBean(getResources().getString(R.string.tv_15_day_outtime), 15));
                    tempList.add(new StringCheckBean(getResources().getString(R.string.tv_30_day_outtime), 30));
                    EndTimeAdapter adapter = new EndTimeAdapter(this, tempList);
                    adapter.setOnItemViewClickListener(new EndTimeAdapter.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(int position, StringCheckBean stringCheckBean) {
                            // Same single-selection pattern as the type popup: clear every check,
                            // then mark the tapped position.
                            List<StringCheckBean> newList = adapter.getList();
                            for (int i = 0; i < newList.size(); i++) {
                                newList.get(i).setCheck(false);
                            }
                            newList.get(position).setCheck(true);
                            adapter.setNewList(newList);
                            endTimeWindow.dismiss();
                            // An option named 全部 restores the default tv_end_time label; any other
                            // option shows its own name.
                            endTimeTv.setText("全部".equals(stringCheckBean.getName()) ? getResources().getString(R.string.tv_end_time) : stringCheckBean.getName());
                            dueTime = stringCheckBean.getId();
                            currentPage = 1;
                            showLoadingDialog();
                            initData(true);
                        }
                    });
                    endTimeWindow = new CommonPopupWindow(this, endTimeTv, adapter);
                }
                endTimeWindow.showAsDropDown(endTimeTv);
                break;
            case R.id.tv_delete:
                TakecareAddActivity.start(this, true, "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current vehicle filter
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEL_MUTIL_CAR:
                    // The picker returns carIds and carNames; an empty carIds clears the vehicle
                    // filter and restores the tv_choose_car label.
                    carids = data.getStringExtra("carIds");
                    carnames = data.getStringExtra("carNames");
                    if (!TextUtils.isEmpty(carids)) {
                        // Vehicle names longer than four characters are cut the same way as type
                        // names, for example "ABCDEF" becomes "ABCD...".
                        if (carnames.length() > 4) {
                            StringBuilder builder = new StringBuilder(carnames);
                            builder.replace(4, carnames.length(), "...");
                            chooseCarTv.setText(builder.toString());
                        } else {
                            chooseCarTv.setText(carnames);
                        }
                    } else {
                        chooseCarTv.setText(getResources().getString(R.string.tv_choose_car));
                    }
                    // Every picker result restarts the list from page 1 with the new vehicle
                    // filter.
                    currentPage = 1;
                    showLoadingDialog();
                    initData(true);
                    break;
            }
        }
    }
}
