/*
 * Request body holding the single phone number whose login ways are checked.
 */
package com.g7e6.clogin.net

data class CheckLoginWayByDriver(
    val phone_number: String,
)
