// Stand-in for the WZP RecyclerView library's WZPWrapRecyclerView (not served as a jar): a RecyclerView; the code adds no header or footer.
package com.wzp.recyclerview.headerAndFoot;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class WZPWrapRecyclerView extends RecyclerView {

    public WZPWrapRecyclerView(Context context) {
        super(context);
    }

    public WZPWrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WZPWrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
