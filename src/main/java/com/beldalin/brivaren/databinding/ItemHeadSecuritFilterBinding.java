/*
 * Wraps the item_head_securit_filter layout in an object whose final fields hold its root
 * LinearLayout, one CheckBox, two LinearLayouts and two TextViews. Both inflate overloads end in
 * bind, which finds each child by id and calls the private constructor. As a result, every
 * instance has all five children and no public field is null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemHeadSecuritFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkAll;

    @NonNull
    public final LinearLayout layChoosecar;

    @NonNull
    public final LinearLayout layChoosedriver;

    @NonNull
    public final TextView tvDriver;

    @NonNull
    public final TextView tvRegname;

    private ItemHeadSecuritFilterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkAll,
            @NonNull LinearLayout layChoosecar, @NonNull LinearLayout layChoosedriver,
            @NonNull TextView tvDriver, @NonNull TextView tvRegname) {
        this.rootView = rootView;
        this.checkAll = checkAll;
        this.layChoosecar = layChoosecar;
        this.layChoosedriver = layChoosedriver;
        this.tvDriver = tvDriver;
        this.tvRegname = tvRegname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeadSecuritFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeadSecuritFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so it can build the root's layout params from the
        // layout's root attributes, and the attaching happens separately below. When
        // attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_head_securit_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeadSecuritFilterBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each lookup assigns id first, so a break leaves id on the first
        // child that was not found. For example, with tv_driver absent, the first three lookups
        // succeed, id becomes R.id.tv_driver, and the message names it.
        missingId: {
            id = R.id.check_all;
            CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
            if (checkAll == null) {
                break missingId;
            }

            id = R.id.lay_choosecar;
            LinearLayout layChoosecar = ViewBindings.findChildViewById(rootView, id);
            if (layChoosecar == null) {
                break missingId;
            }

            id = R.id.lay_choosedriver;
            LinearLayout layChoosedriver = ViewBindings.findChildViewById(rootView, id);
            if (layChoosedriver == null) {
                break missingId;
            }

            id = R.id.tv_driver;
            TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
            if (tvDriver == null) {
                break missingId;
            }

            id = R.id.tv_regname;
            TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
            if (tvRegname == null) {
                break missingId;
            }

            // The cast assumes the root passed in is a LinearLayout; any other view type fails
            // here with a ClassCastException after all five children were found.
            return new ItemHeadSecuritFilterBinding((LinearLayout) rootView, checkAll, layChoosecar,
                    layChoosedriver, tvDriver, tvRegname);
        }
        // getResourceName gives the package-qualified name of the failing id, in the form
        // package:id/entry, for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
