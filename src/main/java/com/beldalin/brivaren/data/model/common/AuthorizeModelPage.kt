/*
 * One page of authorization records with the total count and page number.
 */
package com.beldalin.brivaren.data.model.common

class AuthorizeModelPage {
    var totalRecords:Int = 0
    var curPage:Int = 1
    var data:List<AuthorizeModel> = mutableListOf()
}
