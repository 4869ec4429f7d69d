/*
 * Shows a paged list of certificate records that can be filtered three ways: by object kind with
 * chosen vehicles, drivers or trailers, by certificate type, and by days until expiry. Filter
 * state lives in fields. Every filter change resets currentPage to 1, shows the loading dialog and
 * calls initData(true), which posts the filters as JSON and hands the reply to dealRetData to fill
 * CardManagerAdapter. Scrolling to the end calls initData(false) to append the next page of 50.
 * Certificate types are fetched once at creation and grouped by kind; their check flags carry the
 * type selection between popups.
 */
package com.beldalin.brivaren.ui.manage.archives;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.CardManagerBean;
import com.beldalin.brivaren.data.model.CardTypeBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.ScreenTypeBean;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.CardManagerAdapter;
import com.beldalin.brivaren.ui.adapter.CardTypeSelectAdapter;
import com.beldalin.brivaren.ui.adapter.EndTimeAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CardManagerFilterPopupWindow;
import com.beldalin.brivaren.ui.dialog.CommonPopupWindow;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.ui.manage.vehicle.DriverMutilSelectActivity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilTrailerSelectActivity;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.widget.rangeseekbar.Utils;
import com.google.gson.Gson;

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

public class CardManagerActivity extends BaseActivity {

    /**
     * Event string compared in toRefreshData; posting exactly this String on the default EventBus
     * makes the screen reload from page 1.
     */
    public static final String REFRESH_CARD_MANAGER_DATA = "com.refresh.card.manager.data";

    @ViewInject(id = R.id.tv_common_top)
     TextView titleTv;
    @ViewInject(id = R.id.tv_nodata)
     TextView nodataTv;
    @ViewInject(id = R.id.manager_xlistview)
     XListView xListView;
    @ViewInject(click = "onClick", id = R.id.manager_cardObjectTv)
     TextView cardObjectTv;
    @ViewInject(click = "onClick", id = R.id.manager_cardTypeTv)
     TextView cardTypeTv;
    @ViewInject(click = "onClick", id = R.id.manager_endTimeTv)
     TextView endTimeTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
     Button backBtn;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
     TextView createTv;
    @ViewInject(id = R.id.lay_error)
     LinearLayout errorLayout;
    @ViewInject(id = R.id.emptyView)
     LinearLayout emptyView;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
     TextView reloadTv;

    /**
     * Loading dialog; each showLoadingDialog call replaces the held instance with a new one, and
     * hiddenLoadingDialog cancels only the instance currently held.
     */
    private Dialog prodia;
    private CardManagerAdapter adapter;
    private UserMsgSharedPreference uspf;
    /**
     * Object filter popup, kept in a field so that its reset callback and onActivityResult can
     * dismiss it.
     */
    private CardManagerFilterPopupWindow window;
    /**
     * Comma-separated ids of the chosen vehicles; initData reads it only while selCertObject is 1,
     * as it reads driverids only for 2 and trailerIds only for 3.
     */
    private String carids = "";
    private String carnames;
    private String driverids = "";
    private String drivernames;
    /**
     * Request codes for the three selection activities, matched in onActivityResult to tell which
     * kind of object was chosen.
     */
    private final int SEL_MUTIL_CAR = 1;
    private final int SEL_MUTIL_DRIVER = 2;
    private final int SEL_MUTIL_TRAILER = 3;
    private CommonPopupWindow cardTypePopupWindow;
    private CommonPopupWindow endTimeWindow;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot never adds it twice and removeFoot never
     * removes it when absent.
     */
    private boolean hasFoot;
    /**
     * Set while a next-page request is in flight and cleared in onFinished, so repeated dividePage
     * calls during one load start no extra requests.
     */
    private boolean isLoadingPage = false;
    private String typeResult;
    /**
     * Full type list parsed from the server reply, which getCardTypeSuccess splits by pid into
     * screenTypeList.
     */
    private List<CardTypeBean.ResultBean> cardTypeList;
    /**
     * Three groups in fixed order, vehicle, driver, trailer; it stays null until getCardType
     * succeeds, which is why the loops over it test for null.
     */
    private List<ScreenTypeBean> screenTypeList;
    private CardTypeSelectAdapter typeAdapter;
    private List<ScreenTypeBean> screenTypeNewList2;
    /**
     * Subset of screenTypeList shown in the type popup; it holds the same group objects, so check
     * flags set through it are also seen in screenTypeList.
     */
    private List<ScreenTypeBean> screenTypeNewList;
    /**
     * Sent as endLine: 0 for all, or 7, 15 or 30 as set by the expiry popup.
     */
    private int endLine;//到期时间
    private int currentPage = 1;//当前第几页
    /**
     * Total from the last reply; dividePage asks for more rows only while the adapter holds fewer
     * than this.
     */
    private int recordCount;//总条数


