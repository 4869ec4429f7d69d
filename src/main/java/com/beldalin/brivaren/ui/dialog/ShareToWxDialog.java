/*
 * A bottom dialog with three text options: share to friends, share to the friends circle, and
 * cancel. The constructor inflates the layout, wires all three to one listener and sizes the
 * window, so the dialog is ready before show(). A friends or friends-circle tap calls the matching
 * OnShareClickCallBack method and then dismisses; cancel only dismisses.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldalin.brivaren.R;

//use：分享到微信
public class ShareToWxDialog extends Dialog {
    private Context context;
    /**
     * Must be non-null: myClick calls it without a check.
     */
    private OnShareClickCallBack onShareClickCallBack;

    public ShareToWxDialog(Context context, OnShareClickCallBack callBack) {
        super(context, R.style.dialog);
        this.context = context;
        this.onShareClickCallBack=callBack;
        // initViews runs before setHeight because setHeight measures the decor view, which must
        // already hold the content view to give a real height.
        initViews();
        setHeight();
    }

    private void initViews() {
        View rootView = View.inflate(context, R.layout.dialog_share_to_wx, null);
        TextView tvFriends = rootView.findViewById(R.id.tv_share_friends);
        TextView tvFriendsCircle = rootView.findViewById(R.id.tv_share_friends_circle);
        TextView tvCancle = rootView.findViewById(R.id.tv_cancle);
        tvFriendsCircle.setOnClickListener(myClick);
        tvFriends.setOnClickListener(myClick);
        tvCancle.setOnClickListener(myClick);
        setContentView(rootView);
    }

    private void setHeight() {
        Window window = getWindow();
        // One set of display metrics supplies both the full-width value and the height that the
        // cap is computed from.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The 60% cap applies only if the measured decor view is at least that tall. Example: on a
        // 2000px screen the cap is 1200px.
        window.getDecorView().measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (window.getDecorView().getMeasuredHeight() >= (int) (dm.heightPixels * 0.6)) {
            lp.height = (int) (dm.heightPixels * 0.6);
        }
        // The width is the full screen width in pixels, whatever the measured width was.
        lp.width = dm.widthPixels; // 宽度
        window.setAttributes(lp);
        // Gravity is set after the attributes, so the sized window sits at the bottom edge.
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * The field initializer runs before the constructor body, so myClick already exists when
     * initViews attaches it.
     */
    private View.OnClickListener myClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The callback runs before dismiss for both share options; an unknown id does nothing
            // and leaves the dialog open.
            switch (v.getId()) {
                case R.id.tv_share_friends:
                    //分享给微信好友
                    onShareClickCallBack.onFriendsClick();
                    dismiss();
                    break;
                case R.id.tv_share_friends_circle:
                    //分享到朋友圈
                    onShareClickCallBack.onFriendsCircleClick();
                    dismiss();
                    break;
                case R.id.tv_cancle:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    public interface OnShareClickCallBack{
        void onFriendsClick();
        void onFriendsCircleClick();
    }
}
