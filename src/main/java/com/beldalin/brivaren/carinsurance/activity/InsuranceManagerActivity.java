/*
 * Shows a paged list of insurance records grouped by vehicle, filtered by a vehicle or trailer
 * selection, an insurance kind and a days-to-expiry window. onCreate builds the list, posts the
 * first page request and fetches the kind options in a separate request. Each filter change stores
 * its value in a field, resets currentPage to 1 and calls initData(false), which builds the JSON
 * body from those fields. dealInsuranceDataRet parses the reply into InsuranceManagerBean rows and
 * either replaces or extends the adapter, keeping a footer while fewer rows than totalRecords are
 * shown. Pull-to-refresh, scroll paging, the reload link and an EventBus message all reuse this
 * same request path.
 */
package com.beldalin.brivaren.carinsurance.activity;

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
import com.beldalin.brivaren.adapter.InsuranceSelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.ui.adapter.EndTimeAdapter;
import com.beldalin.brivaren.carinsurance.adapter.InsuranceItemAdapter;
import com.beldalin.brivaren.carinsurance.adapter.InsuranceManagerAdapter;
import com.beldalin.brivaren.carinsurance.bean.InsuranceManagerBean;
import com.beldalin.brivaren.dialog.CardManagerFilterPopupWindow;
import com.beldalin.brivaren.dialog.CommonPopupWindow;
import com.beldalin.brivaren.ui.dialog.ListViewPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.MutilTrailerSelectActivity;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 保险管理
 */
public class InsuranceManagerActivity extends MyBaseActivity {

    /**
     * Single list adapter created in initViews and reused for every page; dealInsuranceDataRet
     * fills it only when it is non-null, and reattaches it after an empty reply has swapped in a
     * NoDataAdapter.
     */
    private InsuranceManagerAdapter adapter;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    /**
     * click = "onClick" makes the afinal injector route taps on this view to onClick below, which
     * switches on the view id.
     */
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(id=R.id.manager_xlistview)
    XListView xListView;
    @ViewInject(click = "onClick", id = R.id.manager_chooseCarTv)
    TextView chooseCarTv;
    @ViewInject(click = "onClick", id = R.id.manager_chooseTypeTv)
    TextView chooseTypeTv;
    @ViewInject(click = "onClick", id = R.id.manager_endTimeTv)
    TextView endTimeTv;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;
    @ViewInject(id = R.id.tv_choose_type_id)
    TextView chooseTypeIdTv;
    @ViewInject(id = R.id.tv_choose_car_id)
    TextView chooseCarIdTv;
    @ViewInject(id=R.id.lay_error)
    LinearLayout errorLayout;
    /**
     * Labelled as the create button in initViews and made visible only with the matching
     * privilege; onClick opens InsuranceAddActivity for its id.
     */
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;

    /**
     * Empty means no kind filter: the all-types option with id "0" is stored as "", and initData
     * sends insuranceKind only when this is non-empty.
     */
    private String insTypeId;//保险类型ID
    /**
     * Stays 0 until a deadline option is picked; the options set 0, 7, 15 or 30, and the value is
     * always sent as expireDays.
     */
    private int endLine;//到期天数
    /**
     * Recomputed by initData from which id string is set: 1 for vehicles only, 2 for trailers
     * only, 0 for neither.
     */
    private int insuranceObj;//保险对象类型

    /**
     * Built on the first tap once the kinds have loaded, then reused so its check marks persist
     * between openings.
     */
    private CommonPopupWindow typeWindow;
    private CommonPopupWindow endTimeWindow;
    private CommonPopupWindow typePopupWindow;
    private ListViewPopupWindow insurancePopWin;

