package com.g7e6.clogin.net

/**
 * status 1: the phone may also log in by password.
 */
data class CheckLoginWayResModel(
    val status: Int,
)
