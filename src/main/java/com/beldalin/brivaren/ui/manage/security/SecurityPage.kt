/*
 * Supplies a fresh list of exactly two pages, with ids 0 and 1, in that order.
 */
package com.beldalin.brivaren.ui.manage.security

data class SecurityPage(val id: Int) {

    companion object {
        fun obtainData() : List<SecurityPage> {
            return ArrayList<SecurityPage>().apply {
                add(SecurityPage(0))
                add(SecurityPage(1))
            }
        }
    }

}
