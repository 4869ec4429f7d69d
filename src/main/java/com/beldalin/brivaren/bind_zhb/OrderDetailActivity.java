/*
 * Shows the goods of one order, named by the "orderNo" intent extra, and lets a goods row start a
 * QR scan to bind a scanned code. initData posts the encrypted order number, and dealRet builds
 * the adapter with a callback that records the chosen goods id and starts the capture screen.
 * onActivityResult then opens Scan2BindZhbActivity with the scanned code, the order number and
 * that goods id. While the activity is registered with EventBus, a posted String event reloads the
 * goods through refreshGoodsData.
 */
package com.beldalin.brivaren.bind_zhb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.OrderDetailAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.OrderGoodsBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends MyBaseActivity {

    @ViewInject(id = R.id.lst_order_detail)
    private ListView goodsLstView;

    @ViewInject(id = R.id.tv_order_no)
    private TextView orderNoTv;
    @ViewInject(click = "toBack", id = R.id.btn_back)
    private Button backBtn;

    private OrderDetailAdapter orderDetailAdapter;
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * 订单详情
     */
    private final String url_order_detail = UrlBean.getUrlPrex()
            + "/MgtApp/SelWaybillGoodsListAjax";
    /**
     * This comes from the intent. If it is null, put() removes the key, so "waybillno" is left out
     * of the request.
     */
    private String orderNo;
    /**
     * The scan callback sets this just before the scanner starts, and onActivityResult reads it,
     * which ties the scan result to one goods row.
     */
    private String selGoodsId;
    private UserMsgSharedPreference userMsg;
    private Dialog prodia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ActivityManager.getScreenManager().pushActivity(OrderDetailActivity.this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        orderNo = getIntent().getStringExtra("orderNo");
        initViews();
        initData();
        // EventBus matches handler methods by the "refreshGoodsData" name, so String events reach
        // the method below. The activity unregisters in onDestroy.
        EventBus.getDefault().register(this, "refreshGoodsData");

    }

    /**
     * 刷新货物信息
     */
    public void refreshGoodsData(String notifyId) {
        // The notifyId value is not read, so any delivered String triggers a full reload.
        initData();
    }

    public void initViews() {
        orderNoTv.setText(orderNo);
    }

    public void initData() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("waybillno", orderNo);
            // 加密
            String sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在查询数据,请稍候...",
                    true);
            prodia.show();
            // Both callbacks dismiss whichever dialog prodia holds at that moment.
            HttpUtils.getSSLFinalClinet().post(url_order_detail, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    prodia.dismiss();
                    dealRet(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(OrderDetailActivity.this, "网络异常,请检查网络连接或稍后再试",
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析接口返回的数据
     */
    public void dealRet(String t) {
        try {
            JSONObject obj = new JSONObject(t);
            if (obj.has("status")) {
                if ("1".equals(obj.getString("status"))) {
                    JSONArray data = obj.getJSONArray("data");
                    // An order with no goods shows a toast and closes this screen.
                    if (data.length() > 0) {
                        List<OrderGoodsBean> lst = new ArrayList<OrderGoodsBean>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jobj = data.getJSONObject(i);
                            OrderGoodsBean goodsBean = new OrderGoodsBean();
                            goodsBean.setGoodsCnt(jobj.optString("Num"));
                            goodsBean.setGoodsId(jobj.optString("WGID"));
                            goodsBean.setGoodsName(jobj.optString("GoodsName"));
                            goodsBean.setGoodsVolum(jobj.optString("Volume"));
                            goodsBean.setGoodsWeight(jobj.optString("Weight"));
                            goodsBean.setZhbCode(jobj.optString("EquNo"));
                            goodsBean.setZhbId(jobj.optString("EquID"));
                            goodsBean.setNeedZhb(jobj.optString("NeedZhb"));
                            goodsBean.setIsLeave(jobj.optString("IsLeave"));
                            goodsBean.setBindType(jobj.optString("SourceType"));
                            lst.add(goodsBean);
                        }
                        // Each reply builds a new adapter from the parsed rows and the order
                        // number.
                        orderDetailAdapter = new OrderDetailAdapter(this, lst, orderNo);
                        orderDetailAdapter.setCallBack(new OrderBindZhbScanCallback() {

                            @Override
                            public void startScan(String orderNo, String goodsId) {
                                selGoodsId = goodsId;
                                // The scan result comes back to onActivityResult under
                                // ACTIVITY_RESULT_CAPTURE.
                                E6CaptureInterface.init(OrderDetailActivity.this);
                            }
                        });
                        goodsLstView.setAdapter(orderDetailAdapter);
                    } else {
                        ToastUtils.show(this, "没有订单货物详情数据");
                        OrderDetailActivity.this.finish();
                    }
                } else {
                    // A status other than "1" keeps the current goods list and shows the server's
                    // msg.
                    ToastUtils.show(this, "获取订单货物详情错误" + obj.optString("msg"));
                }
            }

        } catch (JSONException e) {
            // A parse error is only logged; the screen keeps its previous goods and shows no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled scan opens nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case E6CaptureInterface.ACTIVITY_RESULT_CAPTURE:
                    // 获取扫码返回的二维码
                    String qrCode = data.getStringExtra("qrCode");
                    Intent intent = new Intent(OrderDetailActivity.this,
                            Scan2BindZhbActivity.class);
                    intent.putExtra("zhbCode", qrCode);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("goodsId", selGoodsId);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 返回键
     */
    public void toBack(View v) {
        onBackPressed();
    }

    public static final String RESHRESH_GOODS_INFO = "com.refresh.goods.info";

    @Override
    protected void onDestroy() {
        // Unregistering here stops refresh events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
