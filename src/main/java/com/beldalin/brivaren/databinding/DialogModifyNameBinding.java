/*
 * Wraps the dialog_modify_name layout: a LinearLayout root holding a title, a cancel TextView, a
 * confirm TextView, an EditText, an ImageView and a FrameLayout. inflate builds the tree and hands
 * its root to bind. bind looks up the six children in a fixed order and stores them together with
 * the root. The root is kept twice, as rootView and as dialogSelectLayout. A missing child ends
 * binding with a NullPointerException naming the first id not found.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * 修改姓名对话框绑定类
 */
public final class DialogModifyNameBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same LinearLayout as dialogSelectLayout.
     */
    private final LinearLayout rootView;

    public final TextView dialogSelectCancelTv;
    /**
     * This is the root itself, not a child looked up by id. It and getRoot() therefore return one
     * and the same object.
     */
    public final LinearLayout dialogSelectLayout;
    public final TextView dialogSelectSureTv;
    public final TextView dialogSelectTitleTv;
    public final EditText etName;
    public final ImageView imvClear;
    public final FrameLayout layPanel;

    /**
     * The constructor is private, so every instance comes from bind, which passes the root in both
     * the rootView and dialogSelectLayout positions.
     */
    private DialogModifyNameBinding(LinearLayout rootView,
            TextView dialogSelectCancelTv,
            LinearLayout dialogSelectLayout,
            TextView dialogSelectSureTv,
            TextView dialogSelectTitleTv,
            EditText etName,
            ImageView imvClear,
            FrameLayout layPanel) {
        this.rootView = rootView;
        this.dialogSelectCancelTv = dialogSelectCancelTv;
        this.dialogSelectLayout = dialogSelectLayout;
        this.dialogSelectSureTv = dialogSelectSureTv;
        this.dialogSelectTitleTv = dialogSelectTitleTv;
        this.etName = etName;
        this.imvClear = imvClear;
        this.layPanel = layPanel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModifyNameBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view, so bind receives the layout root. addView runs
        // only when attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.dialog_modify_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModifyNameBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so the exception after a break names the view that
        // was missing. For example, if et_name is absent, the message is built from R.id.et_name.
        int id;
        findChildViewById: {
            // 绑定取消按钮
            id = R.id.dialog_select_cancelTv;
            // This lookup runs before the root is cast below. A missing cancel view is therefore
            // reported even when the root is not a LinearLayout. If the cancel view is found and
            // the root has another type, the cast throws ClassCastException.
            TextView dialogSelectCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelectCancelTv == null) {
                break findChildViewById;
            }

            // 绑定对话框布局
            LinearLayout dialogSelectLayout = (LinearLayout) rootView;

            // 绑定确认按钮
            id = R.id.dialog_select_sureTv;
            TextView dialogSelectSureTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelectSureTv == null) {
                break findChildViewById;
            }

            // 绑定标题
            id = R.id.dialog_select_titleTv;
            TextView dialogSelectTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelectTitleTv == null) {
                break findChildViewById;
            }

            // 绑定姓名输入框
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break findChildViewById;
            }

            // 绑定清除按钮
            id = R.id.imv_clear;
            ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
            if (imvClear == null) {
                break findChildViewById;
            }

            // 绑定面板区域
            id = R.id.lay_panel;
            FrameLayout layPanel = ViewBindings.findChildViewById(rootView, id);
            if (layPanel == null) {
                break findChildViewById;
            }

            // dialogSelectLayout is passed twice, once as the root and once as the layout field.
            return new DialogModifyNameBinding(dialogSelectLayout,
                    dialogSelectCancelTv,
                    dialogSelectLayout,
                    dialogSelectSureTv,
                    dialogSelectTitleTv,
                    etName,
                    imvClear,
                    layPanel);
        }
        // Reached only through a break. getResourceName expands the failing id into its full name
        // for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
