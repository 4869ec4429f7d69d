/*
 * Bottom-anchored dialog that shows a titled list of StringCheckBean rows. Tapping a row toggles
 * its check state, and each tap, plus the cancel and confirm buttons, is reported to an optional
 * listener. The init block inflates the layout and attaches the adapter, so the dialog is complete
 * before show. The adapter flips isCheck on the very beans it was given, so after onConfirm the
 * caller reads the selection from its own list. Sizing waits for onWindowFocusChanged, when the
 * decor view has a measured height.
 */
package com.beldalin.brivaren.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.StringCheckBean
import com.beldalin.brivaren.databinding.ItemSelectDialoglistBinding

class ListViewMultipleDialogKt(
    private val mContext: Context,
    private val title: String,
    private val list: List<StringCheckBean>,
    private val listener: IActionListener?
) : Dialog(mContext, R.style.dialogWhite) {

    private var mListView: ListView? = null
    private var titleTv: TextView? = null
    private var cancelTv: TextView? = null
    private var sureTv: TextView? = null
    private var searchEt: EditText? = null

    init {
        initView()
        initListView()
    }

    private class DialogListAdapter(
        private val context: Context,
        private val list: List<StringCheckBean>,
        private val listener: IActionListener?
    ) :
        BaseAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView: View? = convertView
            // A row is inflated only when ListView offers no view to recycle. Text, color and icon
            // are all set below, so a reused row keeps no stale state.
            if (convertView == null) {
                convertView = ItemSelectDialoglistBinding.inflate(LayoutInflater.from(context)).root
            }
            val bean = list[position]
            val mTv = convertView!!.findViewById<TextView>(R.id.tv_title)
            val mIv = convertView.findViewById<ImageView>(R.id.iv_select)
            mTv.text = bean.name
            mTv.setTextColor(
                if (bean.isCheck) context.resources.getColor(R.color.blue) else context.resources.getColor(
                    R.color.black_text_dark
                )
            )
            mIv.visibility =
                if (bean.isCheck) View.VISIBLE else View.GONE
            // onCheck runs before isCheck flips, so the listener sees the bean as it was before
            // the tap. notifyDataSetChanged then redraws the color and icon.
            convertView.setOnClickListener {
                listener?.onCheck(bean)
                bean.isCheck = !bean.isCheck
                notifyDataSetChanged()
            }
            return convertView
        }
    }

    private fun initView() {
        val view = View.inflate(mContext, R.layout.dialog_listview_select_areatype, null)
        mListView = view.findViewById<View>(R.id.dialog_select_areatypeLv) as ListView
        titleTv = view.findViewById<View>(R.id.dialog_select_titleTv) as TextView
        cancelTv = view.findViewById<View>(R.id.dialog_select_cancelTv) as TextView
        sureTv = view.findViewById<View>(R.id.dialog_select_sureTv) as TextView
        searchEt = view.findViewById<View>(R.id.et_search) as EditText
        titleTv!!.text = title
        // Each button reports to the listener first and then dismisses the dialog.
        cancelTv!!.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        sureTv?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        setContentView(view)
    }

    /**
     * These hold the scroll state saved when scrolling stops: the index of the first visible row
     * and its top pixel offset.
     */
    private var lstViewPosition = 0
    private var listViewItemTop = 0
    private fun initListView() {
        mListView!!.adapter = DialogListAdapter(mContext, list, listener)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // This acts only when focus is gained, and it runs again on each later gain.
        if (!hasFocus) {
            return
        }
        setHeight()
    }

    /**
     * 限制弹窗高度并显示在底部，保持列表滚动位置
     */
    private fun setHeight() {
        val dialogWindow = window
        val m = mContext.resources.displayMetrics
        val p = dialogWindow!!.attributes
        // Height is capped only when the content reaches 60% of the screen. For example, on a 2000
        // px screen a 1500 px decor view becomes 1200, while a 900 px one keeps its wrapped
        // height.
        if (dialogWindow.decorView.height >= (m.heightPixels * 0.6).toInt()) {
            p.height = (m.heightPixels * 0.6).toInt() // 高度设置为屏幕的0.6
        }
        p.width = m.widthPixels
        dialogWindow.attributes = p
        dialogWindow.setGravity(Gravity.BOTTOM)
        // Whenever scrolling settles, the first visible row and its offset are saved and reapplied
        // with setSelectionFromTop.
        mListView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // the state is scroll stopped
                    lstViewPosition = mListView!!.firstVisiblePosition
                    val firstVisibleView = mListView!!.getChildAt(0)
                    listViewItemTop =
                        if (firstVisibleView == null) 0 else firstVisibleView.top
                    mListView!!.setSelectionFromTop(lstViewPosition, listViewItemTop) // current position again as first visible at top
                }
            }

            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int
            ) {
            }
        })
    }

    /**
     * These are the callbacks the dialog drives: onCheck on every row tap, and onCancel or
     * onConfirm just before the dialog dismisses.
     */
    interface IActionListener {
        //复选框被点击、返回点击的项目
        fun onCheck(bean: StringCheckBean?)
        fun onCancel()
        fun onConfirm()
    }

}
