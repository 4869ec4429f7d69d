package com.g7e6.clogin.net

/**
 * Test environment: the login and H5 hosts YunUrlHelper uses for TEST.
 */
open class TestDomain : IDomain {
    override fun obtainApiUrl(): String = "http://mslogin.fleetregion.example/"

    override fun obtainH5Url(): String = "http://172.16.56.38:8084"

    override fun obtainUcEnv(): String = "UC_TINFO_TEST"

    /**
     * Issued by the UC test server; fill in before password login is used.
     */
    override fun obtainSm2PublicKey(): String = "YOUR_UC_TEST_SM2_PUBLIC_KEY"
}
