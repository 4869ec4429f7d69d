// Stand-in for Glide (not served as a plain jar: glide 4.12.0 is on Maven Central but needs the AAR-only androidx fragment/exifinterface/vectordrawable): image loading entry point.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
