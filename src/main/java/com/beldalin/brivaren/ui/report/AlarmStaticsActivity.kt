/*
 * Shows alarm statistics for one vehicle by sending three report requests that share the request
 * read from the launching intent. The summary response fills plain text fields. The event-alarm
 * response adds one radio button per alarm type, and clicking a button redraws the pie chart and
 * its legend list for that type's sub-alarms. The fatigue and overspeed response drives two
 * combined bar-and-line charts, and any empty list shows a placeholder in its frame instead. Each
 * chart puts a zero entry at x = 0, so data item i sits at x = i + 1 and the x labels carry a
 * leading empty string to match.
 */
package com.beldalin.brivaren.ui.report

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.common.VehicleAlarmRst
import com.beldalin.brivaren.data.model.common.VehicleEventAlarmSummaryReportRst
import com.beldalin.brivaren.data.model.common.VehicleEventAlarmSummaryReportRst.Alarm
import com.beldalin.brivaren.data.model.common.VehicleEventAlarmSummaryReportRst.Alarm.SubAlarm
import com.beldalin.brivaren.data.model.common.VehicleOverSpeedSumAndFatigueSumRst
import com.beldalin.brivaren.data.model.common.VehicleOverSpeedSumAndFatigueSumRst.Fatigue
import com.beldalin.brivaren.data.request.VehicleAlarmReq
import com.beldalin.brivaren.databinding.ActAlarmStaticsBinding
import com.beldalin.brivaren.databinding.RbAlarmStaticsBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.report.vm.AlarmStaticsVm
import com.beldalin.brivaren.widget.ActivityPlaceHolderHost
import com.beldalin.brivaren.widget.CommonHeaderView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class AlarmStaticsActivity : BaseBindHeaderActivity<ActAlarmStaticsBinding>() {
    val grayColor by lazy { Color.parseColor("#999999") }
    val startColor by lazy { Color.parseColor("#e434f1") }
    val endColor by lazy { Color.parseColor("#ffb731") }
    val blueColor by lazy { Color.parseColor("#0389f9") }
    val yellowColor by lazy { Color.parseColor("#ff742f") }

    val alarmReq: VehicleAlarmReq by lazy {
        // Falls back to a default-constructed request when the intent has none under KEY_REQ, so
        // every request below receives a non-null request object.
        intent.getParcelableExtra<VehicleAlarmReq>(PieColors.KEY_REQ) ?: VehicleAlarmReq()
    }

    // Reuses the view model cached on the base activity, creating it on first access
    val vm: AlarmStaticsVm by lazy {
        val cached = defaultVmMap[AlarmStaticsVm::class.java]
        if (cached != null) {
            cached as AlarmStaticsVm
        } else {
            ViewModelProviders.of(this).get(AlarmStaticsVm::class.java).also {
                defaultVmMap[AlarmStaticsVm::class.java] = it
            }
        }
    }

    /**
     * Starts three independent requests with the same alarmReq; each listener writes only its own
     * views, so none of them depends on another's result.
     */
    override fun startInit(
        commonHeaderView: CommonHeaderView,
        contentViewBinding: ActAlarmStaticsBinding
    ) = contentViewBinding.run {
        commonHeaderView.getCommonTitle("报警统计")

        vm.vehicleAlarmSummaryReport(this@AlarmStaticsActivity, alarmReq,
            object : IHttpServicesListener<VehicleAlarmRst> {
                override fun onRes(httpResult: HttpResult.Success<out VehicleAlarmRst>) {
                    val alarmRst = httpResult.data
                    tvCarNo.text = alarmRst.vehicleNo
                    tvCompanyAddress.text = alarmRst.orgName
                    tvDuration.text = alarmRst.checkDate
                    tvValueDriveDistance.text = alarmRst.mileage
                    tvValueDriveTime.text = alarmRst.runTime
                    tvValueDriveSpeed.text = alarmRst.fatigueTimeAvg
                    tvValueDriveFatigue.text = alarmRst.overSpeedTimeAvg
                }
            })

        vm.vehicleEventAlarmSummaryReport(this@AlarmStaticsActivity, alarmReq,
            object : IHttpServicesListener<VehicleEventAlarmSummaryReportRst> {
                override fun onRes(httpResult: HttpResult.Success<out VehicleEventAlarmSummaryReportRst>) {
                    val model = httpResult.data
                    // Each alarm type becomes a radio button inflated from its own binding and
                    // appended to rgAlarm with a 20 px top margin.
                    model.alarmList.forEach {
                        val lp =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        lp.topMargin = 20
                        val rbBinding = RbAlarmStaticsBinding.inflate(layoutInflater)
                        rbBinding.root.text = "  ${it.name}"
                        // The lambda captures this alarm, so a click redraws the pie with this
                        // type's sub-alarms.
                        rbBinding.root.setOnClickListener { e -> refreshPieView(it) }
                        rgAlarm.addView(rbBinding.root, lp)
                    }
                    // With alarms present, the first button is both checked and clicked, because
                    // setting isChecked alone does not run the click listener that draws the pie.
                    if (model.alarmList.isEmpty()) {
                        ActivityPlaceHolderHost().apply {
                            init(this@AlarmStaticsActivity, flAlarmAnaly)
                            showPlaceHolderEmptyContent("暂无数据")
                        }
                    } else if (rgAlarm.childCount > 0) {
                        val firstRb = rgAlarm.getChildAt(0) as RadioButton
                        firstRb.isChecked = true
                        firstRb.callOnClick()
                    }

                }
            })

        vm.vehicleOverSpeedSumAndFatigueSum(this@AlarmStaticsActivity, alarmReq,
            object : IHttpServicesListener<VehicleOverSpeedSumAndFatigueSumRst> {
                override fun onRes(httpResult: HttpResult.Success<out VehicleOverSpeedSumAndFatigueSumRst>) {
                    includeFatigue.cvContinueTimeFlag.background =
                        resources.getDrawable(R.drawable.line_gradient_statics)
                    includeSpeed.cvContinueTimeFlag.background =
                        resources.getDrawable(R.drawable.line_gradient_statics)
                    // Fatigue and overspeed lists share the Fatigue item type, so one setup
                    // routine draws both charts with different colors and target charts.
                    val list = httpResult.data.fatigue
                    if (list.isEmpty()) {
                        ActivityPlaceHolderHost().apply {
                            init(this@AlarmStaticsActivity, flFatigueAnaly)
                            showPlaceHolderEmptyContent("暂无数据")
                        }
                    } else {
                        setupFatigueChart(this@run, blueColor, list, combineChartFatigue)
                    }
                    val overSpeedList = httpResult.data.overSpeed
                    if (overSpeedList.isEmpty()) {
                        ActivityPlaceHolderHost().apply {
                            init(this@AlarmStaticsActivity, flSpeedoverAnaly)
                            showPlaceHolderEmptyContent("暂无数据")
                        }
                    } else {
                        setupFatigueChart(this@run, yellowColor, overSpeedList, combineChartSpeeding)
                    }
                }
            })

    }

    /**
     * Draws count bars on the left axis and continueTime as a curve on the right axis. Both series
     * use the same shifted x positions, so bars and curve line up per date.
     */
    private fun setupFatigueChart(
        contentViewBinding: ActAlarmStaticsBinding,
        color: Int,
        list: List<Fatigue>,
        combineChart: CombinedChart
    ) {
        combineChart.run {
            description.isEnabled = false
            setBackgroundColor(Color.WHITE)
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            isHighlightFullBarEnabled = false
            // Bars are drawn first so the curve stays visible on top of them.
            drawOrder = arrayOf(
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
            )

            legend.isEnabled = false

            // The first x label stays empty for the zero entry at x = 0
            val xValueList = mutableListOf("")
            xValueList.addAll(list.map { it.date })

            // maxOrNull returns null only for an empty list. Both callers pass non-empty lists, so
            // the fallback of 10 is not reached from startInit.
            val maxTime = list.map { it.continueTime.toInt() }.maxOrNull() ?: 10
            val maxCount = list.map { it.count.toInt() }.maxOrNull() ?: 10

            axisRight.run {
                setDrawGridLines(false)
                axisMinimum = 0f
                axisMaximum = maxTime.toFloat()
                axisLineColor = Color.parseColor("#68d9c4")
                textColor = grayColor
            }

            axisLeft.run {
                setDrawGridLines(false)
                axisMinimum = 0f
                // Doubling the count limit keeps bars within the lower half. For example, counts
                // 3, 5 and 2 give maxCount 5 and a left axis running to 10.
                axisMaximum = (maxCount * 2).toFloat()
                textColor = grayColor
                axisLineColor = Color.parseColor("#68d9c4")
            }

            xAxis.run {
                setDrawGridLines(false)

                position = XAxis.XAxisPosition.BOTTOM
                axisMinimum = 0f
                granularity = 1f

                // Maps an x position to its date label. With three dates, xValueList is ["", d1,
                // d2, d3]: x = 1 gives d1, and the trailing zero point of the curve at x = 4 wraps
                // to index 0, the empty label.
                valueFormatter =
                    IAxisValueFormatter { value, axis ->
                        xValueList[value.toInt() % xValueList.size]
                    }
                textColor = grayColor
            }

            val data = CombinedData()
            data.setData(generateLineData(list))
            data.setData(generateBarData(color, list))

            // CombinedData's xMax comes from the curve's trailing point at list.size + 1, so the x
            // axis extends one step past the last bar.
            xAxis.axisMaximum = data.xMax

            this.data = data
            animateY(800, Easing.EaseInOutQuad)
            invalidate()
        }
    }

    // 柱状图
    private fun generateBarData(@ColorInt color: Int, list: List<Fatigue>): BarData {
        // The zero bar at x = 0 lines up with the empty first label. Real bars start at x = 1.
        val entryList = arrayListOf(BarEntry(0f, 0f))

        list.forEachIndexed { index, e ->
            entryList.add(BarEntry(index + 1f, e.count.toFloat()))
        }

        val barDataSet = BarDataSet(entryList, "报警数")
        barDataSet.color = color
        barDataSet.axisDependency = YAxis.AxisDependency.LEFT
        barDataSet.setDrawValues(false)
        barDataSet.setDrawIcons(false)

        // A width of 0.5 x units fills half of each 1-unit slot.
        return BarData(barDataSet).apply {
            barWidth = 0.5f
        }
    }

    // 线图
    private fun generateLineData(list: List<Fatigue>): LineData {
        val data = LineData()
        // BarEntry is a subclass of Entry, so it fits this list. Starting at (0, 0) makes the
        // curve rise from the baseline.
        val entryList = arrayListOf<Entry>(
            BarEntry(0f, 0f)
        )

        list.forEachIndexed { index, e ->
            entryList.add(Entry(index + 1f, e.continueTime.toFloat()))
        }
        entryList.add(BarEntry(list.size + 1f, 0f)) // 最后一个补0


        LineDataSet(entryList, "持续时长（分钟）").apply {
            setColors(*intArrayOf(startColor, endColor))
            lineWidth = 2.5f
            setDrawCircleHole(false)
            setDrawCircles(false)
            setDrawValues(false)
            // The cubic Bezier mode smooths the curve between the daily points.
            mode = LineDataSet.Mode.CUBIC_BEZIER
            axisDependency = YAxis.AxisDependency.RIGHT
        }.run {
            data.addDataSet(this)
        }

        return data
    }


    /**
     * Rebuilds the legend adapter and the pie data on every call, so switching alarm types
     * replaces the previous content.
     */
    private fun refreshPieView(model: Alarm) = contentViewBinding.run {
        rvPieList.run {
            adapter = object : CommonAdapter<SubAlarm>(
                rvPieList.context,
                R.layout.item_alarm_statics_pie,
                model.subAlarmList
            ) {
                override fun convert(holder: ViewHolder, bean: SubAlarm, position: Int) {
                    holder.setText(R.id.tv_title, "${bean.name} ${bean.alarmCount}条 （${bean.ratio}）")
                    // Both the legend row and the pie slice take their color from the palette at
                    // index modulo its size. Row i therefore matches slice i, even with more
                    // sub-alarms than palette colors.
                    holder.getView<CardView>(R.id.cv_flag)
                        .setCardBackgroundColor(PieColors.pie_color_arr[position % PieColors.pie_color_arr.size])
                }
            }

            layoutManager = LinearLayoutManager(rvPieList.context)
        }


        // 饼状图
        chartAlarm.run {
            val entries = arrayListOf<PieEntry>()

            // Each slice value is its sub-alarm count divided by the type's total. For example, 3
            // of 12 gives 0.25.
            val dou = model.alarmCount / 1f
            model.subAlarmList.forEach {
                entries.add(PieEntry(it.alarmCount / dou, "${it.name} ${it.alarmCount}条 （${it.ratio}）").apply {
                    // PieEntry has no such method, so this call resolves to the chart through the
                    // outer run receiver and hides the slice labels. It runs once per entry.
                    setDrawEntryLabels(false)
                })
            }

            // The total for this alarm type is shown in the middle of the ring.
            centerText = generateCenterSpannableText(model.alarmCount)
            description.isEnabled = false
            legend.isEnabled = false

            val dataSet = PieDataSet(entries, "").apply {
                setDrawIcons(false)
                setDrawValues(false)
                colors = PieColors.pie_color_arr
            }

            val data = PieData(dataSet).apply { setDrawValues(false) }
            chartAlarm.data = data
            animateY(800, Easing.EaseInOutQuad)
            invalidate()
        }
    }

    /**
     * Builds the two-line center text with a large number and a smaller grey caption. For example,
     * count 25 gives "25条\n报警总数" with length 8 and pos 4. The span 0..4 covers "25条" and the
     * newline at 1.7x, and the last four characters are drawn grey at 0.8x.
     */
    private fun generateCenterSpannableText(count: Int): SpannableString {
        val s = SpannableString("${count}条\n报警总数")
        // The caption after the newline is always four characters, so counting back from the end
        // finds its start whatever the count's digit length.
        val pos = s.length - 4
        s.setSpan(RelativeSizeSpan(1.7f), 0, pos, 0)
        s.setSpan(ForegroundColorSpan(Color.GRAY), pos, s.length, 0)
        s.setSpan(RelativeSizeSpan(.8f), pos, s.length, 0)

        return s
    }

    /**
     * Holds the intent key for the request and the nine-color palette shared by the pie slices and
     * the legend rows.
     */
    object PieColors {
        const val KEY_REQ = "KEY_REQ"

        val pie_color_arr = listOf(
            Color.parseColor("#81d373"),
            Color.parseColor("#4ca8ec"),
            Color.parseColor("#efb068"),
            Color.parseColor("#ac81e7"),
            Color.parseColor("#bac850"),
            Color.parseColor("#7bd9e0"),
            Color.parseColor("#ff9b70"),
            Color.parseColor("#e488cb"),
            Color.parseColor("#7d87d3")
        )
    }
}
