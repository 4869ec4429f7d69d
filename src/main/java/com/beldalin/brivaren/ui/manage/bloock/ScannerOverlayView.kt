package com.beldalin.brivaren.ui.manage.bloock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.beldalin.brivaren.R

/**
 * 自定义View，用于绘制扫描界面。
 * 在扫描区域内绘制一个不断移动的扫描线。
 */
class ScannerOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mScanLineBitmap: Bitmap? = null
    /**
     * Pixels the line moves per frame. At density 2.0 that is 6 px every 16 ms or so.
     */
    private val mScanSpeed = 3 * context.resources.displayMetrics.density // 扫描速度，根据屏幕密度进行调整
    private var mScanLinePosition // 扫描线的当前位置
            : Float = 0f
    private var mScanAreaTop: Float = 0f // 扫描区域的顶部
    private var mScanAreaBottom: Float = 0f // 扫描区域的底部


    // 扫描线的画笔
    private val mScanLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Only a BitmapDrawable gives a bitmap. Any other drawable type leaves mScanLineBitmap
        // null, and then no line is drawn at all.
        val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_bwl_qrcode_search)
        if (drawable is BitmapDrawable) {
            mScanLineBitmap = drawable.bitmap
        }
    }

    /**
     * Callback when the size of this view has changed.
     * @param w Current width
     * @param h Current height
     * @param oldw Previous width
     * @param oldh Previous height
     */

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The scan band runs from 25% to 65% of the view height. For h = 1000 that is 250 to 650
        // px, and the line restarts from the top on every resize.
        mScanAreaTop = h * 0.25f
        mScanAreaBottom = h * 0.65f
        mScanLinePosition =
            mScanAreaTop // Initialize the position of the scan line to the top of the scan area
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawScanLine(canvas)
        // 请求重绘以保证动画效果
        postInvalidateDelayed(16) // 大约60fps

    }


    /**
     * 绘制扫描线。此方法更新扫描线的位置并在画布上绘制。
     * 如果扫描线位置超过扫描区域的底部，则重置到顶部以实现循环动画效果。
     *
     * @param canvas 用于绘制扫描线的画布对象。
     */
    private fun drawScanLine(canvas: Canvas) {
        // The position moves before the bounds check, so it jumps back to the top as soon as it
        // reaches the bottom. With a 400 px band at 6 px per frame, one sweep takes about 67
        // frames, roughly 1.1 s.
        mScanLinePosition += mScanSpeed

        if (mScanLinePosition >= mScanAreaBottom) {
            mScanLinePosition = mScanAreaTop
        }
        mScanLineBitmap?.let { bitmap ->
            val viewWidth = width.toFloat()
            // The bitmap is stretched to the full view width and its height scaled by the same
            // factor to keep its shape. A 540×10 bitmap in a 1080 px wide view is drawn 20 px
            // tall.
            val scaleWidth = viewWidth / bitmap.width
            val newScanLineHeight = bitmap.height * scaleWidth

            // The bitmap is centred on the position, so near the ends half of it reaches outside
            // the band.
            canvas.drawBitmap(
                bitmap, null, RectF(
                    0f, mScanLinePosition - newScanLineHeight / 2, viewWidth,
                    mScanLinePosition + newScanLineHeight / 2
                ), mScanLinePaint
            )
        }
    }

    /**
     * This is the same band the line sweeps, across the full width, with edges cut to whole
     * pixels. It is all zero until onSizeChanged has run.
     */
    fun getScannerRect(): Rect {
        //中间扫描框的范围
        return Rect(
            0,
            mScanAreaTop.toInt(),
            width,
            mScanAreaBottom.toInt()
        )
    }

}
