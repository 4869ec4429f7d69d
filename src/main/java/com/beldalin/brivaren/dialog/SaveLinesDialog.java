/*
 * Asks for a name for a route and reports the user's choice through one of two callbacks. show()
 * inflates the layout, builds and shows the dialog at four fifths of the screen width, and wires
 * the two buttons. Each button first dismisses the dialog and then calls its listener: save passes
 * the typed name, and the other button passes no arguments. Both listeners must be set through
 * their setters before a button is tapped, because the handlers call them without a null check.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * @Description: 保存线路的对话框
 *
 */
public class SaveLinesDialog {

    private Activity activity;
    private OnSaveLinesClickListener onSaveClickListener;
    private OnTmpLinesClickListener onTmpClickListener;
    /**
     * Assigned by show() and read by hidden().
     */
    private Dialog proDia;

    public SaveLinesDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        LayoutInflater mLayoutInflater = activity.getLayoutInflater();
        View view = mLayoutInflater.inflate(R.layout.dialog_save_lines, null);
        proDia = DialogBuilder.createDialogByView(activity, view, true);
        proDia.show();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int mDialogTop = screenHeight / 4;
        int gap = screenHeight / 8;
        // For example, a 720 px wide screen gives 720 * 4 / 5 = 576 px.
        int dialogWidth = screenWidth * 4 / 5;
        LinearLayout linear = view.findViewById(R.id.lay_dialog);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(dialogWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linear.setLayoutParams(param);
        final EditText pathNameEt = view.findViewById(R.id.et_path_name);
        TextView saveTv = view.findViewById(R.id.tv_save_line);
        TextView notSaveTv = view.findViewById(R.id.tv_not_save_line);
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not lose the input: the final local still refers to the
                // EditText, and its text is read afterwards.
                hidden();
                // The name may be empty; it is passed on without checking.
                String pathName = pathNameEt.getText().toString();
                onSaveClickListener.onSaveClick(pathName);
            }
        });
        notSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                // Unlike the save path, this path passes no name.
                onTmpClickListener.onTmpClick();
            }
        });
    }

    public void hidden() {
        // Does nothing before show(). After a second show() only the newest dialog is held here.
        if (proDia != null)
            proDia.dismiss();
    }

    public OnSaveLinesClickListener getOnSaveClickListener() {
        return onSaveClickListener;
    }

    public void setOnSaveClickListener(OnSaveLinesClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    public OnTmpLinesClickListener getOnTmpClickListener() {
        return onTmpClickListener;
    }

    public void setOnTmpClickListener(OnTmpLinesClickListener onTmpClickListener) {
        this.onTmpClickListener = onTmpClickListener;
    }

    public interface OnSaveLinesClickListener {
        public void onSaveClick(String pathName);
    }

    public interface OnTmpLinesClickListener {
        public void onTmpClick();
    }
}
