/*
 * Holds the tracking setup: the application, report URL and site id are fixed at construction, and
 * the debug flag, data fetcher and user id are set later.
 */
package com.g7.mylibrary

import android.app.Application
import com.g7.mylibrary.listener.Ig7BuryStaticsDataFetch

data class G7BuryConfig(
    /**
     * 应用环境
     * */
    val app: Application,
    /**
     * 上报地址
     * */
    val apiUrl: String,
    /**
     * siteID  用于定义应用
     * */
    val siteId: Int,
) {
    var debug = false

    var ig7BuryDataFetch: Ig7BuryStaticsDataFetch? = null

    /**
     * 上报用户的唯一标识。
     * */
    var userId: String? = null

}
