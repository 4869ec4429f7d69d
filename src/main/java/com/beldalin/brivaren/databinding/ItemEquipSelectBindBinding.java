/*
 * Holds the views of one inflated item_equip_select_bind row: the root LinearLayout plus four
 * child views as final fields. Both inflate overloads end in bind, and an existing view can be
 * passed to bind directly. bind looks up every child by id before it calls the private
 * constructor, so a returned binding never holds a null child view.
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
import com.beldalin.brivaren.widget.MyGridView;

public final class ItemEquipSelectBindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyGridView grdRoute;

    @NonNull
    public final ImageView imvCheck;

    @NonNull
    public final LinearLayout layItem;

    @NonNull
    public final TextView tvEquipName;

    private ItemEquipSelectBindBinding(@NonNull LinearLayout rootView, @NonNull MyGridView grdRoute,
            @NonNull ImageView imvCheck, @NonNull LinearLayout layItem, @NonNull TextView tvEquipName) {
        this.rootView = rootView;
        this.grdRoute = grdRoute;
        this.imvCheck = imvCheck;
        this.layItem = layItem;
        this.tvEquipName = tvEquipName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEquipSelectBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEquipSelectBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout parameters resolve against
        // it. Attaching happens separately below, so the inflater returns the inflated root, not
        // the parent.
        View root = inflater.inflate(R.layout.item_equip_select_bind, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so that flag needs a non-null parent. The
            // one-argument inflate passes false with a null parent, so the row is never attached
            // there.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEquipSelectBindBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first view not found. For example, if
            // grd_route is found but imv_check is not, id is left at R.id.imv_check and the
            // exception names that id. The generic lookup is cast to MyGridView on assignment, so
            // a view of another class under this id throws ClassCastException.
            id = R.id.grd_route;
            MyGridView grdRoute = ViewBindings.findChildViewById(rootView, id);
            if (grdRoute == null) {
                break missingId;
            }

            id = R.id.imv_check;
            ImageView imvCheck = ViewBindings.findChildViewById(rootView, id);
            if (imvCheck == null) {
                break missingId;
            }

            id = R.id.lay_item;
            LinearLayout layItem = ViewBindings.findChildViewById(rootView, id);
            if (layItem == null) {
                break missingId;
            }

            id = R.id.tv_equip_name;
            TextView tvEquipName = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipName == null) {
                break missingId;
            }

            // The cast requires the passed root to be a LinearLayout. Any other root type fails
            // here even after every child was found.
            return new ItemEquipSelectBindBinding((LinearLayout) rootView, grdRoute, imvCheck, layItem, tvEquipName);
        }
        // Reached only through a break, with id still holding the first id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
