package com.g7e6.g7jsbridgelib.helper

/**
 * @Description  基本的webview的一些配置
 */

interface IWebVIewBaseConfig {
    /**
     * 获取ua
     */
    fun obtainUA ():String

    //token 标识
    fun obtainTokenKey ():String{
        // Default key names; implementations may override either one.
        return "token"
    }

    //UC token 标识
    fun obtainUCTokenKey ():String{
        return "UC_TOKEN"
    }
}
