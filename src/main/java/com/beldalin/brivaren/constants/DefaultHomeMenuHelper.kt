/*
 * Keeps an in-memory map from module tags to a private flag, written by saveModule and read by the
 * check methods.
 */
package com.beldalin.brivaren.constants

import androidx.collection.ArrayMap

object DefaultHomeMenuHelper {

    private val mCacheMenuBeanRef: ArrayMap<String, Boolean> = ArrayMap<String, Boolean>()


    fun saveModule(tag: String, pr: Boolean) {
        mCacheMenuBeanRef[tag] = pr
    }

    fun ifSafeEventModulePrivate(): Boolean {
        return ifModulePrivate("INDEX_AQSJ")
    }

    fun ifModulePrivate(tag: String): Boolean {
        // Tags never saved read as false.
        return mCacheMenuBeanRef[tag] ?: false
    }

}
