/*
 * Dashboard card that shows fleet counts, refreshes them every 30 seconds while visible, and opens
 * a web chart when tapped. A daemon Timer posts message 2056 to a Handler, which starts the
 * loading animation and fires two GET requests whose callbacks fill the six text views. Polling
 * begins only after setIsGetToken sets mIsGetToken and starts the timer. After that, each onResume
 * starts it again, while onPause and onDestroy cancel the timer and drop it. The tap handler
 * builds its URL from an encrypted sid and a privilege check.
 */
package com.beldalin.brivaren.ui.manage.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 车辆运行情况
 */
public class CarRunBoardFragment extends BaseFragment{
    private static final String TAG = "CarRunBoardFragment";

    private TextView totalCarCntTv;
    private TextView currRunCarTv;
    private TextView carUsefulPerTv;
    private TextView todayMileageTv;
    private TextView alarmCntTv;
    private TextView expCntTv;
    private ImageView loadingImv1,loadingImv2;
    private Animation loadingAnim;

    private String webgisUserId = "";
    /**
     * Stays false until setIsGetToken is called, so onResume does not start polling before then.
     */
    private boolean mIsGetToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and read again on every refresh tick, so a later change to the user model
        // is picked up.
        webgisUserId = mCore.getModelUser().getWebGisUserId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_car_run_board,null);
        totalCarCntTv = (TextView) rootView.findViewById(R.id.tv_total_car_cnt);
        currRunCarTv = (TextView) rootView.findViewById(R.id.tv_curr_run_car);
        carUsefulPerTv = (TextView) rootView.findViewById(R.id.tv_car_useful_per);
        todayMileageTv = (TextView) rootView.findViewById(R.id.tv_today_mileage);
        alarmCntTv = (TextView) rootView.findViewById(R.id.tv_alarm_cnt);
        expCntTv = (TextView) rootView.findViewById(R.id.tv_exp_cnt);
        loadingImv1 = (ImageView)rootView.findViewById(R.id.imv_loading1) ;
        loadingImv2 = (ImageView)rootView.findViewById(R.id.imv_loading2) ;
        loadingAnim = AnimationUtils.loadAnimation(getContext() , R.anim.loading_animation);

        // The whole root view is the click target; it opens WebActivity with the chart URL and no
        // title bar flag set.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                G7BuryPointUtils.G7EventClick(1);
                Intent intent = new Intent(getContext(),WebActivity.class);
                intent.putExtra("title","看板");
                intent.putExtra("url",getHtmlChartUrl());
                intent.putExtra("hasTiltle",false);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Appends ?sid= and &isAdas=0 or 1 to the board H5 address; if anything in the try block
     * throws, the URL as built so far is returned, possibly with no query at all.
     */
    public String getHtmlChartUrl() {
        String url = YunUrlHelper.homeBoardH5();
        try {
            JSONObject sidObj = new JSONObject();
            sidObj.put("version", "");
            sidObj.put("webgisuserid", webgisUserId);
            sidObj.put("token", mCore.getModelUser().getToken());
            String sid = new DES3().encrypt(sidObj.toString());
            // The sid goes straight into the query string, where a raw "+" would be decoded as a
            // space.
            sid = sid.replace("+", "%2B");
            E6Log.d(TAG,"sid: "+sid);
            url = url+"?sid="+sid;
            E6Log.d(TAG,"userPrivileage: "+mCore.getModelUser().getUserPrivileage());
            // isAdas is 1 only when element 3 of the array that hasOptPrivate returns for
            // privilege 3483 equals 1; any other value gives 0.
            if (MenuPrivateBean.hasOptPrivate(mCore.getModelUser().getUserPrivileage(), 3483)[3] == 1) {
                url = url + "&isAdas=1";
            }else {
                url = url + "&isAdas=0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  url;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (mIsGetToken){
            startTimer();
        };
    }
    /**
     * Null whenever polling is stopped; a cancelled Timer cannot schedule again, so pause and
     * destroy drop it and startTimer creates a new one.
     */
    Timer timer = null;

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
     * The first run is immediate (delay 0), then it repeats every 1000 * 30 = 30000 ms.
     */
    private void startTimer(){
        if (timer == null) {
            // Daemon thread, so the timer does not keep the process alive.
            timer = new Timer(true);
        }
        timer.schedule(new CountTask(), 0, 1000 * 30);
    }


    public void setIsGetToken(){
        mIsGetToken = true;
        startTimer();
    }

    class CountTask extends  TimerTask{
        @Override
        public void run() {
            Message msg = new Message();
            // 刷新看板数据
            msg.what = 2056;
            // The task runs on the timer thread, so it only posts a message and leaves view work
            // and requests to the Handler's thread.
            myHandler.sendMessage(msg);
        }
    }

    private Handler myHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2056:
                    // loadingImv1 is null until onCreateView has run, so ticks that arrive before
                    // the view exists do nothing.
                    if (loadingImv1 != null) {
                        loadingImv1.startAnimation(loadingAnim);
                        loadingImv2.startAnimation(loadingAnim);
                        webgisUserId = mCore.getModelUser().getWebGisUserId();
                        requestCarCountData();
                        requestVehicleUsing();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 请求车辆运行数据,总车辆数,当前行车辆,车辆利用率
     */
    private void requestCarCountData(){

        // Fills total, running and utilisation rate; optString gives an empty string for any
        // missing field.
        mCore.getHttpClient().requestByGet(YunUrlHelper.vehicleRunningBoard(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject retObj) {
                // Only this request's callbacks clear the two loading animations, whether it
                // succeeds, returns an error or fails; requestVehicleUsing never touches them.
                loadingImv1.clearAnimation();
                loadingImv2.clearAnimation();
                JSONObject result = retObj.optJSONObject("result");
                String vehicleCount = result.optString("vehicleCount");
                String runVehicleCount = result.optString("runVehicleCount");
                String todayVehicleRunRate = result.optString("todayVehicleRunRate");

                totalCarCntTv.setText(vehicleCount);
                currRunCarTv.setText(runVehicleCount);
                carUsefulPerTv.setText(todayVehicleRunRate);
            }

            @Override
            public void onError(String msg) {
                loadingImv1.clearAnimation();
                loadingImv2.clearAnimation();
            }

            @Override
            public void onFailure() {
                loadingImv1.clearAnimation();
                loadingImv2.clearAnimation();
            }
        });

    }

    /**
     * 请求车辆利用看板接口
     */
    private void requestVehicleUsing() {
        // Fills today's mileage, alarm count and exception count; its error and failure callbacks
        // leave the previous values on screen.
        mCore.getHttpClient().requestByGet(YunUrlHelper.getVehicleUsingBoard(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject retObj) {
                JSONObject result = retObj.optJSONObject("result");
                String totalObo = result.optString("totalObo");
                String alarmCount = result.optString("alarmCount");
                String expCount = result.optString("expCount");

                todayMileageTv.setText(totalObo);
                alarmCntTv.setText(alarmCount);
                expCntTv.setText(expCount);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

}
