/*
 * Wraps the dialog_menu_private_alert layout: a FrameLayout root with three TextViews, tv_method,
 * tv_question and tv_sure. inflate builds the tree and gives its root to bind. bind casts the
 * root, looks up the three children in order and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first id not found.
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
 * 私有警示对话框绑定类
 */
public final class DialogMenuPrivateAlertBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * This points to the same FrameLayout as rootView, because bind passes the cast root in both
     * positions rather than searching for it.
     */
    public final FrameLayout framedialog;
    public final TextView tvMethod;
    public final TextView tvQuestion;
    public final TextView tvSure;

    private DialogMenuPrivateAlertBinding(FrameLayout rootView,
            FrameLayout framedialog,
            TextView tvMethod,
            TextView tvQuestion,
            TextView tvSure) {
        this.rootView = rootView;
        this.framedialog = framedialog;
        this.tvMethod = tvMethod;
        this.tvQuestion = tvQuestion;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMenuPrivateAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMenuPrivateAlertBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root. The optional
        // attachment below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_menu_private_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMenuPrivateAlertBinding bind(@NonNull View rootView) {
        // The root is cast ahead of the lookups, so a root of the wrong type fails with
        // ClassCastException before any child is searched.
        FrameLayout rootLayout = (FrameLayout) rootView;

        // Updated before each lookup, so that after a break it identifies the view that was
        // absent. For example, with tv_method and tv_question present but tv_sure missing, it
        // holds R.id.tv_sure.
        int id;
        findChildViewById: {
            // 绑定 tv_method
            id = R.id.tv_method;
            TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvMethod == null) {
                break findChildViewById;
            }

            // 绑定 tv_question
            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break findChildViewById;
            }

            // 绑定 tv_sure
            id = R.id.tv_sure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break findChildViewById;
            }

            return new DialogMenuPrivateAlertBinding(
                    rootLayout, // framedialog 就是 rootView
                    rootLayout,
                    tvMethod,
                    tvQuestion,
                    tvSure);
        }
        // Only a break reaches this point. The exception names the full resource of the first
        // missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
