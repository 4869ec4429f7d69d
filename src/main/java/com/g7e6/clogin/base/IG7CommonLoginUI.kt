/*
 * Adds the host-supplied UI hooks the login flow calls: success handlers, a 303 permission
 * callback, two-button dialogs, loading indicators, info text, image loading and logging.
 */
package com.g7e6.clogin.base

import android.app.Activity
import android.text.SpannableStringBuilder
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.g7e6.clogin.model.G7CLoginSuccessModel

interface IG7CommonLoginUI : IG7CommonLoginActivity {
    /**
     * 通用自定义登录成功
     */
    fun onLoginCommonSuccessByVerifyCode(activity: Activity, model: G7CLoginSuccessModel)


    /**
     * 以下是web官网登录
     */
    fun onLoginCommonSuccessByH5(activity: Activity, model: G7CLoginSuccessModel) {}
    /**
     * Redeclared without a body, so every implementer of this interface must define it.
     */
    override fun startClearUser()


    /**
     * 权限拒绝
     */
    fun onApi303CallBack(activity: Activity)


    /**
     * 全局弹窗
     */
    fun showDoubleDialog(mAct: Activity, title: String, content: SpannableStringBuilder, confirm: String, confirmCb: () -> Unit, reject: String, rejectCb: () -> Unit)

    /**
     * This overload takes a FragmentActivity and plain String content; the other takes styled
     * SpannableStringBuilder text.
     */
    fun showDoubleDialog(mAct: FragmentActivity, title: String, content: String, confirm: String, confirmCb: () -> Unit, reject: String, rejectCb: () -> Unit)

    /**
     * The activity defaults to null so callers may omit it.
     */
    fun showLoading(mAct: Activity? = null)
    fun hideLoading(mAct: Activity?=null)

    fun showInfo(txt: String)
    fun loadImageByUrl(iv: ImageView, url: String)
    fun log(tag: String, info: String)

}
