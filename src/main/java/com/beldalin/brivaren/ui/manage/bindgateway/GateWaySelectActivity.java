/*
 * Shows a paged, searchable list of gateways from the server and lets the user pick one.
 * requestData sends the search text and page number, and its success callback hands the reply's
 * "result" object to dealGateRet. dealGateRet either builds a new adapter (play false: first load,
 * search, pull-to-refresh) or appends rows to the existing one (play true: next page from
 * dividePage). currentPage, recordCount, gateWayAdapter and hasFoot are shared by these steps, so
 * currentPage must be set before requestData is called. Tapping a row either returns its id and
 * name to the caller or opens GateBindsTagsActivity for it.
 */
package com.beldalin.brivaren.ui.manage.bindgateway;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GateWayBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.GateWaySelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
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
 * 选择网关界面
 */

public class GateWaySelectActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * Its text is sent as the "vname" filter with every request, so it narrows both searches and
     * later pages.
     */
    @ViewInject(id = R.id.et_gateway)
    private EditText gateWayEt;

    @ViewInject(id = R.id.btn_cancle)
    private Button cancleBtn;

    @ViewInject(id = R.id.lst_gateway_sel)
    private XListView gatewaySelLstView;

    @ViewInject(id = R.id.lay_refresh)
    private LinearLayout refreshLay;

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    @ViewInject(click = "toSearch", id = R.id.btn_search)
    private Button searchBtn;

    private UserMsgSharedPreference userMsg;
    /**
     * type decides what a row tap does: "HUMITURE_SEL" returns the pick to the caller, and any
     * other value, null included, opens the tag binding screen.
     */
    private String webgisUserId = "", type;
    private String localVersionCode = "";
    /**
     * Sent as the page size and used to work out the next page number, so both must agree with
     * what the server pages by.
     */
    private int pageSize = 20;
    /**
     * currentPage is 1-based and is the page sent with the next request; recordCount is the total
     * taken from the last reply's "cnt".
     */
    private int currentPage = 1,recordCount;
    private View footView;
    /**
     * Tracks whether footView is attached, so addFoot and removeFoot each act at most once in a
     * row.
     */
    private Boolean hasFoot = false;
    /**
     * Stays null until a non-empty first page arrives; paging and appending do nothing while it is
     * null.
     */
    private GateWaySelAdapter gateWayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_gateway);
        // 获取本地保存信息对象
        userMsg = new UserMsgSharedPreference(GateWaySelectActivity.this);

        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        type = getIntent().getStringExtra("type");
        // Inflated once without a parent, so the same view can be added and removed as the list
        // grows.
        footView = this.getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
        // The loading overlay is shown before the request, and each of requestData's callbacks
        // hides it again.
        refreshLay.setVisibility(View.VISIBLE);
        requestData(false);

        // Makes onRefresh and dividePage the handlers for pull-down and paging on this list.
        gatewaySelLstView.setXListViewListener(this);
    }

    /**
     * 处理网关列表数据
     */
    public void dealGateRet(boolean play, JSONObject result) {
        // optInt gives 0 when "cnt" is missing, and then the footer is removed, because no row
        // count is below 0.
        recordCount = result.optInt("cnt");
        JSONArray gatewayArray = result.optJSONArray("gatewayArr");
        // Requires a non-null result holding a "gatewayArr" array, as length() is called on it
        // directly.
        int count = gatewayArray.length();

        // A page with no items swaps in a single "暂无数据" row and drops the footer; an empty later
        // page only drops the footer and keeps the rows already shown.
        if (count > 0) {
            List<GateWayBean> gatewaySelLst = new ArrayList<GateWayBean>();
            for (int j = 0; j < count; j++) {
                GateWayBean gw = new GateWayBean();
                JSONObject obj = gatewayArray.optJSONObject(j);
                // The reply's "vehicleId", "regName" and "bindCount" become the gateway id, number
                // and bound label count.
                gw.setGatewayId(obj.optString("vehicleId"));
                gw.setGatewayNo(obj.optString("regName"));
                gw.setLablesCnt(obj.optString("bindCount"));
                // A fresh load collects rows into a new list for a new adapter; a later page adds
                // each row straight to the current adapter.
                if (!play) {
                    gatewaySelLst.add(gw);
                } else {
                    if (gateWayAdapter != null) {
                        gateWayAdapter.addNewItem(gw);
                    }
                }
            }
            if (!play) {
                gateWayAdapter = new GateWaySelAdapter(GateWaySelectActivity.this, gatewaySelLst);
                gatewaySelLstView.setAdapter(gateWayAdapter);
                // Example: recordCount 45 and a first page of 20 rows adds the footer, and the
                // check below keeps it, since 20 is neither under pageSize nor equal to 45.
                if (gateWayAdapter.getCount() < recordCount) {
                    addFoot();
                } else {
                    removeFoot();
                }
                // A short first page (say 12 rows) or one holding every record means there is
                // nothing more to load, so the footer goes.
                if (gateWayAdapter.getCount() < pageSize||gateWayAdapter.getCount() == recordCount) {
                    removeFoot();
                }
                gateWayAdapter.notifyDataSetChanged();
                // Set again on each fresh load, replacing the listener of the previous adapter.
                gatewaySelLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // A tapped view with no tv_gateway_id child is ignored, so only rows built
                        // with that field act on a tap.
                        if (view.findViewById(R.id.tv_gateway_id) == null) {
                            return;
                        }
                        String gatewayId = ((TextView) view.findViewById(R.id.tv_gateway_id)).getText().toString();
                        String gatewayNo = ((TextView) view.findViewById(R.id.tv_gateway_no)).getText().toString();
                        // For "HUMITURE_SEL" the id and name go back with RESULT_OK and this
                        // screen closes; otherwise the id, number and code go to the tag screen
                        // and this one stays open.
                        if ("HUMITURE_SEL".equals(type)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", gatewayId);
                            bundle.putString("name", gatewayNo);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(GateWaySelectActivity.this, GateBindsTagsActivity.class);
                            intent.putExtra("gatewayId", gatewayId);
                            intent.putExtra("gatewayNo", gatewayNo);
                            intent.putExtra("code", ((TextView) view.findViewById(R.id.tv_gateway_code)).getText().toString());
                            startActivity(intent);
                        }

                    }
                });
            } else {
                if (gateWayAdapter != null) {
                    // Example: 45 records loaded as 20, 20 and 5 rows reach 45, so the footer is
                    // removed and the all-loaded toast shows.
                    if (gateWayAdapter.getCount() == recordCount) {
                        removeFoot();
                        Toast.makeText(GateWaySelectActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
                    }
                    gateWayAdapter.notifyDataSetChanged();
                }
            }
        } else if (play && gateWayAdapter != null) {
            removeFoot();
        } else {
            List<String> nodatalst = new ArrayList<String>();
            nodatalst.add("暂无数据");
            NoDataAdapter nodataAdapter = new NoDataAdapter(GateWaySelectActivity.this, nodatalst);
            gatewaySelLstView.setAdapter(nodataAdapter);
            nodataAdapter.notifyDataSetChanged();
            removeFoot();
        }
    }

    /**
    * 查询
    */
   public void toSearch(View v) {
       refreshLay.setVisibility(View.VISIBLE);
       // Going back to page 1 with play false makes the search replace the list instead of adding
       // to it.
       currentPage = 1;
       requestData(false);
   }

    /**
     * 返回
     */
    public void toBack(View v) {
        GateWaySelectActivity.this.onBackPressed();
    }

    /**
     * 添加列表底部视图
     */
    public void addFoot() {
        if (!hasFoot) {
            gatewaySelLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除列表底部视图
     */
    public void removeFoot() {
        if (hasFoot) {
            gatewaySelLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    /**
    * 下拉刷新
    */
   @Override
   public void onRefresh() {
       // A pull-down reloads from page 1 with the current filter text and rebuilds the adapter.
       currentPage = 1;
       requestData(false);
   }

    /**
     * 分页
     */
    @Override
    public void dividePage() {
        if (gateWayAdapter != null) {
                        if (gateWayAdapter.getCount() < recordCount) {
                            // The next page comes from the rows shown so far, for example 40 rows
                            // with pageSize 20 asks for page 3.
                            currentPage = gateWayAdapter.getCount()/pageSize+1;
                            requestData(true);
                        }

        }
    }

    /**
     * 初始化数据(网络)
     */
    public void initDataNet(final boolean play) {
        // Builds a request holding version, user id, token, page, page size and filter, encrypts
        // it with DES3 and posts it as "sid"; success hides the overlay and ends the refresh, and
        // failure shows a network toast and hides the overlay.
        try {
            String gwName = gateWayEt.getText().toString();

            JSONObject jo = new JSONObject();
            jo.put("version", localVersionCode);
            jo.put("webgisuserid", webgisUserId);
            jo.put("token", userMsg.getToken());

            jo.put("curpage", currentPage);
            jo.put("pagesize", pageSize);
            jo.put("vname", gwName);
            DES3 des = new DES3();
            String sid = des.encrypt(jo.toString());
            sid = sid.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    refreshLay.setVisibility(View.GONE);
                    gatewaySelLstView.onRefreshComplete();
                }
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(GateWaySelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    refreshLay.setVisibility(View.GONE);
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求网关列表
     */
    private void requestData(final boolean play) {
        // The body carries the filter as "vname" and paging as "curPage" and "pageSize"; a JSON
        // error is only logged, and the request is still sent.
        JSONObject jo = new JSONObject();
        String gwName = gateWayEt.getText().toString();
        try {
            jo.put("vname", gwName);
            jo.put("curPage", currentPage);
            jo.put("pageSize",pageSize);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }


        // play is passed through to dealGateRet so the reply either replaces or extends the list.
        mCore.getHttpClient().request(YunUrlHelper.getGatewaySelList(), jo, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                // The overlay and refresh state end before parsing, so they are cleared even if
                // the reply fails to parse.
                JSONObject jObject = result.optJSONObject("result");
                refreshLay.setVisibility(View.GONE);
                gatewaySelLstView.onRefreshComplete();
                dealGateRet(play,jObject);
            }

            @Override
            public void onError(String errorMsg) {
                // On error or failure the loading overlay is hidden and the refresh state is
                // ended; the current list stays as it was.
                showToast(errorMsg);
                refreshLay.setVisibility(View.GONE);
                gatewaySelLstView.onRefreshComplete();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                refreshLay.setVisibility(View.GONE);
                gatewaySelLstView.onRefreshComplete();
            }
        });
    }
}
