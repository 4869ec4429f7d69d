package com.g7e6.clogin.net

/**
 * Voice-code settings from conf, by key.
 */
class VoiceCodeInfo : HashMap<String, Any>()
