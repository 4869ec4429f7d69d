package com.g7e6.clogin.ui.list

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Shows the voice-code tip once the wait after an SMS request is over. Call on the main thread.
 */
internal fun AudioCodeCountdown(tvGetAudioCode: TextView) {
    tvGetAudioCode.visibility = View.VISIBLE
}

/**
 * Counts the send-code button down from remaining (milliseconds) in steps of interval, keeping it
 * disabled, then restores it. remaining is shared, so it always holds the time still to wait.
 */
internal suspend fun ResendCountdown(remaining: Ref.LongRef, interval: Long, fragment: ShortMsgLoginFragment) {
    val tvSendCode = fragment.mBinding.tvSendCode
    try {
        while (remaining.element > 0 && coroutineContext.isActive) {
            val seconds = (remaining.element + 999) / 1000
            withContext(Dispatchers.Main) {
                tvSendCode.isEnabled = false
                tvSendCode.text = "${seconds}s后重新获取"
            }
            delay(interval)
            remaining.element -= interval
        }
    } finally {
        withContext(Dispatchers.Main + kotlinx.coroutines.NonCancellable) {
            tvSendCode.isEnabled = true
            tvSendCode.text = "重新获取"
        }
    }
}
