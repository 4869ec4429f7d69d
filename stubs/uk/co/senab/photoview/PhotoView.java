// Stand-in for PhotoView (not served as a jar): an ImageView that fits its picture and zooms by pinch or double tap and pans when zoomed.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Pans and zooms the picture through one matrix laid over a centre fit.
 */
public class PhotoView extends ImageView {
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private float mMinScale = 1f;
    private float mMidScale = 1.75f;
    private float mMaxScale = 3f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getScale() * factor;
                if (target > mMaxScale) {
                    factor = mMaxScale / getScale();
                }
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Only scroll, double tap and single tap are handled, so a fling stops at once. The
        // library's PhotoView keeps panning after a fling.
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                if (getParent() != null) {
                    // The parent may not intercept while the picture is zoomed, even at an edge.
                    // The library hands the drag back to the parent once an edge is reached.
                    getParent().requestDisallowInterceptTouchEvent(getScale() > mMinScale + 0.01f);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < mMidScale ? mMidScale : (scale < mMaxScale ? mMaxScale : mMinScale);
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
        if (getScale() < mMinScale) {
            resetMatrix();
        }
    }

    public float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Every scale type is ignored and the picture is always fitted and centred. The library places
     * the picture by the scale type it is given.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // always MATRIX: the zoom is kept in the image matrix
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void resetMatrix() {
        if (mSuppMatrix == null) {
            return;
        }
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        mSuppMatrix.reset();
        if (mMinScale != 1f) {
            mSuppMatrix.setScale(mMinScale, mMinScale, vw / 2f, vh / 2f);
        }
        applyMatrix();
    }

    /** Keeps the scale in bounds and the picture over the view, then shows it. */
    private void applyMatrix() {
        float scale = getScale();
        if (scale < mMinScale) {
            mSuppMatrix.postScale(mMinScale / scale, mMinScale / scale, getWidth() / 2f, getHeight() / 2f);
        }
        Drawable d = getDrawable();
        if (d != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(rect);
            float vw = getWidth();
            float vh = getHeight();
            float dx = rect.width() <= vw ? (vw - rect.width()) / 2f - rect.left
                    : (rect.left > 0 ? -rect.left : (rect.right < vw ? vw - rect.right : 0));
            float dy = rect.height() <= vh ? (vh - rect.height()) / 2f - rect.top
                    : (rect.top > 0 ? -rect.top : (rect.bottom < vh ? vh - rect.bottom : 0));
            mSuppMatrix.postTranslate(dx, dy);
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestures.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
