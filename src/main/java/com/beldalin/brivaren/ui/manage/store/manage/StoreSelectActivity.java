/*
 * Shows a paged, searchable list of stores fetched from a remote service, and opens a store's
 * detail screen when a row is tapped. Every load goes through initData, which posts the search
 * text with the current page number and size, then hands the reply to dealStoreRet. Passing false
 * builds a fresh adapter; passing true appends rows to the existing one. The fields currentPage,
 * recordCount, storeSelAdapter and hasFoot are shared by these steps: search, clear, reload and
 * pull-to-refresh reset to page 1, while dividePage works out the next page from the rows already
 * loaded. The footer view stays attached only while fewer rows than the server's total are shown.
 */
package com.beldalin.brivaren.ui.manage.store.manage;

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
import com.beldalin.brivaren.data.model.StoreSelBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.StoreSelectAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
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

public class StoreSelectActivity extends BaseActivity implements XListView.XListViewListener {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    @ViewInject(id = R.id.lst_stores)
    private XListView storeLstView;
    @ViewInject(id = R.id.lay_network)
    private LinearLayout networkLay;
    @ViewInject(id = R.id.lay_search)
    private LinearLayout searchLay;
    @ViewInject(click = "toReloadData", id = R.id.tv_error_reload)
    private TextView reloadTv;
    @ViewInject(click = "toClear", id = R.id.imv_clear)
    private ImageView clearImv;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(click = "toSearch", id = R.id.tv_query)
    private TextView queryTv;

