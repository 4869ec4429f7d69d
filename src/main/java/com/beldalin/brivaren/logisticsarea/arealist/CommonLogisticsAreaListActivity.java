/*
 * Shows a paged list of recommended common logistics areas fetched from the server, with
 * pull-to-refresh and scroll-to-load-more. onCreate prepares the views and adapter, shows a
 * loading dialog, then requests page 1. onRefresh requests page 1 again, and dividePage requests
 * the next page, derived from the rows already loaded. Every response goes through
 * dealRecommandData, which parses the JSON, updates the header count, replaces or appends the
 * adapter's rows and toggles the footer against totalRecords. isLoadingMore keeps load-more
 * requests from overlapping, and an EventBus string event can close the screen.
 */
package com.beldalin.brivaren.logisticsarea.arealist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.model.CommonAreaListBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 常用物流区域  大数据推荐列表
 */
public class CommonLogisticsAreaListActivity extends MyBaseActivity implements XListView.XListViewListener {

    @ViewInject(id = R.id.commonarealist_listview)
    XListView listview;

    @ViewInject(id = R.id.commonarealist_recommandNumTv)
    TextView recommandNumTv;//推荐区域个数

    @ViewInject(id = R.id.commonarealist_emptyView)
    LinearLayout emptyView;//空页面

