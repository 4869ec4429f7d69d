package com.g7.mylibrary

/**
 * A page as reported: its title and its path.
 */
data class G7BuryStaticsData(
    val title: String,
    val path: String,
)
