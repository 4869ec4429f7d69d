/*
 * Extension shortcuts: a lambda-based TextWatcher for EditText, coroutine launchers for ViewModel
 * and Fragment that run a block on IO and then deliver its result or exception, and View
 * visibility and click helpers.
 */
package com.g7e6.clogin.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only onTextChanged is forwarded; the before and after callbacks stay empty.
 */
fun EditText.addG7e6TextChange(block: (CharSequence?, Int, Int, Int) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            block(s, start, before, count)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    })
}


/**
 * Same flow as BaseViewModel.launchRequest, but usable from any ViewModel.
 */
fun <T> ViewModel.launchG7e6IO(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = { err -> err.printStackTrace() }
) {
    viewModelScope.launch {
        try {
            val result = withContext(Dispatchers.IO) {
                block()
            }
            onSuccess(result)
        } catch (e: Exception) {
            // Only Exception subclasses reach onError; an Error thrown by block propagates.
            onError(e)
        }
    }
}

fun <T> Fragment.launchG7e6IO(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = { err -> err.printStackTrace() }
) {
    // Uses the Fragment's own lifecycleScope, so the job runs until the Fragment is destroyed, not
    // its view.
    lifecycleScope.launch {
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



//region - View


fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInVisible() {
    // INVISIBLE hides the view but keeps its layout space, unlike GONE.
    this.visibility = View.INVISIBLE
}

/**
 * Wraps setOnClickListener so the lambda receives the clicked View.
 */
fun View.setG7e6Listener(onListener: (View) -> Unit) {
    this.setOnClickListener {
        onListener(it)
    }
}

//endregion
