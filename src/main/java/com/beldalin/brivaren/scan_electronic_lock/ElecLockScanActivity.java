/*
 * Lets the user reach the lock-password screen either by typing a lock number or by scanning a
 * code, with a torch toggle beside the scan button. Camera permission is requested at creation,
 * and the canCaera flag and the lazily created FlashlightUtils become ready only once it is
 * granted, either at once or later in onRequestPermissionsResult. A scan result arrives in
 * onActivityResult, and both it and the typed number go to toGetLockPwd, which opens
 * GetLockPwdActivity with the code in the "lockCode" extra. isOpenFight records the torch state so
 * the toggle and the scan button can switch it off consistently.
 */
package com.beldalin.brivaren.scan_electronic_lock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.FlashlightUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 扫码开锁页面。
 */

public class ElecLockScanActivity extends MyBaseActivity {

    /**
     * Set true once camera permission is known to be granted; both the torch toggle and scanning
     * refuse to run while it is false.
     */
    private boolean canCaera = false;

    private FlashlightUtils flashlight;
    /**
     * Tracks whether the torch is currently on, so toOpenLight knows which way to switch and
     * toScan knows whether to switch it off first.
     */
    private boolean isOpenFight = false;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_LST = 0x2104;
    /**
     * Each ViewInject field is bound to the view with the given id, and where a click attribute is
     * given it names the handler method below that takes the tapped View.
     */
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.et_lock_no)
    private EditText lockNoEt;
    @ViewInject(id = R.id.tv_scan, click = "toScan")
    private TextView scanTv;
    @ViewInject(id = R.id.tv_open_flashlight, click = "toOpenLight")
    private TextView openLightTv;
    @ViewInject(id = R.id.btn_query, click = "toMyclick")
    private Button queryBtn;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_electronic_lock_scan);
        ActivityManager.getScreenManager().pushActivity(this);
        initViews();
        // Runs after initViews; when the permission was granted earlier, canCaera and the torch
        // helper are set up immediately.
        getPermission();
    }

    public void initViews() {
        titleTv.setText("输入电子锁编码");
    }

    //请求Camera权限
    public void getPermission() {
        // When not yet granted, the answer arrives asynchronously in onRequestPermissionsResult
        // and canCaera stays false until then.
        if (ContextCompat.checkSelfPermission(ElecLockScanActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ElecLockScanActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_LST);
        } else {
            canCaera = true;
            if (flashlight == null) {
                flashlight = new FlashlightUtils();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because exactly one permission is requested; an empty
        // result array counts as a denial and leaves canCaera false.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case MY_PERMISSIONS_LST:
                    ToastUtils.show(ElecLockScanActivity.this, "获得用户权限");
                    canCaera = true;
                    if (flashlight == null) {
                        flashlight = new FlashlightUtils();
                    }
                    break;
            }
        } else {
            ToastUtils.show(ElecLockScanActivity.this, "用户禁止授权");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner started by E6CaptureInterface.init returns its text under "qrCode"; a
        // cancelled scan skips straight to the super call.
        if (resultCode == RESULT_OK && requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {
            String str = data.getStringExtra("qrCode");
            Log.i("msg", str);
            toGetLockPwd(str);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Without permission only the prompt is shown; otherwise the torch flips state and the top
     * icon is swapped to match the new state.
     */
    public void toOpenLight(View view) {
        if (!canCaera) {
            ToastUtils.show(this, "请先打开相机权限");
            return;
        }

        if (flashlight != null) {
            if (!isOpenFight) {
                flashlight.lightsOn(getBaseContext());
                isOpenFight = true;
                setDrawableTop(openLightTv, R.drawable.guanbishoudiantong);
            } else {
                flashlight.lightsOff();
                isOpenFight = false;
                setDrawableTop(openLightTv, R.drawable.dakaishoudiantong);
            }

        }


    }

    /**
     * The bounds must be set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
     * variant, draws a drawable with empty bounds as nothing.
     */
    public void setDrawableTop(TextView tv, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    public void toScan(View view) {
        if (!canCaera) {
            ToastUtils.show(this, "请先打开相机权限");
            return;
        }
        // The torch is switched off and its icon reset before the scanner is opened.
        if (isOpenFight && flashlight != null) {
            flashlight.lightsOff();
            isOpenFight = false;
            setDrawableTop(openLightTv, R.drawable.dakaishoudiantong);
        }

        // Opens the scanner; its result comes back through onActivityResult.
        E6CaptureInterface.init(this);
    }


    public void toMyclick(View view) {
        String lockNo = lockNoEt.getText().toString();
        // Null or empty input, as judged by StringUtils.isNull, shows a prompt instead of
        // navigating.
        if (StringUtils.isNull(lockNo)) {
            ToastUtils.show(this, "请输入电子锁编号");
        } else {
            toGetLockPwd(lockNo);
        }
    }

    /**
     * The code is passed on unchanged whether it was scanned or typed.
     */
    public void toGetLockPwd(String code) {
        Intent intent = new Intent(ElecLockScanActivity.this, GetLockPwdActivity.class);
        intent.putExtra("lockCode", code);
        startActivity(intent);
    }

    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Switches the torch off whenever the helper exists, regardless of isOpenFight.
        if (flashlight != null) {
            flashlight.lightsOff();
        }
        super.onDestroy();

    }
}
