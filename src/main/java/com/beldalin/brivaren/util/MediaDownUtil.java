package com.beldalin.brivaren.util;

import android.content.Context;

/**
 * Saves an event picture or video to the gallery for the older media screens. The work is done by
 * the app's {@link com.beldalin.brivaren.utils.MediaDownUtil}; as these screens have no vehicle
 * number at hand, files are named "brivaren_" plus the time.
 */
public class MediaDownUtil {
    private final Context context;

    public MediaDownUtil(Context context) {
        this.context = context;
    }

    public void doDownMediaFile(String url) {
        new com.beldalin.brivaren.utils.MediaDownUtil(context).doDownMediaFile("brivaren", url);
    }
}
