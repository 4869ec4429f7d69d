/*
 * Wraps the item_route_checked layout, a LinearLayout root holding one CheckBox, and exposes the
 * CheckBox through chkRoute. inflate builds the view, and bind finds the CheckBox or throws a
 * NullPointerException with the id's resource name when it is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemRouteCheckedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox chkRoute;

    private ItemRouteCheckedBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkRoute) {
        this.rootView = rootView;
        this.chkRoute = chkRoute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRouteCheckedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRouteCheckedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attaching is left to the next step, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_route_checked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRouteCheckedBinding bind(@NonNull View rootView) {
        // With only one required view, a plain if takes the place of the labelled block, with the
        // same result.
        int id = R.id.chk_route;
        CheckBox chkRoute = ViewBindings.findChildViewById(rootView, id);
        if (chkRoute == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the layout root is a LinearLayout; another type throws
        // ClassCastException.
        return new ItemRouteCheckedBinding((LinearLayout) rootView, chkRoute);
    }
}
