/*
 * Wraps the dialog_log_filter layout and exposes twelve of its child views as public final fields
 * next to a LinearLayout root. inflate builds the view tree and hands its root to bind. bind can
 * also be called directly on a root that is already inflated. bind looks up each child by id in a
 * fixed order and builds an instance only when every lookup succeeds. At the first missing child
 * it throws a NullPointerException that names that id. An instance holds only these references and
 * keeps no other state.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * 日志筛选对话框绑定类
 */
public final class DialogLogFilterBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it receives to LinearLayout, so a
     * root of any other type ends in ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * Each view field is set once in the constructor. When the instance comes from bind, none of
     * them is null, because bind constructs only after all twelve lookups succeed.
     */
    public final Button btnConfirm;
    public final Button btnReset;
    public final TextView etPlateNumber;
    public final ImageView ivClose;
    public final LinearLayout llEndTime;
    public final LinearLayout llStartTime;
    public final TextView tvDeviceNumber;
    public final TextView tvEndDate;
    public final TextView tvEndTime;
    public final TextView tvStartDate;
    public final TextView tvStartTime;
    public final TextView tvUploadLog;

    /**
     * The constructor is private, so instances come only through bind, either directly or via
     * inflate. Arguments are positional and many share the type TextView, so swapping two of them
     * in bind would still compile but would attach views to the wrong fields.
     */
    private DialogLogFilterBinding(LinearLayout rootView,
            Button btnConfirm,
            Button btnReset,
            TextView etPlateNumber,
            ImageView ivClose,
            LinearLayout llEndTime,
            LinearLayout llStartTime,
            TextView tvDeviceNumber,
            TextView tvEndDate,
            TextView tvEndTime,
            TextView tvStartDate,
            TextView tvStartTime,
            TextView tvUploadLog) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
        this.etPlateNumber = etPlateNumber;
        this.ivClose = ivClose;
        this.llEndTime = llEndTime;
        this.llStartTime = llStartTime;
        this.tvDeviceNumber = tvDeviceNumber;
        this.tvEndDate = tvEndDate;
        this.tvEndTime = tvEndTime;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.tvUploadLog = tvUploadLog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root receives no layout params from a
     * container.
     */
    @NonNull
    public static DialogLogFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLogFilterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so the returned view is the
        // layout root itself and not the parent. The parent is only used to resolve the root's
        // layout params. When attachToParent is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_log_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogFilterBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup, so after a break it still holds the id that failed.
        // Only the first missing view in this order is reported. For example, if btnConfirm and
        // btnReset are found but etPlateNumber is not, the message is built from
        // R.id.etPlateNumber.
        int id;
        findChildViewById: {
            // 绑定各个视图
            id = R.id.btnConfirm;
            // findChildViewById searches the views under rootView, not rootView itself.
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break findChildViewById;
            }

            id = R.id.btnReset;
            Button btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break findChildViewById;
            }

            id = R.id.etPlateNumber;
            TextView etPlateNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPlateNumber == null) {
                break findChildViewById;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break findChildViewById;
            }

            id = R.id.llEndTime;
            LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
            if (llEndTime == null) {
                break findChildViewById;
            }

            id = R.id.llStartTime;
            LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
            if (llStartTime == null) {
                break findChildViewById;
            }

            id = R.id.tvDeviceNumber;
            TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceNumber == null) {
                break findChildViewById;
            }

            id = R.id.tvEndDate;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break findChildViewById;
            }

            id = R.id.tvEndTime;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break findChildViewById;
            }

            id = R.id.tvStartDate;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break findChildViewById;
            }

            id = R.id.tvStartTime;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break findChildViewById;
            }

            id = R.id.tvUploadLog;
            TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLog == null) {
                break findChildViewById;
            }

            // Reached only after all twelve lookups succeed. The root is cast here, so a root that
            // is not a LinearLayout fails only after every child was found.
            return new DialogLogFilterBinding((LinearLayout) rootView,
                    btnConfirm,
                    btnReset,
                    etPlateNumber,
                    ivClose,
                    llEndTime,
                    llStartTime,
                    tvDeviceNumber,
                    tvEndDate,
                    tvEndTime,
                    tvStartDate,
                    tvStartTime,
                    tvUploadLog);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // resource name for the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
