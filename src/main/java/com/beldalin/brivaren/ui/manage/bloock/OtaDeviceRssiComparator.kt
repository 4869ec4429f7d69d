/*
 * Sorts entries by rssi, strongest first, by swapping the arguments to compareValues; each element
 * must be an OtaDeviceEntity or the cast throws.
 */
package com.beldalin.brivaren.ui.manage.bloock

import com.beldalin.brivaren.ui.manage.bloock.ota.OtaDeviceEntity
import java.util.Comparator

/**
 * 按 rssi 降序排序
 */
internal class OtaDeviceRssiComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as OtaDeviceEntity).rssi, (o1 as OtaDeviceEntity).rssi)
    }
}
