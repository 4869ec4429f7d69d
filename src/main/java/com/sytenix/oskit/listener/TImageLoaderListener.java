/*
 * Outcome of an image load: the loaded drawable, or failure.
 */
package com.sytenix.oskit.listener;

import android.graphics.drawable.Drawable;

public interface TImageLoaderListener {
    void onResourceReady(Drawable resource);

    void onLoadFailed();
}
