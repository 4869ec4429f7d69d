/*
 * Shows the blockchain verification records for one vehicle's temperature data over a time range
 * chosen by the launching screen. Two chained POST requests run. The first sends the vehicle id
 * and the range as epoch milliseconds and returns one record per transaction with a tamper-check
 * flag. The transaction ids from that reply are sent in the second request, whose block details
 * are merged into the same items held in blockItemLst. The list adapter is set only after the
 * second reply, and the loading dialog opened in onCreate is hidden on whichever branch ends the
 * chain.
 */
package com.beldalin.brivaren.report;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.TempBlockItemAdapter;
import com.beldalin.brivaren.data.model.TempBlockHashBean;
import com.beldalin.brivaren.data.model.TempBlockItemBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.TimeBean;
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

public class CarTempBlockChainInfoActivity extends MyBaseActivity {

    /**
     * The vehicle id and the start and end time strings come from the launching intent; the two
     * URLs are built in the constructor.
     */
    private String vehicleId, startTime, endTime, url_block, url_block_hash;
    private Dialog prodia;
    /**
     * Filled by dealBlockRet and then updated in place by dealBlockHashRet, so the second reply
     * relies on this list already being built from the first.
     */
    private List<TempBlockItemBean> blockItemLst;
    private TempBlockItemAdapter blockItemAdapter;

    @ViewInject(click="toBack",id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_cnt)
    private TextView cntTv;
    @ViewInject(id = R.id.lst_block_data)
    private ListView blockLstView;


