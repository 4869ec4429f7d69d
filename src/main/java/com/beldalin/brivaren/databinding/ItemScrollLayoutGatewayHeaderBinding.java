/*
 * Wraps an inflated header layout whose linear root holds two header texts, two value texts, a
 * child container and a SynScrollerLayout, so callers reach each view through a typed field
 * instead of repeated findViewById calls. Both inflate overloads inflate the layout resource and
 * then call bind, which looks up each view once and builds the binding only when all six are
 * present. The binding holds nothing but these view references, fixed at construction.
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

/**
 * Binding for item_scroll_layout_gateway_header: the typed views its users reach through this class.
 */
public final class ItemScrollLayoutGatewayHeaderBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot, which returns this same instance on every
     * call.
     */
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

    private ItemScrollLayoutGatewayHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView h1, @NonNull TextView h2, @NonNull LinearLayout llChildRoot, @NonNull SynScrollerLayout synscrollerview, @NonNull TextView t1, @NonNull TextView t2) {
        this.rootView = rootView;
        this.h1 = h1;
        this.h2 = h2;
        this.llChildRoot = llChildRoot;
        this.synscrollerview = synscrollerview;
        this.t1 = t1;
        this.t2 = t2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is inflated without layout parameters from any parent and
     * is not attached.
     */
    @NonNull
    public static ItemScrollLayoutGatewayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScrollLayoutGatewayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with false for attaching lets a non-null parent supply
        // layout parameters for the root, while adding it stays with the step below.
        View root = inflater.inflate(R.layout.item_scroll_layout_gateway_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScrollLayoutGatewayHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labelled block
        // leaves id naming the first view that was missing; the ids after it are not searched.
        missingId:
        {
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

            // Reached only when all six lookups found a view; the root must itself be a
            // LinearLayout, or the cast throws ClassCastException.
            return new ItemScrollLayoutGatewayHeaderBinding((LinearLayout) rootView, h1, h2, llChildRoot, synscrollerview, t1, t2);
        }
        // For example, when t1 is absent the message carries the t1 resource name given by
        // getResourceName, and no binding is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