    /**
     * Recreated on every tap of the vehicle filter; kept in a field so reset() and
     * onActivityResult can dismiss it.
     */
    private CardManagerFilterPopupWindow window;
    /**
     * Rows requested per page; dividePage also uses it to derive the next page number from the
     * current row count.
     */
    private int pageSize = 100;
    /**
     * Filled by dealInsuranceTypeRet with an all-types entry followed by the server's kinds; stays
     * null if that request fails or returns none, and the type filter then shows a toast instead
     * of a popup.
     */
    private List<ModelBean> insuranceTypeLst;

    /**
     * totalRecords from the last successful list reply; compared with the adapter count to decide
     * on the footer and on further paging.
     */
    private int recordCount;

    private View footView;

    /**
     * Holds the most recently created loading dialog; showLoadingDialog overwrites it on each
     * call.
     */
    private Dialog prodia;
    /**
     * 1-based page number sent as curPage; set back to 1 before every fresh (non-appending) load.
     */
    private int currentPage = 1;
    /**
     * Guards addFoot and removeFoot so the footer view is added at most once and removed only when
     * present.
     */
    private Boolean hasFoot = false;
    /**
     * Set before a paging request and cleared in onFinished, so dividePage will not start a second
     * page load while one is in flight.
     */
    private boolean isLoadingPage = false;
    private UserMsgSharedPreference uspf;

