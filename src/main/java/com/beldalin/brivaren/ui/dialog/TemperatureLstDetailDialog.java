/*
 * A read-only dialog that shows one temperature record: a time, a grid of BaseBean temperature
 * entries and several text values. Everything is filled in and sized inside the constructor, so
 * the values are fixed for the dialog's lifetime. Tapping the root view or the close text
 * dismisses it. The area and mc rows are hidden when their values are empty. The width is 80% of
 * the screen, and the height is capped at 60% when the measured content reaches that size.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.BaseBean;
import com.beldalin.brivaren.ui.adapter.MyCommGridAdapter;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.MyGridView;

import java.util.List;

public class TemperatureLstDetailDialog extends Dialog {
    private TextView colseTv;
    private Context context;
    private TextView timeTv;
    private MyGridView tempGrdView;
    private TextView mcTv;
    private TextView coldTv;
    private TextView speedTv;
    private TextView areaTv;
    private TextView addressTv;
    private List<BaseBean> tempLst;
    private String time;
    private String mc;
    private String cold;
    private String speed;
    private String area;
    private String address;

    /**
     * All values are captured here and applied right away by initView; nothing updates them later.
     */
    public TemperatureLstDetailDialog(Context context, String time, List<BaseBean> tempLst, String mc, String cold, String speed, String area, String address) {
        super(context, R.style.dialogCommon);
        this.context=context;
        this.time=time;
        this.tempLst=tempLst;
        this.mc=mc;
        this.cold=cold;
        this.speed=speed;
        this.area=area;
        this.address=address;
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_temperature_list_detail, null);
        // A tap anywhere on the root view dismisses the dialog, not only the close text.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemperatureLstDetailDialog.this.dismiss();
            }
        });
        timeTv=(TextView) v.findViewById(R.id.tv_time);
        tempGrdView=(MyGridView) v.findViewById(R.id.grd_temp);
        mcTv=(TextView) v.findViewById(R.id.tv_mc);
        coldTv=(TextView) v.findViewById(R.id.tv_cold);
        speedTv=(TextView) v.findViewById(R.id.tv_speed);
        areaTv=(TextView) v.findViewById(R.id.tv_area);
        addressTv=(TextView) v.findViewById(R.id.tv_address);
        colseTv=(TextView) v.findViewById(R.id.tv_close);
        LinearLayout areaLayout=(LinearLayout) v.findViewById(R.id.lay_area);
        LinearLayout mcLayout=(LinearLayout) v.findViewById(R.id.lay_mc);
        timeTv.setText(time);
        mcTv.setText(mc);
        coldTv.setText(cold);
        // The speed is shown with a "KM/H" suffix appended to the given text.
        speedTv.setText(speed+"KM/H");
        areaTv.setText(area);
        addressTv.setText(address);
        //判断区域车厢温度是否为空
        if (StringUtils.isNull(area)){
            areaLayout.setVisibility(View.GONE);
        }else {
            areaLayout.setVisibility(View.VISIBLE);
        }
//判断麦控车厢温度是否为空
        if (StringUtils.isNull(mc)){
            mcLayout.setVisibility(View.GONE);
        }else {
            mcLayout.setVisibility(View.VISIBLE);
        }
//车厢温度
        MyCommGridAdapter tempGrdAdapter=new MyCommGridAdapter(context,tempLst);
        tempGrdView.setAdapter(tempGrdAdapter);
        colseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemperatureLstDetailDialog.this.dismiss();
            }
        });
        setContentView(v);

        //设置dialog显示的宽度高度
        Window window = getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // The content is measured before it is shown: the width is exactly 80% of the screen and
        // the height is unconstrained, so the measured height is the content's full height.
        v.measure(View.MeasureSpec.makeMeasureSpec((int) (displayMetrics.widthPixels * 0.8), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // On a 1080x2000 screen the width is 864 px and the height cap is 1200 px; shorter content
        // keeps the window's existing height parameter.
        if (v.getMeasuredHeight() >= (int) (displayMetrics.heightPixels * 0.6)
        ){
            params.height = (int) (displayMetrics.heightPixels * 0.6);
        }
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(params);
    }
}
