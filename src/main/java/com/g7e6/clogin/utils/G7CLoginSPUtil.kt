package com.g7e6.clogin.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The login library's own preferences; objects are stored as Gson JSON. init must run first.
 */
object G7CLoginSPUtil {
    private const val SP_NAME = "g7e6_clogin_sp"
    const val KEY_ACCOUNT = "key_account"
    const val KEY_PHONE = "key_phone"

    private lateinit var mSp: SharedPreferences
    private val mGson = Gson()

    fun init(context: Context) {
        mSp = context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    fun putString(key: String, value: String) {
        mSp.edit().putString(key, value).apply()
    }

    /**
     * "" when nothing is stored.
     */
    fun getString(key: String): String {
        return mSp.getString(key, "") ?: ""
    }

    fun putObject(key: String, obj: Any) {
        mSp.edit().putString(key, mGson.toJson(obj)).apply()
    }

    /**
     * Null when nothing is stored or the stored JSON no longer parses.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = mSp.getString(key, null) ?: return null
        return try {
            mGson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun remove(key: String) {
        mSp.edit().remove(key).apply()
    }
}
