/*
 * Binds item_house_category, a LinearLayout root with four ImageViews, two TextViews and a field
 * for the root itself. inflate creates the root and hands it to bind, which can also take a root
 * inflated elsewhere. bind checks six children by id and throws on the first one missing.
 * itemCategoryLayout is not looked up but is the root, so it and getRoot refer to the same view.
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

public final class ItemHouseCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconMonitorCorrect;

    @NonNull
    public final ImageView iconMonitorGray;

    @NonNull
    public final TextView iconMonitorNone;

    @NonNull
    public final ImageView iconMonitorOrange;

    @NonNull
    public final ImageView iconMonitorRed;

    /**
     * This is the same object as rootView. It is filled from the root, not from a child lookup, so
     * no missing-view error can come from it.
     */
    @NonNull
    public final LinearLayout itemCategoryLayout;

    @NonNull
    public final TextView itemCategoryName;

    private ItemHouseCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconMonitorCorrect, @NonNull ImageView iconMonitorGray,
            @NonNull TextView iconMonitorNone, @NonNull ImageView iconMonitorOrange,
            @NonNull ImageView iconMonitorRed, @NonNull LinearLayout itemCategoryLayout,
            @NonNull TextView itemCategoryName) {
        this.rootView = rootView;
        this.iconMonitorCorrect = iconMonitorCorrect;
        this.iconMonitorGray = iconMonitorGray;
        this.iconMonitorNone = iconMonitorNone;
        this.iconMonitorOrange = iconMonitorOrange;
        this.iconMonitorRed = iconMonitorRed;
        this.itemCategoryLayout = itemCategoryLayout;
        this.itemCategoryName = itemCategoryName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHouseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHouseCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent generate layout params from the root's
        // attributes without adding the root. addView below does the adding and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_house_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHouseCategoryBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so the error after a break reports the first child
        // that failed. The children are checked in the order correct, gray, none, orange, red,
        // then item_category_name.
        missingId: {
            id = R.id.icon_monitor_correct;
            ImageView iconMonitorCorrect = ViewBindings.findChildViewById(rootView, id);
            if (iconMonitorCorrect == null) {
                break missingId;
            }

            id = R.id.icon_monitor_gray;
            ImageView iconMonitorGray = ViewBindings.findChildViewById(rootView, id);
            if (iconMonitorGray == null) {
                break missingId;
            }

            id = R.id.icon_monitor_none;
            TextView iconMonitorNone = ViewBindings.findChildViewById(rootView, id);
            if (iconMonitorNone == null) {
                break missingId;
            }

            id = R.id.icon_monitor_orange;
            ImageView iconMonitorOrange = ViewBindings.findChildViewById(rootView, id);
            if (iconMonitorOrange == null) {
                break missingId;
            }

            id = R.id.icon_monitor_red;
            ImageView iconMonitorRed = ViewBindings.findChildViewById(rootView, id);
            if (iconMonitorRed == null) {
                break missingId;
            }

            // There is no lookup here because the root itself is this field, so id is not changed.
            // When the root is not a LinearLayout, the cast fails with a ClassCastException rather
            // than a missing-view error.
            LinearLayout itemCategoryLayout = (LinearLayout) rootView;

            // If only item_category_name is absent, the five icon lookups and the root cast
            // succeed, id becomes R.id.item_category_name, and the break sends control to the
            // throw with that name.
            id = R.id.item_category_name;
            TextView itemCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (itemCategoryName == null) {
                break missingId;
            }

            return new ItemHouseCategoryBinding((LinearLayout) rootView, iconMonitorCorrect,
                    iconMonitorGray, iconMonitorNone, iconMonitorOrange, iconMonitorRed,
                    itemCategoryLayout, itemCategoryName);
        }
        // This is reached only by a break out of the labeled block; the id is turned into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
