/*
 * Shows a paged history of sent vehicle notifications in an XListView. Page 1 loads at creation
 * and again on pull-to-refresh, which replaces the adapter. dividePage works out the next page
 * from how many items are loaded and appends them to the existing adapter. The totalRecords value
 * from each response decides whether the "more" footer stays attached. Tapping a row opens a
 * detail dialog for that record.
 */
package com.beldalin.brivaren.ui.manage.vehiclenotify;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.VehicleNotificationBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.VehicleNotificationAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.NotificationDetailDialog;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class VehicleNotificationListActivity extends BaseActivity implements XListView.XListViewListener {

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.lst_notification)
    private XListView notificationLstView;
    /**
     * Null before the first load and after an empty response. It is recreated on every first-page
     * load.
     */
    private VehicleNotificationAdapter notificationAdapter;

    /**
     * Fixed page size, sent as pageSize and also used to work out the next page number.
     */
    private int pageSize = 20;
    /**
     * Sent as curPage. Refresh resets it to 1, and dividePage recomputes it.
     */
    private int currentPage = 1;
    /**
     * Total record count from the latest response, compared with the adapter count to decide on
     * the footer and on further paging.
     */
    private int recordCount;

    private View footView;
    /**
     * Guards add/remove so the footer is never attached twice or removed when absent.
     */
    private Boolean hasFoot = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_notification_list);
        initViews();
        showLoadingDialog(R.string.loading_wait);
        initData(false);
    }

    private void initViews() {
        titleTv.setText("车辆通知记录");

        footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);

        notificationLstView.setXListViewListener(this);
        notificationLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (notificationAdapter != null) {
                    // The click position is shifted down by one before indexing, so list position
                    // 1 maps to item 0.
                    VehicleNotificationBean dataItem = notificationAdapter.getNotificationLst().get(position - 1);
                    new NotificationDetailDialog(VehicleNotificationListActivity.this, dataItem).show();
                }
            }
        });
    }

    /**
     * isMore chooses between appending to the current adapter and replacing it. It is final so the
     * callback can pass it on.
     */
    private void initData(final boolean isMore) {
        try {
            JSONObject param = new JSONObject();
            param.put("curPage", currentPage);
            param.put("pageSize", pageSize);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getInstructionHistoryList(), param), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Every callback path calls onRefreshComplete so the list's loading indicator
                    // stops.
                    notificationLstView.onRefreshComplete();
                    stopDialog();
                    dealNotificationDataRet(result, isMore);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.show(VehicleNotificationListActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                    notificationLstView.onRefreshComplete();
                    stopDialog();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                    notificationLstView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                    notificationLstView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealNotificationDataRet(String result, boolean isMore) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 1) {
                // getJSONObject and getJSONArray throw when "result" or "data" is missing. The
                // catch below then leaves the list as it was.
                JSONObject data = jsonObject.getJSONObject("result");
                recordCount = data.optInt("totalRecords");
                JSONArray ja = data.getJSONArray("data");
                if (ja.length() > 0) {
                    List<VehicleNotificationBean> lst = new ArrayList<VehicleNotificationBean>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jb = ja.optJSONObject(i);
                        VehicleNotificationBean vn = new VehicleNotificationBean();
                        vn.setTime(jb.optString("createdTime"));
                        vn.setOptPerson(jb.optString("createdUserName"));
                        vn.setContent(jb.optString("content"));
                        vn.setNotificationId(jb.optString("noticeRecordId"));
                        vn.setSuccessCarCnt(jb.optString("successCount"));
                        vn.setSuccessCarStr(jb.optString("successVehicleNo"));
                        vn.setFailCarCnt(jb.optString("failCount"));
                        vn.setFailCarStr(jb.optString("failVehicleNo"));
                        vn.setAllCnt(jb.optString("allCount"));
                        // A first page collects into a new list, while a later page is added to
                        // the existing adapter right away.
                        if (!isMore) {
                            lst.add(vn);
                        } else {
                            if (notificationAdapter != null) {
                                notificationAdapter.addNewItem(vn);
                            }
                        }
                    }
                    if (!isMore) {
                        notificationAdapter = new VehicleNotificationAdapter(this, lst);
                        notificationLstView.setAdapter(notificationAdapter);
                        // For example, 20 loaded out of 45 total attaches the footer, and 20 out
                        // of 20 removes it.
                        if (notificationAdapter.getCount() < recordCount) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                        notificationAdapter.notifyDataSetChanged();
                    } else {
                        if (notificationAdapter != null) {
                            // With 45 records, pages of 20, 20 and 5 bring the count to exactly
                            // 45. That removes the footer and shows the "all loaded" toast.
                            if (notificationAdapter.getCount() == recordCount) {
                                removeFoot();
                                Toast.makeText(this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                            }
                            notificationAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // This branch runs for any response with an empty data array. Showing a single
                    // placeholder row and nulling the adapter makes item clicks and dividePage do
                    // nothing.
                    List<String> nullLst = new ArrayList<String>();
                    nullLst.add("暂无数据");
                    NoDataAdapter noDataAdapter = new NoDataAdapter(this, nullLst);
                    notificationLstView.setAdapter(noDataAdapter);
                    noDataAdapter.notifyDataSetChanged();
                    notificationAdapter = null;
                }
            } else {// 错误信息过滤，code不同
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsonObject.optInt("code"), jsonObject.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            notificationLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            notificationLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    @Override
    public void onRefresh() {
        // Goes back to page 1 and replaces the list, without the loading dialog used at creation.
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        if (null != notificationAdapter && notificationAdapter.getCount() < recordCount) {
            // Integer division gives the next page: 40 loaded means 40/20+1 = 3. This only runs
            // while the count is below recordCount.
            currentPage = (notificationAdapter.getCount() / pageSize) + 1;
            initData(true);
        }
    }

    public void toBack(View view) {
        finish();
    }

}
