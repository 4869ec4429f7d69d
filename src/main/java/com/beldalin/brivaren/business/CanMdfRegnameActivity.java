/*
 * Lets the user search vehicles by plate number and returns the chosen vehicle's id and name to
 * the calling activity. onCreate reads the user id and version from stored user data, shows a
 * loading dialog and makes a first request. initData reads the token, packs the request fields
 * into JSON, encrypts them with DES3 into one "sid" form parameter and posts it. The reply
 * callback parses the vehicles into BussCarSelBean items. A normal load replaces the adapter,
 * while a "more" load appends to it. A footer view stays attached only while fewer items are shown
 * than the server's reported total. The query button, pull-to-refresh and onCreate all start again
 * from page one.
 */
package com.beldalin.brivaren.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.BusCarSelectAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.BussCarSelBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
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

public class CanMdfRegnameActivity extends MyBaseActivity implements XListView.XListViewListener {

    /**
     * Filled in onCreate from the stored user data and sent with every request.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    private UserMsgSharedPreference userMsg;

    @ViewInject(id = R.id.tv_common_top)
    private TextView tv_common_top;

    @ViewInject(click = "doBack", id = R.id.btn_common_back)
    private Button btn_common_back;

    @ViewInject(id = R.id.lst_modify_regname)
    private XListView mdfRegnameLstView;

    /**
     * One inflated view is reused for every add and remove; hasFoot records whether it is
     * attached, so it is never added twice or removed when absent.
     */
    private View footView;//加载更多的footer布局

    /**
     * Sent as pagesize; dividePage also uses it to derive the next page number.
     */
    private int pageSize = 99999;
    private int currentPage = 1;//默认第一页

    /**
     * The total match count from the reply's "cnt". Comparing it with the adapter's count decides
     * whether more pages remain.
     */
    private int recordCount;//记录共有多少条数据

    private Boolean hasFoot = false;

    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetVehicleListByVehicleNO";

    @ViewInject(id = R.id.et_regname)
    private EditText regnameEt;

    @ViewInject(click = "toQuery", id = R.id.btn_query)
    private Button queryBtn;

    private BusCarSelectAdapter carSelectAdapter;

