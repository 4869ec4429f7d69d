/*
 * Wraps a ZSLCenterDialog that shows the current user's name and three permission rows: lock,
 * unlock, and the one behind the tv_unline views. Each row is an icon and a label drawn either
 * enabled or greyed out. The constructor inflates the layout, looks up the views and fills in the
 * user name. showDialog then sets each row from its arguments and shows the dialog.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.clj.fastble.permission.ZSLCenterDialog;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;

public class TTLockDialog implements View.OnClickListener {

    private ZSLCenterDialog mDialog;

    private ImageView ivlock, ivUnlock, ivUnline;
    private TextView tvLock, tvUnLock, tvUnLine, tvUserName;


    private Context mContext;

    public TTLockDialog(Context mContext) {
        // The constructor parameter is used to build the dialog before it is stored in the field;
        // the field is read only in showDialog for colours.
        mDialog = new ZSLCenterDialog(R.layout.dialog_tt_lock_permission, mContext);
        tvUserName = (TextView) mDialog.findViewById(R.id.tv_username);
        ivlock = (ImageView) mDialog.findViewById(R.id.iv_lock);
        tvLock = (TextView) mDialog.findViewById(R.id.tv_lock);
        ivUnlock = (ImageView) mDialog.findViewById(R.id.iv_unlock);
        tvUnLock = (TextView) mDialog.findViewById(R.id.tv_unlock);
        ivUnline = (ImageView) mDialog.findViewById(R.id.iv_unline);
        tvUnLine = (TextView) mDialog.findViewById(R.id.tv_unline);
        // The user name is read once here, so a change of user after construction is not reflected
        // in this instance.
        tvUserName.setText(YunApplication.getInstance().getCore().getModelUser().getUserName());
        mDialog.findViewById(R.id.dialog_diamiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        this.mContext = mContext;

    }

    public void showDialog(int lock, int unlock, boolean unline) {
        // Only 0 draws the greyed icon with color_cacaca text; any other value, including a
        // negative one, draws the enabled icon with dark text.
        if (lock == 0) {
            ivlock.setImageResource(R.mipmap.tt_lock_auth_f);
            tvLock.setTextColor(ContextCompat.getColor(mContext, R.color.color_cacaca));
        } else {
            ivlock.setImageResource(R.mipmap.tt_lock_suth_t);
            tvLock.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black_333333));
        }

        if (unlock == 0) {
            ivUnlock.setImageResource(R.mipmap.tt_unlock_f);
            tvUnLock.setTextColor(ContextCompat.getColor(mContext, R.color.color_cacaca));
        } else {
            ivUnlock.setImageResource(R.mipmap.tt_unlock_t);
            tvUnLock.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black_333333));
        }

        // Unlike the two int arguments, this row is driven by a boolean, where false means greyed
        // out.
        if (!unline) {
            ivUnline.setImageResource(R.mipmap.tt_unline_f);
            tvUnLine.setTextColor(ContextCompat.getColor(mContext, R.color.color_cacaca));
        } else {
            ivUnline.setImageResource(R.mipmap.tt_unline_t);
            tvUnLine.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black_333333));
        }
        mDialog.show();
    }


    @Override
    public void onClick(View view) {
    }
}
