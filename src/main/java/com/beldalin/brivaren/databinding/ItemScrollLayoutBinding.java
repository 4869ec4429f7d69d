/*
 * Binds the item_scroll_layout layout, a LinearLayout root with ten TextViews, an inner
 * LinearLayout and a SynScrollerLayout, to final fields. inflate produces the view tree and
 * delegates to bind, which looks up the twelve children in order and builds the binding only when
 * all are present. The first absent child stops the lookups and raises a NullPointerException
 * carrying its resource name.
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

public final class ItemScrollLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView h1;

    @NonNull
    public final TextView h2;

    @NonNull
    public final TextView h3;

    @NonNull
    public final TextView h4;

    /**
     * Looked up by id as a child, so it is a different view from rootView.
     */
    @NonNull
    public final LinearLayout llChildRoot;

    @NonNull
    public final TextView p;

    @NonNull
    public final SynScrollerLayout synscrollerview;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView t2;

    @NonNull
    public final TextView t3;

    @NonNull
    public final TextView t4;

    @NonNull
    public final TextView tv;

    /**
     * Private, so only bind creates instances and every field is known to be non-null.
     */
    private ItemScrollLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView h1, @NonNull TextView h2,
                                    @NonNull TextView h3, @NonNull TextView h4, @NonNull LinearLayout llChildRoot,
                                    @NonNull TextView p, @NonNull SynScrollerLayout synscrollerview,
                                    @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3,
                                    @NonNull TextView t4, @NonNull TextView tv) {
        this.rootView = rootView;
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;
        this.h4 = h4;
        this.llChildRoot = llChildRoot;
        this.p = p;
        this.synscrollerview = synscrollerview;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are dropped; use the three-argument form
        // when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScrollLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated detached, then added only on request. If attachToParent is true and parent is
        // null, the call fails at addView.
        View root = inflater.inflate(R.layout.item_scroll_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScrollLayoutBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Each step sets id before its lookup, so a break leaves id naming that view. For
            // example, if h1 exists but h2 does not, the message names h2.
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

            id = R.id.h3;
            TextView h3 = ViewBindings.findChildViewById(rootView, id);
            if (h3 == null) {
                break missingId;
            }

            id = R.id.h4;
            TextView h4 = ViewBindings.findChildViewById(rootView, id);
            if (h4 == null) {
                break missingId;
            }

            id = R.id.ll_child_root;
            LinearLayout llChildRoot = ViewBindings.findChildViewById(rootView, id);
            if (llChildRoot == null) {
                break missingId;
            }

            id = R.id.p;
            TextView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            // The generic lookup's result is cast to SynScrollerLayout on assignment, so a view of
            // another type with this id throws ClassCastException instead of breaking out.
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

            id = R.id.t3;
            TextView t3 = ViewBindings.findChildViewById(rootView, id);
            if (t3 == null) {
                break missingId;
            }

            id = R.id.t4;
            TextView t4 = ViewBindings.findChildViewById(rootView, id);
            if (t4 == null) {
                break missingId;
            }

            // tv is the last of the twelve checks, and passing it means the binding can be built.
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because the lookup searches only below the
            // root. This cast requires a LinearLayout root.
            return new ItemScrollLayoutBinding((LinearLayout) rootView, h1, h2, h3, h4, llChildRoot, p,
                    synscrollerview, t1, t2, t3, t4, tv);
        }
        // Runs only after a break, with id still set to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
