/*
 * Holds one call parsed from the JSON that JavaScript passes to execNative, and sends that call's
 * replies back. The expected shape is {method, isNewType, params:{data:{...}, success, error}},
 * where success and error name JS functions and the typed getters read values from data. Replies
 * are built as {code, msg, content} JSON and handed to the JsMediator set through create, which
 * escapes them into a single-quoted string argument of the named callback. When the callback name
 * is missing, no reply is sent.
 */
package com.g7e6.g7jsbridgelib.webview.core

import android.text.TextUtils
import com.g7e6.g7jsbridgelib.helper.JsonUtils
import org.codehaus.jackson.annotate.JsonIgnore
import org.codehaus.jackson.annotate.JsonProperty
import org.json.JSONArray
import org.json.JSONObject

/**
 * 从js解析出的数据
 *
 */
class JsParamEntity() {
    companion object {
        const val IN_METHOD = "method"
        const val IN_PARAMS = "params"
        const val IN_PARAMS_DATA = "data"
        const val IN_PARAMS_CB_SUCCESS = "success"
        const val IN_PARAMS_CB_ERROR = "error"

        const val IN_NEWTYPE = "isNewType"

        const val CODE = "code"
        const val MESSAGE = "msg"
        const val CONTENT = "content"

        /**
         * Sent as code in error replies; code2Message turns them into text for the default
         * message.
         */
        const val ERROR_NO_SUCH_METHOD = -10001
        const val ERROR_PARAM_ERROR = -10002
        const val ERROR_USER_CANCEL = -10003
        const val ERROR_SCHEMA_NOT_SUPPORTED = -10004
        const val ERROR_NO_PERMISSION = -10005
        const val ERROR_SYSTEM_PERMISSION_NOT_GRANTED = -10006

        /**
         * SUCCESS is the code of every success reply; ERROR is the default code of
         * invokeErrorResponse and is also reported for handler exceptions.
         */
        const val SUCCESS = 0
        const val ERROR = -10000

        /**
         * Every reply path dereferences the mediator, so it must be set before any reply. create
         * sets it right after parsing, and a parse failure propagates to the caller.
         */
        fun create(origin: String, m: JsMediator):JsParamEntity{
            val entity:JsParamEntity = JsParamEntity(origin)
            entity.setMediator(m)
            return entity
        }
    }

    class ResultEntity {
        @JsonProperty("msg")
        var message: String = ""

        @JsonProperty("code")
        var code: Int = 0

        @JsonProperty("content")
        var content: Any? = null
    }

    @JsonIgnore
    private var originStr: String = ""

    /**
     * js => params参数
     */
    @JsonIgnore
    private var paramsObj: JSONObject? = null
    /**
     * js中参数对象 js => data
     */
    @JsonIgnore
    var dataObj: JSONObject? = null
        private set


    @JsonIgnore
    var url: String? = null
    @JsonIgnore
    var callback: String? = null
    var method: String? = null
    @JsonIgnore
    private var mediator: JsMediator? = null

    /**
     * 是否是新格式
     */
    var isNewType: Boolean = false

    /**
     * Parses at once, so a malformed string or an empty method throws from the constructor.
     */
    constructor(origin: String) : this() {
        this.originStr = origin
        parse(origin)
    }

    fun parse(origin: String?) {
        val jsonObject = JSONObject(origin)
        method = jsonObject.optString(IN_METHOD, "")
        isNewType = jsonObject.optBoolean(IN_NEWTYPE, false)
        paramsObj = jsonObject.optJSONObject(IN_PARAMS)
        // dataObj stays null when params or params.data is absent; the getters below then throw a
        // NullPointerException through !!.
        dataObj = if (paramsObj != null) paramsObj!!.optJSONObject(IN_PARAMS_DATA) else null
        // callback is null when params.data is absent, and "" when data has no callback key.
        callback = if (dataObj != null) dataObj!!.optString("callback", "") else null
        if (TextUtils.isEmpty(method)) {
            throw Exception("method must not be empty!")
        }
    }

    fun setMediator(m: JsMediator) {
        mediator = m
    }

    /**
     * Concatenation yields the text "null" when there is no data object.
     */
    fun getDataString(): String {
        return "" + dataObj
    }

    /**
     * 获取data中的integer参数
     */
    fun getIntParams(key: String?): Int {
        return getIntParams(key, 0)
    }

    /**
     * The opt getters return def when the key is missing or cannot be coerced, e.g. {"n":"5"}
     * gives 5 but {"n":"x"} gives def.
     */
    fun getIntParams(key: String?, def: Int): Int {
        return dataObj!!.optInt(key, def)
    }

    /**
     * 获取data中的boolean参数
     */
    fun getBoolParams(key: String?): Boolean {
        return getBoolParams(key, false)
    }

    fun getBoolParams(key: String?, def: Boolean): Boolean {
        return dataObj!!.optBoolean(key, def)
    }

    /**
     * 获取data中的String参数
     */
    fun getStringParams(key: String?): String {
        return dataObj!!.optString(key, "")
    }

    fun getStringParams(key: String?, def: String?): String {
        return dataObj!!.optString(key, def)
    }

