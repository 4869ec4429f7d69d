/*
 * Shows a two-item menu dialog with a cancel entry and forwards item taps to a
 * MenuItemClickListner. The constructor takes the two item labels, while show() builds the dialog
 * through DialogBuilder, sizes its frame with BrivarenUtil.getDialogParams and wires the three
 * entries. Every entry dismisses the dialog before anything else runs.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.util.BrivarenUtil;

public class DialogMenuSelect {

    private Activity activity;
    private Dialog proDia;
    private MenuItemClickListner menuItemListner = null;
    private String menu1Str;
    private String menu2Str;


    public DialogMenuSelect(Activity activity, String menu1Str, String menu2Str) {
        this.activity = activity;
        this.menu1Str = menu1Str;
        this.menu2Str = menu2Str;
    }


    /**
     * Needs a non-null activity, since the layout is inflated without a check, and a listener set
     * through setMenuItemListner before either item is tapped.
     */
    public void show() {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_menu_item_select, null);
        // Always cancelable, and setCanceledOnTouchOutside also lets a tap outside the menu close
        // it without calling the listener.
        proDia = DialogBuilder.createDialogByView(activity, dialogView, true);
        proDia.setCanceledOnTouchOutside(true);
        proDia.show();

        FrameLayout frameLayout = (FrameLayout) dialogView.findViewById(R.id.framedialog);
        frameLayout.setLayoutParams(BrivarenUtil.getDialogParams(activity));

        TextView tv_menu_item1 = (TextView) dialogView.findViewById(R.id.tv_menu_item1);
        TextView tv_menu_item2 = (TextView) dialogView.findViewById(R.id.tv_menu_item2);
        TextView tv_cancle = (TextView) dialogView.findViewById(R.id.tv_cancle);

        tv_menu_item1.setText(menu1Str);
        tv_menu_item2.setText(menu2Str);
        // The cancel label is fixed in code, while the two item labels come from the constructor.
        tv_cancle.setText("取消");

        tv_menu_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                menuItemListner.onMenuItem1Click();
            }
        });
        tv_menu_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                menuItemListner.onMenuItem2Click();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });

    }

    /**
     * Same steps as DialogBuilder.createDialogByView, differing only in the photoDialog style.
     */
    private Dialog createDialogByView(Context mActivity, View contentView, boolean isCancle) {

        Dialog dlg = new Dialog(mActivity, R.style.photoDialog);
        dlg.setCancelable(isCancle);
        dlg.setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        return dlg;
    }

    public void hidden() {

        if (proDia != null) {
            proDia.dismiss();
        }
    }


    /**
     * Replaces any earlier listener; the item handlers read this field only when tapped, so it may
     * also be set after show().
     */
    public void setMenuItemListner(MenuItemClickListner listner) {
        menuItemListner = listner;
    }

    public static interface MenuItemClickListner {

        void onMenuItem1Click();

        void onMenuItem2Click();


    }

}
