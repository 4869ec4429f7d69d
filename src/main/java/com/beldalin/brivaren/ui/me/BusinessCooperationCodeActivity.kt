/*
 * Shows the company's cooperation code and the time it was last refreshed, and lets the user
 * refresh the code after passing a verification-code dialog. The two values live in the view
 * model's LiveData fields, and observers registered in startInit copy them into the layout. Both
 * the initial fetch and a successful refresh write those fields. A successful refresh also copies
 * the company id and name into the view model's user model and keeps the whole response in the
 * view model.
 */
package com.beldalin.brivaren.ui.me

import com.beldalin.brivaren.data.model.common.CooperationCodeRst
import com.beldalin.brivaren.databinding.ActivityBusinessCooperationCodeBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.me.vm.BizCooperationCodeVm
import com.beldalin.brivaren.widget.CommonHeaderView
import com.beldalin.brivaren.widget.verifycode.VerifyCodeHelper

class BusinessCooperationCodeActivity : BaseBindHeaderActivity<ActivityBusinessCooperationCodeBinding>() {
    /**
     * Typed with this activity as its parameter, and lazy, so the getDefaultViewModel lookup runs
     * on first use rather than when the activity is constructed.
     */
    val vm: BizCooperationCodeVm<BusinessCooperationCodeActivity> by lazy {
        getDefaultViewModel<BizCooperationCodeVm<BusinessCooperationCodeActivity>>(this)
    }

    override fun startInit(commonHeaderView: CommonHeaderView, contentViewBinding: ActivityBusinessCooperationCodeBinding) {
        commonHeaderView.getCommonTitle("企业合作码")
        commonHeaderView.getRightTxt("刷新").setOnClickListener {
            setupRefreshAction()
        }
        contentViewBinding.cvCopyCode.setOnClickListener {
            vm.copyCode()
        }
        // Observers are bound to this activity's lifecycle, so text updates arrive only while it
        // is active and stop when it is destroyed.
        vm.mCode.observe(this) {
            contentViewBinding.tvMyCode.text = it
        }
        vm.mLastTime.observe(this) {
            contentViewBinding.tvLastRefreshDate.text = it
        }

        vm.getBusinessCooperationCode()
    }

    private fun setupRefreshAction() {
        // The callback gets the verification dialog's binding and the dialog itself. Phone and
        // code are passed to the view model as typed, with no checks here.
        VerifyCodeHelper.setupVerifyCode(this@BusinessCooperationCodeActivity, "刷新", vm) { binding, dialog ->
            vm.startRefreshPartnerCode(binding.etPhone.text.toString(), binding.etCode.text.toString(), object :
                IHttpServicesListener<CooperationCodeRst> {
                override fun onRetry() {
                    super.onRetry()
                }

                // Setting the LiveData values fires the observers from startInit, so the new code
                // and time appear without another fetch. If userModel is null, the company fields
                // are skipped. corpId is stored as its string form.
                override fun onRes(httpResult: HttpResult.Success<out CooperationCodeRst>) {
                    showToast("合作码刷新成功！")
                    dismissLoadingDialog()
                    dialog.dismiss()
                    vm.mCode.value = httpResult.data.partnerCode
                    vm.mLastTime.value = httpResult.data.lastRefreshTime
                    val userModel = vm.userModel
                    userModel?.corpId = httpResult.data.corpId.toString()
                    userModel?.corpName = httpResult.data.corpName
                    vm.cooperationCodeRst = httpResult.data
                }

                // The verification dialog is left open, so the user can try again. An Error result
                // shows its own message, and any other failing result shows a generic retry toast.
                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    dismissLoadingDialog()
                    if (httpResult is HttpResult.Error) {
                        showToast(httpResult.message)
                    } else {
                        showToast("操作失败，请重试！")
                    }
                }
            })
        }
    }
}
