/*
 * Shows the service applications of the last 30 days as a list that loads one page at a time from
 * the server. onCreate reads the user id, version and token source from preferences, sets up the
 * views, shows a loading dialog and calls initData(false). initData encrypts the request JSON with
 * DES3 and posts it. Its callback either builds a new adapter (flag false) or appends to the
 * existing one (flag true). The XListView calls onRefresh to reload from page 1 and dividePage to
 * fetch the next page. footView is attached only while fewer records are loaded than the server's
 * count, and tapping a row opens TaskProgressDetail.
 */
package com.beldalin.brivaren.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.ServiceRecordAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ServiceRecordBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements XListViewListener so the list's pull-to-refresh and load-more gestures reach
 * onRefresh and dividePage.
 */
public class BusinessServiceRecordsActivity extends MyBaseActivity implements
        XListView.XListViewListener {
    @ViewInject(id = R.id.tv_common_top)
    private TextView tv_common_top;
    @ViewInject(id = R.id.btn_common_back, click = "doBack")
    private Button btn_common_back;
    @ViewInject(id = R.id.lst_service_record)
    private XListView serviceRecordLstView;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private UserMsgSharedPreference userMsg;
    private Dialog prodia;
    private View footView;
    /**
     * pageSize and currentPage go into every request, and onRefresh or dividePage sets currentPage
     * before each call.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    // 服务记录总数
    private int recordCount;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot never add it twice or remove
     * it when it is absent.
     */
    private Boolean hasFoot = false;
    // 服务记录填充adapter
    private ServiceRecordAdapter serviceRecordAdapter;
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetApplyListAjax";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record);
        userMsg = new UserMsgSharedPreference(BusinessServiceRecordsActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        // The dialog stays up until onSuccess or onFailure hides it.
        showLoadingDialog();
        this.initData(false);
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        tv_common_top.setText("服务记录");
        btn_common_back.setVisibility(View.VISIBLE);
        // Inflated once with no parent, so the same instance can be added and removed as the
        // footer again and again.
        footView = this.getLayoutInflater().inflate(R.layout.xlistview_footer,
                null);
        serviceRecordLstView.setXListViewListener(this);
        serviceRecordLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //点击事件，点击后跳转到服务详情的activity
                if (serviceRecordAdapter == null || position < 1
                        || position > serviceRecordAdapter.getSrbLst().size()) {
                    // Returns when the placeholder list is shown (adapter null) or the position is
                    // not a record, such as row 0 or a footer row.
                    return;
                }
                // Position 0 is not a record, so position n maps to list index n-1; tapping
                // position 1 opens the first record.
                ServiceRecordBean srb = serviceRecordAdapter.getSrbLst().get(position - 1);
                Intent intent = new Intent(BusinessServiceRecordsActivity.this, TaskProgressDetail.class);
                intent.putExtra("applyId", srb.getApplyId());
                intent.putExtra("applyTypeId", srb.getTypeId());
                intent.putExtra("applyType", srb.getTypeName());
                startActivity(intent);
            }
        });
    }

    /**
     * flag false replaces the whole list with the page's records; flag true appends them to the
     * current adapter.
     */
    public void initData(final boolean flag) {
        try {
            JSONObject json = new JSONObject();
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("token", userMsg.getToken());
            json.put("curpage", currentPage);
            json.put("pagesize", pageSize);
            // The query window runs from the current date minus 30 days to the current time.
            json.put("BTime", TimeBean.addDayFormat(TimeBean.getCurrentDate(), -30));
            json.put("ETime", TimeBean.getCurrentTime());
            String jsonStr = new DES3().encrypt(json.toString());
            // The cipher text has its '+' characters replaced with %2B before it is sent as the
            // sid parameter.
            jsonStr=jsonStr.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", jsonStr);
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // Both the dialog and the refresh indicator are stopped before parsing, so
                    // they end even when the response cannot be parsed.
                    hiddenLoadingDialog();
                    serviceRecordLstView.onRefreshComplete();
                    try {
                        JSONObject jsonObj = new JSONObject(s);
                        if (jsonObj.has("status") && "1".equals(jsonObj.getString("status"))) {
                            // The server's total record count; it decides whether the footer stays
                            // and whether dividePage loads more.
                            recordCount = jsonObj.getInt("count");
                            JSONArray recordJsonArr = jsonObj.getJSONArray("data");
                            int recordLength = recordJsonArr.length();
                            if (recordLength > 0) {
                                List<ServiceRecordBean> serviceRecords = new ArrayList<>();
                                for (int i = 0; i < recordLength; i++) {
                                    JSONObject jsonObject = recordJsonArr.getJSONObject(i);
                                    ServiceRecordBean srb = new ServiceRecordBean();
                                    srb.setStatus(jsonObject.optString("APPLY_STATUS"));
                                    srb.setApplyId(jsonObject.optString("SELF_SERVICE_APPLY_ID"));
                                    // When StringUtils.isNull reports the creation time as empty,
                                    // an empty string is stored instead.
                                    srb.setApplyTime(StringUtils.isNull(jsonObject.optString("CREATED_TIME")) ? "" : jsonObject.optString("CREATED_TIME"));
                                    srb.setEngineer(jsonObject.optString("ENGINEER_NAME"));
                                    srb.setRegName(jsonObject.optString("REG_NAME_INFO"));
                                    srb.setSendTime(StringUtils.isNull(jsonObject.optString("SCHEDULEDATE")) ? "" : jsonObject.optString("SCHEDULEDATE"));
                                    srb.setTypeId(jsonObject.optString("APPLY_TYPE"));
                                    // optInt gives 0 for a missing or non-numeric APPLY_TYPE, and
                                    // getServiceTypeName maps 0 to an empty name.
                                    srb.setTypeName(getServiceTypeName(jsonObject.optInt("APPLY_TYPE")));
                                    // In append mode each record goes straight into the adapter;
                                    // with no adapter (placeholder shown) the record is dropped.
                                    if (flag) {
                                        if(serviceRecordAdapter!=null) {
                                            serviceRecordAdapter.addNewItem(srb);
                                        }
                                    } else {
                                        serviceRecords.add(srb);
                                    }
                                }
                                if (!flag) {
                                    serviceRecordAdapter = new ServiceRecordAdapter(BusinessServiceRecordsActivity.this,
                                            serviceRecords);
                                    serviceRecordLstView.setAdapter(serviceRecordAdapter);
                                    // For example, with a count of 45 the first page of 20 leaves
                                    // 25 to load, so the footer is added.
                                    if (serviceRecordAdapter.getCount() < recordCount) {
                                        addFoot();
                                    } else {
                                        removeFoot();
                                    }
                                    serviceRecordAdapter.notifyDataSetChanged();
                                } else {
                                    if(serviceRecordAdapter!=null) {
                                        // For example, after pages of 20, 20 and 5 the adapter
                                        // holds 45 of 45, so the footer is removed and a "all
                                        // loaded" toast appears.
                                        if (serviceRecordAdapter.getCount() == recordCount) {
                                            removeFoot();
                                            Toast.makeText(BusinessServiceRecordsActivity.this, "全部数据加载完成",
                                                    Toast.LENGTH_LONG).show();
                                        }
                                        serviceRecordAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else if (!flag) {
                                // An empty data array on a first page shows the placeholder.
                                // In append mode the records already listed are kept.
                                serviceRecordAdapter = null;
                                List<String> noDataStr = new ArrayList<String>();
                                noDataStr.add("暂无数据");
                                NoDataAdapter nda = new NoDataAdapter(
                                        BusinessServiceRecordsActivity.this, noDataStr);
                                // The placeholder adapter replaces the list, and
                                // serviceRecordAdapter is null, so clicks and dividePage do
                                // nothing until a refresh returns data.
                                serviceRecordLstView.setAdapter(nda);
                                nda.notifyDataSetChanged();
                            }
                        }else {
                            // Any status other than "1" shows the server's msg; if msg is missing,
                            // getString throws and the generic failure toast below is shown.
                            Toast.makeText(BusinessServiceRecordsActivity.this,jsonObj.getString("msg"),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or a missing count or data field ends parsing here with a
                        // generic failure toast.
                        e.printStackTrace();
                        Toast.makeText(BusinessServiceRecordsActivity.this,
                                "获取数据失败,请稍后再试", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // Network failure leaves the current list unchanged and only stops the dialog
                    // and the refresh indicator.
                    Toast.makeText(BusinessServiceRecordsActivity.this,
                            "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    hiddenLoadingDialog();
                    serviceRecordLstView.onRefreshComplete();
                }
            });
        } catch (JSONException e) {
            // Exceptions while the request is built or encrypted are only printed, and no request
            // is sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the back button through the ViewInject click attribute.
     */
    public void doBack(View view) {
        finish();
    }

    public void addFoot() {
        if (!hasFoot) {
            serviceRecordLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            serviceRecordLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void showLoadingDialog() {
        // A new dialog is made on each call, and prodia keeps the latest one so
        // hiddenLoadingDialog can cancel it.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
                BusinessServiceRecordsActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The null check covers calls made before any dialog was created.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets to page 1 and replaces the list instead of appending.
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        // Does nothing before the first successful load, while the placeholder is shown, or once
        // every record is loaded.
        if (serviceRecordAdapter != null) {
            if (serviceRecordAdapter.getCount() < recordCount) {
                // The next page comes from the loaded count; 40 records with pageSize 20 give page
                // 40/20+1 = 3.
                currentPage = (serviceRecordAdapter.getCount() / pageSize) + 1;
                initData(true);
            }
        }
    }

    /**
     * Maps application type codes to display names; any code not listed, such as 0 or 2, gives an
     * empty string.
     */
    public String getServiceTypeName(int typeId) {
        String value = "";
        switch (typeId) {
            case 3:
                value = "重装申请";
                break;
            case 1:
                value = "新装申请";
                break;
            case 4:
                value = "开通申请";
                break;
            case 5:
                value = "报停申请";
                break;
            case 6:
                value = "维修申请";
                break;
            case 10:
                value = "修改车牌";
                break;
        }
        return value;
    }
}