    //类型  0-全部  1-车辆 2-司机 3-挂车
    private int selCertObject = 0;
    //类型  多个用逗号隔开  传类型id
    private String selCertType = "";
    /**
     * Written by the type popup's confirm button with a trailing comma, e.g. "4,9,"; String.split
     * drops the trailing empty part, so readers see two ids.
     */
    private boolean isCreate;


    //挂车内容
    private String trailerIds = "";
    private String trailerNames = "";

    /**
     * Opens this screen; no extras are passed because all filter fields start at their defaults.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CardManagerActivity.class);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardmanager);
        // initViews must run first: it creates the adapter, and dealRetData ignores any reply
        // while adapter is null; it also registers for refresh events.
        initViews();
        showLoadingDialog();
        initData(true);
        // The type list loads alongside the first page; until it arrives, the type popup has no
        // groups to show.
        getCardType();
    }

    /**
     * Requests the certificate type list with a GET; on success the reply is grouped for the type
     * popup, on failure only a toast is shown and screenTypeList stays null, so the type popup
     * stays empty.
     */
    private void getCardType() {
        try {
            Map<String, Object> postParams = new HashMap<String, Object>();
            postParams.put("notSet", 0);
            postParams.put("remindType", 1);
            postParams.put("isTree", 0);
            x.http().get(HttpUtils.getxUtils3Param(CardManagerActivity.this, YunUrlHelper.getRemindObjTypes(), postParams), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    getCardTypeSuccess(result);
                    typeResult = result;
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(CardManagerActivity.this, "网络异常,请稍后再试");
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
     * Sorts the parsed types into groups by pid: 1 goes to vehicle, 2 to driver, 3 to trailer, and
     * any other pid is left out. The group names added below are the strings initScreenList
     * matches for selCertObject 1 to 3, so both places must stay in step. E.g. types with pids 1,
     * 1 and 2 give groups of sizes 2, 1 and 0.
     */
    private void getCardTypeSuccess(String result) {
        CardTypeBean cardTypeBean = new Gson().fromJson(result, CardTypeBean.class);

        cardTypeList = new ArrayList<>();
        cardTypeList.addAll(cardTypeBean.getResult());
        screenTypeList = new ArrayList<>();
        List<CardTypeBean.ResultBean> vehicleTypes = new ArrayList<>();
        List<CardTypeBean.ResultBean> driverTypes = new ArrayList<>();
        List<CardTypeBean.ResultBean> trailerTypes = new ArrayList<>();
        for (int i = 0; i < cardTypeList.size(); i++) {
            if (cardTypeList.get(i).getPid() == 1) {
                vehicleTypes.add(cardTypeList.get(i));
            }
            if (cardTypeList.get(i).getPid() == 2) {
                driverTypes.add(cardTypeList.get(i));
            }
            if (cardTypeList.get(i).getPid() == 3) {
                trailerTypes.add(cardTypeList.get(i));
            }
        }
        screenTypeList.add(new ScreenTypeBean("车辆", vehicleTypes));
        screenTypeList.add(new ScreenTypeBean("司机", driverTypes));
        screenTypeList.add(new ScreenTypeBean("挂车", trailerTypes));
    }


    /**
     * Builds the request body from the current filter fields and posts it. isRefresh true means
     * the reply replaces the list, for page 1 or a reload; false means the reply is appended as
     * the next page.
     */
    private void initData(final boolean isRefresh) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("endLine", endLine);
            jsonObject.put("isApp", 1);
            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", currentPage);
            // This page size must match the divisor in dividePage, which works out the next page
            // number from the count already shown.
            pageParamNewVO.put("pageSize", 50);
            jsonObject.put("pageParamNewVO", pageParamNewVO);
            jsonObject.put("selCertObject", selCertObject);
            // Type ids are sent as an integer array, and only when some are chosen; e.g. "4,9,"
            // becomes [4,9].
            if (!TextUtils.isEmpty(selCertType)) {

                JSONArray selCertTypeArray = new JSONArray();
                for (int i = 0; i < selCertType.split(",").length; i++) {
                    selCertTypeArray.put(Integer.valueOf(selCertType.split(",")[i]));
                }
                jsonObject.put("selCertType", selCertTypeArray);
            }
            //设备id  根据资源类型传车辆id ,司机id .挂车id
            JSONArray objectIdsArray = new JSONArray();
            // Only the id string that matches the current object kind is sent; onActivityResult
            // clears the other two whenever one kind is chosen.
            switch (selCertObject) {
                case 0:
                    break;
                case 1:
                    if (!TextUtils.isEmpty(carids)) {
                        for (int i = 0; i < carids.split(",").length; i++) {
                            objectIdsArray.put(Integer.valueOf(carids.split(",")[i]));
                        }
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(driverids)) {

                        for (int i = 0; i < driverids.split(",").length; i++) {
                            objectIdsArray.put(Integer.valueOf(driverids.split(",")[i]));
                        }
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(trailerIds)) {

                        for (int i = 0; i < trailerIds.split(",").length; i++) {
                            objectIdsArray.put(Integer.valueOf(trailerIds.split(",")[i]));
                        }
                    }
                    break;
                default:
                    break;
            }
            jsonObject.put("selObjectId", objectIdsArray);
            RequestParams requestParams = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.findByPageCertificate(), jsonObject);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    dealRetData(result, isRefresh);
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failure hides the list and shows the error layout with its reload button,
                    // for refresh and next-page requests alike.
                    hiddenLoadingDialog();
                    ToastUtils.show(CardManagerActivity.this, "网络异常,请稍后再试");
                    xListView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // The paging guard is cleared here, not in onSuccess or onError, so it is
                    // released whatever the outcome.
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
     * 处理获取的东西
     *
     * @param result
     */
    public void dealRetData(String result, boolean isRefresh) {
        CardManagerBean cardManagerBean = new Gson().fromJson(result, CardManagerBean.class);
        // Stored before the adapter check so that dividePage can compare against it.
        recordCount = cardManagerBean.getResult().getTotalRecords();
        if (adapter != null) {
            if (isRefresh) {
                xListView.onRefreshComplete();
                if (cardManagerBean.getResult().getData() != null && cardManagerBean.getResult().getData().size() != 0) {
                    emptyView.setVisibility(View.INVISIBLE);
                    xListView.setVisibility(View.VISIBLE);
                    adapter.setNewList(cardManagerBean.getResult().getData());
                    if (adapter.getCount() < cardManagerBean.getResult().getTotalRecords()) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                }
            } else {
                adapter.setMoreList(cardManagerBean.getResult().getData());
                if (adapter.getCount() == cardManagerBean.getResult().getTotalRecords()) {
                    removeFoot();
                    ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                }
            }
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

    /**
     * 显示正在加载dialog
     */
    public void showLoadingDialog() {
        prodia = ProgressDialog.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 隐藏正在加载dialog
     */
    public void hiddenLoadingDialog() {
        // Checks for null because hiddenLoadingDialog can be reached through onFinished and
        // onCancelled after the dialog has already been cancelled.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();

        }
    }

    private void initViews() {
        // Registers with the method name "toRefreshData", so String events posted on the default
        // bus reach that method; onDestroy unregisters.
        EventBus.getDefault().register(this, "toRefreshData");
        titleTv.setText(getResources().getString(R.string.tv_card_manager));
        createTv.setText(getResources().getString(R.string.tv_create));
        nodataTv.setText(getResources().getString(R.string.tip_no_card_data));
        uspf = new UserMsgSharedPreference(this);

        String menuPriv = uspf.getMenuPriv();
        // The create entry is made visible only when the first element of the privilege check on
        // the stored menu string is 1; otherwise this code leaves its visibility unchanged.
        int[] isResult = MenuPrivateBean.hasOptPrivate(menuPriv, 175);
        if (isResult[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
        }
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        adapter = new CardManagerAdapter(this, new ArrayList<CardManagerBean.ResultBean.DataBean>());
        // Tapping a certificate opens CardAddActivity with false and the item's cert id; the
        // create entry opens it with true and no id.
        adapter.setOnItemViewClickListener(new CardManagerAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(CardManagerBean.ResultBean.DataBean.CertsListBean item, String policeActually) {
                CardAddActivity.start(CardManagerActivity.this, false, item.getCertId());
            }
        });
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1 with the current filters.
                currentPage = 1;
                initData(true);
            }

            @Override
            public void dividePage() {
                if (adapter != null && adapter.getCount() < recordCount && !isLoadingPage) {
                    // The next page number is derived from the rows already shown: e.g. 100 rows
                    // gives 100 / 50 + 1 = 3.
                    currentPage = (adapter.getCount() / 50) + 1;
                    isLoadingPage = true;
                    initData(false);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //    获取到数据的状态
    public void toRefreshData(String nodat) {
        // Any String event other than REFRESH_CARD_MANAGER_DATA is ignored.
        if (nodat.equals(REFRESH_CARD_MANAGER_DATA)) {
            currentPage = 1;
            showLoadingDialog();
            initData(true);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;

            case R.id.manager_cardObjectTv:
                // A new popup is built on each tap, seeded with the current id strings. Its
                // callbacks either start a selection activity, whose result arrives in
                // onActivityResult, or reset all object and type filters.
                window = new CardManagerFilterPopupWindow(this, cardObjectTv, carids, driverids, trailerIds, true, new CardManagerFilterPopupWindow.onItemViewClickListener() {


                    @Override
                    public void chooseCar() {
                        Intent intent = new Intent(CardManagerActivity.this, MutilVehicleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleStr", "");
                        bundle.putString("vehicleType", 0 + "");
                        bundle.putString("carIds", carids);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SEL_MUTIL_CAR);
                    }

                    @Override
                    public void chooseHanderCar() {
                        Intent intent = new Intent(CardManagerActivity.this, MutilTrailerSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("trailerIds", trailerIds);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SEL_MUTIL_TRAILER);
                    }

                    @Override
                    public void chooseDriver() {
                        Intent intent = new Intent(CardManagerActivity.this, DriverMutilSelectActivity.class);
                        intent.putExtra("driverIds", driverids);
                        startActivityForResult(intent, SEL_MUTIL_DRIVER);
                    }

                    @Override
                    public void reset() {
                        carids = "";
                        carnames = "";
                        driverids = "";
                        drivernames = "";
                        trailerIds = "";
                        trailerNames = "";
                        selCertObject = 0;
                        window.dismiss();

                        selCertType = "";
                        cardTypeTv.setText(getResources().getString(R.string.tv_card_type));
                        for (int i = 0; screenTypeList != null && i < screenTypeList.size(); i++) {
                            for (int j = 0; j < screenTypeList.get(i).getList().size(); j++) {
                                screenTypeList.get(i).getList().get(j).setCheck(false);
                            }
                        }
                        currentPage = 1;
                        showLoadingDialog();
                        initData(true);
                    }
                });
                window.showAsDropDown(cardObjectTv);
                break;
            case R.id.manager_cardTypeTv:
                // 类型数据按 pid 分组：1 车辆  2 司机  3 挂车
                initScreenList();
                Log.d("fa_sss", screenTypeNewList.toString());
                View eventTypeLayout = LayoutInflater.from(this).inflate(R.layout.dialog_event_type_select, null, false);
                DisplayMetrics dm = new DisplayMetrics();  //创建了一个DisplayMetrics对象
                getWindowManager().getDefaultDisplay().getMetrics(dm);  //获取窗口信息
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;

                ListView listView = (ListView) eventTypeLayout.findViewById(R.id.lst_event_type);
                Button reset = (Button) eventTypeLayout.findViewById(R.id.btn_reset);
                Button sure = (Button) eventTypeLayout.findViewById(R.id.btn_sure);
                if (screenTypeNewList != null && screenTypeNewList.size() > 0) {
                    typeAdapter = new CardTypeSelectAdapter(this, screenTypeNewList);
                    listView.setAdapter(typeAdapter);
                }
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // With at most two groups the list wraps its content; with three it is fixed at
                // 400dp. The popup takes the same height.
                if (typeAdapter == null || typeAdapter.getCount() <= 2) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    layoutParams.height = Utils.dp2px(this, 400);
                }


                // This local window shadows the field. Passing true makes the popup focusable, so
                // it receives touches and a tap outside dismisses it.
                final PopupWindow window = new PopupWindow(eventTypeLayout, screenWidth, layoutParams.height, true);
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

                //重置
                reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecks every type in the adapter's list without reloading; selCertType
                        // changes only when the confirm button is pressed.
                        if (typeAdapter != null) {
                            List<ScreenTypeBean> evtSelLst = typeAdapter.getEvtSelLst();
                            for (int i = 0; i < evtSelLst.size(); i++) {
                                for (int j = 0; j < evtSelLst.get(i).getList().size(); j++) {
                                    evtSelLst.get(i).getList().get(j).setCheck(false);
                                }
                            }
                            typeAdapter.setEvtSelLst(evtSelLst);
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                });
                //完成
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilds selCertType from every checked type across the shown groups:
                        // e.g. ids 4 and 9 checked give "4,9," and the label "2个类型". It then
                        // reloads page 1. With none checked, selCertType becomes "" and the label
                        // resets.
                        window.dismiss();
                        if (typeAdapter != null && screenTypeNewList != null) {
                            int selectType = 0;
                            selCertType = "";
                            for (int i = 0; i < screenTypeNewList.size(); i++) {

                                for (int j = 0; j < screenTypeNewList.get(i).getList().size(); j++) {
                                    if (screenTypeNewList.get(i).getList().get(j).isCheck()) {
                                        selCertType = selCertType + screenTypeNewList.get(i).getList().get(j).getId() + ",";
                                        selectType++;
                                    }
                                }
                            }
                            if (selectType > 0) {
                                cardTypeTv.setText(selectType + "个类型");
                            } else {
                                cardTypeTv.setText("选择类型");
                            }
                            currentPage = 1;
                            showLoadingDialog();
                            initData(true);
                        }
                    }
                });
                window.showAsDropDown(cardTypeTv);
                break;
            case R.id.manager_endTimeTv:
                // Built once and reused, so the checked option is still marked when the popup is
                // opened again.
                if (endTimeWindow == null) {
                    List<StringCheckBean> endTimeList = new ArrayList<>();
                    // The number given to each option becomes endLine when it is picked; the first
                    // option, 0 for all, starts checked.
                    endTimeList.add(new StringCheckBean(getResources().getString(R.string.tv_all), 0, true));
                    endTimeList.add(new StringCheckBean(getResources().getString(R.string.tv_7_day_outtime), 7));
                    endTimeList.add(new StringCheckBean(getResources().getString(R.string.tv_15_day_outtime), 15));
                    endTimeList.add(new StringCheckBean(getResources().getString(R.string.tv_30_day_outtime), 30));
                    final EndTimeAdapter adapter = new EndTimeAdapter(this, endTimeList);
                    adapter.setOnItemViewClickListener(new EndTimeAdapter.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(int position, StringCheckBean item) {
                            // Single choice: all rows are unchecked before the tapped row is
                            // checked.
                            List<StringCheckBean> list = adapter.getList();
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCheck(false);
                            }
                            list.get(position).setCheck(true);
                            adapter.setNewList(list);
                            endTimeWindow.dismiss();
                            // Choosing "全部" restores the default label instead of showing the
                            // option name.
                            endTimeTv.setText(("全部".equals(item.getName()) ? getResources().getString(R.string.tv_end_time) : item.getName()));
                            endLine = item.getId();
                            currentPage = 1;
                            showLoadingDialog();
                            initData(true);
                        }
                    });
                    endTimeWindow = new CommonPopupWindow(this, endTimeTv, adapter);
                }
                endTimeWindow.showAsDropDown(cardTypeTv);
                break;
            case R.id.tv_delete:
                // Opens CardAddActivity with true and no cert id.
                CardAddActivity.start(this, true);
                break;
            case R.id.tv_error_reload:
                // Reload after an error shows the dialog again and restarts from page 1 with the
                // current filters.
                showLoadingDialog();
                currentPage = 1;
                initData(true);
                break;
            default:
                break;
        }
    }

    /**
     * Fills screenTypeNewList with the groups for selCertObject: all three for 0, and only the
     * group with the matching name for 1 to 3. It then checks every type whose id appears in
     * selCertType. Empty parts are skipped, so "" splits to one empty part and marks nothing.
     * Because the groups are shared with screenTypeList, these checks stay until something clears
     * them.
     */
    private void initScreenList() {
        screenTypeNewList = new ArrayList<>();

        for (int i = 0; screenTypeList != null && i < screenTypeList.size(); i++) {
            switch (selCertObject) {
                case 0:
                    screenTypeNewList.add(screenTypeList.get(i));
                    break;
                case 1:
                    if ("车辆".equals(screenTypeList.get(i).getName())) {
                        screenTypeNewList.add(screenTypeList.get(i));
                    }
                    break;
                case 2:
                    if ("司机".equals(screenTypeList.get(i).getName())) {
                        screenTypeNewList.add(screenTypeList.get(i));
                    }
                    break;
                case 3:
                    if ("挂车".equals(screenTypeList.get(i).getName())) {
                        screenTypeNewList.add(screenTypeList.get(i));
                    }
                    break;
            }
        }
        for (int i = 0; i < screenTypeNewList.size(); i++) {
            for (int j = 0; j < screenTypeNewList.get(i).getList().size(); j++) {
                for (int k = 0; k < selCertType.split(",").length; k++) {
                    if (!TextUtils.isEmpty(selCertType.split(",")[k])) {
                        if (Integer.valueOf(selCertType.split(",")[k]) == screenTypeNewList.get(i).getList().get(j).getId()) {
                            screenTypeNewList.get(i).getList().get(j).setCheck(true);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == SEL_MUTIL_CAR) {
                //选择车辆
                carids = data.getStringExtra("carIds");
                carnames = data.getStringExtra("carNames");
                driverids = "";
                drivernames = "";
                trailerIds = "";
                trailerNames = "";
                selCertObject = TextUtils.isEmpty(carids) ? 0 : 1;
            } else if (requestCode == SEL_MUTIL_DRIVER) {

                //司机
                driverids = data.getStringExtra("driverids");
                drivernames = data.getStringExtra("driverNames");
                carids = "";
                carnames = "";
                trailerIds = "";
                trailerNames = "";
                selCertObject = TextUtils.isEmpty(driverids) ? 0 : 2;
            } else if (requestCode == SEL_MUTIL_TRAILER) {
                //挂车
                carids = "";
                carnames = "";
                driverids = "";
                drivernames = "";
                trailerIds = data.getStringExtra("trailerIds");
                trailerNames = data.getStringExtra("trailerNames");
                selCertObject = TextUtils.isEmpty(trailerIds) ? 0 : 3;
            }
            // Closes the object popup once a selection has come back.
            if (window != null) {

                window.dismiss();
            }

            // The type selection is cleared because the shown types depend on the object kind;
            // every group is unchecked and then page 1 is reloaded.
            selCertType = "";
            cardTypeTv.setText(getResources().getString(R.string.tv_card_type));
            for (int i = 0; screenTypeList != null && i < screenTypeList.size(); i++) {
                for (int j = 0; j < screenTypeList.get(i).getList().size(); j++) {
                    screenTypeList.get(i).getList().get(j).setCheck(false);
                }
            }
            currentPage = 1;
            showLoadingDialog();
            initData(true);

        }
    }

}
