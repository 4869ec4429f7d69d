package com.beldalin.brivaren.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers for the photo forms: scaled-down decoding for previews and JPEG compression
 * before upload, so a camera photo is not sent at full size.
 */
public class ImageUtil {
    /** Upper bound of a compressed upload, in KB. */
    private static final int UPLOAD_MAX_KB = 300;

    /**
     * Content URI of the picture an album pick returned, so it can be queried for its file path.
     * A file:// result is looked up in the media store; a content:// result is returned as is.
     */
    public static Uri geturi(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null || !"file".equals(uri.getScheme())) {
            return uri;
        }
        String path = uri.getPath();
        if (path == null) {
            return uri;
        }
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path}, null);
        if (cursor == null) {
            return uri;
        }
        try {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        } finally {
            cursor.close();
        }
        return uri;
    }

    /**
     * The picture decoded at a reduced size: the largest power-of-two step that still covers
     * width x height. Returns null when the file cannot be read.
     */
    public static Bitmap getPathBitMap(String path, int width, int height) {
        return decodeSampled(path, width, height);
    }

    /** As getPathBitMap, turned upright by its EXIF orientation, for previews. */
    public static Bitmap getimage(String path, float width, float height) {
        Bitmap bitmap = decodeSampled(path, width, height);
        return bitmap == null ? null : rotate(bitmap, readDegree(path));
    }

    /**
     * The picture scaled to fit width x height, turned upright and compressed as JPEG to at most
     * 300 KB, ready to be posted. Returns null when the file cannot be read.
     */
    public static InputStream getCmpImg2Stream(String path, float width, float height) {
        Bitmap bitmap = getimage(path, width, height);
        if (bitmap == null) {
            return null;
        }
        return compress(fitInto(bitmap, width, height), UPLOAD_MAX_KB);
    }

    /** The bitmap scaled to fit width x height and compressed as JPEG to at most maxKb KB. */
    public static InputStream comp2InputStream(Bitmap bitmap, float width, float height, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        return compress(fitInto(bitmap, width, height), maxKb);
    }

    private static Bitmap decodeSampled(String path, float width, float height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        if (width > 0 && height > 0) {
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Scales down (never up) so the bitmap fits inside width x height, keeping its shape. */
    private static Bitmap fitInto(Bitmap bitmap, float width, float height) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A portrait picture is fitted to the box turned the same way.
        float boxW = w > h ? Math.max(width, height) : Math.min(width, height);
        float boxH = w > h ? Math.min(width, height) : Math.max(width, height);
        float scale = Math.min(boxW / w, boxH / h);
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    private static InputStream compress(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxKb > 0 && out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
