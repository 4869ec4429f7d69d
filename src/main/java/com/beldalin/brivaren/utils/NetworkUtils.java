/*
 * Reports whether the active network is connected or still connecting, returning false when the
 * connectivity service or active network info is missing.
 */
package com.beldalin.brivaren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Describe:网络相关工具类
 */

public final class NetworkUtils {

    public static boolean isNetworkConnected(Context context){
        ConnectivityManager con=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (con != null) {
            NetworkInfo networkInfo = con.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return false;
    }

}
