/*
 * Contract, implemented by CommonPlaceHolderHost, for showing error, empty or image placeholders
 * inside an outer view of a header activity.
 */
package com.beldalin.brivaren.widget

import android.view.ViewGroup
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity

interface ICommonPlaceHolderHost {

    fun getmCtx(): BaseBindHeaderActivity<*>

    fun getmOuterView(): ViewGroup

    /**
     * The action label falls back to this default when the caller omits it.
     */
    fun showErrorContent(retryAction: () -> Unit, msg: String, action: String = "点击重试")

    fun init(ctx: BaseBindHeaderActivity<*>, outerView: ViewGroup)

    fun showPlaceHolderContent(msg: String, resId: Int)

    fun resetContent()

    fun removePlaceHolderContent()

    fun showPlaceHolderEmptyContent(msg: String = "暂无数据")

}
