/*
 * Base for activities whose layout is a generated ViewBinding chosen by the subclass's type
 * argument. onCreate inflates that binding by reflection and sets it as content, then reads the
 * shared core, styles the system bars, and last calls the initChild hook. Location and storage
 * permissions can be checked and requested under REQUEST_PERMISSIONS_LOCATION. The result callback
 * restarts location updates when the first permission is granted, or shows a settings dialog when
 * it is denied. At most one loading dialog is kept in mDialog.
 */
package com.beldalin.brivaren.ui.base;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DeviceLocationUtils;
import com.beldalin.brivaren.utils.NetworkUtils;
import com.beldalin.brivaren.utils.ZSLProcessPermissionUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 基类
 */
public abstract class BaseBindActivity<T extends ViewBinding> extends AppCompatActivity {

    protected YunCore mCore;

    protected Dialog mDialog;

    /**
     * Ties the request sent in checkLocationPermission to the branch taken in
     * onRequestPermissionsResult.
     */
    protected static final int REQUEST_PERMISSIONS_LOCATION = 100;

    /**
     * Built in initView during onCreate; if inflation fails, onCreate throws instead of leaving
     * this null.
     */
    protected T mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
        initImmersionBar();

        // Runs after the binding, mCore and bar styling are in place, so overrides can use all
        // three.
        initChild();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    /**
     * Empty hook for subclasses, called at the end of onCreate.
     */
    public void initChild() {

    }

    /**
     * 检查定位及存储权限  API 23及以上使用
     *
     * @param isShow 缺少权限时是否发起申请
     * @return true已有
     */
    protected boolean checkLocationPermission(boolean isShow) {
        // Below API 23 there are no runtime permissions, so the method returns true without
        // checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            // Collects only the permissions not yet granted. For example, with both location
            // permissions granted but storage denied, only the two storage permissions are
            // requested.
            List<String> permissionList = new ArrayList<String>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            String[] s = new String[permissionList.size()];
            if (!permissionList.isEmpty()) {
                if (isShow) {
                    ActivityCompat.requestPermissions(this, permissionList.toArray(s), REQUEST_PERMISSIONS_LOCATION);
                }
                // Returns false whenever anything is missing, even right after sending a request;
                // the outcome arrives later in onRequestPermissionsResult.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_LOCATION) {
            // Only the first result is examined, which belongs to the first permission in the
            // requested list. An empty array, as when the request is cancelled, matches neither
            // branch and nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Relies on mCore having been set in onCreate.
                mCore.getmLocationClient().restart();
                DeviceLocationUtils.getInstance().getLocations(mCore.getContext());
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ZSLProcessPermissionUtil permissionUtil = new ZSLProcessPermissionUtil(this);
                permissionUtil.showDialog("位置或相机或手机存储", getPackageName());
            }
        }
    }

    private void initView() {
        // The cast holds only when the runtime class's direct superclass is this class with a
        // concrete binding type. With an unparameterized subclass in between, the cast throws.
        Type superClass = getClass().getGenericSuperclass();
        Class<T> cls = (Class<T>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
        try {
            // Finds the generated static inflate(LayoutInflater) method; invoke gets a null
            // receiver because the method is static.
            Method inflate = cls.getDeclaredMethod("inflate", LayoutInflater.class);
            mViewBinding = (T) inflate.invoke(null, getLayoutInflater());
            setContentView(mViewBinding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures become an unchecked exception, so the activity cannot be created
            // without a binding.
            throw new IllegalStateException("Cannot inflate view binding " + cls.getName(), e);
        }
    }

    private void initData() {
        mCore = YunApplication.getInstance().getCore();
    }

    /**
     * Description 初始化状态栏
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .barColor(R.color.white)//设置状态栏和导航栏颜色
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingDialog(String msg) {
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(this, msg, true);
        mDialog.show();
    }

    protected void showLoadingDialog(String msg, boolean isCanCancel) {
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(this, msg, isCanCancel);
        mDialog.show();
    }

    /**
     * Does nothing when no dialog is shown; clearing the field lets the next show call start
     * fresh.
     */
    protected void stopDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

}
