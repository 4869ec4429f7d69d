/*
 * Sends GET and POST requests through the application's shared EHttpClient, parses each JSON body
 * with Gson into a type chosen by the caller, and reports the outcome to an IHttpServicesListener.
 * The "UIState" helpers show a loading dialog first and reset the host's content on success. On
 * failure they cast the host to ICommonPlaceHolderHost to show an error placeholder whose retry
 * action shows the dialog again and calls listener.onRetry. The "NoUIState" helpers take an
 * optional UiHost and, on failure, only dismiss its dialog and show a toast. The "CommonUrl" and
 * "CommonMsappUrl" helpers build the address with getCommonMsappUrl, parse into
 * CommonBaseModel<T>, and use a wrapping listener so the caller receives only the envelope's
 * result.
 */
package com.beldalin.brivaren.ui.base

import androidx.lifecycle.ViewModel
import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.core.YunUrlHelper
import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.model.login.UserModel
import com.beldalin.brivaren.data.remote.EHttpClient
import com.beldalin.brivaren.listener.HttpCallBack2
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.widget.ICommonDialogHost
import com.beldalin.brivaren.widget.ICommonPlaceHolderHost
import com.beldalin.brivaren.widget.UiHost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Type

open class BaseVm : ViewModel() {
    /**
     * The client is looked up from the application singleton on first access and then kept for the
     * life of this view model, so the application instance must exist before any request helper
     * runs.
     */
    val httpCore: EHttpClient by lazy {
        YunApplication.getInstance().core.httpClient
    }

    /**
     * There is no cache here: each read goes back to core.modelUser, so callers always see the
     * current user model.
     */
    val userModel: UserModel
        get() = YunApplication.getInstance().core.modelUser

    private fun post(url: String, objParams: JSONObject, httpCallback: EHttpClient.HttpCallBack) {
        httpCore.request(url, objParams, httpCallback)
    }


    /**
     * paramMap defaults to an empty map, so a call may leave out query parameters.
     */
    private fun get(
        url: String,
        paramMap: Map<String, String> = mapOf(),
        httpCallback: HttpCallBack2
    ) {
        httpCore.requestByGet(url, paramMap, httpCallback)
    }


    /**
     * Builds the address as getCommonMsappUrl("BASIC" + url). The parsed body must be a
     * CommonBaseModel, or the cast in wrappedListener throws. The caller's listener gets only its result
     * field.
     */
    inline fun <reified T> getByUIStateAndCommonUrl(
        uiHost: UiHost,
        url: String,
        paramMap: Map<String, String> = mapOf(),
        listener: IHttpServicesListener<T>,
    ) {

        // No separator is added after BASIC, so a url of "x/y" becomes
        // getCommonMsappUrl("BASICx/y").
        val realUrl = getCommonMsappUrl("BASIC$url")
        // Because the function is inline with a reified T, this anonymous TypeToken subclass
        // captures the caller's concrete CommonBaseModel<T>, which lets Gson build result with T's
        // real type instead of an erased one.
        val type = object : TypeToken<CommonBaseModel<T>>() {}.type
        val wrappedListener =
            object : IHttpServicesListener<T> {
                override fun onRes(httpResult: HttpResult.Success<out T>) {
                    val m = httpResult.data as CommonBaseModel<*>
                    listener.onRes(HttpResult.Success(m.result as T))
                }

                override fun onFail(httpResult: HttpResult) {
                    // The interface's default onFail runs before the caller's listener, so the
                    // caller always sees the failure after any default handling.
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    super.onRetry()
                    listener.onRetry()
                }
            }
        // On the success path only resetContent is called, while both failure paths dismiss the
        // dialog explicitly before showing the placeholder.
        uiHost.showLoadingDialog()
        httpCore.requestByGet(
            realUrl,
            paramMap,
            object : HttpCallBack2() {
                override fun onSuccess(string: JSONObject) {
                    uiHost.resetContent()

                    // The variable is typed T, but the value Gson builds is the CommonBaseModel
                    // envelope described by type, which is why wrappedListener casts it back
                    // before unwrapping.
                    val obj: T = Gson().fromJson(string.toString(), type)
                    wrappedListener.onRes(HttpResult.Success(obj))
                }

                override fun onError(message: String?) {
                    // Null, empty and the literal text "null" all become the same placeholder
                    // text; any other message is kept, so "timeout" shows as the prefix followed
                    // by "timeout".
                    val messageNew = if (message.isNullOrEmpty() || message == "null") {
                        "未知"
                    } else {
                        message
                    }
                    // The cast to ICommonPlaceHolderHost throws if the host does not implement it.
                    // The retry lambda does not send the request again; it only shows the dialog
                    // and calls onRetry, so the listener has to issue the request again.
                    uiHost.dismissLoadingDialog()
                    (uiHost as ICommonPlaceHolderHost).showErrorContent({
                        uiHost.showLoadingDialog()
                        wrappedListener.onRetry()
                    }, "请求失败,原因：$messageNew")
                    // The failure is reported right after the placeholder appears, whether or not
                    // the user ever taps retry.
                    wrappedListener.onFail(HttpResult.Error(messageNew))
                }

                // A transport-level IOException gets a fixed message instead of the server
                // message, and the exception itself travels in HttpResult.Failure.
                override fun onFailure2(e: IOException) {
                    uiHost.dismissLoadingDialog()
                    (uiHost as ICommonPlaceHolderHost).showErrorContent({
                        uiHost.showLoadingDialog()
                        wrappedListener.onRetry()
                    }, "网络请求失败,请稍后重试！")
                    wrappedListener.onFail(HttpResult.Failure(e))
                }
            },
        )
    }

