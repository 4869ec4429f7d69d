/*
 * Shows one lazily inflated placeholder layout inside an activity's outer view, either as an error
 * message with a retry button or as a message with an image. init() must run first, because every
 * show and remove call reads the lateinit context and outer view. Each show call first detaches
 * the placeholder from any parent, then appends it as the outer view's last child. resetContent
 * and showPlaceHolderEmptyContent only delegate to the other methods.
 */
package com.beldalin.brivaren.widget

import android.view.View
import android.view.ViewGroup
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.LayoutPlaceholderBinding
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity

open class CommonPlaceHolderHost : ICommonPlaceHolderHost {
    private lateinit var mCtx: BaseBindHeaderActivity<*>
    private lateinit var mOuterView: ViewGroup

    /**
     * Inflated once, on first access, with the activity's inflater, so it needs mCtx to be set
     * already. Every later call reuses this same view.
     */
    private val layoutPlaceHolder by lazy {
        LayoutPlaceholderBinding.inflate(mCtx.layoutInflater)
    }

    override fun getmCtx() = mCtx
    override fun getmOuterView() = mOuterView

    override fun init(ctx: BaseBindHeaderActivity<*>, outerView: ViewGroup) {
        mCtx = ctx
        mOuterView = outerView
    }

    override fun showErrorContent(retryAction: () -> Unit, msg: String, action: String) {
        removePlaceHolderContent()
        // Passing childCount as the index appends the placeholder after all existing children.
        mOuterView.addView(layoutPlaceHolder.root, mOuterView.childCount)
        layoutPlaceHolder.tvErrorReload.apply {
            visibility = View.VISIBLE
            text = action
            setOnClickListener {
                retryAction()
            }
        }
        layoutPlaceHolder.tvMsg.text = msg
    }

    override fun showPlaceHolderContent(msg: String, resId: Int) {
        removePlaceHolderContent()
        mOuterView.addView(layoutPlaceHolder.root, mOuterView.childCount)
        layoutPlaceHolder.run {
            tvMsg.text=msg
            ivPlaceholder.setImageResource(resId)
            // The binding is shared, so this hides a retry button that an earlier showErrorContent
            // left visible.
            tvErrorReload.visibility= View.GONE
        }

    }

    override fun resetContent() {
        removePlaceHolderContent()
    }

    override fun removePlaceHolderContent() {
        // Requires init() to have been called
        mOuterView.run {
            // Removes the view from whatever parent actually holds it. When the placeholder is not
            // attached, nothing happens.
            if (layoutPlaceHolder.root.parent != null)
                (layoutPlaceHolder.root.parent as ViewGroup).removeView(layoutPlaceHolder.root)
        }
    }

    override fun showPlaceHolderEmptyContent(msg: String) {
        showPlaceHolderContent(msg,R.mipmap.bg_none)
    }

}
