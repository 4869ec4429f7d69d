/*
 * Treats the current user as main account when getpWebGisUserId returns zero.
 */
package com.beldalin.brivaren.core

object UserInfoHelper {

    fun ifMainAccount(): Boolean {
        val modelUser = YunApplication.getInstance().getCore().getModelUser()
        return modelUser.getpWebGisUserId() == 0
    }

}
