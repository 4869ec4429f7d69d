/*
 * Activity that shows four vehicle-status counts, a red dot on the message entry, shortcut entries
 * and a vehicle analysis chart with two tabs. On creation it reads the user settings, wires up the
 * views, then posts two encrypted requests. The statistics reply fills the counters and hides the
 * loading view. The analysis reply builds two chart fragments, which the radio-group listener adds
 * to the chart panel and switches between. Counter and business taps go out as string events on
 * the shared EventBus, and incoming string events toggle the red dot or reload the counters.
 */
package com.beldalin.brivaren.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bind_gateways.GateWaySelectActivity;
import com.beldalin.brivaren.condition.ConditionSelectActivity;
import com.beldalin.brivaren.msg.MsgActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**  
 * @描述:实现一个新的主页面
 * @ClassName: HomeNewPageActivity 
 */
public class HomeNewPageActivity extends FragmentActivity implements View.OnClickListener{
    private LinearLayout msgLay; //消息
    private TextView runCntTv; //行驶车辆数量
    private TextView stopCntTv; //停止车辆数量
    private TextView alarmCntTv; //报警车辆数量
    private TextView expeptionCntTv; //异常车辆数量
    private LinearLayout bindTagsLay; //绑定电子标签
    private LinearLayout traceQueLay; //历史轨迹查询
    private LinearLayout businessLay; //业务
    /**
     * Shown by the new-message events and hidden by the hide event or when the user opens the
     * message screen.
     */
    private LinearLayout redPointLay; //消息上面的红点
    /**
     * Made visible before the statistics request and hidden by either of its callbacks, so it
     * tracks only that request and not the analysis request.
     */
    private LinearLayout loadingLay; //加载进度条
    private TextView bindTagsTv; //将lay_item中的textView提取出来使其可见度可控
    private FrameLayout chartPanelFrmLay;  //图表面板
    
    /**
     * The five constants below are posted as plain string events on the default EventBus, and each
     * one is tied to a tap handler further down.
     */
    public final static String RUN_INDEX="com.brivaren.run.index.click"; //运行指标数据切换
    public final static String STOP_INDEX="com.brivaren.run.stop.click"; //停止指标切换
    public final static String ALARM_INDEX="com.brivaren.run.alarm.click"; //报警指标切换
    public final static String EXCEPTION_INDEX="com.brivaren.run.exception.click"; //异常指标切换 
    public final static String SWITCH_INDEX_ME="com.brivaren.business.click"; //业务指标切换
    
    private RadioGroup vechileAnalysisGrp; //车辆分析指标
    private RadioButton runOdoRdo; //行驶里程分布
    private RadioButton runTimeRdo; //行驶时间分布
    
    /**
     * Holds the time in milliseconds of the last back press that showed the exit prompt. Starting
     * at zero makes the first press always count as outside the three-second window.
     */
    private long firstime=0;
    private String webgisUserId="";
    private String localVersionCode="";  //当前本地版本号
    private UserMsgSharedPreference userMsg;
    /**
     * Only the value "1" makes the tag-binding entry visible and clickable.
     */
    private String hasMF; //是否有电子标签权限
    
    /**
     * Both endpoint strings are built once, when the activity instance is created, from the shared
     * URL prefix.
     */
    private final String urlPrex_vehicleStatics=UrlBean.getUrlPrex()+"/MgtApp/GetIndexVehicleStaticsInfoAjax"; //获取车辆统计信息
    private final String urlPrex_vehicleAnalysis=UrlBean.getUrlPrex()+"/MgtApp/GetHomeOdoRuntimeCollectAjax"; //获取车辆分析信息表信息
    
