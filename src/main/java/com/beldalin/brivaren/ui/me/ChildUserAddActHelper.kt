/*
 * Adapts the child-account screens to whether the company is on a whitelist, read from
 * ChildUserManageActHelper.mInWhite. The create/edit screen, the change-password dialog and the
 * list adapter each branch on that flag to choose password rule text, hidden fields, phone editing
 * and button labels. In the adapter, tapping a whitelisted user's status badge queries the invite
 * state asynchronously. The returned inviteBizChannel picks one of three dialogs: read-only
 * details, phone entry plus invite SMS, or resend SMS. A separate regex checks the non-whitelist
 * password rule.
 */
package com.beldalin.brivaren.ui.me

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.ChildUserManageBean
import com.beldalin.brivaren.databinding.DialogAccountEnableViewBinding
import com.beldalin.brivaren.databinding.DialogAccountInputPhoneBinding
import com.beldalin.brivaren.ui.adapter.ChildUserManageAdapter
import com.beldalin.brivaren.ui.base.BaseActivity
import com.beldalin.brivaren.ui.dialog.ChangePasswordDialog
import com.beldalin.brivaren.utils.ToastUtils
import com.beldalin.brivaren.widget.CommonDialogHelper

/**
 * isCreate separates creating from editing. When creating under the whitelist, the password
 * inputs, fixed-phone row and phone tips are hidden. The 8–15 rule text is also set on tipTv,
 * which is hidden too. When editing under the whitelist, the phone field is locked and its clear
 * button hidden. Outside the whitelist, the phone stays editable.
 */
fun ChildUserAddActivity.setupView() {
    if(isCreate) {
        // 企业白名单下创建子账号
        if(ChildUserManageActHelper.mInWhite) {
            this.tipTv.text = "密码长度8-15位，必须包含字母（区分大小写）、数字及字符三种，不能使用空格、中文。"
            this.tipTv.visibility = View.GONE
            this.newPasswordLay.visibility = View.GONE
            this.surePasswordLay.visibility = View.GONE
            this.ll_fix_phone.visibility = View.GONE
            this.tv_phone_tips.visibility = View.GONE
            this.sureBtn.text = "保存并发送邀请短信"
        }else{
            this.sureBtn.text = "保存"
            this.tipTv.text = "密码至少包含大小写字母、数字，长度不少于8位不超过32位"
        }



    }else{
        // 企业白名单下编辑子账号
        if(ChildUserManageActHelper.mInWhite) {
            //子用户手机号不能编辑
            this.phoneEt.isEnabled = false
            // 隐藏 手机号清除按钮
            this.phoneClearIv.visibility = View.GONE
            this.ll_fix_phone.visibility = View.GONE
            this.tv_phone_tips.visibility = View.GONE
        }else{
            //子用户手机号可以编辑
            this.phoneEt.isEnabled = true
        }
    }
}

/**
 * Only the rule text changes with the whitelist flag. This function does not enforce either rule.
 */
fun ChangePasswordDialog.setupView() {
    // 企业白名单下修改子账号密码
    if(ChildUserManageActHelper.mInWhite) {
        this.tv_pwd_info.text = "密码长度8-15位，必须包含字母（区分大小写）、数字及字符三种，不能使用空格、中文。"
    }else{
        this.tv_pwd_info.text = "密码至少包含大小写字母、数字，长度不少于8位不超过32位"
    }
}

/**
 * The three lookaheads each need at least one uppercase letter, one lowercase letter and one digit
 * anywhere in the string. The character class limits every character to letters, digits or
 * !@#$%^&*()_+, with a total length of 8–32. matches() tests the whole string: "Abcdefg1" passes,
 * "abcdefg1" fails (no uppercase), and "Abc 1234" fails (space).
 */
fun ifMeetNotInWhiteListPwdRule(pwd: String): Boolean {
    // 定义密码规则的正则表达式
    val regex = "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)[A-Za-z\\d!@#\$%^&*()_+]{8,32}\$".toRegex()
    // 检查密码是否满足规则
    return regex.matches(pwd)
}

/**
 * The status badge appears only under the whitelist. authStatus "1" gets a green background, and
 * any other value, including null, gets red.
 */
