package com.g7e6.clogin.net

/**
 * The login's next step (SXB): a non-empty params.target_page continues it on that H5 page.
 */
data class NextAction(
    val params: Params?,
) {
    data class Params(
        val target_page: String?,
    )
}
