package com.g7e6.g7jsbridgelib.helper

import org.codehaus.jackson.map.ObjectMapper

object JsonUtils {
    private val mMapper = ObjectMapper()

    /**
     * Serialises through Jackson, so @JsonProperty names are used. Any failure gives "".
     */
    fun getSafeJsonStr(obj: Any?): String {
        return try {
            mMapper.writeValueAsString(obj)
        } catch (e: Exception) {
            G7JbLogUtils.e("JsonUtils", e)
            ""
        }
    }
}
