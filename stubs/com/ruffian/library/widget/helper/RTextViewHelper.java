// Stand-in for RWidgetHelper's RTextViewHelper (not served as a jar): the background helper of an RTextView.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RTextViewHelper extends RBaseHelper {

    public RTextViewHelper(Context context, View view, AttributeSet attrs) {
        super(context, view, attrs);
    }
}
