/*
 * Keeps key-value settings in the app's default SharedPreferences through one singleton that reads
 * and writes strings, longs, ints and booleans by key. The store is looked up once, when the
 * object is first used. Every getter returns its default when the key is null or empty, and every
 * setter does nothing then. Writes use apply(), so the in-memory value changes at once and the
 * disk write happens later.
 */
package com.beldalin.brivaren.utils

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.beldalin.brivaren.core.YunApplication
import kotlin.jvm.JvmStatic

object AppPreferenceUtils {
  val TAG = "AppPreferenceUtils"

  private val mPreferences: SharedPreferences

  const val KEY_car_nav_PERMISSION: String = "KEY_car_nav_PERMISSION"
  const val KEY_online_PERMISSION: String = "KEY_online_PERMISSION"
  const val KEY_call_phone_PERMISSION: String = "KEY_call_phone_PERMISSION"
  const val KEY_ShowCamera_by_scan_PERMISSION: String = "KEY_ShowCamera_by_scan_PERMISSION"
  const val KEY_ShowCamera_by_upload_album_PERMISSION: String =
    "KEY_ShowCamera_by_upload_album_PERMISSION"
  /**
   * Both lock keys store the same string, so they read and write one shared preference value.
   */
  const val KEY_OPERATE_LOCK_PERMISSION: String = "KEY_LOCK_PERMISSION"
  const val KEY_OPERATE_BWL500_LOCK_PERMISSION: String = "KEY_LOCK_PERMISSION"

  init {
    mPreferences = PreferenceManager.getDefaultSharedPreferences(
      YunApplication.getInstance()
    )
  }

  fun save(key: String?, value: String?) {
    // An empty value is dropped too, so save cannot store ""; clear is the only way to write an
    // empty string.
    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
      return
    }
    mPreferences.edit().putString(key, value).apply()
  }

  fun clear(key: String?) {
    // This writes "" rather than removing the key, so getString(key, "x") afterwards returns ""
    // and not "x".
    mPreferences.edit().putString(key, "").apply()
  }

  fun saveLong(key: String?, value: Long?) {
    if (TextUtils.isEmpty(key)) {
      return
    }
    val editor = mPreferences.edit()
    // The key check comes first; a null value then throws NullPointerException here instead of
    // returning quietly.
    editor.putLong(key, value!!).apply()
  }

  fun getString(key: String?, defValue: String?): String? {
    if (!TextUtils.isEmpty(key)) {
      return mPreferences.getString(key, defValue)
    }
    return defValue
  }

  fun getLong(key: String?, defValue: Long): Long {
    if (!TextUtils.isEmpty(key)) {
      return mPreferences.getLong(key, defValue)
    }
    return defValue
  }

  fun saveInt(key: String?, value: Int) {
    if (TextUtils.isEmpty(key)) {
      return
    }
    mPreferences.edit().putInt(key, value).apply()
  }

  fun getInt(key: String?, defValue: Int): Int {
    if (!TextUtils.isEmpty(key)) {
      return mPreferences.getInt(key, defValue)
    }
    return defValue
  }

  @JvmStatic
  fun saveBoolean(key: String?, value: Boolean) {
    if (TextUtils.isEmpty(key)) {
      return
    }
    mPreferences.edit().putBoolean(key, value).apply()
  }

  @JvmStatic
  fun getBoolean(key: String?, defValue: Boolean): Boolean {
    if (!TextUtils.isEmpty(key)) {
      return mPreferences.getBoolean(key, defValue)
    }
    return defValue
  }
}
