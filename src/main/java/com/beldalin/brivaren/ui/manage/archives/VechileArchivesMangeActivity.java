/*
 * Shows a searchable, paged list of vehicle records from a server, with three summary counters
 * above it, and sends taps to detail, create and related management screens, most of them gated by
 * menu permissions. onResume calls onRefresh, which resets to page 1 and calls initData(false).
 * That fetches the counters through getCount, posts the query and paging JSON, and hands the reply
 * to dealArchivesRet, which builds a new adapter. Pulling up calls dividePage, which works out the
 * next page from the adapter's row count and calls initData(true) to append rows. currentPage,
 * recordCount, searchKey, the adapter and the saved scroll offset are shared by all of these, and
 * the list mode decides whether pull-up paging is offered.
 */
package com.beldalin.brivaren.ui.manage.archives;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.VechileArchivesLstBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.VechileArchivesLstAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshBase;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VechileArchivesMangeActivity extends BaseActivity {
    /**
     * pageSize is fixed at 100 rows per request. lstViewPosition and listViewItemTop are written
     * by the scroll listener and read after each full reload. recordCount holds the server's total
     * and decides whether more pages exist.
     */
    private int pageSize = 100, lstViewPosition, currentPage = 1, listViewItemTop, recordCount;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_card_cnt)
    private TextView cardCntTv;
    @ViewInject(id = R.id.tv_insurance_cnt)
    private TextView insuranceCntTv;
    @ViewInject(id = R.id.tv_maintain_cnt)
    private TextView maintainCntTv;
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    @ViewInject(click = "toSearch", id = R.id.tv_query)
    private TextView queryTv;
    @ViewInject(id = R.id.lay_item1)
    private LinearLayout item1Lay;
    @ViewInject(id = R.id.lay_item2)
    private LinearLayout item2Lay;
    @ViewInject(click = "toClear", id = R.id.imv_clear)
    private ImageView clearImv;
    @ViewInject(click = "toCreateEditActivity", id = R.id.tv_modify)
    private TextView createTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toReminderActivity", id = R.id.lay_reminder)
    private LinearLayout reminderLay;
    @ViewInject(click = "toNeedMatterActivity", id = R.id.lay_need_matter)
    private LinearLayout needMatterLay;
    @ViewInject(click = "toCardActivity", id = R.id.lay_card)
    private LinearLayout cardLay;
    @ViewInject(click = "toInsuranceActivity", id = R.id.lay_insurance)
    private LinearLayout insuranceLay;
    @ViewInject(click = "toMaintainActivity", id = R.id.lay_maintain)
    private LinearLayout maintainLay;
    @ViewInject(id = R.id.lst_archives)
    private PullToRefreshListView archivesLstView;
    private VechileArchivesLstAdapter archivesLstAdapter;
    private UserMsgSharedPreference userMsg;
    /** Query of the last full reload, reused when paging. */
    private String searchKey = "";
    @ViewInject(id = R.id.lay_network)
    private LinearLayout networkLay;
    @ViewInject(id = R.id.lay_data_panel)
    private LinearLayout dataPanelLay;
    @ViewInject(click = "toReloadData", id = R.id.tv_error_reload)
    private TextView reloadTv;
    /**
     * Records the first visible row and its pixel offset only when scrolling stops, so a full
     * reload (for example on returning from a detail screen) puts the list back where the user
     * left it; with no visible child the offset falls back to 0.
     */
    private AbsListView.OnScrollListener myScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                try {
                    lstViewPosition = archivesLstView.getRefreshableView().getFirstVisiblePosition();
                    View v = archivesLstView.getRefreshableView().getChildAt(0);
                    listViewItemTop = (v == null) ? 0 : v.getTop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechile_archives_manage);
        userMsg=new UserMsgSharedPreference(this);
        initViews();
        // The dialog is not dismissed here; initData's callbacks dismiss it after the load that
        // onResume starts.
        showLoadingDialog(R.string.loading_wait);
    }
    private void initViews(){
        titleTv.setText("车辆档案");
        createTv.setText("新建");
        // The create button is made visible only when element 0 of the permission array for 119
        // equals 1; otherwise it keeps the visibility set by the layout.
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 119)[0]==1)
            createTv.setVisibility(View.VISIBLE);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the search field holds text.
                if(StringUtils.isNull(searchEt.getText().toString()))
                    clearImv.setVisibility(View.GONE);
                else
                    clearImv.setVisibility(View.VISIBLE);
            }
        });
        archivesLstView.setOnScrollListener(myScrollListener);
        // Pull-down always does a full reload from page 1. Pull-up loads the next page and is only
        // possible while addFoot has set the mode to BOTH.
        archivesLstView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                dividePage();
            }
        });
        archivesLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the empty-result adapter is shown, archivesLstAdapter is null, so taps on
                // that placeholder row do nothing.
                if(archivesLstAdapter!=null){
                    // position 0 is taken by the pull-to-refresh header
                    VechileArchivesLstBean itemBean = (VechileArchivesLstBean) archivesLstAdapter.getValbLst().get(position - 1);
                    Intent intent = new Intent(VechileArchivesMangeActivity.this,VechileArchivesDetailActivity.class);
                    intent.putExtra("vechileId", itemBean.getVechileId());
                    intent.putExtra("vechileName", itemBean.getVechileName());
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Fills the three counters from a GET reply whose code is 1; any other code leaves the
     * counters unchanged. Parse failures are only logged, and transport errors show the network
     * toast.
     */
    public void getCount() {
        String url = YunUrlHelper.getCountNumber();
        RequestParams params = HttpUtils.getxUtils3Param(this, url, null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 1) {
                        JSONObject resultObject = jsonObject.optJSONObject("result");
                        String certCount = resultObject.optString("certificateNum");
                        String insuranceCount = resultObject.optString("insuranceNum");
                        String maintainCount = resultObject.optString("carKeepNum");
                        cardCntTv.setText(certCount);
                        insuranceCntTv.setText(insuranceCount);
                        maintainCntTv.setText(maintainCount);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.show(VechileArchivesMangeActivity.this, "网络异常，请稍后再试！");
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
     * Callers must set currentPage first. A full load (isMore false) also refreshes the counters
     * and captures the current search text. For example, an empty field on page 1 posts
     * {"vehicleNo":"","pageParamNewVO":{"curPage":1,"pageSize":100}}.
     */
    public void initData(final boolean isMore) {
        try {
            if(!isMore)
                getCount();
            JSONObject jsonObject=new JSONObject();
            // The search field's text is sent as is, even when empty; paging reuses the query
            // of the last full reload.
            if(!isMore)
                searchKey=searchEt.getText().toString();
            jsonObject.put("vehicleNo", searchKey);
            JSONObject childObject=new JSONObject();
            childObject.put("curPage", currentPage);
            childObject.put("pageSize", pageSize);
            jsonObject.put("pageParamNewVO", childObject);
            String url = YunUrlHelper.findByPageCarFile();
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url, jsonObject);
            // Each path stops the dialog and ends the refresh indicator, and onFinished repeats
            // this, so the spinner never stays on. Success hides the network error panel and error
            // shows it, which makes the reload link reachable.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    archivesLstView.onRefreshComplete();
                    dealArchivesRet(isMore, result);
                    networkLay.setVisibility(View.GONE);
                    dataPanelLay.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    stopDialog();
                    archivesLstView.onRefreshComplete();
                    ToastUtils.show(VechileArchivesMangeActivity.this, "网络异常，请稍后再试！");
                    networkLay.setVisibility(View.VISIBLE);
                    dataPanelLay.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                    archivesLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                    archivesLstView.onRefreshComplete();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Turns a page reply into list rows. Any code other than 1 goes to HttpRespCodeFilter with the
     * server message. Missing certificate, insurance or carKeep values become "0". A full load
     * replaces the adapter; paging appends to the existing one. An empty page while paging only
     * turns off pull-up. An empty full load shows a single no-results row and drops the adapter.
     */
    private void dealArchivesRet(boolean isMore,String result){
        try{
            JSONObject jsonObject=new JSONObject(result);
            if(jsonObject.optInt("code")==1){
                JSONObject jObject=jsonObject.getJSONObject("result");
                recordCount=jObject.optInt("totalRecords");
                JSONArray dataArray=jObject.getJSONArray("data");
                if(dataArray.length()>0){
                    List<VechileArchivesLstBean> valbLst=new ArrayList<>();
                    for(int i=0;i<dataArray.length();i++){
                        JSONObject itemObject=dataArray.getJSONObject(i);
                        VechileArchivesLstBean valb=new VechileArchivesLstBean();
                        valb.setBaseinfo(itemObject.optString("vehcileBaseInfo"));
                        String card=itemObject.optString("certificate");
                        if(StringUtils.isNull(card))
                            card="0";
                        valb.setCard(card);
                        String insurance=itemObject.optString("insurance");
                        if(StringUtils.isNull(insurance))
                            insurance="0";
                        valb.setInsurance(insurance);
                        String maintain=itemObject.optString("carKeep");
                        if(StringUtils.isNull(maintain))
                            maintain="0";
                        valb.setMaintain(maintain);
                        valb.setVechileId(itemObject.optString("vehicleId"));
                        valb.setVechileName(itemObject.optString("vehicleNo"));
                        valb.setCarStatus(itemObject.optInt("status"));
                        if(!isMore)
                            valbLst.add(valb);
                        else {
                            // Appended rows are discarded if no adapter exists, for example when a
                            // full reload emptied the list while a page request was in flight.
                            if(archivesLstAdapter !=null)
                                archivesLstAdapter.addNewItem(valb);
                        }
                    }
                    if(!isMore){
                        archivesLstAdapter =new VechileArchivesLstAdapter(this,valbLst);
                        archivesLstView.setAdapter(archivesLstAdapter);
                        // Example: with totalRecords 250 and 100 rows on the first page, 100 < 250
                        // turns pull-up on; with 40 records and 40 rows it stays off.
                        if(archivesLstAdapter.getCount()<recordCount)
                            addFoot();
                        else
                            removeFoot();
                        archivesLstAdapter.notifyDataSetChanged();
                        // Restores the row and offset saved by the scroll listener, since setting
                        // a new adapter would otherwise jump back to the top.
                        archivesLstView.getRefreshableView().setSelectionFromTop(lstViewPosition, listViewItemTop);
                    }
                    else {
                        if(archivesLstAdapter !=null){
                            // Paging reaches the end when the row count equals the server total.
                            // Then pull-up is switched off and the all-loaded toast is shown.
                            if(archivesLstAdapter.getCount()==recordCount){
                                removeFoot();
                                ToastUtils.show(this, "全部数据加载完成");
                            }
                            archivesLstAdapter.notifyDataSetChanged();
                        }
                    }
                }else if(isMore){
                    removeFoot();
                }else{
                    List<String> strLst=new ArrayList<>();
                    strLst.add("暂无查询结果");
                    archivesLstView.setAdapter(new NoDataAdapter(this,strLst));
                    archivesLstAdapter =null;
                    removeFoot();
                }
            }else
                HttpRespCodeFilter.doCodeFilter(getBaseContext(),jsonObject.optInt("code"),jsonObject.optString("message"));
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Clearing resets the query to empty, shows both item layouts again and reloads from page 1,
     * so the full list returns.
     */
    public void toClear(View v){
        searchEt.setText("");
        clearImv.setVisibility(View.GONE);
        item1Lay.setVisibility(View.VISIBLE);
        item2Lay.setVisibility(View.VISIBLE);
        currentPage=1;
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }
    public void toReloadData(View v){
        currentPage=1;
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }
    /**
     * The two item layouts are hidden while a non-empty query is searched. Either way the list
     * reloads from page 1 with the field's current text.
     */
    public void toSearch(View v){
        if(!StringUtils.isNull(searchEt.getText().toString())){
            item1Lay.setVisibility(View.GONE);
            item2Lay.setVisibility(View.GONE);
        }
        else{
            item1Lay.setVisibility(View.VISIBLE);
            item2Lay.setVisibility(View.VISIBLE);
        }
        currentPage=1;
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }
    public void toCreateEditActivity(View v){
        // The create/edit screen receives sourceType 1 and vechileId "0" from this entry point.
        Intent intent=new Intent(this,VechilesArchilesCreateEditActivity.class);
        intent.putExtra("sourceType", 1);
        intent.putExtra("vechileId", "0");
        startActivity(intent);
    }
    public void toReminderActivity(View v){
        // The reminder list opens if any of the three permission arrays has 1 at index 3;
        // otherwise a no-permission toast is shown.
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),4420)[3]==1||
                MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),4422)[3]==1||
                MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),4421)[3]==1)
            startActivity(new Intent(this,ExpireRemindLstActivity.class));
        else
            ToastUtils.show(this,"您没有到期提醒设置权限,请联系管理员");
    }
    public void toNeedMatterActivity(View v){
        // The extra key "hasTiltle" is spelled as the web screen reads it, so changing it here
        // alone would break the flag.
        Intent intent=new Intent(this,WebActivity.class);
        intent.putExtra("title","车辆管理提醒");
        intent.putExtra("url", YunUrlHelper.vehicleManageWarn());
        intent.putExtra("hasTiltle", false);
        startActivity(intent);
    }
    public void toCardActivity(View v){
        // As with the other management entries, entry requires element 3 of the permission array
        // to be 1; otherwise only a toast is shown.
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 175)[3]==1){
            CardManagerActivity.start(this);
        }else
            ToastUtils.show(this,"您没有证件管理权限,请联系管理员");
    }
    public void toInsuranceActivity(View v){
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),177)[3]==1){
            InsuranceManagerActivity.start(this);
        }else
            ToastUtils.show(this, "您没有保险管理权限,请联系管理员");
    }
    public void toMaintainActivity(View v){
        if(MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 179)[3]==1){
            TakecareManagerActivity.start(this);
        }else
            ToastUtils.show(this,"您没有保养管理权限,请联系管理员");
    }
    /**
     * The list has no separate footer view; "adding the foot" only switches the mode to BOTH so
     * pull-up paging becomes possible.
     */
    public void addFoot() {
        archivesLstView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void removeFoot() {
        // Limits the list to pull-down, which stops further page requests from the gesture.
        archivesLstView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
    public void toBack(View v) {
        onBackPressed();
    }
    /**
     * initData is asynchronous, so removeFoot takes effect right away and dealArchivesRet turns
     * pull-up back on once the reply shows more rows than are loaded.
     */
    public void onRefresh(){
        currentPage=1;
        initData(false);
        removeFoot();
    }
    /**
     * Called on pull-up. With no adapter, nothing is requested and the refresh indicator is not
     * completed here.
     */
    public void dividePage(){
        // No adapter (empty result) or all rows loaded means nothing is fetched.
        if(archivesLstAdapter !=null){
            if(archivesLstAdapter.getCount()<recordCount){
                // The next page comes from rows already loaded, assuming every earlier page was
                // full: 100 rows gives 100/100+1 = 2, and 200 rows gives 3.
                currentPage=(archivesLstAdapter.getCount()/pageSize)+1;
                initData(true);
            }else{
                // Nothing is left to load, so the indicator is stopped at once and pull-up is
                // switched off.
                archivesLstView.onRefreshComplete();
                removeFoot();
            }
        }
    }

    @Override
    protected void onResume() {
        // Reloads every time the screen comes to the front, including the first start after
        // onCreate, so changes made on detail or create screens show up. The saved scroll position
        // keeps the user's place.
        onRefresh();
        super.onResume();
    }
}
