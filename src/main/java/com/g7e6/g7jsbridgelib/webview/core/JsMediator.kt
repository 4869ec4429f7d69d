/*
 * Bridges a WebView page and native handlers in both directions. JavaScript calls execNative with
 * a JSON string. That string is parsed into a JsParamEntity and posted to a main-looper handler.
 * There, after a permission check against the page URL from getUrl, the call is routed through
 * mMethodMap to a handler method invoked by reflection, and replies go back through the entity's
 * callbacks. Outbound calls are formatted as javascript: URLs and posted to the same handler,
 * which passes them to the subclass's loadUrl on the main thread. mMethodMap is the shared
 * registry: addJavaInterface fills it and removeJavaInterface empties it one handler at a time.
 */
package com.g7e6.g7jsbridgelib.webview.core

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.core.util.Pair
import com.g7e6.g7jsbridgelib.helper.G7JbLogUtils
import com.g7e6.g7jsbridgelib.webview.JsPermissionChecker
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * WebView JSBridge通信
 * 用于负责JS与原生的交互，此抽象类定义了一些接口方法
 */
abstract class JsMediator(val mPermissionChecker: JsPermissionChecker) {

    companion object {
        protected const val DEBUG = false
        protected const val TAG = "JsMediator"

        /**
         * 输出调试信息
         */
        const val WEB_METHOD_CONSOLE = "javascript:console.log('%1\$s')"

        /**
         * 调用javascript方法，方法参数个数为1
         */
        const val WEB_METHOD_WITH_PARAMS = "javascript:%1\$s('%2\$s')"
        const val WEB_METHOD_WITH_OBJ_PARAMS = "javascript:%1\$s(%2\$s)"

        /**
         * 调用javascript方法，无参数
         */
        const val WEB_METHOD_WITHOUT_PARAMS = "javascript:%1\$s()"


        private val MSG_TO_NATIVE = 1
        private val MSG_TO_WEB = 10
        private val MSG_CHECK_API = 2

        /**
         * Unwraps one level of cause, so the InvocationTargetException thrown by Method.invoke
         * reports the handler's own exception message; a null message is appended as the text
         * "null".
         */
        @JvmStatic
        fun getErrorMessage(tr: Throwable): String {
            var tr = tr
            val sb = StringBuilder()
            sb.append("")
            if (tr.cause != null) {
                tr = tr.cause!!
            }
            sb.append(tr.message)
            return sb.toString()
        }
    }

