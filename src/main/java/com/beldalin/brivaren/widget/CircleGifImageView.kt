/*
 * Shows a GIF clipped to a centred circle over a light filled disc, with the content raised and
 * shrunk inside the circle. The circle path is rebuilt on every size change, and onDraw reads it
 * on each frame. Until the first size change the path is empty, so the GIF is drawn as a plain,
 * unclipped view.
 */
package com.beldalin.brivaren.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import pl.droidsonroids.gif.GifImageView
import kotlin.math.min

class CircleGifImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GifImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    private val rectF = RectF()
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FBF9FB")
        style = Paint.Style.FILL
    }

    // GIF垂直方向偏移量（dp）- 可根据需要调整
    val offsetDp = 77f
    /**
     * The dp offset is converted to pixels once, when the view is built; for example, at density 2
     * the content moves up by 154px.
     */
    val offsetPx = offsetDp * context.resources.displayMetrics.density
    
    // GIF内容缩放比例（控制GIF内容大小，1.0表示原始大小）
    val contentScale = 0.84f 
    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    private fun updatePath() {
        path.reset()
        val width = width.toFloat()
        val height = height.toFloat()
        // The circle uses the shorter side, so a 200x300 view gets radius 100, centred at
        // (100,150), which leaves empty bands above and below.
        val radius = min(width, height) / 2f
        val centerX = width / 2f
        val centerY = height / 2f
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        path.addOval(rectF, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        if (!path.isEmpty) {
            // Draw the background
            canvas.drawPath(path, backgroundPaint)
            
            // 应用裁剪路径
            canvas.clipPath(path)
            
            // 应用偏移量，向上移动GIF内容
            canvas.translate(0f, -offsetPx)
            
            // 缩小GIF内容
            // 缩放中心点应该与偏移后的内容中心一致
            val centerX = width / 2f
            val centerY = height / 2f
            // The scale is taken about the view centre in the already shifted coordinates, so 0.84
            // shrinks a 300px-wide frame to 252px around the raised centre.
            canvas.scale(contentScale, contentScale, centerX, centerY)
        }
        super.onDraw(canvas)
    }
}
