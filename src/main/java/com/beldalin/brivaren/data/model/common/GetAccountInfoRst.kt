/*
 * Account contact details, each defaulting to an empty string.
 */
package com.beldalin.brivaren.data.model.common

data class GetAccountInfoRst(
    var email: String = "",
    var phone: String = "",
    var weiXinId: String = ""
)
