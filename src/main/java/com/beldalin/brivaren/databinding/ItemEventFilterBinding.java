/*
 * Binds an item_event_filter row, exposing an ImageView and a TextView under a LinearLayout root.
 * Inflating goes through bind, which looks up both children and throws NullPointerException naming
 * the first one absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemEventFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once by the private constructor, so it is non-null in any returned binding.
     */
    @NonNull
    public final ImageView ivEventCheck;

    @NonNull
    public final TextView tvEventName;

    private ItemEventFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEventCheck,
            @NonNull TextView tvEventName) {
        this.rootView = rootView;
        this.ivEventCheck = ivEventCheck;
        this.tvEventName = tvEventName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching here makes the inflater return the row's root. The parent only supplies
        // layout parameters for it.
        View root = inflater.inflate(R.layout.item_event_filter, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventFilterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The ImageView is checked before the TextView. If both are absent, only
            // iv_event_check is reported.
            id = R.id.iv_event_check;
            ImageView ivEventCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivEventCheck == null) {
                break missingId;
            }

            id = R.id.tv_event_name;
            TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
            if (tvEventName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new ItemEventFilterBinding((LinearLayout) rootView, ivEventCheck, tvEventName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
