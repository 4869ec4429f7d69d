/*
 * Wraps a Dialog built by DialogUtils that shows a message with a single acknowledge button. show
 * inflates the layout, creates and shows the dialog, then narrows the content frame to four fifths
 * of the screen width and wires the button to hidden. Cancelability is read only inside show, so
 * setCancleAble must be called before it.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;

public class OnlyKnowDialog {
    private Activity activity;
    private Dialog myDialog;

    private String content;


    public OnlyKnowDialog(Activity activity , String content) {
        this.activity = activity;
        this.content = content;
    }

    /**
     * Passed to DialogUtils.createDialogByView on each show; it defaults to true.
     */
    private Boolean isCancle = true;

    public void show() {
        // With a null activity, show does nothing and myDialog stays unset.
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_only_know,
                    null);
            myDialog = DialogUtils.createDialogByView(activity, layout, isCancle);
            myDialog.show();

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int width = metrics.widthPixels; // 宽度
            int height = metrics.heightPixels; // 高度

            int height_4 = height / 4; // 1/4屏高
            int height_8 = height / 8; // 1/8屏高

            // Four fifths of the screen width, e.g. widthPixels 1080 gives 864, while the height
            // follows the content.
            int dialogWidth = width  * 4 / 5;
            int dialogHeight= ViewGroup.LayoutParams.WRAP_CONTENT;

            FrameLayout mdialog = layout.findViewById(R.id.framedialog);
            FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(dialogWidth, dialogHeight);
            mdialog.setLayoutParams(dialogParams);

            TextView contentTv = layout.findViewById(R.id.tv_content);
            TextView okTv = layout.findViewById(R.id.tv_ok);

            contentTv.setText(content);

            okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnlyKnowDialog.this.hidden();
                }
            });
        }

    }

    public void setCancleAble(Boolean isCancle){
        this.isCancle = isCancle;
    }

    /**
     * Does nothing until show has created a dialog.
     */
    public void hidden() {
        if(myDialog!=null){
            myDialog.dismiss();
        }
    }
}
