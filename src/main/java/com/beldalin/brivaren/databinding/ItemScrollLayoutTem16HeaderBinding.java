/*
 * Binds the views of a header layout whose linear root holds a child container, a
 * SynScrollerLayout and eight text views, exposing each as a final field. Callers either inflate
 * the layout through one of the inflate methods or hand an already inflated root to bind; both
 * paths end in the same lookup. bind searches the ten ids in a fixed order and throws as soon as
 * one is missing, so a binding exists only when every field is non-null.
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
 * Binding for item_scroll_layout_tem16_header: the typed views its users reach through this class.
 */
public final class ItemScrollLayoutTem16HeaderBinding implements ViewBinding {
    /**
     * getRoot hands back this view, which is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llChildRoot;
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
    public final TextView t5;
    @NonNull
    public final TextView t6;
    @NonNull
    public final TextView t7;
    @NonNull
    public final TextView t8;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ItemScrollLayoutTem16HeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChildRoot, @NonNull SynScrollerLayout synscrollerview, @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4, @NonNull TextView t5, @NonNull TextView t6, @NonNull TextView t7, @NonNull TextView t8) {
        this.rootView = rootView;
        this.llChildRoot = llChildRoot;
        this.synscrollerview = synscrollerview;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.t5 = t5;
        this.t6 = t6;
        this.t7 = t7;
        this.t8 = t8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent and without attaching.
     */
    @NonNull
    public static ItemScrollLayoutTem16HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemScrollLayoutTem16HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; when attachToParent is true the root is added by addView
        // afterwards, so a non-null parent still supplies layout parameters during inflation
        // either way.
        View root = inflater.inflate(R.layout.item_scroll_layout_tem16_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScrollLayoutTem16HeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block turns every failed lookup into a jump to the throw below, with id
        // still holding the id that failed.
        missingId:
        {
            // Lookups run in declaration order, so when several views are missing the error names
            // the earliest in this sequence, starting with ll_child_root.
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

            id = R.id.t5;
            TextView t5 = ViewBindings.findChildViewById(rootView, id);
            if (t5 == null) {
                break missingId;
            }

            id = R.id.t6;
            TextView t6 = ViewBindings.findChildViewById(rootView, id);
            if (t6 == null) {
                break missingId;
            }

            id = R.id.t7;
            TextView t7 = ViewBindings.findChildViewById(rootView, id);
            if (t7 == null) {
                break missingId;
            }

            id = R.id.t8;
            TextView t8 = ViewBindings.findChildViewById(rootView, id);
            if (t8 == null) {
                break missingId;
            }

            // Only reached after all ten lookups have returned views.
            return new ItemScrollLayoutTem16HeaderBinding((LinearLayout) rootView, llChildRoot, synscrollerview, t1, t2, t3, t4, t5, t6, t7, t8);
        }
        // getResourceName turns the numeric id into its resource name for the message, for example
        // the name of t8 when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
