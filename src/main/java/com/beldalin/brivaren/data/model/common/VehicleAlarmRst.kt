/*
 * Holds one vehicle's alarm summary row, with every field kept as text that defaults to an empty
 * string.
 */
package com.beldalin.brivaren.data.model.common

data class VehicleAlarmRst(
    var checkDate: String = "",
    var fatigueTimeAvg: String = "",
    var mileage: String = "",
    var orgName: String = "",
    var overSpeedTimeAvg: String = "",
    var runTime: String = "",
    var vehicleNo: String = ""
)
