/*
 * Data class wrapping a list of SelectCarModel items as one event value.
 */
package com.beldalin.brivaren.data.event

import com.beldalin.brivaren.data.model.common.SelectCarModel

data class LastVehicleDataEvent(val data: List<SelectCarModel>)
