package com.g7e6.g7jsbridgelib.webview.core

import androidx.fragment.app.FragmentActivity

/**
 * A class whose @JsInterface methods the page may call. Implementations need a public constructor
 * taking the host FragmentActivity, since pages build them by reflection.
 */
interface IJsHandler {
    val mHostAct: FragmentActivity
}
