/*
 * Generic RecyclerView adapter that keeps its rows in dataList and leaves inflating and binding to
 * subclasses through createBinding and bindView. onCreateViewHolder attaches the click and
 * long-click listeners once per holder, and those listeners find their row through the holder's
 * position at tap time. Each mutating method changes dataList first and then sends the matching
 * notify call, so RecyclerView's picture of the list stays in step with it. Writing to dataList
 * directly skips that notification. submitListWithDiff compares old and new contents through
 * overridable identity and content checks.
 */
package com.beldalin.brivaren.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<T, VB : ViewBinding> :
    RecyclerView.Adapter<BaseBindingAdapter.BaseViewHolder<VB>>() {

    class BaseViewHolder<VB : ViewBinding>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)

    val dataList = mutableListOf<T>()


    var onItemClick: ((T, Int) -> Unit)? = null
    var onItemLongClick: ((T, Int) -> Boolean)? = null
    var onItemChildClick: ((T, Int, Int) -> Unit)? = null

    protected lateinit var mContext: Context

    protected abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VB

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<VB> {
        // This is refreshed from the parent each time a holder is created, so subclasses must not
        // read it before the first onCreateViewHolder, when the lateinit is still unset.
        mContext = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)

        return BaseViewHolder(binding).apply {

            itemView.setOnClickListener {
                // The position is read at click time rather than captured at creation, because the
                // holder gets reused for other rows. NO_POSITION appears while a row is being
                // removed or a layout is pending, and the click is dropped then.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(dataList[pos], pos)
                }

            }

            itemView.setOnLongClickListener {
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // With no long-click callback set this returns false, so the event is not
                    // consumed.
                    onItemLongClick?.invoke(dataList[pos], pos) ?: false
                } else false
            }
        }
    }


    protected abstract fun bindView(
        binding: VB,
        item: T,
        position: Int
    )

    override fun onBindViewHolder(
        holder: BaseViewHolder<VB>,
        position: Int
    ) {
        val item = dataList[position]
        bindView(holder.binding, item, position)
    }


    override fun getItemCount(): Int = dataList.size

    fun submitList(newList: List<T>) {
        dataList.clear()
        dataList.addAll(newList)
        // This is a full refresh, with no item animations, and every visible row rebinds.
        notifyDataSetChanged()
    }


    // 使用 DiffUtil 更新数据
    fun submitListWithDiff(newList: List<T>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = dataList.size
            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@BaseBindingAdapter.areItemsTheSame(dataList[oldItemPosition], newList[newItemPosition])
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@BaseBindingAdapter.areContentsTheSame(dataList[oldItemPosition], newList[newItemPosition])
            }
        }

        // The diff must be computed before dataList is cleared, because the callback reads the old
        // rows from dataList.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        dataList.clear()
        dataList.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Both defaults use equals. With data classes, an item whose field changed counts as a
     * different item and plays as a remove plus an insert, not a change. Override this to compare
     * ids.
     */
    protected open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    protected open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    fun addData(data: List<T>) {
        // An empty page is a no-op, and the existing rows stay.
        if (data.isNotEmpty()) {
            val start = dataList.size
            dataList.addAll(data)
            notifyItemRangeInserted(start, data.size)
        }
    }

    fun addInitData(data: List<T>) {
        val oldSize = dataList.size
        dataList.clear()
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize)
        }
        // This is always 0, because the list was just cleared.
        val start = dataList.size
        dataList.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    fun addData(data: T) {
        val position = dataList.size
        dataList.add(data)
        notifyItemInserted(position)
    }


    // 添加数据
    fun addData(position: Int, data: List<T>) {
        // A position equal to the size appends to the end. Out-of-range positions are ignored
        // without any notification.
        if (position >= 0 && position <= dataList.size) {
            dataList.addAll(position, data)
            notifyItemRangeInserted(position, data.size)
        }
    }

    // 删除数据
    fun removeData(position: Int) {
        if (position >= 0 && position < dataList.size) {
            dataList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    // 删除数据（根据 item）
    fun removeData(item: T) {
        // indexOf matches by equals and takes the first hit, so when items are duplicated only the
        // first one is removed.
        val position = dataList.indexOf(item)
        if (position != -1) removeData(position)
    }

    // 更新数据
    fun updateItem(position: Int, newItem: T) {
        if (position in dataList.indices) {

            dataList[position] = newItem
            notifyItemChanged(position)
        }
    }

    // 清空数据
    fun clear() {
        val oldSize = dataList.size
        dataList.clear()
        // This is called even when oldSize is 0, which notifies an empty range.
        notifyItemRangeRemoved(0, oldSize)
    }

    // 获取数据
    fun getItem(position: Int): T? {
        // An out-of-range position returns null instead of throwing.
        return dataList.getOrNull(position)
    }

    // 获取 item 的位置
    fun getPosition(item: T): Int {
        return dataList.indexOf(item)
    }
}