    /**
     * Records whether footView is attached, so addFoot and removeFoot can be called on every reply
     * without adding the footer twice or removing one that is absent.
     */
    private Boolean hasFoot = false;
    /**
     * Sent with every request, and also used by dividePage to turn the loaded row count into the
     * next page number.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    private View footView;
    private StoreSelectAdapter storeSelAdapter;
    /**
     * Total reported by the server in the last successful reply; comparing it with the adapter's
     * row count decides whether more pages remain.
     */
    private int recordCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_select);
        initViews();
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }

    private void initViews() {
        titleTv.setText("门店管理");
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        storeLstView.setXListViewListener(this);

        storeLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The size check stops taps on the footer row. With n stores, the footer sits at
                // position n+1, so position - 1 equals n and fails the test.
                if (storeSelAdapter != null && position - 1 < storeSelAdapter.getSsbLst().size()) {
                    // position is offset by the list header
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while StringUtils.isNull reports that the field has
                // content.
                if (!StringUtils.isNull(searchEt.getText().toString())) {
                    clearImv.setVisibility(View.VISIBLE);
                } else {
                    clearImv.setVisibility(View.GONE);
                }
            }
        });
    }

    public void toReloadData(View v) {
        // Starting again from page 1 with isMore false replaces the whole list rather than
        // appending to it.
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
        // The text is emptied before initData runs, so the request goes out with an empty
        // storeNameCode.
        searchEt.setText("");
        clearImv.setVisibility(View.GONE);
        currentPage = 1;
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }

    /**
     * The body has the form {storeNameCode, pageParamVO:{curPage, pageSize}}, built from the
     * search field and the current page fields. The post runs asynchronously, so results arrive
     * later through the callback. Any exception while building the request is printed, and no
     * request is sent.
     */
    public void initData(boolean isMore) {
        try {
            JSONObject json = new JSONObject();
            json.put("storeNameCode", searchEt.getText().toString());
            JSONObject pageJson = new JSONObject();
            pageJson.put("curPage", currentPage);
            pageJson.put("pageSize", pageSize);

            json.put("pageParamVO", pageJson);

            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.queryStorePageList(), json);

            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    stopDialog();
                    storeLstView.onRefreshComplete();
                    // The reply is parsed before the list is made visible again, in case an
                    // earlier error hid it.
                    dealStoreRet(isMore, s);
                    networkLay.setVisibility(View.GONE);
                    storeLstView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    stopDialog();
                    storeLstView.onRefreshComplete();
                    ToastUtils.show(StoreSelectActivity.this, "网络异常，请稍后再试！");
                    // On failure the list is hidden and the network layout is shown, whose reload
                    // text calls toReloadData.
                    networkLay.setVisibility(View.VISIBLE);
                    storeLstView.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    stopDialog();
                    storeLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    // The dialog and refresh indicator are cleared here too, so they end whichever
                    // way the request finishes.
                    stopDialog();
                    storeLstView.onRefreshComplete();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only code 1 counts as success. Any other code, with the server's message, goes to
     * HttpRespCodeFilter, and the list is left as it was.
     */
    private void dealStoreRet(boolean isMore, String ret) {
        try {
            JSONObject retJson = new JSONObject(ret);
            if (retJson.optInt("code") == 1) {
                List<StoreSelBean> ssbLst;
                JSONObject retDataJson = retJson.getJSONObject("result");
                recordCount = retDataJson.optInt("totalRecords");
                JSONArray retDataLst = retDataJson.getJSONArray("data");
                // An empty first page shows the no-result placeholder; an empty load-more page
                // only drops the footer.
                if (retDataLst.length() > 0) {
                    ssbLst = new ArrayList<>();
                    for (int i = 0; i < retDataLst.length(); i++) {
                        JSONObject json = retDataLst.getJSONObject(i);
                        StoreSelBean ssb = new StoreSelBean();
                        ssb.setCorpId(json.optString("corpId"));
                        ssb.setPointCnt(json.optString("pointCount"));
                        ssb.setStoreId(json.optString("storeId"));
                        ssb.setStoreName(json.optString("storeName"));
                        ssb.setFreezerCnt(json.optString("freezerCount"));
                        ssb.setEquipCnt(json.optString("equipCount"));
                        // A first page collects its rows into a new list for a new adapter. A
                        // load-more page appends each row straight onto the existing adapter.
                        if (!isMore) {
                            ssbLst.add(ssb);
                        } else {
                            if (storeSelAdapter != null) {
                                storeSelAdapter.addNewItem(ssb);
                            }
                        }
                    }
                    if (!isMore) {
                        storeSelAdapter = new StoreSelectAdapter(this, ssbLst);
                        storeLstView.setAdapter(storeSelAdapter);
                        // Example: recordCount 45 and a first page of 20 rows gives 20 < 45, so
                        // the footer is added to offer more.
                        if (storeSelAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        storeSelAdapter.notifyDataSetChanged();
                    } else {
                        if (storeSelAdapter != null) {
                            // Example: after pages of 20, 20 and 5 rows, the count is 45 and
                            // equals recordCount, so the footer is removed and the completion
                            // toast shows once.
                            if (storeSelAdapter.getCount() == recordCount) {
                                removeFoot();
                                ToastUtils.show(this, "全部数据加载完成");
                            }
                            storeSelAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (isMore && storeSelAdapter != null) {
                    // An empty load-more page keeps the rows already shown and only drops the
                    // footer.
                    removeFoot();
                } else {
                    // An empty first page shows a single placeholder row. storeSelAdapter is set
                    // to null, which disables item clicks and dividePage until a later load finds
                    // stores.
                    List<String> sLst = new ArrayList<>();
                    sLst.add("暂无查询结果");
                    storeLstView.setAdapter(new NoDataAdapter(this, sLst));
                    storeSelAdapter = null;
                    removeFoot();
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(this.getBaseContext(), retJson.optInt("code"), retJson.optString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void toBack(View v) {
        this.onBackPressed();
    }

    public void addFoot() {
        // Adding only when hasFoot is false keeps a single footer instance on the list.
        if (!hasFoot) {
            storeLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        // Removing only when hasFoot is true avoids removing a footer that was never attached.
        if (hasFoot) {
            storeLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 without the loading dialog, since the list's own
        // refresh indicator is shown.
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        // Another page is requested only while a store adapter exists and holds fewer rows than
        // recordCount.
        if (storeSelAdapter != null && storeSelAdapter.getCount() < recordCount) {
            // The page is derived from the loaded rows using integer division. Example: 40 rows
            // with pageSize 20 gives 40/20+1 = 3, and 45 rows also gives 3.
            currentPage = storeSelAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }


}
