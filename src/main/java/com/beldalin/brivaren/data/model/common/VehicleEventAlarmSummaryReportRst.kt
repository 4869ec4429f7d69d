/*
 * Holds a vehicle event alarm summary as a total count plus a two-level breakdown, where each
 * alarm category carries its own count, ratio text and list of sub-alarms. Every property is a var
 * with a default, so an instance can be created empty and filled in place. mock() fills it that
 * way, assigning alarmList first because alarmCount is then derived from that list's size.
 */
package com.beldalin.brivaren.data.model.common

/**
 * 车辆事件报警汇总报表
 */
data class VehicleEventAlarmSummaryReportRst(
    /**
     * 报警总数
     */
    var alarmCount: Int = 0,

    /**
     * 报警列表集合
     */
    var alarmList: List<Alarm> = emptyList()
) {

    /**
     * Fills this instance with fixed sample data and returns nothing, so callers read the results
     * from the same object; any previously held lists and totals are replaced.
     */
    fun mock() {
        // The sample holds nine categories, and several repeat the same name and sub-alarm. Ratios
        // are literal strings such as "20%" and are never computed from the counts.
        alarmList = listOf(
            Alarm(
                alarmCount = 10, "基础报警", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警1", ratio = "7%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警11", ratio = "3%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警112", ratio = "33%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警113", ratio = "45%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警114", ratio = "4%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警116", ratio = "5%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警114", ratio = "1%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警116", ratio = "1%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警114", ratio = "1%")
                )
            ),
            Alarm(
                alarmCount = 10, "尖兵报警", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警2", ratio = "97%"),
                    Alarm.SubAlarm(alarmCount = 10, "停车报警21", ratio = "3%")
                )
            ),
            Alarm(
                alarmCount = 10, "电源", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警2", ratio = "100%")
                )
            ),
            Alarm(
                alarmCount = 10, "线路报警", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警3", ratio = "100%")
                )
            ),
            Alarm(
                alarmCount = 10, "区域报警", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警4", ratio = "100%")
                )
            ),
            Alarm(
                alarmCount = 10, "区域报警", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警4", ratio = "100%")
                )
            ),
            Alarm(
                alarmCount = 10, "区域报警", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警4", ratio = "100%")
                )
            ),
            Alarm(
                alarmCount = 10, "区域报警", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警4", ratio = "100%")
                )
            ),
            Alarm(
                alarmCount = 10, "区域报警", ratio = "20%", listOf(
                    Alarm.SubAlarm(alarmCount = 10, "停车报警4", ratio = "100%")
                )
            )
        )
        // This must run after alarmList is assigned. It multiplies the number of categories by 10
        // instead of adding up each Alarm.alarmCount: nine categories give 90, which here equals
        // the sum because every category's count is 10.
        alarmCount = alarmList.size * 10
    }

    /**
     * One alarm category. No code ties its alarmCount or ratio to the contents of subAlarmList, so
     * the values are trusted as given.
     */
    data class Alarm(
        var alarmCount: Int = 0,
        var name: String = "",
        var ratio: String = "",
        var subAlarmList: List<SubAlarm> = emptyList()
    ) {
        /**
         * A leaf entry of the breakdown, with the same count, name and ratio shape as its parent
         * but no further nesting.
         */
        data class SubAlarm(
            var alarmCount: Int = 0,
            var name: String = "",
            var ratio: String = ""
        )
    }

}
