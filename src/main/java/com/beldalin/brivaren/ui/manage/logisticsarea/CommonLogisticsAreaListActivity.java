/*
 * Shows a paged list of recommended logistics areas, each page fetched by POSTing curPage and
 * pageSize to a remote endpoint. initData sends the request, and dealRecommandData parses the
 * reply into CommonAreaListBean items. On a refresh the adapter's list is replaced and either the
 * empty view or the list is shown; on a load-more the page is appended. totalRecords,
 * isLoadingMore and hasFoot are shared state that decide whether more pages are requested and
 * whether the footer is shown. The activity registers with EventBus when its views are set up and
 * unregisters in onDestroy.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.CommonAreaListBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.logisticsarea.arealist.CommonAreaListAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.ToastUtils;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 常用物流区域列表
 */

public class CommonLogisticsAreaListActivity extends BaseActivity implements XListView.XListViewListener {
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button commonbackBtn;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.commonarealist_titlelayout)
    RelativeLayout titlelayout;
    @ViewInject(id = R.id.commonarealist_listview)
    XListView listview;
    @ViewInject(id = R.id.commonarealist_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.commonarealist_recommandNumTv)
    TextView recommandNumTv;
    private View footView;
    /**
     * Page size is sent in every request and is also used to work out the next page number in
     * dividePage.
     */
    private int pageSize = 50;
    private CommonAreaListAdapter adapter;
    private int currentPage;
    /**
     * Records whether footView is attached, so the footer is added or removed at most once per
     * state change.
     */
    private boolean hasFoot;
    /**
     * Total count reported by the server on the last successful page; dividePage compares the
     * adapter size against it.
     */
    private int totalRecords;
    /**
     * Set in dividePage and cleared in onFinished, so only one load-more request runs at a time.
     */
    private boolean isLoadingMore;
    private List<CommonAreaListBean> list;

    public static void start(Context context) {
        Intent starter = new Intent(context, CommonLogisticsAreaListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonlogisticsarealist);
        initViews();

        // The dialog is closed by stopDialog in every request callback.
        showLoadingDialog(getString(R.string.loading));
        initData(true, 1);

    }

    /**
     * isRefresh picks between replacing the list (page 1) and appending a page. Exceptions raised
     * while building the request are only printed.
     */
    private void initData(final boolean isRefresh, int curPage) {
        try {
            JSONObject json = new JSONObject();
            //请求的页数
            json.put("curPage", curPage);
            json.put("pageSize", pageSize);

            String url = YunUrlHelper.getBigDataRecommendAreaInfo();

            RequestParams xUtil3JsonParam = HttpUtils.getSSLxUtils3JsonParam(this, url, json);

            x.http().post(xUtil3JsonParam, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    dealRecommandData(result, isRefresh);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed refresh still ends the pull-to-refresh state before the network
                    // error toast is shown.
                    stopDialog();
                    if (isRefresh) {
                        listview.onRefreshComplete();
                    }
                    ToastUtils.show(CommonLogisticsAreaListActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();

                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                // xUtils calls this after success, error or cancel, so it is where a load-more
                // releases the isLoadingMore guard.
                @Override
                public void onFinished() {
                    stopDialog();
                    if (isRefresh) {
                        listview.onRefreshComplete();
                    } else {
                        isLoadingMore = false;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The reply must hold code == 1 and result.data as an array; any other code toasts the server
     * message. A JSON parse error is printed and the screen is left unchanged.
     */
    private void dealRecommandData(String result, boolean isRefresh) {
        Log.d("sample_user_result" + "ddd", result);
        try {
            JSONObject object = new JSONObject(result);
            int flag = object.optInt("code");
            String message = object.optString("message");
            if (flag == 1) {
                JSONObject value = object.optJSONObject("result");
                JSONArray jsonData = value == null ? null : value.optJSONArray("data");
                // A missing result or data array ends a refresh and leaves the list and
                // totalRecords unchanged.
                if (jsonData == null) {
                    if (isRefresh) {
                        listview.onRefreshComplete();
                    }
                    return;
                }
                totalRecords = value.optInt("totalRecords");
                recommandNumTv.setText("易流大数据为您计算出" + totalRecords + "个常用物流区域");

                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                // The org.json array is serialized and reparsed with Gson so that each element can
                // be mapped straight to a bean.
                JsonArray array = parser.parse(jsonData.toString()).getAsJsonArray();
                list = new ArrayList<CommonAreaListBean>();
                for (JsonElement jsonElement : array) {
                    //使用GSON，直接转成Bean对象
                    CommonAreaListBean dataBean = gson.fromJson(jsonElement, CommonAreaListBean.class);

                    list.add(dataBean);
                }
                // The adapter is created in initViews before the first request, so it is always
                // set here.
                if (adapter != null) {
                    if (isRefresh) {
                        listview.onRefreshComplete();
                        if (list == null || list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.INVISIBLE);
                        } else {
                            emptyView.setVisibility(View.INVISIBLE);
                            listview.setVisibility(View.VISIBLE);

                            adapter.setNewList(list);
                            // Example: with 50 items loaded and totalRecords 120, the footer is
                            // added to show that more pages exist; with 120 of 120 it is removed.
                            if (adapter.getCount() < totalRecords) {
                                addFoot();
                            } else {
                                removeFoot();
                            }
                        }
                    } else {

                        // Appends the new page after the existing items, so getCount grows by the
                        // page size.
                        adapter.setMoreList(list);
                        // The footer is removed when the page is empty or the loaded count
                        // reaches the total.
                        if (list.isEmpty() || adapter.getCount() >= totalRecords) {
                            removeFoot();
                            showMessage(getResources().getString(
                                    R.string.tv_load_all));
                        }
                    }
                }

            } else {
                showMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before initData, because the request callbacks use listview, adapter and
     * recommandNumTv.
     */
    private void initViews() {
        titleTv.setText(R.string.tv_common_logistics_area);
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));

        titlelayout.setBackgroundResource(R.color.white);

        commonbackBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        commonbackBtn.setCompoundDrawables(drawable, null, null, null);

        // Inflated once and reused by addFoot and removeFoot, which match the footer by this
        // reference.
        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer,
                null);
        adapter = new CommonAreaListAdapter(this, new ArrayList<>());
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);

        // Subscribes this activity's refreshData method, so posted String events reach it until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this, "refreshData");

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only the "tag_onrefresh" event closes the screen; every other string is ignored.
     */
    public void refreshData(String str) {
        if ("tag_onrefresh".equals(str)) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always reloads from page 1, and the result replaces the adapter's
        // list.
        currentPage = 1;
        initData(true, 1);
    }

    @Override
    public void dividePage() {
        // Loads the next page only while fewer items than totalRecords are shown and no load-more
        // is already running.
        if (adapter != null && adapter.getCount() < totalRecords && !isLoadingMore) {
            isLoadingMore = true;
            // The next page comes from the item count, e.g. 100 loaded items with pageSize 50
            // gives page 100 / 50 + 1 = 3.
            currentPage = adapter.getCount() / pageSize + 1;
            initData(false, currentPage);
        }
    }

    /**
     * 初始化尾页，显示正在加载
     **/
    public void addFoot() {
        // Calling this again while the footer is already attached does nothing.
        if (!hasFoot) {
            listview.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除尾页
     **/
    public void removeFoot() {
        // Calling this when no footer is attached does nothing.
        if (hasFoot) {
            listview.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void showMessage(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so no further events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
