/*
 * Lets the user pick a logistics area from a paged, searchable server list and returns the chosen
 * area to the caller as an activity result. Startup, search, pull-to-refresh and paging all go
 * through initData, which builds a JSON request, encrypts it with DES3 and posts it as "sid".
 * dealRetData parses the reply and either builds a new adapter (first page) or appends to the
 * existing one (isMore). currentPage, recordCount and the adapter's row count together decide
 * which page is requested next and whether the loading footer or the "no more data" footer is
 * attached. Tapping a row converts its coordinates and finishes with RESULT_OK.
 */
package com.beldalin.brivaren.nav_guid;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.LogisticsAreaAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.LogisticsAreaBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.LatLonBdUtils;
import com.beldalin.brivaren.utils.ToastUtils;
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
 * 物流区域选择界面
 */
public class LogisticsAreaSelectActivity extends MyBaseActivity implements XListView.XListViewListener {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    /**
     * afinal binds this button's click to the toBack method by name, so renaming that method
     * silently breaks the button.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.lst_area_position)
    private XListView areaLstView;

    @ViewInject(id = R.id.et_search)
    private EditText searchEt;

    /**
     * Clicks are routed by name to toSearchArea.
     */
    @ViewInject(click = "toSearchArea", id = R.id.tv_search)
    private TextView searchTv;

