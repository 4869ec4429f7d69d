/*
 * Shows a paged list of certificate records, filtered by object (vehicle, driver or trailer ids),
 * certificate type and an end-time window, and lets the user open or create a record. Each filter
 * change resets currentPage to 1, shows the loading dialog and calls initData(true), which posts
 * the filter fields as JSON and hands the reply to dealRetData. Scrolling to the end calls
 * initData(false) for the next page of 50. The type groups come from a separate request in
 * getCardType, so the type filter only works once that reply has been parsed into screenTypeList.
 * Object and type selections share state: picking a new object clears the type selection.
 */
package com.beldalin.brivaren.cardmanager.activity;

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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CardTypeSelectAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.StringCheckBean;
import com.beldalin.brivaren.ui.adapter.CardManagerAdapter;
import com.beldalin.brivaren.ui.adapter.EndTimeAdapter;
import com.beldalin.brivaren.data.model.CardManagerBean;
import com.beldalin.brivaren.data.model.CardTypeBean;
import com.beldalin.brivaren.data.model.ScreenTypeBean;
import com.beldalin.brivaren.dialog.CardManagerFilterPopupWindow;
import com.beldalin.brivaren.dialog.CommonPopupWindow;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.dialog.SelectAllTypePopupWindow;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.DriverMutilSelectActivity;
import com.beldalin.brivaren.vehicle.MutilTrailerSelectActivity;
import com.beldalin.brivaren.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;
import com.jaygoo.widget.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class CardManagerActivity extends MyBaseActivity {
    /**
     * Event string matched in toRefreshData; posting it on the default EventBus reloads page 1 of
     * the list with the current filters.
     */
    public static final String REFRESH_CARD_MANAGER_DATA = "com.refresh.card.manager.data";
    /**
     * Paged list endpoint, posted to as JSON by initData.
     */
    private String listUrl = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/findByPage";
    /**
     * Endpoint for the certificate types, read once by getCardType.
     */
    private String url_card_type = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/certificateApp/getRemindObjTypes";
    /**
     * Loading dialog shared by every request; each showLoadingDialog call replaces the reference,
     * so hiddenLoadingDialog only cancels the latest one.
     */
    private Dialog prodia;

    /**
     * Footer row shown while more records remain; hasFoot tracks whether it is attached, so
     * addFoot and removeFoot never add or remove it twice.
     */
    private View footView;
    private boolean hasFoot;
    /**
     * Set by dividePage before a next-page request and cleared in onFinished, so a second scroll
     * event cannot start another page load while one is running.
     */
    private boolean isLoadingPage = false;
    /**
     * Object filter popup, kept as a field so reset and onActivityResult can dismiss it after a
     * choice.
     */
    private CardManagerFilterPopupWindow window;

    /**
     * One-based page number sent as curPage; set back to 1 before every refresh.
     */
    private int currentPage = 1;
    private String typeResult;
    private UserMsgSharedPreference uspf;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;
    @ViewInject(id = R.id.manager_xlistview)
    XListView xListView;
    @ViewInject(id = R.id.emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.lay_error)
    LinearLayout errorLayout;
    @ViewInject(click = "onClick", id = R.id.manager_cardObjectTv)
    TextView cardObjectTv;
    @ViewInject(click = "onClick", id = R.id.manager_cardTypeTv)
    TextView cardTypeTv;
    private CommonPopupWindow cardTypePopupWindow;
    @ViewInject(click = "onClick", id = R.id.manager_endTimeTv)
    TextView endTimeTv;
    private CommonPopupWindow endTimeWindow;
    private CardManagerAdapter adapter;
    private boolean isCreate;
    /**
     * Total record count from the last reply; dividePage stops asking for pages once the adapter
     * holds this many rows.
     */
    private int recordCount;
    @ViewInject(id = R.id.tv_nodata)
    TextView nodataTv;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;
    /**
     * End-time filter sent as endLine: 0 for the first item of the end-time popup, otherwise the
     * id of the chosen item (7, 15 or 30).
     */
    private int endLine;
    /**
     * Selected ids are comma-separated strings; at most one of carids, driverids and trailerIds is
     * non-empty, since onActivityResult clears the other two and reset clears all three.
     */
    private String carids = "";
    private String carnames;
    private String driverids = "";
    private String drivernames;
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 1;
    private final int SEL_MUTIL_DRIVER = 2;
    private final int SEL_MUTIL_TRAILER = 3;
    /**
     * Which object list is active: 0 none, 1 cars, 2 drivers, 3 trailers. It picks the id list
     * sent by initData and the type groups shown by initScreenList.
     */
    private int selCertObject = 0;
    private List<CardTypeBean.ResultBean> cardTypeList;
    /**
     * Three groups built from the type reply, always in the order pid 1, 2, 3; null until
     * getCardType succeeds.
     */
    private List<ScreenTypeBean> screenTypeList;
    private SelectAllTypePopupWindow tabPopupWindow;
    private CardTypeSelectAdapter typeAdapter;
    /**
     * Subset of screenTypeList for the current selCertObject, rebuilt on each opening of the type
     * popup. It holds the same bean objects, so check flags set through it also show in
     * screenTypeList.
     */
    private List<ScreenTypeBean> screenTypeNewList;
    private List<ScreenTypeBean> screenTypeNewList2;
    /**
     * Checked type ids joined with a trailing comma, such as 12,15, ; an empty string means no
     * type filter.
     */
    private String selCertType = "";
    private String trailerIds="";
    private String trailerNames="";

    /**
     * Launches the screen with a plain Intent carrying no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, CardManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs first because the adapter, footer and list listener must exist before the
        // first reply arrives. The loading dialog is shown before initData since the request
        // callbacks hide it. The list and type requests run side by side, with no order between
        // their replies.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardmanager);
        initViews();
        showLoadingDialog();
        initData(true);
        getCardType();
    }

    /**
     * Fetches certificate types with fixed query parameters and parses them in getCardTypeSuccess.
     * On failure only a toast is shown and screenTypeList stays null, so the type filter button
     * does nothing.
     */
    private void getCardType() {
        try {
            Map<String, Object> map = new HashMap();
            map.put("notSet", 0);
            map.put("remindType",1);
            map.put("isTree",0);

            x.http().get(HttpUtils.getxUtils3Param(this, url_card_type,map), new Callback.CommonCallback<String>() {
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
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getCardTypeSuccess(String result) {
        // Splits the flat type list by pid into three groups; an item whose pid is not 1, 2 or 3
        // lands in no group. For example pids 1, 1, 2 give two 车辆 types, one 司机 type and an empty
        // 挂车 group.
        CardTypeBean cardTypeBean = new Gson().fromJson(result,CardTypeBean.class);
        cardTypeList = new ArrayList<>();
        cardTypeList.addAll(cardTypeBean.getResult());
        screenTypeList = new ArrayList<>();
        List<CardTypeBean.ResultBean> vehicleTypes = new ArrayList<>();
        List<CardTypeBean.ResultBean> driverTypes = new ArrayList<>();
        List<CardTypeBean.ResultBean> trailerTypes = new ArrayList<>();
        for (int i=0;i<cardTypeList.size();i++){
            if (cardTypeList.get(i).getPid()==1){
                vehicleTypes.add(cardTypeList.get(i));
            }
            if (cardTypeList.get(i).getPid()==2){
                driverTypes.add(cardTypeList.get(i));
            }
            if (cardTypeList.get(i).getPid()==3){
                trailerTypes.add(cardTypeList.get(i));
            }
        }
        // These group names are the same literals initScreenList matches on, so a change to one
        // needs the same change there.
        screenTypeList.add(new ScreenTypeBean("车辆",vehicleTypes));
        screenTypeList.add(new ScreenTypeBean("司机",driverTypes));
        screenTypeList.add(new ScreenTypeBean("挂车",trailerTypes));
    }

    /**
     * Builds the list query from the current filter fields and posts it; isRefresh tells
     * dealRetData whether to replace the rows or append them.
     */
    private void initData(final boolean isRefresh) {
        try {
            JSONObject param = new JSONObject();
            param.put("endLine", endLine);
            param.put("isApp", 1);

            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage",currentPage);
            // Page size 50 must match the divisor dividePage uses to work out the next page.
            pageParamNewVO.put("pageSize",50);

            param.put("pageParamNewVO",pageParamNewVO);
            // 证件对象类型  1: 车辆 2: 司机 3: 挂车
            param.put("selCertObject",selCertObject);

             // selCertType ends with a comma, but String.split drops trailing empty strings, so
             // 12,15, yields 12 and 15. Each part must parse as an integer, or Integer.valueOf
             // throws, the catch below runs and no request is sent.
             if (!TextUtils.isEmpty(selCertType)){
                 JSONArray selCertTypeArray = new JSONArray();
                 for (int i = 0;i<selCertType.split(",").length;i++){
                     selCertTypeArray.put(Integer.valueOf(selCertType.split(",")[i]));
                 }
                 param.put("selCertType",selCertTypeArray);
             }

            // Only the id list matching selCertObject is sent; with 0 the array stays empty,
            // meaning no object filter.
            JSONArray selObjectIdArray = new JSONArray();
            switch (selCertObject){
                case 1:
                    if (!TextUtils.isEmpty(carids)){
                        for (int i =0;i<carids.split(",").length;i++){
                            selObjectIdArray.put(Integer.valueOf(carids.split(",")[i]));
                        }
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(driverids)){
                        for (int i =0;i<driverids.split(",").length;i++){
                            selObjectIdArray.put(Integer.valueOf(driverids.split(",")[i]));
                        }
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(trailerIds)){
                        for (int i =0;i<trailerIds.split(",").length;i++){
                            selObjectIdArray.put(Integer.valueOf(trailerIds.split(",")[i]));
                        }
                    }
                    break;
                default:
            }
            param.put("selObjectId",selObjectIdArray);

            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, listUrl, param), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is hidden on every outcome; hiddenLoadingDialog checks isShowing,
                    // so the repeat call in onFinished does nothing.
                    hiddenLoadingDialog();
                    dealRetData(result,isRefresh);
                    errorLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the list is hidden and the error layout with its reload button is
                    // shown; a later success hides the error layout again.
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
                    // Cleared in onFinished so paging unlocks after success, error or cancel
                    // alike.
                    isLoadingPage = false;
                    hiddenLoadingDialog();
                }
            });
        }catch (Exception e){
            prodia.dismiss();
            e.printStackTrace();
        }

    }

    public void dealRetData(String data,boolean isRefresh) {
        // totalRecords is stored first so dividePage can compare against it. On refresh an empty
        // page shows the empty view; otherwise the rows are replaced and the footer stays only
        // while fewer rows than totalRecords are loaded. A next page is appended, and once the row
        // count equals the total the footer goes and a toast shows: with 120 records, pages of 50,
        // 50 and 20 give counts 50, 100 and 120, so the third load ends paging.
        CardManagerBean cardManagerBean = new Gson().fromJson(data,CardManagerBean.class);
        recordCount = cardManagerBean.getResult().getTotalRecords();
        if(adapter != null){
            if(isRefresh){
                xListView.onRefreshComplete();
                if(cardManagerBean.getResult().getData()==null||cardManagerBean.getResult().getData().size()==0){
                    emptyView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.INVISIBLE);
                }else{
                    emptyView.setVisibility(View.INVISIBLE);
                    xListView.setVisibility(View.VISIBLE);
                    adapter.setNewList(cardManagerBean.getResult().getData());
                    if(adapter.getCount() < cardManagerBean.getResult().getTotalRecords()){
                        addFoot();
                    }else{
                        removeFoot();
                    }
                }
            }else{
                adapter.setMoreList(cardManagerBean.getResult().getData());
                if(adapter.getCount() == cardManagerBean.getResult().getTotalRecords()){
                    removeFoot();
                    ToastUtils.show(this, this.getResources().getString(R.string.tv_load_all));
                }
            }
        }

    }

    public void addFoot(){
        if(!hasFoot){
            xListView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot(){
        if(hasFoot){
            xListView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * Creates and shows a new dialog on each call; any older one is no longer held by prodia.
     */
    public void showLoadingDialog() {//显示正在
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        if (prodia!=null&&prodia.isShowing()){
            prodia.cancel();
        }
    }

    private void initViews() {
        // Registers with the method name toRefreshData, so String events posted on the default
        // EventBus reach that method until onDestroy unregisters.
        EventBus.getDefault().register(this, "toRefreshData");
        titleTv.setText(getResources().getString(R.string.tv_card_manager));
        createTv.setText(getResources().getString(R.string.tv_create));
        nodataTv.setText(getResources().getString(R.string.tip_no_card_data));
        uspf = new UserMsgSharedPreference(this);
        // createTv is only made visible when the first element of the returned array is 1; nothing
        // here hides it otherwise.
        int[] array = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(),175);
        if(array[0] == 1){
            createTv.setVisibility(View.VISIBLE);
        }

        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        // The adapter starts empty and is filled by dealRetData. Tapping a certificate opens
        // CardAddActivity with false and its certId, while the create button passes true.
        adapter = new CardManagerAdapter(this, new ArrayList<CardManagerBean.ResultBean.DataBean>());
        adapter.setOnItemViewClickListener(new CardManagerAdapter.onItemViewClickListener() {
            @Override
            public void onItemViewClick(CardManagerBean.ResultBean.DataBean.CertsListBean certsListBean, String refresh) {
                CardAddActivity.start(CardManagerActivity.this,false,certsListBean.getCertId());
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
                // Skips when every record is loaded or a page is already loading. The next page
                // comes from the loaded row count: 100 rows give 100/50 + 1 = 3.
                if(adapter == null || adapter.getCount() >= recordCount || isLoadingPage){
                    return;
                }
                currentPage = ((adapter.getCount()/50) + 1);
                isLoadingPage = true;
                initData(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so a destroyed activity no longer receives
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void toRefreshData(String str) {
        // Any other string is ignored; a match reloads page 1 and keeps every filter.
        if (str.equals(REFRESH_CARD_MANAGER_DATA)) {
            currentPage = 1;
            showLoadingDialog();
            initData(true);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;

            case R.id.manager_cardObjectTv:
                // A new object filter popup is built on each tap, seeded with the current id
                // strings. Each choose callback opens a multi-select screen whose result is
                // handled in onActivityResult.
                window = new CardManagerFilterPopupWindow(this, cardObjectTv,carids,driverids,trailerIds,true,new CardManagerFilterPopupWindow.onItemViewClickListener() {
                    @Override
                    public void chooseCar() {
                        Intent intent = new Intent(CardManagerActivity.this, MutilVehicleSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleStr","");
                        bundle.putString("vehicleType","0");
                        bundle.putString("carIds",carids);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SEL_MUTIL_CAR);
                    }

                    @Override
                    public void chooseHanderCar() {
                        Intent intent = new Intent(CardManagerActivity.this, MutilTrailerSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("trailerIds",trailerIds);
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
                        // Reset clears all object ids and the type selection, then reloads page 1;
                        // the end-time filter is left as it is.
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
                        // The null check covers a tap made before the type reply has arrived.
                        for (int i=0;screenTypeList!=null&&i<screenTypeList.size();i++){
                            for (int j=0;j<screenTypeList.get(i).getList().size();j++){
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
                // Until getCardType has succeeded there are no type groups to show, so the tap is
                // ignored.
                if (screenTypeList == null) {
                    break;
                }
                initScreenList();
                Log.d("fa_sss",screenTypeNewList.toString());
                View eventTypeLayout = LayoutInflater.from(this).inflate(R.layout.dialog_event_type_select, null, false);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                ListView eventListView = (ListView) eventTypeLayout.findViewById(R.id.lst_event_type);
                Button resetBtn = (Button) eventTypeLayout.findViewById(R.id.btn_reset);
                Button sureBtn = (Button) eventTypeLayout.findViewById(R.id.btn_sure);
                if (null != screenTypeNewList && screenTypeNewList.size() > 0) {
                    typeAdapter = new CardTypeSelectAdapter(this, screenTypeNewList);
                    eventListView.setAdapter(typeAdapter);
                }
                ViewGroup.LayoutParams lp1 = eventListView.getLayoutParams();
                lp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Two groups or fewer use wrap-content height; more use a fixed 400dp so the list
                // scrolls. The popup takes that height and the full screen width, and
                // setOutsideTouchable lets a touch outside close it.
                if (typeAdapter.getCount() <= 2) {
                    lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    lp1.height = Utils.dp2px(this, 400.0F);
                }
                final PopupWindow window = new PopupWindow(eventTypeLayout,screenWidth, lp1.height, true);
                window.setOutsideTouchable(true);
                window.setTouchable(true);
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                resetBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This only clears check flags in the adapter's list; selCertType and the
                        // query change only when the sure button is pressed.
                        if (null != typeAdapter) {
                            List<ScreenTypeBean> screenTypeBeanList = typeAdapter.getEvtSelLst();
                            for (int i=0;i<screenTypeBeanList.size();i++){
                                for (int j=0;j<screenTypeBeanList.get(i).getList().size();j++){
                                    screenTypeBeanList.get(i).getList().get(j).setCheck(false);
                                }
                            }
                            typeAdapter.setEvtSelLst(screenTypeBeanList);
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                });
                sureBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        window.dismiss();
                        if (null != typeAdapter) {
                        if (screenTypeNewList!=null) {

                            // Rebuilds selCertType from every checked item in the shown groups,
                            // then labels the button with the count. For example checked ids 12
                            // and 15 give 12,15, and the label 2个类型, while no checks restore 选择类型
                            // and drop the type filter.
                            selCertType = "";
                            int conut = 0;
                            for (int i = 0; i < screenTypeNewList.size(); i++) {
                                for (int j = 0; j < screenTypeNewList.get(i).getList().size(); j++) {
                                    if (screenTypeNewList.get(i).getList().get(j).isCheck()) {
                                        selCertType = selCertType + screenTypeNewList.get(i).getList().get(j).getId() + ",";
                                        conut++;
                                    }
                                }
                            }
                            if (conut>0) {
                                cardTypeTv.setText(conut + "个类型");
                            }else {
                                cardTypeTv.setText("选择类型");
                            }
                            currentPage = 1;
                            showLoadingDialog();
                            initData(true);
                        }
                    }
                    }
                });
                window.showAsDropDown(cardTypeTv);
                break;
            case R.id.manager_endTimeTv:
                if (endTimeWindow == null) {
                    // The end-time popup is built once and reused, so the checked item stays
                    // marked between openings; its item ids 0, 7, 15 and 30 become endLine.
                    List<StringCheckBean> list = new ArrayList<StringCheckBean>();
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_all), 0, true));
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_7_day_outtime), 7));
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_15_day_outtime), 15));
                    list.add(new StringCheckBean(getResources().getString(R.string.tv_30_day_outtime), 30));
                    // Local adapter for this popup, separate from the list adapter field of the
                    // same name.
                    final EndTimeAdapter adapter = new EndTimeAdapter(this, list);
                    adapter.setOnItemViewClickListener(new EndTimeAdapter.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(int position, StringCheckBean stringCheckBean) {
                            // Single choice: every item is unchecked and only the tapped one is
                            // checked.
                            List<StringCheckBean> list = adapter.getList();
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setCheck(false);
                            }
                            list.get(position).setCheck(true);
                            adapter.setNewList(list);
                            endTimeWindow.dismiss();
                            // An item named 全部 restores the default tv_end_time label; any other
                            // item shows its own name.
                            endTimeTv.setText("全部".equals(stringCheckBean.getName()) ? getResources().getString(R.string.tv_end_time) : stringCheckBean.getName());
                            endLine = stringCheckBean.getId();
                            currentPage = 1;
                            showLoadingDialog();
                            initData(true);
                        }
                    });
                    endTimeWindow = new CommonPopupWindow(this, endTimeTv, adapter);
                }
                // The popup is anchored below cardTypeTv, not below endTimeTv.
                endTimeWindow.showAsDropDown(cardTypeTv);
                break;
            case R.id.tv_delete:
                CardAddActivity.start(this,true);
                break;
            case R.id.tv_error_reload:
                // Reload after an error keeps every filter and fetches page 1 again.
                showLoadingDialog();
                currentPage = 1;
                initData(true);
                break;
        }
    }

    private void initScreenList() {
        // Picks the groups to show: all three when no object is selected, otherwise only the group
        // whose name matches selCertObject; selCertObject 2, for example, keeps just the 司机 group.
        screenTypeNewList = new ArrayList<>();
        for (int i=0;i<screenTypeList.size();i++){
            switch (selCertObject){
                case 0:
                    screenTypeNewList.add(screenTypeList.get(i));
                    break;
                case 1:
                    if ("车辆".equals(screenTypeList.get(i).getName())){
                        screenTypeNewList.add(screenTypeList.get(i));
                    }
                    break;
                case 2:
                    if ("司机".equals(screenTypeList.get(i).getName())){
                        screenTypeNewList.add(screenTypeList.get(i));
                    }
                    break;
                case 3:
                    if ("挂车".equals(screenTypeList.get(i).getName())){
                        screenTypeNewList.add(screenTypeList.get(i));
                    }
                    break;
            }
        }

        // This re-applies the saved selCertType to the check flags. The beans are the same objects
        // held in screenTypeList, so the flags persist between openings. This loop only sets flags
        // to true; clearing happens in reset, the reset button and onActivityResult.
        for (int i=0;i<screenTypeNewList.size();i++){
            for (int j=0;j<screenTypeNewList.get(i).getList().size();j++){
                    for (int k=0;k<selCertType.split(",").length;k++){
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
        // A cancelled selection changes nothing. A result for one object type replaces that type's
        // ids and clears the other two, so only one object filter applies; an empty id string sets
        // selCertObject back to 0.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_MUTIL_CAR) {
                carids = data.getStringExtra("carIds");
                carnames = data.getStringExtra("carNames");
                driverids = "";
                drivernames = "";
                trailerIds = "";
                trailerNames = "";
                selCertObject = (TextUtils.isEmpty(carids))?0:1;
            } else if (requestCode == SEL_MUTIL_DRIVER) {
                driverids = data.getStringExtra("driverids");
                drivernames = data.getStringExtra("driverNames");
                carids = "";
                carnames = "";
                trailerIds = "";
                trailerNames = "";
                selCertObject = (TextUtils.isEmpty(driverids))?0:2;
            }else if (requestCode == SEL_MUTIL_TRAILER){
                carids = "";
                carnames = "";
                driverids = "";
                drivernames = "";
                trailerIds = data.getStringExtra("trailerIds");
                trailerNames = data.getStringExtra("trailerNames");
                selCertObject = (TextUtils.isEmpty(trailerIds))?0:3;
            }
             // The filter popup is closed here because the choice was made in a separate activity
             // launched from it.
             if (window != null) {
                window.dismiss();
            }

            // The type selection is cleared because the new object may not offer the previously
            // checked types; then page 1 is reloaded.
            selCertType = "";
            cardTypeTv.setText(getResources().getString(R.string.tv_card_type));
            for (int i=0;screenTypeList!=null&&i<screenTypeList.size();i++){
                for (int j=0;j<screenTypeList.get(i).getList().size();j++){
                    screenTypeList.get(i).getList().get(j).setCheck(false);
                }
            }

            currentPage = 1;
            showLoadingDialog();
            initData(true);
        }
    }
}
