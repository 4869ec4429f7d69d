/*
 * Wraps the item_store_point_alarm layout by binding two LinearLayouts and five TextViews found by
 * id below a LinearLayout root. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up the seven views in a fixed order and builds the
 * binding only when all are present. At the first missing one it throws a NullPointerException
 * carrying that id's resource name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemStorePointAlarmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * layAlarmH and layAlarmT are typed as LinearLayout, so each matching id must belong to a
     * LinearLayout or a subclass of it. Another class fails the assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout layAlarmH;

    @NonNull
    public final LinearLayout layAlarmT;

    @NonNull
    public final TextView tvAlarmCnt;

    @NonNull
    public final TextView tvAlarmHcnt;

    @NonNull
    public final TextView tvAlarmHtime;

    @NonNull
    public final TextView tvAlarmTime;

    @NonNull
    public final TextView tvPointName;

    /**
     * Callable only from bind, so no instance can hold a null view.
     */
    private ItemStorePointAlarmBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layAlarmH, @NonNull LinearLayout layAlarmT,
            @NonNull TextView tvAlarmCnt, @NonNull TextView tvAlarmHcnt,
            @NonNull TextView tvAlarmHtime, @NonNull TextView tvAlarmTime,
            @NonNull TextView tvPointName) {
        this.rootView = rootView;
        this.layAlarmH = layAlarmH;
        this.layAlarmT = layAlarmT;
        this.tvAlarmCnt = tvAlarmCnt;
        this.tvAlarmHcnt = tvAlarmHcnt;
        this.tvAlarmHtime = tvAlarmHtime;
        this.tvAlarmTime = tvAlarmTime;
        this.tvPointName = tvPointName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the layout parameters declared on the
     * root are not applied against any container.
     */
    @NonNull
    public static ItemStorePointAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStorePointAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the inflater returns the new root rather than the parent. The
        // parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.item_store_point_alarm, parent, false);
        // Only a true attachToParent needs a non-null parent; a false one accepts null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStorePointAlarmBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that was not found.
        int id;
        // The order of lookups sets which id is reported: with tv_alarm_cnt and tv_point_name both
        // absent, the message names tv_alarm_cnt, the third lookup, and tv_point_name is never
        // checked.
        missingId: {
            id = R.id.lay_alarm_h;
            LinearLayout layAlarmH = ViewBindings.findChildViewById(rootView, id);
            if (layAlarmH == null) {
                break missingId;
            }

            id = R.id.lay_alarm_t;
            LinearLayout layAlarmT = ViewBindings.findChildViewById(rootView, id);
            if (layAlarmT == null) {
                break missingId;
            }

            id = R.id.tv_alarm_cnt;
            TextView tvAlarmCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmCnt == null) {
                break missingId;
            }

            id = R.id.tv_alarm_hcnt;
            TextView tvAlarmHcnt = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmHcnt == null) {
                break missingId;
            }

            id = R.id.tv_alarm_htime;
            TextView tvAlarmHtime = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmHtime == null) {
                break missingId;
            }

            id = R.id.tv_alarm_time;
            TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTime == null) {
                break missingId;
            }

            id = R.id.tv_point_name;
            TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointName == null) {
                break missingId;
            }

            // The root cast happens only after all seven lookups; a root of another class throws
            // ClassCastException here.
            return new ItemStorePointAlarmBinding((LinearLayout) rootView, layAlarmH, layAlarmT,
                    tvAlarmCnt, tvAlarmHcnt, tvAlarmHtime, tvAlarmTime, tvPointName);
        }
        // getResourceName gives the package-qualified form, so the message ends in something like
        // id/tv_alarm_cnt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
