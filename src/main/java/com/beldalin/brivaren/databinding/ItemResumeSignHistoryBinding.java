/*
 * Binds the item_resume_sign_history layout, a LinearLayout root with three inner LinearLayout
 * containers and five TextViews, to final fields for direct access. inflate creates the view tree
 * and delegates to bind. bind checks the eight children in a fixed order and builds the binding
 * only when all are present; otherwise it throws with the name of the first id it could not find.
 * No field here aliases the root, so getRoot is the only way to reach it.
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

public final class ItemResumeSignHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layGoodsItem;

    @NonNull
    public final LinearLayout layPics;

    @NonNull
    public final LinearLayout layResumeReason;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvOrderNo;

    @NonNull
    public final TextView tvResReason;

    @NonNull
    public final TextView tvSignTime;

    @NonNull
    public final TextView tvSignTimeLable;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     */
    private ItemResumeSignHistoryBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout layGoodsItem, @NonNull LinearLayout layPics,
                                         @NonNull LinearLayout layResumeReason, @NonNull TextView tvGoodsName,
                                         @NonNull TextView tvOrderNo, @NonNull TextView tvResReason,
                                         @NonNull TextView tvSignTime, @NonNull TextView tvSignTimeLable) {
        this.rootView = rootView;
        this.layGoodsItem = layGoodsItem;
        this.layPics = layPics;
        this.layResumeReason = layResumeReason;
        this.tvGoodsName = tvGoodsName;
        this.tvOrderNo = tvOrderNo;
        this.tvResReason = tvResReason;
        this.tvSignTime = tvSignTime;
        this.tvSignTimeLable = tvSignTimeLable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResumeSignHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's own layout attributes from the XML are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResumeSignHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, the call fails at addView. Passing parent
        // with false still gives the root layout params that suit that parent.
        View root = inflater.inflate(R.layout.item_resume_sign_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResumeSignHistoryBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Lookups run in this order, which decides the reported id when several views are
            // missing. If both lay_pics and tv_orderNo are absent, only lay_pics is named.
            id = R.id.lay_goods_item;
            LinearLayout layGoodsItem = ViewBindings.findChildViewById(rootView, id);
            if (layGoodsItem == null) {
                break missingId;
            }

            id = R.id.lay_pics;
            LinearLayout layPics = ViewBindings.findChildViewById(rootView, id);
            if (layPics == null) {
                break missingId;
            }

            id = R.id.lay_resume_reason;
            LinearLayout layResumeReason = ViewBindings.findChildViewById(rootView, id);
            if (layResumeReason == null) {
                break missingId;
            }

            id = R.id.tv_goodsName;
            TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsName == null) {
                break missingId;
            }

            id = R.id.tv_orderNo;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_resReason;
            TextView tvResReason = ViewBindings.findChildViewById(rootView, id);
            if (tvResReason == null) {
                break missingId;
            }

            id = R.id.tv_sign_time;
            TextView tvSignTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSignTime == null) {
                break missingId;
            }

            id = R.id.tv_sign_time_lable;
            TextView tvSignTimeLable = ViewBindings.findChildViewById(rootView, id);
            if (tvSignTimeLable == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast assumes the layout's root is
            // a LinearLayout and throws ClassCastException otherwise.
            return new ItemResumeSignHistoryBinding((LinearLayout) rootView, layGoodsItem, layPics,
                    layResumeReason, tvGoodsName, tvOrderNo, tvResReason, tvSignTime, tvSignTimeLable);
        }
        // id still holds the value set just before the failed lookup, and getResourceName turns it
        // into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