    /**
     * Uses the same dialog and placeholder flow as getByUIStateAndCommonUrl, but the caller
     * supplies the Gson type and receives the parsed object directly, with no envelope unwrapping;
     * T is not used to build type.
     */
    inline fun <reified T> getByUIState(
        uiHost: UiHost,
        url: String,
        type: Type,
        paramMap: Map<String, String> = mapOf(),
        listener: IHttpServicesListener<T>,
    ) {
        uiHost.showLoadingDialog()
        httpCore.requestByGet(
            url,
            paramMap,
            object : HttpCallBack2() {
                override fun onSuccess(string: JSONObject) {
                    uiHost.resetContent()

                    val obj: T = Gson().fromJson(string.toString(), type)
                    listener.onRes(HttpResult.Success(obj))
                }

                override fun onError(message: String?) {
                    val messageNew = if (message.isNullOrEmpty() || message == "null") {
                        "未知"
                    } else {
                        message
                    }
                    uiHost.dismissLoadingDialog()
                    (uiHost as ICommonPlaceHolderHost).showErrorContent({
                        uiHost.showLoadingDialog()
                        listener.onRetry()
                    }, "请求失败,原因：$messageNew")
                    listener.onFail(HttpResult.Error(messageNew))
                }

                override fun onFailure2(e: IOException) {
                    uiHost.dismissLoadingDialog()
                    (uiHost as ICommonPlaceHolderHost).showErrorContent({
                        uiHost.showLoadingDialog()
                        listener.onRetry()
                    }, "网络请求失败,请稍后重试！")
                    listener.onFail(HttpResult.Failure(e))
                }
            },
        )
    }




    /**
     * No loading dialog is shown before this request, but both failure paths dismiss one and the
     * retry action shows one.
     */
    inline fun <reified T> postByUIState(
        activity: BaseBindHeaderActivity<*>,
        url: String,
        objParams: JSONObject,
        listener: IHttpServicesListener<T>,
    ) {
        httpCore.request(
            url,
            objParams,
            object : HttpCallBack2() {
                override fun onSuccess(string: JSONObject) {
                    activity.resetContent()
                    // The token is built from the reified T each time a success arrives, so
                    // generic arguments such as those of List<X> are kept for Gson.
                    val type = object : TypeToken<T>() {}.type
                    val obj: T = Gson().fromJson(string.toString(), type)
                    listener.onRes(HttpResult.Success(obj))
                }

                override fun onError(message: String?) {
                    val messageNew = if (message.isNullOrEmpty() || message == "null") {
                        "未知"
                    } else {
                        message
                    }

                    // The activity is cast to ICommonPlaceHolderHost here and to ICommonDialogHost
                    // in the retry action; either cast throws if the activity does not implement
                    // that interface.
                    activity.dismissLoadingDialog()

                    (activity as ICommonPlaceHolderHost).showErrorContent({
                        (activity as ICommonDialogHost).showLoadingDialog()
                        listener.onRetry()
                    }, "请求失败,原因：$messageNew")
                    listener.onFail(HttpResult.Error(messageNew))
                }

                override fun onFailure2(e: IOException) {
                    activity.dismissLoadingDialog()
                    (activity as ICommonPlaceHolderHost).showErrorContent({
                        (activity as ICommonDialogHost).showLoadingDialog()
                        listener.onRetry()
                    }, "网络请求失败,请稍后重试！")
                    listener.onFail(HttpResult.Failure(e))
                }
            },
        )
    }

