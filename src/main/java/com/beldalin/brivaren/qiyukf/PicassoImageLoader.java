package com.beldalin.brivaren.qiyukf;

import android.content.Context;
import android.graphics.Bitmap;

import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

/**
 * Image loader handed to the customer service SDK; pictures in the chat are fetched with Picasso.
 */
public class PicassoImageLoader implements UnicornImageLoader {
    private final Context context;

    public PicassoImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Loads the picture on the calling (background) thread, scaled down inside width x height when
     * both are given. Returns null when it cannot be fetched.
     */
    public Bitmap loadImageSync(String uri, int width, int height) {
        RequestCreator request = Picasso.with(context).load(uri);
        if (width > 0 && height > 0) {
            request = request.resize(width, height).centerInside();
        }
        try {
            return request.get();
        } catch (IOException e) {
            return null;
        }
    }
}
