// Stand-in for RWidgetHelper's RBaseHelper (not served as a jar): builds a view's rounded, bordered background from the layout's attributes.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Builds the background only from the five attribute names below, read as raw AttributeSet
 * strings. RWidgetHelper also handles pressed and disabled states, per-corner radii, gradients and
 * per-state borders, all of which are ignored here.
 */
public class RBaseHelper {
    protected final View mView;
    private Integer mBackgroundNormal;
    private Integer mBackgroundChecked;
    private float mCornerRadius;
    private float mBorderWidth;
    private int mBorderColor = Color.TRANSPARENT;
    private boolean mUsed;

    public RBaseHelper(Context context, View view, AttributeSet attrs) {
        mView = view;
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            try {
                if ("background_normal".equals(name)) {
                    mBackgroundNormal = color(context, value);
                } else if ("background_checked".equals(name) || "background_selected".equals(name)) {
                    mBackgroundChecked = color(context, value);
                } else if ("corner_radius".equals(name)) {
                    mCornerRadius = dimension(context, value);
                } else if ("border_width_normal".equals(name)) {
                    mBorderWidth = dimension(context, value);
                } else if ("border_color_normal".equals(name)) {
                    mBorderColor = color(context, value);
                } else {
                    continue;
                }
                mUsed = true;
            } catch (RuntimeException ignored) {
                // an attribute that does not parse keeps its default
            }
        }
        if (mUsed) {
            apply();
        }
    }

    private static int color(Context context, String value) {
        return value.startsWith("@") ? context.getResources().getColor(Integer.parseInt(value.substring(1)))
                : Color.parseColor(value);
    }

    private static float dimension(Context context, String value) {
        if (value.startsWith("@")) {
            return context.getResources().getDimension(Integer.parseInt(value.substring(1)));
        }
        // Any unit other than dp or dip is read as plain pixels, so "12sp" gives 12 px. The
        // library resolves sp through the font scale.
        boolean dip = value.endsWith("dip") || value.endsWith("dp");
        String number = value.replaceAll("[a-z]+$", "");
        return dip ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(number),
                context.getResources().getDisplayMetrics()) : Float.parseFloat(number);
    }

    public void setBackgroundColorNormal(int color) {
        mBackgroundNormal = color;
        mUsed = true;
        apply();
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(mCornerRadius);
        if (mBorderWidth > 0) {
            drawable.setStroke((int) mBorderWidth, mBorderColor);
        }
        return drawable;
    }

    private void apply() {
        int normal = mBackgroundNormal != null ? mBackgroundNormal : Color.TRANSPARENT;
        StateListDrawable background = new StateListDrawable();
        if (mBackgroundChecked != null) {
            background.addState(new int[]{android.R.attr.state_checked}, shape(mBackgroundChecked));
            background.addState(new int[]{android.R.attr.state_selected}, shape(mBackgroundChecked));
        }
        background.addState(new int[]{}, shape(normal));
        mView.setBackground(background);
    }
}
