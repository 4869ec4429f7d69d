/*
 * Models a share-center history as nullable begin/end times and a node list; each node maps string
 * keys to arrays of left/middle/right operation entries.
 */
package com.beldalin.brivaren.data.model.common

/**

 * @Description: 共享中心历史

 */
data class ShareCenterHistoryModel(
    var beginTime: String? = "",
    var endTime: String? = "",
    var nodes: List<Node> = listOf()
){
    data class Node(
        var id: Int = 0,
        var nodeName: String = "",
        var nodeTime: String = "",
        var nodeValue: Map<String, Array<OperationA>> = mapOf(),
        var operatorCorp: String = "",
        var operatorUserId: Int = 0
    )

    data class OperationA(
        var left: String = "",
        var middle: Boolean = false,
        var right: List<Int> = listOf()
    )
}
