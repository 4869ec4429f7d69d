/*
 * Binds item_house_monitor2, a LinearLayout root holding a MyGridView and a TextView, kept in
 * final fields. inflate creates the root, may attach it to a parent, and passes it to bind, which
 * also serves roots inflated elsewhere. bind returns only when both children are found.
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
import com.beldalin.brivaren.widget.MyGridView;

public final class ItemHouseMonitor2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is declared as MyGridView, so the child with id gv_houseCategory must be of that
     * class or bind throws a ClassCastException.
     */
    @NonNull
    public final MyGridView gvHouseCategory;

    @NonNull
    public final TextView tvHouseName;

    private ItemHouseMonitor2Binding(@NonNull LinearLayout rootView,
            @NonNull MyGridView gvHouseCategory, @NonNull TextView tvHouseName) {
        this.rootView = rootView;
        this.gvHouseCategory = gvHouseCategory;
        this.tvHouseName = tvHouseName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHouseMonitor2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHouseMonitor2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_house_monitor2, parent, false);
        // parent must be non-null when attachToParent is true. The inflate call above did not
        // attach, so the root is added only here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHouseMonitor2Binding bind(@NonNull View rootView) {
        int id;
        // There are two lookups, gv_houseCategory then tv_houseName. If both are absent, id still
        // holds R.id.gv_houseCategory at the break and only it is reported.
        missingId: {
            id = R.id.gv_houseCategory;
            MyGridView gvHouseCategory = ViewBindings.findChildViewById(rootView, id);
            if (gvHouseCategory == null) {
                break missingId;
            }

            id = R.id.tv_houseName;
            TextView tvHouseName = ViewBindings.findChildViewById(rootView, id);
            if (tvHouseName == null) {
                break missingId;
            }

            return new ItemHouseMonitor2Binding((LinearLayout) rootView, gvHouseCategory,
                    tvHouseName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
