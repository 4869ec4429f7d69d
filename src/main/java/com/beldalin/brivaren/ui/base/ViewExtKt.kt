/*
 * Kotlin extension helpers for Android views, contexts, text fields, recycler views and activity
 * launching, mostly thin wrappers over View, ContextCompat and Intent calls. The click guard keeps
 * one file-level timestamp shared by every view using setOnSingleClick, so a click on one view can
 * suppress another view's click within the interval.
 */
package com.beldalin.brivaren.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

fun View.setVisible(){
    visibility = View.VISIBLE
}

fun View.setInVisible(){
    visibility = View.INVISIBLE
}

fun View.setGone(){
    visibility = View.GONE
}

fun Context.getColors(colorId: Int):Int{
    return ContextCompat.getColor(this,colorId)
}

fun getViews(context: Context, layoutId: Int):View{
    return View.inflate(context,layoutId,null)
}

/**
 * When root is non-null the inflated layout is attached to it and root itself is returned.
 */
fun Context.getViews(layoutId: Int, root: ViewGroup? = null):View{
    return View.inflate(this,layoutId,root)
}
fun Context.getDrawables(drawableId: Int):Drawable? {
    return ContextCompat.getDrawable(this,drawableId)
}

/**
 * Only onTextChanged is forwarded; the other two callbacks do nothing.
 */
fun EditText.onTextChange(method:(CharSequence?, Int, Int, Int)->Unit){
    this.addTextChangedListener(object :TextWatcher{
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            method(s,start,before,count)
        }

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    })
}

@Suppress("UNCHECKED_CAST")
fun <T: View> Activity.findView(id : Int): T {
    return this.findViewById<View>(id) as T
}

@Suppress("UNCHECKED_CAST")
fun <T:View> View.findView(id : Int): T {
    return this.findViewById<View>(id) as T
}
fun TextView.setTextColors(color : Int){
    this.setTextColor(this.context.getColors(color))
}

/**
 * The target position must be set before starting; with no layout manager nothing scrolls.
 */
fun RecyclerView.scrollToPosition(position: Int, smoothScroller: RecyclerView.SmoothScroller){
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}

inline fun <reified A: Activity> Context.startActivitys() {
    val intent = Intent(this, A::class.java)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)//新建个任务栈
    }
    // If A is already on top, that instance is reused instead of stacking a copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    startActivity(intent)

}

/**
 * Adds no flags itself, so block must add any it needs.
 */
inline fun <reified A: Activity> Context.startActivitys(block: (Intent) -> Unit) {
    val intent = Intent(this, A::class.java)
    block(intent)
    startActivity(intent)
}
private var lastClickTime: Long = 0
fun View.setOnSingleClick(interval: Long = 800, action: (View) -> Unit) {
    this.setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // With interval 800 and the last accepted click at 1000, a click at 1700 is dropped and
        // one at 1801 fires; dropped clicks leave the timestamp unchanged.
        if (currentTimeMillis - lastClickTime > interval) {
            lastClickTime = currentTimeMillis
            action(it)
        }
    }
}
