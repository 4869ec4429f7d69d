package com.beldalin.brivaren.utils;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Binds the push channel to the signed-in user: the user's key is set as the device's only push
 * tag, so pushes addressed to that user reach this phone.
 */
public class JpushUtils {
    /** Sequence number handed back with the tag result. */
    private static final int TAG_SEQUENCE = 4369;
    private final Context context;

    public JpushUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Resumes push (it may have been stopped at logout) and replaces the device's tags with the
     * given value.
     */
    public void setAlia(String num) {
        Set<String> tags = new HashSet<String>();
        tags.add(num);
        JPushInterface.resumePush(context);
        JPushInterface.setTags(context, TAG_SEQUENCE, tags);
    }
}
