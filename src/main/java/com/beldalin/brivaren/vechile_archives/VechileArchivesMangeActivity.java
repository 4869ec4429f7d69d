/*
 * Shows a searchable, paged list of vehicle archive records, three counters, and shortcut tiles to
 * the card, insurance, maintenance and reminder screens. Every full reload (from onResume,
 * pull-down, search, clear or retry) resets the page to 1, fetches the counters with a GET, and
 * posts the query to the paging endpoint; dealArchivesRet then rebuilds the adapter. Pulling up
 * calls dividePage, which works out the next page from the rows already loaded and appends them to
 * the existing adapter using the saved searchKey. The adapter, recordCount and currentPage are
 * shared across these calls, together with a scroll position captured when scrolling stops and
 * restored after each full reload. Shortcut taps are gated by entries of
 * MenuPrivateBean.hasOptPrivate for the user's stored menu privileges.
 */
package com.beldalin.brivaren.vechile_archives;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.VechileArchivesLstAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VechileArchivesLstBean;
import com.beldalin.brivaren.cardmanager.activity.CardManagerActivity;
import com.beldalin.brivaren.carinsurance.activity.InsuranceManagerActivity;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.expire_remind.ExpireRemindLstActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.takecare.activity.TakecareManagerActivity;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VechileArchivesMangeActivity extends MyBaseActivity{
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack",id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toCreateEditActivity",id = R.id.tv_modify)
    private TextView createTv;

    @ViewInject(click = "toSearch",id = R.id.tv_query)
    private TextView queryTv;

    @ViewInject(id = R.id.et_search)
    private EditText searchEt;

    @ViewInject(id = R.id.lst_archives)
    private PullToRefreshListView archivesLstView;
    /**
     * Page address opened in the in-app browser by toNeedMatterActivity.
     */
    private final String url_car_manager = UrlBean.getGunliPrex()+"/vehicleManageWarn";
    @ViewInject(click = "toNeedMatterActivity",id = R.id.lay_need_matter)
    private LinearLayout needMatterLay;
    /**
     * Holds the most recently created loading dialog; hiddenLoadingDialog cancels only this one.
     */
    private Dialog prodia;
    @ViewInject(click = "toCardActivity",id = R.id.lay_card)
    private LinearLayout cardLay;
    @ViewInject(click = "toInsuranceActivity",id = R.id.lay_insurance)
    private LinearLayout insuranceLay;
    @ViewInject(click = "toMaintainActivity",id = R.id.lay_maintain)
    private LinearLayout maintainLay;
    @ViewInject(id = R.id.tv_card_cnt)
    private TextView cardCntTv;
    @ViewInject(id = R.id.tv_insurance_cnt)
    private TextView insuranceCntTv;
    @ViewInject(id = R.id.tv_maintain_cnt)
    private TextView maintainCntTv;
    @ViewInject(click = "toClear",id = R.id.imv_clear)
    private ImageView clearImv;
    @ViewInject(id = R.id.lay_item1)
    private LinearLayout item1Lay;
    @ViewInject(id = R.id.lay_item2)
    private LinearLayout item2Lay;
    private UserMsgSharedPreference userMsg;
    /** Query of the last full reload, reused when paging. */
    private String searchKey = "";
    /**
     * Rows requested per page. dividePage also divides the loaded row count by this value to pick
     * the next page, so both uses depend on the same number.
     */
    private int pageSize = 100;
    /**
     * One-based page number sent as curPage; every full reload sets it to 1 before calling
     * initData.
     */
    private int currentPage = 1;
    /**
     * Server-reported total (totalRecords) from the latest successful list reply, compared with
     * the adapter's row count to decide whether pull-up paging stays enabled.
     */
    private int recordCount;
    /**
     * Null until a non-empty full reload succeeds, and null again after an empty one; paging and
     * item clicks check it before use.
     */
    private VechileArchivesLstAdapter archivesLstAdapter;
    /**
     * Endpoint for the three counters, queried by getCount.
     */
    private String url_count = UrlBean.urlJavaPrex+"/BL-TMS-OTHER-WEB/app/carFile/getCountNumber";
    @ViewInject(click = "toReloadData",id = R.id.tv_error_reload)
    private TextView reloadTv;
    @ViewInject(click = "toReminderActivity",id = R.id.lay_reminder)
    private LinearLayout reminderLay;
    @ViewInject(id = R.id.lay_network)
    private LinearLayout networkLay;
    @ViewInject(id = R.id.lay_data_panel)
    private LinearLayout dataPanelLay;

    /**
     * First visible row index and its top offset, saved by myScrollListener when scrolling stops
     * and passed to setSelectionFromTop after a full reload so the list keeps its place.
     */
    private int lstViewPosition;
    private int listViewItemTop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechile_archives_manage);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        initViews();
        //获取数据
        this.showLoadingDialog();
    }

    private void initViews(){
        titleTv.setText("车辆档案");
        createTv.setText("新建");
        // The New button is made visible only when entry 0 of the privilege flags for code 119
        // equals 1; otherwise it keeps its layout visibility.
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 119)[0]==1){
            createTv.setVisibility(View.VISIBLE);
        }
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while StringUtils.isNull reports the box as non-empty.
                if(StringUtils.isNull(searchEt.getText().toString())){
                    clearImv.setVisibility(View.GONE);
                }else{
                    clearImv.setVisibility(View.VISIBLE);
                }
            }
        });
        archivesLstView.setOnScrollListener(myScrollListener);
        // OnRefreshListener2 separates the two gestures: pull-down reloads page 1, and pull-up
        // loads the next page, which is only possible while addFoot has set Mode.BOTH.
        archivesLstView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                VechileArchivesMangeActivity.this.onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                dividePage();
            }
        });
        archivesLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(archivesLstAdapter!=null){
                    // The clicked position is one past the adapter index, so position 1 opens the
                    // first bean; the detail screen gets the vehicle id and vehicle number as
                    // extras.
                    VechileArchivesLstBean valb = archivesLstAdapter.getValbLst().get(position-1);
                    Intent intent = new Intent(VechileArchivesMangeActivity.this,VechileArchivesDetailActivity.class);
                    intent.putExtra("vechileId",valb.getVechileId());
                    intent.putExtra("vechileName",valb.getVechileName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches the card, insurance and maintenance totals and writes them as strings into the three
     * counters when code is 1. Other codes are ignored silently, and a reply without a result
     * object throws inside the try, where the error is only printed.
     */
    public void getCount(){
        RequestParams params = HttpUtils.getxUtils3Param(this,url_count, null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if(obj.optInt("code")==1){
                        JSONObject reObj = obj.optJSONObject("result");
                        String cardNum = reObj.optString("certificateNum");
                        String insuranceNum = reObj.optString("insuranceNum");
                        String maintainNum = reObj.optString("carKeepNum");
                        cardCntTv.setText(cardNum);
                        insuranceCntTv.setText(insuranceNum);
                        maintainCntTv.setText(maintainNum);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.show(VechileArchivesMangeActivity.this,"网络异常，请稍后再试！");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Starts an asynchronous list request for currentPage. With isMore false it also refreshes the
     * counters and copies the search text into searchKey. With isMore true it reuses the previous
     * searchKey, so later pages match the first page even if the box was edited in the meantime.
     * The body is {vehicleNo, pageParamNewVO:{curPage, pageSize}}.
     */
    public void initData(boolean isMore){
        try{
            //获取车辆档案条数
            if(!isMore){
                getCount();
            }
            JSONObject json = new JSONObject();
            if(!isMore){
                searchKey = searchEt.getText().toString();
            }
            json.put("vehicleNo",searchKey);
            JSONObject pageJson = new JSONObject();
            pageJson.put("curPage",currentPage);
            pageJson.put("pageSize",pageSize);
            json.put("pageParamNewVO",pageJson);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this,url_archives, json);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Success and error both hide the dialog and end the refresh animation.
                    // onFinished repeats both calls after them, and hiddenLoadingDialog tolerates
                    // this by checking isShowing.
                    hiddenLoadingDialog();
                    archivesLstView.onRefreshComplete();
                    // Parsing happens before the panels swap, so a reply with a non-1 code still
                    // shows the data panel with whatever the list held before.
                    dealArchivesRet(isMore,result);
                    networkLay.setVisibility(View.GONE);
                    dataPanelLay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    archivesLstView.onRefreshComplete();
                    ToastUtils.show(VechileArchivesMangeActivity.this,"网络异常，请稍后再试！");
                    // On a transport error the retry panel replaces the data panel; toReloadData
                    // brings the data panel back with a fresh page-1 load.
                    networkLay.setVisibility(View.VISIBLE);
                    dataPanelLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                    archivesLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                    archivesLstView.onRefreshComplete();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Declared below its use in initData, but still initialised with the other fields when the
     * activity is constructed, before any method runs.
     */
    private String url_archives = UrlBean.urlJavaPrex+"/BL-TMS-OTHER-WEB/app/carFile/findByPage";

    /**
     * Parses a list reply. For code 1 it stores totalRecords and turns each data element into a
     * bean. It then either replaces the adapter (full reload) or appends to it (paging), and
     * adjusts the pull-up mode. Any other code goes to HttpRespCodeFilter with the server message,
     * and parse errors are caught and printed.
     */
    private void dealArchivesRet(final boolean isMore, String ret){
        try{
            JSONObject obj = new JSONObject(ret);
            if(obj.optInt("code")==1){
                JSONObject reobj = obj.getJSONObject("result");
                recordCount = reobj.optInt("totalRecords");
                JSONArray array = reobj.getJSONArray("data");
                if(array.length()>0){
                    List<VechileArchivesLstBean> vlist = new ArrayList<>();
                    for(int i=0;i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        VechileArchivesLstBean valb = new VechileArchivesLstBean();
                        String baseInfo = object.optString("vehcileBaseInfo");
                        valb.setBaseinfo(baseInfo);

                        String card = object.optString("certificate");
                        // When StringUtils.isNull reports a count field as empty, it defaults to
                        // the string "0", so each row has a value to display.
                        if(StringUtils.isNull(card)){
                            card = "0";
                        }
                        valb.setCard(card);

                        String insurance = object.optString("insurance");
                        if(StringUtils.isNull(insurance)){
                            insurance = "0";
                        }
                        valb.setInsurance(insurance);

                        String maintain = object.optString("carKeep");
                        if(StringUtils.isNull(maintain)){
                            maintain = "0";
                        }
                        valb.setMaintain(maintain);
                        valb.setVechileId(object.optString("vehicleId"));
                        valb.setVechileName(object.optString("vehicleNo"));
                        valb.setCarStatus(object.optInt("status"));
                        // A full reload collects rows for a new adapter. Paging appends straight
                        // to the existing adapter, and the rows are dropped if there is no
                        // adapter.
                        if(!isMore){
                            vlist.add(valb);
                        }else{
                            if(archivesLstAdapter!=null){
                                archivesLstAdapter.addNewItem(valb);
                            }
                        }
                    }
                    if(!isMore){
                        archivesLstAdapter = new VechileArchivesLstAdapter(this,vlist);
                        archivesLstView.setAdapter(archivesLstAdapter);
                        //判断是否有更多数据
                        if(archivesLstAdapter.getCount()<recordCount){
                            addFoot();
                        }else{
                            removeFoot();
                        }
                        archivesLstAdapter.notifyDataSetChanged();
                        // Restores the position saved by myScrollListener; without this, each
                        // resume or refresh would jump back to the top of the list.
                        archivesLstView.getRefreshableView().setSelectionFromTop(lstViewPosition,listViewItemTop);
                    }else{
                        if(archivesLstAdapter!=null){
                            // Continuing the example, pages two and three bring the adapter to 200
                            // and then 250 rows; only at exactly 250 is pull-up disabled and the
                            // all-loaded toast shown.
                            if(archivesLstAdapter.getCount()==recordCount){
                                this.removeFoot();
                                ToastUtils.show(this,"全部数据加载完成");
                            }
                            archivesLstAdapter.notifyDataSetChanged();
                        }
                    }
                }else if(isMore){
                    // An empty page while paging only disables pull-up and keeps the rows already
                    // shown.
                    removeFoot();
                }else{
                    // An empty data array on a full reload shows a single no-data row. Nulling the
                    // adapter makes item clicks and dividePage do nothing until rows return.
                    List<String> list = new ArrayList<>();
                    list.add("暂无查询结果");
                    archivesLstView.setAdapter(new NoDataAdapter(this,list));
                    archivesLstAdapter = null;
                    removeFoot();
                }
            }else{
                HttpRespCodeFilter.doCodeFilter(getBaseContext(),obj.optInt("code"),obj.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empties the search box, shows the two item rows that toSearch may have hidden, and reloads
     * page 1 with the now empty query.
     */
    public void toClear(View view){
        searchEt.setText("");
        clearImv.setVisibility(View.GONE);
        item1Lay.setVisibility(View.VISIBLE);
        item2Lay.setVisibility(View.VISIBLE);
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    /**
     * Retry from the network-error panel: a plain page-1 reload using the current box text.
     */
    public void toReloadData(View view){
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    /**
     * The item1 and item2 rows are hidden while a query is present and shown when the box is
     * empty. Either way, page 1 is reloaded with the box text as the new searchKey.
     */
    public void toSearch(View view){
        if(!StringUtils.isNull(searchEt.getText().toString())){
            item1Lay.setVisibility(View.GONE);
            item2Lay.setVisibility(View.GONE);
        }else{
            item1Lay.setVisibility(View.VISIBLE);
            item2Lay.setVisibility(View.VISIBLE);
        }
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    /**
     * Opens the create/edit screen with sourceType 1 and vechileId "0" as extras.
     */
    public void toCreateEditActivity(View view){
        Intent intent = new Intent(VechileArchivesMangeActivity.this,VechilesArchilesCreateEditActivity.class);
        intent.putExtra("sourceType",1);
        intent.putExtra("vechileId","0");
        startActivity(intent);
    }

    public void toReminderActivity(View view){
        // Allowed when entry 3 of the flags for any of codes 4420, 4422 or 4421 equals 1;
        // otherwise only a toast about the missing permission appears.
        if ((MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),4420))[3] == 1
                || (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),4422))[3] == 1
                || (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),4421))[3] == 1) {
            Intent intent = new Intent(this, ExpireRemindLstActivity.class);
            startActivity(intent);
        }else{
            ToastUtils.show(this,"您没有到期提醒设置权限,请联系管理员");
        }
    }

    public void toNeedMatterActivity(View view ){
        // The browser screen receives a title, the url_car_manager address and hasTiltle false as
        // extras.
        Intent intent = new Intent(this, MyBrowserAcitivity.class);
        intent.putExtra("title","车辆管理提醒");
        intent.putExtra("url", url_car_manager);
        intent.putExtra("hasTiltle", false);
        startActivity(intent);
    }

    public void toCardActivity(View view){
        // Each of the three shortcut tiles checks entry 3 of the flags for its own code (175 here,
        // 177 and 179 below) before starting its screen.
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),175)[3]==1){
            CardManagerActivity.start(this);
        }else{
            ToastUtils.show(this,"您没有证件管理权限,请联系管理员");
        }
    }

    public void toInsuranceActivity(View view){
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),177)[3]==1){
            InsuranceManagerActivity.start(this);
        }else{
            ToastUtils.show(this,"您没有保险管理权限,请联系管理员");
        }
    }

    public void toMaintainActivity(View view){
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),179)[3]==1){
            TakecareManagerActivity.start(this);
        }else{
            ToastUtils.show(this,"您没有保养管理权限,请联系管理员");
        }
    }

    public void showLoadingDialog(){
        // A new dialog is created on every call, and it replaces the reference held in prodia.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog(){
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Mode.BOTH turns on the pull-up gesture that triggers dividePage; removeFoot below drops back
     * to pull-down only.
     */
    public void addFoot(){
        archivesLstView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void removeFoot(){
        archivesLstView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private AbsListView.OnScrollListener myScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only the idle state is recorded, so the values reflect where the user stopped; with
            // no child view, the offset is recorded as 0.
            if(scrollState==SCROLL_STATE_IDLE){
                try{
                    // 获取现在第一个显示元素的索引
                    lstViewPosition = archivesLstView.getRefreshableView()
                            .getFirstVisiblePosition();
                    // 获取第一个显示元素的View对象
                    View v = archivesLstView.getRefreshableView().getChildAt(0);
                    // 得到第一个显示元素距离上边缘的距离
                    listViewItemTop = v == null ? 0 : v.getTop();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    public void toBack(View view){
        onBackPressed();
    }

    /**
     * Full reload from page 1. Pull-up is disabled at once while the first page loads, and
     * dealArchivesRet re-enables it only if the new first page is shorter than totalRecords.
     */
    public void onRefresh() {
        currentPage = 1;
        initData(false);
        removeFoot();
    }

    /**
     * Works out the next page from the rows already held: 100 rows with pageSize 100 gives
     * 100/100+1 = 2, and 200 rows gives 3. When all rows are loaded, it stops the refresh
     * animation and disables pull-up instead; with no adapter it does nothing.
     */
    public void dividePage(){
        if(archivesLstAdapter!=null){
            //判断是否有更多数据
            if(archivesLstAdapter.getCount()<recordCount){
                currentPage = archivesLstAdapter.getCount()/pageSize+1;
                initData(true);
            }else{
                archivesLstView.onRefreshComplete();
                removeFoot();
            }
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the list and counters after returning from the
        // detail, create or shortcut screens; this call comes before super.onResume.
        onRefresh();
        super.onResume();
    }
}
