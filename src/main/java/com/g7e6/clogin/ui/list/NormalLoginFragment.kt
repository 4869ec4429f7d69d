/*
 * Shows an account-and-password login form that pre-fills the account and submits through the host
 * G7CLoginAct. A submit first passes the host's privacy-agreement check. doLogin then validates
 * the inputs, saves the account, encrypts the password with the SM2 public key and calls the
 * activity-scoped view model. When the view model invokes the passed callback, a
 * slide-verification web page opens, and an OK result from it repeats the login with the returned
 * uuid as captchaId. The host must be a G7CLoginAct, since startLogin casts without a check.
 */
package com.g7e6.clogin.ui.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.net.LoginByPwdReqParams
import com.g7e6.clogin.ui.G7CLoginAct
import com.g7e6.clogin.ui.G7CLoginViewModel
import com.g7e6.clogin.utils.G7CLoginSPUtil
import com.g7e6.clogin.utils.G7ToastUtils
import com.g7e6.clogin.utils.G7ViewHelper
import com.g7e6.clogin.utils.SM2Utils
import com.g7e6.g7jsbridgelib.webview.page.G7SlideVerifyWebViewActivity
import com.g7e6.mylibrary.R
import com.g7e6.mylibrary.databinding.LayoutNormalLoginBinding

class NormalLoginFragment : Fragment() {

    /**
     * Tags the slide-verification request so onActivityResult can pick out its result.
     */
    val REQ_CODE_BY_VERIFY_CODE = 0x1003
    /**
     * Inflated once per fragment instance. onCreateView therefore hands back the same root each
     * time, and doLogin reads the same views that onViewCreated wired up.
     */
    val mBinding: LayoutNormalLoginBinding by lazy {
        LayoutNormalLoginBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Scoped to the activity rather than the fragment, so it is shared with anything else in that
     * activity that asks for G7CLoginViewModel.
     */
    private val mG7CLoginViewModel: G7CLoginViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[G7CLoginViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ivClearPwd = view.findViewById<View>(R.id.iv_clear_pwd)
        val ivClearAccount = view.findViewById<View>(R.id.iv_clear_account)

        val etAccount = view.findViewById<EditText>(R.id.et_account)
        val account = G7CLoginSPUtil.getString(G7CLoginSPUtil.KEY_ACCOUNT)
        if (account.isNotEmpty()) {
            etAccount.setText(account)
        }
        G7ViewHelper.setupEditTextVisibilityListener(
            requireActivity(),
            etAccount,
            ivClearAccount
        )
        val etPwd = view.findViewById<EditText>(R.id.et_pwd)
        G7ViewHelper.setupEditTextVisibilityListener(requireActivity(), etPwd, ivClearPwd)
        val ivShowPwd = view.findViewById<View>(R.id.iv_show_pwd)
        // The original input type is kept so that hiding the password again restores it exactly.
        val inputType = etPwd.inputType
        ivShowPwd.setOnClickListener {
            ivShowPwd.isSelected = !ivShowPwd.isSelected
            if (ivShowPwd.isSelected) {
                etPwd.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                etPwd.inputType = inputType
            }
            etPwd.requestFocus()
        }
        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            startLogin()
        }

        // Runs after the saved account is filled in, so in the ifSxb case a non-empty last phone
        // replaces it.
        setAccount()
    }

    /**
     * captchaId is null on a first attempt and carries the verification uuid on a retry.
     */
    private fun startLogin(captchaId: String? = null) {
        val baseG7LoginAct = requireActivity() as G7CLoginAct
        baseG7LoginAct.startCheckPrivacyAgree {
            doLogin(captchaId)
        }
    }

    private fun doLogin(captchaId: String? = null) {
        val account = mBinding.etAccount.text.toString()
        if (account.isEmpty()) {
            G7ToastUtils.showInfo("请输入登录账号")
            return
        }
        val pwd = mBinding.etPwd.text.toString()
        if (pwd.isEmpty()) {
            G7ToastUtils.showInfo("请输入登录密码")
            return
        }
        // The account is stored before the request, so it is pre-filled next time whether or not
        // the login succeeds.
        G7CLoginSPUtil.putString(G7CLoginSPUtil.KEY_ACCOUNT, account)
        // The first two characters of the encoded string are dropped before it is sent.
        val sm2EncodePwd = SM2Utils.startEncode(
            G7CLoginLauncher.mBaseDomain.obtainSm2PublicKey(),
            pwd
        ).substring(2)
        val loginByPwdReqParams =
            LoginByPwdReqParams(system_account = account, password_sm2 = sm2EncodePwd
                , uuid = captchaId)
        // The lambda is what login_by_pwd invokes to start slide verification; this fragment does
        // nothing else with the login outcome.
        mG7CLoginViewModel.login_by_pwd(loginByPwdReqParams) {
            startSlideVerify()
        }
    }

    private fun startSlideVerify() {
        G7SlideVerifyWebViewActivity.Helper.startH5Act(
            title = "验证码",
            url = G7CLoginLauncher.mBaseDomain.obtainH5Url()
                    + "/uc-mobile/captcha" + "?supplier=aliyun&checkType=slide",
            act = requireActivity(),
            arrayListOf(SlideVerifyJsHandler::class.java),
            requestCode = REQ_CODE_BY_VERIFY_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_BY_VERIFY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The retry goes through the privacy check again. With no returned data, captchaId
                // is null, as on a first attempt, and non-OK results are ignored.
                startLogin(captchaId = data?.getStringExtra("uuid"))
            }
        }
    }

    fun setAccount() {
        // A safe cast here, so a different host simply skips the phone pre-fill and the numeric
        // keypad.
        val baseG7LoginAct = requireActivity() as? G7CLoginAct
        if (baseG7LoginAct != null && baseG7LoginAct.ifSxb()) {
            if (isAdded && view != null) {
                if (G7CLoginLauncher.mLastPhone.isNotEmpty()) {
                    view?.findViewById<EditText?>(R.id.et_account)
                        ?.setText(G7CLoginLauncher.mLastPhone)
                }
            }
            mBinding.etAccount.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }

}
