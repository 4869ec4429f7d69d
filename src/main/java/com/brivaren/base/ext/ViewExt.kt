/*
 * Extension helpers for views and text views that cover visibility, enabled state, fade-in, unit
 * conversion, resource lookup, layout sizing, throttled clicks and compound drawables. setShadow
 * builds a rounded MaterialShapeDrawable that draws its own coloured shadow and makes it the
 * background. setOnSingleClick keeps its throttle state on each view through a tag, using the key
 * declared at the top, so no outside map is needed. Several helpers reuse one another:
 * toggleVisibility reads isVisible, and fadeIn calls visible.
 */
package com.brivaren.base.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.brivaren.base.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Tag key under which setOnSingleClick stores each view's last accepted click time. It is derived
 * by negating a resource value.
 */
private val TAG_KEY_LAST_CLICK_TIME = -R.integer.abc_config_activityShortDur

/**
 * 为 View 添加指定尺寸的圆角阴影效果
 * @param context 上下文，用于初始化海拔覆盖层
 * @param elevationWidth 阴影宽度（映射到 elevation）
 * @param elevationColor 阴影颜色（映射到 shadowColor）
 * @param cornerRadius 圆角半径
 * @param fillColorValue 填充颜色，默认为白色
 * @param hasStroke 是否需要描边
 * @param strokeColor 描边颜色
 * @param strokeWidth 描边宽度
 */
fun View.setShadow(
        context: Context,
        elevationWidth: Float = 10f,
        elevationColor: Int = Color.GRAY,
        cornerRadius: Float = 10f,
        fillColorValue: Int = Color.WHITE,
        hasStroke: Boolean = false,
        strokeColor: Int = Color.GRAY,
        strokeWidth: Float = 2f
) {
    // 创建圆角形状模型
    val shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(0, cornerRadius).build()

    // 创建 Material 形状 Drawable
    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)

    // 设置填充颜色
    shapeDrawable.fillColor = ColorStateList.valueOf(fillColorValue)

    // 处理描边（如果 hasStroke 为 true）
    if (hasStroke) {
        // Padding is half the stroke width, truncated. A 2f stroke gives 1px and a 1f stroke gives
        // 0px.
        shapeDrawable.setStroke(strokeWidth, ColorStateList.valueOf(strokeColor))
        // 设置内边距，使得内容不会被描边遮挡
        val padding = (strokeWidth / 2).toInt()
        // Compatibility mode ALWAYS makes the drawable paint its own shadow, so setShadowColor has
        // an effect. The overlay is set up before the elevation because the overlay tints by
        // elevation.
        shapeDrawable.setPadding(padding, padding, padding, padding)
    }

    // 设置阴影兼容模式为始终绘制，以支持自定义阴影颜色
    shapeDrawable.shadowCompatibilityMode =
            MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS

    // 初始化海拔覆盖层（支持深色模式）
    shapeDrawable.initializeElevationOverlay(context)

    // 设置阴影效果
    shapeDrawable.elevation = elevationWidth

    // 设置阴影颜色
    shapeDrawable.setShadowColor(elevationColor)

    // 设置剪辑子 View 为 false，以显示阴影
    (parent as? ViewGroup)?.clipChildren = false

    // 将形状 Drawable 设置为视图的背景
    background = shapeDrawable
}

/** 显示 View */
fun View.visible() {
    visibility = View.VISIBLE
}

/** 隐藏 View（占位） */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** 隐藏 View（不占位） */
fun View.gone() {
    visibility = View.GONE
}

