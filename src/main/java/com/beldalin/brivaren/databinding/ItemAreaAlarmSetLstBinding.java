/*
 * Binds the item_area_alarm_set_lst layout and holds typed references to its seven TextViews under
 * a LinearLayout root. The path runs through inflate, which creates the view tree without
 * attaching it, then an optional addView, then bind, which looks up each id in a fixed order. bind
 * returns a binding only when every view exists. The first missing id stops the lookups and is
 * reported by name in a NullPointerException.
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

/**
 * Each instance is an unchanging holder: all seven text views are set once and come from the same
 * tree as the root.
 */
public final class ItemAreaAlarmSetLstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAlarmStatus;

    @NonNull
    public final TextView tvAlarmTimes;

    @NonNull
    public final TextView tvAreaName;

    @NonNull
    public final TextView tvInareaPrealarmStatus;

    @NonNull
    public final TextView tvInareaStatus;

    @NonNull
    public final TextView tvOutareaStatus;

    @NonNull
    public final TextView tvRegname;

    /**
     * The constructor is private, so every instance comes from bind with all arguments already
     * checked to be non-null.
     */
    private ItemAreaAlarmSetLstBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvAlarmStatus, @NonNull TextView tvAlarmTimes,
            @NonNull TextView tvAreaName, @NonNull TextView tvInareaPrealarmStatus,
            @NonNull TextView tvInareaStatus, @NonNull TextView tvOutareaStatus,
            @NonNull TextView tvRegname) {
        this.rootView = rootView;
        this.tvAlarmStatus = tvAlarmStatus;
        this.tvAlarmTimes = tvAlarmTimes;
        this.tvAreaName = tvAreaName;
        this.tvInareaPrealarmStatus = tvInareaPrealarmStatus;
        this.tvInareaStatus = tvInareaStatus;
        this.tvOutareaStatus = tvOutareaStatus;
        this.tvRegname = tvRegname;
    }

    /**
     * Returns the LinearLayout that bind received.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the root's layout_
     * attributes get no params derived from a parent.
     */
    @NonNull
    public static ItemAreaAlarmSetLstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaAlarmSetLstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the explicit addView below, so the inflater returns the
        // layout's own root rather than the parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.item_area_alarm_set_lst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout containing these ids, as when a recycled list
     * row is bound again.
     */
    @NonNull
    public static ItemAreaAlarmSetLstBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            // The order of lookups decides which id the error names: if tv_alarm_status and
            // tv_regname are both absent, only tv_alarm_status is reported.
            id = R.id.tv_alarm_status;
            TextView tvAlarmStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmStatus == null) {
                break missingId;
            }

            id = R.id.tv_alarm_times;
            TextView tvAlarmTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTimes == null) {
                break missingId;
            }

            id = R.id.tv_area_name;
            TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaName == null) {
                break missingId;
            }

            id = R.id.tv_inarea_prealarm_status;
            TextView tvInareaPrealarmStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvInareaPrealarmStatus == null) {
                break missingId;
            }

            id = R.id.tv_inarea_status;
            TextView tvInareaStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvInareaStatus == null) {
                break missingId;
            }

            id = R.id.tv_outarea_status;
            TextView tvOutareaStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOutareaStatus == null) {
                break missingId;
            }

            id = R.id.tv_regname;
            TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
            if (tvRegname == null) {
                break missingId;
            }

            // Reached only after all seven lookups have returned a view.
            return new ItemAreaAlarmSetLstBinding((LinearLayout) rootView, tvAlarmStatus,
                    tvAlarmTimes, tvAreaName, tvInareaPrealarmStatus, tvInareaStatus,
                    tvOutareaStatus, tvRegname);
        }
        // Converts the value held in id into its resource name, so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
