package com.sytenix.oskit.listener;

import android.content.Context;
import android.widget.ImageView;

/**
 * The host app's image loading, used for every picture of the customer-service pages.
 */
public interface TImageLoader {
    void loadImage(ImageView imageView, Object uri);

    void loadImage(ImageView imageView, Object uri, int placeholderId, int errorId);

    void loadImage(ImageView imageView, Object uri, int width, int height, TImageLoaderListener listener);

    void loadImage(Context context, Object uri, int width, int height, TImageLoaderListener listener);
}
