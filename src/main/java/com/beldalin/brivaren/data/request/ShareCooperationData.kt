/*
 * Paged query by share type, with optional corpName and status that start as null.
 */
package com.beldalin.brivaren.data.request

data class ShareCooperationData(val shareType:Int = 0,  val pageParam:PageParam= PageParam()) {
    var corpName:String ? = null
    var status:Int ? = null
}
