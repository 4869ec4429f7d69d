package com.g7e6.clogin.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

object G7ViewHelper {

    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * Appends the params to the url's query, keeping what the url already has; a fragment ("#...")
     * stays at the end.
     */
    fun addQueryParams(url: String, params: Map<String, String>): String {
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        return builder.build().toString()
    }

    /**
     * The clear button shows only while the field has focus and text; tapping it empties the field
     * and then runs onClear.
     */
    fun setupEditTextVisibilityListener(
        activity: Activity,
        editText: EditText,
        clearView: View,
        onClear: (() -> Unit)? = null
    ) {
        fun update() {
            clearView.visibility =
                if (editText.hasFocus() && !editText.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                update()
            }
        })
        editText.setOnFocusChangeListener { _, _ -> update() }
        clearView.setOnClickListener {
            editText.setText("")
            onClear?.invoke()
        }
        update()
    }
}
