package com.beldalin.brivaren.util;

import android.content.Context;

import java.io.File;

/**
 * Cache locations and file names for downloaded pictures.
 */
public class FileUtils {

    /** The app's external cache folder, or its internal cache folder when there is none. */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** Last path segment of an address, without query or fragment: ".../a/b.png?x=1" gives "b.png". */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
