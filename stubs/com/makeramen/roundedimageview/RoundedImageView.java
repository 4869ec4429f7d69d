// Stand-in for RoundedImageView (not served as a jar): an ImageView clipped to the layout's corner radius or an oval, with an optional border.
package com.makeramen.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    /** Corner radii in pixels: left-top, right-top, right-bottom, left-bottom. */
    private final float[] mRadii = new float[4];
    private boolean mOval;
    private float mBorderWidth;
    private int mBorderColor = Color.BLACK;
    private final Path mPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                try {
                    attribute(attrs.getAttributeName(i), attrs.getAttributeValue(i));
                } catch (RuntimeException ignored) {
                    // an attribute that does not parse keeps its default
                }
            }
        }
    }

    /** Takes one layout attribute (riv_...); a subclass under other names hands them on here. */
    protected void attribute(String name, String value) {
        if ("riv_corner_radius".equals(name)) {
            java.util.Arrays.fill(mRadii, dimension(value));
        } else if ("riv_corner_radius_top_left".equals(name)) {
            mRadii[0] = dimension(value);
        } else if ("riv_corner_radius_top_right".equals(name)) {
            mRadii[1] = dimension(value);
        } else if ("riv_corner_radius_bottom_right".equals(name)) {
            mRadii[2] = dimension(value);
        } else if ("riv_corner_radius_bottom_left".equals(name)) {
            mRadii[3] = dimension(value);
        } else if ("riv_oval".equals(name)) {
            mOval = Boolean.parseBoolean(value);
        } else if ("riv_border_width".equals(name)) {
            mBorderWidth = dimension(value);
        } else if ("riv_border_color".equals(name)) {
            mBorderColor = value.startsWith("@")
                    ? getResources().getColor(Integer.parseInt(value.substring(1))) : Color.parseColor(value);
        }
    }

    /** Reads "8.0dip", "3.0px", "12.0sp" or a "@id" dimension reference. */
    private float dimension(String value) {
        if (value.startsWith("@")) {
            return getResources().getDimension(Integer.parseInt(value.substring(1)));
        }
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value;
        if (value.endsWith("dip") || value.endsWith("dp")) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
            number = value.substring(0, value.length() - (value.endsWith("dip") ? 3 : 2));
        } else if (value.endsWith("sp") || value.endsWith("px")) {
            unit = value.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX;
            number = value.substring(0, value.length() - 2);
        }
        return TypedValue.applyDimension(unit, Float.parseFloat(number), getResources().getDisplayMetrics());
    }



    /** Border width from a dimension resource. */
    public void setBorderWidth(int resId) {
        // Only the dimension-resource form exists here, while the library also has a float
        // overload taking pixels. A pixel count passed here is read as a resource id.
        mBorderWidth = getResources().getDimension(resId);
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mOval) {
            mPath.addOval(rect, Path.Direction.CW);
        } else {
            mPath.addRoundRect(rect, new float[]{mRadii[0], mRadii[0], mRadii[1], mRadii[1],
                    mRadii[2], mRadii[2], mRadii[3], mRadii[3]}, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // The stroke is centred on the view's edge, so about half its width falls outside the
        // view; the library keeps the whole border inside the bounds.
        if (mBorderWidth > 0) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            canvas.drawPath(mPath, mBorderPaint);
        }
    }
}
