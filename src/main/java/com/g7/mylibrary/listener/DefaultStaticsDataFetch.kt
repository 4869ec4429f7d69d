package com.g7.mylibrary.listener

import com.g7.mylibrary.G7BuryStaticsData

/**
 * Keeps the exclusions and the name mapping in memory. Registering a class again replaces its
 * earlier entry.
 */
open class DefaultStaticsDataFetch : Ig7BuryStaticsDataFetch {
    private val mDisableSet = HashSet<String>()
    private val mKV = HashMap<String, G7BuryStaticsData>()

    fun addDisableStatic(className: String) {
        mDisableSet.add(className)
    }

    fun registerKV(className: String, data: G7BuryStaticsData) {
        mKV[className] = data
    }

    override fun isDisableStatic(className: String): Boolean = mDisableSet.contains(className)

    override fun fetchStaticsData(className: String): G7BuryStaticsData? = mKV[className]
}
