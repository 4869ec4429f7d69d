/*
 * Lists imported firmware records with a slide-to-delete action, where a long press shifts one
 * card left to expose its delete button. revealedPosition is the only shared state and is -1 when
 * no card is open. reveal and collapse update it and rebind the affected rows, so bindView redraws
 * the offset.
 */
package com.beldalin.brivaren.ui.manage.bloock.ota

import android.view.LayoutInflater
import android.view.ViewGroup
import com.beldalin.brivaren.databinding.ItemOtaPackageBinding
import com.beldalin.brivaren.ui.base.BaseBindingAdapter
import com.brivaren.base.ext.setOnSingleClick

class OtaPackageAdapter : BaseBindingAdapter<OtaFirmwareRecord, ItemOtaPackageBinding>() {

    var onSelect: ((OtaFirmwareRecord, Int) -> Unit)? = null
    var onDelete: ((OtaFirmwareRecord, Int) -> Unit)? = null

    private var revealedPosition = -1

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemOtaPackageBinding {
        return ItemOtaPackageBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemOtaPackageBinding, item: OtaFirmwareRecord, position: Int) {
        binding.tvFileName.text = item.fileName
        binding.tvFileMeta.text = item.formatMeta()
        // At density 3.0 the 74 dp offset is -222 px; other rows are reset to 0 because views are
        // recycled.
        binding.cardContent.translationX = if (position == revealedPosition) -binding.dp2px(74f) else 0f
        binding.cardContent.setOnSingleClick {
            // Tapping a revealed card only closes it, so selecting that record needs a second tap.
            if (revealedPosition == position) {
                collapse()
            } else {
                onSelect?.invoke(item, position)
            }
        }
        binding.cardContent.setOnLongClickListener {
            reveal(position)
            true
        }
        binding.btnDelete.setOnSingleClick {
            collapse()
            onDelete?.invoke(item, position)
        }
    }

    fun reveal(position: Int) {
        val oldPosition = revealedPosition
        revealedPosition = position
        // The range checks skip the notify call for -1, or for a position outside the current
        // list, such as after a removal.
        if (oldPosition in dataList.indices) {
            notifyItemChanged(oldPosition)
        }
        if (position in dataList.indices) {
            notifyItemChanged(position)
        }
    }

    fun collapse() {
        val oldPosition = revealedPosition
        revealedPosition = -1
        if (oldPosition in dataList.indices) {
            notifyItemChanged(oldPosition)
        }
    }

    private fun ItemOtaPackageBinding.dp2px(value: Float): Float {
        return value * root.resources.displayMetrics.density
    }
}
