/*
 * Shows a menu dialog with two options and a cancel entry, filling the option texts from the
 * strings passed to the constructor. show() inflates the layout and creates the Dialog through
 * DialogUtils as cancelable, including by a touch outside. It then sizes the frame from
 * BrivarenUtils.getDialogParams and wires three text views. Each option closes the dialog and then
 * calls the matching method of the MenuItemClickListner given to setMenuItemListner, so that
 * listener must be set before the user can tap an option. hidden() uses the proDia field that
 * show() sets.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.BrivarenUtils;

public class DialogMenuSelect {

    private Activity activity ;
    private String menu1Str; //第一个button TextView选项
    private String menu2Str; //第二个button

    private Dialog proDia;
    /**
     * Starts as null; it is set by setMenuItemListner and called without a null check from both
     * option clicks.
     */
    private MenuItemClickListner menuItemListner = null;


    public DialogMenuSelect(Activity activity,String menu1Str,String menu2Str) {
        this.activity = activity;
        this.menu1Str = menu1Str;
        this.menu2Str = menu2Str;
    }

    /**
     * 监听接口
     */
    public interface MenuItemClickListner {
        void onMenuItem1Click(); //点击第一个menu

        void onMenuItem2Click(); //点击第二个menu
    }



    public void show(){
        // activity is used here without a null check, so it must be non-null when show() runs.
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.item_dialog_menu_select, null);
        //new一个dialog
        proDia = DialogUtils.createDialogByView(activity, view, true);
        // A touch outside closes the dialog the same way cancel does, and no listener method is
        // called.
        proDia.setCanceledOnTouchOutside(true);
        proDia.show();
        //调整dialog的大小位置
        FrameLayout fLayout = (FrameLayout) view.findViewById(R.id.framedialog);
        // Frame size comes from BrivarenUtils so this menu matches other dialogs.
        LayoutParams oLayout = BrivarenUtils.getDialogParams(activity);
        fLayout.setLayoutParams(oLayout);

        //第一步找到需要用到的组件
        TextView tv_menu1 = view.findViewById(R.id.tv_menu_item1);
        TextView tv_menu2 = view.findViewById(R.id.tv_menu_item2);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        //第二步设置组件
        tv_menu1.setText(menu1Str);
        tv_menu2.setText(menu2Str);
        // The cancel label is fixed here, while the two option labels come from the constructor.
        tv_cancle.setText("取消");
        //第三步 设置点击监听
        tv_menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//关闭提示框并调用监听点击按钮时事件
                // Dismissal comes before the listener call, so the listener runs with the menu
                // already closed.
                hidden();
                menuItemListner.onMenuItem1Click();
            }
        });
        tv_menu2.setOnClickListener(new View.OnClickListener() {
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



    // 创建dialog对象
    private Dialog createDialogByView(Context context, View view, boolean bool) {
        Dialog dialog = new Dialog(context, R.style.photoDialog); // 创建一个dialog
        dialog.setCancelable(bool);                                 // 设置是否可取消
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)); //设置dialog的布局样式
        return dialog;
    }

    // 隐藏提示
    public void hidden() {
        if (proDia != null) {
            proDia.dismiss();
        }
    }

    /**
     * Replaces any earlier listener; it can be set before or after show(), because the click
     * handlers read the field only when a click happens.
     */
    public void setMenuItemListner(MenuItemClickListner menuItemListner){
        this.menuItemListner = menuItemListner;
    }
}
