package com.g7e6.g7jsbridgelib.webview.core

/**
 * Marks a handler method with the method name the page calls; read at run time by JsMediator.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsInterface(val value: String)
