/*
 * Extension functions run a two-pane filter screen: categories on the left, the events of the
 * chosen category on the right, and a select-all toggle at the bottom. The checked flags live on
 * the SecurityEvent objects inside securityCollections, so both adapters, the toggle and
 * parseSelectFilter all read and write the same objects. setUpCategoryRv runs first; it builds the
 * left adapter and loads the first category into the right pane. Tapping a category stores its
 * position and rebuilds the right list. Tapping an event flips its flag, recomputes the toggle and
 * redraws the left list so its dots update.
 */
package com.beldalin.brivaren.ui.manage.security

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.beldalin.brivaren.R
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import org.json.JSONArray

/**
 * A top-level variable, so one value is shared by every screen in the process. It keeps its value
 * between openings until setUpCategoryRv resets it, and it does that only when the list is not
 * empty.
 */
var currentCategoryIndex = 0

/**
 * Appends each checked event in category order, then event order, using its value or its id when
 * the value is empty. For example, checked events (id 3, value "") and (id 5, value "door") add 3
 * and then "door".
 */
fun SecurityListActivity.parseSelectFilter(json: JSONArray) {
    if (securityCollections == null)
        return
    for (category in securityCollections) {
        for (event in category.mSecurityEvents) {
            if (event.ifChecked) {
                if (event.value.isNotEmpty()) {
                    json.put(event.value)
                } else {
                    json.put(event.id)
                }
            }
        }
    }
}

//判定是否有勾选
fun SecuritFilterActivity.ifSelectFilter(): Boolean {
    // Returns true at the first checked event it finds. Null or empty collections give false.
    if (securityCollections == null)
        return false
    for (category in securityCollections) {
        for (event in category.mSecurityEvents) {
            if (event.ifChecked) return true
        }
    }
    return false
}

//判定是否全选
fun SecuritFilterActivity.ifAllSelectFilter(): Boolean {
    // A null or empty collection counts as not all selected. A category with no events cannot make
    // the result false.
    if (securityCollections.isNullOrEmpty()) return false

    for (category in securityCollections) {
        for (event in category.mSecurityEvents) {
            if (!event.ifChecked) {
                return false
            }
        }
    }
    return true
}



//处理全选
fun SecuritFilterActivity.selectAllOrNot(select: Boolean) {
    if (securityCollections == null) return

    // Sets the flag on every event in every category, not just the ones shown. Both lists are then
    // redrawn so the checks and dots match.
    for (category in securityCollections) {
        for (event in category.mSecurityEvents) {
            event.ifChecked = select
        }
    }

    // 刷新事件列表和类别列表
    rv_event_list.adapter?.notifyDataSetChanged()
    rv_category_list.adapter?.notifyDataSetChanged()

    // 同步最底部的大框状态
    check_all.isSelected = select
}


// 初始化左侧大类列表
fun SecuritFilterActivity.setUpCategoryRv() {
    rv_category_list.layoutManager = LinearLayoutManager(rv_category_list.context)

    val categoryAdapter =
        object : CommonAdapter<SecurityCollections>(
            rv_category_list.context,
            R.layout.item_category_filter,
            securityCollections
        ) {
            // Runs on every rebind. Because of this, the highlight and the dot are recomputed from
            // the shared flags each time notifyDataSetChanged is called.
            override fun convert(holder: ViewHolder, model: SecurityCollections, position: Int) {
                val hasChecked = model.mSecurityEvents.any { it.ifChecked }
                val allChecked = model.mSecurityEvents.all { it.ifChecked }

                val ifCurrentSelected = position == currentCategoryIndex

                holder.getView<LinearLayout>(R.id.category_item_layout).isSelected =
                    ifCurrentSelected
                holder.getView<View>(R.id.view_category_line).visibility =
                    if (ifCurrentSelected) View.VISIBLE else View.INVISIBLE

                val tvCategoryName = holder.getView<TextView>(R.id.tv_category_name)
                tvCategoryName.text = model.name
                tvCategoryName.setTextColor(
                    if (ifCurrentSelected) Color.parseColor("#409EFF")
                    else Color.parseColor("#333333")
                )

                // 对勾始终隐藏
                holder.getView<ImageView>(R.id.iv_category_checked).visibility =
                    View.GONE

                // 处理黑点逻辑：有勾选就显示黑点，并且根据列表选中状态自动变色
                val ivDot = holder.getView<ImageView>(R.id.iv_category_dot)
                if (hasChecked) {
                    ivDot.visibility = View.VISIBLE
                    // 获取黑点的 Drawable 并给它涂上对应的颜色
                    val drawable = ivDot.drawable?.mutate()
                    if (ifCurrentSelected) {
                        // 用户选中这里时，点点和文字都是蓝色的
                        drawable?.setTint(Color.parseColor("#409EFF"))
                    } else {
                        // 灰色来区分
                        drawable?.setTint(Color.parseColor("#CCCCCC"))
                    }
                } else {
                    ivDot.visibility = View.GONE
                }

                // 点击切换类别索引
                holder.getConvertView().setOnClickListener {
                    // Tapping the category that is already current does nothing, so the right list
                    // is not rebuilt for no reason.
                    if (currentCategoryIndex != position) {
                        currentCategoryIndex = position
                        // 刷新左侧变为选中状态
                        notifyDataSetChanged()
                        // 触发右侧列表的刷新
                        setUpEventRv(model)
                    }
                }
            }
        }

    rv_category_list.adapter = categoryAdapter
    // 默认加载第一项的右侧列表
    if (securityCollections.isNotEmpty()) {
        currentCategoryIndex = 0
        setUpEventRv(securityCollections[0])
    }
}

// 初始化右侧小类列表
fun SecuritFilterActivity.setUpEventRv(category: SecurityCollections) {
    // Each call installs a new adapter over this category's events, replacing the previous
    // category's list.
    rv_event_list.layoutManager = LinearLayoutManager(rv_event_list.context)

    val eventAdapter =
        object : CommonAdapter<SecurityEvent>(
            rv_event_list.context,
            R.layout.item_event_filter,
            category.mSecurityEvents
        ) {
            override fun convert(holder: ViewHolder, model: SecurityEvent, position: Int) {
                val tvEventName = holder.getView<TextView>(R.id.tv_event_name)
                val ivCheck = holder.getView<ImageView>(R.id.iv_event_check)

                tvEventName.text = model.name
                tvEventName.setTextColor(
                    if (model.ifChecked) Color.parseColor("#409EFF")
                    else Color.parseColor("#333333")
                )

                ivCheck.isSelected = model.ifChecked

                holder.getConvertView().setOnClickListener {
                    // Flips the flag on the shared event object, so parseSelectFilter, the
                    // select-all check and the category dot all see the change. The row's views
                    // are then updated directly instead of being rebound.
                    model.ifChecked = !model.ifChecked

                    // 直接更新当前点击项
                    tvEventName.setTextColor(
                        if (model.ifChecked) Color.parseColor("#409EFF")
                        else Color.parseColor("#333333")
                    )
                    ivCheck.isSelected = model.ifChecked

                    //同步更新最底部的总开关
                    check_all.isSelected = ifAllSelectFilter()
                    // 通知左侧列表刷新，以便实时更新黑点
                    rv_category_list.adapter?.notifyDataSetChanged()
                }
            }
        }

    rv_event_list.adapter = eventAdapter
}
