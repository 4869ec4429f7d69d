// Stand-in for the FastBle fork's ZSLCenterDialog (not served as a jar): a centred dialog showing the given layout.
package com.clj.fastble.permission;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

public class ZSLCenterDialog extends Dialog {

    public ZSLCenterDialog(int layoutId, Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
