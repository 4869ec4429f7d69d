/*
 * Turns a JSON response into a CommonBaseModel wrapping T, returning null for null, blank or
 * unparsable input, so callers check only for null.
 */
package com.beldalin.brivaren.utils

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class G7E6Utils {

    companion object {
        inline fun <reified T : Any> parseResponse(json: String?): CommonBaseModel<T>? {
            if (json.isNullOrBlank()) return null
            try {
                // The runtime type CommonBaseModel<T> is built from the reified T, because a plain
                // generic argument is erased and Gson would not know T.
                return  Gson().fromJson<CommonBaseModel<T>>(json , TypeToken.getParameterized(CommonBaseModel::class.java ,T::class.java).type)
            } catch (e: Exception) {
                // unparsable responses yield null
            }
            return null

        }
    }

}
