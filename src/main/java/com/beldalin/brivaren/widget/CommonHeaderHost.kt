/*
 * Builds a page shell with a header on top of a content frame. init must set the activity first,
 * because the binding and the header view inflate lazily from it on first access. setupCreate
 * places the header view at the start of outerCommonLlRoot and the page's view into
 * outerCommonFlContent.
 */
package com.beldalin.brivaren.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.beldalin.brivaren.databinding.ActivityCommonHeaderBinding

class CommonHeaderHost : ICommonHeaderHost{
    private lateinit var mCtx:AppCompatActivity
    private val commonHeaderBinding by lazy{
        ActivityCommonHeaderBinding.inflate(mCtx.layoutInflater)
    }
    private val commonHeaderView by lazy{
        CommonHeaderView(mCtx)
    }

    override fun init(ctx: AppCompatActivity) {
        mCtx = ctx
    }

    override fun getHeaderRoot(): LinearLayout = commonHeaderBinding.root

    override fun getHeaderView(): CommonHeaderView = commonHeaderView

    override fun getOuterCommonFlContent(): FrameLayout = commonHeaderBinding.outerCommonFlContent

    override fun setupCreate(contentView: View) {
        // Index 0 puts the header above the content. Each view can be added only once, so this
        // must be called a single time.
        commonHeaderBinding.outerCommonLlRoot.addView(commonHeaderView, 0)
        commonHeaderBinding.outerCommonFlContent.addView(contentView)
    }
}
