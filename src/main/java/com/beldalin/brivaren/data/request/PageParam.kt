/*
 * Paging request that also works out whether the last page has been reached.
 */
package com.beldalin.brivaren.data.request

data class PageParam(
    var curPage: Int = 1,
    var pageSize: Int = 20,
    val sortDir: String = "desc"
) {
    var totalRecords = 0
    var ifNoData = false
    fun ifNoMoreData():Boolean {
        if (ifNoData) return true
        // This is ceiling division: 45 records at size 20 gives 3 pages. Zero records counts as
        // ended.
        return curPage >= (totalRecords + pageSize - 1)/pageSize
    }

}
