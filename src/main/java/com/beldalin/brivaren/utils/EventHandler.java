package com.beldalin.brivaren.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Holds the one notice dialog of the guidance screen: getDialog binds it to the screen when
 * guidance starts, disposeDialog closes and releases it when the screen goes, so no window of a
 * finished activity is kept.
 */
public class EventHandler {
    private static EventHandler instance;
    private Dialog dialog;
    private Context dialogContext;

    private EventHandler() {
    }

    public static synchronized EventHandler getInstance() {
        if (instance == null) {
            instance = new EventHandler();
        }
        return instance;
    }

    public Dialog getDialog(Context context) {
        if (dialog == null || dialogContext != context) {
            disposeDialog();
            dialog = new AlertDialog.Builder(context).setCancelable(true).create();
            dialogContext = context;
        }
        return dialog;
    }

    public void disposeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            dialogContext = null;
        }
    }
}
