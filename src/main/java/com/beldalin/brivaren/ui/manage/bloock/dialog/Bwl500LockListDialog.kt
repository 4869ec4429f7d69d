/*
 * A centered dialog lists lock entries by their lockSubAddress, lets the user narrow the list with
 * a case-insensitive substring search, and passes a tapped entry to onDeviceSelected. onCreate
 * inflates the binding, sizes the window, wires the search box and list, then fills filteredList
 * from deviceList. The adapter is built over filteredList, and every filter or update clears and
 * refills that same list before notifyDataSetChanged. Every kind of dismissal calls onDismiss.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.NewBlockEntity
import com.beldalin.brivaren.databinding.DialogBwl500LockListBinding
import com.beldalin.brivaren.utils.BrivarenUtils
import com.brivaren.base.ext.invisible
import com.brivaren.base.ext.setOnSingleClick
import com.g7e6.clogin.ext.addG7e6TextChange
import com.g7e6.clogin.ext.setVisible
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class Bwl500LockListDialog(
    context: Context,
    private var deviceList: ArrayList<NewBlockEntity>,
    private val onDeviceSelected: (NewBlockEntity) -> Unit,
    private val onDismiss: () -> Unit
) : Dialog(context, R.style.CustomDialog) {

    private lateinit var binding: DialogBwl500LockListBinding
    private lateinit var adapter: DeviceListAdapter
    /**
     * Rows and click positions both come from this list, so it is changed in place and never
     * reassigned.
     */
    private val filteredList = mutableListOf<NewBlockEntity>()
    /**
     * Last search text; an empty value means no filter, and updateData reapplies it to new data.
     */
    private var filterText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBwl500LockListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initDialog()
        initViews()
        initData()
    }

    /**
     * adapter is set in initViews, so calling this before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(deviceList: ArrayList<NewBlockEntity>) {
        this.deviceList = deviceList
        if (filterText.isEmpty()) {
            filteredList.clear()
            filteredList.addAll(deviceList)
        } else {
            filteredList.clear()
            // A null lockSubAddress never matches, because null == true is false; for example, the
            // filter "a1" keeps "A12" but drops a null entry.
            filteredList.addAll(deviceList.filter { it.lockSubAddress?.contains(filterText, ignoreCase = true) == true })
        }
        adapter.notifyDataSetChanged()
    }

    private fun initDialog() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // For example, a 1080 px wide screen gives 918 px; the height stays fixed at 360 dp
            // converted to pixels.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = BrivarenUtils.dip2px(context, 360f)
            // The params are written back so that the changed gravity and size take effect.
            window?.attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViews() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivDelete.setOnSingleClick {
            // Clearing the text fires the text-change listener, which restores the full list and
            // hides this button.
            binding.etSearch.setText("")
        }
        // The clear button is shown and clickable only while the query is non-empty.
        binding.etSearch.addG7e6TextChange { s, _, _, _ ->
            filterText = s.toString()
            if (filterText.isNotEmpty()) {
                binding.ivDelete.setVisible()
                binding.ivDelete.isClickable = true
                filterDevices(filterText)
            } else {
                filterDevices("")
                binding.ivDelete.invisible()
                binding.ivDelete.isClickable = false
            }
        }

        adapter = DeviceListAdapter(context, filteredList)
        binding.rvDeviceList.layoutManager = LinearLayoutManager(context)
        binding.rvDeviceList.adapter = adapter

        // This runs for the close icon, back press, outside touch and any dismiss() from the
        // caller.
        setOnDismissListener { onDismiss.invoke() }

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The position indexes the filtered rows, so the entity matches the tapped row;
                // the dialog stays open afterwards.
                onDeviceSelected.invoke(filteredList[position])
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        filteredList.clear()
        filteredList.addAll(deviceList)
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun filterDevices(query: String) {
        filteredList.clear()
        if (query.isEmpty()) {
            filteredList.addAll(deviceList)
        } else {
            filteredList.addAll(deviceList.filter { it.lockSubAddress?.contains(query, ignoreCase = true) == true })
        }
        adapter.notifyDataSetChanged()
    }

    class DeviceListAdapter(
        context: Context,
        deviceList: List<NewBlockEntity>
    ) : CommonAdapter<NewBlockEntity>(context, R.layout.item_device_number, deviceList) {

        override fun convert(
            holder: ViewHolder,
            entity: NewBlockEntity,
            position: Int
        ) {
            holder.setText(R.id.tvDeviceNumber, entity.lockSubAddress)
        }
    }
}
