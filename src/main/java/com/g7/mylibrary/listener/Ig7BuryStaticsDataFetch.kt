package com.g7.mylibrary.listener

import com.g7.mylibrary.G7BuryStaticsData

/**
 * Tells the helper which page (class name) is reported under which name, and which are not
 * reported at all.
 */
interface Ig7BuryStaticsDataFetch {
    fun isDisableStatic(className: String): Boolean

    /**
     * Null means the page has no registered name; the helper then reports the class name.
     */
    fun fetchStaticsData(className: String): G7BuryStaticsData?
}
