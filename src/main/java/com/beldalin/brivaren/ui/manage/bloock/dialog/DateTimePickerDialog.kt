/*
 * Lets the user pick a timestamp in two steps on one shared Calendar, which starts at currentTime,
 * or at now when currentTime is 0 or less. The date callback writes the date into that Calendar
 * and opens the time dialog on it. The time callback sets hour and minute, pins seconds and
 * milliseconds, and hands the epoch milliseconds to onTimeSelected.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * 日期时间选择：先选日期，再选时分。开始时间取整分的 00 秒，结束时间取 59 秒。
 * 开始时间的日期不晚于结束时间，结束时间的日期不早于开始时间（otherTime 为另一端，0 表示不限）。
 */
class DateTimePickerDialog(
    private val context: Context,
    private val isStartTime: Boolean,
    private val currentTime: Long,
    private val otherTime: Long,
    private val onTimeSelected: (Long) -> Unit
) {

    fun show() {
        val calendar = Calendar.getInstance()
        if (currentTime > 0) {
            calendar.timeInMillis = currentTime
        }
        val dateDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                showTimePicker(calendar)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        if (otherTime > 0) {
            if (isStartTime) {
                dateDialog.datePicker.maxDate = otherTime
            } else {
                dateDialog.datePicker.minDate = otherTime
            }
        }
        dateDialog.show()
    }

    private fun showTimePicker(calendar: Calendar) {
        TimePickerDialog(
            context,
            { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                // Example: 08:30 picked as a start gives 08:30:00.000, and as an end 08:30:59.999,
                // so an end covers the whole chosen minute.
                calendar.set(Calendar.SECOND, if (isStartTime) 0 else 59)
                calendar.set(Calendar.MILLISECOND, if (isStartTime) 0 else 999)
                onTimeSelected(calendar.timeInMillis)
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        ).show()
    }
}