    /**
     * This function is not inline, so the caller must pass a type that matches T. A mismatch is
     * not detected here and only shows up where the caller uses the value. content is sent as the
     * raw POST body.
     */
    fun <T> postByNoUIState(
        url: String,
        type: Type,
        content: String,
        listener: IHttpServicesListener<T>,
        uiHost: UiHost? = null,
    ) {
        // With a null uiHost no dialog or toast appears, but the listener is still called on every
        // outcome.
        uiHost?.showLoadingDialog()
        httpCore.requestByPost(
            url,
            content,
            object : HttpCallBack2() {
                override fun onSuccess(string: JSONObject) {
                    uiHost?.dismissLoadingDialog()

                    // The dialog is dismissed before parsing, so a Gson exception thrown here
                    // leaves no dialog open but reaches neither onRes nor onFail.
                    val obj: T = Gson().fromJson(string.toString(), type)
                    listener.onRes(HttpResult.Success(obj))
                }

                override fun onError(message: String?) {
                    val messageNew = if (message.isNullOrEmpty() || message == "null") {
                        "未知"
                    } else {
                        message
                    }

                    val httpResultCus = HttpResult.Error(messageNew)

                    uiHost?.dismissLoadingDialog()
                    // The toast text comes from the result's errorInfo, which is the same object
                    // then handed to the listener.
                    uiHost?.showToast(httpResultCus.errorInfo)
                    listener.onFail(httpResultCus)
                }

                override fun onFailure2(e: IOException) {
                    val httpResultCus = HttpResult.Failure(e)
                    uiHost?.dismissLoadingDialog()
                    uiHost?.showToast(httpResultCus.errorInfo)
                    listener.onFail(httpResultCus)
                }
            },
        )
    }



    /**
     * Differs from postByNoUIStateAAndCommonMsappUrl only in not adding BASIC: a url of "a/b"
     * becomes base/a/b here and base/BASICa/b there.
     */
    inline fun <reified T> postByNoUIStateAAndCommonMsappUrl2(
        url: String,
        content: String,
        listener: IHttpServicesListener<T>,
        uiHost: UiHost? = null,
    ) {
        // Calling toString on a String returns the same text, so the address is base, slash, url.
        val realUrl = getCommonMsappUrl(url.toString())
        val type = object : TypeToken<CommonBaseModel<T>>() {}.type
        val wrappedListener =
            object : IHttpServicesListener<T> {
                override fun onRes(httpResult: HttpResult.Success<out T>) {
                    // The envelope cast throws if the parsed value is not a CommonBaseModel; only
                    // result is forwarded to the caller.
                    val m = httpResult.data as CommonBaseModel<*>
                    listener.onRes(HttpResult.Success(m.result as T))
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    super.onRetry()
                    listener.onRetry()
                }
            }
        uiHost?.showLoadingDialog()
        // The POST body is sent as given, and the unwrapping happens only after Gson has parsed
        // the whole envelope.
        httpCore.requestByPost(
            realUrl, content,
            object : HttpCallBack2() {
                override fun onSuccess(string: JSONObject) {
                    uiHost?.dismissLoadingDialog()

                    val obj: T = Gson().fromJson(string.toString(), type)
                    wrappedListener.onRes(HttpResult.Success(obj))
                }

                override fun onError(message: String?) {
                    val messageNew = if (message.isNullOrEmpty() || message == "null") {
                        "未知"
                    } else {
                        message
                    }

                    val httpResultCus = HttpResult.Error(messageNew)

                    uiHost?.dismissLoadingDialog()
                    uiHost?.showToast(httpResultCus.errorInfo)
                    wrappedListener.onFail(httpResultCus)
                }

                override fun onFailure2(e: IOException) {
                    val httpResultCus = HttpResult.Failure(e)
                    uiHost?.dismissLoadingDialog()
                    uiHost?.showToast(httpResultCus.errorInfo)
                    wrappedListener.onFail(httpResultCus)
                }
            },
        )
    }

