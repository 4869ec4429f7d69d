/*
 * Turns the no-argument onFailure into onFailure2, passing a new IOException with fixed text.
 */
package com.beldalin.brivaren.listener

import com.beldalin.brivaren.data.remote.EHttpClient
import java.io.IOException

abstract class HttpCallBack2 : EHttpClient.HttpCallBack {
    override fun onFailure() {
        onFailure2(IOException("未知异常"))
    }

    abstract fun onFailure2(e: IOException)
}
