/*
 * Saves, reads back and removes the logged-in user's G7CLoginSuccessModel through G7CLoginSPUtil,
 * always under the single key KEY_CUSER_MODEL; reading returns a nullable model.
 */
package com.g7e6.clogin.model

import com.g7e6.clogin.utils.G7CLoginSPUtil

object G7UcLoginHelper {
    val KEY_CUSER_MODEL = "G7CLoginSuccessModel"

    fun saveCUserToCLogin(model: G7CLoginSuccessModel) {
        G7CLoginSPUtil.putObject(KEY_CUSER_MODEL, model)
    }

    fun obtainCUserByCLogin(): G7CLoginSuccessModel? {
        return G7CLoginSPUtil.getObject(KEY_CUSER_MODEL, G7CLoginSuccessModel::class.java)
    }
    fun clearCUserToCLogin(){
        G7CLoginSPUtil.remove(KEY_CUSER_MODEL)
    }

}
