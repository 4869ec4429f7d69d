/*
 * Binds the item_area_select layout: an ImageView and a TextView found by id, and the LinearLayout
 * root also exposed as itemLayout. inflate creates the tree and calls bind, which looks up
 * imv_check and tv_areaname in that order and throws a NullPointerException naming the first one
 * it cannot find.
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

public final class ItemAreaSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imvCheck;

    /**
     * The same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView tvAreaname;

    private ItemAreaSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCheck,
            @NonNull LinearLayout itemLayout, @NonNull TextView tvAreaname) {
        this.rootView = rootView;
        this.imvCheck = imvCheck;
        this.itemLayout = itemLayout;
        this.tvAreaname = tvAreaname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the inflated root reaches bind. addView below attaches
        // it when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_area_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAreaSelectBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            id = R.id.imv_check;
            ImageView imvCheck = ViewBindings.findChildViewById(rootView, id);
            if (imvCheck == null) {
                break missingId;
            }

            // Taken from rootView itself, because findChildViewById searches only below the root;
            // it cannot be null, so it needs no check.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.tv_areaname;
            TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaname == null) {
                break missingId;
            }

            // The root is passed in twice, as rootView and as itemLayout; the casts throw
            // ClassCastException if the layout root is not a LinearLayout.
            return new ItemAreaSelectBinding((LinearLayout) rootView, imvCheck, itemLayout,
                    tvAreaname);
        }
        // id still holds imv_check or tv_areaname, whichever lookup failed, and this call turns it
        // into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
