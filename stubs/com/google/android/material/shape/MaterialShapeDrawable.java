// Stand-in for Material Components' MaterialShapeDrawable (not served as a jar): draws the model's rounded (or cut) rectangle with fill, stroke and a shadow of the set elevation and colour.
package com.google.android.material.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable {

    public static final int SHADOW_COMPAT_MODE_DEFAULT = 0;
    public static final int SHADOW_COMPAT_MODE_NEVER = 1;
    public static final int SHADOW_COMPAT_MODE_ALWAYS = 2;

    private final ShapeAppearanceModel mModel;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList mFillColor;
    private ColorStateList mStrokeColor;
    private float mStrokeWidth;
    private float mElevation;
    private int mShadowColor = 0x44000000;
    private int mShadowCompatMode = SHADOW_COMPAT_MODE_DEFAULT;
    private Rect mPadding;
    private int mAlpha = 255;

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        mModel = shapeAppearanceModel;
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setFillColor(ColorStateList fillColor) {
        mFillColor = fillColor;
        invalidateSelf();
    }

    public ColorStateList getFillColor() {
        return mFillColor;
    }

    public void setStroke(float strokeWidth, ColorStateList strokeColor) {
        mStrokeWidth = strokeWidth;
        mStrokeColor = strokeColor;
        invalidateSelf();
    }

    public void setStroke(float strokeWidth, int strokeColor) {
        setStroke(strokeWidth, ColorStateList.valueOf(strokeColor));
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadding = new Rect(left, top, right, bottom);
        invalidateSelf();
    }

    @Override
    public boolean getPadding(Rect padding) {
        if (mPadding != null) {
            padding.set(mPadding);
            return true;
        }
        return super.getPadding(padding);
    }

    public void setShadowCompatibilityMode(int mode) {
        mShadowCompatMode = mode;
        invalidateSelf();
    }

    public int getShadowCompatibilityMode() {
        return mShadowCompatMode;
    }

    /** The elevation overlay only tints surfaces in a dark Material theme, which the app does not use. */
    public void initializeElevationOverlay(Context context) {
    }

    public void setElevation(float elevation) {
        mElevation = elevation;
        invalidateSelf();
    }

    public float getElevation() {
        return mElevation;
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidateSelf();
    }

    private Path shapePath(RectF r) {
        Path path = new Path();
        float c = Math.min(mModel.getCornerSize(), Math.min(r.width(), r.height()) / 2f);
        if (mModel.getCornerFamily() == 1) {
            path.moveTo(r.left + c, r.top);
            path.lineTo(r.right - c, r.top);
            path.lineTo(r.right, r.top + c);
            path.lineTo(r.right, r.bottom - c);
            path.lineTo(r.right - c, r.bottom);
            path.lineTo(r.left + c, r.bottom);
            path.lineTo(r.left, r.bottom - c);
            path.lineTo(r.left, r.top + c);
            path.close();
        } else {
            path.addRoundRect(r, c, c, Path.Direction.CW);
        }
        return path;
    }

    private static int withAlpha(int color, int alpha) {
        int a = (color >>> 24) * alpha / 255;
        return (color & 0x00FFFFFF) | (a << 24);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF r = new RectF(b);
        float inset = mStrokeWidth / 2f;
        r.inset(inset, inset);
        Path path = shapePath(r);
        int[] state = getState();
        int fill = mFillColor != null ? mFillColor.getColorForState(state, mFillColor.getDefaultColor()) : 0;
        mFillPaint.setColor(withAlpha(fill, mAlpha));
        // In the default mode this stub puts a shadow layer on the fill paint whenever elevation
        // is above zero. The Material class in that mode draws its own compat shadow only before
        // API 21 or for shapes its outline cannot describe, and otherwise leaves the shadow to the
        // view's elevation.
        if (mElevation > 0 && mShadowCompatMode != SHADOW_COMPAT_MODE_NEVER) {
            mFillPaint.setShadowLayer(mElevation, 0f, mElevation / 2f, withAlpha(mShadowColor, mAlpha));
        } else {
            mFillPaint.clearShadowLayer();
        }
        canvas.drawPath(path, mFillPaint);
        if (mStrokeWidth > 0 && mStrokeColor != null) {
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            mStrokePaint.setColor(withAlpha(mStrokeColor.getColorForState(state, mStrokeColor.getDefaultColor()), mAlpha));
            canvas.drawPath(path, mStrokePaint);
        }
    }

    @Override
    public boolean isStateful() {
        return (mFillColor != null && mFillColor.isStateful()) || (mStrokeColor != null && mStrokeColor.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        return isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFillPaint.setColorFilter(colorFilter);
        mStrokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
