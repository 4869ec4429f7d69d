/*
 * Persists pending report payloads in a private SharedPreferences file, keeping the id set under
 * "ids" and each payload under "param_" plus its id. save and remove update the id set and the
 * payload key in one edit. loadAll returns id-to-payload pairs and prunes ids whose payload is
 * missing, while isEmpty checks only the id set. Every method is synchronized on the class, so
 * their read-modify-write of the id set never interleaves.
 */
package com.beldalin.library.bloock.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class OfflineReportQueue {

    private static final String SP_NAME = "e6_raw_report_queue_v2";
    private static final String KEY_IDS = "ids";
    private static final String PREFIX_PARAM = "param_";

    private OfflineReportQueue() {
    }

    /**
     * Uses the application context, so any Context passed in reaches the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    static synchronized void save(Context context, String id, String paramArray) {
        if (context == null || TextUtils.isEmpty(id) || TextUtils.isEmpty(paramArray)) return;
        SharedPreferences p = sp(context);
        // Copies the stored set before adding, because the set returned by getStringSet must not
        // be changed in place. Saving an existing id again only overwrites its payload.
        Set<String> ids = new HashSet<>(p.getStringSet(KEY_IDS, new HashSet<String>()));
        ids.add(id);
        SharedPreferences.Editor e = p.edit();
        e.putStringSet(KEY_IDS, ids);
        e.putString(PREFIX_PARAM + id, paramArray);
        // apply writes in the background but updates the in-memory values at once, so a following
        // loadAll already sees the change.
        e.apply();
    }

    static synchronized void remove(Context context, String id) {
        if (context == null || TextUtils.isEmpty(id)) return;
        SharedPreferences p = sp(context);
        Set<String> ids = new HashSet<>(p.getStringSet(KEY_IDS, new HashSet<String>()));
        ids.remove(id);
        p.edit()
                .putStringSet(KEY_IDS, ids)
                .remove(PREFIX_PARAM + id)
                .apply();
    }

    static synchronized Map<String, String> loadAll(Context context) {
        Map<String, String> out = new LinkedHashMap<>();
        if (context == null) return out;
        SharedPreferences p = sp(context);
        Set<String> ids = p.getStringSet(KEY_IDS, new HashSet<String>());
        // Iterates over a copy because remove, which is reentrant under the same class lock,
        // rewrites the id set during the loop.
        for (String id : new ArrayList<>(ids)) {
            String param = p.getString(PREFIX_PARAM + id, null);
            if (!TextUtils.isEmpty(param)) {
                out.put(id, param);
            } else {
                remove(context, id); 
            }
        }
        return out;
    }

    static synchronized boolean isEmpty(Context context) {
        if (context == null) return true;
        return sp(context).getStringSet(KEY_IDS, new HashSet<String>()).isEmpty();
    }
}
