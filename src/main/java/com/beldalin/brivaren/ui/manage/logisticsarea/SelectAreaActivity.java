/*
 * Lets the user pick one logistics area from a paged, searchable list and returns it to the
 * caller. onCreate reads the user id and version from shared preferences. requestData then posts
 * the search text and page to the area-list endpoint, and dealRetData turns the result into
 * LogisticsAreaBean rows, either replacing the adapter for a first page or appending to it on
 * load-more. currentPage, areaName, recordCount and the two footer flags are shared by the search,
 * refresh, paging and response paths. Tapping a row converts its coordinates and ends the activity
 * with RESULT_OK.
 */
package com.beldalin.brivaren.ui.manage.logisticsarea;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.LogisticsAreaBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.LogisticsAreaAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.LatLonBdUtils;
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
 * <p>描述：物流区域选择页面<p>
 */
public class SelectAreaActivity extends BaseActivity implements XListView.XListViewListener {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;
    @ViewInject(click = "toSearchArea", id = R.id.tv_search)
    private TextView searchTv;
    @ViewInject(id = R.id.lst_area_position)
    private XListView areaLstView;

    private LogisticsAreaAdapter areaAdapter;

    private View footView;
    private View footNodataView;

    private UserMsgSharedPreference userMsg;

    private List<LogisticsAreaBean> labLst;

    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * pageSize is the number of rows asked for per request, and currentPage is the 1-based page
     * sent next. recordCount is the server's totalRecords from the latest response and decides
     * whether more pages exist.
     */
    private int pageSize = 20, currentPage = 1, recordCount;
    /**
     * Track whether footView or footNodataView is attached, so addFooterView and removeFooterView
     * are never called twice for the same view.
     */
    private Boolean hasFoot = false, hasNodataFoot = false;
    /**
     * Read from the caller's isAddressShow extra, defaulting to true, and passed to every adapter
     * built in dealRetData.
     */
    private boolean isAddressShow = true;

