/*
 * Bottom sheet with three choices whose taps all go through one click listener to a
 * NavItemClickCallBack. initView inflates the layout, stretches the panel to the screen width and
 * pins the window to the bottom. Each tap closes the dialog and then calls the callback method
 * that matches the tapped view's id.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

public class NavBaiduGaodeDialog extends Dialog {

    private final Context mContext;

    private NavItemClickCallBack navItemClickCallBack;

    public NavBaiduGaodeDialog(Context context, NavItemClickCallBack callBack) {
        super(context, R.style.dialog1);
        this.mContext = context;

        this.navItemClickCallBack = callBack;

        initView();
    }

    /**
     * One of these is called for each tap on the three rows, and the cancel row also reports
     * through onCancleClick instead of closing silently.
     */
    public interface NavItemClickCallBack {
        void onBaiduClick();
        void onGaodeClick();
        void onCancleClick();
    }

    /**
     * Called from the constructor, after the callback is stored, because the shared listener reads
     * it on every tap.
     */
    public void initView() {
        View dialogView = View.inflate(mContext, R.layout.dialog_nav_baidu_gaode, null);
        TextView tvBaidu  =dialogView.findViewById(R.id.tv_baidu);
        TextView tvGaoDe  =dialogView.findViewById(R.id.tv_gaode);
        TextView tvCancle  =dialogView.findViewById(R.id.tv_cancle);
        LinearLayout panelLayout = dialogView.findViewById(R.id.lay_panel);
        tvGaoDe.setOnClickListener(myClick);
        tvBaidu.setOnClickListener(myClick);
        tvCancle.setOnClickListener(myClick);
        setContentView(dialogView);

        // The panel's params are changed in place to the full screen width, e.g. widthPixels 1080
        // gives 1080, with its height wrapping its content.
        ViewGroup.LayoutParams layoutParams = panelLayout.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }


    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissal happens before dispatch for every view, so an id not matched below just
            // closes the dialog.
            dismiss();
            switch (v.getId()){
                case R.id.tv_baidu:
                    navItemClickCallBack.onBaiduClick();
                    break;
                case R.id.tv_gaode:
                    navItemClickCallBack.onGaodeClick();
                    break;
                case R.id.tv_cancle:
                    navItemClickCallBack.onCancleClick();
                    break;
                default:
                    break;
            }
        }
    };
}
