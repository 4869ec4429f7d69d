/*
 * Footer view for a SmartRefreshLayout list that shows a hint line and a frame animation while
 * more items load. The layout calls onStateChanged as the user pulls, releases and loads. Each
 * state sets the hint text and starts or stops the animation, and onFinish then shows the outcome
 * text. setNoMoreData only records a flag that the next idle or pull state reads.
 */
package com.beldalin.brivaren.widget.refresher

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.beldalin.brivaren.databinding.LayoutListviewTopBinding
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class E6LoadMore : FrameLayout, RefreshFooter {

    val ctx: Context

    constructor(ctx: Context) : super(ctx) {
        // ctx must be set before the next line, because reading refresherView runs its lazy
        // initializer, which inflates with ctx.
        this.ctx = ctx
        addView(refresherView.root)
    }

    /**
     * Inflated without a parent, so its root is attached only by the addView call in the
     * constructor.
     */
    private val refresherView by lazy {
        LayoutListviewTopBinding.inflate(LayoutInflater.from(ctx))
    }

    /**
     * Resolved on the first start or stop. If the image's drawable is not an AnimationDrawable,
     * that first call throws ClassCastException.
     */
    val animationDrawable by lazy {
        refresherView.imvLoadingAnim.drawable as AnimationDrawable
    }

    /**
     * Read only when the state becomes None, PullDownToRefresh or PullUpToLoad, so changing it does
     * not update text already shown.
     */
    var noMoreData: Boolean = false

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
     * 监听底部刷新的状态..
     * 状态停止的时候, 对其状态的UI 更新就行了
     */
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // Refreshing is grouped with Loading, so the footer shows the loading text and runs
            // the animation in either state.
            RefreshState.Refreshing, RefreshState.Loading -> {
                refresherView.headTipsTextView.text = "正在加载数据...."
                startAnim()
            }
            RefreshState.PullDownToRefresh, RefreshState.PullUpToLoad, RefreshState.None -> {
                refresherView.headTipsTextView.text = if(noMoreData) "没有数据啦" else "上拉开始加载"
                stopAnim()
            }
            RefreshState.ReleaseToRefresh, RefreshState.ReleaseToLoad -> refresherView.headTipsTextView.text = "释放立即加载数据...."
            else -> {}
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        startAnim()
    }

    /**
     * Returns 200, which the library takes as the delay in milliseconds before the footer closes,
     * so the success or failure text stays visible for that long.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        stopAnim()
        if (success)
            refresherView.headTipsTextView.text = "加载完成"
        else
            refresherView.headTipsTextView.text = "加载失败"
        return 200
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        // Only stores the flag. The hint text changes on the next None, PullDownToRefresh or
        // PullUpToLoad state.
        return false
    }

    /**
     * Drag progress and release are not used here; the text and animation change only through
     * onStateChanged, onStartAnimator and onFinish.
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