/** 根据条件设置可见性 */
fun View.visibleIf(condition: Boolean) {
    // A false condition gives GONE, not INVISIBLE, so the view also gives up its layout space.
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** 判断当前是否可见 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/** 切换显示 / 隐藏 */
fun View.toggleVisibility() {
    // An INVISIBLE view counts as not visible here, so it becomes VISIBLE. A VISIBLE view becomes
    // GONE.
    visibility = if (isVisible) View.GONE else View.VISIBLE
}

/** 启用 View */
fun View.enable() {
    isEnabled = true
}

/** 禁用 View */
fun View.disable() {
    isEnabled = false
}

/** 根据条件启用或者禁用 View */
fun View.enableIf(condition: Boolean) {
    isEnabled = condition
}

/** 淡入 */
fun View.fadeIn(duration: Long = 300): View {
    // An already VISIBLE view is returned unchanged, with no animation and no alpha reset.
    if (isVisible) {
        return this
    }
    // The running animation is cancelled first so it cannot overwrite the new alpha. Alpha is
    // zeroed before the view is shown so it never appears at full opacity. animate() starts on its
    // own without start().
    animate().cancel()
    alpha = 0f
    visible()
    animate().alpha(1f).setDuration(duration)
    return this
}

/** dpToPx */
fun View.dpToPx(dp: Float): Int {
    return context.dpToPx(dp)
}

/** pxToDp */
fun View.pxToDp(px: Int): Float {
    // Divides by screen density. At density 2.0, 30px gives 15f dp.
    return px / context.resources.displayMetrics.density
}

/** 获取 Drawable */
fun View.drawable(id: Int): Drawable {
    return context.drawable(id)
}

/** 获取 Color */
fun View.color(@ColorRes id: Int): Int {
    return context.color(id)
}

/** 设置 View 的宽度 */
fun View.setWidth(width: Int) {
    // The view must already have layout params. Assigning them back triggers a new layout pass.
    val lp = layoutParams
    lp.width = width
    layoutParams = lp
}

/** 设置 View 的高度 */
fun View.setHeight(height: Int) {
    val lp = layoutParams
    lp.height = height
    layoutParams = lp
}

/** 设置 View 的宽高 */
fun View.setSize(width: Int, height: Int) {
    val lp = layoutParams
    lp.width = width
    lp.height = height
    layoutParams = lp
}

/** 设置 View 的 Margin */
fun View.setMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    // Margins apply only when the params are MarginLayoutParams; otherwise nothing happens. Sides
    // that are left out are reset to 0.
    val lp = layoutParams
    (lp as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
}

/** 设置单击监听器，防止快速双击 默认500ms内不允许重复点击 */
fun View.setOnSingleClick(interval: Long = 500, action: (View) -> Unit) {
    setOnClickListener { v ->
        val now = System.currentTimeMillis()
        // A view that has never been clicked reads as 0L, so its first click always passes.
        val last = v.getTag(TAG_KEY_LAST_CLICK_TIME) as? Long ?: 0L
        // The comparison is strict, and only accepted clicks update the stored time. With
        // last=1000 and interval 500, a click at 1400 is dropped, and a click at 1501 runs the
        // action and becomes the new last.
        if (now - last > interval) {
            v.setTag(TAG_KEY_LAST_CLICK_TIME, now)
            action(v)
        }
    }
}

/** 设置单击监听器 */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** 填充布局 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    // With attachToRoot false, the parent is still used to build the inflated view's layout
    // params.
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/* ------------------ TextView ------------------ */
/** 设置文本内容 */
fun TextView.setTextOrDefault(text: String?, defaultText: String = "") {
    // Null, empty and whitespace-only text all fall back to defaultText.
    this.text = if (text.isNullOrBlank()) defaultText else text
}

/** 设置文本颜色 */
fun TextView.setColor(@ColorRes color: Int) {
    setTextColor(context.color(color))
}

/**
 * 设置指定方向的 Drawable
 * direction: 0=left,1=top,2=right,3=bottom
 */
fun TextView.setCompoundDrawableAt(@DrawableRes id: Int, direction: Int) {
    val drawable = ContextCompat.getDrawable(context, id)
    // setCompoundDrawables uses the bounds set here, which are taken from the drawable's minimum
    // size.
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    // All four sides are rewritten, so drawables already on the other sides are cleared. A
    // direction outside 0..3 throws on the array write.
    val drawables = arrayOf<Drawable?>(null, null, null, null)
    drawables[direction] = drawable
    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
}

/** 设置左侧图标 */
fun TextView.setDrawableLeft(@DrawableRes id: Int) {
    setCompoundDrawableAt(id, 0)
}

/** 设置顶部图标 */
fun TextView.setDrawableTop(@DrawableRes id: Int) {
    setCompoundDrawableAt(id, 1)
}

/** 设置右侧图标 */
fun TextView.setDrawableRight(@DrawableRes id: Int) {
    setCompoundDrawableAt(id, 2)
}

/** 设置底部图标 */
fun TextView.setDrawableBottom(@DrawableRes id: Int) {
    setCompoundDrawableAt(id, 3)
}
