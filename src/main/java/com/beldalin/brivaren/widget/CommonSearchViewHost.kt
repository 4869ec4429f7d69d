/*
 * Wraps an inflated search bar and passes its text to a caller callback. init sets up one listener
 * that runs on an Enter key release in the edit text and on a tap of the query button, and each
 * run passes the current text. It returns this so calls can chain, as setupFrontTxt also does.
 * supportClear shows the clear icon only while there is text and empties the field when the icon
 * is tapped. The binding is public, so the caller can place its root in a layout.
 */
package com.beldalin.brivaren.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.beldalin.brivaren.databinding.ViewCommonSearchBinding
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity

class CommonSearchViewHost(private val ctx: BaseBindHeaderActivity<*>) {

    val viewCommonSearchBinding by lazy {
        ViewCommonSearchBinding.inflate(ctx.layoutInflater)
    }

    fun init(listener: (content: String) -> Unit): CommonSearchViewHost {
        viewCommonSearchBinding.apply {
            val run = { listener(etCommonSearch.text.toString()) }
            etCommonSearch.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    run()
                    return@OnKeyListener true
                }
                // Any other key is left for the edit text to handle normally.
                false
            })
            tvCommonSearchQuery.setOnClickListener { run() }
        }
        return this
    }


    fun supportClear() {
        viewCommonSearchBinding.etCommonSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty, which hides the icon.
                val isNullOrEmpty = s?.toString().isNullOrEmpty()
                viewCommonSearchBinding.ivCommonSearchClear.visibility =
                    if (isNullOrEmpty) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // setText("") triggers afterTextChanged above, which hides the clear icon again.
        viewCommonSearchBinding.ivCommonSearchClear.setOnClickListener { viewCommonSearchBinding.etCommonSearch.setText("") }
    }

    fun setupEtHintTxt(hint: String) {
        viewCommonSearchBinding.etCommonSearch.hint = hint
    }

    fun setupFrontTxt(txt: String, onclick: View.OnClickListener): CommonSearchViewHost {
        viewCommonSearchBinding.tvCommonSearchFront.apply {
            text = txt
            visibility = View.VISIBLE
            setOnClickListener(onclick)
        }
        return this
    }
}
