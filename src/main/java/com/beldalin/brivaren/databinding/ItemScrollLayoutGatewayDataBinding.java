/*
 * Binds the item_scroll_layout_gateway_data layout, a LinearLayout root with five TextViews, an
 * inner LinearLayout and a SynScrollerLayout, to final fields. inflate creates the views and hands
 * them to bind. bind checks the seven children in a fixed order and throws a NullPointerException
 * naming the first one missing, so a returned binding has every field set.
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
import com.beldalin.brivaren.widget.SynScrollerLayout;

public final class ItemScrollLayoutGatewayDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView h1;

    @NonNull
    public final TextView h2;

    @NonNull
    public final LinearLayout llChildRoot;

    @NonNull
    public final SynScrollerLayout synscrollerview;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView t2;

    @NonNull
    public final TextView tv;

    /**
     * Private, so instances come only from bind once all seven views are found.
     */
    private ItemScrollLayoutGatewayDataBinding(@NonNull LinearLayout rootView, @NonNull TextView h1,
                                               @NonNull TextView h2, @NonNull LinearLayout llChildRoot,
                                               @NonNull SynScrollerLayout synscrollerview, @NonNull TextView t1,
                                               @NonNull TextView t2, @NonNull TextView tv) {
        this.rootView = rootView;
        this.h1 = h1;
        this.h2 = h2;
        this.llChildRoot = llChildRoot;
        this.synscrollerview = synscrollerview;
        this.t1 = t1;
        this.t2 = t2;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScrollLayoutGatewayDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScrollLayoutGatewayDataBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params. Attachment happens in the next step,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_scroll_layout_gateway_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScrollLayoutGatewayDataBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is not found.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it names the view that failed. If h1
            // and tv are both missing, only h1 is reported.
            id = R.id.h1;
            TextView h1 = ViewBindings.findChildViewById(rootView, id);
            if (h1 == null) {
                break missingId;
            }

            id = R.id.h2;
            TextView h2 = ViewBindings.findChildViewById(rootView, id);
            if (h2 == null) {
                break missingId;
            }

            id = R.id.ll_child_root;
            LinearLayout llChildRoot = ViewBindings.findChildViewById(rootView, id);
            if (llChildRoot == null) {
                break missingId;
            }

            id = R.id.synscrollerview;
            // The lookup's result is cast to SynScrollerLayout on assignment, so a different view
            // type under this id throws ClassCastException instead of breaking out.
            SynScrollerLayout synscrollerview = ViewBindings.findChildViewById(rootView, id);
            if (synscrollerview == null) {
                break missingId;
            }

            id = R.id.t1;
            TextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.t2;
            TextView t2 = ViewBindings.findChildViewById(rootView, id);
            if (t2 == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // The root is cast, not looked up, because the lookup searches only its descendants. A
            // root that is not a LinearLayout throws ClassCastException.
            return new ItemScrollLayoutGatewayDataBinding((LinearLayout) rootView, h1, h2, llChildRoot,
                    synscrollerview, t1, t2, tv);
        }
        // getResourceName turns the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
