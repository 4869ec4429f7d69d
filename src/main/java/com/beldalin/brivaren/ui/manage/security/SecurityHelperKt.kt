/*
 * Extension helpers that switch SecurityDealFragment's marking controls into review mode and send
 * the reviewer's decision through SecurityHelper.postCheckData.
 */
@file:JvmName("SecurityHelperKt")

package com.beldalin.brivaren.ui.manage.security

import android.content.Context
import android.view.View

import com.beldalin.brivaren.data.model.SecuritBean

/**
 * Relabels the controls only when review is allowed, and returns that flag so the caller knows
 * which mode the form is in.
 */
fun SecurityDealFragment.initCheckView(): Boolean {
    val has = SecurityHelper.hasCheckOperation(mModel.isReview)
    if (has) {
        mViewBinding.rbMark.text = "复核"
        mViewBinding.rbHint.visibility = View.GONE
        mViewBinding.rbTalk.visibility = View.GONE
        mViewBinding.tvMarkText.text = mModel.dealRemark + "，是否通过复核？"
        mViewBinding.rbMarkSelect.text = "通过复核"
        mViewBinding.rbNoMarkSelect.text = "不通过复核"
        mViewBinding.etMark.hint = "请输入复核意见"
    }
    return has
}

fun SecurityDealFragment.startPostCheckContent(context: Context, bean: SecuritBean, rstCallback: (Boolean) -> Unit) {
    val mark = mViewBinding.etMark.text.toString()
    // The pass option maps to 1; anything else, including no selection, sends 0.
    val checkType = if (mViewBinding.rbMarkSelect.isChecked) 1 else 0
    SecurityHelper.postCheckData(context, bean, checkType, mark, rstCallback)
}

fun startPostCheckContentByDetail(
    context: Context, bean: SecuritBean, mark: String, markDes: String?, rstCallback: (Boolean) -> Unit
) {
    // mark must be integer text, since toInt throws before any request; a null description is sent
    // as empty.
    SecurityHelper.postCheckData(context, bean, mark.toInt(), markDes?:"", rstCallback)
}
