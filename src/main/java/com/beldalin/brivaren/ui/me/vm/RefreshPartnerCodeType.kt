/*
 * Gson type token keeping CommonBaseModel<CooperationCodeRst> generic for parsing the refresh
 * response.
 */
package com.beldalin.brivaren.ui.me.vm

import com.beldalin.brivaren.data.model.common.CommonBaseModel
import com.beldalin.brivaren.data.model.common.CooperationCodeRst
import com.google.gson.reflect.TypeToken

class RefreshPartnerCodeType : TypeToken<CommonBaseModel<CooperationCodeRst>>()
