/*
 * Header view for a SmartRefreshLayout list, built on the same binding as E6LoadMore, that shows a
 * hint line and a frame animation during pull-to-refresh. onStateChanged maps each pull, release
 * and refresh state to a hint text and starts or stops the animation. onStartAnimator also starts
 * the animation when the refresh animation begins. onFinish stops it, shows the outcome and keeps
 * that text on screen briefly.
 */
package com.beldalin.brivaren.widget.refresher

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.beldalin.brivaren.databinding.LayoutListviewTopBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class E6Refresher : FrameLayout, RefreshHeader {

    val ctx: Context
    constructor(ctx: Context):super(ctx){
        // Assigned before addView because the lazy refresherView below inflates with ctx on that
        // first read.
        this.ctx = ctx
        addView(refresherView.root)
    }



    private val refresherView by lazy {
        LayoutListviewTopBinding.inflate(LayoutInflater.from(ctx))
    }

    val animationDrawable by lazy {
        refresherView.imvLoadingAnim.drawable as AnimationDrawable
    }

    private fun startAnim() {
        animationDrawable.start()
    }

    //停止
    private fun stopAnim() {
        animationDrawable.stop()
    }

    override fun getView(): View = this

    @Override
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    /**
     * 监听头部刷新的状态..
     * 状态停止的时候, 对其状态的UI 更新就行了
     */
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // Unlike the footer, Loading falls to the empty else branch, so a load-more state
            // leaves the header text and animation unchanged.
            RefreshState.Refreshing -> {
                refresherView.headTipsTextView.text = "正在刷新数据...."
                startAnim()
            }
            RefreshState.PullDownToRefresh, RefreshState.None -> {
                refresherView.headTipsTextView.text = "下拉开始刷新"
                stopAnim()
            }
            RefreshState.ReleaseToRefresh -> refresherView.headTipsTextView.text = "释放立即刷新...."
            else -> {}
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        startAnim()
    }

    /**
     * The 200 returned is the delay in milliseconds before the header collapses, during which the
     * completed or failed text remains visible.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        stopAnim()
        if (success)
            refresherView.headTipsTextView.text = "刷新完成"
        else
            refresherView.headTipsTextView.text = "刷新失败"
        return 200
    }

    /**
     * Drag progress and release are ignored; the text changes only through onStateChanged and
     * onFinish.
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

}
