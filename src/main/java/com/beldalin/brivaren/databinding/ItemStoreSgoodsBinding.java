/*
 * Wraps the item_store_sgoods layout by binding four TextViews found by id below a LinearLayout
 * root. The inflate overloads inflate the layout and pass the root to bind, which checks the ids
 * in order. bind returns a binding only when all four views exist; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ItemStoreSgoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up first, so when it is missing the error names tv_goodsName whatever else is absent.
     */
    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsNo;

    @NonNull
    public final TextView tvGoodsNums;

    @NonNull
    public final TextView tvGoodsWeight;

    private ItemStoreSgoodsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodsName,
            @NonNull TextView tvGoodsNo, @NonNull TextView tvGoodsNums,
            @NonNull TextView tvGoodsWeight) {
        this.rootView = rootView;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsNo = tvGoodsNo;
        this.tvGoodsNums = tvGoodsNums;
        this.tvGoodsWeight = tvGoodsWeight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreSgoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are not applied and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreSgoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the item root for bind. A true attachToParent
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_store_sgoods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreSgoodsBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id still set to that lookup. For example, a layout
        // lacking only tv_goodsWeight passes three lookups and then reports tv_goodsWeight.
        missingId: {
            id = R.id.tv_goodsName;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_goodsNo;
            TextView tvGoodsNo = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsNo == null) {
                break missingId;
            }

            id = R.id.tv_goodsNums;
            TextView tvGoodsNums = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsNums == null) {
                break missingId;
            }

            id = R.id.tv_goodsWeight;
            TextView tvGoodsWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsWeight == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout, even though all four
            // children were found.
            return new ItemStoreSgoodsBinding((LinearLayout) rootView, tvGoodsName, tvGoodsNo,
                    tvGoodsNums, tvGoodsWeight);
        }
        // Converts the failing id into its package:id/entry name, so the message ends in, for
        // example, id/tv_goodsWeight.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
