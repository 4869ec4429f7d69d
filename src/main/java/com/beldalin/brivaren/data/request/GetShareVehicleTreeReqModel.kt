/*
 * Request body that names an authorizer corp and a user corp, plus authorizeTime.
 */
package com.beldalin.brivaren.data.request

data class GetShareVehicleTreeReqModel (
    var authorizeTime:String = "",
    var authorizerCorpId: Int = 0,
    var userCorpId: Int = 0
)
