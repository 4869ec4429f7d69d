package com.g7e6.clogin.net

/**
 * The bind call's data; callers only check that the call succeeded.
 */
class LoginBindWxResModel
