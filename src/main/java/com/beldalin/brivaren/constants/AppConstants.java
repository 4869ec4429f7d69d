package com.beldalin.brivaren.constants;

import okhttp3.MediaType;

/**
 * Constants of the HTTP client. Request bodies are JSON text sent as UTF-8.
 */
public interface AppConstants {
    MediaType HTTP_MEIDA_TYPE = MediaType.parse("application/json; charset=utf-8");
}
