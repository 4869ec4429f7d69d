/*
 * Request body carrying the user corp id as a string, empty by default.
 */
package com.beldalin.brivaren.data.request

data class SelectCarReqData (
    var userCorpId: String = ""
)
