/*
 * Holds the external-storage write and read permission pair, and a check that reports whether the
 * running package already holds every permission in a given array.
 */
package com.beldalin.brivaren.permissionreq;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class E6PermissionConstant {

    public static final  String[] permission_read_write={ Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };

    /**
     *  鉴权一
     * @param context
     * @param params
     * @return
     */
    public static boolean hasBasePermission(Context context, String[] params) {
        PackageManager pm=context.getPackageManager();
        String packageName=context.getPackageName();
        // The loop stops at the first permission not granted. An empty array skips the loop and
        // yields true.
        for (String each:params){
            int sts=pm.checkPermission(each,packageName);
            if(sts   != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
