package com.beldalin.brivaren.data.model.common

// Plain-argument forms of the extension functions in CommonModels.kt, for the callers that pass
// the model as an argument (getBgByFlag(t)) instead of calling it on the model.

fun getAuthorizeTypeName(model: AuthorizeModel): String = model.getAuthorizeTypeName()

fun getAuthorizationTxt(model: SelectCarModel): String = model.getAuthorizationTxt()

fun getBgByFlag(model: SelectCarModel): Int = model.getBgByFlag()

fun transformService(model: SelectCarModel) = model.transformService()

fun transformMonitor(model: SelectCarModel) = model.transformMonitor()

fun transformNoAuthorize(model: SelectCarModel) = model.transformNoAuthorize()
