/*
 * Shows a board of equipment counts that refreshes itself while the fragment is resumed. onResume
 * starts a daemon Timer whose CountTask fires at once and then every 30 seconds. Each tick posts
 * message 2056 to myHandler, which spins both loading images, rereads the web GIS user id and
 * requests the counts. The HTTP callback then stops the spin and writes the five text views.
 * onPause and onDestroy cancel and drop the timer, and getHtmlChartUrl separately builds a page
 * address carrying an encrypted session block and an ADAS flag.
 */
package com.beldalin.brivaren.ui.manage.home;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DeviceRunBoardFragment extends BaseFragment {
    private static final String TAG="DeviceRunBoardFragment";
    private boolean mIsGetToken = true;
    private String webgisUserId="";
    private TextView totalCarCntTv,currRunCarTv,carUsefulPerTv,todayMileageTv,alarmCntTv;
    private ImageView loadingImv1,loadingImv2;
    private Animation loadingAnim;

    //计数器
    Timer timer=null;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webgisUserId= mCore.getModelUser().getWebGisUserId();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_use_board,null);
        totalCarCntTv = (TextView) view.findViewById(R.id.tv_total_car_cnt);
        currRunCarTv = (TextView) view.findViewById(R.id.tv_curr_run_car);
        carUsefulPerTv = (TextView) view.findViewById(R.id.tv_car_useful_per);
        todayMileageTv = (TextView) view.findViewById(R.id.tv_today_mileage);
        alarmCntTv = (TextView) view.findViewById(R.id.tv_alarm_cnt);
        loadingImv1 = (ImageView) view.findViewById(R.id.imv_loading1);
        loadingImv2 = (ImageView) view.findViewById(R.id.imv_loading2);
        // One animation instance is shared by both loading images and reused on every refresh
        // tick.
        loadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment; this moves each tick off the timer thread before any view is
     * touched.
     */
    private Handler myHandler= new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what== 2056){
                // The views exist only after onCreateView, so a tick that arrives earlier is
                // dropped instead of touching null views.
                if(loadingImv1 != null){
                    loadingImv1.startAnimation(loadingAnim);
                    loadingImv2.startAnimation(loadingAnim);
                    webgisUserId= mCore.getModelUser().getWebGisUserId();
                    requestCarCountData();
                }

            }
        }
    };
    /**
     * Appends a sid value and an isAdas flag to homeBoardH5. The sid is the DES3 encryption of a
     * JSON object holding version, webgisuserid and the user token. isAdas is 1 only when index 3
     * of the privilege check for 3483 equals 1. If any step throws, the address is returned with
     * whatever had been appended so far.
     */
    public String getHtmlChartUrl(){
        String sUrl= YunUrlHelper.homeBoardH5();
        try {

            JSONObject jo=new JSONObject();
            jo.put("version","");
            jo.put("webgisuserid", webgisUserId);
            jo.put("token", mCore.getModelUser().getToken());

            String str=new DES3().encrypt(jo.toString());
            // A literal plus in a query string is read as a space, so it is percent-encoded to
            // keep the encrypted text intact.
            str=str.replace("+","%2B");
            sUrl+="?sid="+str;
            E6Log.d(TAG,"userPrivileage: "+mCore.getModelUser().getUserPrivileage());
            if(MenuPrivateBean.hasOptPrivate(mCore.getModelUser().getUserPrivileage(),3483)[3]==1){
                sUrl+="&isAdas=1";
            }else{
                sUrl+="&isAdas=0";
            }


        }catch (Exception e){
            e.printStackTrace();
        }



        return sUrl;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mIsGetToken)
            startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot schedule again, so the field is cleared and the next startTimer
        // builds a fresh one.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * Creates the timer only when none exists, as a daemon so its thread never keeps the process
     * alive. schedule runs the first tick with no delay and then repeats with a 30000 ms fixed
     * delay.
     */
    private void startTimer(){
        if (timer==null){
            timer= new Timer(true);
        }
        timer.schedule(new CountTask(), 0L,30000L);
    }

    /**
     * Runs on the timer's background thread, so it only posts message 2056 and leaves all view
     * work to myHandler.
     */
    class CountTask extends TimerTask {

        @Override
        public void run() {
            //每隔30秒通知界面刷新数据
            Message message=new Message();
            message.what=2056;
            myHandler.sendMessage(message);
        }
    }

    /**
     * Marks the token as available and starts polling right away, without waiting for the next
     * onResume.
     */
    public void setIsGetToken(){
        mIsGetToken = true;
        startTimer();
    }

    private void requestCarCountData(){
        // Sends no parameters; onSuccess, onError and onFailure each clear both animations, so the
        // spinner stops whatever the outcome.
        mCore.getHttpClient().requestByGet(YunUrlHelper.equipUsingBoard(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                loadingImv1.clearAnimation();
                loadingImv2.clearAnimation();
                JSONObject result=jsonObject.optJSONObject("result");
                // Each count is read with optInt, so a missing key shows 0; lowPowerRate is shown
                // as the string the server sends.
                totalCarCntTv.setText(""+result.optInt("portableEquipCount"));
                currRunCarTv.setText(""+result.optInt("bindEquipCount"));
                todayMileageTv.setText(""+result.optInt("shareEquipCount"));
                alarmCntTv.setText(""+result.optInt("ownEquipCount"));
                carUsefulPerTv.setText(result.optString("lowPowerRate"));
            }

            @Override
            public void onError(String s) {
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
}
