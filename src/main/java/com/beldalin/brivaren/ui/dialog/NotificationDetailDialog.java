/*
 * Read-only bottom dialog that shows the summary of one vehicle notification: its time, total
 * count, success and fail counts, and the cars in each group. The constructor fills every view
 * once from the bean in initViews, then sizes the window in setHeight and sets the window
 * animation. Later changes to the bean are not reflected. The close icon is the only control, and
 * it just dismisses.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.VehicleNotificationBean;

public class NotificationDetailDialog extends Dialog {

    private Context context;
    /**
     * Read only during initViews, so the values shown are a snapshot taken at construction.
     */
    private VehicleNotificationBean notificationBean;

    private ImageView closeImv;
    private TextView timeTv,allCntTv,successCntTv,failCntTv,failCarsTv,succCnt1Tv,successCarsTv;

    public NotificationDetailDialog(Context context, VehicleNotificationBean bean) {
        super(context, R.style.dialog);
        this.context = context;
        this.notificationBean = bean;
        // initViews must run first so that setContentView has given the decor view content for
        // setHeight to measure.
        initViews();
        setHeight();
        Window win = getWindow();
        win.setWindowAnimations(R.style.dialog_bottom);
    }

    private void initViews() {
        View view = View.inflate(context,R.layout.dialog_notification_detail,null);
        closeImv = view.findViewById(R.id.imv_close);
        timeTv = view.findViewById(R.id.tv_time);
        allCntTv = view.findViewById(R.id.tv_all_cnt);
        successCntTv = view.findViewById(R.id.tv_success_cnt);
        failCntTv = view.findViewById(R.id.tv_fail_cnt);
        failCarsTv = view.findViewById(R.id.tv_fail_cars);
        succCnt1Tv = view.findViewById(R.id.tv_success1_cnt);
        successCarsTv = view.findViewById(R.id.tv_success_cars);

        timeTv.setText(notificationBean.getTime());
        // The total count is turned into text by string concatenation before it is set.
        allCntTv.setText(""+notificationBean.getAllCnt());
        successCntTv.setText(notificationBean.getSuccessCarCnt());
        failCntTv.setText(notificationBean.getFailCarCnt());
        failCarsTv.setText(notificationBean.getFailCarStr());
        // The success count is shown a second time here, next to the list of successful cars.
        succCnt1Tv.setText(notificationBean.getSuccessCarCnt());
        successCarsTv.setText(notificationBean.getSuccessCarStr());


        closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Caps the window at 60% of screen height, e.g. heightPixels 2000 gives a cap of 1200. Called
     * from the constructor, before the decor view is laid out, so the decor view is measured here
     * at full screen width to get its height. Width is always the full screen width.
     */
    private void setHeight(){
        Window window = getWindow();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();
        View decor = window.getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(d.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int Height = decor.getMeasuredHeight();
        // The height is only set when the measured height reaches the cap, so shorter content
        // keeps the window's own height.
        if (Height >= (int) (d.heightPixels * 0.6)) {
            p.height = (int) (d.heightPixels * 0.6);
        }
        p.width = d.widthPixels;

        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
    }
}
