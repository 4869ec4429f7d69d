/*
 * Bottom-anchored dialog that lets the user edit a name and hands the entered text to a
 * MdfNameCallBack. Both constructors store their arguments and then build the whole view in
 * initView, so title and name must be assigned before that call. The clear icon and the text
 * watcher keep the icon visible only while the field has text. The confirm button rejects empty
 * input with a toast instead of closing.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

/**
 * 修改名字
 */

public class ModifyNameDialog extends Dialog {

    private TextView titleTv;
    private TextView cancelTv;
    private TextView sureTv;
    private EditText nameEt;
    private ImageView clearImv;

    /**
     * Used to inflate the layout, read screen metrics and show the toast.
     */
    private final Context mContext;
    /**
     * Both stay null with the two-argument constructor, so initView keeps the layout's own title
     * and leaves the field empty.
     */
    private String title,name;

    private MdfNameCallBack mdfNameCallBack;

    public interface MdfNameCallBack {
        void toMdfName(String newName);
    }


    /**
     * Without title and name, initView skips both prefill steps.
     */
    public ModifyNameDialog(Context context, MdfNameCallBack callBack) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mdfNameCallBack = callBack;
        initView();
    }

    public ModifyNameDialog(Context context, String title, String name, MdfNameCallBack callBack) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mdfNameCallBack = callBack;
        this.title = title;
        this.name = name;
        initView();
    }

    private void initView() {
        View dialogView = View.inflate(mContext, R.layout.dialog_modify_name, null);

        titleTv = (TextView) dialogView.findViewById(R.id.dialog_select_titleTv);
        cancelTv = (TextView) dialogView.findViewById(R.id.dialog_select_cancelTv);
        sureTv = (TextView) dialogView.findViewById(R.id.dialog_select_sureTv);
        FrameLayout frameLayout = dialogView.findViewById(R.id.lay_panel);
        clearImv = dialogView.findViewById(R.id.imv_clear);
        nameEt = dialogView.findViewById(R.id.et_name);

        clearImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameEt.setText("");
            }
        });

        if(!StringUtils.isNull(title)){
            titleTv.setText(title);
        }

        // The watcher is only added after this prefill, so it does not fire for it and the icon
        // has to be shown here directly.
        if(!StringUtils.isNull(name)){
            nameEt.setText(name);
            clearImv.setVisibility(View.VISIBLE);
        }
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the clear icon's setText(""), which hides the
                // icon again.
                if(!StringUtils.isNull(nameEt.getText().toString())){
                    clearImv.setVisibility(View.VISIBLE);
                }else{
                    clearImv.setVisibility(View.GONE);
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyNameDialog.this.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameEt.getText().toString();
                // Empty input keeps the dialog open and only shows a toast, so the callback only
                // ever receives non-empty text.
                if(StringUtils.isNull(name)){
                    ToastUtils.show(mContext,"请输入名称");
                }else{
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    ModifyNameDialog.this.dismiss();
                    mdfNameCallBack.toMdfName(name);
                }
            }
        });
        setContentView(dialogView);

        // The panel's existing layout params are changed in place to span the screen, e.g.
        // widthPixels 1080 makes the panel 1080 pixels wide, while its height follows its content.
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Window window = this.getWindow();
        // With the full-width panel, this makes the dialog a sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
    }
}
