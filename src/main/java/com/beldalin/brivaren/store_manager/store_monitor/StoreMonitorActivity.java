/*
 * Shows a store monitoring screen. A row of radio buttons picks a monitor state, and each pick
 * posts a paged JSON query to the store monitor endpoint. The reply fills a pull-to-refresh,
 * page-on-scroll XListView with stores and their monitored locations. The shared fields type and
 * currentPage decide what initData asks for, and loadSeq lets only the reply to the newest refresh
 * reach dealRetData. dealRetData also rewrites every radio label with per-state counts, and the
 * server's total decides whether the loading footer stays attached. For the dismantling state no
 * request is sent; a single no-data row is shown instead.
 */
package com.beldalin.brivaren.store_manager.store_monitor;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.StoreMonitorAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.StoreCategoryBean;
import com.beldalin.brivaren.data.model.StoreMonitorBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Registers itself as the XListView listener, so a pull-down calls onRefresh and reaching the end
 * of the list calls dividePage. The click attribute on the back button's annotation routes taps to
 * toBack.
 */
public class StoreMonitorActivity extends MyBaseActivity implements XListView.XListViewListener {
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id =R.id.et_storename_search)
    private EditText hmtSearchEt;//搜索控件

    /**
     * Checking any of its six radio buttons runs the listener set in initViews, which sets type
     * and reloads from page 1.
     */
    @ViewInject(id = R.id.grp_monitor)
    private RadioGroup monitorGrp;

    @ViewInject(id = R.id.rad_all)
    private RadioButton allRad;

    @ViewInject(id = R.id.rad_normal)
    private RadioButton normalRad;

    @ViewInject(id = R.id.rad_alarm)
    private RadioButton alarmRad;

    @ViewInject(id = R.id.rad_warn)
    private RadioButton warnRad;

    @ViewInject(id = R.id.rad_exception)
    private RadioButton exceptionRad;

    @ViewInject(id=R.id.rad_dismantling)
    private RadioButton dismantlingRad;//拆移

    /**
     * The line TextViews act as underline markers under the tabs; the listener makes only the one
     * under the checked button visible.
     */
    @ViewInject(id = R.id.tv_line_all)
    private TextView allLineTv;

    @ViewInject(id = R.id.tv_line_normal)
    private TextView normalLineTv;

    @ViewInject(id = R.id.tv_line_alarm)
    private TextView alarmLineTv;

    @ViewInject(id = R.id.tv_line_warn)
    private TextView warnLineTv;

    @ViewInject(id = R.id.tv_line_exception)
    private TextView exceptionLineTv;

    /**
     * Underline for the dismantling tab. The listener hides it at the start of every change and
     * shows it again only in the dismantling branch.
     */
    @ViewInject(id=R.id.tv_line_dismantling)
    private TextView dismantlingTv;

    @ViewInject(id = R.id.lst_store_monitor)
    private XListView storeMonitorLstView;

    private StoreMonitorAdapter storeMonitorAdapter;

    private UserMsgSharedPreference userMsg;

    private int type = 0;//0：全部，1：正常，2：预警，3：报警，4：掉线，5：拆移

    /**
     * Posted to by initData for every state except dismantling (type 5).
     */
    private String url = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storemonitor/appStoreMonitorList";

    /**
     * Rebuilt in dealRetData from each non-empty refresh page and handed to a new adapter;
     * load-more pages go straight into the existing adapter instead.
     */
    private List<StoreMonitorBean> smbLst;

    /**
     * One-based page number sent as curPage. A filter change or pull-down resets it to 1, and
     * dividePage recomputes it from the adapter size.
     */
    private int currentPage = 1;

    /**
     * Used by dividePage and dealRetData for page arithmetic, while the request body sends the
     * literal 20, so both must stay equal for pages to line up.
     */
    private int pageSize = 20;
    /**
     * Generation counter bumped by every refresh request. A reply whose captured value no longer
     * matches is ignored, so a slow reply for an earlier filter cannot overwrite a newer list.
     */
    private int loadSeq;

    /**
     * totalRecords from the latest successful reply; it is compared with the adapter count to
     * decide paging and the footer.
     */
    private int recordCount;

    /**
     * Inflated once in initViews and attached or detached only through addFoot and removeFoot.
     */
    private View footView;

    /**
     * Mirrors whether footView is attached, so addFoot and removeFoot can be called repeatedly
     * without adding the footer twice or removing an absent one.
     */
    private boolean hasFoot;

    //加载框
    private Dialog prodia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_monitor);
        // Registers this screen with the app-wide activity stack.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        // The dialog must exist before initData runs, because the request callbacks dismiss
        // prodia.
        showLoadingDialog();
        initViews();
        // The first load uses type 0 (all) and counts as a refresh, so loadSeq goes from 0 to 1.
        initData(type, true);
        hmtSearchEt.setVisibility(View.GONE);

    }

    public void initViews() {
        //设置标题
        titleTv.setText("门店监控");
        titleTv.setTextColor(this.getResources().getColor(R.color.tx_black_333333));

        //设置titleLay
        titleLay.setBackgroundResource(R.color.white);

        //设置返回按钮
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the back
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);//按左上右下顺序设置返回按钮图片

        // Bold marks the selected tab; "all" starts bold to match the initial type 0.
        allRad.getPaint().setFakeBoldText(true);
        monitorGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Cleared first because the five branches below never touch the dismantling
                // marker.
                dismantlingTv.setVisibility(View.INVISIBLE);
                dismantlingRad.getPaint().setFakeBoldText(false);
                if(allRad.getId() == checkedId){
                    type = 0;

                    hmtSearchEt.setVisibility(View.GONE);

                    allLineTv.setVisibility(View.VISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);

                    allRad.getPaint().setFakeBoldText(true);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }
                // Each branch sets the code listed on the type field, so the order of the branches
                // differs from numeric order: alarm is 3, offline is 4 and warn is 2.
                if(normalRad.getId() == checkedId){
                    type = 1;

                    hmtSearchEt.setVisibility(View.GONE);

                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.VISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);

                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(true);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }
                if(alarmRad.getId() == checkedId){
                    type = 3;

                    hmtSearchEt.setVisibility(View.GONE);

                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.VISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);

                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(true);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }
                if(exceptionRad.getId() == checkedId){
                    type = 4;

                    hmtSearchEt.setVisibility(View.GONE);

                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.VISIBLE);

                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(true);
                }
                if(warnRad.getId() == checkedId){
                    type = 2;

                    hmtSearchEt.setVisibility(View.GONE);

                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.VISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);

                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(true);
                    exceptionRad.getPaint().setFakeBoldText(false);
                }
                //拆移处理
                if(dismantlingRad.getId()==checkedId){
                    type=5;
                    dismantlingTv.setVisibility(View.VISIBLE);
                    dismantlingRad.getPaint().setFakeBoldText(true);

                    hmtSearchEt.setVisibility(View.GONE);

                    allLineTv.setVisibility(View.INVISIBLE);
                    normalLineTv.setVisibility(View.INVISIBLE);
                    alarmLineTv.setVisibility(View.INVISIBLE);
                    warnLineTv.setVisibility(View.INVISIBLE);
                    exceptionLineTv.setVisibility(View.INVISIBLE);

                    allRad.getPaint().setFakeBoldText(false);
                    normalRad.getPaint().setFakeBoldText(false);
                    alarmRad.getPaint().setFakeBoldText(false);
                    warnRad.getPaint().setFakeBoldText(false);
                    exceptionRad.getPaint().setFakeBoldText(false);


                }
                //请求数据
                showLoadingDialog();
                // Reset before initData so a filter change always starts from page 1. The refresh
                // flag also bumps loadSeq, which discards any reply still pending for the previous
                // filter.
                currentPage = 1;
                initData(type, true);
            }
        });

        storeMonitorLstView.setXListViewListener(this);
        // Inflated without a parent and kept detached until addFoot attaches it.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
    }

    /**
     * 请求服务器数据
     * @param type  0：全部，1：正常，2：预警，3：报警，4：掉线，5：拆移
     */
    public void initData(int type, final boolean isRefresh) {
        if (isRefresh) {
            // Only refreshes bump the counter. A load-more reply is therefore processed unless a
            // refresh has started since it was sent.
            loadSeq++;
        }
        final int seq = loadSeq;
        if (type == 5) {//拆移：不请求数据，直接显示无数据
            // After 100 ms the runnable hides the dialog, ends the pull-to-refresh, drops the
            // footer and installs one placeholder row; no request is made and no loadSeq check
            // applies.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hiddenLoadingDialog();
                    if (null != storeMonitorLstView) {
                        storeMonitorLstView.onRefreshComplete();
                    }

                    //无数据时，移除footView
                    removeFoot();

                    List<String> list = new ArrayList<>();
                    list.add("暂无数据");
                    NoDataAdapter adapter = new NoDataAdapter(StoreMonitorActivity.this, list);
                    storeMonitorLstView.setAdapter(adapter);
                }
            }, 100);
        }else {
            try {
                JSONObject jsonObject = new JSONObject();
                // Body sent: {"monitorType": type, "pageParamVO": {"curPage": currentPage,
                // "pageSize": 20}}. For example, the second page of alarms sends monitorType 3
                // with curPage 2.
                jsonObject.put("monitorType", type);

                JSONObject jsStr = new JSONObject();
                jsStr.put("curPage", currentPage);
                jsStr.put("pageSize", 20);

                jsonObject.put("pageParamVO", jsStr);

                x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url, jsonObject), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        // Stale-reply check. Tapping normal and then alarm quickly moves loadSeq
                        // from 1 to 2 to 3, so the normal reply, which captured 2, is dropped.
                        if (seq == loadSeq) {
                            dealRetData(msg, isRefresh);
                        }
                        // Dismisses whatever dialog prodia holds now, even when the reply was
                        // dropped.
                        prodia.dismiss();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On failure the refresh indicator is stopped, and the list and footer
                        // keep their previous state.
                        ToastUtils.show(StoreMonitorActivity.this, "网络异常,请稍后再试");
                        if (null != storeMonitorLstView) {
                            storeMonitorLstView.onRefreshComplete();
                        }
                        ex.printStackTrace();

                        prodia.dismiss();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        prodia.dismiss();
                    }

                    @Override
                    public void onFinished() {
                        // The dialog is dismissed here again after any outcome; dismissing a
                        // dialog that is already closed has no effect.
                        prodia.dismiss();
                    }
                });
            } catch (Exception e) {
                // Errors while building the JSON body or starting the request only close the
                // dialog.
                prodia.dismiss();

                e.printStackTrace();
            }
        }
    }

    /**
     * Parses one page reply. It updates the tab counts, then either replaces the list (isRefresh)
     * or appends to the current adapter, and adjusts the footer from recordCount.
     */
    private void dealRetData(String msg, boolean isRefresh) {
        if (null != storeMonitorLstView) {
            // Stops the pull-to-refresh animation before parsing, so it ends even when the reply
            // carries an error code.
            storeMonitorLstView.onRefreshComplete();
        }

        try {
            Log.i("msg", msg);

            JSONObject jsObj = new JSONObject(msg);
            // A reply without code 1 goes to HttpRespCodeFilter with its code and message, and the
            // list is left unchanged.
            if (jsObj.has("code") && jsObj.getInt("code") == 1) {
                //数据统计
                JSONObject statisticsObj = jsObj.optJSONObject("result").optJSONObject("statistics");
                // Counts arrive with every page, so the labels refresh on load-more as well; for
                // example, allCount 45 shows as 全部45.
                allRad.setText("全部" + statisticsObj.optInt("allCount"));
                normalRad.setText("正常" + statisticsObj.optInt("normalCount"));
                alarmRad.setText("报警" + statisticsObj.optInt("alarmCount"));
                exceptionRad.setText("掉线" + statisticsObj.optInt("offLineCount"));
                warnRad.setText("预警" + statisticsObj.optInt("preAlarmCount"));
                dismantlingRad.setText("拆移" + statisticsObj.optInt("migrantCount"));

                //门店监控数据列表
                JSONObject dataObj = jsObj.optJSONObject("result").optJSONObject("data");
                recordCount = dataObj.optInt("totalRecords");//总记录数

                JSONArray dataArray = dataObj.optJSONArray("data");
                // An empty data array takes the no-data branch below.
                if (dataArray.length() > 0) {
                    smbLst = new ArrayList<StoreMonitorBean>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.optJSONObject(i);

                        StoreMonitorBean smb = new StoreMonitorBean();
                        smb.setStoreId(obj.optString("storageId"));//门店ID
                        smb.setStoreName(obj.optString("storageName"));//门店名称

                        JSONArray scbArray = obj.optJSONArray("storageMonitorLocationList");

                        List<StoreCategoryBean> scbLst = new ArrayList<StoreCategoryBean>();
                        // Each store carries its monitored locations, whose status flags are
                        // copied as integers for the adapter to render.
                        for (int j = 0; j < scbArray.length(); j++) {
                            StoreCategoryBean scb = new StoreCategoryBean();

                            JSONObject scbObj = scbArray.optJSONObject(j);

                            scb.setIsOffLine(scbObj.optInt("isOffline"));

                            scb.setCategoryId(scbObj.optString("locationId"));//品类ID
                            scb.setCategoryName(scbObj.optString("locationName"));//品类名称
                            scb.setIsAlarm(scbObj.optInt("isAlarm"));//是否报警

                            scb.setIsBindLable(scbObj.optInt("isBindLabel"));//是否绑定标签
                            scb.setIsUpload(scbObj.optInt("isUpload"));//是否上传
                            scb.setIsWarn(scbObj.optInt("isWarn"));//是否预警

                            scbLst.add(scb);
                        }
                        smb.setScbLst(scbLst);

                        // On refresh, stores are collected for a new adapter; on load-more, each
                        // store is appended directly to the existing adapter.
                        if (isRefresh) {
                            smbLst.add(smb);
                        } else {
                            if (storeMonitorAdapter != null) {
                                storeMonitorAdapter.addNewItem(smb);
                            }
                        }
                    }

                    if (isRefresh) {
                        storeMonitorAdapter = new StoreMonitorAdapter(StoreMonitorActivity.this, smbLst);
                        storeMonitorLstView.setAdapter(storeMonitorAdapter);

                        // Footer rule on refresh: with totalRecords 45 and 20 items the footer is
                        // added; with totalRecords 12 and 12 items it is removed.
                        if (storeMonitorAdapter.getCount() < recordCount) {//还有数据
                            addFoot();
                        } else {
                            removeFoot();
                        }

                        // A first page shorter than pageSize also removes the footer, even if
                        // totalRecords claims more rows.
                        if (storeMonitorAdapter.getCount() < pageSize) {
                            removeFoot();
                        }
                        storeMonitorAdapter.notifyDataSetChanged();
                    } else {
                        if(storeMonitorAdapter != null) {
                            // With 45 records loaded as 20, 20 and 5, the third page brings the
                            // count to 45, so the footer goes and the completion toast shows.
                            if (storeMonitorAdapter.getCount() == recordCount) {
                                removeFoot();
                                Toast.makeText(this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                            }
                            storeMonitorAdapter.notifyDataSetChanged();
                        }
                    }

                    storeMonitorAdapter.notifyDataSetChanged();
                } else {//无数据
                    // An empty load-more page changes nothing, and the footer stays attached.
                    if (isRefresh) {
                        removeFoot();

                        List<String> list = new ArrayList<>();
                        list.add("暂无数据");
                        NoDataAdapter adapter = new NoDataAdapter(StoreMonitorActivity.this, list);
                        storeMonitorLstView.setAdapter(adapter);
                    }
                }
            }else{
                HttpRespCodeFilter.doCodeFilter(StoreMonitorActivity.this.getBaseContext(),jsObj.optInt("code"),jsObj.optString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启加载框
     */
    public void showLoadingDialog() {
        // Builds a new dialog on each call and overwrites prodia, so later dismiss or cancel calls
        // act only on the newest one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(StoreMonitorActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 隐藏加载框
     */
    public void hiddenLoadingDialog(){
        // Cancels only a dialog that is currently showing; a null prodia is skipped.
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * 返回
     *
     * @param v
     */
    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down reloads page 1 of the current type without showing the loading dialog, and
        // bumps loadSeq like any refresh.
        currentPage = 1;
        initData(type, true);
    }

    @Override
    public void dividePage() {
        // Runs only once a list adapter exists and fewer rows are loaded than the server total.
        if (null != storeMonitorAdapter && storeMonitorAdapter.getCount() < recordCount) {
            // The next page is derived from the loaded row count. For example, 40 rows with
            // pageSize 20 gives 40 / 20 + 1 = page 3.
            currentPage = storeMonitorAdapter.getCount() / pageSize + 1;
            initData(type, false);
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            // The hasFoot guard ensures the footer view is attached at most once.
            storeMonitorLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            // Removal happens only when hasFoot says the footer is attached, so this method can be
            // called on every no-data or last-page path.
            storeMonitorLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }
}
