/*
 * Declares a ConfReqParams subtype with no members of its own, so it carries only inherited
 * parameters.
 */
package com.g7e6.clogin.net

class LoginSysByTokenReqParams : ConfReqParams()
