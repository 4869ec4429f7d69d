/*
 * Shows a one-button notice in a dialog-sized window. onCreate reads the header, message and
 * button label from the launching intent, inflates common_dialog, lets initViews fill it, then
 * sizes and centres the window. The visible button finishes the activity.
 */
package com.beldalin.brivaren.arrears;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;

public class ReminderArrears extends Activity {



    private String message;
    private String header;
    private String sureStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A tap outside the window does not close it; only the button does.
        setFinishOnTouchOutside(false);
        header = getIntent().getStringExtra("header");
        message = getIntent().getStringExtra("message");
        sureStr  = getIntent().getStringExtra("sureStr");

        setContentView(R.layout.common_dialog);

        initViews();
        WindowManager windowManager = this.getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(d);
        int screenWidth = d.widthPixels; // 屏幕宽（像素，如：1080px）

        // Width is 80% of the display width, truncated, so 1080 px gives 864 px; the height wraps
        // the content.
        this.getWindow().setLayout((int)(screenWidth*0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        this.getWindow().setGravity(Gravity.CENTER);

    }
    public void initViews() {

        TextView content =(TextView)findViewById(R.id.tv_header);
       content.setText("提示");
       // The fixed default title stays unless StringUtils.isNull is false for header; sureStr is
       // handled the same way below.
       if(!StringUtils.isNull(header)){

           content.setText(header);
       }
        TextView text =(TextView)findViewById(R.id.tv_content);
        text.setText(message);

        Button cancle = (Button)findViewById(R.id.btn_submit);



        cancle.setText(StringUtils.isNull(sureStr)?"我知道了":sureStr);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The layout's second button and its divider are hidden, so one button remains.
        Button submit = (Button)findViewById(R.id.btn_cancle);
        submit.setVisibility(View.GONE);

        TextView line = (TextView)findViewById(R.id.tv_line);
        line.setVisibility(View.GONE);

    }



}
