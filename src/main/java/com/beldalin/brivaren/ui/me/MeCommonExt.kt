/*
 * Tests whether a string matches an eleven-digit 1[3-9] mobile number pattern after separators are
 * stripped.
 */
package com.beldalin.brivaren.ui.me

fun String.isValidChinesePhoneNumber(): Boolean {
    return replace("\\s|-".toRegex(), "").matches("^1[3-9]\\d{9}$".toRegex())
}
