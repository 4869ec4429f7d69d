/*
 * Reports steps of the connection flow to a server log endpoint. The upload overloads collect a
 * tag, operation, step and content into a map. upload(Map) stamps the time, records the calling
 * thread and source location, and passes everything to buildParams. buildParams turns these into a
 * JSON payload with device and SDK details and posts it asynchronously. It only does this when the
 * tag is a TIMConnectOption, and it needs TIMBaseManager already holding an init option and
 * context; any other tag is ignored without error.
 */
package com.sytenix.timclientlib.utils;

import android.text.TextUtils;

import com.sytenix.timclientlib.common.constans.TUrlConstants;
import com.sytenix.timclientlib.common.enums.TResultCode;
import com.sytenix.timclientlib.common.http.TCallBackUtil;
import com.sytenix.timclientlib.common.http.TOkhttpUtil;
import com.sytenix.timclientlib.manager.TIMBaseManager;
import com.sytenix.timclientlib.model.options.TIMConnectOption;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.sytenix.http.okhttp3.Call;

public class TOperatorLog {

    /**
     * Keys of the map that upload(Map) reads back; the two-argument overloads fill them.
     */
    public  static final String KEY_TAG = "KEY_TAG";
    public static final String KEY_OPERATION = "KEY_OPERATION";
    public static final String KEY_STEP = "KEY_STEP";
    public static final String KEY_CONTENT = "KEY_CONTENT";

    public static final String OPERATION_CONNECT = "OPERATION_CONNECT";
    public static final String OPERATION_DISCONNECT = "OPERATION_DISCONNECT";

    /**
     * The option's "TIM_KEY_TIME_MILLIS" tag must hold a millisecond count as a string, because it
     * is parsed with Long.parseLong and reused as reportTime and as signature input. Only
     * JSONException is caught here.
     */
    private static void buildParams(Object tag, long excuteTime, Object operation, Object step, Object runtimeInfo, String content){
        if (tag instanceof TIMConnectOption) {
            TIMConnectOption option = (TIMConnectOption)tag;
            TIMBaseManager timManager = TIMBaseManager.getInstance();
            String url = timManager.getInitOption().getApiUrl() + TUrlConstants.LOG_REPORT;

            // 日志标识
            String logTag = (String) option.getTag("TIM_KEY_TIME_MILLIS");
            try {
                JSONObject data = new JSONObject();
                data.put("tag", logTag);
                // 建联全链路的开始时间
                data.put("startTime", formatTime(Long.parseLong(logTag)));
                // 当前步骤执行时间
                data.put("excuteTime", formatTime(excuteTime));
                // 连接的执行操作：OPERATION_CONNECT
                data.put("operation", operation);
                // 当前连接的步骤
                data.put("step", step);
                // 运行环境：线程与调用位置
                data.put("runtimeInfo", runtimeInfo);
                // 额外的具体的操作内容
                data.put("content", content);

                // The step details are serialized to a string so they travel as the single "log"
                // field. The signature is the SHA-256 of the tag value with a fixed suffix
                // appended.
                String logConent =data.toString();
                // 日志上报时间戳与签名
                url = String.format("%s?reportTime=%s&signature=%s", url, logTag, TStringUtils.getSHA256StrJava(logTag + "IM_SDK_LOG"));

                JSONObject params = new JSONObject();
                params.put("deviceId", TGetDeviceId.getDeviceId(timManager.getContext()));
                params.put("sdkVersion", "2.4.3");
                params.put("os", "android");
                params.put("osVersion", TSystemUtil.getSystemVersion());
                params.put("deviceType", TSystemUtil.getDeviceBrand() + "_" + TSystemUtil.getSystemModel());
                params.put("log", logConent);
                String appId = option.getAppId();
                // appId and userId are sent only when non-empty; otherwise the fields are left out
                // of the body.
                if (!TextUtils.isEmpty(appId)) {
                    params.put("appId", appId);
                }
                String uid = option.getUserId();
                if (!TextUtils.isEmpty(uid)) {
                    params.put("userId", uid);
                }

                String paramsStr = params.toString();
                // The complete body is written to the local log before the request, so it appears
                // even when the post fails.
                log(paramsStr);

                requestLog(url, paramsStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the device's default time zone, with a colon before the milliseconds, e.g. "2020-01-01
     * 12:30:05:042".
     */
    private static String formatTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    private static void log(String msg) {
        TLogUtils.i("operateLog", msg);
    }

    /**
     * 调用线程与调用位置，格式：Thread: 线程名, 类名.方法名, (简单类名.java:行号)
     *
     * @return String
     */
    private static String processContents() {
        // The fixed index picks a frame a set number of calls above this method. Adding or
        // removing a call between the reporting code and here shifts which frame is reported.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String className = stackTraceElement.getClassName();
        // Drops the package and any nested-class suffix so the file name matches the outer class,
        // e.g. "a.b.Foo$1" gives "Foo".
        String[] classNameSplit = className.split("\\.");
        String simpleName = className;
        if (classNameSplit.length > 0) {
            simpleName = classNameSplit[classNameSplit.length - 1];
        }
        if (simpleName.contains("$")) {
            simpleName = simpleName.split("\\$")[0];
        }
        String format = new Formatter().format("Thread: %s, %s.%s, (%s.java:%d)",
                Thread.currentThread().getName(),
                className,
                stackTraceElement.getMethodName(),
                simpleName,
                stackTraceElement.getLineNumber()
        ).toString();
        return format;
    }

    private static void requestLog(String url, String paramsStr) {
        // Sent asynchronously. Both callbacks only write to the local log, so the caller never
        // learns the outcome.
        TOkhttpUtil.okHttpPostJson(url, paramsStr, null, new TCallBackUtil.TCallBackJSONObject() {
            @Override
            public void onFailure(Call call, Exception e) {
                TResultCode resultCode = TResultCode.FAILED;
                // The result code's description is a format string that takes the exception text.
                log("失败：" + resultCode.getCode() + ", " + String.format(resultCode.getDescription(), e.toString()));
            }

            @Override
            public void onResponse(JSONObject response) {
                log("成功：" + response);
            }
        });
    }

    /**
     * Shorthand for reports that have no request url or params to attach.
     */
    public static void upload(Object tag, String operation, String step, Object content) {
        upload(tag, operation, step, content, null, null);
    }

    public static void upload(Object tag, String operation, String step, Object content, String url, Map<String, String> params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_TAG, tag);
        map.put(KEY_OPERATION, operation);
        map.put(KEY_STEP, step);
        map.put(KEY_CONTENT, content);

        if (url != null || params != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", url);
                jsonObject.put("params", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(content == null) {
                map.put(KEY_CONTENT, jsonObject.toString());
            }
        }

        upload(map);
    }

    public static void upload(Map<String, Object> map) {
        // Time of this step, read from TNtpUtils rather than the system clock.
        long currentTimeMillis = TNtpUtils.getRealTimeMillis();

        Object tag = map.get(KEY_TAG);
        Object operation = map.get(KEY_OPERATION);
        Object step = map.get(KEY_STEP);
        Object content = map.get(KEY_CONTENT);
        // A null content is sent as an empty string.
        String contentStr = "";
        if (content instanceof TIMConnectOption) { // 直接打印引用，信息不全
            contentStr = TStringUtils.getObjectToMapObject(content).toString();
        } else if (content != null) {
            contentStr = content.toString();
        }

        String runtimeInfo = processContents();

        buildParams(tag, currentTimeMillis, operation, step, runtimeInfo, contentStr);
    }
}
