/*
 * Builds a truck-app user-agent suffix from the app and bridge versions eagerly at construction,
 * so init must already have run.
 */
package com.g7e6.g7jsbridgelib.helper

import com.g7e6.g7jsbridgelib.G7JsBridgeHelper

class SJGCConfig : IWebVIewBaseConfig {
    private val WEBVIEW_USER_AGENT_APP_VERSION : String = " g7s.truck_app/"
    private val WEBVIEW_USER_AGENT_APP_LEVEL : String = " TruckAppLevel/"
    private val WEBVIEW_USER_AGENT_SUFFIX :String = WEBVIEW_USER_AGENT_APP_VERSION+G7JsBridgeHelper.mAppVersionName+
            WEBVIEW_USER_AGENT_APP_LEVEL+G7JsBridgeHelper.mJbV
    override fun obtainUA(): String = WEBVIEW_USER_AGENT_SUFFIX
}