    private Dialog prodia;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_can_modify_regname);

        userMsg = new UserMsgSharedPreference(CanMdfRegnameActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        initViews();
        // Hidden again in either callback, so it covers only the first request and not later
        // queries.
        showLoadingDialog();
        initData(false);

    }

    public void initViews() {
        tv_common_top.setText("选择车辆");
        btn_common_back.setVisibility(View.VISIBLE);
        footView = getLayoutInflater().inflate(
                R.layout.xlistview_footer, null);
        // This activity receives onRefresh and dividePage from the list.
        mdfRegnameLstView.setXListViewListener(this);
        mdfRegnameLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of the adapter's list, so position 1 maps to index
                // 0. A click is ignored at position 0, past the end of the list, or when no car
                // adapter is set, as with the no-data row.
                if (carSelectAdapter == null || position < 1
                        || position - 1 >= carSelectAdapter.getBcbLst().size()) {
                    return;
                }
                BussCarSelBean bcb = carSelectAdapter.getBcbLst().get(position - 1);
                Intent intent = new Intent();
                intent.putExtra("carId", bcb.getCarId());
                intent.putExtra("carName", bcb.getCarName());
                // The caller gets carId and carName in the result intent.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    public void toQuery(View view) {
        // A new search always goes back to page one and replaces the list.
        currentPage = 1;
        initData(false);
    }

    /**
     * With isMore false the reply replaces the list; with true it is appended. The filter is read
     * from the text field on every call, so a later page uses whatever text is there at that
     * moment.
     */
    public void initData(final boolean isMore) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("version", localVersionCode);
            jObj.put("webgisuserid", webgisUserId);
            jObj.put("token", userMsg.getToken());
            jObj.put("curpage", currentPage);
            jObj.put("pagesize", pageSize);
            jObj.put("VehicleNO", regnameEt.getText().toString());

            DES3 ds = new DES3();
            // In form-encoded data a literal plus sign decodes as a space, so plus signs in the
            // encrypted text are sent as %2B.
            String sid = ds.encrypt(jObj.toString()).replace("+", "%2B");

            AjaxParams ap = new AjaxParams();
            ap.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post(url, ap, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    /**
                     * 解析json 获取内容
                     */
                    hiddenLoadingDialog();
                    // Ends the list's refresh or load-more state; the failure callback does the
                    // same.
                    mdfRegnameLstView.onRefreshComplete();
                    JSONObject joChild;
                    try {
                        joChild = new JSONObject(json);
                        // Only status "1" is a success. Any other status shows the server's "msg"
                        // text.
                        if(joChild.has("status") && "1".equals(joChild.getString("status"))) {
                            // 需要判断一下如果在加载其他页的时候自己要判断有没有结束加载
                            recordCount = joChild.optInt("cnt");
                            JSONArray ja_data = joChild.getJSONArray("data");
                            int len = ja_data.length();
                            // An empty data array on a "more" load leaves the list and footer
                            // unchanged.
                            if (len > 0) {
                                List<BussCarSelBean> bcbLst = new ArrayList<>();

                                for (int i = 0; i < len; i++) {
                                    // joChild is reused for each element, so after the loop it no
                                    // longer holds the top-level reply.
                                    joChild = ja_data.getJSONObject(i);
                                    BussCarSelBean bcb = new BussCarSelBean();
                                    bcb.setCarId(joChild.optString("VehicleID"));
                                    bcb.setCarName(joChild.optString("RegName"));
                                    // A first load collects items into a new list. A "more" load
                                    // appends each item straight to the adapter, and drops it if
                                    // no adapter exists.
                                    if (!isMore) {
                                        bcbLst.add(bcb);
                                    } else if (isMore && (carSelectAdapter != null)) {
                                        carSelectAdapter.addNewItem(bcb);
                                    }
                                }

                                if (!isMore) {
                                    carSelectAdapter = new BusCarSelectAdapter(CanMdfRegnameActivity.this, bcbLst);
                                    mdfRegnameLstView.setAdapter(carSelectAdapter);
                                    // For example, 30 items loaded with cnt 45 adds the footer so
                                    // more can be loaded; 45 of 45 removes it.
                                    if (carSelectAdapter.getCount() < recordCount) {
                                        addFoot();
                                    } else {
                                        removeFoot();
                                    }
                                    carSelectAdapter.notifyDataSetChanged();
                                } else if (isMore && (carSelectAdapter != null)) {
                                    // Only an exact match with cnt ends paging and shows the "all
                                    // loaded" toast.
                                    if (carSelectAdapter.getCount() == recordCount) {
                                        removeFoot();
                                        Toast.makeText(CanMdfRegnameActivity.this, "全部数据加载完成",
                                                Toast.LENGTH_LONG).show();
                                    }
                                    carSelectAdapter.notifyDataSetChanged();
                                }
                            } else if (!isMore) {
                                // 如果无数据，则展示一个无数据的布局
                                List<String> items = new ArrayList<String>();
                                items.add("暂无数据");
                                NoDataAdapter adapter = new NoDataAdapter(CanMdfRegnameActivity.this, items);
                                // Clearing the car adapter makes item clicks and dividePage ignore
                                // the placeholder row.
                                carSelectAdapter = null;
                                mdfRegnameLstView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // getString throws if "msg" is missing; the catch below only prints
                            // the error.
                            Toast.makeText(CanMdfRegnameActivity.this, joChild.getString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(CanMdfRegnameActivity.this,
                            "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
                            .show();
                    // On failure the list keeps its earlier content.
                    hiddenLoadingDialog();
                    mdfRegnameLstView.onRefreshComplete();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doBack(View view) {
        finish();
    }

    public void addFoot() {
        if (!this.hasFoot) {
            mdfRegnameLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (this.hasFoot) {
            mdfRegnameLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

    public void showLoadingDialog() {
        String msg = "正在获取数据，请稍候...";
        prodia = ProgressDialogLoadingBuilder
                .createLoadingDialog(CanMdfRegnameActivity.this, msg, true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Cancels only while the dialog is showing, so a later query's callback does nothing here.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    public void onRefresh() {
        /** 刷新数据 **/
        currentPage = 1;
        initData(false);
    }

    @Override
    public void dividePage() {
        // Nothing is requested when there is no car adapter or when every counted item is already
        // shown.
        if (carSelectAdapter != null && carSelectAdapter.getCount() < recordCount) {
            // The next page is the number of full pages already loaded plus one, using integer
            // division. For example, 40 items at 20 per page gives 40/20 + 1 = 3.
            currentPage = (carSelectAdapter.getCount() / pageSize) + 1;
            initData(true);
        }

    }

}
