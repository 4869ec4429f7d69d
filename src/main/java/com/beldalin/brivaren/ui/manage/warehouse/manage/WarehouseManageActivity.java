/*
 * Shows a searchable, paged list of warehouses fetched from the storage query endpoint, and opens
 * a detail screen for a tapped row. Search, clear, reload and pull-to-refresh all set currentPage
 * to 1 and call initData(false), which reads the search box into searchKey and later replaces the
 * adapter. Scrolling to the end calls dividePage, which works out the next page and calls
 * initData(true) to append rows using the saved searchKey. dealWarehouseRet parses each reply,
 * keeps the server total in recordCount, and attaches or detaches the footer depending on whether
 * more rows remain. onDestroy cancels the latest request through httpCancelable.
 */
package com.beldalin.brivaren.ui.manage.warehouse.manage;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.WarehouseSelBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.WarehouseSelectAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WarehouseManageActivity extends BaseActivity implements XListView.XListViewListener {

    private static final String TAG = "WarehouseSelectActivity";

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.lay_network)
    private LinearLayout networkLay;
    @ViewInject(click = "toReloadData", id = R.id.tv_error_reload)
    private TextView reloadTv;

    @ViewInject(id = R.id.lay_search)
    private LinearLayout searchLay;
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    @ViewInject(click = "toClear", id = R.id.imv_clear)
    private ImageView clearImv;
    @ViewInject(click = "toSearch", id = R.id.tv_query)
    private TextView queryTv;

    @ViewInject(id = R.id.lst_warehouse)
    private XListView warehouseLstView;
    /**
     * Null whenever the placeholder NoDataAdapter is showing, so item clicks, load-more appends
     * and dividePage all check for null before use.
     */
    private WarehouseSelectAdapter warehouseSelAdapter;
    private View footView;
    /**
     * Records whether footView is attached, so addFoot never adds it twice and removeFoot never
     * removes a view that is not there.
     */
    private Boolean hasFoot = false;

    /**
     * Total row count reported by the server as totalRecords; it is compared with the adapter
     * count to decide whether more pages exist.
     */
    private int recordCount;
    private int pageSize = 20;
    /**
     * One-based page number sent as curPage; every fresh load resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Last search text actually sent. Load-more requests reuse it, so text typed but not yet
     * queried does not change the paging.
     */
    private String searchKey = "";
    /**
     * Holds only the most recent request, which is the one onDestroy cancels.
     */
    private Callback.Cancelable httpCancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_select);
        initViews();
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }

    private void initViews() {
        titleTv.setText("仓库管理");
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        warehouseLstView.setXListViewListener(this);

        warehouseLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one, so position 1 maps to the first warehouse. The size
                // check keeps taps at positions past the data rows, such as the footer, from
                // indexing past the list.
                if (warehouseSelAdapter != null && position - 1 < warehouseSelAdapter.getSsbLst().size()) {
                    WarehouseSelBean warehouseBean = warehouseSelAdapter.getSsbLst().get(position - 1);
                    //仓库列表-->进仓库详情
                    Intent intent = new Intent(WarehouseManageActivity.this, WarehouseDetailActivity.class);
                    intent.putExtra("corpId", warehouseBean.getCorpId());
                    intent.putExtra("warehouseId", warehouseBean.getWarehouseId());
                    intent.putExtra("warehouseName", warehouseBean.getWarehouseName());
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
                // The clear icon is visible only while the search box holds text.
                if (!StringUtils.isNull(searchEt.getText().toString())) {
                    clearImv.setVisibility(View.VISIBLE);
                } else {
                    clearImv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called from the network error panel; it retries the first page with the current search text.
     */
    public void toReloadData(View v) {
        currentPage = 1;
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }


    public void toSearch(View v) {
        currentPage = 1;
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }


    public void toClear(View v) {
        // The box is emptied before initData runs, so the new query uses an empty searchKey.
        searchEt.setText("");
        clearImv.setVisibility(View.GONE);

        currentPage = 1;
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }


    /**
     * Posts a body of the form {storageNameCode: searchKey, pageParamVO: {curPage, pageSize}}.
     * isMore decides whether the reply replaces the list or is appended to it. A failure while
     * building the request is only printed, so no callback runs.
     */
    public void initData(final boolean isMore) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Only a fresh load reads the box; load-more keeps the earlier key so all pages belong
            // to one query.
            if (!isMore) {
                searchKey = searchEt.getText().toString();
            }
            jsonObject.put("storageNameCode", searchKey);

            JSONObject page = new JSONObject();
            page.put("curPage", currentPage);
            page.put("pageSize", pageSize);
            jsonObject.put("pageParamVO", page);

            final RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryStorageInfoList(), jsonObject);
            httpCancelable = x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    warehouseLstView.onRefreshComplete();
                    // The reply is parsed before the list is made visible and the error panel
                    // hidden.
                    dealWarehouseRet(isMore, result);
                    networkLay.setVisibility(View.GONE);
                    warehouseLstView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    stopDialog();
                    warehouseLstView.onRefreshComplete();
                    ToastUtils.show(WarehouseManageActivity.this, "网络异常，请稍后再试！");
                    // On a network error the list is hidden and the reload panel shown, so the
                    // user's only way forward is toReloadData.
                    networkLay.setVisibility(View.VISIBLE);
                    warehouseLstView.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                    warehouseLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                    warehouseLstView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A reply with code 1 is treated as success. A fresh load builds a new list and adapter, while
     * load-more appends rows to the existing adapter. An empty page on a fresh load shows a
     * placeholder row and clears the adapter. Any other code goes to HttpRespCodeFilter, and parse
     * errors are only printed.
     */
    private void dealWarehouseRet(boolean isMore, String result) {
        E6Log.d(TAG, "dealWarehouseRet " + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            if (code == 1) {
                JSONObject resultObject = jsonObject.getJSONObject("result");
                recordCount = resultObject.optInt("totalRecords");
                JSONArray jsonArray = resultObject.getJSONArray("data");
                if (jsonArray.length() > 0) {
                    List<WarehouseSelBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tmpObject = jsonArray.getJSONObject(i);

                        WarehouseSelBean warehouseBean = new WarehouseSelBean();
                        warehouseBean.setCorpId(tmpObject.optString("corpId"));
                        warehouseBean.setPointCnt(tmpObject.optString("pointCount"));
                        warehouseBean.setWarehouseId(tmpObject.optString("storageId"));
                        warehouseBean.setWarehouseName(tmpObject.optString("storageName"));
                        warehouseBean.setAreaCnt(tmpObject.optString("locationCount"));
                        warehouseBean.setEquipCnt(tmpObject.optString("equipCount"));

                        // In load-more mode each row is added to the live adapter at once, and the
                        // temporary list stays unused.
                        if (!isMore) {
                            list.add(warehouseBean);
                        } else {
                            if (warehouseSelAdapter != null) {
                                warehouseSelAdapter.addNewItem(warehouseBean);
                            }
                        }
                    }

                    if (!isMore) {
                        warehouseSelAdapter = new WarehouseSelectAdapter(this, list);
                        warehouseLstView.setAdapter(warehouseSelAdapter);

                        // For example, with recordCount 45 the first page brings 20 rows; since 20
                        // < 45 the footer is attached to show that more can load.
                        if (warehouseSelAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        warehouseSelAdapter.notifyDataSetChanged();
                    } else {
                        if (warehouseSelAdapter != null) {
                            // Equality marks the end. Continuing the example, the third page
                            // brings the count from 40 to 45, so the footer is removed and a
                            // completion toast is shown.
                            if (warehouseSelAdapter.getCount() == recordCount) {
                                removeFoot();
                                ToastUtils.show(WarehouseManageActivity.this, "全部数据加载完成");
                            }
                            warehouseSelAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (isMore && warehouseSelAdapter != null) {
                    removeFoot();
                } else {
                    List<String> list = new ArrayList<>();
                    list.add("暂无查询结果");
                    warehouseLstView.setAdapter(new NoDataAdapter(this, list));

                    // Clearing the adapter stops dividePage and ignores taps while the placeholder
                    // is shown.
                    warehouseSelAdapter = null;
                    removeFoot();
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void toBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (httpCancelable != null) {
            httpCancelable.cancel();
        }
        super.onDestroy();
    }

    public void addFoot() {
        if (!hasFoot) {
            this.warehouseLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            this.warehouseLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        if (warehouseSelAdapter != null) {
            if (warehouseSelAdapter.getCount() < recordCount) {
                currentPage = warehouseSelAdapter.getCount() / pageSize + 1;
                initData(true);
            }
        }
    }
}
