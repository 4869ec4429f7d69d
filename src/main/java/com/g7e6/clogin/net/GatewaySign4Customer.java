/*
 * Builds request signatures by joining the verb, time and path with newlines, hashing that string
 * with the secret through HMACSHA1Encoder, then percent-encoding the result with Uri.encode.
 * calSignV2 appends a normalised query line from getQuerySignString before hashing. Both methods
 * turn a SignatureException into a RuntimeException.
 */
package com.g7e6.clogin.net;

import android.net.Uri;

import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 给客户生成签名
 *
 */
public class GatewaySign4Customer {

    /**
     * 生成签名
     * @param sk 密钥
     * @param httpVerb http请求类型
     * @param time 请求时间
     * @param path 请求路径
     * @return 返回签名
     */
    public String calSign(String sk, String httpVerb, String time, String path) {
        // 按照方法使用说明得到签名字符串
        String stringToSign = httpVerb + "\n" + time + "\n" + "/" + path;

        // 加密签名
        String signature = null;
        try {
            signature = new HMACSHA1Encoder().calculateRFC2104HMAC(sk, stringToSign);
        } catch (SignatureException e) {
            throw new RuntimeException("sign failed");
        }

        // 对签名进行URL编码
        String signResult = Uri.encode(signature);
        return signResult;
    }



    //V2签名，额外对查询参数签名
    public String calSignV2(String sk, String httpVerb, String time, String path, String headerXAuthJson) {
        // 按照方法使用说明得到签名字符串
        String stringToSignV1 = httpVerb + "\n" + time + "\n" + "/" + path;

        // The query line is appended even when there is nothing to sign, as the placeholder #, so
        // the V2 string always ends with a query line.
        String stringToSignV2 = getQuerySignString(headerXAuthJson);

        String stringToSign = stringToSignV1 + "\n" + stringToSignV2;

        // 加密签名
        String signature = null;
        try {
            signature = new HMACSHA1Encoder().calculateRFC2104HMAC(sk, stringToSign);
        } catch (SignatureException e) {
            throw new RuntimeException("sign failed");
        }

        // 对签名进行URL编码
        String signResult = Uri.encode(signature);
        return signResult;
    }

    /**
     * Drops the signature entries, sorts the rest as whole key=value strings and rejoins them with
     * &. For "b=2&sign=x&a=1" the result is "a=1&b=2", and null, empty or all-dropped input gives
     * #.
     */
    private String getQuerySignString(String headerXAuthJson) {

        if(headerXAuthJson == null || headerXAuthJson.isEmpty()){
            return "#";
        }
        String[] headerSign = headerXAuthJson.split("&");
        List<String> r = new ArrayList<>();
        for (String kv : headerSign) {
            if (kv.startsWith("sign=") || kv.startsWith("g7-devcloud-aksk-signature=")) {
                continue;
            }
            r.add(kv);
        }
        Collections.sort(r);
        if (r.isEmpty()) {
            return "#";
        }
        return String.join("&", r);
    }

}
