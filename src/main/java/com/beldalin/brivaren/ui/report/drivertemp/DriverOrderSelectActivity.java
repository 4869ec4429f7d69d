/*
 * Lets the user pick one loading order for a vehicle and time window, and returns it to the
 * caller. onCreate reads the vehicle id and start and end times from the intent, shows a loading
 * dialog, and posts them as JSON to the transport task list endpoint. dealOrderRet turns the
 * response's result array into BaseBean items and shows them through MyCommBaseAdapter, or shows a
 * no-data row when the array is empty. The search box filters the full list bbLst by name into the
 * adapter, and a tap returns the row from whichever list the adapter currently holds.
 */
package com.beldalin.brivaren.ui.report.drivertemp;

import android.app.Activity;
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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.MyCommBaseAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DriverOrderSelectActivity extends BaseActivity {

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button rb_back;
    @ViewInject(id = R.id.tv_common_top)
    private TextView tv_title;
    @ViewInject(id = R.id.et_search)
    private EditText searchEt;//搜索框

    @ViewInject(id = R.id.lst_driver_order)
    private ListView driverOrderLstView;
    /**
     * Full, unfiltered list from the last non-empty response. The search filter reads it but never
     * changes it, and it stays null until data arrives.
     */
    private List<BaseBean> bbLst;

    private Dialog prodia;
    /**
     * Null while no orders are shown, which also makes row taps do nothing.
     */
    private MyCommBaseAdapter myCommBaseAdapter;

    private String vehicleId;
    private String stime;
    private String etime;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_order_select);
        getIntentData();
        initViews();
        // The dialog is created before the request starts so that every callback can hide it.
        showLoadingDialog();
        initData();
    }

    public void initViews() {
        tv_title.setText("装车单选择");

        //搜索装车单
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //获取搜索框的内容
                String ssVl = searchEt.getText().toString();
                //数据不为空时筛选
                if (bbLst != null) {
                    // Filtering is a case-sensitive substring match on the name, and empty text
                    // restores the full list. Before data arrives bbLst is null, so typing does
                    // nothing.
                    if (!StringUtils.isNull(ssVl)) {
                        //保存筛选出的数据源
                        List<BaseBean> scBbLst = new ArrayList<>();
                        //循环筛选数据
                        for (int i = 0; i < bbLst.size(); i++) {
                            //比较名称
                            if (bbLst.get(i).getName().contains(ssVl)) {
                                //把筛选之后的数据 放入临时数据集合里面
                                scBbLst.add(bbLst.get(i));
                            }
                        }
                        myCommBaseAdapter.setBbLst(scBbLst);
                        myCommBaseAdapter.notifyDataSetChanged();
                    } else {
                        myCommBaseAdapter.setBbLst(bbLst);
                        myCommBaseAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        //点击装车单
        driverOrderLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myCommBaseAdapter != null) {
                    // The position indexes the adapter's current list, so after a search it refers
                    // to the filtered result, not to bbLst.
                    BaseBean bb = (BaseBean) myCommBaseAdapter.getBbLst().get(position);
                    Intent intent = new Intent();
                    // The caller reads "orderId" and "orderCode"; both hold the taskId, because
                    // dealOrderRet fills id and name from it.
                    intent.putExtra("orderId", bb.getId());
                    intent.putExtra("orderCode", bb.getName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void getIntentData() {
        vehicleId = this.getIntent().getStringExtra("vehicleId");
        stime = this.getIntent().getStringExtra("startTime");
        etime = this.getIntent().getStringExtra("endTime");
    }

    public void initData() {
        try {
            JSONObject json = new JSONObject();
            json.put("vehicleId", vehicleId);
            json.put("bTime", stime);
            json.put("eTime", etime);
            // The intent extras are sent unchanged under the keys vehicleId, bTime and eTime.
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(DriverOrderSelectActivity.this, YunUrlHelper.getTransportTaskList(), json);

            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // On success the dialog is hidden here and again in onFinished; the isShowing
                    // check in hiddenLoadingDialog makes the second call do nothing.
                    hiddenLoadingDialog();
                    dealOrderRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    // A network failure only shows a toast; the list keeps its previous content,
                    // which is empty on the first load.
                    ToastUtils.show(DriverOrderSelectActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            // Errors while building the request body or params are only printed.
            e.printStackTrace();
        }
    }

    /**
     * 处理结果
     *
     * @param result
     */

    private void dealOrderRet(String result) {
        try {
            //先封装一个JSON对象
            JSONObject json = new JSONObject(result);
            // Code 1 marks success. Any other code, including 0 when the field is missing, is
            // passed with the message to HttpRespCodeFilter.
            int resultCode = json.optInt("code");
            if (resultCode == 1) {
                //获取结果数组
                JSONArray jsonArr = json.optJSONArray("result");
                // Without a result array, optJSONArray returns null, and the length call then ends
                // in the catch block below.
                if (jsonArr.length() > 0) {
                    // A new list replaces the old one on each non-empty response, so a later
                    // search filters only the latest data.
                    bbLst = new ArrayList<>();
                    BaseBean bb;
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        bb = new BaseBean();
                        bb.setId(jsonObj.optString("taskId"));
                        bb.setName(jsonObj.optString("taskId"));
                        bbLst.add(bb);
                        // The adapter is rebuilt and set on each pass, so after the last pass the
                        // list view shows every parsed item.
                        myCommBaseAdapter = new MyCommBaseAdapter(DriverOrderSelectActivity.this, bbLst);
                        driverOrderLstView.setAdapter(myCommBaseAdapter);
                    }
                } else {
                    List<String> noDataStr = new ArrayList<>();
                    noDataStr.add("暂无装车单数据");
                    NoDataAdapter noAdapter = new NoDataAdapter(DriverOrderSelectActivity.this, noDataStr);
                    driverOrderLstView.setAdapter(noAdapter);
                    // Clearing the adapter makes a tap on the no-data row do nothing.
                    myCommBaseAdapter = null;
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), json.optInt("code"), json.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog() {
        prodia = ProgressDialog.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // The guard lets several callbacks call this method in turn without cancelling an already
        // closed dialog.
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * onBackPressed finishes without setResult, so the caller gets RESULT_CANCELED and no extras.
     */
    public void toBack(View v) {
        onBackPressed();
    }
}
