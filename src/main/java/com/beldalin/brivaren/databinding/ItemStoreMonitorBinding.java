/*
 * Wraps the item_store_monitor layout by binding a MyGridView and a TextView found by id below a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * creates the binding only when both views exist and otherwise throws with the missing id's
 * resource name.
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

public final class ItemStoreMonitorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyGridView gvStoreCategory;

    @NonNull
    public final TextView tvStoreName;

    private ItemStoreMonitorBinding(@NonNull LinearLayout rootView,
            @NonNull MyGridView gvStoreCategory, @NonNull TextView tvStoreName) {
        this.rootView = rootView;
        this.gvStoreCategory = gvStoreCategory;
        this.tvStoreName = tvStoreName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreMonitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done afterwards with addView so that the returned root is the item itself,
        // not the parent. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_store_monitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreMonitorBinding bind(@NonNull View rootView) {
        int id;
        // gv_storeCategory is looked up first, so when both views are absent the message ends in
        // id/gv_storeCategory.
        missingId: {
            id = R.id.gv_storeCategory;
            MyGridView gvStoreCategory = ViewBindings.findChildViewById(rootView, id);
            if (gvStoreCategory == null) {
                break missingId;
            }

            id = R.id.tv_storeName;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this throws ClassCastException even though both
            // child lookups succeeded.
            return new ItemStoreMonitorBinding((LinearLayout) rootView, gvStoreCategory,
                    tvStoreName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
