/*
 * Wraps the dialog_manager_driver layout, whose FrameLayout root holds three TextViews. inflate
 * builds the tree and passes its root to bind. bind casts the root, then looks up tv_modify,
 * tv_replace and tv_untie in that order and stores them with the root. The first child that is
 * missing stops binding with a NullPointerException naming its id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * 司机管理对话框绑定类
 */
public final class DialogManagerDriverBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView. bind passes the cast root for both, so framedialog is
     * never looked up by id.
     */
    public final FrameLayout framedialog;
    public final TextView tvModify;
    public final TextView tvReplace;
    public final TextView tvUntie;

    private DialogManagerDriverBinding(FrameLayout rootView,
            FrameLayout framedialog,
            TextView tvModify,
            TextView tvReplace,
            TextView tvUntie) {
        this.rootView = rootView;
        this.framedialog = framedialog;
        this.tvModify = tvModify;
        this.tvReplace = tvReplace;
        this.tvUntie = tvUntie;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogManagerDriverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogManagerDriverBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so bind always receives the layout root. Attachment, when
        // requested, is done by addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_manager_driver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogManagerDriverBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException before any missing child is checked.
        FrameLayout rootLayout = (FrameLayout) rootView;

        // Holds the id of the lookup in progress, which names the missing view after a break. For
        // example, if tv_modify is found but tv_replace is not, the message carries the resource
        // name of R.id.tv_replace.
        int id;
        findChildViewById: {
            // 绑定 tv_modify
            id = R.id.tv_modify;
            TextView tvModify = ViewBindings.findChildViewById(rootView, id);
            if (tvModify == null) {
                break findChildViewById;
            }

            // 绑定 tv_replace
            id = R.id.tv_replace;
            TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
            if (tvReplace == null) {
                break findChildViewById;
            }

            // 绑定 tv_untie
            id = R.id.tv_untie;
            TextView tvUntie = ViewBindings.findChildViewById(rootView, id);
            if (tvUntie == null) {
                break findChildViewById;
            }

            return new DialogManagerDriverBinding(
                    rootLayout, // framedialog 就是 rootView
                    rootLayout,
                    tvModify,
                    tvReplace,
                    tvUntie);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