    @ViewInject(id = R.id.commonarealist_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button commonbackBtn;

    /**
     * footView is inflated once in initViews. hasFoot records whether it is attached, so addFoot
     * and removeFoot never add or remove it twice.
     */
    private View footView;
    private boolean hasFoot;
    private Dialog prodia;

    private CommonAreaListAdapter adapter;
    private List<CommonAreaListBean> list;//列表数据
    /**
     * Rows per request. dividePage also divides by this to turn the loaded row count into the next
     * page number.
     */
    private int pageSize = 50;

    /**
     * Taken from each response's result.totalRecords and compared with adapter.getCount() to
     * decide whether more pages remain.
     */
    private int totalRecords;//总条数
    /**
     * dividePage sets this before a load-more request and onFinished clears it, so scroll events
     * during an in-flight page are ignored.
     */
    private boolean isLoadingMore;
    private int currentPage;//当前页

    private final String areaRecommendListUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASIC-ELEMENT-WEB/app/element/mapLine/getBigDataRecommendAreaInfo";

    // 静态方法启动当前activity
    public static void start(Context context) {
        Intent intent = new Intent(context, CommonLogisticsAreaListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonlogisticsarealist);
        // initViews must run before the request because it creates and attaches the adapter, and
        // dealRecommandData only fills rows when the adapter exists.
        initViews();//初始化界面
        showLoadingDialog();//显示dialog
        initData(true, 1);//初始化数据
    }

    /**
     * isRefresh chooses between replacing the rows and appending to them. The request body is JSON
     * carrying curPage and pageSize.
     */
    private void initData(final boolean isRefresh, int currentPage) {
        try {
            final JSONObject requestParams = new JSONObject();
            requestParams.put("curPage", currentPage);
            requestParams.put("pageSize", pageSize);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, areaRecommendListUrl, requestParams)
                    , new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is hidden here and again in onFinished. The isShowing check in
                    // hiddenLoadingDialog makes the second call do nothing.
                    hiddenLoadingDialog();//取消dialog
                    dealRecommandData(result, isRefresh);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();//取消dialog
                    // Only a refresh ends the pull-to-refresh indicator here; a failed load-more
                    // is unlocked in onFinished instead.
                    if (isRefresh) {
                        listview.onRefreshComplete();
                    }
                    ToastUtils.show(CommonLogisticsAreaListActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();//取消dialog
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();//取消dialog
                    // onFinished runs after the success, error or cancel callback, so the
                    // load-more lock is released whichever way the request ends.
                    if (!isRefresh) {
                        isLoadingMore = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理推荐区域结果集
    private void dealRecommandData(String result, boolean isRefresh) {
        Log.d("devuser_result" + "ddd", result);
        JSONArray recommandAreaList = null;
        try {
            // Expects {"result":{"totalRecords":n,"data":[...]}}. A missing result or data, or
            // unparseable text, leaves recommandAreaList null.
            JSONObject resultObject = new JSONObject(result).optJSONObject("result");
            if (resultObject != null) {
                totalRecords = resultObject.optInt("totalRecords");//总条数
                recommandAreaList = resultObject.optJSONArray("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On such a response the rows and header text stay as they were; only the refresh
        // indicator is stopped.
        if (recommandAreaList == null) {
            if (isRefresh) {
                listview.onRefreshComplete();
            }
            return;
        }
        recommandNumTv.setText("易流大数据为您计算出" + totalRecords + "个常用物流区域");

        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // The org.json array is serialized again and read with Gson, so each element maps onto a
        // CommonAreaListBean.
        JsonArray arry = parser.parse(recommandAreaList.toString()).getAsJsonArray();
        // A new list is made for every response. On refresh the adapter takes this very object as
        // its backing list.
        list = new ArrayList<>();
        for (JsonElement jsonElement : arry) {
            CommonAreaListBean myStoreBean = gson.fromJson(jsonElement, CommonAreaListBean.class);
            list.add(myStoreBean);
        }
        if (adapter != null) {
            if (isRefresh) {
                listview.onRefreshComplete();
                // An empty page on refresh shows emptyView and hides the list, but leaves the
                // adapter's earlier rows in place.
                if (list == null || list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    listview.setVisibility(View.VISIBLE);
                    adapter.setNewList(list);
                    // The footer stays while rows remain. For example, 50 rows loaded of 120 adds
                    // it, and 120 of 120 removes it.
                    if (adapter.getCount() < totalRecords) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                }
            } else {
                adapter.setMoreList(list);
                // The footer and the "all loaded" toast come when the page is empty or the
                // appended count reaches totalRecords.
                if (list.isEmpty() || adapter.getCount() >= totalRecords) {
                    removeFoot();
                    showMessage(getResources().getString(R.string.tv_load_all));
                }
            }
        }
    }

    private void initViews() {
        titleTv.setText(R.string.tv_common_logistics_area);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titlelayout.setBackgroundResource(R.color.white);
        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        adapter = new CommonAreaListAdapter(this, new ArrayList<>());
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        // Registers refreshData as the handler method for posted events; onDestroy unregisters it.
        EventBus.getDefault().register(this, "refreshData");
    }

    /**
     * Bound through the click attribute on the back button's ViewInject annotation. Only the back
     * button's id has an action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Closes this screen when the string "tag_onrefresh" is posted; any other tag is ignored.
     */
    public void refreshData(String tag) {
        if ("tag_onrefresh".equals(tag)) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, and its response replaces the rows instead of
        // appending.
        currentPage = 1;
        initData(true, this.currentPage);
    }

    @Override
    public void dividePage() {
        // Loads more only when the adapter exists, fewer rows than totalRecords are shown and no
        // page is already in flight.
        if (null != adapter && adapter.getCount() < totalRecords && !isLoadingMore) {
            isLoadingMore = true;
            // Derives the page from the rows held. For example, 100 rows with pageSize 50 gives
            // 100/50+1 = page 3.
            currentPage = adapter.getCount() / pageSize + 1;
            initData(false, this.currentPage);
        }
    }

    /**
     * 显示dialog
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(CommonLogisticsAreaListActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * dialog取消
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            // The dialog is dismissed; showLoadingDialog creates a new instance each time.
            prodia.dismiss();
        }
    }

    /**
     * 添加footerview
     */
    public void addFoot() {
        if (!hasFoot) {
            listview.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除footerview
     */
    public void removeFoot() {
        if (hasFoot) {
            listview.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
     * 一个显示信息toast
     */
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so refreshData is no longer delivered once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
