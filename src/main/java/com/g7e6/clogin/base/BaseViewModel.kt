/*
 * Creates Retrofit services per domain, runs suspend work on the IO dispatcher inside the
 * ViewModel's scope, and turns a Retrofit Response into an ApiResult. A block passed to
 * launchRequest can call a service from getApiService and hand its Response to parseRes before
 * onSuccess receives it.
 */
package com.g7e6.clogin.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.g7e6.clogin.net.IDomain
import com.g7e6.clogin.net.RetrofitManager
import com.g7e6.clogin.net.api.ApiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

abstract class BaseViewModel : ViewModel() {


    /**
     * Reified T lets T::class.java reach Retrofit's create, so callers name only the interface
     * type.
     */
    protected inline fun <reified T> getApiService(domain: IDomain): T {
        return RetrofitManager.getRetrofit(domain).create(T::class.java)
    }


    protected fun <T> launchRequest(
            block: suspend () -> T,
            onSuccess: (T) -> Unit,
            onError: (Throwable) -> Unit = { err -> err.printStackTrace() }
    ) {
        // block runs on IO, then onSuccess or onError runs back on viewModelScope's main
        // dispatcher, and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    block()
                }
                onSuccess(result)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }


    /**
     * @param rst是Response
     * @return ApiResult<T>
     */
    @JvmName("parseResponse")
    fun <T> Response<ApiResult<T>>.parseRes(): ApiResult<T> = parseRes(this)

    /**
     * A successful response with a body is returned as is; a null body or failed status becomes
     * ApiResult(code, msg), e.g. 404 with no error body gives ApiResult(404, msg = rst.message()).
     */
    fun <T> parseRes(rst: Response<ApiResult<T>>): ApiResult<T> {
        var result: ApiResult<T>
        if (rst.isSuccessful) {
            rst.body()?.let {
                result = it
            }?:let {
                result = ApiResult(rst.code().toLong(), msg = rst.errorBody()?.string() ?: rst.message())
            }
        } else {
            result = ApiResult(rst.code().toLong(), msg = rst.errorBody()?.string() ?: rst.message())
        }
        return result
    }

}
