/*
 * Looks up a task by the code typed into the search box, shows its details, and on request fetches
 * that task's temperature readings and hands them to a Bluetooth print screen. A query
 * (requestData) fills mModel and calls setView, which makes the print button visible. Print
 * (requestPrintData) reads mModel, posts the time range and intervals, and passes the response to
 * dealTempDataRet. That method and dealPrintRoute write the rows, column titles, route flags and
 * max/min values into static fields of PrintTempConditionActivity. toPrint then opens
 * ChatDeviceActivity, so the data reaches the print path through those shared statics, not through
 * the Intent.
 */
package com.beldalin.brivaren.ui.report.tempprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AvgeBean;
import com.beldalin.brivaren.data.model.THBean;
import com.beldalin.brivaren.data.model.TaskTemPrintModel;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.report.bluetooth.ChatDeviceActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * @Description: 任务温度打印界面
 */
public class TaskTemperaturePrintActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag passed to every E6Log call in this class.
     */
    private static final String TAG = "TaskTemperaturePrintActivity";

    private Button mBtnBack;//返回按钮
    private TextView mTvTitle;//标题
    private EditText mEt;
    private ImageButton mIbClear;
    private Button mBtnQuery;//查询按钮
    private LinearLayout mLlMain;
    private TextView mTvNo;
    private TextView mTvVehicle;
    private TextView mTvStart;
    private TextView mTvEnd;
    private TextView mTvProbe;
    private TextView mTvNormal;
    private TextView mTvException;
    private Button mBtnPrint;

    /**
     * Task loaded by the last successful query; null before one succeeds. setView,
     * requestPrintData and the route handling all read it without a null check.
     */
    private TaskTemPrintModel mModel;
    private UserMsgSharedPreference userMsg;
    /**
     * Read from preferences in initData; only the request body of requestPrintDataAbandon uses
     * this and localVersionCode.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView binds the widgets and listeners, then initData loads the stored user values
        // that the request methods read later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_temperature_print);
        initView();
        initData();
    }

    private void initView() {
        mBtnBack = (Button) findViewById(R.id.btn_common_back);
        mTvTitle = (TextView) findViewById(R.id.tv_common_top);
        mEt = (EditText) findViewById(R.id.et_task_print);
        mIbClear = (ImageButton) findViewById(R.id.ib_task_print);
        mBtnQuery = (Button) findViewById(R.id.btn_task_print_search);
        mLlMain = (LinearLayout) findViewById(R.id.ll_task_print);
        mTvNo = (TextView) findViewById(R.id.tv_task_print_no);
        mTvVehicle = (TextView) findViewById(R.id.tv_task_print_vehicle);
        mTvStart = (TextView) findViewById(R.id.tv_task_print_start);
        mTvEnd = (TextView) findViewById(R.id.tv_task_print_end);
        mTvProbe = (TextView) findViewById(R.id.tv_task_print_probe);
        mTvNormal = (TextView) findViewById(R.id.tv_task_print_normal);
        mTvException = (TextView) findViewById(R.id.tv_task_print_exception);
        mBtnPrint = (Button) findViewById(R.id.btn_task_print);

        // The same activity handles clicks for the back, clear, query and print buttons, and
        // onClick dispatches them by view id.
        mTvTitle.setText(getString(R.string.task_temperature_print));
        mBtnBack.setOnClickListener(this);
        mIbClear.setOnClickListener(this);
        mBtnQuery.setOnClickListener(this);
        mBtnPrint.setOnClickListener(this);
    }

    private void initData() {
        // Kept as a field because toPrint and requestPrintDataAbandon read further values from it
        // after start-up.
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
    }

    /**
     * Shows the result panel and print button, then fills each field from mModel.
     */
    private void setView() {
        mLlMain.setVisibility(View.VISIBLE);
        mBtnPrint.setVisibility(View.VISIBLE);
        mTvNo.setText(mModel.getMissionCode());
        mTvVehicle.setText(mModel.getVehicleName());
        mTvStart.setText(dateFormat(mModel.getMissionBeginTimeStamp()));
        mTvEnd.setText(dateFormat(mModel.getMissionEndTimeStamp()));
        mTvProbe.setText(mModel.getTemperatureRoadView());
        // The interval is put in place of the ${NUM} placeholder in the resource text; an interval
        // of 10 turns ${NUM} into "10".
        mTvNormal.setText(getString(R.string.normal_temperature_interval).replace("${NUM}", mModel.getNormalTemperatureInterval() + ""));
        mTvException.setText(getString(R.string.exception_temperature_interval).replace("${NUM}", mModel.getExceedTemperatureInterval() + ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                onBackPressed();
                break;
            case R.id.btn_task_print://打印按钮
                requestPrintData();
                break;
            case R.id.btn_task_print_search://搜索按钮
                // The text is trimmed first, so input of only spaces counts as empty: a toast is
                // shown and no request is sent.
                if (TextUtils.isEmpty(mEt.getText().toString().trim())) {
                    ToastUtils.show(this, getString(R.string.input_task_no));
                    return;
                }
                requestData();
                break;
            case R.id.ib_task_print://清除按钮
                // Only the input text is cleared; mModel and the shown panel keep the previous
                // task, so print still uses that task.
                mEt.setText("");
                break;
        }
    }

    //在跳转到打印界面的时候，初始化变量
    private void initPrintData() {
        //初始化数据
        PrintTempConditionActivity.map = new HashMap<>();
        //车牌号
        PrintTempConditionActivity.map.put("vehicleName", mModel.getVehicleName());
        //温度路线
        PrintTempConditionActivity.map.put("tLsStr", PrintTempConditionActivity.tLsStr);
        //开始时间
        PrintTempConditionActivity.map.put("startTime", mModel.getMissionBeginTime());
        //结束时间
        PrintTempConditionActivity.map.put("endTime", mModel.getMissionEndTime());
        //正常间隔
        PrintTempConditionActivity.map.put("spantime", String.valueOf(mModel.getNormalTemperatureInterval()));
        //异常间隔
        PrintTempConditionActivity.map.put("spantime1", String.valueOf(mModel.getExceedTemperatureInterval()));
    }

    /**
     * Only the type "13" and the company name go in the Intent; the print content is the static
     * state filled beforehand in PrintTempConditionActivity.
     */
    public void toPrint() {
        Intent intent = new Intent(TaskTemperaturePrintActivity.this, ChatDeviceActivity.class);
        intent.putExtra("type", "13");
        intent.putExtra("corpName", userMsg.getCorpName());
        startActivity(intent);
    }

    /**
     * A new formatter is built on each call, in the device's default time zone, so a timestamp in
     * milliseconds becomes text such as "2000-01-01 08:00:00" with seconds.
     */
    private String dateFormat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * Sends the trimmed task code as the "code" query parameter, using the HTTP client from mCore.
     */
    private void requestData() {
        showLoadingDialog(getString(R.string.loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("code", mEt.getText().toString().trim());
        // Each callback stops the loading dialog first, so the dialog closes on success, server
        // error and network failure alike.
        mCore.getHttpClient().requestByGet(YunUrlHelper.getTemperaturePrintMissionByMissionCode(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                stopDialog();
                JSONObject result = response.optJSONObject("result");
                // The task model is built from the response's "result" object and then shown; any
                // earlier model is replaced.
                mModel = TaskTemPrintModel.createByJson(result);
                setView();
            }

            @Override
            public void onError(String errorMsg) {
                stopDialog();
                showToast(errorMsg);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
            }
        });
    }

    /**
     * Does the same lookup as requestData through xUtils: the code is appended to the URL by plain
     * concatenation, and this method reads the response envelope itself.
     */
    private void requestDataAbandon() {
        showLoadingDialog(getString(R.string.loading));
        String url = YunUrlHelper.getTemperaturePrintMissionByMissionCode() + "?code=" + mEt.getText().toString().trim();
        E6Log.d(TAG, "url:" + url);
        x.http().get(HttpUtils.getxUtils3Param(this, url, null), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG, "result:" + result);
                // The dialog is stopped before parsing, so a JSON failure in the try block still
                // leaves it closed; that failure is only printed.
                stopDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    // Only a code of 1 counts as success; any other value shows the server's
                    // "message" text as a toast.
                    if (object.optInt("code") == 1) {
                        JSONObject jsonObject = object.optJSONObject("result");
                        mModel = TaskTemPrintModel.createByJson(jsonObject);
                        setView();
                    } else {
                        ToastUtils.show(TaskTemperaturePrintActivity.this, object.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                stopDialog();
                ToastUtils.show(TaskTemperaturePrintActivity.this, getString(R.string.internet_error));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds the JSON body for the temperature detail request from mModel. Begin and end times use
     * the same seconds format shown on screen.
     */
    private void requestPrintData() {
        showLoadingDialog(getString(R.string.progressing));

        JSONObject json = new JSONObject();
        // A JSONException is only logged, so the request is still sent with whatever fields were
        // put before the failure.
        try {
            json.put("vehicleId", mModel.getVehicleId());
            json.put("beginTime", dateFormat(mModel.getMissionBeginTimeStamp()));
            json.put("endTime", dateFormat(mModel.getMissionEndTimeStamp()));
            json.put("timeInterval", mModel.getNormalTemperatureInterval());
            json.put("overTempTimeInteral", mModel.getExceedTemperatureInterval());
            // The values for baseTemp, showSecond and onlyPrintTemp are fixed here, not taken from
            // the task.
            json.put("baseTemp",5);
            json.put("showSecond", 0);
            json.put("onlyPrintTemp", 1);
            JSONObject pageVO = new JSONObject();
            pageVO.put("curPage", 1);
            // Page 1 with a page size of Integer.MAX_VALUE asks for every row in one page, so the
            // print list is built from a single response.
            pageVO.put("pageSize", Integer.MAX_VALUE);
            json.put("pageParamVO", pageVO);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        // A successful response's "result" object goes to dealTempDataRet, which fills the print
        // state and may open the print screen.
        mCore.getHttpClient().request(YunUrlHelper.getTempDetails(), json, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                stopDialog();
                JSONObject jsonObject = response.optJSONObject("result");
                //打印对于温度数据的处理
                dealTempDataRet(jsonObject);
            }

            @Override
            public void onError(String errorMsg) {
                showToast(errorMsg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });

    }

    //获取请求的数据
    private void requestPrintDataAbandon() {
        // Sends the same detail request in another form: lower-case keys, the S variants of the
        // interval getters, the version, user id and token, all encrypted into one "sid" form
        // field.
        showLoadingDialog(getString(R.string.progressing));
        try {
            JSONObject json = new JSONObject();
            json.put("vehicleid", mModel.getVehicleId());
            json.put("version", localVersionCode);
            json.put("webgisuserid", webgisUserId);
            json.put("stime", dateFormat(mModel.getMissionBeginTimeStamp()));
            json.put("etime", dateFormat(mModel.getMissionEndTimeStamp()));
            json.put("interval", mModel.getNormalTemperatureIntervalS());
            json.put("overtempinterval", mModel.getExceedTemperatureIntervalS());
            json.put("isshowsec", 0);
            json.put("token", userMsg.getToken());
            json.put("onlyPrintTemp", 1);

            //日志中不输出token
            JSONObject logJson = new JSONObject(json.toString());
            logJson.remove("token");
            E6Log.d(TAG, "requestPrintData params:" + logJson.toString());
            DES3 des3 = new DES3();
            // The whole JSON, token included, is encrypted. Each '+' in the result is then changed
            // to %2B, because in form-encoded data a literal '+' decodes as a space.
            String des3param = des3.encrypt(json.toString()).replace("+","%2B");//进行加密传输参数
            AjaxParams aparams = new AjaxParams();
            aparams.put("sid", des3param);

            HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getTempDetails(), aparams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // The response is only logged and the dialog closed; nothing is parsed or
                    // shown.
                    E6Log.d(TAG, "requestPrintData result:" + result);
                    stopDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(TaskTemperaturePrintActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Any exception from building, encrypting or posting is only printed, and the loading
            // dialog opened above is not stopped on this path.
            e.printStackTrace();

        }
    }

    /**
     * All work happens only when the result has an "allData" key. Without it, no print list, print
     * flag or max/min values are set, and no print screen opens.
     */
    private void dealTempDataRet(JSONObject jsonObject) {
        if(jsonObject.has("allData")){//明细数据
            JSONArray lsResult = jsonObject.optJSONArray("allData");
            E6Log.d(TAG, lsResult.toString());
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // With an empty array, a toast is shown, prtLst keeps its previous content and
            // printing is not started. The print flag and the max/min values below are still
            // updated.
            if (lsResult.length() > 0) {
                PrintTempConditionActivity.prtLst = new ArrayList<THBean>();
                for (int i = 0; i < lsResult.length(); i++) {
                    JSONObject jsonLocItem = lsResult.optJSONObject(i);
                    THBean bean = new THBean();
                    bean.setTime(jsonLocItem.optString("gpsTime"));
                    // optDouble gives NaN for a missing or non-numeric field, and NaN never equals
                    // -999, so such fields go through optString. A value of exactly -999 becomes
                    // "". Any other value is kept as its original text, e.g. 12.5 stays "12.5".
                    bean.setTh1(jsonLocItem.optDouble("t1") != -999 ? jsonLocItem
                            .optString("t1") : "");
                    bean.setTh2(jsonLocItem.optDouble("t2") != -999 ? jsonLocItem
                            .optString("t2") : "");
                    bean.setTh3(jsonLocItem.optDouble("t3") != -999 ? jsonLocItem
                            .optString("t3") : "");
                    bean.setTh4(jsonLocItem.optDouble("t4") != -999 ? jsonLocItem
                            .optString("t4") : "");
                    bean.setTh5(jsonLocItem.optDouble("t5") != -999 ? jsonLocItem
                            .optString("t5") : "");
                    bean.setTh6(jsonLocItem.optDouble("t6") != -999 ? jsonLocItem
                            .optString("t6") : "");
                    bean.setTh7(jsonLocItem.optDouble("t7") != -999 ? jsonLocItem
                            .optString("t7") : "");
                    bean.setTh8(jsonLocItem.optDouble("t8") != -999 ? jsonLocItem
                            .optString("t8") : "");
                    // Rows keep the order of the "allData" array.
                    PrintTempConditionActivity.prtLst.add(bean);
                }
                // Runs once the whole list is built. startActivity does not run the new screen
                // inside this call, so PT and maxminT set below are in place before the main
                // thread reaches it.
                dealPrintRoute();//处理打印数据
            } else {
                Toast.makeText(this, "暂无温度明细数据", Toast.LENGTH_LONG).show();
            }

            // When the key is absent, PT keeps whatever value an earlier response left.
            if (jsonObject.has("printTemp")) {//是否打印温度
                PrintTempConditionActivity.PT = jsonObject.optInt("printTemp");
            }

            JSONObject averT = jsonObject.optJSONObject("avgT");
            JSONObject maxT = jsonObject.optJSONObject("maxT");
            JSONObject minT = jsonObject.optJSONObject("minT");
            List<AvgeBean> lstBen = new ArrayList<>();
            // A fresh map each time, so keys from an earlier task's routes do not carry over.
            PrintTempConditionActivity.maxminT = new HashMap<String, String>();//清空之前的数据
            if (averT != null) {
                Iterator<String> keys = averT.keys();
                while (keys.hasNext()) {
                    // The route number is the key's suffix, so key avgTn is read with maxTn and
                    // minTn, whatever the key order and even when routes are not contiguous.
                    String subStr = keys.next().substring(4);
                    // Each route gets an AvgeBean with its average, max and min as strings, plus
                    // the route suffix.
                    AvgeBean ben = new AvgeBean();
                    ben.setAvgeT(averT.optString("avgT" + subStr));
                    ben.setMaxT(maxT.optString("maxT" + subStr));
                    ben.setMinT(minT.optString("minT" + subStr));
                    ben.setRoute(subStr);

                    // Keys are "H" or "L" plus the route suffix. The value is the parsed double as
                    // text, so maxT2 = 8 stores H2 = "8.0", while -999 stores "".
                    PrintTempConditionActivity.maxminT.put("H" + subStr, maxT.optDouble("maxT" + subStr) == -999 ? "" : maxT.optDouble("maxT" + subStr) + "");
                    PrintTempConditionActivity.maxminT.put("L" + subStr, minT.optDouble("minT" + subStr) == -999 ? "" : minT.optDouble("minT" + subStr) + "");
                    lstBen.add(ben);
                }
            }
        }
    }

    /**
     * 处理打印的温度路数
     **/
    private void dealPrintRoute() {
        //先清掉
        PrintTempConditionActivity.titleLst.clear();
        // Every route flag, the title list, tLsStr and temSB are reset before they are rebuilt, so
        // routes from a previous print do not remain.
        PrintTempConditionActivity.tLsStr = "";
        // The time column is always the first title, ahead of the route columns.
        PrintTempConditionActivity.titleLst.add("时间");
        PrintTempConditionActivity.isT1 = false;
        PrintTempConditionActivity.isT2 = false;
        PrintTempConditionActivity.isT3 = false;
        PrintTempConditionActivity.isT4 = false;
        PrintTempConditionActivity.isT5 = false;
        PrintTempConditionActivity.isT6 = false;
        PrintTempConditionActivity.isT7 = false;
        PrintTempConditionActivity.isT8 = false;
        StringBuilder sb = new StringBuilder();
        // The test is a substring check on the route view text, done for digits 1 to 8 in fixed
        // order. A view of "3,1" gives titles [时间, 温度1, 温度3], tLsStr "温度1,温度3" and temSB "13".
        if (mModel.getTemperatureRoadView().contains("1")) {
            PrintTempConditionActivity.isT1 = true;
            PrintTempConditionActivity.titleLst.add("温度1");
            PrintTempConditionActivity.tLsStr = "温度1";
            sb.append("1");
        }
        if (mModel.getTemperatureRoadView().contains("2")) {
            PrintTempConditionActivity.isT2 = true;
            PrintTempConditionActivity.titleLst.add("温度2");
            // An empty tLsStr means this is the first route found, so it is written without a
            // leading comma.
            if ("".equals(PrintTempConditionActivity.tLsStr)) {
                PrintTempConditionActivity.tLsStr = "温度2";
            } else {
                PrintTempConditionActivity.tLsStr += ",温度2";
            }
            sb.append("2");
        }
        if (mModel.getTemperatureRoadView().contains("3")) {
            PrintTempConditionActivity.isT3 = true;
            PrintTempConditionActivity.titleLst.add("温度3");
            if ("".equals(PrintTempConditionActivity.tLsStr)) {
                PrintTempConditionActivity.tLsStr = "温度3";
            } else {
                PrintTempConditionActivity.tLsStr += ",温度3";
            }
            sb.append("3");
        }
        if (mModel.getTemperatureRoadView().contains("4")) {
            PrintTempConditionActivity.isT4 = true;
            PrintTempConditionActivity.titleLst.add("温度4");
            if ("".equals(PrintTempConditionActivity.tLsStr)) {
                PrintTempConditionActivity.tLsStr = "温度4";
            } else {
                PrintTempConditionActivity.tLsStr += ",温度4";
            }
            sb.append("4");
        }
        if (mModel.getTemperatureRoadView().contains("5")) {
            PrintTempConditionActivity.isT5 = true;
            PrintTempConditionActivity.titleLst.add("温度5");
            if ("".equals(PrintTempConditionActivity.tLsStr)) {
                PrintTempConditionActivity.tLsStr = "温度5";
            } else {
                PrintTempConditionActivity.tLsStr += ",温度5";
            }
            sb.append("5");
        }
        if (mModel.getTemperatureRoadView().contains("6")) {
            PrintTempConditionActivity.isT6 = true;
            PrintTempConditionActivity.titleLst.add("温度6");
            if ("".equals(PrintTempConditionActivity.tLsStr)) {
                PrintTempConditionActivity.tLsStr = "温度6";
            } else {
                PrintTempConditionActivity.tLsStr += ",温度6";
            }
            sb.append("6");
        }
        if (mModel.getTemperatureRoadView().contains("7")) {
            PrintTempConditionActivity.isT7 = true;
            PrintTempConditionActivity.titleLst.add("温度7");
            if ("".equals(PrintTempConditionActivity.tLsStr)) {
                PrintTempConditionActivity.tLsStr = "温度7";
            } else {
                PrintTempConditionActivity.tLsStr += ",温度7";
            }
            sb.append("7");
        }
        if (mModel.getTemperatureRoadView().contains("8")) {
            PrintTempConditionActivity.isT8 = true;
            PrintTempConditionActivity.titleLst.add("温度8");
            if ("".equals(PrintTempConditionActivity.tLsStr)) {
                PrintTempConditionActivity.tLsStr = "温度8";
            } else {
                PrintTempConditionActivity.tLsStr += ",温度8";
            }
            sb.append("8");
        }
        // temSB holds the chosen route digits joined without separators. tLsStr must be complete
        // before initPrintData copies it into the shared map.
        PrintTempConditionActivity.temSB = sb.toString();
        //处理完后，进行跳转
        initPrintData();//初始化数据

        // Launched last, after the rows, titles, flags and map have all been written to
        // PrintTempConditionActivity.
        toPrint();//跳转到链接蓝牙的界面
    }

}
