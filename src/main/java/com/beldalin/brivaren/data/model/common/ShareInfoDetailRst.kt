/*
 * Models an authorization detail with company, partner code, status code and name, nullable
 * authorize and stop-use times, and share types each carrying their own status and type.
 */
package com.beldalin.brivaren.data.model.common

/**

 * @Description: 授权详情

 */
data class ShareInfoDetailRst(
    var authorizeTime: String? = "",
    var corpName: String = "",
    var partnerCode: String = "",
    var shareTypeSet: List<ShareTypeSet> = listOf(),
    var status: Int = 0,
    var statusName: String = "",
    var stopUseTime: String? = ""
){
    data class ShareTypeSet(
        var status: Int = 0,
        var type: Int = 0,
        var typeName: String = ""
    )
}
