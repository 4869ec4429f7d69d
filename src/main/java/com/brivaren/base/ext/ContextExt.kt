/*
 * Small Context extensions for dp conversion, resource lookups and short toasts.
 */
package com.brivaren.base.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** dp 转 px，四舍五入 */
fun Context.dpToPx(dp: Float): Int {
    // Adding 0.5 before truncation rounds the result: 10 dp at density 2.75 is 27.5 px, which
    // gives 28.
    return (dp * resources.displayMetrics.density + 0.5f).toInt()
}

/** 获取 Drawable */
fun Context.drawable(@DrawableRes id: Int): Drawable {
    // !! throws a NullPointerException here for a missing drawable instead of passing null on.
    return ContextCompat.getDrawable(this, id)!!
}

/** 获取 Color */
fun Context.color(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
