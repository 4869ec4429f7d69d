/*
 * Drives an account-management screen whose starting mode comes from the launch intent. Click
 * listeners call back into it. The phone flow saves the number, switches to code entry, requests
 * an SMS code, then submits phone and code. The email flow validates the address and submits it.
 * The WeChat flow sends a code to the intent's phone. Each successful code request starts a
 * countdown on its button in the ViewModel's scope, and each successful update finishes the
 * activity.
 */
package com.beldalin.brivaren.ui.me

import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import com.beldalin.brivaren.databinding.ActUAccountManagerNextBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.me.vm.UAccountVm
import com.beldalin.brivaren.widget.CommonHeaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class UAccountManagerNextActivity : BaseBindHeaderActivity<ActUAccountManagerNextBinding>() {
    companion object {
        const val KEY_UI_MODEL = "KEY_UI_MODEL"
        const val KEY_PHONE = "KEY_PHONE"
    }

    // 优先复用基类缓存的 ViewModel，没有则创建并缓存
    val vm: UAccountVm by lazy {
        val cachedVm = defaultVmMap[UAccountVm::class.java]
        if (cachedVm != null) {
            cachedVm as UAccountVm
        } else {
            ViewModelProviders.of(this).get(UAccountVm::class.java).also {
                defaultVmMap[UAccountVm::class.java] = it
            }
        }
    }
    val uiMode by lazy {
        // The extra is an index into UIMode; a missing extra gives 0, ll_input_phone, and a value
        // outside 0..3 throws on first access.
        UIMode.values()[intent.getIntExtra(KEY_UI_MODEL, 0)]
    }

    var savePhone = "" //更换输入手机号时使用
    val defaultPhone by lazy {
        intent.getStringExtra(KEY_PHONE) ?: ""
    }

    var curUiMode by CurUiModeObservable(UIMode.ll_input_phone, this)

    override fun startInit(commonHeaderView: CommonHeaderView, contentViewBinding: ActUAccountManagerNextBinding) {
        commonHeaderView.getCommonTitle("账号管理")

        // This is uiMode's first access, so the intent extra is read at this point.
        curUiMode = uiMode
        contentViewBinding.etVerifyCode.addTextChangedListener(VerifyCodeTextWatcher(contentViewBinding))
    }


    /**
     * Sends for savePhone, which only PhoneNextClickListener sets, so the phone step must come
     * first; the countdown starts only on success.
     */
    fun startGetVerifyCode(tv: TextView) {
        vm.sendVerificationCodeForAppUpdatePhone(
            this,
            savePhone,
            object : IHttpServicesListener<Any> {
                override fun onRes(httpResult: HttpResult.Success<out Any>) {
                    showCountDown(tv, 60)
                }
            })
    }

    fun setupVerifyCodeMode() {
        curUiMode = UIMode.ll_input_verify_code
    }

    /**
     * 1.手机号
     * 2.验证码
     */
    fun updatePhone(code: String) {
        // An empty code stops here with a toast and sends no request; a code of only spaces still
        // goes through.
        if (code.isEmpty()) {
            showToast("请输入短信验证码")
            return
        }
        vm.updatePhone(
            this,
            savePhone,
            code,
            object : IHttpServicesListener<Any> {
                override fun onRes(httpResult: HttpResult.Success<out Any>) {
                    finish()
                }
            }
        )
    }

    fun updateEmail(email: String){
        if(!email.matches(Regex("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}\$"))){
            showToast("请输入正确的邮箱")
            return
        }
        vm.updateEmail(this,email,object : IHttpServicesListener<Any> {
            override fun onRes(httpResult: HttpResult.Success<out Any>) {
                finish()
            }
        })
    }

    /**
     * Uses defaultPhone from the intent rather than savePhone; on success the tip text names that
     * same number.
     */
    fun startWxGetVerifyCode(textView: TextView) {
        vm.sendWeChatBindSMS(this,defaultPhone,object : IHttpServicesListener<Any> {
            override fun onRes(httpResult: HttpResult.Success<out Any>) {
                showCountDown(textView,60)
                contentViewBinding.tvSendWxCodeTip.text="验证码已发送到${defaultPhone}，未接收到请点击重新发送"
            }
        })
    }

    fun showCountDown(tv: TextView, total: Int) {
        // A countdown already running holds the button disabled; a second send that succeeds
        // starts none beside it.
        if (!tv.isEnabled) return
        // Restores the button; it runs from onCompletion, so it also runs when the ViewModel's
        // scope cancels the countdown.
        fun countDownCompletion(tv: TextView) {
            tv.isEnabled = true

            tv.text = "获取验证码"
        }

        flow {
            // With total 60 this emits 60 down to 0, which is 61 values, with a one-second delay
            // after each, so about 61 seconds.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onStart {
                // Disabling the button here is what makes the isEnabled guard above skip any later
                // call.
                tv.isEnabled = false
            }.onEach {
                tv.text = "${it}s"
            }.onCompletion {
                countDownCompletion(tv)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(vm.viewModelScope)

    }


    /**
     * ll_input_phone：         输入手机号
     * ll_input_verify_code：   输入短信验证码
     * ll_input_email：         输入邮箱
     * ll_bind_wx：             输入短信验证码
     */
    enum class UIMode {
        ll_input_phone,
        ll_input_verify_code,
        ll_input_email,
        ll_bind_wx,
    }
}
