// Stand-in for Glide's RequestManager (not served as a jar with its AAR-only dependencies): starts loads for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context mContext;

    RequestManager(Context context) {
        mContext = context;
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(mContext, model);
    }
}
