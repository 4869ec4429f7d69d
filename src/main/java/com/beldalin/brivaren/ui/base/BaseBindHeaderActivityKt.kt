/*
 * Starts an activity of the given class, copying each pair into the Intent extras by the runtime
 * type of its value: Int, String, Parcelable, or ArrayList as a Parcelable list.
 */
@file:JvmName("BaseBindHeaderActivityKt")

package com.beldalin.brivaren.ui.base

import android.content.Intent
import android.os.Parcelable

fun BaseBindHeaderActivity<*>.startAct(clazz: Class<*>, vararg pairs: Pair<String, Any>?) {
    val intent = Intent(this, clazz)
    // A null pair, a null value or any other type shows a toast and is skipped, but the activity
    // is still started.
    pairs.forEach { pair ->
        when (pair?.second) {
            is Int -> intent.putExtra(pair?.first, pair?.second as Int)
            is String -> intent.putExtra(pair?.first, pair?.second as String)
            is Parcelable -> intent.putExtra(pair?.first, pair?.second as Parcelable)
            is ArrayList<*> -> {
                intent.putParcelableArrayListExtra(
                    pair?.first,
                    pair?.second as ArrayList<out Parcelable>
                )
            }
            else -> showToast("not can support")
        }
    }
    startActivity(intent)
}