    /**
     * Combines the BASIC prefix, the CommonBaseModel envelope and the no-UI POST flow; the
     * caller's listener gets only result.
     */
    inline fun <reified T> postByNoUIStateAAndCommonMsappUrl(
        url: String,
        content: String,
        listener: IHttpServicesListener<T>,
        uiHost: UiHost? = null,
    ) {
        val realUrl = getCommonMsappUrl("BASIC$url")
        val type = object : TypeToken<CommonBaseModel<T>>() {}.type
        val wrappedListener =
            object : IHttpServicesListener<T> {
                override fun onRes(httpResult: HttpResult.Success<out T>) {
                    val m = httpResult.data as CommonBaseModel<*>
                    listener.onRes(HttpResult.Success(m.result as T))
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    super.onRetry()
                    listener.onRetry()
                }
            }
        uiHost?.showLoadingDialog()
        httpCore.requestByPost(
            realUrl, content,
            object : HttpCallBack2() {
                override fun onSuccess(string: JSONObject) {
                    // As in the other no-UI helpers, the dialog is dismissed before parsing, so a
                    // parse error does not leave it showing.
                    uiHost?.dismissLoadingDialog()

                    val obj: T = Gson().fromJson(string.toString(), type)
                    wrappedListener.onRes(HttpResult.Success(obj))
                }

                override fun onError(message: String?) {
                    val messageNew = if (message.isNullOrEmpty() || message == "null") {
                        "未知"
                    } else {
                        message
                    }

                    val httpResultCus = HttpResult.Error(messageNew)

                    uiHost?.dismissLoadingDialog()
                    uiHost?.showToast(httpResultCus.errorInfo)
                    wrappedListener.onFail(httpResultCus)
                }

                override fun onFailure2(e: IOException) {
                    val httpResultCus = HttpResult.Failure(e)
                    uiHost?.dismissLoadingDialog()
                    uiHost?.showToast(httpResultCus.errorInfo)
                    wrappedListener.onFail(httpResultCus)
                }
            },
        )
    }

    /**
     * This is the only envelope helper here that passes its request on to another method,
     * getByNoUIState, instead of building its own HttpCallBack2.
     */
    inline fun <reified T> getByNoUIStateAAndCommonMsappUrl(
        url: String,
        paramMap: Map<String, String> = mapOf(),
        listener: IHttpServicesListener<T>,
        uiHost: UiHost? = null,
    ) {
        val realUrl = getCommonMsappUrl("BASIC$url")

        // The reified T is needed here to build the envelope type, while getByNoUIState itself is
        // not inline and simply uses the Type it receives.
        val type = object : TypeToken<CommonBaseModel<T>>() {}.type
        val wrappedListener =
            object : IHttpServicesListener<T> {
                override fun onRes(httpResult: HttpResult.Success<out T>) {
                    val m = httpResult.data as CommonBaseModel<*>
                    listener.onRes(HttpResult.Success(m.result as T))
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    listener.onFail(httpResult)
                }

                override fun onRetry() {
                    super.onRetry()
                    listener.onRetry()
                }
            }

        // The wrappedListener is passed on, so the caller's listener receives only the result
        // field.
        getByNoUIState<T>(realUrl, type, paramMap, wrappedListener, uiHost)
    }



    /**
     * Shared GET path for the no-UI helpers. Success dismisses the dialog and parses with type,
     * and both failure kinds dismiss the dialog, toast errorInfo and call onFail.
     */
    fun <T> getByNoUIState(
        url: String,
        type: Type,
        paramMap: Map<String, String> = mapOf(),
        listener: IHttpServicesListener<T>,
        uiHost: UiHost? = null,
    ) {
        // The dialog is shown before the request is queued, and each callback path dismisses it
        // again through the same nullable host.
        uiHost?.showLoadingDialog()
        httpCore.requestByGet(
            url,
            paramMap,
            object : HttpCallBack2() {
                override fun onSuccess(string: JSONObject) {
                    uiHost?.dismissLoadingDialog()

                    val obj: T = Gson().fromJson(string.toString(), type)
                    listener.onRes(HttpResult.Success(obj))
                }

                override fun onError(message: String?) {
                    val messageNew = if (message.isNullOrEmpty() || message == "null") {
                        "未知"
                    } else {
                        message
                    }

                    val httpResultCus = HttpResult.Error(messageNew)

                    uiHost?.dismissLoadingDialog()
                    uiHost?.showToast(httpResultCus.errorInfo)
                    listener.onFail(httpResultCus)
                }

                override fun onFailure2(e: IOException) {
                    val httpResultCus = HttpResult.Failure(e)
                    uiHost?.dismissLoadingDialog()
                    uiHost?.showToast(httpResultCus.errorInfo)
                    listener.onFail(httpResultCus)
                }
            },
        )
    }

    /**
     * The open base address is read on every call and joined with exactly one slash: a base of "B"
     * and a path of "BASICx" give "B/BASICx". A trailing slash on the base or a leading slash on
     * the path yields a double slash.
     */
    fun getCommonMsappUrl(path: String): String {
        val baseUrlOpen = YunUrlHelper.getOpenMsappUrl()
        return "$baseUrlOpen/$path"
    }
}
