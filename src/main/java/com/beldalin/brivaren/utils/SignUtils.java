/*
 * Signs a parameter map by MD5-hashing, then upper-casing, the secret, each key followed directly
 * by its value in ascending String order, and the secret again; {b=2, a=1} with secret s hashes
 * "sa1b2s". Any exception is logged and null is returned.
 */
package com.beldalin.brivaren.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 签名工具
 */
public class SignUtils {

	/**
	 * 签名
	 */
	public static String sign(Map<String, String> request, String secret) {
		try {
			StringBuilder sb = new StringBuilder();
			// 把所有参数键按字母顺序排序
			List<String> keys = new ArrayList<>(request.size());
			keys.addAll(request.keySet());
			Collections.sort(keys);
			// 拼接密钥及所有key和value
			sb.append(secret);
			for (String key : keys) {
				sb.append(key).append(request.get(key));
			}
			sb.append(secret);
			return MD5Utils.str2MD5(sb.toString()).toUpperCase();
		} catch (Exception e) {
			Log.e("httpYun",e.getMessage());
			return null;
		}
	}
}
