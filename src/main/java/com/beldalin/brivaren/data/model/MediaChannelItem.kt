/*
 * Holds one channel's media links and chooses which to show: a non-blank mp4Url always wins over
 * pngUrl.
 */
package com.beldalin.brivaren.data.model

import java.io.Serializable

data class MediaChannelItem(
    val channelId: String = "",
    val channelName: String = "",
    val mp4Url: String = "",
    val pngUrl: String = ""
) : Serializable {
    fun isVideo(): Boolean = mp4Url.isNotBlank()
    fun isImage(): Boolean = !isVideo() && pngUrl.isNotBlank()
    fun hasMedia(): Boolean = isVideo() || isImage()
    /**
     * If both URLs are blank this returns the blank pngUrl, so callers should check hasMedia
     * first.
     */
    fun getUrl(): String = if (isVideo()) mp4Url else pngUrl
}
