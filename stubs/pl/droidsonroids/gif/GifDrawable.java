// Stand-in for android-gif-drawable's GifDrawable (not served as a jar): plays a GIF resource through the platform decoder (API 28+), else shows its first frame.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ImageDecoder;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.IOException;

/**
 * Wraps a platform drawable: on API 28 and later an animating ImageDecoder result, and below that
 * one decoded bitmap. The library itself decodes and animates GIFs on every API level.
 */
public class GifDrawable extends Drawable implements Animatable, Drawable.Callback {
    private final Drawable mFrames;
    private int mLoopCount = 0;

    private GifDrawable(Drawable frames) {
        mFrames = frames;
        mFrames.setCallback(this);
    }

    /** Returns null when the resource cannot be decoded. */
    public static GifDrawable createFromResource(Resources res, int resourceId) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                Drawable d = ImageDecoder.decodeDrawable(ImageDecoder.createSource(res, resourceId));
                return new GifDrawable(d);
            }
            Bitmap bitmap = BitmapFactory.decodeResource(res, resourceId);
            return bitmap == null ? null : new GifDrawable(new BitmapDrawable(res, bitmap));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns 0 until setLoopCount is called. The library returns the loop count read from the GIF
     * file.
     */
    public int getLoopCount() {
        return mLoopCount;
    }

    /** 0 loops forever; n plays the animation n times. */
    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
        if (Build.VERSION.SDK_INT >= 28 && mFrames instanceof AnimatedImageDrawable) {
            ((AnimatedImageDrawable) mFrames).setRepeatCount(
                    loopCount <= 0 ? AnimatedImageDrawable.REPEAT_INFINITE : loopCount - 1);
        }
    }

    @Override
    public void start() {
        if (mFrames instanceof Animatable) {
            ((Animatable) mFrames).start();
        }
    }

    @Override
    public void stop() {
        if (mFrames instanceof Animatable) {
            ((Animatable) mFrames).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return mFrames instanceof Animatable && ((Animatable) mFrames).isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        mFrames.draw(canvas);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        mFrames.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrames.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrames.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mFrames.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFrames.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
