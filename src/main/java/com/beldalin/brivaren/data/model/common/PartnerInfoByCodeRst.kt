/*
 * Mutable data holder with a nullable share status and an untyped share list, plus a helper that
 * maps the status code to a display label.
 */
package com.beldalin.brivaren.data.model.common

data class PartnerInfoByCodeRst(
    var authorizeDate: String = "",
    var corpId: Int = 0,
    var corpName: String = "",
    var corpFullName: String = "",
    var isValid: Int = 0,
    var msg: String = "",
    var shareStatus: Int? = 0,
    var shareTypeMap: List<Any> = emptyList(),
    var stop: Boolean = false
) {
    /**
     * Null or any code other than 0, 1 or 2 falls to the else branch and gets the fallback label.
     */
    fun getShareStatusName(): String = when(shareStatus){
        0->"未使用"
        1->"使用中"
        2->"已停用"
        else->"未知"
    }
}
