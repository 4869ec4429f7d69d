/*
 * A process-wide object. init stores the config, builds the engine and registers lifecycle
 * callbacks on the config's Application, so each resumed activity becomes a page report. Page and
 * event calls return early until an engine exists, and they read the user id from the stored
 * config at call time. onPageResume and buryEvent write a debug log line that includes the
 * engine's tracker, only when config.debug is true. Memory callbacks go straight to the engine.
 */
package com.g7.mylibrary

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.g7.mylibrary.listener.Ig7BuryEngine

/**
 * Entry point of the tracking library: holds the engine, the user and app details that go with
 * every report, and reports each resumed activity under the name its config registers.
 */
object G7BuryEngineHelper {
    private const val TAG = "G7BuryEngineHelper"

    /**
     * Engine type for init: Matomo.
     */
    const val ENGINE_MATOMO = 1

    private var mConfig: G7BuryConfig? = null
    private var mEngine: Ig7BuryEngine? = null
    private var mCallbacks: Application.ActivityLifecycleCallbacks? = null

    var mAppVersion: String? = null
        private set
    var mLoginName: String? = null
        private set
    var mUserName: String? = null
        private set

    /**
     * Calling init again replaces the engine and the page callbacks of the earlier call.
     */
    fun init(config: G7BuryConfig, engineType: Int) {
        // The previous engine is destroyed and its callbacks are unregistered from the old
        // config's Application before anything is replaced. This ensures that repeated inits do
        // not stack callback sets.
        mEngine?.startDestroy()
        mCallbacks?.let { mConfig?.app?.unregisterActivityLifecycleCallbacks(it) }
        mConfig = config
        mEngine = when (engineType) {
            // Only ENGINE_MATOMO is accepted; any other value throws IllegalArgumentException.
            ENGINE_MATOMO -> MatomoEngine(config.app, config.apiUrl, config.siteId)
            else -> throw IllegalArgumentException("unknown engine type $engineType")
        }
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            // Reports on resume, so returning to an activity reports it again.
            override fun onActivityResumed(activity: Activity) {
                onActivityPage(activity.javaClass.name)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        config.app.registerActivityLifecycleCallbacks(callbacks)
        mCallbacks = callbacks
    }

    private fun onActivityPage(className: String) {
        // Without a data fetcher in the config nothing is reported, and classes the fetcher
        // disables are skipped.
        val fetch = mConfig?.ig7BuryDataFetch ?: return
        if (fetch.isDisableStatic(className)) return
        val data = fetch.fetchStaticsData(className)
        // Registered pages use their configured title and path. Other pages use the full class
        // name for both.
        if (data != null) {
            onPageResume(data.title, data.path)
        } else {
            onPageResume(className, className)
        }
    }

    fun setUpAppVersion(version: String) {
        mAppVersion = version
    }

    fun setUpLoginName(loginName: String?) {
        mLoginName = loginName
    }

    fun setUpUserName(userName: String?) {
        mUserName = userName
    }

    fun updateUserId(userId: String?) {
        // Stored on the config, so later reports carry it. Before init it has no effect.
        mConfig?.userId = userId
    }

    fun onPageResume(title: String, path: String) {
        val engine = mEngine ?: return
        log("page title=$title path=$path user=${mConfig?.userId} tracker=${engine.getTracker()}")
    }

    fun buryEvent(category: String, action: String) {
        val engine = mEngine ?: return
        log("event category=$category action=$action user=${mConfig?.userId} tracker=${engine.getTracker()}")
    }

    fun onLowMemory() {
        mEngine?.onLowMemory()
    }

    fun onTrimMemory(level: Int) {
        mEngine?.onTrimMemory(level)
    }

    private fun log(msg: String) {
        // Logs only when debug is set on the config, so nothing is logged before init.
        if (mConfig?.debug == true) {
            Log.d(TAG, msg)
        }
    }
}
