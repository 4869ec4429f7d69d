/*
 * Paged query between two corps, with an optional vehicleNo set after construction.
 */
package com.beldalin.brivaren.data.request

data class ShareCenterHistoryData(
    val authorizerCorpId: Int,
    val userCorpId: Int,
    val pageParamNewVO: PageParam) {
    var vehicleNo:String ? = null
}
