/*
 * Bottom sheet for choosing log filter criteria: a fixed device number, an optional plate number
 * and a start/end time range. On creation the window is pinned to the bottom, click handlers are
 * wired, and the range defaults to today. startTimeMillis and endTimeMillis hold the range, and
 * every change to them is redrawn through updateTimeDisplay. Confirming with a start strictly
 * before the end opens Bwl500CloudLogActivity and then reports the same values through onConfirm.
 * Reset calls onReset and then restores today's range.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogLogFilterBinding
import com.beldalin.brivaren.ui.manage.bloock.Bwl500CloudLogActivity
import com.brivaren.base.ext.setOnSingleClick
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日志筛选对话框
 * 设备编号设置为默认值，不可编辑
 */
class Bwl500LogFilterDialog(
    context: Context,
    private val deviceNumber: String,
    private val onConfirm: (plateNumber: String, startTime: Long, endTime: Long) -> Unit,
    private val uploadLogs: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onReset: () -> Unit
) : Dialog(context, R.style.BottomDialog) {

    private lateinit var binding: DialogLogFilterBinding

    /**
     * These formatters use the default locale and the device's default time zone, so the text
     * shown matches the local Calendar values set in initDefaultTime.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val fullFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

    /**
     * Epoch milliseconds. Both stay 0 until initDefaultTime runs in onCreate, and after that only
     * the picker callback and reset change them.
     */
    private var startTimeMillis: Long = 0L
    private var endTimeMillis: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLogFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: the binding must exist before any setup, and initDefaultTime goes last
        // because updateTimeDisplay writes into the bound views.
        initDialog()
        initViews()
        initDefaultTime()
    }

    private fun initDialog() {
        window?.apply {
            val params = attributes
            // The edited params take effect only when they are assigned back to attributes below.
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setWindowAnimations(R.style.BottomDialogAnimation)
        }
    }

    private fun initViews() {
        // 设置设备编号（不可编辑）
        binding.tvDeviceNumber.text = deviceNumber

        // 关闭按钮
        binding.ivClose.setOnSingleClick {
            dismiss()
        }

        // 开始时间
        binding.llStartTime.setOnSingleClick {
            showDateTimePicker(true)
        }

        // 结束时间
        binding.llEndTime.setOnSingleClick {
            showDateTimePicker(false)
        }

        // 重置按钮
        binding.btnReset.setOnSingleClick {
            resetFilter()
        }

        // 确认按钮
        binding.btnConfirm.setOnSingleClick {
            confirmFilter()
        }

        binding.tvUploadLog.setOnSingleClick {
            uploadLogs()
        }

        // A back press or outside tap cancels, and the dismiss that follows runs onDismiss once.
        setOnDismissListener {
            onDismiss()
        }
    }

    private fun initDefaultTime() {
        // 初始化为当天日期范围：当天0点到23:59:59
        val calendar = Calendar.getInstance()

        // 设置开始时间为今天 00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        startTimeMillis = calendar.timeInMillis

        // 设置结束时间为今天 23:59:59
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        // With millisecond 999 the end is the last instant of the day, so an entry at 23:59:59.5
        // still falls inside. The display drops the milliseconds and shows 23:59:59.
        calendar.set(Calendar.MILLISECOND, 999)
        endTimeMillis = calendar.timeInMillis

        updateTimeDisplay()
    }

    /**
     * 更新时间显示
     */
    private fun updateTimeDisplay() {
        val startDate = Date(startTimeMillis)
        val endDate = Date(endTimeMillis)

        binding.tvStartDate.text = dateFormat.format(startDate)
        binding.tvStartTime.text = timeFormat.format(startDate)
        binding.tvEndDate.text = dateFormat.format(endDate)
        binding.tvEndTime.text = timeFormat.format(endDate)
    }

    /**
     * 显示日期时间选择器
     */
    private fun showDateTimePicker(isStartTime: Boolean) {
        // The picker gets the bound being edited first and the opposite bound second. For example,
        // editing the end passes endTimeMillis and then startTimeMillis.
        val currentTime = if (isStartTime) startTimeMillis else endTimeMillis
        val otherTime = if (isStartTime) endTimeMillis else startTimeMillis

        val pickerDialog = DateTimePickerDialog(
            context,
            isStartTime,
            currentTime,
            otherTime
        ) { selectedTime ->
            updateTime(isStartTime, selectedTime)
        }
        // The chosen value reaches this dialog only through the callback, which stores it via
        // updateTime. The order of start and end is checked only at confirm time.
        pickerDialog.show()
    }

    /**
     * 更新时间
     */
    private fun updateTime(isStartTime: Boolean, timeMillis: Long) {
        if (isStartTime) {
            startTimeMillis = timeMillis
        } else {
            endTimeMillis = timeMillis
        }
        updateTimeDisplay()
    }

    /**
     * 重置筛选
     */
    private fun resetFilter() {
        // onReset is called first, and then the plate field and the time range go back to their
        // defaults. The device number stays as it is, since it comes from the constructor.
        onReset()
        // 清空车牌号
        binding.etPlateNumber.setText("")
        // 重置时间为当天日期（0点到23:59:59）
        initDefaultTime()
    }

    /**
     * 确认筛选
     */
    private fun confirmFilter() {
        val plateNumber = binding.etPlateNumber.text.toString().trim()

        // Equal or reversed bounds end the call with no feedback. For example, start 10:00:00 and
        // end 10:00:00 on the same day stop here. Nothing in this method dismisses the dialog in
        // either case.
        if (startTimeMillis >= endTimeMillis) {
            return
        }

        // The log screen opens before onConfirm runs. After trimming, an empty plate field is
        // passed as an empty string.
        Bwl500CloudLogActivity.start(
            context,
            plateNumber,
            deviceNumber,
            startTimeMillis,
            endTimeMillis
        )
        onConfirm(plateNumber, startTimeMillis, endTimeMillis)
    }
}