    fun getJSONObject(key: String?): JSONObject {
        // A missing or non-object value gives a fresh empty object instead of null, so callers
        // need no null check.
        return dataObj!!.optJSONObject(key) ?: JSONObject()
    }

    fun getJSONArray(key: String?): JSONArray {
        return dataObj!!.optJSONArray(key) ?: JSONArray()
    }

    /**
     * 成功回调
     *
     * @param result 参数，String或者JSONObject
     */
    @JvmOverloads
    fun invokeSuccessResponse(result: Any? = "") {
        try {
            // Without a success function name nothing is sent and the result is dropped.
            val success = paramsObj!!.optString(IN_PARAMS_CB_SUCCESS)
            if (TextUtils.isEmpty(success)) {
                return
            }
            // A null result is treated as an empty string.
            val temp = if (result == null) "" else result
            var resultStr: String? = null
            // JSONObject and JSONArray are nested as real JSON in content. Any other value, e.g.
            // "ok" or 3, goes through ResultEntity and JsonUtils.getSafeJsonStr, giving code 0, an
            // empty msg and that value as content.
            if (temp is JSONObject || temp is JSONArray) {
                val res = JSONObject()
                res.put(CODE, SUCCESS)
                res.put(MESSAGE, "")
                res.put(CONTENT, temp)
                resultStr = res.toString()
            } else {
                val res = ResultEntity()
                res.code = SUCCESS
                res.message = ""
                res.content = temp

                resultStr = JsonUtils.getSafeJsonStr(res)
            }

            mediator!!.invokeWebJavascript(success, resultStr)
        } catch (tr: Throwable) {
            // Failures, such as a missing params object, are only logged to the page console; no
            // error callback is tried.
            mediator!!.log(JsMediator.getErrorMessage(tr))
        }

    }

    /**
     * 错误回调
     *
     * @param code    错误码
     * @param message 错误描述
     */
    @JvmOverloads
    fun invokeErrorResponse(code: Int = ERROR, message: String? =  code2Message(code) + "-" +paramsObj) {
        // The default message is evaluated at call time from code and paramsObj, e.g.
        // ERROR_NO_PERMISSION gives "ERROR_NO_PERMISSION-" followed by the params JSON, or "-null"
        // when there are no params. content is always empty here.
        try {
            val error = paramsObj!!.optString(IN_PARAMS_CB_ERROR)
            if (TextUtils.isEmpty(error)) {
                return
            }
            val res = JSONObject()
            res.put(CODE, code)
            res.put(MESSAGE, message)
            res.put(CONTENT, "")
            mediator!!.invokeWebJavascript(error, res.toString())
        } catch (tr: Throwable) {
            mediator!!.log(JsMediator.getErrorMessage(tr))
        }

    }

    /**
     * 错误回调
     *
     * @param code    错误码
     * @param content 错误描述
     */
    fun invokeErrorResponseByContent(code: Int, content: String?) {
        try {
            // Same reply shape as invokeErrorResponse, but msg is empty and the description is
            // carried in content instead.
            val error = paramsObj!!.optString(IN_PARAMS_CB_ERROR)
            if (TextUtils.isEmpty(error)) {
                return
            }
            val res = JSONObject()
            res.put(CODE, code)
            res.put(MESSAGE, "")
            res.put(CONTENT, content)
            mediator!!.invokeWebJavascript(error, res.toString())
        } catch (tr: Throwable) {
            mediator!!.log(JsMediator.getErrorMessage(tr))
        }

    }

    /**
     * 调用web javascript中的方法
     *
     * @param method 方法
     * @param params 参数json, 如 {'key':'value'}
     */
    fun invokeWebJavascript(method: String?, params: String?) {
        // Delegates to the mediator, which escapes params into a quoted string; the two methods
        // below build the script here and skip that escaping.
        mediator!!.invokeWebJavascript(method, params)
    }

    fun invokeWebJavascriptObj(method: String?, params: String?) {
        val js = String.format(JsMediator.WEB_METHOD_WITH_OBJ_PARAMS, method, params)
        mediator!!.executeJavaScript(js)
    }

    /**
     * 调用web javascript中的方法
     *
     * @param method 方法
     */
    fun invokeWebJavascript(method: String?) {
        val js = String.format(JsMediator.WEB_METHOD_WITHOUT_PARAMS, method)
        mediator!!.executeJavaScript(js)
    }

    fun code2Message(code: Int): String {
        // ERROR itself and any unlisted code map to "general error".
        return when (code) {
            ERROR_NO_SUCH_METHOD -> "ERROR_NO_SUCH_METHOD"
            ERROR_PARAM_ERROR -> "ERROR_PARAM_ERROR"
            ERROR_USER_CANCEL -> "ERROR_USER_CANCEL"
            ERROR_SCHEMA_NOT_SUPPORTED -> "ERROR_SCHEMA_NOT_SUPPORTED"
            ERROR_NO_PERMISSION -> "ERROR_NO_PERMISSION"
            ERROR_SYSTEM_PERMISSION_NOT_GRANTED -> "ERROR_SYSTEM_PERMISSION_NOT_GRANTED"
            else -> "general error"
        }

    }

}
