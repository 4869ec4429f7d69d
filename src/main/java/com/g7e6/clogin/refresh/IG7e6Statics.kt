/*
 * Supplies common request headers; the default is an empty, insertion-ordered map.
 */
package com.g7e6.clogin.refresh

interface IG7e6Statics {

    fun obtainCommonHeader(): Map<String, String> {
        return LinkedHashMap()
    }
}
