/*
 * Extension helpers that build display text from authorization data and set or test
 * SelectCarModel's isAuthorization flag. In that flag, 1 marks business authorization, 0 marks
 * monitoring and -1 marks none.
 */
package com.beldalin.brivaren.data.model.common

import com.beldalin.brivaren.R

fun AuthorizeModel.getAuthorizeTypeName():String{
    // This requires a non-empty shareTypeSet and names only its first entry; for example, [4, 1]
    // is labelled as a warehouse.
    return "授权数据类型：" + when (shareTypeSet[0]) {
        1 -> "车辆"
        2 -> "设备"
        4 -> "仓库"
        8 -> "区域"
        16 -> "门店"
        32 -> "司机"
        else -> "未知"
    } + if (vehicleIsGlobal) "(全局)" else ""
}

//是否业务授权转换
fun SelectCarModel.transformService(){
    isAuthorization = 1
}
//是否未授权转换
fun SelectCarModel.transformNoAuthorize(){
    isAuthorization = -1
}
//是否监控授权转换
fun SelectCarModel.transformMonitor(){
    isAuthorization = 0
}
//是否有业务授权
fun SelectCarModel.ifService()= isAuthorization == 1
//是否有监控授权
fun SelectCarModel.ifMonitor()= isAuthorization == 0
//是否没有业务授权权限
fun SelectCarModel.ifCannotServiceAuthorize() = !businessAuth

//获取如"监控授权"的字符串
fun SelectCarModel.getAuthorizationTxt(): String =
    when {
        ifMonitor() -> "监控授权"
        ifService() -> "业务授权"
        else -> ""
    }
//获取背景
fun SelectCarModel.getBgByFlag(): Int {
    // Any value other than 0 or 1 returns -1 instead of a drawable id.
    val bgId: Int = when (isAuthorization) {
        0 -> R.drawable.bg_blue_oval
        1 -> R.drawable.bg_yellow_oval
        else -> -1
    }
    return bgId
}

fun ShareVehicleDetailRst.MonitorShareVehicle.convertToSelectCarModel(isAuthorization: Int) = SelectCarModel(
    true,isAuthorization,id,label
)
