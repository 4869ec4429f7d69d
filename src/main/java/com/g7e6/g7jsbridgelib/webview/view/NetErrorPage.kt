/*
 * A full-size overlay that shows either a loading indicator or an error panel. setViewType chooses
 * between them: it hides both, then for TYPE_SHOW_LOADING shows the loading view and stops. For
 * any other status it fills the error panel with a message picked by status, plus an optional
 * icon, extra text and reload button.
 */
package com.g7e6.g7jsbridgelib.webview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.g7e6.g7jsbridgelib.R
import com.g7e6.g7jsbridgelib.databinding.NetErrorLayoutBinding

class NetErrorPage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent, so init attaches its root with explicit match-parent layout
     * params; that call in init also forces the lazy value.
     */
    private val mBinding: NetErrorLayoutBinding by lazy {
        NetErrorLayoutBinding.inflate(LayoutInflater.from(context))
    }
    private var mErrorType: WebViewLoadStatus = WebViewLoadStatus.TYPE_NET_ERROR

    init {
        addView(mBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setViewType(viewType: WebViewLoadStatus = WebViewLoadStatus.TYPE_SHOW_LOADING,
                    imageRsId: Int? = R.drawable.icon_error,
                    errorCodeInfo: String? = null,
                    reLoadCb: (() -> Unit)? = null) {
        // Both are hidden first so the previous call's visibility never carries over; for loading,
        // the error panel's inner views keep their old contents but stay hidden.
        mBinding.apply {
            mainError.visibility = View.GONE
            autoLoading.visibility = View.GONE
        }
        if (viewType == WebViewLoadStatus.TYPE_SHOW_LOADING) {
            mBinding.autoLoading.visibility = View.VISIBLE
            return
        }
        mBinding.mainError.visibility = View.VISIBLE
        this.mErrorType = viewType

        val stringRsId: Int = when (viewType) {
            WebViewLoadStatus.TYPE_NET_ERROR -> R.string.message_net_error_and_try_again
            // Invalid URL and the plain empty network error share the retry message; for example,
            // TYPE_INVALID_URL shows message_net_error_and_try_again.
            WebViewLoadStatus.TYPE_INVALID_URL -> R.string.message_net_error_and_try_again
            WebViewLoadStatus.TYPE_EMPTY_SERVER_ERROR -> R.string.message_server_error
            WebViewLoadStatus.TYPE_EMPTY_NET_ERROR -> R.string.message_net_error_and_try_again
            WebViewLoadStatus.TYPE_EMPTY_NET_NOT_AVAILABLE -> R.string.label_net_work_not_available
            WebViewLoadStatus.TYPE_SHOW_LOADING -> R.string.msg_loading
        }
        mBinding.errorText.setText(stringRsId)
        // Each optional part is hidden first and shown only when its argument is non-null; passing
        // imageRsId = null hides the icon instead of using the default.
        mBinding.errorIcon.visibility = View.GONE
        imageRsId?.also {
            mBinding.errorIcon.visibility = View.VISIBLE
            mBinding.errorIcon.setImageResource(it)
        }
        mBinding.errorOther.visibility = View.GONE
        errorCodeInfo?.also {
            mBinding.errorOther.visibility = View.VISIBLE
            mBinding.errorOther.text = it
        }
        mBinding.reload.visibility = View.GONE

        // A non-null callback replaces the click listener; a null one only hides the button.
        reLoadCb?.also {
            mBinding.reload.visibility = View.VISIBLE
            mBinding.reload.setOnClickListener {
                reLoadCb.invoke()
            }
        }
    }
}
