package com.beldalin.brivaren.utils;

import android.content.Context;

import com.beldalin.brivaren.core.YunApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends lock-operation log lines to a daily text file, so a field problem can be traced after
 * the fact. Files go to the app's external files folder under "log", one per day
 * ("yyyy-MM-dd.log"); each line is "time type tag: message".
 */
public class E6WriteLogUtils {
    private static final String LOG_DIR = "log";

    public static synchronized void writeLogtoFile(String type, String tag, String msg) {
        Context context = YunApplication.getInstance();
        if (context == null) {
            return;
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(now);
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, day + ".log"), true);
            writer.write(time + " " + type + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            E6Log.w(tag, "log file write failed", e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
