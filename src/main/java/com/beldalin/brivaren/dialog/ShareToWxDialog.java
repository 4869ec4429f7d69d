/*
 * A bottom dialog that offers two share targets and a cancel button. The constructor inflates the
 * content first and then sizes the window, because the sizing measures the inflated views. Each
 * share button calls its matching callback method and then closes the dialog.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 分享到微信弹框
 */
public class ShareToWxDialog extends Dialog {
    private Context context;
    private OnShareClickCallBack onShareClickCallBack;

    /**
     * onShareClickCallBack must be non-null before either share button is tapped, since it is
     * called without a check.
     */
    public ShareToWxDialog(Context context, OnShareClickCallBack onShareClickCallBack) {
        super(context, R.style.dialog);
        this.context = context;
        this.onShareClickCallBack = onShareClickCallBack;

        initViews();
        setHeight();
    }

    private void initViews() {
        View dialog_view = View.inflate(context, R.layout.dialog_share_to_wx, null);

        TextView shareFriendsTv = (TextView) dialog_view.findViewById(R.id.tv_share_friends);
        TextView shareFriendsCircleTv = (TextView) dialog_view.findViewById(R.id.tv_share_friends_circle);

        TextView cancleTv = (TextView) dialog_view.findViewById(R.id.tv_cancle);

        shareFriendsTv.setOnClickListener(myClick);
        shareFriendsCircleTv.setOnClickListener(myClick);
        cancleTv.setOnClickListener(myClick);

        setContentView(dialog_view);
    }

    /**
     * The window spans the screen width at the bottom. Its height is capped at 60% of the screen,
     * for example 1200px on a 2000px screen, but only if the decor view measures at least that
     * tall.
     */
    private void setHeight() {
        Window mWindow = getWindow();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Measures the content at full screen width with no height limit, to get its natural
        // height.
        mWindow.getDecorView().measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = mWindow.getDecorView().getMeasuredHeight();
        if (height >= (int) (metrics.heightPixels * 0.6)) {
            params.height = (int) (metrics.heightPixels * 0.6);
        }
        params.width = metrics.widthPixels;
        mWindow.setAttributes(params);
        mWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * One listener serves all three buttons and dispatches on the view id. The callback runs
     * before dismiss, and cancel only dismisses without calling back.
     */
    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_share_friends:
                    onShareClickCallBack.onFriendsClick();
                    dismiss();
                    break;
                case R.id.tv_share_friends_circle:
                    onShareClickCallBack.onFriendsCircleClick();
                    dismiss();
                    break;
                case R.id.tv_cancle:
                    dismiss();
                    break;
            }
        }
    };


    /**
     * Implemented by the caller to carry out the share. Neither method is called on cancel.
     */
    public interface OnShareClickCallBack {
        void onFriendsClick();

        void onFriendsCircleClick();
    }
}
