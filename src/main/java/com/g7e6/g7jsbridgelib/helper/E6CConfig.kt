/*
 * Builds a user-agent suffix from the app and bridge versions, lazily on the first obtainUA call,
 * so later changes are ignored.
 */
package com.g7e6.g7jsbridgelib.helper

import com.g7e6.g7jsbridgelib.G7JsBridgeHelper

class E6CConfig : IWebVIewBaseConfig {
    private val WEBVIEW_USER_AGENT_SUFFIX : String by lazy {
        " brivaren_app/"+ G7JsBridgeHelper.mAppVersionName +"/jsbridgeversion/"+ G7JsBridgeHelper.mJbV
    }
    override fun obtainUA(): String  = WEBVIEW_USER_AGENT_SUFFIX
}