    /**
     * UrlBean.urlJavaPrex is read once here, so the prefix in effect at construction is the one
     * used for the whole life of this activity.
     */
    public CarTempBlockChainInfoActivity(){
        this.url_block = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/queryBlockChainResult";
        this.url_block_hash = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/temperDetail/queryBlockChainInfo";
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_temp_block_chain);
        ActivityManager.getScreenManager().pushActivity(this);
        // The intent extras must be read before initData builds the request, and the dialog is
        // shown before the request so that the callbacks have something to hide.
        getIntentData();
        initViews();
        showLoadingDialog();
        initData();
    }

    private void getIntentData(){
        vehicleId = getIntent().getStringExtra("vehicleId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
    }

    public void initViews(){
       titleTv.setText("车辆温度信息溯源验证信息");
    }

    private void initData(){
        try {
            JSONObject param = new JSONObject();
            param.put("vehicleId",vehicleId);
            // Times are sent as epoch milliseconds taken from the Calendar that
            // TimeBean.converCalendar returns for each intent string.
            param.put("startTime",TimeBean.converCalendar(startTime).getTimeInMillis());
            param.put("endTime",TimeBean.converCalendar(endTime).getTimeInMillis());
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, this.url_block,param);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The dialog is not hidden here; dealBlockRet decides, because on the
                    // non-empty path it must stay up until the second request finishes.
                    dealBlockRet(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(CarTempBlockChainInfoActivity.this,"网络异常，请稍后再试！");
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses the first reply. With code 1 and a non-empty result array, each entry becomes a
     * TempBlockItemBean, and its transactionId is collected for the hash lookup. An empty or
     * absent array, or any other code, hides the dialog and shows a single-message NoDataAdapter
     * instead.
     */
    private void dealBlockRet(String retData){
        try {
            JSONObject jsonObj = new JSONObject(retData);
            int code = jsonObj.optInt("code");
            if(code==1){
               JSONArray resultArr = jsonObj.optJSONArray("result");
               if(resultArr!=null && resultArr.length() > 0){
                   // The count label shows the number of transactions returned, e.g. 3 for a
                   // three-entry array, before any block details arrive.
                   cntTv.setText(String.valueOf(resultArr.length()));
                   blockItemLst = new ArrayList<>();
                   JSONArray ids = new JSONArray();
                   for(int i=0;i<resultArr.length();i++){
                       JSONObject dataItemObj = resultArr.getJSONObject(i);
                       TempBlockItemBean blockItemBean = new TempBlockItemBean();
                       String blockId = dataItemObj.optString("transactionId");
                       blockItemBean.setBlockId(blockId);
                       ids.put(blockId);
                       blockItemBean.setTimeArea(dataItemObj.optString("transactionTime"));
                       // optBoolean yields false when correctData is missing, so such an entry is
                       // shown with the tampered remark and status 0; true gives status 1 and the
                       // untampered remark.
                       boolean correctResult = dataItemObj.optBoolean("correctData");
                       blockItemBean.setChkRemark(correctResult?"(查询时间段内数据未被篡改)":"(查询时间段内有数据被篡改)");
                       blockItemBean.setChkStatus(correctResult ? 1 :0);
                       blockItemLst.add(blockItemBean);
                   }
                   // Hands off to the second request; the loading dialog stays visible until its
                   // callbacks run.
                   getBlockHashData(ids);
               }else{
                   hiddenLoadingDialog();
                   List<String> msgs = new ArrayList<>();
                   msgs.add("所选时间段内未查询到相关数据");
                   blockLstView.setAdapter(new NoDataAdapter(this,msgs));
               }
            }else{
                // Codes other than 1 go through HttpRespCodeFilter first, and then the server
                // message is also shown in the list area.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(),code,jsonObj.optString("message"));
                hiddenLoadingDialog();
                List<String> msgs = new ArrayList<>();
                msgs.add(jsonObj.optString("message"));
                blockLstView.setAdapter(new NoDataAdapter(this,msgs));
            }
        }catch (Exception e){
            // A reply that is not valid JSON, or a result entry that is not an object, lands here
            // and ends the chain with a network-error toast.
            e.printStackTrace();
            hiddenLoadingDialog();
            ToastUtils.show(CarTempBlockChainInfoActivity.this,"网络异常，请稍后再试！");
        }
    }

    /**
     * Sends all collected transaction ids in one request, as a JSON array under "ids".
     */
    private void getBlockHashData(JSONArray ids){
        try {
            JSONObject param = new JSONObject();
            param.put("ids",ids);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, this.url_block_hash,param);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The dialog is hidden before parsing. onFinished hides it again, which does
                    // nothing because hiddenLoadingDialog checks isShowing.
                    hiddenLoadingDialog();
                    dealBlockHashRet(s);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    hiddenLoadingDialog();
                    ToastUtils.show(CarTempBlockChainInfoActivity.this,"网络异常，请稍后再试！");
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Merges block details into blockItemLst by matching each reply entry's queryTxId against the
     * stored blockId. A matched item gets its channel, block number and first transaction
     * timestamp. It also gets a two-entry hash list: the current block hash first, then the
     * previous block hash, each tagged with a label suffix. The inner loop stops at the first
     * match, so if two items share an id only the earlier one is filled. Reply entries with no
     * matching id are skipped, and unmatched items keep no hash list.
     */
    private void dealBlockHashRet(String retData){
        try {
            JSONObject jsonObj = new JSONObject(retData);
            int code = jsonObj.optInt("code");
            if(code==1){
                // getJSONArray throws when result is missing; the catch below only logs it, so the
                // list is not set in that case.
                JSONArray hashArr = jsonObj.getJSONArray("result");
                for(int j=0;j<hashArr.length();j++){
                    JSONObject hashObj = hashArr.getJSONObject(j);
                    String id = hashObj.optString("queryTxId");
                    for(int k=0;k<blockItemLst.size();k++){
                        if(id.equals(blockItemLst.get(k).getBlockId())){
                            blockItemLst.get(k).setDataRoute(hashObj.optString("channelId"));
                            blockItemLst.get(k).setBlockHeight(hashObj.optString("blockNumber"));
                            blockItemLst.get(k).setBlockTime(hashObj.optString("firstTxTimeStamp"));
                            List<TempBlockHashBean> hashLst = new ArrayList<>();
                            TempBlockHashBean tmpHash1 = new TempBlockHashBean();
                            tmpHash1.setHashValue(hashObj.optString("blockHash")+"[当前区块链]");
                            hashLst.add(tmpHash1);
                            TempBlockHashBean tmpHash2 = new TempBlockHashBean();
                            tmpHash2.setHashValue(hashObj.optString("previousBlockHash")+"[上一区块链]");
                            hashLst.add(tmpHash2);
                            blockItemLst.get(k).setHashLst(hashLst);
                            break;
                        }
                    }
                }
                // The adapter is created only here, after merging, so a reply with a code other
                // than 1 leaves the list view as it was.
                blockItemAdapter = new TempBlockItemAdapter(this,blockItemLst);
                blockLstView.setAdapter(blockItemAdapter);
            }else{
                HttpRespCodeFilter.doCodeFilter(getBaseContext(),code,jsonObj.optString("message"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void showLoadingDialog(){
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,"正在获取数据，请稍候...", true);
        prodia.show();
    }

    /**
     * The null and isShowing checks make the repeated calls from the callbacks do nothing once the
     * dialog is gone.
     */
    public void hiddenLoadingDialog(){
        if(prodia!=null && prodia.isShowing()){
            prodia.cancel();
        }
    }

    public void toBack(View view){
        onBackPressed();
    }
}
