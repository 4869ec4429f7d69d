/*
 * Lists stores page by page, with a name or code search box, and opens a store's detail screen
 * when a row is tapped. Every load goes through initData, which posts the search text and paging
 * values as JSON and passes the reply to dealStoreRet. That method either builds a new adapter
 * (first load, search, clear, reload, pull-to-refresh) or appends rows to the existing one (scroll
 * paging through dividePage). currentPage, recordCount, storeSelAdapter and hasFoot are shared by
 * these paths, and recordCount from the latest reply decides whether the footer stays and whether
 * dividePage asks for more.
 */
package com.beldalin.brivaren.store_manager.store_mage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.StoreSelectAdapter;
import com.beldalin.brivaren.data.model.StoreSelBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Registered as its own XListView listener, so pull-down calls onRefresh and scrolling to the end
 * calls dividePage.
 */
public class StoreSelectActivity extends MyBaseActivity implements
        XListView.XListViewListener {

    /*返回按钮*/
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    /*title*/
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /*搜索栏*/
    @ViewInject(id = R.id.lay_search)
    private LinearLayout searchLay;
    /*搜索框*/
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    /*清空搜索框*/
    @ViewInject(id = R.id.imv_clear, click = "toClear")
    private ImageView clearImv;
    /*搜索*/
    @ViewInject(id = R.id.tv_query, click = "toSearch")
    private TextView queryTv;
    /*门店列表*/
    @ViewInject(id = R.id.lst_stores)
    private XListView storeLstView;
    /*网络错误布局*/
    @ViewInject(id = R.id.lay_network)
    private LinearLayout networkLay;
    /*重新加载*/
    @ViewInject(id = R.id.tv_error_reload, click = "toReloadData")
    private TextView reloadTv;
    /*加载dialog*/
    private Dialog prodia;
    /*加载尾布局*/
    private View footView;
    /*是否已经增加尾布局*/
    private Boolean hasFoot = false;
    /*每页的记录数*/
    private int pageSize = 20;
    /*当前页*/
    private int currentPage = 1;
    /*门店数据适配器*/
    private StoreSelectAdapter storeSelAdapter;
    /*总的记录数*/
    private int recordCount;
    /*获取门店列表的url*/
    private String url_store = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storeManage/queryStorePageList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_select);
        ActivityManager.getScreenManager().pushActivity(this);
        // initViews runs before the first request so that footView is inflated and the list
        // listeners are set before any reply reaches addFoot or a row is tapped.
        initViews();
        showLoadingDialog();
        initData(false);
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        titleTv.setText("门店管理");
        // Inflated once and reused, so addFoot and removeFoot always add and remove the same view
        // instance.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        storeLstView.setXListViewListener(this);
        storeLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter rows, so position 1 reads row 0; the
                // size check drops taps past the data, e.g. with 20 rows the footer at position 21
                // gives index 20, which fails 20 < 20.
                if (null != storeSelAdapter && position - 1 < storeSelAdapter.getSsbLst().size()) {
                    StoreSelBean ssb = storeSelAdapter.getSsbLst().get(position - 1);
                    Intent intent = new Intent(StoreSelectActivity.this, StoreDetailActivity.class);
                    intent.putExtra("corpId", ssb.getCorpId());
                    intent.putExtra("storeId", ssb.getStoreId());
                    intent.putExtra("storeName", ssb.getStoreName());
                    startActivity(intent);
                }
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the box holds text, so it follows both typing
                // and the programmatic reset in toClear.
                if (!StringUtils.isNull(searchEt.getText().toString()))
                    clearImv.setVisibility(View.VISIBLE);
                else
                    clearImv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 重新加载数据
     */
    public void toReloadData(View v) {
        // Going back to page 1 with isMore false makes dealStoreRet replace the whole list rather
        // than append to it.
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    /**
     * 搜索
     */
    public void toSearch(View v) {
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    /**
     * 清除可搜索条件
     */
    public void toClear(View v) {
        searchEt.setText("");
        clearImv.setVisibility(View.GONE);
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }


    /**
     * 获取数据
     */
    public void initData(final boolean isMore) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The current box text is sent as is, so an empty box sends an empty filter and the
            // server's unfiltered result is shown.
            jsonObject.put("storeNameCode", searchEt.getText().toString());

            JSONObject pagevo = new JSONObject();
            // curPage and pageSize together select the slice, e.g. page 3 with size 20 asks for
            // records 41 to 60.
            pagevo.put("curPage", currentPage);
            pagevo.put("pageSize", pageSize);

            jsonObject.put("pageParamVO", pagevo);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url_store, jsonObject);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog and refresh header are closed before parsing, and the list
                    // replaces the error layout even when the reply carries a non-success code.
                    hiddenLoadingDialog();
                    storeLstView.onRefreshComplete();
                    dealStoreRet(isMore, result);
                    networkLay.setVisibility(View.GONE);
                    storeLstView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A transport failure hides the list and shows the error layout, whose reload
                    // button restarts from page 1.
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    storeLstView.onRefreshComplete();
                    ToastUtils.show(StoreSelectActivity.this,"网络异常，请稍后再试！");
                    networkLay.setVisibility(View.VISIBLE);
                    storeLstView.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                    storeLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    // onFinished follows the other callbacks, so the dialog and header are closed
                    // again; hiddenLoadingDialog's isShowing check makes the repeat harmless.
                    hiddenLoadingDialog();
                    storeLstView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理门店查询结果
     */
    private void dealStoreRet(boolean isMore, String ret) {
        try {
            JSONObject jsonObject = new JSONObject(ret);
            // Only code 1 is parsed as data; any other code goes to HttpRespCodeFilter with the
            // server message.
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject result = jsonObject.getJSONObject("result");
                // Kept as the total available across all pages; addFoot, removeFoot and dividePage
                // compare the adapter count against it.
                recordCount = result.optInt("totalRecords");
                JSONArray jsonArray = result.getJSONArray("data");

                if (jsonArray.length() > 0) {
                    List<StoreSelBean> ssblst = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        StoreSelBean ssb = new StoreSelBean();
                        ssb.setCorpId(obj.optString("corpId"));
                        ssb.setPointCnt(obj.optString("pointCount"));//探头数量
                        ssb.setStoreId(obj.optString("storeId"));//门店id
                        ssb.setStoreName(obj.optString("storeName"));//门店名
                        ssb.setFreezerCnt(obj.optString("freezerCount"));//冷藏柜数量
                        ssb.setEquipCnt(obj.optString("equipCount"));//设备数量
                        // A first page is gathered into a fresh list for a new adapter, while a
                        // later page is appended straight into the adapter already on screen.
                        if (!isMore) {
                            ssblst.add(ssb);
                        } else {
                            if (storeSelAdapter != null)
                                storeSelAdapter.addNewItem(ssb);
                        }
                    }
                    if (!isMore) {
                        //－－－初始化数据
                        storeSelAdapter = new StoreSelectAdapter(this, ssblst);
                        storeLstView.setAdapter(storeSelAdapter);
                        // With totalRecords 45, a first page of 20 rows gives 20 < 45 and the
                        // footer is added; a first page of 12 out of 12 removes it.
                        if (storeSelAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        storeSelAdapter.notifyDataSetChanged();
                    } else {
                        if (storeSelAdapter != null) {
                            // Equality marks the end, e.g. 20 + 20 + 5 rows against a total of 45
                            // removes the footer and shows the all-loaded toast.
                            if (storeSelAdapter.getCount() == recordCount) {
                                removeFoot();
                                ToastUtils.show(this, "全部数据加载完成");
                            }
                            storeSelAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (isMore && storeSelAdapter != null) {
                    removeFoot();
                } else {
                    // An empty data array swaps in a one-row placeholder and clears
                    // storeSelAdapter, which stops item clicks and further paging. A later page
                    // that comes back empty only drops the footer and keeps the rows already
                    // shown.
                    List<String> datalst = new ArrayList<>();
                    datalst.add("暂无查询结果");
                    storeLstView.setAdapter(new NoDataAdapter(this, datalst));
                    storeSelAdapter = null;
                    removeFoot();
                }
            } else {
                // code is read again here from the same object, so it matches the value tested
                // above.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载状态框的显示
     */
    public void showLoadingDialog() {
        // Each call builds a new dialog and stores it in prodia, so hiddenLoadingDialog always
        // acts on the most recent one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }


    /**
     * 加载状态框的消失
     */
    public void hiddenLoadingDialog() {
        // The null and isShowing checks let the several callbacks of one request, and a
        // pull-to-refresh that never opened a dialog, call this without effect.
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * 返回上一页面
     */
    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * 增加尾布局
     */
    public void addFoot() {
        // hasFoot keeps the footer from being added twice when successive first-page replies both
        // need it.
        if (!hasFoot) {
            storeLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 去掉尾布局
     */
    public void removeFoot() {
        // Guarded by hasFoot so that removing a footer that is not attached does nothing.
        if (hasFoot) {
            storeLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 without the dialog; the list's own refresh header is the
        // indicator and is closed by onRefreshComplete.
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        // No paging while storeSelAdapter is null, which is the case after an empty result put up
        // the placeholder.
        if (null != storeSelAdapter) {
            if (storeSelAdapter.getCount() < recordCount) {
                // The next page comes from the rows already held, e.g. 40 rows with pageSize 20
                // gives 40 / 20 + 1 = 3.
                currentPage = storeSelAdapter.getCount() / pageSize + 1;
                initData(true);
            }
        }

    }
}
