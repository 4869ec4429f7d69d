package com.beldalin.brivaren.data.event

/**
 * Posted on the EventBus with the full company name found for a cooperation code.
 */
data class SearchCorpNameEvent(val corpName: String)
