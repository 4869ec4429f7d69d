/*
 * Shows a focusable dropdown list of strings under an anchor view and reports the entry that is
 * tapped. Each startInit call builds a new PopupWindow around the one lazily inflated root
 * binding, shows it, and then fills its RecyclerView with an adapter over arr. A tap passes the
 * string and its index to onItemSelect and then dismisses the popup. The popup is a third of the
 * screen wide, and its height wraps its content.
 */
package com.beldalin.brivaren.widget

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.PopupCommonSelectBinding
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class CommonPopUpWindowHost(val activity: Activity) {

    private val rootBind: PopupCommonSelectBinding by lazy {
        PopupCommonSelectBinding.inflate(activity.layoutInflater)
    }

    fun startInit(positionView: View, arr: List<String>, onItemSelect: (String, Int) -> Unit) {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        // Integer maths: a screen 1080 px wide gives 1080 * 1 / 3 = 360 px.
        val width = dm.widthPixels * 1 / 3
        // The last argument makes the popup focusable, so it takes touch and key focus while
        // shown.
        val popupWindow = PopupWindow(rootBind.flCommonPopupRoot, width, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow.apply {
            isOutsideTouchable = true
            isTouchable = true
            showAsDropDown(positionView)
        }
        rootBind.rvCommonPopupList.apply {
            val adapter = object :
                CommonAdapter<String>(activity, R.layout.view_common_iitem_select, arr) {
                override fun convert(holder: ViewHolder, t: String, position: Int) {
                    holder.setText(R.id.tv_item, t)
                }
            }
            adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    holder: RecyclerView.ViewHolder,
                    position: Int
                ) {
                    // The adapter is built from the same arr, so position indexes the tapped
                    // string directly.
                    onItemSelect(arr[position], position)
                    popupWindow.dismiss()
                }

                // Returning false leaves long clicks unhandled.
                override fun onItemLongClick(
                    view: View,
                    holder: RecyclerView.ViewHolder,
                    position: Int
                )=false
            })
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@CommonPopUpWindowHost.activity)
        }
    }


}
