// Stand-in for androidx.core-ktx's View extensions (not served as a jar): isVisible over View.visibility.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