    private String webgisUserId = "";
    private String localVersionCode="";//当前程序版本号
    private UserMsgSharedPreference userMsg;
    /**
     * Used both as the request page size and as the divisor in dividePage when working out the
     * next page number.
     */
    private int pageSize = 20;
    private int currentPage = 1;
    /**
     * Total matching records from the reply's "count" field, compared with the adapter's row count
     * to decide whether more pages exist.
     */
    private int recordCount;
    private View footView;
    /**
     * These two flags record whether each footer is attached, so addFoot and removeFoot never add
     * or remove the same footer twice.
     */
    private Boolean hasNodataFoot = false;
    private Boolean hasFoot = false;
    private View footNodataView;
    private List<LogisticsAreaBean> labLst;
    private LogisticsAreaAdapter areaAdapter;
    private Dialog prodia;
    private boolean isAddressShow = true;
    /**
     * Stays null until the first search and is sent as "areaname" on every request, including
     * refresh and paging.
     */
    private String areaName;

    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetAreasListForNavigation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_area_select);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Defaults to true when the caller passes no extra; it is handed to each new adapter to
        // control whether addresses are displayed.
        isAddressShow = getIntent().getBooleanExtra("isAddressShow", true);
        initViews();
        showLoadingDialog();
        initData(false);
    }

    public void initViews() {
        titleTv.setText("选择区域");
        backBtn.setVisibility(View.VISIBLE);

        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        footNodataView = getLayoutInflater().inflate(R.layout.xlistview_footer_nodata, null);
        areaLstView.setXListViewListener(this);
        areaLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The row index is position minus one, so position 1 maps to the first bean.
                    // Any failure here, such as a bad index or an unparsable Lat/Lon, is only
                    // printed and the activity stays open.
                    LogisticsAreaBean logisticsAreaBean = areaAdapter.getLabLst().get(position - 1);
                    Intent intent = new Intent();
                    intent.putExtra("id", logisticsAreaBean.getAreaId());
                    intent.putExtra("address", logisticsAreaBean.getAreaAddress());
                    intent.putExtra("name", logisticsAreaBean.getAreaName());
                    // The server's Lat/Lon strings are parsed and converted with
                    // LatLonBdUtils.ll84ToBaidu, and the converted values are returned as strings.
                    LatLng latLng = LatLonBdUtils.ll84ToBaidu(new LatLng(Double.valueOf(logisticsAreaBean.getLat()), Double.valueOf(logisticsAreaBean.getLon())));
                    intent.putExtra("lat", String.valueOf(latLng.latitude));
                    intent.putExtra("lon", String.valueOf(latLng.longitude));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据名称搜索
     */
    public void toSearchArea(View view) {
        areaName = searchEt.getText().toString();
        // A search always restarts at page 1 with isMore false, so the result replaces the whole
        // list instead of appending to it.
        currentPage = 1;
        showLoadingDialog();
        initData(false);
    }

    public void initData(final boolean isMore) {
        try {
            // A previous empty result may have left the "no more data" footer attached; it is
            // removed before each request.
            if (hasNodataFoot) {
                areaLstView.removeFooterView(footNodataView);
                hasNodataFoot = false;
            }
            JSONObject js = new JSONObject();
            js.put("version", localVersionCode);
            js.put("webgisuserid", webgisUserId);
            js.put("token", userMsg.getToken());
            js.put("pageindex", currentPage);
            js.put("pagesize", pageSize);
            js.put("areaname", areaName);
            String piramyContent = js.toString();
            DES3 des3 = new DES3();
            // Plus signs in the encrypted text are percent-encoded so that form decoding on the
            // server does not turn them into spaces.
            String content = des3.encrypt(piramyContent).replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", content);

            // Both outcomes end the list's refresh state and hide the loading dialog; only a
            // success reply is parsed.
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    areaLstView.onRefreshComplete();
                    hiddenLoadingDialog();
                    dealRetData(data, isMore);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    areaLstView.onRefreshComplete();
                    hiddenLoadingDialog();
                    Toast.makeText(LogisticsAreaSelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void dealRetData(String data, boolean isMore) {
        try {
            JSONObject job = new JSONObject(data);

            // Only a status string of exactly "1" counts as success. Otherwise the server's msg is
            // shown and the current list is left unchanged.
            if (!job.has("status") || !"1".equals(job.getString("status"))) {
                ToastUtils.show(this, job.optString("msg"));
                return;
            }

            // optInt gives 0 when "count" is missing.
            recordCount = job.optInt("count");

            // A missing "areaArr" throws JSONException, which the catch below only prints.
            JSONArray jar = job.getJSONArray("areaArr");
            if (jar.length() > 0) {
                labLst = new ArrayList<>();
                for (int i = 0; i < jar.length(); i++) {
                    LogisticsAreaBean logisticsAreaBean = new LogisticsAreaBean();
                    JSONObject jso = jar.getJSONObject(i);
                    logisticsAreaBean.setAreaId(jso.optString("AreaID"));
                    logisticsAreaBean.setAreaAddress(jso.optString("Position"));
                    logisticsAreaBean.setAreaName(jso.optString("AreaName"));
                    logisticsAreaBean.setLat(jso.optString("Lat"));
                    logisticsAreaBean.setLon(jso.optString("Lon"));

                    // The first page collects beans into a new list. Later pages append each bean
                    // straight to the existing adapter and skip this when no adapter exists.
                    if (!isMore) {
                        labLst.add(logisticsAreaBean);
                    } else {
                        if (areaAdapter != null) {
                            areaAdapter.addNewItem(logisticsAreaBean);
                        }
                    }
                }

                if (!isMore) {
                    areaAdapter = new LogisticsAreaAdapter(LogisticsAreaSelectActivity.this, labLst);
                    areaAdapter.setAddressShow(isAddressShow);
                    areaLstView.setAdapter(areaAdapter);
                    // Example: count 45 and 20 rows loaded, so the loading footer is added; count
                    // 12 and 12 rows loaded, so removeFoot shows the end footer instead.
                    if (areaAdapter.getCount() < recordCount) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                    areaAdapter.notifyDataSetChanged();
                } else {
                    if (areaAdapter != null) {
                        // The footer swap and the toast happen only when the row count equals
                        // recordCount exactly.
                        if (areaAdapter.getCount() == recordCount) {
                            removeFoot();
                            Toast.makeText(LogisticsAreaSelectActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                        }
                        areaAdapter.notifyDataSetChanged();
                    }
                }
            } else if (isMore) {
                removeFoot();
            } else {
                // Clearing the adapter makes dividePage stop requesting pages. The placeholder row
                // uses a separate adapter, so a tap on it fails inside the click handler's try and
                // is only printed.
                areaAdapter = null;
                List<String> labLst = new ArrayList<>();
                labLst.add("暂无数据");
                NoDataAdapter adapter = new NoDataAdapter(LogisticsAreaSelectActivity.this, labLst);
                areaLstView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        // Each call creates a new dialog and replaces the reference, so hiddenLoadingDialog can
        // only close the most recent one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(LogisticsAreaSelectActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void toBack(View view) {
        onBackPressed();
    }

    public void addFoot() {
        if (!hasFoot) {
            areaLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            areaLstView.removeFooterView(footView);
            hasFoot = false;
        }
        // removeFoot does more than remove: it always leaves the "no more data" footer attached,
        // marking the end of the list.
        if (!hasNodataFoot) {
            areaLstView.addFooterView(footNodataView);
            hasNodataFoot = true;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 using the current areaName, so an active search
        // filter is kept.
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        if (areaAdapter != null && areaAdapter.getCount() < recordCount) {
            // The next page is derived from the rows already loaded. Example: 40 rows / 20 + 1 =
            // page 3; 45 rows gives 45 / 20 = 2, so again page 3.
            currentPage = areaAdapter.getCount() / pageSize + 1;
            initData(true);
        }
    }
}
