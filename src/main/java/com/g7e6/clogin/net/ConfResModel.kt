/*
 * Server reply holding the icon, slider ids, code countdown and voice code settings.
 */
package com.g7e6.clogin.net

data class ConfResModel(
    val icon: String,

    val slide_scene_id_map: SlideSceneIdMap,
    val verification_code_time: Int,
    val voice_code_info: VoiceCodeInfo,

    )
