/*
 * Binds the item_area_th layout, whose only required child is the CheckBox chkArea under a
 * LinearLayout root; inflate builds the tree and bind looks the box up, throwing
 * NullPointerException with its resource name if it is absent.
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

public final class ItemAreaThBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox chkArea;

    private ItemAreaThBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkArea) {
        this.rootView = rootView;
        this.chkArea = chkArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAreaThBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaThBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand below, so the view passed to bind is the layout
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_area_th, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAreaThBinding bind(@NonNull View rootView) {
        // With a single view to find, the check throws directly instead of using a labeled block
        // to track which ID failed.
        CheckBox chkArea = ViewBindings.findChildViewById(rootView, R.id.chk_area);
        if (chkArea == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.chk_area)));
        }

        // The cast throws ClassCastException if the root of the given view is not a LinearLayout.
        return new ItemAreaThBinding((LinearLayout) rootView, chkArea);
    }
}
