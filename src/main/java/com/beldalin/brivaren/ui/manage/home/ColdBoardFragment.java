/*
 * Cold-chain dashboard card that refreshes vehicle, store and warehouse figures every 30 seconds
 * while resumed, and opens the cold-chain web board on tap. onResume starts a daemon Timer whose
 * task posts message 2056 to a Handler. The Handler calls getColdBoardData, which fires
 * getVehicleData, getStoreData and getWarehouseData as three separate xUtils GET requests without
 * waiting on each other. Each response writes into its own two text views, and only when code is
 * 1. Errors and parse failures just print a trace, so the old figures stay. onPause and onDestroy
 * cancel the timer, so polling runs only between resume and pause.
 */
package com.beldalin.brivaren.ui.manage.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.beldalin.brivaren.ui.web.WebActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 冷链看板
 */

public class ColdBoardFragment extends BaseFragment {

    private TextView carCntTv;
    private TextView halarmCntTv;
    private TextView warehouseCntTv;
    private TextView warehousePersentTv;
    private TextView storeCntTv;
    private TextView storePersentTv;
    private UserMsgSharedPreference uspf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_cold_bord,null);
       carCntTv = (TextView)view.findViewById(R.id.tv_total_car_cnt);
       halarmCntTv = (TextView)view.findViewById(R.id.tv_halarm_cnt);
       warehouseCntTv = (TextView)view.findViewById(R.id.tv_warehouse_cnt);
       warehousePersentTv = (TextView)view.findViewById(R.id.tv_warehouse_persent);
       storeCntTv = (TextView)view.findViewById(R.id.tv_store_cnt);
       storePersentTv = (TextView)view.findViewById(R.id.tv_store_psersent);
       // The settings object is built here for the click handler; getColdBoardData builds another
       // on each refresh.
       uspf = new UserMsgSharedPreference(getLifecycleActivity());
       // Read once when the view is built and captured by the click handler, so the URL flags
       // reflect the privileges at that moment until the view is rebuilt.
       final String menuPriv = uspf.getMenuPriv();

       view.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               Intent intent = new Intent(getContext() , WebActivity.class);
               // Each flag is element 3 of hasOptPrivate's array for codes 4501 and 4502, written
               // as is, e.g. producing hasColdVehicle=1&hasStoreWarehouse=0.
               String hasColdVehcile = "hasColdVehicle="+MenuPrivateBean.hasOptPrivate(menuPriv, 4501)[3];
               String hasStoreWareHouseColdPoint = "hasStoreWarehouse="+MenuPrivateBean.hasOptPrivate(menuPriv, 4502)[3];
               String url = YunUrlHelper.coldChainBoardH5() + "?"+hasColdVehcile+"&"+hasStoreWareHouseColdPoint;
               intent.putExtra("title" , "冷链看板");
               intent.putExtra("url" ,url );
               intent.putExtra("hasTiltle" , false);
               startActivity(intent);

           }
       });

       return view;
    }


    /**
     * The three requests run at the same time and may answer in any order; each fills only its own
     * views, so one failing leaves the others' figures in place.
     */
    public void getColdBoardData(){

        uspf = new UserMsgSharedPreference(getLifecycleActivity());
        uspf.getMenuPriv();

        getVehicleData();
        getStoreData();
        getWarehouseData();


    }

    /**
     * 重载存储冷链
     */
    public void getWarehouseData(){
        // Fetches storageBoard and shows storeCount/freezerCount/pointCount as one slash-joined
        // string plus qualifiedRate with a percent sign, e.g. "3/5/40" and "98.5%".
        RequestParams params = HttpUtils.getxUtils3Param(getContext() , YunUrlHelper.storageBoard() , null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject rootObj = new JSONObject(result);
                    int code = rootObj.optInt("code");
                    // Any code other than 1, including a missing code read as 0, leaves both views
                    // with their previous text.
                    if (code == 1) {

                        //storeCount	int	总仓数
                        //freezerCount	int	总冻库数
                        //pointCount	int	总点数
                        //qualifiedRate	String	达标率

                        JSONObject resultObj = rootObj.optJSONObject("result");
                        // Missing fields show "--", so a reply without counts displays "--/--/--".
                        String storeCount = resultObj.optString("storeCount" , "--");
                        String freezerCount = resultObj.optString("freezerCount" ,"--");
                        String pointCount = resultObj.optString("pointCount" , "--");
                        String cnt = storeCount +"/"+freezerCount+"/"+pointCount;
                        // The percent sign is appended even to the default, giving "--%" when
                        // qualifiedRate is absent.
                        String persent = resultObj.optString("qualifiedRate" ,"--") + "%";
                        warehouseCntTv.setText(cnt);
                        warehousePersentTv.setText(persent);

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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * 存储超温
     */
    public void getStoreData(){
        // Same parsing as getWarehouseData, but from storeBoard and into the store count and store
        // rate views.
        RequestParams params = HttpUtils.getxUtils3Param(getContext() , YunUrlHelper.storeBoard() , null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject rootObj = new JSONObject(result);
                    int code = rootObj.optInt("code");
                    if (code == 1) {

                        //storeCount	int	总仓数
                        //freezerCount	int	总冻库数
                        //pointCount	int	总点数
                        //qualifiedRate	String	达标率
                        JSONObject resultObj = rootObj.optJSONObject("result");
                        String storeCount = resultObj.optString("storeCount" , "--");
                        String freezerCount = resultObj.optString("freezerCount" ,"--");
                        String pointCount = resultObj.optString("pointCount" , "--");
                        String cnt = storeCount +"/"+freezerCount+"/"+pointCount;
                        String persent = resultObj.optString("qualifiedRate" ,"--") + "%";
                        storeCntTv.setText(cnt);
                        storePersentTv.setText(persent);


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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 获取冷链车相关数据
     */
    public void getVehicleData(){
        // Shows running and cold vehicle counts as "run/cold", e.g. "12/30", and the alarm count,
        // with missing fields defaulting to "0" rather than "--".
        RequestParams params = HttpUtils.getxUtils3Param(getContext() , YunUrlHelper.vehicleBoard() , null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
               try{
                   JSONObject rootObj = new JSONObject(result);
                   int code = rootObj.optInt("code");
                   if (code == 1) {
                       JSONObject resultObj = rootObj.optJSONObject("result");
                       String runCnt = resultObj.optString("vehicleRunCount", "0");
                       String coldCnt = resultObj.optString("coldVehicleCount", "0");
                       String bufferCnt = runCnt+"/"+coldCnt;
                       String halarmCnt = resultObj.optString("alarmCount","0");
                       carCntTv.setText(bufferCnt);
                       halarmCntTv.setText(halarmCnt);
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only logs; the vehicle views keep whatever they showed before.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Null whenever polling is stopped; a cancelled Timer cannot be reused, so pause and destroy
     * drop it and startTimer makes a new one.
     */
    Timer timer = null;

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the fleet card, this starts polling on every resume with no extra gate.
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The first fetch is immediate (delay 0), then it repeats every 1000 * 30 = 30000 ms.
     */
    private void startTimer(){
        if (timer == null) {
            // Daemon thread, so the timer does not keep the process alive.
            timer = new Timer(true);
        }
        timer.schedule(new ColdBoardFragment.CountTask(), 0, 1000 * 30);
    }


    class CountTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            // 刷新看板数据
            msg.what = 2056;
            // The task runs on the timer thread, so it only posts a message and leaves the
            // requests to the Handler.
            myHandler.sendMessage(msg);
        }
    }

    private Handler myHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 2056 is the only message handled; anything else is ignored.
                case 2056:
                            getColdBoardData();
                    break;
                default:
                    break;
            }
        }
    };



}
