package com.beldalin.brivaren.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * After the user has refused a permission: explains which permission is missing and offers to
 * open the app's system settings page, where it can be granted.
 */
public class ZSLProcessPermissionUtil {
    private final Activity activity;

    public ZSLProcessPermissionUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param permissionName what is missing, shown in the message, e.g. "位置或相机或手机存储"
     * @param packageName    the app whose settings page is opened
     */
    public void showDialog(String permissionName, final String packageName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("缺少" + permissionName + "权限，部分功能将无法使用。请在设置-应用-权限中开启。")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", packageName, null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
