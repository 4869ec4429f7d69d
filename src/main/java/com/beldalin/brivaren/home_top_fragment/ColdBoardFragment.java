/*
 * Shows a cold-chain dashboard that refreshes every 30 seconds while resumed. A daemon timer posts
 * message 0x808 to a handler, and the handler calls getColdBoardData. That method fires three
 * independent xUtils GET requests, for vehicles, stores and warehouses. Each reply with code 1
 * fills its own pair of text views. Errors are only logged. Tapping the board opens an in-app
 * browser on an H5 page with two privilege flags in the query. The timer is created on resume and
 * cancelled and nulled on pause and destroy.
 */
package com.beldalin.brivaren.home_top_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.MyBrowserAcitivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ColdBoardFragment extends Fragment {
    private TextView carCntTv, halarmCntTv, warehouseCntTv, warehousePersentTv, storeCntTv, storePersentTv;
    private UserMsgSharedPreference uspf;
    /**
     * All endpoint strings are fixed when the fragment is constructed.
     */
    private String url_cold_vehicle = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/IndexBoard/vehicleBoard";
    private String url_cold_sotre = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/IndexBoard/storeBoard";
    private String url_cold_warehouse = UrlBean.urlJavaPrex + "/BL-MODULE-COLD-CHAIN-WEB/app/cold/IndexBoard/storageBoard";
    private String url_cold_board_h5 = UrlBean.getGunliPrex() + "/coldChainBoard";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cold_bord, null);
        carCntTv = (TextView) view.findViewById(R.id.tv_total_car_cnt);
        halarmCntTv = (TextView) view.findViewById(R.id.tv_halarm_cnt);
        warehouseCntTv = (TextView) view.findViewById(R.id.tv_warehouse_cnt);
        warehousePersentTv = (TextView) view.findViewById(R.id.tv_warehouse_persent);
        storeCntTv = (TextView) view.findViewById(R.id.tv_store_cnt);
        storePersentTv = (TextView) view.findViewById(R.id.tv_store_psersent);
        uspf = new UserMsgSharedPreference(getActivity());
        // Read once per view creation and captured by the click listener, so a privilege change
        // only reaches the H5 URL after the view is rebuilt.
        String menuPrivateStr = uspf.getMenuPriv();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MyBrowserAcitivity.class);
                // Element 3 of the results for privileges 4501 and 4502 is concatenated into the
                // query as is.
                String url = url_cold_board_h5 + "?hasColdVehicle=" + MenuPrivateBean.hasOptPrivate(menuPrivateStr, 4501)[3] + "&hasStoreWarehouse=" + MenuPrivateBean.hasOptPrivate(menuPrivateStr, 4502)[3];
                intent.putExtra("title", "冷链看板");
                intent.putExtra("url", url);
                intent.putExtra("hasTiltle", false);
                startActivity(intent);
            }
        });

        return view;
    }

    //定时器相关
    Timer timer = null;
    /**
     * The no-argument Handler runs on the looper of the thread that built the fragment, so
     * getColdBoardData and its views are touched there, not on the timer thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x808:
                    getColdBoardData();
                    break;
            }
        }
    };

    //获取看板数据
    public void getColdBoardData() {
        uspf = new UserMsgSharedPreference(getActivity());
        uspf.getMenuPriv();
        // The three requests are issued without waiting on each other; replies may arrive in any
        // order, and each one writes only its own views.
        getVehicleData();
        getStoreData();
        getWarehouseData();
    }

    public void getWarehouseData(){
        RequestParams params = HttpUtils.getxUtils3Param(getContext(),url_cold_warehouse,null);
        org.xutils.x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // optInt gives 0 when "code" is absent or not numeric, so only an explicit 1
                    // updates the views. A missing "result" leads to a NullPointerException on the
                    // next line, which the catch below absorbs.
                    if(jsonObject.optInt("code")==1){
                        JSONObject resultObj = jsonObject.optJSONObject("result");
                        // Missing keys show as "--", e.g. storeCount 12, freezerCount 3 and no
                        // pointCount give "12/3/--".
                        String total = resultObj.optString("storeCount","--")+"/"+resultObj.optString("freezerCount","--")+"/"+resultObj.optString("pointCount","--");
                        // qualifiedRate 98.5 gives "98.5%"; a missing rate gives "--%".
                        String permonth = resultObj.optString("qualifiedRate","--")+"%";
                        warehouseCntTv.setText(total);
                        warehousePersentTv.setText(permonth);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the views keep their previous values.
                ex.printStackTrace();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    public void getStoreData(){
        RequestParams params = HttpUtils.getxUtils3Param(getContext(),url_cold_sotre,null);
        org.xutils.x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if(jsonObject.optInt("code")==1){
                        JSONObject resultObj = jsonObject.optJSONObject("result");
                        // Reads the same keys as the warehouse reply, but writes them into the
                        // store views.
                        String total = resultObj.optString("storeCount","--")+"/"+resultObj.optString("freezerCount","--")+"/"+resultObj.optString("pointCount","--");
                        String permonth = resultObj.optString("qualifiedRate","--")+"%";
                        storeCntTv.setText(total);
                        storePersentTv.setText(permonth);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void getVehicleData(){
        RequestParams params = HttpUtils.getxUtils3Param(getContext(),url_cold_vehicle,null);
        org.xutils.x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String t) {

                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if(jsonObject.optInt("code")==1){
                        JSONObject resultObj = jsonObject.optJSONObject("result");
                        // Missing counts default to "0" rather than "--", e.g. vehicleRunCount 40
                        // and coldVehicleCount 50 give "40/50".
                        String total = resultObj.optString("vehicleRunCount","0")+"/"+resultObj.optString("coldVehicleCount","0");
                        String permonth = resultObj.optString("alarmCount","0");
                        carCntTv.setText(total);
                        halarmCntTv.setText(permonth);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Nulling is required because a cancelled Timer cannot take new tasks, and startTimer only
        // creates one when the field is null.
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer = null;
        }
    }

    private void startTimer() {
        if(timer==null){
            timer = new Timer(true);
        }
        // No initial delay, then a 30000 ms period, so the board loads as soon as it is resumed.
        timer.schedule(new CountTask(), 0, 30*1000);
    }
    class CountTask extends TimerTask {
        @Override
        public void run() {
            // Only posts 0x808 from the timer thread; all network and view work starts in
            // myHandler.
            Message message = new Message();
            message.what = 0x808;
            myHandler.sendMessage(message);
        }
    }
}