    /**
     * Created lazily on first use, which may come from the bridge thread in execNative or from any
     * caller of executeJavaScript. It is bound to the main looper, so reflective handler calls and
     * loadUrl run on the main thread in the order their messages were posted.
     */
    private val mUIHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_TO_NATIVE -> {
                        val entity: JsParamEntity = msg.obj as JsParamEntity
                        G7JbLogUtils.e(TAG, "method:" + entity.method)
                        G7JbLogUtils.e(TAG, "data:" + entity.getDataString())
                        // checkApi is answered here, before the permission check and the map
                        // lookup, so it is served even when the checker would reject it and it
                        // needs no registration.
                        if ("checkApi" == entity.method) {
                            checkApi(entity)
                            return
                        }
                        // Permission is checked before the lookup, so a rejected page gets
                        // ERROR_NO_PERMISSION even for a method name that is not registered.
                        if (!mPermissionChecker.accept(getUrl(), entity.method)) {
                            entity.invokeErrorResponse(JsParamEntity.ERROR_NO_PERMISSION)
                            return
                        }

                        var pair = mMethodMap[entity.method]
                        if (pair == null) {
                            // The requested method name is passed as the error message, replacing
                            // the default code text plus params.
                            entity.invokeErrorResponse(JsParamEntity.ERROR_NO_SUCH_METHOD, entity.method)
                            return
                        }


                        // The page URL is stamped only on calls that reach a handler; other
                        // entities keep url as null.
                        entity.url = getUrl()
                        try {
                            // setAccessible lets non-public declared methods be called. The target
                            // must take exactly one JsParamEntity parameter; otherwise invoke
                            // throws and the catch below reports ERROR.
                            pair.second?.setAccessible(true)
                            pair.second?.invoke(pair.first, entity)
                        } catch (tr: Throwable) {
                            // Exceptions thrown inside the handler arrive wrapped by reflection
                            // and getErrorMessage unwraps them, e.g. a handler throwing
                            // IllegalStateException("x") yields the message "error:x".
                            entity.invokeErrorResponse(JsParamEntity.ERROR,
                                "error:" + getErrorMessage(tr))
                        }

                        return

                    }
                    MSG_TO_WEB -> {
                        val js: String = msg.obj as String
                        loadUrl(js)
                    }
                }
            }
        }
    }

    internal val mMethodMap = HashMap<String, Pair<IJsHandler, Method>>()

     protected abstract fun getUrl(): String?
     protected abstract fun loadUrl(javaScript: String)

    fun obtainJsHandlerPairs(): Collection<Pair<IJsHandler, Method>> {
        return mMethodMap.values
    }

    /**
     * 输出调试信息，在js环境中调试
     *
     * @param message
     */
    fun log(message: String) {
        // Single quotes become double quotes because the text is placed inside a single-quoted
        // console.log argument, e.g. it's becomes JsMediator:it"s.
        val msg = "JsMediator:" + message.replace("'", "\"")
        val js = String.format(WEB_METHOD_CONSOLE, msg)
        executeJavaScript(js)
        G7JbLogUtils.i(TAG, msg)
    }

    /**
     * 添加JS接口监听<br></br>
     * 在javascript中调用方式如下 function print(string msg){ console.log(msg);
     * JsMediator.execNative(msg); }
     *
     * @param jsHandlerObj api处理类
     */
    fun addJavaInterface(jsHandlerObj: IJsHandler) {
        // declaredMethods covers only methods declared on the handler's own class, not inherited
        // ones. Methods whose annotation value is missing or empty are skipped.
        for (method in jsHandlerObj.javaClass.declaredMethods) {
            val annotation = method.getAnnotation(JsInterface::class.java)
            if (annotation != null && !TextUtils.isEmpty(annotation.value)) {
                mMethodMap[annotation.value] = Pair(jsHandlerObj, method)
            }
        }
    }

    /**
     * 移除JS接口监听
     */
    fun removeJavaInterface(jsHandlerObj: Any) {
        // Keys are collected first and removed afterwards, because removing from the HashMap while
        // iterating it would throw ConcurrentModificationException. Handlers are matched by
        // identity.
        val removalKeys = ArrayList<String>()
        for ((key, value) in mMethodMap) {
            if (jsHandlerObj === value.first) {
                removalKeys.add(key)
            }
        }
        while (!removalKeys.isEmpty()) {
            mMethodMap.remove(removalKeys.removeAt(0))
        }
    }

    /**
     * JS调用Native处理方法，在JS端注册接口：JsMediator.execNative({'method':'getUserInfo'});
     * 解析后的调用交给主线程处理，结果通过回调返回给js
     *
     * @param json json数据
     * @return 空字符串
     */
    @JavascriptInterface
    fun execNative(json: String): String {
        G7JbLogUtils.i(JsMediator.TAG, "\nexecNative：$json")
        
        // Runs on the WebView's JavaBridge thread, so the parsed call is only posted to the
        // main-thread handler and the empty string returns at once. Results reach JS later through
        // the success and error callbacks.
        try {
            val msg = mUIHandler.obtainMessage(JsMediator.MSG_TO_NATIVE)
            msg.obj = JsParamEntity.create(json, this@JsMediator)
            msg.sendToTarget()
        } catch (tr: Throwable) {
            // Malformed JSON or an empty method makes JsParamEntity.create throw. No callback name
            // is known at that point, so the failure only goes to the page console and the log.
            log("execNative:$json - " + Log.getStackTraceString(tr))
        }

        return ""
    }

    /**
     * 调用web javascript中的方法
     *
     * @param method 方法
     * @param params 参数json, 如 {'key':'value'}
     */
    fun invokeWebJavascript(method: String?, params: String?) {
        // params is escaped and wrapped in single quotes, so the JS function receives one string
        // argument; a null params arrives as the string 'null'. method is inserted unescaped.
        val js = String.format(WEB_METHOD_WITH_PARAMS, method, escapeJsString(params))
        executeJavaScript(js)
    }

    /**
     * Escapes text for a single-quoted JavaScript literal, e.g. a'b\ becomes a\'b\\. '%' becomes
     * \x25 so it is not read as a URL percent escape when loaded as a javascript: URL. U+2028 and
     * U+2029 are escaped since they end a line inside a JS string literal.
     */
    private fun escapeJsString(value: String?): String {
        if (value == null) {
            return "null"
        }
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '%' -> sb.append("\\x25")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    fun invokeWebJavascriptObj(method: String?, params: String?) {
        // params goes in unquoted and unescaped, so it must already be a valid JS expression such
        // as a JSON object literal.
        val js = String.format(WEB_METHOD_WITH_OBJ_PARAMS, method, params)
        executeJavaScript(js)
    }

    /**
     * 调用web javascript中的方法
     *
     * @param method 方法
     */
    fun invokeWebJavascript(method: String?) {
        val js = String.format(WEB_METHOD_WITHOUT_PARAMS, method)
        executeJavaScript(js)
    }

    /**
     * 执行JS
     *
     * @param javaScript JS内容
     */
    fun executeJavaScript(javaScript: String) {
        G7JbLogUtils.e(TAG, "executeJavaScript:$javaScript")
        // Posting instead of calling loadUrl directly lets this be called from any thread.
        val msg = mUIHandler.obtainMessage(MSG_TO_WEB)
        msg.obj = javaScript
        msg.sendToTarget()
    }

    fun checkApi(entity: JsParamEntity) {
        try {
            // Expects params.data.apiList. A missing data object or list throws and is reported as
            // ERROR_PARAM_ERROR with the stack trace.
            val apis = entity.dataObj!!.getJSONArray("apiList")
            val url = getUrl()
            val jsonObject = JSONObject()
            var i = 0
            val length = apis.length()
            while (i < length) {
                val api = apis.getString(i)
                // Names that are not registered are left out of the reply, e.g. apiList [a, b]
                // with only a registered and allowed gives {"a":true}.
                if (mMethodMap.get(api) != null) {
                    jsonObject.put(api, checkApiPermission(url, api))
                }
                ++i
            }
            entity.invokeSuccessResponse(jsonObject)
        } catch (tr: Throwable) {
            entity.invokeErrorResponse(JsParamEntity.ERROR_PARAM_ERROR,
                Log.getStackTraceString(tr))
        }

    }

    private fun checkApiPermission(url:String?,api:String):Boolean{
        return mPermissionChecker.accept(url,api)
    }

}
