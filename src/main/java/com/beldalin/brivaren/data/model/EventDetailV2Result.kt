/*
 * Holds a nullable event list and a last-hour event count that defaults to zero.
 */
package com.beldalin.brivaren.data.model

data class EventDetailV2Result(
    val dataList: List<EventDetailV2Item>?,
    val theLastHourEventCount: Int = 0
)
