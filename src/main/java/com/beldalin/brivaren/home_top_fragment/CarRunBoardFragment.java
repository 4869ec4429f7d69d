/*
 * Shows a vehicle dashboard that refreshes itself every 30 seconds while the fragment is resumed.
 * A timer thread posts message 0x808 to a handler, which starts the loading animation, reloads the
 * user id and version from preferences, and fires two POST requests. Their JSON replies fill the
 * count, run-rate, mileage and alarm views. Each request carries the same "sid": a JSON of
 * version, user id and token, DES3-encrypted with '+' escaped. Tapping the board opens an in-app
 * browser on a chart page that uses that sid plus a privilege flag.
 */
package com.beldalin.brivaren.home_top_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.utils.ToastUtils;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;

import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CarRunBoardFragment extends Fragment {

    private TextView totalCarCntTv,currRunCarTv,carUsefulPerTv,todayMileageTv,alarmCntTv,expCntTv;
    private MagicProgressCircle usefulPerCprg;
    private ImageView loadingImv1,loadingImv2;
    private Animation loadingAnim;
    private UserMsgSharedPreference userMsg;
    /**
     * Empty until onCreate fills them from preferences; the handler reloads both on every tick.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Built once when the fragment is constructed, from the prefix UrlBean returns at that moment.
     */
    private String url_car_count = UrlBean.getUrlPrex() + "/MgtApp/GetVehicleRunningBoard";
    private String url_car_run = UrlBean.getUrlPrex() + "/MgtApp/GetVehicleUsingBoard";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userMsg = new UserMsgSharedPreference(getContext());
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_car_run_board, null);
        totalCarCntTv = (TextView)view.findViewById(R.id.tv_total_car_cnt);
        currRunCarTv = (TextView)view.findViewById(R.id.tv_curr_run_car);
        carUsefulPerTv = (TextView)view.findViewById(R.id.tv_car_useful_per);
        usefulPerCprg = (MagicProgressCircle)view.findViewById(R.id.cprg_car_useful_per);
        todayMileageTv = (TextView)view.findViewById(R.id.tv_today_mileage);
        alarmCntTv = (TextView)view.findViewById(R.id.tv_alarm_cnt);
        expCntTv = (TextView)view.findViewById(R.id.tv_exp_cnt);
        loadingImv1 = (ImageView)view.findViewById(R.id.imv_loading1);
        loadingImv2 = (ImageView)view.findViewById(R.id.imv_loading2);

        // Loaded once here; each tick starts it on both loading images, and only getCarCountData's
        // callbacks clear it.
        loadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),MyBrowserAcitivity.class);
                intent.putExtra("title","看板");
                // Computed at tap time, so the sid carries the token saved at that moment, not the
                // one from view creation.
                intent.putExtra("url",getHtmlChartUrl());
                intent.putExtra("hasTiltle",false);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public String getHtmlChartUrl(){

        // Any exception below returns whatever has been appended so far: the bare base URL if
        // encryption fails, or the URL with sid but no isAdas flag if the privilege lookup fails.
        String url = UrlBean.getGunliPrex()+"/homeBoard";

        try {
            JSONObject objSid = new JSONObject();
            objSid.put("version",localVersionCode);
            objSid.put("webgisuserid",webgisUserId);
            objSid.put("token",userMsg.getToken());
            String sid = new DES3().encrypt(objSid.toString());
            // Only '+' is escaped, so the sid survives query decoding that would turn '+' into a
            // space; no other character is touched.
            sid = sid.replace("+", "%2B");
            url = url+"?sid="+sid;

            // Element 3 of the result for privilege 3483, as a string; exactly "1" gives isAdas=1,
            // and any other value gives isAdas=0.
            String adasPriv = MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(),3483)[3]+"";
            if(adasPriv.equals("1")){
                url = url+"&isAdas=1";
            }else{
                url = url+"&isAdas=0";
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules a task that runs at once, so the board refreshes as soon as it
        // becomes visible.
        startTimer();
    }


    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot be scheduled again, so it must be nulled here for startTimer to
        // build a fresh one on the next resume.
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


    /**
     * Fetches the total and running counts and the run rate. Status "1" fills the views. "-1" or
     * "7" shows the message and forces a re-login. Any other status only shows the message. A
     * fragment detached meanwhile shows nothing.
     */
    public void getCarCountData(){
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            // Same sid construction as getHtmlChartUrl.
            String sid = new DES3().encrypt(obj.toString());
            sid = sid.replace("+","%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url_car_count, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        // Cleared before parsing, so the indicators stop even when the reply turns
                        // out to be malformed.
                        loadingImv1.clearAnimation();
                        loadingImv2.clearAnimation();
                        JSONObject jsonObject = new JSONObject(t);
                        // A reply without "status" throws here and lands in the catch below,
                        // leaving the views as they were and showing no message.
                        String status = jsonObject.getString("status");
                        if (jsonObject.has("status") && "1".equals(status)) {
                            JSONObject staObj = jsonObject.getJSONObject("sta");
                            totalCarCntTv.setText(staObj.optString("TotalCount"));
                            currRunCarTv.setText(staObj.optString("RunCount"));
                            carUsefulPerTv.setText(staObj.optString("RunRate")+"%");
                            // RunRate is a percentage and the circle takes a fraction, e.g. 85.5
                            // becomes 0.855.
                            usefulPerCprg.setPercent(((float)staObj.optDouble("RunRate"))/100.f);
                        }else if("-1".equals(status) || "7".equals(status)){
                            if (isAdded()) ToastUtils.show(getActivity(),jsonObject.optString("msg"));
                            // Called even when detached; toBackLogin clears credentials first and
                            // checks isAdded itself.
                            toBackLogin();
                        }else if (isAdded()){
                            ToastUtils.show(getActivity(),jsonObject.optString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // On failure only the animations stop; the views keep their previous values.
                    loadingImv1.clearAnimation();
                    loadingImv2.clearAnimation();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends the same sid to the usage endpoint and fills mileage, alarm and exception counts on
     * status "1". Other statuses and failures are ignored, and this call never touches the loading
     * animations.
     */
    public void getCarRunData(){
        try {
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            String sid = new DES3().encrypt(obj.toString());
            sid = sid.replace("+","%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url_car_run, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                            JSONObject staObj = jsonObject.getJSONObject("sta");
                            todayMileageTv.setText(staObj.optString("TotalOdo"));
                            alarmCntTv.setText(staObj.optString("AlarmCount"));
                            expCntTv.setText(staObj.optString("ExpCount"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the saved token and password, then, if the fragment is still attached, opens login
     * with type "1" before popping every tracked activity.
     */
    private void toBackLogin() {
        // Cleared before the isAdded check, so a detached fragment still drops the saved token and
        // password.
        userMsg.setToken("");
        userMsg.setUserPassword("");
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent(getContext(), LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        // Login is started before the tracked activities are popped, so there is still a screen to
        // return to.
        ActivityManager.getScreenManager().popAllActivity();
    }

    //定时器相关
    Timer timer = null;
    /**
     * Daemon timer; the first run has no delay and later runs come every 30000 ms. Calling this
     * twice without a pause would put two tasks on the same timer.
     */
    private void startTimer() {
        if(timer==null){
            timer = new Timer(true);
        }
        timer.schedule(new CountTask(), 0, 30*1000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * view updates in handleMessage run there rather than on the timer thread.
     */
    private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0x808:
                    loadingImv1.startAnimation(loadingAnim);
                    loadingImv2.startAnimation(loadingAnim);
                    // Rebuilt from the current activity on each tick, so changes to user id or
                    // version since onCreate are picked up.
                    userMsg = new UserMsgSharedPreference(getActivity());
                    webgisUserId = userMsg.getWebgisUserId();
                    localVersionCode = userMsg.getVersionCode();
                    getCarCountData();
                    getCarRunData();
                    break;
            }
        }
    };

    /**
     * Runs on the timer thread and only posts 0x808; all view work happens in myHandler.
     */
    class CountTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0x808;
            myHandler.sendMessage(message);
        }
    }



}
