/*
 * Mutable data holder whose every property has a default, so it can be built with no arguments;
 * shareTypeMap holds a list of nested status entries.
 */
package com.beldalin.brivaren.data.model.common

data class GetAuthorizeCodeInfoRst (

     var authorizeDate: String = "",
     var corpId: Int = 0,
     var corpName: String = "",
     var isValid:Int=0,
     var msg: String = "",
     var shareStatus: Int = 0,

    var shareTypeMap: List<ShareTypeMap> = emptyList(),
     var stop: Boolean = false


){
    data class ShareTypeMap (
         var status: Int = 0,
         var type: Int = 0,
         var typeName: String = ""
    )
}
