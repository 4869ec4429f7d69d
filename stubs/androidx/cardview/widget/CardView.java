// Stand-in for androidx.cardview's CardView (not served as a jar): a FrameLayout on a rounded background with elevation, read from the card* attributes.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();
    private float mRadius;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = dp(2);
        float elevation = dp(2);
        // The default color is fixed white here, whereas CardView picks a light or dark default
        // from the theme's window background.
        int color = 0xFFFFFFFF;
        if (attrs != null) {
            // Only three card attributes are read; contentPadding* and cardUseCompatPadding are
            // ignored here, while CardView turns them into view padding.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("cardCornerRadius".equals(name)) {
                    mRadius = dimension(attrs, i, mRadius);
                } else if ("cardElevation".equals(name)) {
                    elevation = dimension(attrs, i, elevation);
                } else if ("cardBackgroundColor".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    color = res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, color);
                }
            }
        }
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(mRadius);
        mBackground.setColor(color);
        setBackground(mBackground);
        setElevation(elevation);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float dimension(AttributeSet attrs, int i, float fallback) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String v = attrs.getAttributeValue(i);
        if (v == null) {
            return fallback;
        }
        try {
            // Only literal dip, dp and px values are parsed; any other unit falls back, unlike
            // CardView, whose typed attributes accept every dimension unit.
            if (v.endsWith("dip")) {
                return dp(Float.parseFloat(v.substring(0, v.length() - 3)));
            } else if (v.endsWith("dp")) {
                return dp(Float.parseFloat(v.substring(0, v.length() - 2)));
            } else if (v.endsWith("px")) {
                return Float.parseFloat(v.substring(0, v.length() - 2));
            }
        } catch (NumberFormatException ignored) {
            // keep the fallback
        }
        return fallback;
    }

    public void setCardBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setCardBackgroundColor(ColorStateList color) {
        mBackground.setColor(color);
    }

    public void setRadius(float radius) {
        mRadius = radius;
        mBackground.setCornerRadius(radius);
    }

    public float getRadius() {
        return mRadius;
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }
}
