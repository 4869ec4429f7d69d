/*
 * Prepares request objects for two other HTTP libraries, afinal FinalHttp and xUtils
 * RequestParams, with the same token, timestamp and sign headers used elsewhere. Unlike
 * EHttpClient, token and secret come from the shared-preference settings, with empty strings when
 * a setting is missing. Each method computes a fresh millisecond timestamp and signs only token
 * and timestamp with SignUtils. Most methods also add the common headers, and each catches
 * exceptions by printing them and returning the object as built so far.
 */
package com.beldalin.brivaren.data.remote;

import android.content.Context;

import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.SignUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class HttpUtils {
    /**
     * One lazily created FinalHttp is shared by every getFinalClinet call; nothing in this class
     * synchronises access to it.
     */
    private static FinalHttp fh;


    /**
     * Creates the shared client on first use, then on every call adds the common headers followed
     * by a newly signed token, timestamp and sign. The same instance is returned each time, so any
     * earlier caller holding it sees these headers too.
     */
    public static FinalHttp getFinalClinet(Context  mContext) {
        if(fh==null){
            fh = new FinalHttp();
        }
        String token = YunApplication.getInstance().getCore().getShareHelper().getSetting("token", "");
        String timestamp =String.valueOf(new Date().getTime());
        String secret = YunApplication.getInstance().getCore().getShareHelper().getSetting("secret", "");
        Map<String,String> paramsTemp = new HashMap<>();
        paramsTemp.put("token",token);
        paramsTemp.put("timestamp",timestamp);
        String sign = SignUtils.sign(paramsTemp, secret);
        try {
            Map<String, String> header = YunCoreHelper.INSTANCE.obtainCommonHeader();
            for (Map.Entry<String, String> entry : header.entrySet()) {
                fh.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fh.addHeader("token",token);
        fh.addHeader("timestamp",timestamp);
        fh.addHeader("sign",sign);
        return fh;
    }
    /**
     * Returns a new FinalHttp on each call that carries only the common headers; no token or
     * signature is attached.
     */
    public static FinalHttp getSSLFinalClinet() {
        FinalHttp fh = new FinalHttp();
        try {
            Map<String, String> header = YunCoreHelper.INSTANCE.obtainCommonHeader();
            for (Map.Entry<String, String> entry : header.entrySet()) {
                fh.addHeader(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fh;
    }

    /**
     * Builds a POST-ready RequestParams with the JSON object as a UTF-8 application/json body and
     * a 60000 ms (60 s) connect timeout. A null jsonObject throws at the logging line; the
     * exception is caught, and the params are returned with only the URL set.
     */
    public static RequestParams getSSLxUtils3JsonParam(Context mContext, String url, JSONObject jsonObject) {
        RequestParams params = new RequestParams(url);
        try {
            String token = YunApplication.getInstance().getCore().getShareHelper().getSetting("token", "");
            String timestamp =String.valueOf(new Date().getTime());
            String secret = YunApplication.getInstance().getCore().getShareHelper().getSetting("secret", "");
            Map<String, String> paramsTemp = new HashMap<>();
            paramsTemp.put("token", token);
            paramsTemp.put("timestamp", timestamp);
            E6Log.d("httpYun", "url:" + url);
            E6Log.d("httpYun", "params:" + jsonObject.toString());
            String sign = SignUtils.sign(paramsTemp, secret);
            params.addHeader("token", token);
            params.addHeader("timestamp", timestamp);
            params.addHeader("sign", sign);
            try {
                // Here the common headers are added after token, timestamp and sign.
                Map<String, String> header = YunCoreHelper.INSTANCE.obtainCommonHeader();
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    params.addHeader(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is the JSON text in UTF-8, labelled application/json.
            StringBody jsonBody = new StringBody(jsonObject.toString(), "UTF-8");
            jsonBody.setContentType("application/json"); // 设置Content-Type为JSON格式
            params.setConnectTimeout(60000);
            params.setRequestBody(jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Same as the JSONObject overload, but with a JSON array body and no logging. A null jsonArray
     * throws only at the body step, so the returned params then carry the headers but no body.
     */
    public static RequestParams getSSLxUtils3JsonParam(Context mContext, String url, JSONArray jsonArray) {
        RequestParams params = new RequestParams(url);
        try {
            String token = YunApplication.getInstance().getCore().getShareHelper().getSetting("token", "");
            String timestamp =String.valueOf(new Date().getTime());
            String secret = YunApplication.getInstance().getCore().getShareHelper().getSetting("secret", "");
            Map<String, String> paramsTemp = new HashMap<>();
            paramsTemp.put("token", token);
            paramsTemp.put("timestamp", timestamp);
            String sign = SignUtils.sign(paramsTemp, secret);
            params.addHeader("token", token);
            params.addHeader("timestamp", timestamp);
            params.addHeader("sign", sign);
            try {
                Map<String, String> header = YunCoreHelper.INSTANCE.obtainCommonHeader();
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    params.addHeader(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBody jsonBody = new StringBody(jsonArray.toString(), "UTF-8");
            jsonBody.setContentType("application/json"); // 设置Content-Type为JSON格式
            params.setConnectTimeout(60000);
            params.setRequestBody(jsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Builds RequestParams with the signed headers and each map entry added as a parameter, with
     * the value passed as-is. A null map adds no parameters, and no common headers are added in
     * this method.
     */
    public static RequestParams getxUtils3Param(Context mContext, String url, Map<String,?> paramsMap) {
        RequestParams params = new RequestParams(url);
        try {
            String token = YunApplication.getInstance().getCore().getShareHelper().getSetting("token", "");
            String timestamp =String.valueOf(new Date().getTime());
            String secret = YunApplication.getInstance().getCore().getShareHelper().getSetting("secret", "");
            Map<String,String> paramsTemp = new HashMap<>();
            paramsTemp.put("token",token);
            paramsTemp.put("timestamp",timestamp);

            String sign = SignUtils.sign(paramsTemp, secret);
            params.addHeader("token", token);
            params.addHeader("timestamp", timestamp);
            params.addHeader("sign", sign);
            if (paramsMap != null) {
                for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
                    params.addParameter(entry.getKey(), entry.getValue());

                }
            }
            // A connect timeout of 60000 ms, i.e. 60 s.
            params.setConnectTimeout(60000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

}
