/*
 * Lets the user supply an electronic lock code either by typing it or by scanning a QR code, and
 * hands that code to GetLockPwdActivity under the extra "lockCode". Camera permission is checked
 * when the screen is created. The canCaera flag it sets gates both the flashlight toggle and the
 * scan button, and the FlashlightUtils instance is only created once that permission is known to
 * be held. The torch state is tracked in isOpenFight so the button icon can follow it, and the
 * torch is switched off before scanning and when the activity is destroyed.
 */
package com.beldalin.brivaren.ui.manage.scanlock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.FlashlightUtils;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 电子锁输入扫描
 */
public class ElecLockScanActivity extends BaseActivity {


    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.et_lock_no)
    private EditText lockNoEt;

    @ViewInject(click = "toMyclick", id = R.id.btn_query)
    private Button queryBtn;

    @ViewInject(click = "toOpenLight", id = R.id.tv_open_flashlight)
    private TextView openLightTv;

    @ViewInject(click = "toScan", id = R.id.tv_scan)
    private TextView scanTv;

    /**
     * Becomes true once camera permission is confirmed, either directly in getPermission or
     * through onRequestPermissionsResult; nothing sets it back to false.
     */
    private boolean canCaera = false;
    private static final int MY_PERMISSIONS_LST = 8452;//开启相机 权限

    private FlashlightUtils flashlight;
    /**
     * Mirrors whether lightsOn was last called, so toOpenLight knows which way to toggle and which
     * icon to show.
     */
    private boolean isOpenFight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_lock_scan);
        initViews();
        getPermission();

    }

    public void initViews() {
        titleTv.setText("输入电子锁编码");
    }

    public void getPermission() {
        // Inside the helper's callback, a missing camera permission leads to a system request with
        // MY_PERMISSIONS_LST, and the answer arrives in onRequestPermissionsResult. Otherwise the
        // camera is marked usable at once and the flashlight helper is created if it does not
        // exist yet.
        CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByScan(this, () -> {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_LST);
            } else {
                canCaera = true;
                if (flashlight == null) {
                    flashlight = new FlashlightUtils();
                }
            }
        });

    }

    /**
     * 授权设置
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first result is checked, since a single permission is requested; an empty
        // result array, as from a cancelled request, is treated as a denial. The denial toast is
        // shown for any request code, while a grant is acted on only for MY_PERMISSIONS_LST.
        switch (grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED) {
            case PackageManager.PERMISSION_GRANTED:
                if (requestCode == MY_PERMISSIONS_LST) {
                    ToastUtils.show(this, "获得用户权限");
                    canCaera = true;
                    if (flashlight == null) {
                        flashlight = new FlashlightUtils();
                    }
                }
                break;
            default:
                showToast(R.string.user_denied_permission);
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1632: 扫码界面的请求码
        if (resultCode == RESULT_OK && requestCode == E6CaptureInterface.ACTIVITY_RESULT_CAPTURE) {//获取返回值
            // A scanned code takes the same path as a typed one.
            toGetLockPwd(data.getStringExtra("qrCode"));//解码的得二维码
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 点击打开手电筒的响应事件
     *
     * @param view
     */
    public void toOpenLight(View view) {
        // Without camera permission flashlight is still null, so the user is told to grant it
        // first instead of the tap doing nothing.
        if (!canCaera) {
            ToastUtils.show(this, "请先打开相机权限");
            return;
        }
        if (flashlight != null) {
            if (!isOpenFight) {
                flashlight.lightsOn(getBaseContext());
                isOpenFight = true;
                setDrawableTop(openLightTv, R.mipmap.ic_light_close_blue);
            } else {
                flashlight.lightsOff();
                isOpenFight = false;
                setDrawableTop(openLightTv, R.mipmap.ic_light_blue);
            }
        }

    }


    /**
     * Puts the drawable resId above the text of m at its minimum width and height, clearing the
     * left, right and bottom drawables.
     */
    public void setDrawableTop(TextView m, int resId) {

        Drawable drawable = getResources().getDrawable(resId);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        m.setCompoundDrawables(null, drawable, null, null);


    }

    /**
     * 点击扫码的响应事件
     *
     * @param view
     */
    public void toScan(View view) {
        if (!canCaera) {
            ToastUtils.show(this, "请先打开相机权限");
            return;
        }
        // A lit torch is switched off and its icon reset before the scan screen opens, so the
        // state shown here matches when the user returns.
        if (isOpenFight && flashlight != null) {
            flashlight.lightsOff();
            isOpenFight = false;
            setDrawableTop(openLightTv, R.mipmap.ic_light_blue);
        }
        // The decoded code comes back through onActivityResult.
        E6CaptureInterface.init(this);
    }


    /**
     * 输入编码查询按钮的响应事件
     *
     * @param view
     */
    public void toMyclick(View view) {
        String lockNo = lockNoEt.getText().toString();
        // The typed text is passed on as it stands, with no trimming, once StringUtils.isNull
        // accepts it.
        if (StringUtils.isNull(lockNo)) {
            ToastUtils.show(this, "请输入电子锁编号");
            return;
        }
        toGetLockPwd(lockNo);
    }

    /**
     * Shared by the typed and scanned paths; the receiving activity reads the code from the
     * "lockCode" extra and requests the unlock code for it.
     */
    public void toGetLockPwd(String lockCode) {
        Intent intent = new Intent(this, GetLockPwdActivity.class);
        intent.putExtra("lockCode", lockCode);
        startActivity(intent);
    }


    public void toBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Switches the torch off so a lit torch is not left on once this screen is gone.
        if (flashlight != null) {
            flashlight.lightsOff();
        }
        super.onDestroy();
    }
}