fun ChildUserManageAdapter.setupView(tvEnable: TextView, dataBean: ChildUserManageBean.ResultBean.DataBean) {
    // 企业白名单下展示状态
    if(ChildUserManageActHelper.mInWhite) {
        tvEnable.visibility = View.VISIBLE
        tvEnable.text = dataBean.authStatusStr
        if(dataBean.authStatus=="1"){
            tvEnable.background = context.resources.getDrawable(R.drawable.bg_green_corner_mini)
        }else{
            tvEnable.background = context.resources.getDrawable(R.drawable.bg_red_corner_mini)
        }
        tvEnable.setOnClickListener {
            // 查询邀请状态

            (context as BaseActivity).showLoadingDialog("加载中")
            // A loading dialog is shown before the asynchronous query, and both the success and
            // failure callbacks close it. The success callback receives the state as a JSON
            // object.
            ChildUserManageActHelper.getInviteState(dataBean.userId.toString(), {
                (context as BaseActivity).stopDialog()
                var content = ""
                // optInt yields 0 when the key is missing or not a number, so such responses take
                // the first branch. Any value other than 0, 1 or 2 shows nothing after loading
                // ends.
                when(it.optInt("inviteBizChannel")){
                    0 -> {
                        val binding = DialogAccountEnableViewBinding.inflate(LayoutInflater.from(this.context))
                        var array = it.optJSONArray("inviteShowTips")
                        // When the array is null, the range is 0..-1, which is empty. Otherwise
                        // each entry adds a line "label: text", so two entries give two lines.
                        for (i in 0..(array?.length() ?: 0) - 1) {
                            var obj = array.optJSONObject(i)
                            content += "${obj.optString("label")}: ${obj.optString("text")}\n"
                        }
                        binding.tvContent.text = content
                        binding.tvTips.visibility = View.GONE
                        // Case 0 is a read-only details dialog with only a cancel button. Back and
                        // outside taps are disabled, so the button is the only way to close it.
                        CommonDialogHelper.showCustomView(
                            this.context as Activity, "", binding.root, "取消",{
                                it.dismiss()
                            })?.apply {
                            setCanceledOnTouchOutside(false) // 禁止点击外部关闭
                            setCancelable(false)
                        }
                    }
                    1 -> {
                        val binding = DialogAccountInputPhoneBinding.inflate(LayoutInflater.from(this.context))
                        CommonDialogHelper.showCustomView(
                            this.context as Activity, "", binding.root, "取消", {

                            } , "发送邀请短信", {
                                // Case 1 needs a phone number. Empty input shows a toast and
                                // returns from the button lambda before any SMS request is made.
                                var phone = binding.etPhone.getText()?.toString()
                                if (phone.isNullOrEmpty()) {
                                    ToastUtils.show("请输入手机号")
                                    return@showCustomView
                                }
                                ChildUserManageActHelper.directInviteSMS(
                                    binding.etPhone.getText().toString() ,
                                    dataBean.userId.toString(),
                                    dataBean.userCode.toString(), {
                                        ToastUtils.show("发送成功")
                                    }, {
                                        ToastUtils.show(it)
                                    }
                                )
                            })?.apply {
                            setCanceledOnTouchOutside(false) // 禁止点击外部关闭
                            setCancelable(false)
                        }
                    }
                    2 -> {
                        val binding = DialogAccountEnableViewBinding.inflate(LayoutInflater.from(this.context))
                        var array = it.optJSONArray("inviteShowTips")
                        for (i in 0..(array?.length() ?: 0) - 1) {
                            var obj = array.optJSONObject(i)
                            content += "${obj.optString("label")}: ${obj.optString("text")}\n"
                        }
                        binding.tvContent.text = content
                        // org.json's optString gives an empty string for a missing key, so the
                        // resend tip is shown only when the server sends non-empty text.
                        var content1: String? = it.optString("resendInviteSmsText")
                        if (content1.isNullOrEmpty())
                            binding.tvTips.visibility = View.GONE
                        else { binding.tvTips.text = content1
                            binding.tvTips.visibility = View.VISIBLE
                        }
                        CommonDialogHelper.showCustomView(
                            this.context as Activity, "", binding.root, "取消",{
                            } ,"重发邀请短信", {
                                // Case 2 resends using only the user's id and code, so no phone is
                                // asked for.
                                ChildUserManageActHelper.resendInviteSMS(
                                    dataBean.userId.toString(),
                                    dataBean.userCode.toString(), {
                                        ToastUtils.show("发送成功")
                                    }, {
                                        ToastUtils.show(it)
                                    }
                                )

                            })?.apply {
                            setCanceledOnTouchOutside(false) // 禁止点击外部关闭
                            setCancelable(false)
                        }
                    }
                }

            }, {
                (context as BaseActivity).stopDialog()
                // Shows the failure message after closing the loading dialog.
                ToastUtils.show(it)
            })


        }
    }else{
        // Outside the whitelist, the badge is hidden and its click handler never runs.
        tvEnable.visibility = View.GONE
    }
}
