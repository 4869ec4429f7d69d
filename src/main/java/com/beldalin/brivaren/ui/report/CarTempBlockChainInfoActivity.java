/*
 * Shows the blockchain verification results for one vehicle's temperature data over a time range.
 * onCreate reads vehicleId, startTime and endTime from the intent, shows a loading dialog, and
 * initData then posts the first query. dealBlockRet turns each returned record into a
 * TempBlockItemBean and collects their transaction ids. getBlockHashData posts those ids in a
 * second query, and dealBlockHashRet merges the returned block details into the same list by id
 * before binding it to the ListView. The loading dialog stays up across both requests.
 */
package com.beldalin.brivaren.ui.report;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.TempBlockHashBean;
import com.beldalin.brivaren.data.model.TempBlockItemBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.TempBlockItemAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CarTempBlockChainInfoActivity extends BaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * The annotation's click attribute names toBack, which handles this button.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.lst_block_data)
    private ListView blockLstView;
    @ViewInject(id = R.id.tv_cnt)
    private TextView cntTv;

    private TempBlockItemAdapter blockItemAdapter;
    /**
     * Built in dealBlockRet and completed by dealBlockHashRet; it is always built before the
     * second request is sent.
     */
    private List<TempBlockItemBean> blockItemLst;
    private String vehicleId;
    /**
     * Start and end of the range as strings; initData converts each through
     * TimeBean.converCalendar to epoch milliseconds.
     */
    private String startTime;
    private String endTime;
    /**
     * Loading dialog shared by both requests; hiddenLoadingDialog may be called several times for
     * one request.
     */
    private Dialog prodia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_temp_block_chain);
        getIntentData();
        initViews();
        // The dialog is shown before the request starts and is closed by whichever callback ends
        // the request chain.
        showLoadingDialog();
        initData();
    }

    private void getIntentData() {
        vehicleId = getIntent().getStringExtra("vehicleId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
    }

    public void initViews() {
        titleTv.setText("车辆温度信息溯源验证信息");
    }

    private void initData() {
        // Exceptions thrown while building or posting the request are only printed, and in that
        // case no callback runs.
        try {
            JSONObject commParam = new JSONObject();
            commParam.put("vehicleId", vehicleId);
            commParam.put("startTime", TimeBean.converCalendar(startTime).getTimeInMillis());
            commParam.put("endTime", TimeBean.converCalendar(endTime).getTimeInMillis());
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(CarTempBlockChainInfoActivity.this, YunUrlHelper.queryBlockChainResult(), commParam);
            // On success the dialog stays open, because dealBlockRet may go on to start the second
            // request.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dealBlockRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(CarTempBlockChainInfoActivity.this, "网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealBlockRet(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            // Code 1 means success. Any other code goes to HttpRespCodeFilter, and its message is
            // shown as a single list row.
            if (resultJson.optInt("code") == 1) {
                JSONArray dataArray = resultJson.optJSONArray("result");
                if (dataArray != null && dataArray.length() > 0) {
                    // The count shows how many records the first query returned, before any block
                    // details arrive.
                    cntTv.setText(String.valueOf(dataArray.length()));
                    blockItemLst = new ArrayList<>();
                    JSONArray idArray = new JSONArray();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject itemJson = dataArray.getJSONObject(i);
                        TempBlockItemBean itemBean = new TempBlockItemBean();
                        // Each id is kept, in order, in idArray for the follow-up query and on its
                        // bean for matching the reply.
                        String id = itemJson.optString("transactionId");
                        itemBean.setBlockId(id);
                        idArray.put(id);
                        itemBean.setTimeArea(itemJson.optString("transactionTime"));
                        // optBoolean yields false when correctData is missing, so such a record
                        // shows the tampered remark with status 0; true gives status 1 and the
                        // untampered remark.
                        boolean correctData = itemJson.optBoolean("correctData");
                        itemBean.setChkRemark(correctData ? "(查询时间段内数据未被篡改)" : "(查询时间段内有数据被篡改)");
                        itemBean.setChkStatus(correctData ? 1 : 0);
                        blockItemLst.add(itemBean);
                    }
                    getBlockHashData(idArray);
                } else {
                    // An empty or missing result array ends the chain here with a single no-data
                    // row.
                    hiddenLoadingDialog();
                    List<String> noDataLst = new ArrayList<>();
                    noDataLst.add("所选时间段内未查询到相关数据");
                    blockLstView.setAdapter(new NoDataAdapter(CarTempBlockChainInfoActivity.this, noDataLst));
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), resultJson.optInt("code"), resultJson.optString("message"));
                hiddenLoadingDialog();
                List<String> tips = new ArrayList<>();
                tips.add(resultJson.optString("message"));
                blockLstView.setAdapter(new NoDataAdapter(CarTempBlockChainInfoActivity.this, tips));
            }
        } catch (Exception e) {
            // Any parsing failure closes the dialog and shows the network error toast.
            e.printStackTrace();
            hiddenLoadingDialog();
            ToastUtils.show(CarTempBlockChainInfoActivity.this, "网络异常，请稍后再试！");
        }
    }

    private void getBlockHashData(JSONArray querArry) {
        try {
            JSONObject commParam = new JSONObject();
            // All ids go in one request as a JSON array under the key ids.
            commParam.put("ids", querArry);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(CarTempBlockChainInfoActivity.this, YunUrlHelper.queryBlockChainInfo(), commParam);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is closed before parsing. onFinished closes it again, and that
                    // second call has no effect.
                    hiddenLoadingDialog();
                    dealBlockHashRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(CarTempBlockChainInfoActivity.this, "网络异常，请稍后再试！");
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
            e.printStackTrace();
        }
    }

    private void dealBlockHashRet(String result) {
        try {
            JSONObject retJson = new JSONObject(result);
            if (retJson.optInt("code") == 1) {
                // getJSONArray throws if result is absent. The catch below only prints the
                // exception, so no list is bound.
                JSONArray dataArray = retJson.getJSONArray("result");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject itemJson = dataArray.getJSONObject(i);
                    String queryTxId = itemJson.optString("queryTxId");
                    // Linear search by transaction id: the first bean whose blockId equals
                    // queryTxId gets the details, and the loop breaks. Beans with no matching
                    // entry keep only the fields set in dealBlockRet.
                    for (int j = 0; j < blockItemLst.size(); j++) {
                        if (queryTxId.equals(blockItemLst.get(j).getBlockId())) {
                            blockItemLst.get(j).setDataRoute(itemJson.optString("channelId"));
                            blockItemLst.get(j).setBlockHeight(itemJson.optString("blockNumber"));
                            blockItemLst.get(j).setBlockTime(itemJson.optString("firstTxTimeStamp"));
                            // Each matched bean gets exactly two hash rows: the current block hash
                            // first, then the previous block hash, each tagged with a suffix
                            // naming which block it is.
                            List<TempBlockHashBean> hashLst = new ArrayList<>();
                            TempBlockHashBean bean = new TempBlockHashBean();
                            bean.setHashValue(itemJson.optString("blockHash") + "[当前区块链]");
                            hashLst.add(bean);
                            TempBlockHashBean bean2 = new TempBlockHashBean();
                            bean2.setHashValue(itemJson.optString("previousBlockHash") + "[上一区块链]");
                            hashLst.add(bean2);
                            blockItemLst.get(j).setHashLst(hashLst);
                            break;
                        }
                    }
                }
                // The adapter is bound only here, after every reply entry has been merged into
                // blockItemLst.
                blockItemAdapter = new TempBlockItemAdapter(CarTempBlockChainInfoActivity.this, blockItemLst);
                blockLstView.setAdapter(blockItemAdapter);
            } else {
                // On a code other than 1 only the code filter runs, and no list is bound.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), retJson.optInt("code"), retJson.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog() {
        prodia = ProgressDialog.createLoadingDialog(CarTempBlockChainInfoActivity.this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // This check makes repeated calls from several callbacks do nothing after the first one.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void toBack(View view) {
        onBackPressed();
    }

}
