/*
 * Hosts the online customer-service chat. initUI styles the top bar and status bar, places a
 * ClinkFragment in cl_main and sets a status listener that only logs. The top-right text view acts
 * as the staff-service button and forwards its clicks to the fragment. On every resume the
 * activity checks the core's online-service status and reconnects when it equals 3.
 */
package com.beldalin.brivaren.ui.me;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.utils.E6Log;
import com.sytenix.oskit.TOSClientKit;
import com.sytenix.oslib.manager.OnlineMessageManager;

/**
 * 客服
 */
public class ClinkActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ClinkActivity";

    private ClinkFragment mFragment;
    private TextView mTvTitle; //标题
    private TextView mTvArtificial; //转人工


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clink);
        //初始化视图
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //检查商户的在线客服连接状态
        YunCore core = YunApplication.getInstance().getCore();
        int connectMode = core.getmStatusOnlineService();
        // A status value of 3 triggers a reconnect on every resume; any other value leaves the
        // connection as it is.
        if (connectMode == 3) {
            core.connectServiceOnline();
        }
    }

    //初始化视图
    private void initUI() {
        mTvTitle = (TextView) findViewById(R.id.tv_common_top);
        // Reuses the top bar's tv_create view as the staff-service button.
        mTvArtificial = findViewById(R.id.tv_create);

        mTvArtificial.setVisibility(View.VISIBLE);
        mTvArtificial.setText(getString(R.string.staff_service));

        mTvArtificial.setOnClickListener(this);

        mTvTitle.setText(R.string.online_customer_service);

        // Light status-bar icons need API 23, so the white bar with dark icons is set only from M
        // upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mFragment = new ClinkFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.cl_main, mFragment);
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state is
        // saved, but the transaction may then be lost on restore.
        beginTransaction.commitAllowingStateLoss();

        // Status changes are only logged under TAG.
        TOSClientKit.setOnlineStatusListener(new OnlineMessageManager.OnlineStatusListener() {
            @Override
            public void onStatusChanged(int i) {
                E6Log.i(TAG, "onStatusChanged " + i);
            }
        });
    }

    /**
     * Has the View-parameter signature of an XML onClick handler, and only closes the screen.
     */
    public void onClickBack(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the staff-service view registers this listener; mFragment is assigned in the same
        // initUI call, before any click can be delivered.
        mFragment.staffService();
    }
}
