/*
 * Shows the goods of one waybill, whose number arrives as the "orderNo" intent extra, and starts
 * QR scanning to bind a code to a chosen goods row. initData posts the DES3-encrypted user data
 * and waybill number to selWaybillGoodsListAjax. dealRet builds OrderGoodsBean rows and an adapter
 * whose scan callback records the goods id, then opens the capture screen after the camera
 * permission check. onActivityResult hands the scanned code, order number and goods id to
 * Scan2BindZhbActivity. An EventBus event reaching refreshGoodsData reloads the list, from
 * registration in onCreate until onDestroy unregisters it.
 */
package com.beldalin.brivaren.ui.manage.bindzhb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OrderGoodsBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.OrderBindZhbScanCallback;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.adapter.OrderDetailAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    public static final String RESHRESH_GOODS_INFO="com.refresh.goods.info";

    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_order_no)
    private TextView orderNoTv;

    @ViewInject(id = R.id.lst_order_detail)
    private ListView goodsLstView;

    private OrderDetailAdapter orderDetailAdapter;
    private String webgisUserId = "";
    private String orderNo;
    private String localVersionCode = "";
    private UserMsgSharedPreference userMsg;

    /**
     * Goods id of the row whose scan was started. It is set in the scan callback before the
     * capture screen opens and read back in onActivityResult, so it holds the last row scanned.
     */
    private String selGoodsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId= userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Read before initViews and initData, which both use it; if the extra is missing it stays
        // null.
        orderNo = getIntent().getStringExtra("orderNo");
        initViews();
        initData();
        //注册刷新货物数据消息
        EventBus.getDefault().register(this,"refreshGoodsData");
    }

    /**
     * 刷新货物数据显示
     * @param str
     */
    public void refreshGoodsData(String str){
        initData();
    }

    /**
     * 初始化界面
     */
    public void initViews(){
        orderNoTv.setText(orderNo);
    }

    /**
     * 初始化查询数据
     */
    public void initData(){
        try {
            JSONObject json = new JSONObject();
            json.put("version",localVersionCode);
            json.put("webgisuserid",webgisUserId);
            json.put("token",userMsg.getToken());
            json.put("waybillno",orderNo);

            DES3 des3 = new DES3();
            String sidStr = des3.encrypt(json.toString());
            // The same '+' to '%2B' rewrite as in the order list, so a plus in the ciphertext is
            // not read as a space in form-encoded data.
            sidStr = sidStr.replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid",sidStr);
            // The dialog opened here is closed by stopDialog in both the success and failure
            // callbacks.
            showLoadingDialog(R.string.querying_wait);
            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selWaybillGoodsListAjax(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String strRet) {

                    stopDialog();
                    dealRet(strRet);
                }
                @Override
                public void onFailure(Throwable t, String strMsg) {

                    stopDialog();
                    Toast.makeText(OrderDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 具体订单内货物的详情
     * @param strRet 返回的结果
     */
    public void dealRet(String strRet){
        try {
            JSONObject json = new JSONObject(strRet);
            // A status other than "1" only shows the server's msg; the previous goods list stays
            // on screen.
            if(json.has("status")&&"1".equals(json.getString("status"))){
                JSONArray jsonArray = json.getJSONArray("data");
                int jsAr = jsonArray.length();
                if(jsAr>0){
                    List<OrderGoodsBean> goodsLst = new ArrayList<OrderGoodsBean>();
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject obj = jsonArray.getJSONObject(i);
                        OrderGoodsBean goodsBean = new OrderGoodsBean();
                        goodsBean.setGoodsCnt(obj.optString("Num"));
                        goodsBean.setGoodsId(obj.optString("WGID"));
                        goodsBean.setGoodsName(obj.optString("GoodsName"));
                        goodsBean.setGoodsVolum(obj.optString("Volume"));
                        goodsBean.setGoodsWeight(obj.optString("Weight"));
                        goodsBean.setZhbCode(obj.optString("EquNo"));
                        goodsBean.setZhbId(obj.optString("EquID"));
                        goodsBean.setNeedZhb(obj.optString("NeedZhb"));
                        goodsBean.setIsLeave(obj.optString("IsLeave"));
                        goodsBean.setBindType(obj.optString("SourceType"));

                        goodsLst.add(goodsBean);
                    }
                    // A new adapter replaces the old one on every successful reload and is given
                    // the order number for its rows.
                    orderDetailAdapter = new OrderDetailAdapter(this,goodsLst,orderNo);
                    orderDetailAdapter.setCallBack(new OrderBindZhbScanCallback() {
                        @Override
                        public void startScan(String zhbCode,String goodsId) {
                            selGoodsId = goodsId;
                            // Scanning starts only when the permission check runs this callback;
                            // E6CaptureInterface.init then opens the capture screen, whose result
                            // returns through onActivityResult.
                            CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByScan(OrderDetailActivity.this,()->{
                                E6CaptureInterface.init(OrderDetailActivity.this);
                            });
                        }
                    });
                    goodsLstView.setAdapter(orderDetailAdapter);
                }else{
                    // With no goods in the reply, a toast is shown and this screen closes.
                    ToastUtils.show(this,"没有订单货物详情数据");
                    this.finish();
                }
            }else{
                ToastUtils.show(this,"获取订单货物详情错误"+json.optString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture result is handled; cancelled scans and other request codes go
        // straight to super.
        if(resultCode==RESULT_OK && requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {
            String qr = data.getStringExtra("qrCode");
            //扫完码，跳转到显示扫码结果页面
            Intent reIntent = new Intent(this, Scan2BindZhbActivity.class);
            reIntent.putExtra("zhbCode",qr);
            reIntent.putExtra("orderNo",orderNo);
            reIntent.putExtra("goodsId",selGoodsId);
            startActivity(reIntent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回
     * @param view
     */
    public void toBack(View view){
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        //解除注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
