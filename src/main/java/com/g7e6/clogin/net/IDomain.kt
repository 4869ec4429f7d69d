package com.g7e6.clogin.net

/**
 * Hosts and keys of one UC environment.
 */
interface IDomain {
    /**
     * Base address of the UC API, used by RetrofitManager; ends with "/".
     */
    fun obtainApiUrl(): String

    /**
     * Host of the UC H5 pages (login continuation, captcha, user center); no trailing "/".
     */
    fun obtainH5Url(): String

    /**
     * Name of the system cookie that carries tinfo in this environment.
     */
    fun obtainUcEnv(): String

    /**
     * Hex SM2 public key the password is encrypted with before login_by_pwd.
     */
    fun obtainSm2PublicKey(): String
}
