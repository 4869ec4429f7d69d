/*
 * A bottom sheet that lets the user choose between two navigation apps or cancel. The constructor
 * applies the dialog1 style and builds the content at once through initView, which routes all
 * three text views to one shared click listener. That listener dismisses the sheet, then calls the
 * NavItemClickCallBack method that matches the tapped view id. The callback passed to the
 * constructor must be non-null, because it is called without a check.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 导航软件选择弹框
 */
public class NavBaiduGaodeDialog extends Dialog {
    private Context mContext;
    private NavItemClickCallBack navItemClickCallBack;

    public NavBaiduGaodeDialog(Context context,NavItemClickCallBack callBack){
        super(context,R.style.dialog1);
        this.mContext = context;
        this.navItemClickCallBack = callBack;
        initView();
    }

    public void initView(){
        View baiduMap = View.inflate(mContext, R.layout.dialog_nav_baidu_gaode, null);
        //百度地图
        TextView baiduTv = (TextView) baiduMap.findViewById(R.id.tv_baidu);
        //高德地图
        TextView gaodeTv = (TextView) baiduMap.findViewById(R.id.tv_gaode);
        TextView cancleTv = (TextView) baiduMap.findViewById(R.id.tv_cancle);
        LinearLayout frameLayout = (LinearLayout) baiduMap.findViewById(R.id.lay_panel);
        gaodeTv.setOnClickListener(myClick);
        baiduTv.setOnClickListener(myClick);
        cancleTv.setOnClickListener(myClick);
        setContentView(baiduMap);
        // The params are changed after setContentView so the panel spans the full display width
        // with content height, for example 1080 px wide on a screen 1080 px wide. BOTTOM gravity
        // anchors the window to the lower edge.
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dismissal runs before the switch, so any of the three taps, cancel included, closes
            // the sheet before its callback method runs.
            dismiss();
            switch (view.getId()){
                case R.id.tv_baidu:
                    //百度地图
                    navItemClickCallBack.onBaiduClick();
                    break;
                case R.id.tv_gaode:
                    //高德地图
                    navItemClickCallBack.onGaodeClick();
                    break;
                case R.id.tv_cancle:
                    navItemClickCallBack.onCancleClick();
                    break;
            }

        }
    };

    public interface NavItemClickCallBack{
        void onBaiduClick();
        void onGaodeClick();
        void onCancleClick();
    }
}
