/*
 * Loads and shows the mileage summary for one vehicle over a time range that the previous screen
 * passes in as intent extras. onCreate reads those extras and the stored user values into fields,
 * fills the header, then calls requestData, which posts a JSON query to the odometer-details
 * endpoint and writes the first returned entry into the text views. A successful load reveals the
 * download link, whose handler calls requestDownload with the same query against the export
 * endpoint and opens DownExcelDetailDialog with the returned file data. The query icon sends the
 * current selection back to ConditionSelectActivity and closes this screen, while the
 * driver-record link opens CarRunRecordsLstActivity. The fields set in onCreate are shared state
 * that every request and navigation path reads.
 */
package com.beldalin.brivaren.ui.report.mileage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.DownExcelDetailDialog;
import com.beldalin.brivaren.ui.manage.record.CarRunRecordsLstActivity;
import com.beldalin.brivaren.ui.report.condition.ConditionSelectActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.TokenEnable2Login;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 里程详情界面
 **/
public class MileageDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This view has no click attribute in its annotation, so onCreate registers this activity as
     * its listener and onClick handles it.
     */
    @ViewInject(id = R.id.tv_driver_record)
    private TextView driverRecordsTv;

    // 下载
    @ViewInject(click = "onDownload", id = R.id.tv_download)
    private TextView downTv;

    // 返回
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton back;


    // 车牌号
    @ViewInject(id = R.id.tv_vehicleName)
    private TextView tv_vehicleName;

    // 车辆ID
    @ViewInject(id = R.id.tv_vehicleId)
    private TextView tv_vehicleId;

    // 时间段
    @ViewInject(id = R.id.tv_timeArea)
    private TextView tv_timeArea;

    // 行驶里程
    @ViewInject(id = R.id.tv_mileage)
    private TextView tv_mileage;

    // 行驶时间
    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;

    // 平均时速
    @ViewInject(id = R.id.tv_aveSpeed)
    private TextView tv_aveSpeed;

    // 开始里程
    @ViewInject(id = R.id.tv_startMil)
    private TextView tv_startMil;

    // 结束里程
    @ViewInject(id = R.id.tv_endMil)
    private TextView tv_endMil;

    // 开始时间
    @ViewInject(id = R.id.tv_stime)
    private TextView stimeTV;
    // 结束时间
    @ViewInject(id = R.id.tv_etime)
    private TextView etimeTV;

    // 启程地点
    @ViewInject(id = R.id.tv_saddress)
    private TextView sAddressTV;
    // 末位地点
    @ViewInject(id = R.id.tv_eaddress)
    private TextView eAddressTV;

    // 查询按钮
    @ViewInject(id = R.id.lay_query)
    private ImageView lay_query;

    /**
     * Created in onCreate; the two sid-building methods also read the token from it at call time,
     * not from a cached copy.
     */
    private UserMsgSharedPreference userMsg;

    // 账号
    private String webgisUserId = "";
    /**
     * Must hold a decimal long: both request builders pass it through Long.valueOf, which throws
     * NumberFormatException for null or non-numeric text, and the catch around it handles only
     * JSONException.
     */
    private String vehicleId = "";
    private String vehicleName = "";

    /**
     * Read only by the two methods that build an encrypted sid.
     */
    private String localVersionCode = "";// 版本号

    /**
     * Sent unchanged as btime/etime and shown in tv_timeArea; their format is not checked here.
     * For example, "A" and "B" display as "A至B".
     */
    private String startTime = "";
    private String endTime = "";
    
    /**
     * Not used by any request; it is only carried back to ConditionSelectActivity so that screen
     * receives the value it sent.
     */
    private String selTime = "";

    /**
     * getInt yields 0 when the extra is absent. The value picks the record-list type in onClick
     * and is forwarded back to the condition screen.
     */
    private int timeId = 0;

    /**
     * The back key takes the same onBackPressed path as the back radio button, and returning false
     * reports the event as not consumed. Every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views written further down come from this layout, so it is set before any of them is
        // used.
        setContentView(R.layout.activitty_mileage_detail);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // Extras are required: getExtras returns null when the intent carries none, and the next
        // line dereferences the bundle.
        Bundle bundle = getIntent().getExtras();
        vehicleId = bundle.getString("vehicleId");

        vehicleName = bundle.getString("vehicleName");
        startTime = bundle.getString("startTime");
        endTime = bundle.getString("endTime");
        
        selTime = bundle.getString("selTime");

        timeId = bundle.getInt("timeId");

        tv_timeArea.setText(startTime + "至" + endTime);
        tv_vehicleName.setText(vehicleName);
        tv_vehicleId.setText(vehicleId);

        // 添加点击事件
        lay_query.setOnClickListener(this);
        driverRecordsTv.setOnClickListener(this);

        // The data load starts as soon as the screen is built. downTv is made visible only inside
        // its success callback, so the user can start an export only after a load has succeeded.
        requestData();
    }

    /**
     * Bound by the click attribute on the back radio button; it behaves like the hardware back
     * key.
     */
    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the record link and the query icon are registered with this listener. Download and
        // back use their own annotated methods.
        switch (v.getId()) {
            case R.id.tv_driver_record:

                Intent intent = new Intent(this, CarRunRecordsLstActivity.class);

                // The starting 1 is always overwritten by the switch. Mapping: timeId 0→0, 1→1,
                // 2→2, 4→3, and any other value (3, for example) falls to 1.
                int type = 1;

                switch (timeId) {
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = 1;
                        break;
                    case 2:
                        type = 2;
                        break;
                    case 4:
                        type = 3;
                        break;
                    default:
                        type = 1;
                        break;
                }

                // These key strings differ from the "vehicleId"/"vehicleName" keys this screen
                // reads, so a rename has to match whatever reads them in CarRunRecordsLstActivity.
                intent.putExtra("vechileId", vehicleId);
                intent.putExtra("vechileName", vehicleName);
                intent.putExtra("stime", startTime);
                intent.putExtra("etime", endTime);
                intent.putExtra("type", type);

                startActivity(intent);
                break;
            case R.id.lay_query:
                // Rebuilds the same extras this screen was opened with, plus vehicleType "0" and
                // isWhat "isMileage", so the condition screen opens with the current choice filled
                // in.
                Bundle bundle = new Bundle();
                bundle.putString("vehicleType", "0");
                bundle.putString("vehicleName", vehicleName);

                // 携带车辆Id
                bundle.putString("vehicleId", vehicleId);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putString("isWhat", "isMileage");
                bundle.putString("selTime", selTime);
                bundle.putInt("timeId", timeId);

                Intent intent2 = new Intent();
                intent2.setClass(this, ConditionSelectActivity.class);
                intent2.putExtras(bundle);
                startActivity(intent2);
                // Finishing removes this instance, so backing out of the condition screen does not
                // land on the old result.
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Bound by the click attribute on downTv.
     */
    public void onDownload(View view) {
        requestDownload();
    }

    private void requestData() {
        // Each of the three callbacks below calls stopDialog, so the dialog is closed on every
        // outcome the client reports.
        showLoadingDialog(R.string.loading_mileage_data_please_wait);

        // Query body: a one-element vehicleIds array, type 0, the time range, and a paging object.
        JSONObject params = new JSONObject();
        try {
            JSONArray vehicleIdArray = new JSONArray();
            vehicleIdArray.put(Long.valueOf(vehicleId));
            params.put("vehicleIds", vehicleIdArray);
            params.put("type", 0);
            params.put("btime", startTime);
            params.put("etime", endTime);

            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", 1);
            // A page size of Integer.MAX_VALUE asks for all rows in one page, although only the
            // first row is shown.
            pageParamNewVO.put("pageSize", Integer.MAX_VALUE);
            pageParamNewVO.put("sortDir", "DESC");

            params.put("pageParamNewVO", pageParamNewVO);
        } catch (JSONException e) {
            // The failure is only logged. The request is still sent with the keys that were added
            // before it.
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getOdometerDetails(), params,
                new EHttpClient.HttpCallBack() {

                    @Override
                    public void onSuccess(JSONObject res) {
                        stopDialog();


                        // Shown on any successful reply, even when the list below turns out to be
                        // empty.
                        downTv.setVisibility(View.VISIBLE);

                        // The reply must carry result.list: optJSONObject and optJSONArray return
                        // null when a key is missing, and the next calls dereference both results.
                        JSONObject result = res.optJSONObject("result");
                        JSONArray odometerArray = result.optJSONArray("list");

                        // Only entry 0 is displayed. An empty list leaves every field with its
                        // earlier text.
                        if (odometerArray.length() > 0) {
                            JSONObject odometer = odometerArray.optJSONObject(0);
                            // optString returns "" for a missing key, and Double.valueOf("")
                            // throws NumberFormatException, which the catch below handles.
                            String RunOdometer = odometer.optString("cOdometer");
                            String RunTime = odometer.optString("spendTime");
                            String AvgSpeed = odometer.optString("avgSpeed");
                            String BOdometer = odometer.optString("bOdometer");
                            String EOdometer = odometer.optString("eOdometer");
                            // optLong returns 0 for a missing key, so an absent time is formatted
                            // from 0 milliseconds.
                            String BTime = DateUtils
                                    .formatDateWithLong(odometer.optLong("bTime"), DateUtils.fmtMDHm);
                            String ETime = DateUtils
                                    .formatDateWithLong(odometer.optLong("eTime"), DateUtils.fmtMDHm);
                            String BPlace = odometer.optString("bPlaceName");
                            String EPlace = odometer.optString("ePlaceName");

                            try {
                                // "#.#" keeps at most one decimal and drops a trailing zero, e.g.
                                // 123.46 → "123.5" and 120.0 → "120". The time text loses every
                                // "小" and "钟", so "2小时30分钟" becomes "2时30分".
                                DecimalFormat df = new DecimalFormat("#.#");
                                // 行驶里程、公里
                                tv_mileage.setText(df.format(Double
                                        .valueOf(RunOdometer))
                                        + "KM");
                                // 行驶时间、小时
                                tv_time.setText(RunTime.replace("小", "").replace(
                                        "钟",
                                        ""));
                                // 平均时速 、公里 / 小时
                                tv_aveSpeed.setText(df.format(Double.valueOf(AvgSpeed))
                                        + "KM/H");
                                // 开始里程
                                tv_startMil.setText(df
                                        .format(Double.valueOf(BOdometer))
                                        + "KM");
                                // 结束里程
                                tv_endMil.setText(df
                                        .format(Double.valueOf(EOdometer))
                                        + "KM");

                                // 开始时间
                                stimeTV.setText("(" + BTime + ")");
                                // 结束时间
                                etimeTV.setText("(" + ETime + ")");
                                // 启程地点
                                sAddressTV.setText(BPlace);
                                // 停留地点/末位地点
                                eAddressTV.setText(EPlace);
                            } catch (NumberFormatException e) {
                                // Views set before the value that failed to parse keep their new
                                // text. Views after it keep their old text.
                                E6Log.w("numberFormat", e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // onError shows the server's message text, while onFailure below shows a
                        // fixed network-error string.
                        showToast(error);
                        stopDialog();
                    }

                    @Override
                    public void onFailure() {
                        showToast(R.string.internet_error);
                        stopDialog();
                    }
                });
    }

    /**
     * Builds the same query as requestData but posts it to the export endpoint. The reply
     * describes a generated file, not mileage rows.
     */
    private void requestDownload() {
        showLoadingDialog(R.string.generating_excel_please_wait);
        JSONObject params = new JSONObject();
        // The query must match requestData's, so that the export covers the same data the screen
        // shows.
        try {
            JSONArray vehicleIdArray = new JSONArray();
            vehicleIdArray.put(Long.valueOf(vehicleId));
            params.put("vehicleIds", vehicleIdArray);
            params.put("type", 0);
            params.put("btime", startTime);
            params.put("etime", endTime);

            JSONObject pageParamNewVO = new JSONObject();
            pageParamNewVO.put("curPage", 1);
            pageParamNewVO.put("pageSize", Integer.MAX_VALUE);
            pageParamNewVO.put("sortDir", "DESC");

            params.put("pageParamNewVO", pageParamNewVO);
        } catch (JSONException e) {
            // As in requestData, the export request is still sent after this is logged.
            E6Log.w("jsonException", e.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.getExportOdoCollect(),
                params, new EHttpClient.HttpCallBack() {

                    @Override
                    public void onSuccess(JSONObject res) {
                        stopDialog();

                        // result must be present: optJSONObject returns null when it is missing,
                        // and the next line dereferences it.
                        JSONObject result = res.optJSONObject("result");
                        // The dialog gets the server's url, fileName and fileSize. The local save
                        // directory comes from BrivarenUtils.getFilePath.
                        String downloadDir = result.optString("url");
                        // A missing fileName or fileSize arrives as "", not null.
                        String excelName = result.optString("fileName");
                        String excelSize = result.optString("fileSize");

                        // The server URL is passed to the constructor. "确定" and "取消" are the two
                        // button labels.
                        DownExcelDetailDialog downExcelDialog = new DownExcelDetailDialog(MileageDetailActivity.this, downloadDir, "确定", "取消");
                        downExcelDialog.show();

                        downExcelDialog.setexcelDir(BrivarenUtils.getFilePath(MileageDetailActivity.this));
                        downExcelDialog.setexcelName(excelName);
                        downExcelDialog.setexcelSize(excelSize);
                    }

                    @Override
                    public void onError(String error) {
                        showToast(error);
                        stopDialog();
                    }

                    @Override
                    public void onFailure() {
                        showToast(R.string.internet_error);
                        stopDialog();
                    }
                });
    }

    /**
     * 点击下载excel表格的接口
     */
    public void toDownExcelAbandon(View v) {
        // Public with a View parameter, so it fits a layout click binding. It uses the older
        // request format: a JSON object with version, user id, token, vehicle, time range and type
        // 3, DES3-encrypted into one "sid" value and posted through xUtils.
        String actionUrl = YunUrlHelper.getExportOdoCollect();
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("version", localVersionCode);
            jsonObj.put("webgisuserid", webgisUserId);
            jsonObj.put("token", userMsg.getToken());
            jsonObj.put("vehicleid", vehicleId);
            jsonObj.put("stime", startTime);
            jsonObj.put("etime", endTime);
            jsonObj.put("type", 3);

            // Everything that identifies the user and the query travels only inside this encrypted
            // string.
            String sid = new DES3().encrypt(jsonObj.toString());
            // Only '+' is replaced with its percent-encoded form, so form decoding does not turn
            // it into a space. Other characters pass through as they are.
            sid = sid.replace("+", "%2B");

            params.put("sid", sid);

            // xUtils calls onFinished after onSuccess, onError or onCancelled, so stopDialog runs
            // twice on each path and must tolerate a repeated call.
            showLoadingDialog("正在生成excel,请稍等...");

            // HttpUtils.getxUtils3Param turns the URL and the sid map into the request parameters
            // for x.http().
            x.http().post(HttpUtils.getxUtils3Param(this, actionUrl, params), new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String t) {
                            try {
                                stopDialog();
                                JSONObject targetJson = new JSONObject(t);
                                // Here status is read as an int, and 1 means the file is ready.
                                // For any other value, code and message go to HttpRespCodeFilter.
                                if (targetJson.optInt("status") == 1) {
                                    String url = targetJson.optString("url");
                                    String fileName = targetJson.optString("fileName");
                                    String fileSize = targetJson.optString("fileSize");
                                    // Same dialog setup as in requestDownload, but url, fileName
                                    // and fileSize are read from the top-level reply instead of a
                                    // nested result.
                                    DownExcelDetailDialog downExcelDetailDialog = new DownExcelDetailDialog(MileageDetailActivity.this, url, "确定", "取消");
                                    downExcelDetailDialog.show();
                                    downExcelDetailDialog.setexcelDir(BrivarenUtils.getFilePath(MileageDetailActivity.this));
                                    downExcelDetailDialog.setexcelName(fileName);
                                    downExcelDetailDialog.setexcelSize(fileSize);
                                } else {
                                    HttpRespCodeFilter.doCodeFilter(MileageDetailActivity.this.getBaseContext(), targetJson.optInt("code"), targetJson.optString("message"));
                                }
                            } catch (Exception e) {
                                // A malformed reply body lands here and is only printed. The user
                                // sees nothing beyond the closed dialog.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            stopDialog();
                            // A fixed network-error text is shown for any transport error.
                            Toast.makeText(MileageDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            // A cancelled request still closes the loading dialog.
                            stopDialog();
                        }

                        @Override
                        public void onFinished() {
                            stopDialog();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the same summary through the older sid format, without a type field, and posts it with
     * the afinal client. The reply is a flat object with status, ododetails and msg.
     */
    public void initDataAbandon() {
        try {
            JSONObject object = new JSONObject();
            object.put("vehicleid", vehicleId);
            object.put("version", localVersionCode);
            object.put("webgisuserid", webgisUserId);
            object.put("stime", startTime);
            object.put("etime", endTime);
            object.put("token", userMsg.getToken());
            DES3 des3 = new DES3();
            String encrVal = des3.encrypt((object.toString()));
            encrVal = encrVal.replace("+", "%2B");
            String actionUrl = YunUrlHelper.getOdometerDetails();
            AjaxParams params = new AjaxParams();
            params.put("sid", encrVal);
            showLoadingDialog("正在加载里程数据，请稍候...");
            // getSSLFinalClinet supplies the afinal client; the sid is sent as a form parameter.
            HttpUtils.getSSLFinalClinet().post(actionUrl, params,
                    new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            stopDialog();
                            E6Log.d("mileageDetailStr:", t);
                            String RunOdometer, RunTime, AvgSpeed, BOdometer, EOdometer, BTime, ETime, BPlace, EPlace;
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(t);
                                // status is compared as the string "1". A reply without status
                                // goes to the else branch, where getString("status") throws
                                // JSONException, which is caught below.
                                if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                                    // A successful reply without ododetails changes nothing on
                                    // screen, and the download link is not revealed.
                                    if (jsonObject.has("ododetails")) {
                                        downTv.setVisibility(View.VISIBLE);
                                        jsonObject = jsonObject.getJSONObject("ododetails");
                                        // The five getString calls throw JSONException for a
                                        // missing key, which skips every view update. The four
                                        // optString calls below give "" instead.
                                        RunOdometer = jsonObject.getString("RunOdometer");
                                        RunTime = jsonObject.getString("RunTime");
                                        AvgSpeed = jsonObject.getString("AvgSpeed");
                                        BOdometer = jsonObject
                                                .getString("BOdometer");
                                        EOdometer = jsonObject
                                                .getString("EOdometer");
                                        BTime = jsonObject.optString("BTime");
                                        ETime = jsonObject.optString("ETime");
                                        BPlace = jsonObject.optString("BPlace");
                                        EPlace = jsonObject.optString("EPlace");
                                        // Here a NumberFormatException from parsing is caught,
                                        // as in requestData. Fields set before the failing one
                                        // keep their new text.
                                        try {
                                            DecimalFormat df = new DecimalFormat("#.#");
                                            // 行驶里程、公里
                                            tv_mileage.setText(df.format(Double
                                                    .valueOf(RunOdometer))
                                                    + "KM");
                                            // 行驶时间、小时
                                            tv_time.setText(RunTime.replace("小", "").replace(
                                                    "钟",
                                                    ""));
                                            // 平均时速 、公里 / 小时
                                            tv_aveSpeed.setText(df.format(Double.valueOf(AvgSpeed))
                                                    + "KM/H");
                                            // 开始里程
                                            tv_startMil.setText(df
                                                    .format(Double
                                                            .valueOf(BOdometer))
                                                    + "KM");
                                            // 结束里程
                                            tv_endMil.setText(df
                                                    .format(Double
                                                            .valueOf(EOdometer))
                                                    + "KM");

                                            // 开始时间
                                            stimeTV.setText("(" + BTime + ")");
                                            // 结束时间
                                            etimeTV.setText("(" + ETime + ")");
                                            // 启程地点
                                            sAddressTV.setText(BPlace);
                                            // 停留地点/末位地点
                                            eAddressTV.setText(EPlace);
                                        } catch (NumberFormatException e) {
                                            Log.e("msg", e.getMessage());
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Status "7" opens a TokenEnable2Login dialog. Any other
                                    // status shows the server's msg, and getString throws if msg
                                    // is missing.
                                    if ("7".equals(jsonObject.getString("status"))) {
                                        TokenEnable2Login enable = new TokenEnable2Login(
                                                MileageDetailActivity.this);
                                        enable.show();
                                    } else {
                                        Toast.makeText(
                                                MileageDetailActivity.this,
                                                jsonObject.getString("msg"),
                                                Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (JSONException e) {
                                // Parse and missing-key failures are only logged, after the
                                // loading dialog is already closed.
                                Log.e("msg", e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            // The transport failure closes the dialog and shows the fixed
                            // network-error text.
                            stopDialog();
                            Toast.makeText(MileageDetailActivity.this,
                                    "网络异常,请检查网络连接或稍后再试",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            // Catches failures while building or encrypting the request, before any dialog is
            // shown.
            Log.e("msg", e.getMessage());
        }
    }

}
