/*
 * Reports lock operation records to a server over HTTP, either as a one-shot signed form post
 * (saveHardwareRecord) or through a persisted retry path (saveHardwareRecordV2). The V2 path first
 * stores the payload in OfflineReportQueue under an id and then posts it. Only a success callback
 * that passes isBusinessSuccess dequeues the entry, and each such success re-posts every remaining
 * entry not tracked in mInFlightIds. Requests are signed by signStr, which takes an uppercase MD5
 * over the key-sorted parameters wrapped in the secret.
 */
package com.beldalin.library.bloock.api;

import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.utils.BleLog;
import com.beldalin.library.bloock.utils.DateUtils;
import com.beldalin.library.bloock.utils.DeviceUtils;
import com.tt.ble.library.bean.BloockResultModel;
import com.tt.ble.library.constants.G7E6TTConstants;
import com.tt.ble.library.net.HttpFormClient;
import com.tt.ble.library.utils.G7E6LogFileManager;
import com.tt.ble.library.utils.G7E6Utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class BloockNetUtils {

    /**
     * Read on every request. mSecret must be non-null whenever a signature is built, because
     * signStr passes it to the StringBuilder constructor, which throws on null.
     */
    public String mAppKey;
    public String mSecret;
    public String mBaseUrl;
    public String mBaseUrlV2;
    /**
     * A non-empty token switches V2 posts from a signed form to a JSON body with signed headers.
     */
    public String mToken;
    /**
     * Reused by buildV2Headers, which overwrites token, timestamp and sign on each call. Any other
     * entries placed here are sent along with them.
     */
    public Map<String, String> mHeaders;

    /**
     * Ids whose V2 post is still awaiting a callback. flushOfflineQueue skips them so one entry is
     * not posted twice at the same time, and the synchronized wrapper makes each add, remove and
     * contains atomic.
     */
    private final Set<String> mInFlightIds = Collections.synchronizedSet(new HashSet<String>());

    private static final String RESOURCE_TYPE_INTERNAL = "10";

    private static final String RESOURCE_TYPE_EXTERNAL = "40";

    /**
     * Chooses between the two constants by the isSelfOwnerSDK flag. Only the V2 payload uses it.
     */
    private static String resourceType() {
        return G7E6Utils.isSelfOwnerSDK ? RESOURCE_TYPE_INTERNAL : RESOURCE_TYPE_EXTERNAL;
    }

    /**
     * Falls back to "4.3.1" when the context is null or the version name is empty.
     */
    private static String softwareVersion(Context context) {
        String version = context == null ? null : DeviceUtils.getVersionName(context);
        if (TextUtils.isEmpty(version)) {
            version = "4.3.1";
        }
        return version;
    }

    private static final String SOFTWARE_VERSION_FALLBACK = "4.3.1";

    private static BloockNetUtils mCore;

    private BloockNetUtils() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards, so every caller
     * shares the key, secret, URLs and token.
     */
    public static BloockNetUtils the() {
        if (mCore == null) {
            mCore = new BloockNetUtils();
        }
        return mCore;
    }

    /**
     * Posts one record as a signed form to mBaseUrl with no queueing. Success and failure are only
     * logged and written to the log file.
     */
    public void saveHardwareRecord(Context context,final BloockResultModel bloockModel, String messageInfo){
       final String time = DateUtils.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis());
        Map<String,String> params = new HashMap<>();
        params.put("appkey",mAppKey);
        params.put("dataTerminalId",bloockModel.getDataTerminalId()+"");
        params.put("equipCode",bloockModel.getLocalName());
        params.put("commids",bloockModel.getMac());
        params.put("resourceType",RESOURCE_TYPE_EXTERNAL);
        // messageInfo is suffixed with the current tempCommand. rawMessage is the aad3/aad1
        // segment of that command, uppercased, and is empty when neither marker occurs.
        params.put("messageInfo",messageInfo+"-"+G7E6TTConstants.tempCommand);
        // 透传字符串 ，空就置空
        params.put("rawMessage",getHardWareInfo(G7E6TTConstants.tempCommand).toUpperCase());
        // 全部次数
        params.put("allTimes",bloockModel.getCountLock()+"");
        // 成功次数
        params.put("successTimes",bloockModel.getSuccessfulTimes()+"");
        // Clamped so the value is never negative: 5 total and 3 successes give 2, while 3 total
        // and 5 successes give 0.
        params.put("failTimes",Math.max(0, bloockModel.getCountLock() - bloockModel.getSuccessfulTimes()) +"");
        // 取不到版本号时用4.3.1
        params.put("softwareVersion",softwareVersion(context));
        // 暂时固定 为0
        params.put("hardwareVersion","0");
        // 信号强度
        params.put("signalStrength",bloockModel.getRssi()+"");
        // 0是正常
        params.put("voltageStatus","0");
        params.put("lon",bloockModel.getLon()+"");
        params.put("lat",bloockModel.getLat()+"");
        JSONObject jsonObject = new JSONObject(params);
        String param = jsonObject.toString();
        List<String> listParam = new ArrayList<>();
        // List.toString renders the single JSON string as "[{...}]", and that text is both signed
        // and sent as param.
        listParam.add(param);

        // HashMap order does not matter here because signStr sorts the keys. This map holds every
        // form field except sign.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("method", "saveHardwareRecord");
        signParams.put("appkey", mAppKey);
        signParams.put("timestamp", time);
        signParams.put("format", "json");
        signParams.put("param", listParam.toString());

        // LinkedHashMap keeps the form fields in insertion order and carries the signed values
        // plus the sign.
        Map<String, String> signSrtParams = new LinkedHashMap<>();
        signSrtParams.put("method", "saveHardwareRecord");
        signSrtParams.put("param", listParam.toString());
        signSrtParams.put("sign", signStr(mSecret, signParams));
        signSrtParams.put("format",  "json");
        signSrtParams.put("timestamp",  time);
        signSrtParams.put("appkey",  mAppKey);

        BleLog.d("上报数据" + params);

        HttpFormClient.the().postForm(mBaseUrl, signSrtParams,new HttpFormClient.Callback() {
                    @Override
                    public void onSuccess(int httpCode, String responseBody) {
                        BleLog.d("上传操作记录成功" + "-httpCode:" + httpCode);
                        G7E6LogFileManager.getInstance(context).writeLog("mac:"+bloockModel.getMac()+":"+"msg:"+messageInfo + "-"+"上传操作记录成功" + "-:command:"+G7E6TTConstants.tempCommand,null);
                    }
                    @Override
                    public void onFailure(Exception e) {
                        BleLog.d("上传操作记录失败");
                        G7E6LogFileManager.getInstance(context).writeLog("mac:"+bloockModel.getMac()+":"+"msg:"+messageInfo + "-"+"上传操作记录失败" + "-:command:"+G7E6TTConstants.tempCommand,null);
                    }
                });

    }

    /**
     * Builds the record like saveHardwareRecord, but with the caller's rawMessage, the flag-based
     * resource type and the fixed fallback version. It persists the record before posting, so a
     * failed or unanswered post leaves it queued.
     */
    public void saveHardwareRecordV2(final Context context, final BloockResultModel model, final String rawMessage) {
        Map<String, String> params = new HashMap<>();
        params.put("appkey", mAppKey);
        params.put("dataTerminalId", model.getDataTerminalId() + "");
        params.put("equipCode", model.getLocalName());
        params.put("commids", model.getMac());
        params.put("resourceType", resourceType());
        params.put("rawMessage", rawMessage);
        params.put("allTimes", model.getCountLock() + "");
        params.put("successTimes", model.getSuccessfulTimes() + "");
        params.put("failTimes", Math.max(0, model.getCountLock() - model.getSuccessfulTimes()) + "");
        params.put("softwareVersion", SOFTWARE_VERSION_FALLBACK);
        params.put("hardwareVersion", "0");
        params.put("signalStrength", model.getRssi() + "");
        params.put("voltageStatus", "0");
        params.put("lon", model.getLon() + "");
        params.put("lat", model.getLat() + "");

        String param = new JSONObject(params).toString();
        List<String> listParam = new ArrayList<>();
        listParam.add(param);
        final String paramArray = listParam.toString();

        // Uses the connection_id from rawMessage as the id, or mac plus the current millis when
        // there is none. A repeated connection_id overwrites the queued payload under that id
        // instead of adding a second entry.
        String id = extractConnectionId(rawMessage);
        if (TextUtils.isEmpty(id)) {
            id = model.getMac() + "_" + System.currentTimeMillis();
        }
        OfflineReportQueue.save(context, id, paramArray);
        postRawRecordV2(context, id, paramArray);
    }

    private void postRawRecordV2(final Context context, final String id, final String paramArray) {
        // The id is marked in flight before posting and both callbacks clear it first. A flush
        // triggered from onSuccess can therefore post any other entries, but it will not post this
        // one while it is pending.
        mInFlightIds.add(id);
        HttpFormClient.Callback callback = new HttpFormClient.Callback() {
            @Override
            public void onSuccess(int httpCode, String responseBody) {
                mInFlightIds.remove(id);
                // Only a 2xx response that also passes isBusinessSuccess removes the entry. Each
                // such success then re-posts everything still queued and not already in flight.
                if (httpCode >= 200 && httpCode < 300 && isBusinessSuccess(responseBody)) {
                    // The entry is dequeued before flushing, so the flush's loadAll no longer sees
                    // it and does not post it again.
                    OfflineReportQueue.remove(context, id);
                    BleLog.d("全量上传成功(已出队)-id:" + id);
                    flushOfflineQueue(context);
                } else {
                    BleLog.d("全量上传失败(服务器拒收)-id:" + id + "-httpCode:" + httpCode);
                    // The entry stays queued and is retried only when flushOfflineQueue runs
                    // again, for example after another entry succeeds.
                    onReportFailed(context, id, "服务器拒收:" + httpCode);
                }
            }

            @Override
            public void onFailure(Exception e) {
                mInFlightIds.remove(id);
                BleLog.d("全量上传失败(传输错误)-id:" + id + "-" + (e == null ? "" : e.getMessage()));
                onReportFailed(context, id, "传输失败");
            }
        };

        if (!TextUtils.isEmpty(mToken)) {
            HttpFormClient.the().postJson(mBaseUrlV2, buildV2Headers(), paramArray, callback);
        } else {
            final String time = DateUtils.formatDateYYYYMMDDHHMMSS(System.currentTimeMillis());
            final boolean hasAppKey = !TextUtils.isEmpty(mAppKey);
            // The signature covers method, timestamp, format, param and, only when it is set,
            // appkey. The form carries exactly these fields plus sign.
            Map<String, String> signParams = new HashMap<>();
            signParams.put("method", "saveHardwareRecordV2");
            signParams.put("timestamp", time);
            signParams.put("format", "json");
            signParams.put("param", paramArray);
            if (hasAppKey) {
                signParams.put("appkey", mAppKey);
            }
            Map<String, String> formParams = new LinkedHashMap<>();
            formParams.put("method", "saveHardwareRecordV2");
            formParams.put("param", paramArray);
            formParams.put("sign", signStr(mSecret, signParams));
            formParams.put("format", "json");
            formParams.put("timestamp", time);
            if (hasAppKey) {
                formParams.put("appkey", mAppKey);
            }
            HttpFormClient.the().postForm(mBaseUrlV2, formParams, callback);
        }
    }

    /**
     * The signature covers only token and the millisecond timestamp. Sorted, that is secret +
     * "timestamp" + ts + "token" + token + secret.
     */
    private Map<String, String> buildV2Headers() {
        if (mHeaders == null) {
            mHeaders = new LinkedHashMap<>();
        }
        String ts = String.valueOf(System.currentTimeMillis());
        mHeaders.put("token", mToken);
        mHeaders.put("timestamp", ts);
        Map<String, String> signParams = new HashMap<>();
        signParams.put("token", mToken);
        signParams.put("timestamp", ts);
        mHeaders.put("sign", signStr(mSecret, signParams));
        return mHeaders;
    }

    /**
     * An empty body, an unparsable body or JSON without a code field all count as success. Only a
     * code other than 1, such as {"code":0}, fails and keeps the entry queued.
     */
    private boolean isBusinessSuccess(String responseBody) {
        try {
            if (TextUtils.isEmpty(responseBody)) return true;
            JSONObject json = new JSONObject(responseBody);
            if (json.has("code")) {
                return json.optInt("code") == 1;
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Only logs. The entry is left in OfflineReportQueue and is not retried here.
     */
    private void onReportFailed(Context context, String id, String reason) {
        BleLog.d("全量上传失败，保留离线队列-id:" + id + "-" + reason);
    }

    /**
     * Posts every queued entry not already in flight. Each entry is removed only by its own
     * successful callback.
     */
    public void flushOfflineQueue(Context context) {
        if (context == null || OfflineReportQueue.isEmpty(context)) return;
        // Works on a snapshot of the queue. Entries saved later are posted by their own save call.
        Map<String, String> all = OfflineReportQueue.loadAll(context);
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (mInFlightIds.contains(e.getKey())) continue;
            postRawRecordV2(context, e.getKey(), e.getValue());
        }
    }

    /**
     * Returns null for empty input, non-JSON text or a missing connection_id key, which makes the
     * caller build its own id.
     */
    private String extractConnectionId(String rawJson) {
        if (TextUtils.isEmpty(rawJson)) return null;
        try {
            return new JSONObject(rawJson).optString("connection_id", null);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 字符串转MD5
     * @param source 待转换字符串
     * @return 小写十六进制字符串
     */
    private String str2MD5(String source) {
        // On any exception the empty string is returned, so the signature becomes empty.
        String digestHexStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source.getBytes());
            byte[] digestBuff = md.digest();
            StringBuffer sb = new StringBuffer("");
            // Each signed byte is shifted into 0..255 (−1 becomes 255, "ff"), and values below 16
            // get a leading zero (10 becomes "0a"). This gives two hex digits per byte, 32 in all.
            for (int i = 0; i < digestBuff.length; i++) {
                int digest = digestBuff[i];
                if (digest < 0) {
                    digest += 256;
                }
                if (digest < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(digest));
            }
            digestHexStr = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digestHexStr;
    }

    /**
     * 生成签名
     * @param secret 秘钥
     * @param param 参数表
     * @return 大写字母的签名
     */
    private String signStr(String secret, Map<String, String> param) {
        // The TreeMap sorts keys, so the result does not depend on the caller's map order. For
        // example, secret s with {b=2, a=1} hashes "sa1b2s", and the hex is then uppercased.
        Map<String, String> paramsMap = new TreeMap<String, String>(param);
        StringBuilder sb = new StringBuilder(secret);
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            sb.append(entry.getKey()).append(entry.getValue());
        }
        sb.append(secret);
        return str2MD5(sb.toString()).toUpperCase();
    }

    /**
     * 截取从aad3（没有则aad1）开始到分号为止的片段
     */
    private String getHardWareInfo(String text) {
        // The markers are searched case-insensitively, but the slice is cut from the original
        // text, and aad3 wins over aad1 even when aad1 comes first. For example, "xxAAD3123;yy"
        // gives "AAD3123", and without a ';' after the marker the slice runs to the end.
        if (TextUtils.isEmpty(text)){
            return "";
        }
        String lowerText = text.toLowerCase();
        boolean containsAad3 = lowerText.contains("aad3");
        boolean containsAad1 = lowerText.contains("aad1");
        if (!containsAad1 && !containsAad3) {
            return "";
        }
        int startIndex = lowerText.indexOf("aad3");
        if (startIndex == -1) {
            startIndex = lowerText.indexOf("aad1");
        }
        int endIndex = text.indexOf(';', startIndex);
        if (endIndex == -1) {
            return text.substring(startIndex);
        }
        return text.substring(startIndex, endIndex);
    }

}
