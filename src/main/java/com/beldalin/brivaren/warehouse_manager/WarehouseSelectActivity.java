/*
 * Shows a searchable, paged list of warehouses fetched from a cold-chain storage service, and
 * opens a detail screen for the tapped row. Startup, search, clear, reload and pull-to-refresh all
 * reset to page 1 and call initData(false). Scrolling to the end calls dividePage, which works out
 * the next page and calls initData(true). initData posts the search key and paging as JSON, and
 * dealWarehouseRet either builds a new adapter or appends to the current one. recordCount then
 * decides whether the loading footer stays. The adapter, footer flag, page counters and dialog are
 * shared by all these paths.
 */
package com.beldalin.brivaren.warehouse_manager;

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
import com.beldalin.brivaren.ui.adapter.WarehouseSelectAdapter;
import com.beldalin.brivaren.data.model.WarehouseSelBean;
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
 * 仓库选择
 */
public class WarehouseSelectActivity extends MyBaseActivity implements XListView.XListViewListener {
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.lst_warehouse)
    private XListView warehouseLstView;

    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    @ViewInject(click = "toClear", id = R.id.imv_clear)
    private ImageView clearImv;
    @ViewInject(click = "toSearch", id = R.id.tv_query)
    private TextView queryTv;

    @ViewInject(id = R.id.lay_network)
    private LinearLayout networkLay;
    @ViewInject(click = "toReloadData", id = R.id.tv_error_reload)
    private TextView reloadTv;

    @ViewInject(id = R.id.lay_search)
    private LinearLayout searchLay;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    private Dialog prodia;
    private View footView;//加载更多时的等待框
    private Boolean hasFoot = false;//标识是否已经添加等待框

    /**
     * Sent as the page size in every request, and also divides the loaded row count in dividePage
     * to find the next page.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    /**
     * Compared with the adapter's row count to decide whether more pages remain; it holds the
     * value from the latest successful response.
     */
    private int recordCount; //总记录数
    /**
     * Holds the filter used by the last first-page request, so later pages reuse it.
     */
    private String searchKey = "";
    /**
     * Only the latest request is kept; onDestroy cancels it.
     */
    private Callback.Cancelable httpCancelable;
    private WarehouseSelectAdapter warehouseSelAdapter;

    private String url_warehouse = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storage/queryStorageInfoList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_select);
        ActivityManager.getScreenManager().pushActivity(this);

        initViews();
        // The dialog is shown before the first request, and the request callbacks hide it.
        showLoadingDialog();
        initData(false);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleTv.setText("仓库管理");
        // Inflated once so that addFoot and removeFoot always add and remove the same view
        // instance.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        // Makes the list call onRefresh on pull-down and dividePage when more rows are wanted.
        warehouseLstView.setXListViewListener(this);
        warehouseLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WarehouseSelBean ssb;
                // The bound skips the footer row. With 20 rows, the header is at 0, the rows are
                // at 1 to 20 and the footer is at 21, and 21 - 1 = 20 is not below 20.
                if (warehouseSelAdapter != null && position - 1 < warehouseSelAdapter.getSsbLst().size()) {
                    // 列表有下拉刷新头部，位置需减一
                    ssb = warehouseSelAdapter.getSsbLst().get(position - 1);
                    Intent intent = new Intent(WarehouseSelectActivity.this, WarehouseDetailActivity.class);
                    // The detail screen receives the corp id, warehouse id and name under these
                    // keys.
                    intent.putExtra("corpId", ssb.getCorpId());
                    intent.putExtra("warehouseId", ssb.getWarehouseId());
                    intent.putExtra("warehouseName", ssb.getWarehouseName());
                    startActivity(intent);
                }
            }
        });

        // 监听搜索框文本变化
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while StringUtils.isNull reports the box as
                // non-empty.
                if (!StringUtils.isNull(searchEt.getText().toString())) {
                    clearImv.setVisibility(View.VISIBLE);
                } else {
                    clearImv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 重新加载数据
     */
    public void toReloadData(View v) {
        // Restarts from the first page; initData(false) also rereads the search box.
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    /**
     * 查询数据
     */
    public void toSearch(View view) {
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    /**
     * 清空查询框
     */
    public void toClear(View view) {
        // Emptying the box before reloading means the new first-page request runs with an empty
        // search key.
        searchEt.setText("");
        clearImv.setVisibility(View.GONE);
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    /**
     * 使用http获取数据
     *
     * @param ismore 是否加载更多
     */
    public void initData(boolean ismore) {
        try {
            // The body takes the shape {"storageNameCode": key, "pageParamVO": {"curPage": n,
            // "pageSize": 20}}.
            JSONObject jsonObject = new JSONObject();
            // The search box text is taken on a first page only, so later pages keep the same
            // filter even if the box was edited since.
            if (!ismore) {
                searchKey = searchEt.getText().toString();
            }
            jsonObject.put("storageNameCode", searchKey);
            JSONObject pageParam = new JSONObject();
            pageParam.put("curPage", currentPage);
            pageParam.put("pageSize", pageSize);
            jsonObject.put("pageParamVO", pageParam);

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, url_warehouse, jsonObject);
            // The handle is kept so the request can be cancelled in onDestroy.
            httpCancelable = x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String retStr) {
                    hiddenLoadingDialog();
                    // Each callback ends the pull-to-refresh state, so the header never stays
                    // spinning whatever the outcome.
                    warehouseLstView.onRefreshComplete();
                    dealWarehouseRet(ismore, retStr);
                    networkLay.setVisibility(View.GONE);
                    warehouseLstView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    warehouseLstView.onRefreshComplete();
                    ToastUtils.show(WarehouseSelectActivity.this, "网络异常，请稍后再试！");
                    // On failure the network error layout replaces the list, and its reload button
                    // leads to toReloadData.
                    networkLay.setVisibility(View.VISIBLE);
                    warehouseLstView.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    hiddenLoadingDialog();
                    warehouseLstView.onRefreshComplete();
                }

                // xUtils calls onFinished after the other callbacks, and hiddenLoadingDialog
                // checks isShowing, so hiding a second time does nothing.
                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                    warehouseLstView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理仓库列表返回数据
     */
    private void dealWarehouseRet(boolean ismore, String retStr) {
        try {
            JSONObject retObj = new JSONObject(retStr);
            // Only code 1 is parsed as a result; any other code is passed to HttpRespCodeFilter
            // with the server message.
            if (retObj.optInt("code") == 1) {
                JSONObject resultObj = retObj.getJSONObject("result");
                // The total across all pages, not the size of this page.
                recordCount = resultObj.optInt("totalRecords");
                JSONArray ssArray = resultObj.getJSONArray("data");
                if (ssArray.length() > 0) {
                    List<WarehouseSelBean> warehouseLst = new ArrayList<WarehouseSelBean>();
                    for (int i = 0; i < ssArray.length(); i++) {
                        JSONObject ssbObj = ssArray.getJSONObject(i);
                        WarehouseSelBean warehouse = new WarehouseSelBean();
                        warehouse.setCorpId(ssbObj.optString("corpId"));
                        warehouse.setPointCnt(ssbObj.optString("pointCount"));
                        warehouse.setWarehouseId(ssbObj.optString("storageId"));
                        warehouse.setWarehouseName(ssbObj.optString("storageName"));
                        warehouse.setAreaCnt(ssbObj.optString("locationCount"));
                        warehouse.setEquipCnt(ssbObj.optString("equipCount"));
                        // A first page is gathered into a new list for a fresh adapter, while a
                        // later page is appended straight onto the current adapter.
                        if (!ismore) {
                            warehouseLst.add(warehouse);
                        } else {
                            if (warehouseSelAdapter != null) {
                                warehouseSelAdapter.addNewItem(warehouse);
                            }
                        }
                    }

                    if (!ismore) {
                        warehouseSelAdapter = new WarehouseSelectAdapter(WarehouseSelectActivity.this, warehouseLst);
                        warehouseLstView.setAdapter(warehouseSelAdapter);
                        // For example, with totalRecords 45 and 20 rows loaded, 20 < 45 adds the
                        // footer; with totalRecords 12 and 12 rows loaded, the footer is removed.
                        if (warehouseSelAdapter.getCount() < recordCount) {
                            addFoot(); //添加等待框
                        } else {
                            removeFoot(); //删除等待框
                        }
                        warehouseSelAdapter.notifyDataSetChanged();
                    } else {
                        if (warehouseSelAdapter != null) {
                            // For example, with 45 records, pages of 20, 20 and 5 bring the count
                            // to 45, so the footer goes and the finished toast shows.
                            if (warehouseSelAdapter.getCount() == recordCount) {
                                removeFoot();
                                ToastUtils.show(WarehouseSelectActivity.this, "全部数据加载完成");
                            }
                            warehouseSelAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (ismore && warehouseSelAdapter != null) {
                    removeFoot();
                } else {
                    List<String> noDataLst = new ArrayList<String>();
                    noDataLst.add("暂无查询结果");
                    warehouseLstView.setAdapter(new NoDataAdapter(WarehouseSelectActivity.this, noDataLst));
                    warehouseSelAdapter = null;
                    removeFoot();
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), retObj.optInt("code"), retObj.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // Each call creates a new dialog and replaces the stored reference.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 隐藏加载框
     */
    public void hiddenLoadingDialog() {
        // The null check covers a call made before any dialog exists.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * 返回上一级
     */
    public void toBack(View v) {
        this.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the request still in flight, if any, before the activity is torn down.
        if (httpCancelable != null) {
            httpCancelable.cancel();
        }
        super.onDestroy();
    }

    public void addFoot() {
        // The hasFoot flag keeps the footer attached at most once, and lets removeFoot act only
        // when it is attached.
        if (!hasFoot) {
            warehouseLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            warehouseLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page without the dialog; the refresh header shows the
        // progress instead.
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        // Runs only while an adapter exists and it holds fewer rows than the server total.
        if (warehouseSelAdapter != null && warehouseSelAdapter.getCount() < recordCount) {
            // The page is derived from the loaded rows: 40 rows with pageSize 20 gives 40 / 20 + 1
            // = 3.
            currentPage = warehouseSelAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }

}
