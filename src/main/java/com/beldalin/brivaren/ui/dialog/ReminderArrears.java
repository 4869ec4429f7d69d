/*
 * Activity shown as a one-button notice. It reads the header, message and sureStr extras from its
 * starting Intent and fills the dialog_common layout. It hides the cancel button and divider, and
 * finishes when the confirm button is pressed. Touches outside do not close it, and the window is
 * centered at 80 percent of the screen width.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;

public class ReminderArrears extends Activity{

    private String header;
    private String message;
    private String sureStr;

    @Override
    protected void onCreate(Bundle arg0) {
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(arg0);
        setFinishOnTouchOutside(false);

        // Missing extras come back as null, and initViews then falls back to its default header
        // and button text.
        header=getIntent().getStringExtra("header");
        message=getIntent().getStringExtra("message");
        sureStr=getIntent().getStringExtra("sureStr");

        setContentView(R.layout.dialog_common);
        initViews();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        int width = dm.widthPixels;
        // For example a 1080-pixel width gives (int) (1080 * 0.8) = 864 pixels, and the height
        // wraps the content.
        getWindow().setLayout((int) (width *0.8), ViewGroup.LayoutParams.WRAP_CONTENT); //宽度设置为屏幕的0.8
        getWindow().setGravity(Gravity.CENTER);
    }

    public void initViews(){
        TextView tvHeader= (TextView) findViewById(R.id.tv_header);
        // Default title, kept unless StringUtils.isNull reports that the header extra is present.
        tvHeader.setText("提示");
        if(!StringUtils.isNull(header)){
            tvHeader.setText(header);
        }
        TextView tvContent= (TextView) findViewById(R.id.tv_content);
        tvContent.setText(message);

        Button btnSubmit= (Button) findViewById(R.id.btn_submit);
        btnSubmit.setText(!StringUtils.isNull(sureStr)?sureStr:"我知道了");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hiding the cancel button and the divider line leaves the confirm button as the only
        // action.
        Button btnCancel= (Button) findViewById(R.id.btn_cancle);
        btnCancel.setVisibility(View.GONE);
        TextView tvLine= (TextView) findViewById(R.id.tv_line);
        tvLine.setVisibility(View.GONE);
    }
}
