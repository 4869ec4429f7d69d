/*
 * Wraps an event-detail reply in a status code, a message and an optional result.
 */
package com.beldalin.brivaren.data.model

data class EventDetailV2Response(
    val code: Int = 0,
    val message: String = "",
    val result: EventDetailV2Result? = null
)
