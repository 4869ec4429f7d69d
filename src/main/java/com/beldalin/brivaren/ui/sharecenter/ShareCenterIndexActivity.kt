/*
 * Builds a two-page tabbed screen. The pager's adapter creates each page on demand and
 * TabLayoutMediator labels the tabs. titleArr sets both the page count and the tab texts, and each
 * position is also used as an index into AuthorizeFragment.ModeType, so the two must stay in the
 * same order.
 */
package com.beldalin.brivaren.ui.sharecenter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldalin.brivaren.databinding.ActivityShareCenterIndexBinding
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.base.startAct
import com.beldalin.brivaren.widget.CommonHeaderView
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 共享中心: one tab for the authorizations this company offers and one for those it uses, each an
 * AuthorizeFragment; the header's right text starts a new cooperation.
 */
class ShareCenterIndexActivity : BaseBindHeaderActivity<ActivityShareCenterIndexBinding>() {

    /**
     * Indexed by AuthorizeFragment.ModeType ordinal.
     */
    private val titleArr = arrayOf("提供的授权", "使用的授权")

    override fun startInit(
        commonHeaderView: CommonHeaderView,
        contentViewBinding: ActivityShareCenterIndexBinding
    ) {
        commonHeaderView.getCommonTitle("共享中心")
        // The right header text opens AddCollaborateActivity with the mode passed as an int
        // ordinal, so the receiver reads it back by its position in ModeType.
        commonHeaderView.getRightTxt("新建合作").setOnClickListener {
            startAct(
                AddCollaborateActivity::class.java,
                AddCollaborateActivity.SELECT_UI_MODE to AddCollaborateActivity.ModeType.SELECT_ADD.ordinal
            )
        }
        // Because the adapter is bound to this activity, pages are created lazily and can be
        // recreated from saved state.
        contentViewBinding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titleArr.size

            // titleArr must not have more entries than ModeType has constants, or
            // values()[position] throws for the extra page.
            override fun createFragment(position: Int): Fragment =
                AuthorizeFragment.newInstance(AuthorizeFragment.ModeType.values()[position])
        }
        // attach() must come after the adapter is set, because the mediator reads the pager's
        // adapter to build the tabs.
        TabLayoutMediator(contentViewBinding.tabLayout, contentViewBinding.viewpager) { tab, position ->
            tab.text = titleArr[position]
        }.attach()
    }
}
