/*
 * Lets the user pick one loading-order task of a vehicle within a time range and returns it to the
 * caller. onCreate reads vehicleId, startTime and endTime from the Intent, wires the search box
 * and the list, shows a loading dialog and posts a JSON request. dealOrderRet turns the reply into
 * BaseBean rows whose id and name are both the taskId. Typing filters those rows in memory.
 * Tapping a row returns orderId and orderCode with RESULT_OK and finishes. bbLst keeps the full
 * list, while the adapter may hold a filtered copy.
 */
package com.beldalin.brivaren.report.driver_order_temperature;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.MyCommBaseAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择车辆装车单
 */
public class DriverOrderSelectActivity extends MyBaseActivity {

    @ViewInject(id = R.id.et_search)
    private EditText searchEt;// 装车单号搜索
    @ViewInject(id = R.id.lst_driver_order)
    private ListView driverOrderLstView;// 装车单列表
    /**
     * Created by showLoadingDialog and closed by hiddenLoadingDialog.
     */
    private Dialog prodia;
    private MyCommBaseAdapter myCommBaseAdapter;// 装车单适配器
    /**
     * Full, unfiltered task list. It stays null until a non-empty reply arrives, and while it is
     * null the search box does nothing.
     */
    private List<BaseBean> bbLst;
    private String vehicleId;//车辆id
    private String stime;//开始时间
    private String etime;//结束时间

    @ViewInject(id = R.id.tv_common_top)
    private TextView tv_title;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button rb_back;


    private String url_order = UrlBean.urlJavaPrex
            + "/E6-CUSTOMER-WEB/app/renfu/temp/getTransportTaskList";//获取装车单列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_select);
        // The extras are read first because initData puts them in the request body. The dialog is
        // shown before the request so any callback can close it.
        getIntentData();
        initViews();
        showLoadingDialog();
        initData();

    }

    public void initViews() {
        tv_title.setText("装车单选择");
        // 按装车单号过滤
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchKey = searchEt.getText().toString();
                // bbLst is null before the list loads and when the reply was empty, so typing then
                // changes nothing.
                if (bbLst != null) {
                    if (!StringUtils.isNull(searchKey)) {
                        List<BaseBean> lst = new ArrayList<BaseBean>();
                        for (int i = 0; i < bbLst.size(); i++) {
                            // A case-sensitive substring match: key "12" keeps "A1203" but drops
                            // "A1023".
                            if (bbLst.get(i).getName().contains(searchKey)) {
                                lst.add(bbLst.get(i));
                            }
                        }
                        myCommBaseAdapter.setBbLst(lst);
                        myCommBaseAdapter.notifyDataSetChanged();
                    } else {
                        // An empty key puts the full list back on the same adapter.
                        myCommBaseAdapter.setBbLst(bbLst);
                        myCommBaseAdapter.notifyDataSetChanged();
                    }
                }

            }
        });

        // 绑定装车单选择
        driverOrderLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is null while the no-data placeholder is shown, so tapping that row
                // returns nothing.
                if (myCommBaseAdapter != null) {
                    // Reads from the adapter's current list, so position refers to the filtered
                    // rows rather than to bbLst.
                    BaseBean bb = myCommBaseAdapter.getBbLst().get(position);
                    Intent intent = new Intent();
                    // The caller reads these two keys in onActivityResult for SEL_ORDER.
                    intent.putExtra("orderId", bb.getId());
                    intent.putExtra("orderCode", bb.getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 获取传递的数据
     */
    public void getIntentData() {
        vehicleId = getIntent().getStringExtra("vehicleId");
        stime = getIntent().getStringExtra("startTime");
        etime = getIntent().getStringExtra("endTime");
    }

    public void initData() {
        try {
            JSONObject jsTem = new JSONObject();
            // The server expects the range under bTime and eTime. The caller's strings are passed
            // unchanged.
            jsTem.put("vehicleId", vehicleId);
            jsTem.put("bTime", stime);
            jsTem.put("eTime", etime);

            RequestParams rpAjax = HttpUtils.getSSLxUtils3JsonParam(this, url_order, jsTem);
            x.http().post(rpAjax, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // onFinished also hides the dialog. Repeated calls do nothing once it is no
                    // longer showing.
                    hiddenLoadingDialog();
                    dealOrderRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    // On a network error the list stays as it was and there is no retry.
                    ToastUtils.show(DriverOrderSelectActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealOrderRet(String result) {
        try {
            JSONObject jsb = new JSONObject(result);
            // Only code 1 counts as success. Any other code and its message go to
            // HttpRespCodeFilter.
            if (jsb.optInt("code") == 1) {
                JSONArray ja = jsb.optJSONArray("result");
                if (ja.length() > 0) {
                    bbLst = new ArrayList<BaseBean>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jb = ja.getJSONObject(i);
                        BaseBean bb = new BaseBean();
                        bb.setId(jb.optString("taskId"));
                        // taskId fills both fields, so the orderCode returned to the caller equals
                        // the orderId.
                        bb.setName(jb.optString("taskId"));
                        bbLst.add(bb);
                        // The adapter is rebuilt on each pass. All of them wrap the same bbLst, so
                        // the one left after the loop shows every task.
                        myCommBaseAdapter = new MyCommBaseAdapter(DriverOrderSelectActivity.this,
                                bbLst);
                        driverOrderLstView.setAdapter(myCommBaseAdapter);
                    }
                } else {// 暂无装车单，显示为空
                    List<String> data = new ArrayList<String>();
                    data.add("暂无装车单数据");
                    NoDataAdapter ndAdapter = new NoDataAdapter(DriverOrderSelectActivity.this,
                            data);
                    driverOrderLstView.setAdapter(ndAdapter);
                    // Setting the adapter to null makes the click listener ignore the placeholder
                    // row.
                    myCommBaseAdapter = null;
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jsb.optInt("code"), jsb.optString("message"));
            }

        } catch (Exception e) {
            // Parse failures are only logged, and the list keeps its earlier state.
            e.printStackTrace();
        }
    }

    /**
     * 加载进度条
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * 进度条隐藏
     */
    public void hiddenLoadingDialog() {
        // prodia is null before the first show and not showing after cancel, so extra calls have
        // no effect.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    // 返回
    public void toBack(View v) {
        onBackPressed();
    }
}
