/*
 * Binds item_home_menu, whose root is a FrameLayout, to final fields for two ImageViews and two
 * TextViews. inflate produces the root from the layout, optionally adds it to the parent, and
 * passes it to bind. bind finds each child by id and constructs the binding only once all four are
 * present. getRoot returns the FrameLayout type rather than a plain View, so callers can use it as
 * such.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemHomeMenuBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgMenuIcon;

    @NonNull
    public final ImageView ivRedNew;

    @NonNull
    public final TextView tvMenuItem;

    @NonNull
    public final TextView tvRedNum;

    private ItemHomeMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgMenuIcon,
            @NonNull ImageView ivRedNew, @NonNull TextView tvMenuItem, @NonNull TextView tvRedNum) {
        this.rootView = rootView;
        this.imgMenuIcon = imgMenuIcon;
        this.ivRedNew = ivRedNew;
        this.tvMenuItem = tvMenuItem;
        this.tvRedNum = tvRedNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_menu, parent, false);
        // The root was inflated with attach false, so this is the only place it joins parent, and
        // parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeMenuBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves it on the failing one. With
        // iv_red_new missing, img_menu_icon is found, id is R.id.iv_red_new when the break runs,
        // and the thrown message names iv_red_new.
        missingId: {
            id = R.id.img_menu_icon;
            ImageView imgMenuIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgMenuIcon == null) {
                break missingId;
            }

            id = R.id.iv_red_new;
            ImageView ivRedNew = ViewBindings.findChildViewById(rootView, id);
            if (ivRedNew == null) {
                break missingId;
            }

            id = R.id.tv_menu_item;
            TextView tvMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuItem == null) {
                break missingId;
            }

            id = R.id.tv_red_num;
            TextView tvRedNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRedNum == null) {
                break missingId;
            }

            // The cast to FrameLayout matches the field type and fails with a ClassCastException
            // if bind gets a root of another class.
            return new ItemHomeMenuBinding((FrameLayout) rootView, imgMenuIcon, ivRedNew,
                    tvMenuItem, tvRedNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
