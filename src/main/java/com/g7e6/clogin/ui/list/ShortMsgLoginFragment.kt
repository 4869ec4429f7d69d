/*
 * Runs the SMS-code login screen. It restores and checks the phone number, and opens a slide
 * captcha page before any code is requested. After a successful captcha result, it asks the
 * activity-scoped G7CLoginViewModel for a code and starts a resend countdown. A clickable span in
 * the prompt text offers a voice code, and 30 seconds after a send, AudioCodeCountdown is run on
 * that prompt if it is still hidden. Submitting checks the phone and code, then logs in through
 * the host G7CLoginAct. Both timers are GlobalScope coroutines, and they are cancelled in
 * onDestroyView.
 */
package com.g7e6.clogin.ui.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.ext.addG7e6TextChange
import com.g7e6.clogin.net.LoginByPhoneReqParams
import com.g7e6.clogin.net.VerifyCodeReqParams
import com.g7e6.clogin.ui.G7CLoginAct
import com.g7e6.clogin.ui.G7CLoginViewModel
import com.g7e6.clogin.utils.G7CLoginSPUtil
import com.g7e6.clogin.utils.G7ToastUtils
import com.g7e6.clogin.utils.G7ViewHelper
import com.g7e6.clogin.utils.SoftKeyboardUtils
import com.g7e6.g7jsbridgelib.webview.page.G7SlideVerifyWebViewActivity
import com.g7e6.mylibrary.R
import com.g7e6.mylibrary.databinding.LayoutShortMsgLoginBinding

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShortMsgLoginFragment : Fragment() {

    /**
     * Inflated on first access with the fragment's own inflater; onCreateView and onActivityResult
     * both reach the views through it.
     */
    internal val mBinding: LayoutShortMsgLoginBinding by lazy {
        LayoutShortMsgLoginBinding.inflate(layoutInflater)
    }

    lateinit var mG7CLoginViewModel: G7CLoginViewModel

    /**
     * Delayed job that runs AudioCodeCountdown on the voice-code prompt; cancelled before being
     * replaced, from the verify-code field helper callback, and when the view is destroyed.
     */
    private var mGetAudioCodJob: Job? = null
    /**
     * While this job is active, send-code taps are ignored; it is replaced after each successful
     * code request.
     */
    var mSendCodeJob: Job? = null // 倒计时任务

    /**
     * Matched in onActivityResult to recognise the slide captcha result.
     */
    val REQ_CODE_BY_VERIFY_CODE = 0x1001
    /**
     * Sent as the code type in VerifyCodeReqParams. Each send-code tap resets it to "sms" before
     * the captcha opens, so it must be set before startSlideVerify.
     */
    var mVerifyCodeType = "sms"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the hosting activity, so the same instance is returned to any caller using
        // that activity as owner. It is created here, so it exists before onViewCreated registers
        // its observer.
        mG7CLoginViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            G7CLoginViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivClearCode = view.findViewById<View>(R.id.iv_clear_code)
        val ivClearPhone = view.findViewById<View>(R.id.iv_clear_phone)
        val etPhone = view.findViewById<EditText>(R.id.et_phone)
        G7ViewHelper.setupEditTextVisibilityListener(requireActivity(), etPhone, ivClearPhone)
        etPhone.addG7e6TextChange { s: CharSequence?, start: Int, before: Int, count: Int ->
            if (s != null && s.toString().trim().length >= 11) {
                G7CLoginSPUtil.putString(G7CLoginSPUtil.KEY_PHONE, s.toString())
                G7CLoginLauncher.mLastPhone = s.toString()
                mG7CLoginViewModel.checkIsShowPwd(s.toString())
            }
        }
        G7CLoginSPUtil.getString(G7CLoginSPUtil.KEY_PHONE).apply {
            // An empty stored value leaves the field untouched.
            if (this.isNotEmpty()) {
                etPhone.setText(this)
            }
        }
        val etVerifyCode = view.findViewById<EditText>(R.id.et_verify_code)
        G7ViewHelper.setupEditTextVisibilityListener(requireActivity(), etVerifyCode, ivClearCode) {
            mGetAudioCodJob?.cancel()
        }
        // 获取语音验证码
        // 定义原文字符串和需要变色的字符串
        val tvGetAudioCode = view.findViewById<TextView>(R.id.tv_get_audio_code)
        val fullText = "收不到验证码可尝试 获取语音验证码"
        val spannableString = SpannableString(fullText)
        // 设置 "收不到验证码可尝试" 的颜色为黑色
        val blackColor = Color.BLACK
        // The prompt "收不到验证码可尝试 " is 9 characters plus a space. So 0 to 10 is coloured black, and
        // 10 to 17 covers the seven-character voice-code link.
        spannableString.setSpan(
            ForegroundColorSpan(blackColor), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            AudioCodeSpan(
                etPhone,
                this,
                tvGetAudioCode
            ), 10, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Needed so a tap on AudioCodeSpan reaches the span.
        tvGetAudioCode.movementMethod = LinkMovementMethod.getInstance()
        tvGetAudioCode.text = spannableString


        // 提交
        val btnSubmit = view.findViewById<TextView>(R.id.tv_submit)
        btnSubmit.setOnClickListener {
            // 验证手机号格式
            val phoneNumber = etPhone.text.toString()
            if (phoneNumber.isEmpty()) {
                G7ToastUtils.showInfo("请输入手机号")
                return@setOnClickListener
            }
            // Requires 11 digits starting with 1 and a non-zero second digit: "13812345678"
            // passes, while "10812345678" and "1381234567" fail.
            val phoneRegex = "^1[1-9]\\d{9}$" // 中国大陆手机号正则表达式
            if (!phoneNumber.matches(Regex(phoneRegex))) {
                G7ToastUtils.showInfo("手机号格式不正确")
                return@setOnClickListener
            }
            // 验证验证码
            val verifyCode = etVerifyCode.text.toString()
            if (verifyCode.isEmpty()) {
                G7ToastUtils.showInfo("请输入验证码")
                return@setOnClickListener
            }
            G7CLoginSPUtil.putString(G7CLoginSPUtil.KEY_PHONE, phoneNumber)
            // 验证通过，继续提交操作
            val activity = requireActivity()
            // Only a G7CLoginAct host can log in; under any other activity the tap does nothing
            // after validation. The login runs inside the privacy-agreement callback, passing the
            // activity's mIsBindWx, mWxCode and mAuthUUid.
            if (activity is G7CLoginAct) {
                activity.startCheckPrivacyAgree {
                    mG7CLoginViewModel.login_by_phone(
                        LoginByPhoneReqParams(phoneNumber, verifyCode),
                        activity.mIsBindWx,
                        activity.mWxCode,
                        activity.mAuthUUid)
                }
            }
        }
        // 发送验证码
        view.findViewById<TextView>(R.id.tv_send_code).apply {
            this.setOnClickListener {
                // 验证手机号是否为空
                val phoneNumber = etPhone.text.toString()
                if (phoneNumber.isEmpty()) {
                    G7ToastUtils.showInfo("请输入手机号")
                    return@setOnClickListener
                }
                // 验证手机号
                val phoneRegex = "^1[1-9]\\d{9}$" // 中国大陆手机号正则表达式
                // 使用正则表达式进行匹配
                if (!phoneNumber.matches(Regex(phoneRegex))) {
                    G7ToastUtils.showInfo("手机号格式不正确")
                    return@setOnClickListener
                }
                SoftKeyboardUtils.closeSoftKeyboardInActivity(this.context)
                // A running resend countdown blocks new requests, so the captcha is not reopened
                // during it.
                if (mSendCodeJob?.isActive == true) return@setOnClickListener
                // The 30-second timer (30 * 1000 ms) is scheduled only while the voice-code prompt
                // is hidden. Any pending timer is cancelled first, so at most one is pending.
                if (tvGetAudioCode.isVisible.not()) {
                    mGetAudioCodJob?.cancel()
                    mGetAudioCodJob = GlobalScope.launch(Dispatchers.IO + SupervisorJob()) {
                        delay(30 * 1000L)
                        withContext(Dispatchers.Main) {
                            AudioCodeCountdown(tvGetAudioCode)
                        }
                    }
                }
                mVerifyCodeType = "sms" // 默认短信验证码
                // No code is sent here; the request happens only after the captcha returns OK in
                // onActivityResult.
                startSlideVerify()
            }
        }

        // 是否显示密码登录
        mG7CLoginViewModel.mIsShowPwdLogin.observe(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so the observer goes away with the view; password-login
            // visibility is handed to the host activity.
            val activity = requireActivity()
            if (activity is G7CLoginAct) {
                activity.showPwdLogin(it)
            }
        }
    }


    /**
     * 打开滑块验证页，验证通过后在 onActivityResult 中获取验证码
     */
    internal fun startSlideVerify() {
        // Opens the captcha page under the domain's H5 URL with SlideVerifyJsHandler registered;
        // its result comes back under REQ_CODE_BY_VERIFY_CODE.
        G7SlideVerifyWebViewActivity.Helper.startH5Act(
            "验证码",
            G7CLoginLauncher.mBaseDomain.obtainH5Url() + "/uc-mobile/captcha?supplier=aliyun&checkType=slide",
            requireActivity(),
            arrayListOf(SlideVerifyJsHandler::class.java),
            REQ_CODE_BY_VERIFY_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_BY_VERIFY_CODE) {
            // A cancelled or failed captcha requests no code and starts no countdown.
            if (resultCode != Activity.RESULT_OK) return
            val uuid = data?.getStringExtra("uuid")
            // Sends the captcha uuid with the phone and mVerifyCodeType; the trailing lambda
            // starts the countdown when the view model invokes it.
            mG7CLoginViewModel.phone_verify_code(
                VerifyCodeReqParams(
                    mBinding.etPhone.text.toString(), mVerifyCodeType, uuid)) {
                // Seconds to milliseconds: a verification_code_time of 60 gives 60000.
                val endTime = G7CLoginLauncher.verification_code_time * 1000L
                // The remaining time is held in a mutable LongRef and passed to ResendCountdown
                // with a 1000 ms step.
                val tempVerificationCodeTime = Ref.LongRef()
                tempVerificationCodeTime.element = endTime
                // Cancelling first keeps a single countdown running.
                mSendCodeJob?.cancel()
                mSendCodeJob =
                    GlobalScope.launch(Dispatchers.IO + SupervisorJob()) {
                        ResendCountdown(tempVerificationCodeTime, 1000L, this@ShortMsgLoginFragment)
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both jobs live in GlobalScope, so without these cancels they would keep running after
        // the view is gone.
        mGetAudioCodJob?.cancel()
        mSendCodeJob?.cancel()
    }
}
