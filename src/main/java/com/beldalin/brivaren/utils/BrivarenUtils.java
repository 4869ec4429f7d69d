package com.beldalin.brivaren.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.io.File;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Small screen and text helpers shared by the dialogs and forms.
 */
public class BrivarenUtils {
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** Screen width in pixels. */
    public static int getWidthPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** Frame of a centred dialog: 4/5 of the screen width, height as the content needs. */
    public static ViewGroup.LayoutParams getDialogParams(Activity activity) {
        return new FrameLayout.LayoutParams(getWidthPixels(activity) * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Frame of a bottom sheet style dialog: the full screen width, height as the content needs. */
    public static ViewGroup.LayoutParams getDialogParams2(Activity activity) {
        return new FrameLayout.LayoutParams(getWidthPixels(activity),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Full-width characters to half-width, one for one, so text offsets stay valid. */
    public static String ToDBC(String input) {
        return CommonUtils.ToDBC(input);
    }

    /** Puts the cursor after the last character of the field. */
    public static void setEdiTextSection(EditText editText) {
        CommonUtils.setEdiTextSection(editText);
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** The value rounded half-up to two decimals, e.g. 1.005 -> "1.01", 2 -> "2.00". */
    public static String floatFormat2b(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void closeInoutDecorView(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Folder for downloaded report files: the external cache folder, or a "cache" folder next to
     * the external files folder when there is none. Ends with "/".
     */
    public static String getFilePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            File files = context.getExternalFilesDir("");
            dir = files != null ? new File(files.getParentFile(), "cache") : new File(context.getCacheDir(), "export");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + "/";
    }

    /** dp to pixels at the screen's density, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
