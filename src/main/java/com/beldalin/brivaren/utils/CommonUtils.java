/*
 * Collects small helpers: full-width to half-width text, cursor placement, dp-to-px conversion
 * with a float comparison, network type detection, and reverse geocoding through the app's HTTP
 * client. getAddressByLanLng depends on ChinaAreaUtil to pick the coordinates it sends. Its
 * callback always gets back the caller's original LatLng.
 */
package com.beldalin.brivaren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.listener.AddressByLanLngInterfaces;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 类说明：一些常用的工具类
 * </p>
 */
public class CommonUtils {
    /**
     * 全角转换为半角
     *
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the full-width space; it maps to the ASCII space 32.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 sit 65248 above ASCII 33 to 126, so full-width 'A'
            // (65313) becomes 65 'A'. 65280, and 65375 and above, stay unchanged.
            if (c[i] > 65280 && c[i] < 65375){
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static void setEdiTextSection(EditText ediText) {
        // Puts the cursor after the last character.
        ediText.setSelection(ediText.getText().toString().length());
    }

    /**
     * 将dp值转为px值
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 返回转化后的值，单位为px
     */
    public static int dp2px(Context context, float dpValue) {
        // A null context, or a dp value equal to zero when judged to five decimals by
        // compareFloat, returns 0 without reading the display metrics.
        if (context == null || compareFloat(0, dpValue) == 0) {
            return 0;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive values: 10 dp at density 2.75 is 27.5
            // + 0.5, giving 28. Negative values truncate toward zero instead.
            return (int) (dpValue * scale + 0.5F);
        }
    }

    public static int compareFloat(float a, float b) {
        // Scaling by 100000 and rounding makes values within about 0.000005 compare equal; for
        // example, 0.000001 and 0 both become 0. Math.round clamps at the int limits, so the
        // scaling holds only for magnitudes up to about 21474.8.
        int a1 = Math.round(a * 100000.0F);
        int b1 = Math.round(b * 100000.0F);
        if (a1 > b1) {
            return 1;
        } else {
            return a1 < b1 ? -1 : 0;
        }
    }

    public static String getLFNetworkType(Context context) {
        NetworkType type = getNetWorkType(context);
        if (type == NetworkType.WIFI) {
            return "wifi";
        } else {
            // Mobile data maps to an empty string, and no network maps to "nonet".
            return type == NetworkType.MOBILE ? "" : "nonet";
        }
    }

    public static NetworkType getNetWorkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return NetworkType.NO_NETWORK;
        }

        // getActiveNetwork and NetworkCapabilities exist from API 23 (M); older devices use the
        // deprecated NetworkInfo path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getNetworkTypeNewApi(connectivityManager);
        } else {
            return getNetworkTypeOldApi(connectivityManager);
        }
    }

    @SuppressWarnings("deprecation")
    private static NetworkType getNetworkTypeOldApi(ConnectivityManager connectivityManager) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NO_NETWORK;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            default:
                // Other connection types, such as Ethernet, are reported as NO_NETWORK.
                return NetworkType.NO_NETWORK;
        }
    }

    private static NetworkType getNetworkTypeNewApi(ConnectivityManager connectivityManager) {
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return NetworkType.NO_NETWORK;
        }
        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
        if (nc == null) {
            return NetworkType.NO_NETWORK;
        }
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports
        // WIFI. Other transports give NO_NETWORK.
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.WIFI;
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.MOBILE;
        } else {
            return NetworkType.NO_NETWORK;
        }
    }

    public enum NetworkType {
        WIFI,
        MOBILE,
        NO_NETWORK
    }

    /**
     * <p>获取地址</p>
     */
    public static void getAddressByLanLng(LatLng latLng, final AddressByLanLngInterfaces lanLngInterfaces) {
        double mLon, mLat;
        // A point inside China is converted with UtilPosition.bd09_To_Gps84 before the request;
        // otherwise the coordinates are sent unchanged.
        if (ChinaAreaUtil.checkInChina(Double.valueOf(latLng.longitude), Double.valueOf(latLng.latitude)) == 1) {
            Gps gps = UtilPosition.bd09_To_Gps84(latLng.latitude, latLng.longitude);
            mLon = gps.getWgLon();
            mLat = gps.getWgLat();
        } else {
            mLon = latLng.longitude;
            mLat = latLng.latitude;
        }
        // The original LatLng is kept so that every callback can hand it back with the result.
        final LatLng jwLatLng = latLng;
        Map<String, String> params = new HashMap<String, String>();
        params.put("lat", mLat + "");
        params.put("lon", mLon + "");
        YunApplication.getInstance().getCore().getHttpClient().requestByGet(
                YunUrlHelper.getPlaceNameByLonLat()
                , params, new EHttpClient.HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        E6Log.d("ditu","name->"+response.toString());
                        // optString yields an empty string, not null, when the response has no
                        // result field; the error and failure paths pass null instead.
                        String name = response.optString("result");
                        if (lanLngInterfaces != null)
                            lanLngInterfaces.AddressByLanLngResult(name, jwLatLng);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        E6Log.d("ditu","name->"+errorMsg);
                        if (lanLngInterfaces != null)
                            lanLngInterfaces.AddressByLanLngResult(null, jwLatLng);
                    }

                    @Override
                    public void onFailure() {
                        if (lanLngInterfaces != null)
                            lanLngInterfaces.AddressByLanLngResult(null, jwLatLng);
                        E6Log.d("ditu","name-> onFailure");
                    }
                });
    }
}
