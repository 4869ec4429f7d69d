/*
 * Gives Gson the full CommonBaseModel<Any> type for stopUse responses.
 */
package com.beldalin.brivaren.ui.sharecenter.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.google.gson.reflect.TypeToken

class StopUseTypeToken : TypeToken<CommonBaseModel<Any>>()