    /**
     * Filled with exactly two fragments, mileage first and then time, when the analysis reply
     * arrives. The checked-change listener reads them by index.
     */
    ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_new_page);
        ActivityManager.getScreenManager().pushActivity(this);
        // The settings must be read before initViews, because initViews branches on hasMF. The
        // views must exist before the requests start, because the callbacks write to them.
        userMsg=new UserMsgSharedPreference(this);
        webgisUserId=userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        hasMF=userMsg.getHasMF();
        initViews();  //初始化页面
        loadingLay.setVisibility(View.VISIBLE);
        initVehicleStatics(); //初始化车辆统计信息
        initVechlieAnalysisData(); //初始化车辆分析统计信息
        
        //注册红点的显示隐藏事件
        EventBus.getDefault().register(this,"toHiddenOrShowRedPoint");
    } 

    /**
     * 初始化页面
     */
    public void initViews(){
        // Binds every view and attaches the click and checked-change listeners, so it has to run
        // after setContentView.
        msgLay= (LinearLayout) findViewById(R.id.lay_message);
        loadingLay= (LinearLayout) findViewById(R.id.lay_loading);
        runCntTv= (TextView) findViewById(R.id.tv_run_cnt);
        stopCntTv= (TextView) findViewById(R.id.tv_stop_cnt);
        alarmCntTv= (TextView) findViewById(R.id.tv_alarm_cnt);
        expeptionCntTv= (TextView) findViewById(R.id.tv_exception_cnt);
        bindTagsLay= (LinearLayout) findViewById(R.id.lay_bind_tags);
        traceQueLay= (LinearLayout) findViewById(R.id.lay_traces_query);
        businessLay= (LinearLayout) findViewById(R.id.lay_business);
        bindTagsTv=(TextView) findViewById(R.id.tv_bind_tags);
        vechileAnalysisGrp=(RadioGroup) findViewById(R.id.group_vechile_analysis);
        runOdoRdo=(RadioButton) findViewById(R.id.rd_run_odo);
        runTimeRdo=(RadioButton) findViewById(R.id.rd_run_time);
        chartPanelFrmLay=(FrameLayout) findViewById(R.id.frm_chart_panel);
        redPointLay=(LinearLayout) findViewById(R.id.lay_red_point);
        
        
        msgLay.setOnClickListener(this);
        runCntTv.setOnClickListener(this);
        stopCntTv.setOnClickListener(this);
        alarmCntTv.setOnClickListener(this);
        expeptionCntTv.setOnClickListener(this);
        traceQueLay.setOnClickListener(this);
        businessLay.setOnClickListener(this);
        vechileAnalysisGrp.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        // When the permission is absent, the label is hidden but keeps its space (INVISIBLE), and
        // the layout gets no click listener, so the lay_bind_tags case in onClick is never
        // reached.
        if("1".equals(hasMF)){
            bindTagsTv.setVisibility(View.VISIBLE);
            bindTagsLay.setOnClickListener(this);
        }else{
            bindTagsTv.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * 初始化车辆统计信息
     */
    public void initVehicleStatics(){
        // The version, user id and token are packed into one JSON object, encrypted with DES3 and
        // sent as the single form field "sid".
        try {
            JSONObject jsonParam=new JSONObject();
            jsonParam.put("version", localVersionCode);
            jsonParam.put("webgisuserid", webgisUserId);
            jsonParam.put("token", userMsg.getToken());
            DES3 des3 = new DES3();
            String sid=des3.encrypt(jsonParam.toString());
            // Replaces each plus sign in the ciphertext with its percent-encoded form, so that
            // form decoding on the receiving side does not turn it into a space.
            sid=sid.replace("+", "%2B");
            AjaxParams ajaxParams=new AjaxParams();
            ajaxParams.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(urlPrex_vehicleStatics, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    loadingLay.setVisibility(View.GONE); 
                    // The loading view is hidden before parsing, so it disappears even when the
                    // reply is not usable.
                    dealVecStsRet(t);
                }
                
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    loadingLay.setVisibility(View.GONE); 
                    Toast.makeText(HomeNewPageActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
            
        } catch (JSONException e) {
            // If building or encrypting the request throws, no request is sent and the loading
            // view set in onCreate stays visible.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化车辆分析统计信息
     */
    public void initVechlieAnalysisData(){
        // Uses the same encrypted parameter as initVehicleStatics but posts to the analysis
        // endpoint. Its reply drives the chart tabs instead of the counters.
        try {
            JSONObject jsonParam=new JSONObject();
            jsonParam.put("version", localVersionCode);
            jsonParam.put("webgisuserid", webgisUserId);
            jsonParam.put("token", userMsg.getToken());//加上token
            DES3 des3 = new DES3();
            String sid=des3.encrypt(jsonParam.toString());
            sid=sid.replace("+", "%2B");
            AjaxParams ajaxParams=new AjaxParams();
            ajaxParams.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(urlPrex_vehicleAnalysis, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    // Both fragments receive the same response text. They differ only in the first
                    // argument and the unit label, kilometres for mileage and hours for time.
                    fragmentsList.add(new VechileAnalysisFragment("1", t, "单位(KM)"));
                    fragmentsList.add(new VechileAnalysisFragment("2", t, "单位(H)"));
                    // Checking the mileage button fires the checked-change listener. Now that the
                    // list holds two fragments, the listener adds both fragments and shows the
                    // mileage chart.
                    runOdoRdo.setChecked(true);
                }
                
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    Toast.makeText(HomeNewPageActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
            
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 处理返回结果
     * @param jsonString 返回的json字符串
     */
    public void dealVecStsRet(String jsonString){
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject(jsonString);
            // The counters change only when "status" is present and equals "1". Any other status,
            // and any parse error, leaves the previous numbers on screen.
            if(jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){
                //车辆统计信息
                runCntTv.setText(jsonObject.getString("runCarsCnt"));
                stopCntTv.setText(jsonObject.getString("stopCarsCnt"));
                alarmCntTv.setText(jsonObject.getString("alarmCarsCnt"));
                expeptionCntTv.setText(jsonObject.getString("exceptionCarsCnt"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
       
    }
    
    /**
     * 隐藏或显示红点
     */
    public void toHiddenOrShowRedPoint(String which){
        // Receives the string events delivered through EventBus. Any string not matched here is
        // ignored.
        if("hidden.menu.top.red.point".equals(which)){  //隐藏MenuTopView是红点
            hiddenRedPoint();
        }else if("has.new.alarm.message".equals(which) || "has.new.exception.message".equals(which) || "has.new.sys.message".equals(which)){
            // Any of the three new-message events shows the dot. No count is kept, so several
            // events still give a single dot.
            redPointLay.setVisibility(View.VISIBLE);
        }else if("refresh.home.data".equals(which)){  //刷新首页面的车辆数据
            // Reloads only the counters. The loading view is not shown again for this refresh.
            initVehicleStatics();
        }
    }
    
    /**
     * 隐藏红点
     */
    public void hiddenRedPoint(){
        // Hides the dot only when it is currently visible. It uses INVISIBLE rather than GONE, so
        // the layout keeps its space.
        if(redPointLay.getVisibility()==View.VISIBLE){
            redPointLay.setVisibility(View.INVISIBLE);
        }
    }
    
    
    /**
     * 跳转到信息界面()
     */
    public void toMessage(){
        // Visibility must be checked before hiding the dot locally. Hiding first would make this
        // check always false, and the hide event would never be sent to the other view.
        if(redPointLay.getVisibility()==View.VISIBLE){  //当前红点是显示
            EventBus.getDefault().post("hidden.menu.top.red.point"); //通知MenuTopView隐藏红点
        }
        hiddenRedPoint();
        Intent intent=new Intent(HomeNewPageActivity.this, MsgActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到运行数据界面
     */
    public void toRunData() {
        EventBus.getDefault().post(RUN_INDEX);
    }
    
    /**
     * 跳转到停止时间
     */
    public void toStopData(){
        EventBus.getDefault().post(STOP_INDEX);
    }
    
    /**
     * 跳转到报警时间
     */
    public void toAlarmData(){
        EventBus.getDefault().post(ALARM_INDEX);
    }
    
    /**
     * 跳转到异常界面
     */
    public void toExpData(){
        EventBus.getDefault().post(EXCEPTION_INDEX);
    }
    
    /**
     * 跳转到绑定电子标签界面
     */
    public void toBindTags(){
        Intent intent=new Intent(HomeNewPageActivity.this, GateWaySelectActivity.class);
        startActivity(intent);
    }
    
    /**
     * 跳转到历史轨迹查询界面
     */
    public void toTracesQue(){
        // The bundle passes empty vehicle and time values together with the "isWhat" marker and
        // vehicle type "0" to the condition selection screen.
        Intent intent=new Intent(HomeNewPageActivity.this, ConditionSelectActivity.class);
        //传递参数
        Bundle bundle=new Bundle();
        bundle.putString("vehicleId", "");
        bundle.putString("vehicleName", "");
        bundle.putString("startTime", "");
        bundle.putString("endTime", "");
        bundle.putString("isWhat", "isNoLocus");
        bundle.putString("vehicleType", "0");
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    /**
     * 跳转到业务界面
     */
    public void toBusiness(){
        EventBus.getDefault().post(SWITCH_INDEX_ME);
    }
    
    
    /**
     * 按了返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a first press at 10000 ms shows the prompt and stores 10000. A second press at
        // 12500 ms is 2500 ms later, not over 3000, so the app exits. If the second press came at
        // 14000 ms instead, the gap of 4000 ms would prompt again and store 14000.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long secondtime=System.currentTimeMillis();
            if(secondtime-firstime>3000){
                Toast.makeText(HomeNewPageActivity.this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstime = secondtime;
                // Returning true consumes the press, so the activity is not finished by this back
                // press.
                return true;
            }else{
                new AppExit(HomeNewPageActivity.this, "0").close();//当程序退出时调用此方法
                // Returning false leaves the key event unconsumed after AppExit.close has run.
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.lay_message:  //消息
            toMessage();
            break;
        case R.id.tv_run_cnt:  //运行数据
            toRunData();
            break;
        case R.id.tv_stop_cnt: //停止  
            toStopData();
            break;
        case R.id.tv_alarm_cnt: //报警
            toAlarmData();
            break;
        case R.id.tv_exception_cnt: //异常
            toExpData();
            break;
        case R.id.lay_bind_tags: //绑定电子标签
            toBindTags();
            break;
        case R.id.lay_traces_query: //历史轨迹查询
            toTracesQue();
            break;
        case R.id.lay_business: //业务
            toBusiness();
            break;
        default:
            break;
        }
    }
    
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call in onCreate, so the destroyed activity no longer receives
        // string events.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * 内部类 用于实现动态添加对应的fragment
     *
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Does nothing until the analysis reply has added exactly two fragments. With any
            // other count, no chart is attached to the panel.
            if(fragmentsList!=null && fragmentsList.size()==2){
                FragmentManager fragmentManager = getSupportFragmentManager();// 开启事务  
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment odoFragment = fragmentsList.get(0); //行驶里程Fragment
                Fragment timeFragment = fragmentsList.get(1);//行驶时间Fragment
                
                // Each fragment is added to the chart panel only once. Later tab switches just
                // show one fragment and hide the other within the same transaction.
                if(!odoFragment.isAdded()){
                    transaction.add(R.id.frm_chart_panel, odoFragment);
                }
                if(!timeFragment.isAdded()){
                    transaction.add(R.id.frm_chart_panel, timeFragment);
                }
                if(runOdoRdo.getId() == checkedId){ //行驶里程被选中
                    runOdoRdo.setChecked(true);
                    runTimeRdo.setChecked(false);
                    transaction.show(odoFragment);
                    transaction.hide(timeFragment);
                }
                if(runTimeRdo.getId() == checkedId){ //行驶时间被选中
                    runOdoRdo.setChecked(false);
                    runTimeRdo.setChecked(true);
                    transaction.show(timeFragment);
                    transaction.hide(odoFragment);
                }
                // Allows the commit even if the activity state has already been saved, as can
                // happen when a network callback arrives late. In that case the show or hide may
                // be lost on restore rather than throwing.
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
