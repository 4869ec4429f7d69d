/*
 * Wraps one Matomo tracker for a report URL and site id, and sends out queued events when the UI
 * is hidden, memory runs out, memory is low or teardown begins. The tracker is made on first use
 * and then reused, so every callback flushes the same queue.
 */
package com.g7.mylibrary

import android.app.Application
import android.content.ComponentCallbacks2
import com.g7.mylibrary.listener.Ig7BuryEngine
import org.matomo.sdk.Matomo
import org.matomo.sdk.Tracker
import org.matomo.sdk.TrackerBuilder

class MatomoEngine(
    val app: Application,
    private val apiUrl: String,
    private val siteId: Int
) : Ig7BuryEngine {

    /**
     * Built on the first getTracker call from the instance that getMatomo returns.
     */
    private val mMatomoTracker: Tracker by lazy {
        TrackerBuilder.createDefault(apiUrl, siteId).build(getMatomo());
    }

    override fun getMatomo(): Matomo {
        return Matomo.getInstance(app);
    }

    override fun getTracker(): Tracker {
        return mMatomoTracker;

    }

    override fun onTrimMemory(level: Int) {
        when (level) {
            // Other trim levels fall through and flush nothing.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                getTracker().dispatch();
            }

        }
    }

    override fun onLowMemory() {
        getTracker().dispatch();

    }

    override fun startDestroy() {
        getTracker().dispatch();

    }
}