    //查询的名称
    private String areaName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_area_select);
        userMsg = new UserMsgSharedPreference(SelectAreaActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        isAddressShow = getIntent().getBooleanExtra("isAddressShow", true);
        initViews();
        // The dialog is closed by stopDialog in each callback of requestData.
        this.showLoadingDialog("正在获取数据，请稍候...");
        requestData(false);
    }

    public void initViews(){
        titleTv.setText("选择区域");
        backBtn.setVisibility(View.VISIBLE);
        footView = this.getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        footNodataView = this.getLayoutInflater().inflate(R.layout.layout_listview_nodata, null);
        areaLstView.setXListViewListener(this);
        areaLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Positions are shifted down by one before indexing the adapter's list, so
                    // position 1 maps to the first area. A position with no matching item throws,
                    // and the catch swallows it.
                    LogisticsAreaBean mLab = areaAdapter.getLabLst().get(position - 1);
                    Intent intent = new Intent();
                    intent.putExtra("id", mLab.getAreaId());
                    intent.putExtra("address", mLab.getAreaAddress());
                    intent.putExtra("name", mLab.getAreaName());
                    // Latitude and longitude are stored as strings, so a non-numeric value makes
                    // Double.valueOf throw; the catch logs it and the activity stays open without
                    // a result. Otherwise the pair is converted with ll84ToBaidu and returned as
                    // strings under lat and lon, next to id, address and name.
                    LatLng gcj_latLng = new LatLng(Double.valueOf(mLab.getLat()), Double.valueOf(mLab.getLon()));
                    LatLng bd09ll = LatLonBdUtils.ll84ToBaidu(gcj_latLng);
                    intent.putExtra("lat", String.valueOf(bd09ll.latitude));
                    intent.putExtra("lon", String.valueOf(bd09ll.longitude));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void toSearchArea(View v) {
        // Saving the text in areaName makes later refreshes and load-more pages keep this filter
        // until the next search. Paging restarts at page 1.
        areaName = searchEt.getText().toString();
        currentPage = 1;
        this.showLoadingDialog(getString(R.string.loading));
        requestData(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the last submitted areaName, not with whatever is
        // currently typed in the box.
        currentPage = 1;
        requestData(false);
    }

    public void toBack(View v) {
        onBackPressed();
    }

    public void addFoot() {
        if (!hasFoot) {
            areaLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * Besides dropping the loading footer, this attaches the no-data footer to mark the end of the
     * list. requestData detaches it again before the next request.
     */
    public void removeFoot() {
        if (hasFoot) {
            areaLstView.removeFooterView(footView);
            hasFoot = false;
        }
        if (!hasNodataFoot) {
            areaLstView.addFooterView(footNodataView);
            hasNodataFoot = true;
        }
    }

    @Override
    public void dividePage() {
        // Asks for the page after the rows already shown: 40 rows with pageSize 20 gives page 3,
        // and integer division makes 45 rows also give page 3. Nothing is requested once all
        // recordCount rows are loaded or when no adapter exists.
        if (areaAdapter != null && areaAdapter.getCount() < recordCount) {
            currentPage = (areaAdapter.getCount() / pageSize) + 1;
            requestData(true);
        }
    }

    public void initDataAbadon(final boolean isMore) {
        try {
            if (hasNodataFoot) {
                areaLstView.removeFooterView(footNodataView);
                hasNodataFoot = false;
            }
            JSONObject params = new JSONObject();
            params.put("version", localVersionCode);
            params.put("webgisuserid", webgisUserId);
            params.put("token", userMsg.getToken());
            params.put("pageindex", currentPage);
            params.put("pagesize", pageSize);
            params.put("areaname", areaName);
            //sid
            DES3 des3 = new DES3();
            String entity = des3.encrypt(params.toString());
            entity = entity.replace("+", "%2B");
            //sid
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", entity);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getAreaList(), ajaxParams,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            areaLstView.onRefreshComplete();
                            stopDialog();
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            areaLstView.onRefreshComplete();
                            stopDialog();
                            Toast.makeText(SelectAreaActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the filter as content and the page as pageParamNewVO curPage and pageSize. isMore is
     * passed through to dealRetData to choose between append and replace. Each callback ends the
     * refresh animation and closes the loading dialog, and errors are shown as toasts.
     */
    private void requestData(final boolean isMore){
        if (hasNodataFoot) {
            areaLstView.removeFooterView(footNodataView);
            hasNodataFoot = false;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("content", areaName);
            JSONObject pageInfo = new JSONObject();
            pageInfo.put("curPage", currentPage);
            pageInfo.put("pageSize", pageSize);
            obj.put("pageParamNewVO", pageInfo);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getAreaList(), obj, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject result = json.optJSONObject("result");
                dealRetData(result,isMore);
                areaLstView.onRefreshComplete();
                stopDialog();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                stopDialog();
                areaLstView.onRefreshComplete();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
                areaLstView.onRefreshComplete();
            }
        });
    }
    public void dealRetData(JSONObject result,boolean isMore){
            // totalRecords is the match count across all pages; comparing it with the adapter's
            // count decides the footer.
            recordCount = result.optInt("totalRecords");

            JSONArray areas = result.optJSONArray("data");
            LogisticsAreaBean lab;
            // An empty data array replaces the list adapter with a single placeholder row; on a
            // load-more it only removes the footer.
            if (areas.length() > 0) {
                labLst = new ArrayList<>();
                for (int i = 0; i < areas.length(); i++) {
                    lab = new LogisticsAreaBean();
                    JSONObject jaObj = areas.optJSONObject(i);
                    lab.setAreaId(jaObj.optString("areaId"));
                    lab.setAreaAddress(jaObj.optString("position"));
                    lab.setAreaName(jaObj.optString("areaName"));
                    lab.setLat(jaObj.optString("latCenter"));
                    lab.setLon(jaObj.optString("lonCenter"));
                    // On a first page, rows are collected into a fresh labLst. On load-more they
                    // go straight into the existing adapter, and are dropped if no adapter exists.
                    if (!isMore) {
                        labLst.add(lab);
                    } else {
                        if (areaAdapter != null) {
                            areaAdapter.addNewItem(lab);
                        }
                    }
                }
                if (!isMore){
                    // A new adapter replaces the old one, so earlier pages are discarded. The
                    // loading footer stays while fewer than recordCount rows are shown; otherwise
                    // removeFoot swaps in the end marker.
                    areaAdapter = new LogisticsAreaAdapter(SelectAreaActivity.this, labLst);
                    areaAdapter.setAddressShow(isAddressShow);
                    areaLstView.setAdapter(areaAdapter);
                    if (areaAdapter.getCount() < recordCount) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                    areaAdapter.notifyDataSetChanged();
                } else {
                    if (areaAdapter != null){
                        // Only an exact match with recordCount ends paging. For example, when rows
                        // 21 to 40 of 40 arrive, the count reaches 40, the footer is swapped and
                        // the all-loaded toast is shown.
                        if (areaAdapter.getCount() == recordCount){
                            removeFoot();
                            Toast.makeText(SelectAreaActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                        }
                        areaAdapter.notifyDataSetChanged();
                    }
                }
            } else if (isMore) {
                removeFoot();
            } else {
                // Clearing areaAdapter also stops dividePage from requesting more, since
                // dividePage needs a non-null adapter.
                areaAdapter = null;
                List<String> nodata = new ArrayList<>();
                nodata.add("暂无数据");
                NoDataAdapter adapter = new NoDataAdapter(SelectAreaActivity.this, nodata);
                areaLstView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

    }

}
