package com.beldalin.brivaren.utils;

import android.os.Environment;

/**
 * Storage check before a voice recording is started.
 */
public class AudioFileUtils {

    /** True when the external storage is mounted and writable. */
    public static boolean isSdcardExit() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
