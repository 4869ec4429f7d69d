/*
 * Carries two paged daily series, fatigue driving and overspeed, and both use the Fatigue row type
 * with duration, count and date stored as strings. mock() fills both lists with identical sample
 * rows, replacing whatever they held.
 */
package com.beldalin.brivaren.data.model.common

/**
 * 分页取车辆超速汇总和疲劳驾驶汇总
 */
data class VehicleOverSpeedSumAndFatigueSumRst(
    var fatigue: List<Fatigue> = emptyList(),
    var overSpeed: List<Fatigue> = emptyList()
) {

    /**
     * 疲劳驾驶
     */
    data class Fatigue(
        var continueTime: String = "",
        var count: String = "",
        var date: String = ""
    )

    /**
     * It assigns new lists instead of appending, so repeated calls still leave four rows in each
     * list.
     */
    fun mock() {
        fatigue = listOf(
            Fatigue(continueTime = "200", count = "10", date = "2022-10-01"),
            Fatigue(continueTime = "100", count = "11", date = "2022-10-02"),
            Fatigue(continueTime = "300", count = "10", date = "2022-10-03"),
            Fatigue(continueTime = "100", count = "11", date = "2022-10-04")
        )
        /**
         * overSpeed reuses the Fatigue row type, and its sample rows match the fatigue rows field
         * by field.
         */
        overSpeed = listOf(
            Fatigue(continueTime = "200", count = "10", date = "2022-10-01"),
            Fatigue(continueTime = "100", count = "11", date = "2022-10-02"),
            Fatigue(continueTime = "300", count = "10", date = "2022-10-03"),
            Fatigue(continueTime = "100", count = "11", date = "2022-10-04")
        )
    }

}