    private InsuranceSelAdapter insAdapter;
    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 1, SEL_MUTIL_TRAILER = 3;
    /**
     * Comma-separated id strings returned by the selection screens; empty means no vehicle filter.
     * After any selection at most one of carids and trailerIds is non-empty, because
     * onActivityResult clears the other.
     */
    private String carids = "", carnames = "", trailerIds="", trailerNames = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, InsuranceManagerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurancemanager);
        // Pushes this activity onto ActivityManager's screen stack.
        ActivityManager.getScreenManager().pushActivity(this);
        // Must exist before initViews, which reads the menu privileges from it.
        uspf = new UserMsgSharedPreference(this);
        initViews();
        // This dialog is closed by the list request's callbacks; the kind request runs alongside
        // it and never touches the dialog.
        showLoadingDialog("正在获取数据,请稍等...");
        initData(false);
        getInsuranceTypeData();
        // Subscribes this activity to the default EventBus using the method name refreshLstData;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this, "refreshLstData");
    }

    //刷新列表数据
    public void refreshLstData(String refresh) {
        // Only this exact string triggers a reload; it returns to page 1 and replaces the list
        // without showing a loading dialog.
        if ("insurance_manage_save_success".equals(refresh)) {
            currentPage = 1;
            initData(false);
        }
    }

    /**
     * Builds the filter body and posts it to the paged insurance endpoint; isMore is passed
     * through to dealInsuranceDataRet to append rather than replace. Every request value comes
     * from fields, so callers set the filters and currentPage before calling.
     */
    private void initData(final boolean isMore) {
        try {
            JSONObject params = new JSONObject();
            params.put("expireDays", endLine);

            // Both strings non-empty matches no branch and leaves insuranceObj as it was;
            // onActivityResult clears one whenever it sets the other.
            if(!TextUtils.isEmpty(carids) && TextUtils.isEmpty(trailerIds)){
                insuranceObj = 1;
            }else  if(TextUtils.isEmpty(carids) && !TextUtils.isEmpty(trailerIds)){
                insuranceObj = 2;
            }else  if(TextUtils.isEmpty(carids) && TextUtils.isEmpty(trailerIds)){
                insuranceObj = 0;
            }
            params.put("insuranceObj", insuranceObj);
            JSONArray vehicleIdsArray = new JSONArray();
            // Only the id list matching insuranceObj is sent, and for 0 vehicleIds goes out as an
            // empty array. Example: carids "12,7" gives insuranceObj 1 and vehicleIds [12,7]. A
            // non-numeric id makes Integer.valueOf throw, and the outer catch prints it without
            // posting anything.
            switch (insuranceObj){
                case 1:
                    if (!TextUtils.isEmpty(carids)) {
                        for (int i = 0; i < carids.split(",").length; i++) {
                            vehicleIdsArray.put(Integer.valueOf(carids.split(",")[i]));
                        }
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(trailerIds)) {
                        for (int i = 0; i < trailerIds.split(",").length; i++) {
                            vehicleIdsArray.put(Integer.valueOf(trailerIds.split(",")[i]));
                        }
                    }
                    break;
            }

            params.put("vehicleIds", vehicleIdsArray);
            if (!TextUtils.isEmpty(insTypeId)) {
                params.put("insuranceKind", insTypeId);
            }
            // Paging goes in a nested object, e.g. {curPage: 2, pageSize: 100} for the second
            // page.
            JSONObject curPageParam = new JSONObject();
            curPageParam.put("curPage", currentPage);
            curPageParam.put("pageSize", pageSize);
            params.put("pageParamNewVO", curPageParam);
            RequestParams requestParams = HttpUtils.getSSLxUtils3JsonParam(this, url_insurance_data, params);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The list is made visible and the error layout hidden even when the reply
                    // code is not 1.
                    hiddenLoadingDialog();
                    xListView.onRefreshComplete();
                    dealInsuranceDataRet(isMore, s);
                    xListView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    hiddenLoadingDialog();
                    // Swaps the list for the error layout, whose reload link retries page 1.
                    xListView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    xListView.onRefreshComplete();
                    ToastUtils.show(InsuranceManagerActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    hiddenLoadingDialog();
                    xListView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    // onFinished follows any of the other three callbacks, so this is the one
                    // place isLoadingPage is cleared; the repeated hide calls do nothing once the
                    // dialog is gone because hiddenLoadingDialog checks isShowing.
                    isLoadingPage = false;
                    hiddenLoadingDialog();
                    xListView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理保单列表
     *
     * @param isMore
     * @param result
     */
    public void dealInsuranceDataRet(boolean isMore, String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            // Code 1 means success; any other code goes to HttpRespCodeFilter together with the
            // server's message.
            if (resultJson.optInt("code") == 1) {
                JSONObject jsonData = resultJson.getJSONObject("result");
                // optInt gives 0 when totalRecords is missing, which makes later footer checks
                // treat any shown rows as complete.
                recordCount = jsonData.optInt("totalRecords");
                JSONArray dataArray = jsonData.getJSONArray("data");
                // An empty first page replaces the list adapter with a NoDataAdapter holding a
                // single tip row; an empty later page keeps the rows. Either removes the footer.
                if (dataArray.length() > 0) {
                    List<InsuranceManagerBean> insuranceLst = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        InsuranceManagerBean bean = new InsuranceManagerBean();
                        JSONObject itemJson = dataArray.getJSONObject(i);
                        bean.setVechileId(itemJson.optString("vehicleId"));
                        bean.setVechileName(itemJson.optString("vehicleNo"));
                        List<InsuranceManagerBean.ItemBean> itemLst = new ArrayList<>();
                        // getJSONArray throws when a vehicle has no insuranceVO array, sending the
                        // whole page to the catch below and leaving the list as it was.
                        JSONArray itemArray = itemJson.getJSONArray("insuranceVO");
                        for (int j = 0; j < itemArray.length(); j++) {
                            InsuranceManagerBean.ItemBean itemBean = new InsuranceManagerBean.ItemBean();
                            JSONObject ejson = itemArray.getJSONObject(j);
                            itemBean.setInsuranceId(ejson.optString("insuranceId"));
                            itemBean.setInsuranceKind(ejson.optString("insuranceKind"));
                            itemBean.setInsuranceKindStr(ejson.optString("insuranceKindStr"));
                            itemBean.setExpireDays(ejson.optString("expireDays"));
                            itemBean.setExpireDaysStr(ejson.optString("expireDaysStr"));
                            // optLong gives 0 for a missing etime; the string fields default to
                            // empty via optString.
                            itemBean.setEtime(ejson.optLong("etime"));
                            itemLst.add(itemBean);
                        }
                        bean.setItemLst(itemLst);
                        insuranceLst.add(bean);
                    }
                    if (adapter != null) {
                        if (!isMore) {//非加载
                            adapter.setNewList(insuranceLst);
                            // Reattaching is needed because an earlier empty reply may have
                            // replaced the list adapter with a NoDataAdapter.
                            xListView.setAdapter(adapter);
                            // The footer stays while more rows exist. Example: 100 rows with
                            // totalRecords 240 adds it; 40 rows with totalRecords 40 removes it.
                            if (adapter.getCount() < recordCount) {
                                addFoot();
                            } else {
                                removeFoot();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.addMoreList(insuranceLst);
                            // Uses equality, so the completion toast fires only when the count
                            // lands exactly on totalRecords, e.g. 100 plus 40 rows against 140.
                            if (adapter.getCount() == recordCount) {
                                removeFoot();
                                ToastUtils.show(this, "全部数据加载完成");
                            }
                        }
                    }
                } else {
                    //无数据
                    if (!isMore) {
                        List<String> noDataLst = new ArrayList<>();
                        noDataLst.add(getResources().getString(R.string.tip_no_insurance_data));
                        xListView.setAdapter(new NoDataAdapter(this, noDataLst));
                    }
                    removeFoot();
                }
            }else {
                // 过滤异常码
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), resultJson.optInt("code"), resultJson.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.tv_insurance_manager));
        createTv.setText(getResources().getString(R.string.tv_create));
        chooseCarTv.setText(getResources().getString(R.string.tv_insurance_object));
        // Shown only when the first element of hasOptPrivate's result for the stored privileges
        // and code 177 equals 1; otherwise visibility is left as the layout set it.
        if (MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 177)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
        }
        // Inflated once and reused by addFoot and removeFoot; with a null parent it takes no
        // layout params from the list.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        adapter = new InsuranceManagerAdapter(this, new ArrayList<InsuranceManagerBean>(), new InsuranceItemAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(InsuranceManagerBean.ItemBean item) {
                if (item != null) {
                    Intent intent = new Intent(InsuranceManagerActivity.this, InsuranceAddActivity.class);
                    intent.putExtra("sourceType", 2);
                    intent.putExtra("insuranceId", Integer.valueOf(item.getInsuranceId()));
                    startActivity(intent);
                }
            }
        });
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with no dialog; the footer is removed at once and
                // re-added by the reply if more rows remain.
                currentPage = 1;
                initData(false);
                removeFoot();
            }

            @Override
            public void dividePage() {
                // Pages only while rows are missing and no page load is running, which stops
                // scroll events from firing duplicate requests.
                if (adapter != null && adapter.getCount() < recordCount && !isLoadingPage) {
                    // Integer division derives the next page from rows already shown: 100 rows
                    // with pageSize 100 gives page 2, and 250 rows gives 3.
                    currentPage = adapter.getCount() / pageSize + 1;
                    isLoadingPage = true;
                    initData(true);//后台加载下一页的数据进行显示
                }
            }
        });
    }


    /**
     * 获取保单类型
     */
    public void getInsuranceTypeData() {
        // Query parameters for the kinds endpoint, sent as a GET with these fixed values.
        Map<String, Object> params = new HashMap<>();
        params.put("notSet", 0);
        params.put("remindType", 2);
        params.put("isTree", 0);
        RequestParams requestParams = HttpUtils.getxUtils3Param(this, url_insurance_type, params);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dealInsuranceTypeRet(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged, leaving insuranceTypeLst null so the type filter later
                // shows a toast.
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void dealInsuranceTypeRet(String s) {
        try {
            JSONObject resultJson = new JSONObject(s);
            if (resultJson.optInt("code") == 1) {
                JSONArray dataJson = resultJson.getJSONArray("result");
                // An empty result leaves insuranceTypeLst unchanged, which is null on the first
                // load.
                if (dataJson.length() > 0) {
                    insuranceTypeLst = new ArrayList<>();
                    // Synthetic first option with id "0" and checked by default; picking it clears
                    // insTypeId so no insuranceKind is sent.
                    ModelBean modelBean = new ModelBean();
                    modelBean.setId("0");
                    modelBean.setName("全部类型");
                    modelBean.setChecked(true);
                    insuranceTypeLst.add(modelBean);
                    for (int i = 0; i < dataJson.length(); i++) {
                        ModelBean bean = new ModelBean();
                        JSONObject djson = dataJson.getJSONObject(i);
                        bean.setId(djson.optString("id"));
                        bean.setName(djson.optString("label"));
                        insuranceTypeLst.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.manager_chooseCarTv://选择车辆
                // A new filter popup is built on each tap, seeded with the current car and trailer
                // ids so it can reflect the selection.
                window = new CardManagerFilterPopupWindow(this, chooseCarTv,
                        carids, "", trailerIds,false ,new CardManagerFilterPopupWindow.onItemViewClickListener() {
                    @Override
                    public void chooseCar() {
                        Intent i = new Intent(InsuranceManagerActivity.this, MutilVehicleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleStr", "");
                        bundle.putString("vehicleType", "0");
                        bundle.putString("carIds", carids);
                        i.putExtras(bundle);
                        // Handled in onActivityResult under SEL_MUTIL_CAR, which replaces carids
                        // and clears the trailer selection.
                        startActivityForResult(i, SEL_MUTIL_CAR);
                    }

                    @Override
                    public void chooseHanderCar() {
                        Intent i = new Intent(InsuranceManagerActivity.this, MutilTrailerSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("trailerIds", trailerIds);
                        i.putExtras(bundle);
                        // Handled under SEL_MUTIL_TRAILER, which replaces trailerIds and clears
                        // the vehicle selection.
                        startActivityForResult(i, SEL_MUTIL_TRAILER);
                    }

                    @Override
                    public void chooseDriver() {
                    }

                    @Override
                    public void reset() {
                        // Clearing both selections makes initData compute insuranceObj 0 and send
                        // an empty vehicleIds array.
                        carids = "";
                        carnames = "";
                        trailerNames = "";
                        trailerIds = "";
                        window.dismiss();
                        currentPage = 1;
                        showLoadingDialog("正在获取数据,请稍等...");
                        initData(false);
                    }
                });
                window.showAsDropDown(chooseTypeTv);
                break;
            case R.id.manager_chooseTypeTv://保险类型
                // The kind popup is built once, and only after the kinds have loaded; later taps
                // reuse it with its check marks intact.
                if (typeWindow == null) {
                    if (insuranceTypeLst != null&&insuranceTypeLst.size()!=0) {
                        insAdapter = new InsuranceSelAdapter(this, insuranceTypeLst);
                        insAdapter.setOnItemViewClickListener(new InsuranceSelAdapter.onItemViewClickListener() {
                            @Override
                            public void onItemViewClick(int pos) {
                                // Single-select: only the tapped row ends up checked.
                                for (int i = 0; i < insAdapter.getGcbLst().size(); i++) {
                                    if (pos == i) {
                                        insAdapter.getGcbLst().get(i).setChecked(true);
                                    } else {
                                        insAdapter.getGcbLst().get(i).setChecked(false);
                                    }
                                }
                                insAdapter.notifyDataSetChanged();
                                String id = insAdapter.getGcbLst().get(pos).getId();
                                String name = insAdapter.getGcbLst().get(pos).getName();
                                // The all-types entry restores the placeholder label; any other
                                // entry shows the kind's name.
                                chooseTypeTv.setText("全部类型".equals(name) ? getResources().getString(R.string.tv_choose_type) : name);
                                insTypeId =  "0".equals(id)?"":id ;
                                typeWindow.dismiss();
                                currentPage = 1;
                                showLoadingDialog("正在获取数据,请稍等...");
                                initData(false);
                            }
                        });
                        typeWindow = new CommonPopupWindow(this, chooseTypeTv, insAdapter);
                    } else {
                        ToastUtils.show(this, "未获取到保险类型");
                        return;
                    }
                }
                typeWindow.showAsDropDown(endTimeTv);
                break;


            case R.id.manager_endTimeTv://预警时间
                // Deadline options are built once: all (0, checked by default), then 7, 15 and 30
                // days.
                if (endTimeWindow == null) {
                    List<StringCheckBean> endTimes = new ArrayList<>();
                    endTimes.add(new StringCheckBean(getResources().getString(R.string.tv_all), 0, true));
                    endTimes.add(new StringCheckBean(getResources().getString(R.string.tv_7_day_outtime), 7));
                    endTimes.add(new StringCheckBean(getResources().getString(R.string.tv_15_day_outtime), 15));
                    endTimes.add(new StringCheckBean(getResources().getString(R.string.tv_30_day_outtime), 30));
                    // This local adapter shadows the list adapter field inside the block; the
                    // listener below refers to the EndTimeAdapter.
                    final EndTimeAdapter adapter = new EndTimeAdapter(this, endTimes);
                    adapter.setOnItemViewClickListener(new EndTimeAdapter.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(int pos, StringCheckBean bean) {
                            List<StringCheckBean> lst = adapter.getList();
                            for (int i = 0; i < lst.size(); i++) {
                                lst.get(i).setCheck(false);
                            }
                            lst.get(pos).setCheck(true);
                            adapter.setNewList(lst);
                            endTimeWindow.dismiss();
                            endTimeTv.setText("全部".equals(bean.getName()) ? getResources().getString(R.string.tv_end_time) : bean.getName());
                            // The option's id becomes expireDays, e.g. the 15-day option sends 15
                            // and all sends 0.
                            endLine = bean.getId();
                            currentPage = 1;
                            showLoadingDialog("正在获取数据,请稍等...");
                            initData(false);
                        }
                    });
                    endTimeWindow = new CommonPopupWindow(this, endTimeTv, adapter);
                }
                endTimeWindow.showAsDropDown(endTimeTv);
                break;
            case R.id.tv_error_reload://重新加载
                showLoadingDialog("正在获取数据,请稍等...");
                // Retries the first page with the current filters after a network error.
                currentPage = 1;
                initData(false);
                break;
            case R.id.tv_delete://添加
                InsuranceAddActivity.start(InsuranceManagerActivity.this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled selection, changes nothing and triggers no
        // reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_MUTIL_CAR) {
                // A vehicle selection clears the trailers and vice versa, so initData sees only
                // one id list.
                carids = data.getStringExtra("carIds");
                carnames = data.getStringExtra("carNames");
                trailerIds = "";
                trailerNames = "";
            } else if (requestCode == SEL_MUTIL_TRAILER) {
                carids = "";
                carnames = "";
                trailerIds = data.getStringExtra("trailerIds");
                trailerNames = data.getStringExtra("trailerNames");
            }
            // Closes the filter popup that launched the picker before page 1 is reloaded.
            if (window != null) {
                window.dismiss();
            }
            currentPage = 1;
            showLoadingDialog("正在获取数据,请稍等...");
            initData(false);
        }
    }

    public void showLoadingDialog(String msg) {
        // Each call builds a new dialog and overwrites prodia, so hiddenLoadingDialog acts on the
        // latest one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Checking isShowing lets the several callbacks of one request call this in turn.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void addFoot() {
        // Guarded by hasFoot so repeated replies with more rows do not add the footer twice.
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
    protected void onDestroy() {
        // Matches the register in onCreate so the bus stops calling refreshLstData after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Field initializers run at construction, before onCreate, so both endpoints are set before
     * the first request.
     */
    private String url_insurance_type = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/getRemindObjTypes";
    private String url_insurance_data = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/insurance/getInsuranceByPage";
}
