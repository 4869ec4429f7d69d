/*
 * Fills each row of the OTA device list from an OtaDeviceEntity, showing device number, MAC and
 * signal strength in dBm, and reports a tap on the connect view through onConnect.
 */
package com.beldalin.brivaren.ui.manage.bloock.ota

import android.view.LayoutInflater
import android.view.ViewGroup
import com.beldalin.brivaren.databinding.ItemOtaDeviceBinding
import com.beldalin.brivaren.ui.base.BaseBindingAdapter
import com.brivaren.base.ext.setOnSingleClick

/**
 * OTA 搜索设备列表
 */
class OtaDeviceAdapter : BaseBindingAdapter<OtaDeviceEntity, ItemOtaDeviceBinding>() {

    var onConnect: ((OtaDeviceEntity, Int) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemOtaDeviceBinding {
        return ItemOtaDeviceBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemOtaDeviceBinding, item: OtaDeviceEntity, position: Int) {
        binding.tvDeviceNo.text = "设备号：${item.deviceNo}"
        binding.tvDeviceMac.text = "MAC号：${item.mac}"
        binding.tvDeviceRssi.text = "信号强度 ${item.rssi} dBm"
        // The callback gets the adapter position captured at bind time, not item.position, and
        // nothing runs while onConnect is null.
        binding.tvConnect.setOnSingleClick {
            onConnect?.invoke(item, position)
        }
    }
}
