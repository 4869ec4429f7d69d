package com.g7.mylibrary.listener

import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker

/**
 * The reporting engine behind G7BuryEngineHelper.
 */
interface Ig7BuryEngine {
    fun getMatomo(): Matomo

    fun getTracker(): Tracker

    fun onTrimMemory(level: Int)

    fun onLowMemory()

    /**
     * Sends whatever is still queued; called before the engine is replaced or dropped.
     */
    fun startDestroy()
}
