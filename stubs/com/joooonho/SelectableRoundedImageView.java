// Stand-in for SelectableRoundedImageView (not served as a jar): the RoundedImageView stand-in under this library's attribute names.
package com.joooonho;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * This stub builds on the RoundedImageView stub, whereas the library's class extends ImageView
 * directly.
 */
public class SelectableRoundedImageView extends RoundedImageView {

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attribute(String name, String value) {
        String[][] names = {{"sriv_left_top_corner_radius", "riv_corner_radius_top_left"},
                {"sriv_right_top_corner_radius", "riv_corner_radius_top_right"},
                {"sriv_right_bottom_corner_radius", "riv_corner_radius_bottom_right"},
                {"sriv_left_bottom_corner_radius", "riv_corner_radius_bottom_left"},
                {"sriv_oval", "riv_oval"}, {"sriv_border_width", "riv_border_width"}, {"sriv_border_color", "riv_border_color"}};
        for (String[] n : names) {
            if (n[0].equals(name)) {
                super.attribute(n[1], value);
            }
        }
    }
}
