/*
 * Binds the item_alarm_statics_pie layout and exposes its CardView and TextView as final fields.
 * inflate creates the tree and passes it to bind, which looks up both views by id, throws naming
 * the first missing one, and otherwise builds the binding around the LinearLayout root.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemAlarmStaticsPieBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cvFlag;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this constructor, and only after both lookups have succeeded, so neither
     * field is ever null.
     */
    private ItemAlarmStaticsPieBinding(@NonNull LinearLayout rootView, @NonNull CardView cvFlag,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvFlag = cvFlag;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlarmStaticsPieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlarmStaticsPieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; parent only supplies layout params, and
        // addView below attaches the view when asked.
        View root = inflater.inflate(R.layout.item_alarm_statics_pie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlarmStaticsPieBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            // cv_flag is checked before tv_title, so if both are absent the exception names
            // cv_flag.
            id = R.id.cv_flag;
            CardView cvFlag = ViewBindings.findChildViewById(rootView, id);
            if (cvFlag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemAlarmStaticsPieBinding((LinearLayout) rootView, cvFlag, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
