/*
 * Binds an item_event_security row with two TextViews under a LinearLayout root. inflate creates
 * the row and passes it to bind. bind looks up both children and constructs the binding only if
 * each is found, otherwise it throws naming the absent id.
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

public final class ItemEventSecurityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null in every binding, since bind checks it before the constructor runs.
     */
    @NonNull
    public final TextView tvItemEventName;

    @NonNull
    public final TextView tvItemEventNum;

    private ItemEventSecurityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemEventName,
            @NonNull TextView tvItemEventNum) {
        this.rootView = rootView;
        this.tvItemEventName = tvItemEventName;
        this.tvItemEventNum = tvItemEventNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventSecurityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the row, so it returns the row's root. The parent only
        // shapes that root's layout parameters.
        View root = inflater.inflate(R.layout.item_event_security, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventSecurityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // tv_item_event_name is checked first. If both views are absent, only this id appears
            // in the exception.
            id = R.id.tv_item_event_name;
            TextView tvItemEventName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemEventName == null) {
                break missingId;
            }

            id = R.id.tv_item_event_num;
            TextView tvItemEventNum = ViewBindings.findChildViewById(rootView, id);
            if (tvItemEventNum == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ItemEventSecurityBinding((LinearLayout) rootView, tvItemEventName, tvItemEventNum);
        }
        // Reached only after a break. id holds the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
