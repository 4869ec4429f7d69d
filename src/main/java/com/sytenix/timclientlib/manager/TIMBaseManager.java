/*
 * Keeps one process-wide pair of Android context and init option, set by init and read through the
 * getters. Until init runs, getContext returns null and getInitOption returns an empty default
 * option.
 */
package com.sytenix.timclientlib.manager;

import android.content.Context;

import com.sytenix.timclientlib.model.options.TIMInitOption;
import com.sytenix.timclientlib.utils.TLogUtils;

/**
 * Holds the application context and the init option of the chat library.
 */
public class TIMBaseManager {
    private static final TIMBaseManager INSTANCE = new TIMBaseManager();

    private Context context;
    private TIMInitOption initOption = new TIMInitOption();

    public static TIMBaseManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both arguments must be non-null; the option's debug flag is handed to TLogUtils here.
     */
    public void init(Context context, TIMInitOption option) {
        // Prefers the application context so the stored one does not hold on to a single activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.initOption = option;
        TLogUtils.setDebug(option.isDebug());
    }

    public Context getContext() {
        return context;
    }

    public TIMInitOption getInitOption() {
        return initOption;
    }
}
