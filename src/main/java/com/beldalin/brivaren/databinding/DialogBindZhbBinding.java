/*
 * Binds the dialog_bind_zhb layout, whose root is a FrameLayout holding two TextViews. inflate
 * creates the tree and hands it to bind, which resolves both TextViews by ID and throws if either
 * is missing. The root is exposed twice, through getRoot and through the framedialog field, and
 * both refer to the same object.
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
 * 绑定 ZHB 对话框 ViewBinding
 */
public final class DialogBindZhbBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same instance as rootView: bind assigns the root to both, so this field has no lookup and no
     * missing-view check of its own.
     */
    @NonNull
    public final FrameLayout framedialog;

    @NonNull
    public final TextView tvScanZhb;

    @NonNull
    public final TextView tvSelZhb;

    private DialogBindZhbBinding(@NonNull FrameLayout rootView,
                                 @NonNull FrameLayout framedialog,
                                 @NonNull TextView tvScanZhb,
                                 @NonNull TextView tvSelZhb) {
        this.rootView = rootView;
        this.framedialog = framedialog;
        this.tvScanZhb = tvScanZhb;
        this.tvSelZhb = tvSelZhb;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBindZhbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBindZhbBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because the root is then added to it directly.
        View root = inflater.inflate(R.layout.dialog_bind_zhb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBindZhbBinding bind(@NonNull View rootView) {
        // The FrameLayout cast below runs before any lookup, so a root of another type fails with
        // ClassCastException before any ID is checked.
        int id;
        
        // 根布局即 framedialog
        FrameLayout framedialog = (FrameLayout) rootView;

        // 扫描按钮
        id = R.id.tv_scan_zhb;
        // If tv_scan_zhb is not found, bind throws before tv_sel_zhb is looked up, so the message
        // names only the first absent view.
        TextView tvScanZhb = ViewBindings.findChildViewById(rootView, id);
        if (tvScanZhb == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 选择按钮
        id = R.id.tv_sel_zhb;
        TextView tvSelZhb = ViewBindings.findChildViewById(rootView, id);
        if (tvSelZhb == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast root is passed both as rootView and as framedialog.
        return new DialogBindZhbBinding(framedialog,
                framedialog,
                tvScanZhb,
                tvSelZhb);
    }
}
