/*
 * Gson type token for a CommonBaseModel whose result is untyped Any.
 */
package com.beldalin.brivaren.ui.me.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.google.gson.reflect.TypeToken

class VerifyCodeType : TypeToken<CommonBaseModel<Any>>()
