/*
 * Holds a share-vehicle detail result: business and monitor vehicles each arrive as a list of IDs
 * plus a list of entries of the nested type.
 */
package com.beldalin.brivaren.data.model.common

data class ShareVehicleDetailRst(
    var businessShareVehicleIds: List<Long> = listOf(),
    var businessShareVehicleList: List<MonitorShareVehicle> = listOf(),
    var isGlobal: String = "",
    var monitorShareVehicleIds: List<Long> = listOf(),
    var monitorShareVehicleList: List<MonitorShareVehicle> = listOf(),
    var shareType: String = "",
    var userCorpId: Int = 0
) {
    /**
     * Both vehicle lists use this entry type; every property has a default, so an entry can be
     * built with no arguments.
     */
    data class MonitorShareVehicle(
        var disabled: Boolean = false,
        var id: Long = 0,
        var isAuthorization: Int = 0,
        var isBusiness: Int = 0,
        var label: String = "",
        var notAllowed: Boolean = false,
        var orgId: Int = 0,
        var orgName: String = "",
        var pid: Int = 0,
        var vehicleId: Long = 0
    )
}
