/*
 * Small lifecycle helpers: a coroutine launcher on viewModelScope with error routing, a LiveData
 * observer that skips nulls, a posting shortcut and a Fragment toast.
 */
package com.brivaren.base.ext

import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/** 在 viewModelScope 中启动协程，异常交给 onError 处理 */
fun ViewModel.launchUi(
        onError: (Throwable) -> Unit = { it.printStackTrace() },
        block: suspend () -> Unit
) {
    // Uncaught failures from block reach onError through the handler. Cancellation is not
    // delivered to it.
    val handler = CoroutineExceptionHandler { _, t -> onError(t) }
    viewModelScope.launch(handler) { block() }
}

/** LiveData 常用监听 */
fun <T> LiveData<T>.observeState(owner: LifecycleOwner, observer: (T) -> Unit) {
    // Null emissions are skipped, so observer only ever receives non-null values.
    observe(owner) { it?.let(observer) }
}

/** 安全赋值 */
fun <T> MutableLiveData<T>.post(value: T) {
    postValue(value)
}

/** 在 Fragment 中弹出 Toast */
fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    // When the fragment has no context, nothing is shown.
    context?.let { it.toast(message, duration) }
}
