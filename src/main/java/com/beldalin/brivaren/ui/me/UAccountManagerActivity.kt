/*
 * Shows the account-management screen, where the email, phone and WeChat rows each open
 * UAccountManagerNextActivity with the ordinal of a UIMode under KEY_UI_MODEL. Account info is
 * fetched on every onResume through UAccountVm and written into the phone, email and WeChat
 * labels, so changes made on the next screen show up on return. The WeChat row reads the phone
 * label filled by that fetch, so it needs a bound phone number first.
 */
package com.beldalin.brivaren.ui.me

import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.beldalin.brivaren.core.YunCoreHelper
import com.beldalin.brivaren.data.model.common.GetAccountInfoRst
import com.beldalin.brivaren.databinding.ActUAccountManagerBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.base.startAct
import com.beldalin.brivaren.ui.me.vm.UAccountVm
import com.beldalin.brivaren.widget.CommonHeaderView

class UAccountManagerActivity : BaseBindHeaderActivity<ActUAccountManagerBinding>() {
    override fun startInit(
        commonHeaderView: CommonHeaderView,
        contentViewBinding: ActUAccountManagerBinding
    ) {
        commonHeaderView.getCommonTitle("账号管理")
        contentViewBinding.llEmail.setOnClickListener {
            // The ordinal is sent instead of the enum itself, so the receiving screen has to map
            // it back with the same UIMode order.
            startAct(
                UAccountManagerNextActivity::class.java,
                "KEY_UI_MODEL" to UAccountManagerNextActivity.UIMode.ll_input_email.ordinal
            )
        }
        val cUser = YunCoreHelper.obtainCUserByCLogin()
        cUser?.apply {
            if (ifUcAccount()) {
                // Only the visibility depends on the account type; the phone row's click listener
                // below is set in every case.
                contentViewBinding.llPhone.visibility = View.GONE
            } else {
                contentViewBinding.llPhone.visibility = View.VISIBLE
            }
        }
        contentViewBinding.llPhone.setOnClickListener {
            startAct(
                UAccountManagerNextActivity::class.java,
                "KEY_UI_MODEL" to UAccountManagerNextActivity.UIMode.ll_input_phone.ordinal
            )
        }
        contentViewBinding.llWxBind.setOnClickListener {
            // tvPhone stays empty until the setupGetInfo reply arrives, so a tap before then shows
            // this toast even when a phone is bound.
            if (contentViewBinding.tvPhone.text.toString().isEmpty()) {
                showToast("请先绑定手机号")
                return@setOnClickListener
            }
            startAct(
                UAccountManagerNextActivity::class.java,
                "KEY_UI_MODEL" to UAccountManagerNextActivity.UIMode.ll_bind_wx.ordinal,
                "KEY_PHONE" to contentViewBinding.tvPhone.text.toString()
            )
        }
    }

    private fun setupGetInfo() {
        // Reuse the cached view model, or create and cache a new one
        val cachedVm = defaultVmMap[UAccountVm::class.java]
        // Caching by class lets repeated resumes and retries share one view model.
        val vm = if (cachedVm != null) {
            cachedVm as UAccountVm
        } else {
            ViewModelProviders.of(this).get(UAccountVm::class.java).also {
                defaultVmMap[UAccountVm::class.java] = it
            }
        }
        vm.getAccountInfo(this, object : IHttpServicesListener<GetAccountInfoRst> {
            override fun onFail(result: HttpResult) {
                super.onFail(result)
            }

            override fun onRes(httpResult: HttpResult.Success<out GetAccountInfoRst>) {
                val data = httpResult.data
                val binding = contentViewBinding
                binding.tvPhone.text = data.phone
                binding.tvEmail.text = data.email
                // The label is only ever set to the bound text; an empty weiXinId leaves whatever
                // text the label already had.
                if (data.weiXinId.length > 0) {
                    binding.tvWxBind.text = "已绑定"
                }
            }

            override fun onRetry() {
                super.onRetry()
                // A retry runs the whole fetch again, including the view-model lookup.
                setupGetInfo()
            }
        })
    }


    override fun onResume() {
        super.onResume()
        setupGetInfo()
    }
}
