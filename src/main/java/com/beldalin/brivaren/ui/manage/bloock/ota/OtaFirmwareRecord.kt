/*
 * Holds an imported firmware file and renders its size and import time as one line, such as "1.50
 * MB · " followed by the yyyy-MM-dd HH:mm import time in the default locale.
 */
package com.beldalin.brivaren.ui.manage.bloock.ota

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class OtaFirmwareRecord(
    val fileName: String,
    val version: String,
    val fileSize: Long,
    val fileUri: String,
    val localPath: String? = null,
    val importTime: Long = System.currentTimeMillis()
) {
    fun formatMeta(): String {
        return "${formatSize()} · ${formatTime()}"
    }

    private fun formatSize(): String {
        // A size of zero or less shows 未知大小; 1572864 bytes gives 1.50 MB and 512000 bytes gives
        // 500.0 KB.
        if (fileSize <= 0L) return "未知大小"
        val mb = fileSize / 1024.0 / 1024.0
        return if (mb >= 1) {
            String.format(Locale.getDefault(), "%.2f MB", mb)
        } else {
            String.format(Locale.getDefault(), "%.1f KB", fileSize / 1024.0)
        }
    }

    private fun formatTime(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(importTime))
    }
}
