package com.g7e6.clogin.net

/**
 * Slide-captcha scene ids from conf, by scene name.
 */
class SlideSceneIdMap : HashMap<String, String>()
