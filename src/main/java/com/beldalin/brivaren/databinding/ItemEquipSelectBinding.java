/*
 * Binds an item_equip_select row by finding its four child views under a LinearLayout root. Both
 * inflate overloads funnel into bind. bind either returns a binding with every field set, or
 * throws NullPointerException naming the first child id it could not find.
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

public final class ItemEquipSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layName;

    @NonNull
    public final TextView tvEquipCode;

    @NonNull
    public final TextView tvEquipName;

    @NonNull
    public final TextView tvEquipTypeName;

    private ItemEquipSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layName,
            @NonNull TextView tvEquipCode, @NonNull TextView tvEquipName, @NonNull TextView tvEquipTypeName) {
        this.rootView = rootView;
        this.layName = layName;
        this.tvEquipCode = tvEquipCode;
        this.tvEquipName = tvEquipName;
        this.tvEquipTypeName = tvEquipTypeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEquipSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEquipSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the row's root. The parent argument
        // only lets the root's layout attributes be resolved against that parent.
        View root = inflater.inflate(R.layout.item_equip_select, parent, false);
        if (attachToParent) {
            // Requires a non-null parent. The one-argument inflate never reaches this, because it
            // passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEquipSelectBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The four lookups run in a fixed order, and the first null ends them. For example, a
            // layout that has lay_name but lacks tv_equipCode fails with R.id.tv_equipCode still
            // in id.
            id = R.id.lay_name;
            LinearLayout layName = ViewBindings.findChildViewById(rootView, id);
            if (layName == null) {
                break missingId;
            }

            // These ids mix underscores and camel case, as in lay_name and tv_equipCode. A lookup
            // succeeds only if the layout uses exactly this spelling.
            id = R.id.tv_equipCode;
            TextView tvEquipCode = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipCode == null) {
                break missingId;
            }

            id = R.id.tv_equipName;
            TextView tvEquipName = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipName == null) {
                break missingId;
            }

            id = R.id.tv_equipTypeName;
            TextView tvEquipTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipTypeName == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other view type throws ClassCastException here.
            return new ItemEquipSelectBinding((LinearLayout) rootView, layName, tvEquipCode, tvEquipName,
                    tvEquipTypeName);
        }
        // id names the first view that was not found. Views checked later in the block were never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
