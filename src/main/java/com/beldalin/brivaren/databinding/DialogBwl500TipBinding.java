/*
 * Wraps the dialog_bwl500_tip layout, giving callers its LinearLayout root and five child views as
 * non-null fields. bind finds each id in order and throws a NullPointerException naming the first
 * missing one, and both inflate overloads finish in bind.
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

/**
 * Binding for dialog_bwl500_tip: the typed views its users reach through this class.
 */
public final class DialogBwl500TipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so a view of any class under R.id.btnLine is accepted and no class
     * check applies to it.
     */
    @NonNull
    public final View btnLine;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, passing four TextViews positionally, so their order must match the
     * fields.
     */
    private DialogBwl500TipBinding(@NonNull LinearLayout rootView, @NonNull View btnLine, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnLine = btnLine;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBwl500TipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBwl500TipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the dialog's root; the addView below
        // does the attaching and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.dialog_bwl500_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBwl500TipBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // First of five lookups; id is set before each one so the error path can name a
            // missing view.
            id = R.id.btnLine;
            View btnLine = ViewBindings.findChildViewById(rootView, id);
            if (btnLine == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Cast to LinearLayout only after all five views are found; a root of another class
            // throws ClassCastException here.
            return new DialogBwl500TipBinding((LinearLayout) rootView, btnLine, tvCancel, tvConfirm, tvMsg, tvTitle);
        }
        // Reached only through a break, with id naming the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
