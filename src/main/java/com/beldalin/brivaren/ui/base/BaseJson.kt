/*
 * Response wrapper with code, message and payload, where code 0 means success.
 */
package com.beldalin.brivaren.ui.base

data class BaseJson<T>(
    var code: Int,
    var message:String,
    var result:T
){
    val isSuccess:Boolean get() = code == 0;
}
