// Stand-in for Glide's RequestBuilder (not served as a jar with its AAR-only dependencies): loads a URL, file, Uri or resource into a view or target off the main thread.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The model each view waits for, so a recycled view drops an older load. */
    private static final Map<Object, Object> PENDING = new WeakHashMap<>();

    private final Context mContext;
    private final Object mModel;
    private int mPlaceholderId;
    private int mErrorId;
    private int mWidth = Target.SIZE_ORIGINAL;
    private int mHeight = Target.SIZE_ORIGINAL;

    RequestBuilder(Context context, Object model) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mModel = model;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        mPlaceholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        mErrorId = resourceId;
        return this;
    }

    public RequestBuilder<T> override(int size) {
        return override(size, size);
    }

    public RequestBuilder<T> override(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    private Drawable drawable(int resourceId) {
        return resourceId == 0 ? null : mContext.getResources().getDrawable(resourceId);
    }

    public void into(final ImageView view) {
        final Object model = mModel;
        synchronized (PENDING) {
            PENDING.put(view, model);
        }
        if (mPlaceholderId != 0) {
            view.setImageDrawable(drawable(mPlaceholderId));
        }
        load(new Callback() {
            @Override
            public void done(Drawable result) {
                synchronized (PENDING) {
                    if (PENDING.get(view) != model) {
                        return;
                    }
                    PENDING.remove(view);
                }
                if (result != null) {
                    view.setImageDrawable(result);
                } else if (mErrorId != 0) {
                    view.setImageDrawable(drawable(mErrorId));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <Y extends Target<T>> Y into(final Y target) {
        target.onLoadStarted(drawable(mPlaceholderId));
        load(new Callback() {
            @Override
            public void done(Drawable result) {
                if (result != null) {
                    target.onResourceReady((T) result, null);
                } else {
                    target.onLoadFailed(drawable(mErrorId));
                }
            }
        });
        return target;
    }

    private interface Callback {
        void done(Drawable result);
    }

    private void load(final Callback callback) {
        if (mModel instanceof Drawable) {
            callback.done((Drawable) mModel);
            return;
        }
        if (mModel instanceof Bitmap) {
            callback.done(new BitmapDrawable(mContext.getResources(), (Bitmap) mModel));
            return;
        }
        if (mModel instanceof Integer) {
            callback.done(drawable((Integer) mModel));
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Drawable result = null;
                try {
                    byte[] bytes = readModel();
                    if (bytes != null) {
                        Bitmap bitmap = decode(bytes);
                        if (bitmap != null) {
                            result = new BitmapDrawable(mContext.getResources(), bitmap);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    result = null;
                }
                final Drawable loaded = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(loaded);
                    }
                });
            }
        });
    }

    private byte[] readModel() throws IOException {
        if (mModel == null) {
            return null;
        }
        InputStream in;
        HttpURLConnection connection = null;
        if (mModel instanceof File) {
            in = new FileInputStream((File) mModel);
        } else {
            String text = mModel.toString();
            Uri uri = mModel instanceof Uri ? (Uri) mModel : Uri.parse(text);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                connection = (HttpURLConnection) new URL(text).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() / 100 != 2) {
                    connection.disconnect();
                    return null;
                }
                in = connection.getInputStream();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
                in = mContext.getContentResolver().openInputStream(uri);
            } else {
                in = new FileInputStream(uri.getPath() != null && "file".equals(scheme) ? uri.getPath() : text);
            }
        }
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Decodes, scaled down by powers of two to no less than the requested size. */
    private Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (mWidth > 0 && mHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= mWidth && options.outHeight / (sample * 2) >= mHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
