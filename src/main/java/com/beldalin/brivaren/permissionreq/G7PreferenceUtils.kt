/*
 * Reads and writes boolean flags in the app's default shared preferences, always through the
 * application context. A null or empty key is ignored: saving does nothing, and reading returns
 * the given default.
 */
package com.beldalin.brivaren.permissionreq

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils

object G7PreferenceUtils {
    @JvmStatic
    fun saveBoolean(context: Context, key: String?, value: Boolean) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        //直接使用apply进行异步操作，不要进行耗时等待
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String?, defValue: Boolean): Boolean {
        val applicationContext = context.applicationContext
        return if (!TextUtils.isEmpty(key)) {
            // apply() updates the in-memory values at once, so a read right after saveBoolean
            // already sees the new value.
            PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean(key, defValue)
        } else {
            defValue
        }
    }

    val TAG = "G7PreferenceUtils"
}
