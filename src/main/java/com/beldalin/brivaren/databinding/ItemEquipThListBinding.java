/*
 * Binds an item_equip_th_list row: thirteen child views, among them two LinearLayouts and one
 * SynScrollerLayout, found under a LinearLayout root. inflate builds the view tree and passes it
 * to bind. bind resolves every id in turn and constructs the binding only when none is absent.
 * Otherwise it throws NullPointerException carrying the resource name of the first id not found.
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
 * All public fields are final and set only by the private constructor. An instance therefore comes
 * from inflate or bind, with all thirteen views already resolved.
 */
public final class ItemEquipThListBinding implements ViewBinding {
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
     * Both llChildRoot and llView are distinct from rootView. getRoot returns the outer
     * LinearLayout passed to bind, not either of these.
     */
    @NonNull
    public final LinearLayout llChildRoot;

    @NonNull
    public final LinearLayout llView;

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

    private ItemEquipThListBinding(@NonNull LinearLayout rootView, @NonNull TextView h1, @NonNull TextView h2,
            @NonNull TextView h3, @NonNull TextView h4, @NonNull LinearLayout llChildRoot,
            @NonNull LinearLayout llView, @NonNull TextView p, @NonNull SynScrollerLayout synscrollerview,
            @NonNull TextView t1, @NonNull TextView t2, @NonNull TextView t3, @NonNull TextView t4,
            @NonNull TextView tv) {
        this.rootView = rootView;
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;
        this.h4 = h4;
        this.llChildRoot = llChildRoot;
        this.llView = llView;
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
    public static ItemEquipThListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the inflated row stands alone until the caller
        // places it in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEquipThListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is kept out of the inflater call so it returns the row's root in every case.
        // bind below depends on receiving that root, not the parent.
        View root = inflater.inflate(R.layout.item_equip_th_list, parent, false);
        if (attachToParent) {
            // Calls addView on parent, so attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEquipThListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The lookups go in declaration order: h1 to h4, the two LinearLayouts, p,
            // synscrollerview, t1 to t4, then tv. The first one not found ends the block with its
            // id left in id.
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

            id = R.id.ll_view;
            LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
            if (llView == null) {
                break missingId;
            }

            id = R.id.p;
            TextView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.synscrollerview;
            // The generic lookup is cast to SynScrollerLayout when assigned. A view of another
            // class under this id throws ClassCastException instead of the missing-view exception.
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

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // The root is cast rather than searched. Passing a view that is not a LinearLayout
            // fails here, after all thirteen children were found.
            return new ItemEquipThListBinding((LinearLayout) rootView, h1, h2, h3, h4, llChildRoot, llView, p,
                    synscrollerview, t1, t2, t3, t4, tv);
        }
        // Example: if h1 to h4 are found but ll_child_root is not, id still holds
        // R.id.ll_child_root. Its resource name is what the exception message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
