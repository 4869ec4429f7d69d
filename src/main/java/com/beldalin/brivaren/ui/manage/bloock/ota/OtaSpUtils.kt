/*
 * Stores lists of firmware records in a private SharedPreferences file as one JSON array string
 * under a key the caller chooses, and rebuilds them on read. saveList replaces whatever was stored
 * under the key. getList returns a new mutable list, which is empty when the key has never been
 * saved. A null localPath is written as an empty string and read back as null, so an empty path
 * and a missing one come back the same.
 */
package com.beldalin.brivaren.ui.manage.bloock.ota

import android.content.Context

import org.json.JSONArray
import org.json.JSONObject

object OtaSpUtils {
    private const val SP_NAME = "bloock_ota_sp"


    // 保存固件列表
    fun saveList(context: Context, key: String, list: List<OtaFirmwareRecord>) {
        val jsonArray = JSONArray()
        list.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("fileName", it.fileName)
            jsonObject.put("version", it.version)
            jsonObject.put("fileSize", it.fileSize)
            jsonObject.put("fileUri", it.fileUri)
            jsonObject.put("localPath", it.localPath ?: "")
            jsonObject.put("importTime", it.importTime)
            jsonArray.put(jsonObject)
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getList call right after this already sees the new list.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(key, jsonArray.toString())
            .apply()
    }

    // 读取固件列表
    fun getList(context: Context, key: String): MutableList<OtaFirmwareRecord> {
        val list = mutableListOf<OtaFirmwareRecord>()
        val jsonStr = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(key, null) ?: return list
        // A malformed string or an element that is not an object ends parsing early; records read
        // before the failure stay in the returned list and the rest are dropped.
        try {
            val jsonArray = JSONArray(jsonStr)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                // The opt* getters fill missing fields with defaults, so a record lacking
                // "version" gets "" and one lacking "fileSize" gets 0.
                val record = OtaFirmwareRecord(
                    fileName = jsonObject.optString("fileName"),
                    version = jsonObject.optString("version"),
                    fileSize = jsonObject.optLong("fileSize"),
                    fileUri = jsonObject.optString("fileUri"),
                    localPath = jsonObject.optString("localPath").takeIf { it.isNotEmpty() },
                    importTime = jsonObject.optLong("importTime")
                )
                list.add(record)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
