/*
 * Generic response envelope in which only code 1 counts as success.
 */
package com.beldalin.brivaren.data.model.common

data class CommonBaseModel<T>(
    val code: Int,
    val message: String,
    val result: T
){
    fun isSuccess() = code == 1
}
