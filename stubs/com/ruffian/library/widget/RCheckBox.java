// Stand-in for RWidgetHelper's RCheckBox (not served as a jar): a CheckBox with the layout's rounded normal/checked background.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RCheckBox extends CheckBox {

    public RCheckBox(Context context) {
        this(context, null);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RBaseHelper(context, this, attrs);
    }
}
