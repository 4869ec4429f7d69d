/*
 * Builds a phone verification dialog and runs the countdown on its send-code button. Tapping send
 * asks the caller's IGetVerifyCodeListener to request a code for the typed number. A success
 * callback starts a countdown that disables the button, shows the seconds left and then restores
 * it. Confirm forwards the binding and dialog to sendCodeListener only once both fields are
 * non-empty. Dismissing the dialog cancels the countdown job.
 */
package com.beldalin.brivaren.widget.verifycode

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogVerifyCodeViewBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.widget.CommonDialogHelper
import com.beldalin.brivaren.widget.UiHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 验证码弹窗辅助类（单例）
 */
object VerifyCodeHelper {
    /**
     * 显示验证码弹窗：发送验证码成功后开始倒计时，弹窗关闭时取消倒计时
     */
    fun <T> setupVerifyCode(baseAct:BaseBindHeaderActivity<*>,title:String,clickListener: IGetVerifyCodeListener<T>,sendCodeListener: (DialogVerifyCodeViewBinding,dialog:Dialog)->Unit) {
        // Shared by the success callback and the dismiss listener. It stays null until the first
        // successful send and is reset to null on dismiss.
        var timerLaunch: Job? = null
        val dialogVerifyCodeViewBinding = DialogVerifyCodeViewBinding.inflate(baseAct.layoutInflater)
        dialogVerifyCodeViewBinding.btnSendCode.setOnClickListener {
            // Only emptiness is checked here; the number is passed on as typed.
            if (dialogVerifyCodeViewBinding.etPhone.text.isNullOrEmpty()){
                baseAct.showToast("请输入手机号码")
                return@setOnClickListener
            }
            clickListener.startVerifyCode(baseAct, dialogVerifyCodeViewBinding.etPhone.text.toString(), object : IHttpServicesListener<T> {
                override fun onRes(httpResult: HttpResult.Success<out T>) {
                    // The job is kept so the dismiss listener can cancel it. A send already in
                    // flight may still succeed while it runs, so a new timer is only started
                    // when none is active.
                    if (timerLaunch?.isActive != true) {
                        timerLaunch = showCountDown(baseAct,dialogVerifyCodeViewBinding,60)
                    }
                    baseAct.showToast("验证码已发送，请注意查收！")
                }
            })
        }
       val dialog= CommonDialogHelper.showCustomView(baseAct, title, dialogVerifyCodeViewBinding.root, {
           it.dismiss()
       }) {
           if (dialogVerifyCodeViewBinding.etPhone.text.isNullOrEmpty()){
               baseAct.showToast("请输入手机号码")
               return@showCustomView
           }
           if (dialogVerifyCodeViewBinding.etCode.text.isNullOrEmpty()){
               baseAct.showToast("请输入正确的验证码")
               return@showCustomView
           }
           sendCodeListener(dialogVerifyCodeViewBinding,it)
       }
        // Cancelling also runs onCompletion in showCountDown, so the button is re-enabled and
        // relabelled even if the dialog closes mid-countdown.
        dialog.setOnDismissListener {
            timerLaunch?.cancel()
            timerLaunch = null
        }
    }



    //获取验证码定时器
    private fun showCountDown(activity: BaseBindHeaderActivity<*>, binding: DialogVerifyCodeViewBinding, total: Int): Job {
        return flow {
            var countDown = total
            // The count includes both ends. With total 60 it emits 60 down to 0, which is 61
            // values, each followed by a one-second pause, so the button returns after about 61
            // seconds.
            while (countDown >= 0) {
                emit(countDown)
                delay(1000)
                countDown--
            }
        }
            .flowOn(Dispatchers.Default)
            .onStart {
                binding.btnSendCode.background = binding.btnSendCode.context.getDrawable(R.color.gray_bg_dark)
                binding.btnSendCode.isEnabled = false
            }
            .onEach { second ->
                binding.btnSendCode.text = "${second}s"
            }
            .onCompletion {
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.text = "获取验证码"
                binding.btnSendCode.background = binding.btnSendCode.context.getDrawable(R.color.tx_blue_0c8cfe)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(activity.lifecycleScope)
    }

    interface IGetVerifyCodeListener<T> {
        fun startVerifyCode(uiHost: UiHost, phoneNumber: String, listener: IHttpServicesListener<T>)
    }
}
