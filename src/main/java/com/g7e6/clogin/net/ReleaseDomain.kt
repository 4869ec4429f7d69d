package com.g7e6.clogin.net

/**
 * Production: the login and H5 hosts YunUrlHelper uses for RELEASE.
 */
open class ReleaseDomain : IDomain {
    override fun obtainApiUrl(): String = "https://mslogin.cloudfleet.example/"

    override fun obtainH5Url(): String = "https://apppage.cloudfleet.example"

    override fun obtainUcEnv(): String = "UC_TINFO"

    /**
     * Issued by the UC server for this environment: the setting uc.sm2.publicKey gives it.
     */
    override fun obtainSm2PublicKey(): String = System.getProperty("uc.sm2.publicKey", "")
}
