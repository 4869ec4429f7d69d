// Stand-in for RWidgetHelper's RRelativeLayout (not served as a jar): a RelativeLayout with the layout's rounded, bordered background.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RRelativeLayout extends RelativeLayout {

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RBaseHelper(context, this, attrs);
    }
}
