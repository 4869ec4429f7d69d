/*
 * Holds direct references to the views of the dialog_bind_wechat layout: a LinearLayout root with
 * two ImageViews, one EditText and four TextViews. The inflate overloads build the view tree from
 * the layout and pass its root to bind. bind looks up each child by ID and throws on the first one
 * that is missing. Callers then reach the views through the public final fields and getRoot. Every
 * field is set once in the private constructor, so a binding stays tied to a single inflated tree.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * 绑定微信对话框 ViewBinding
 */
public final class DialogBindWechatBinding implements ViewBinding {
    /**
     * Kept private so that outside code reaches the root only through getRoot, which returns it
     * typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bindDeleteIv;

    @NonNull
    public final TextView bindGetCodeTv;

    @NonNull
    public final ImageView bindPhoneClearIv;

    @NonNull
    public final EditText bindPhonenumberEt;

    @NonNull
    public final TextView bindStatusTv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    private DialogBindWechatBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView bindDeleteIv,
                                    @NonNull TextView bindGetCodeTv,
                                    @NonNull ImageView bindPhoneClearIv,
                                    @NonNull EditText bindPhonenumberEt,
                                    @NonNull TextView bindStatusTv,
                                    @NonNull TextView tv1,
                                    @NonNull TextView tv2) {
        this.rootView = rootView;
        this.bindDeleteIv = bindDeleteIv;
        this.bindGetCodeTv = bindGetCodeTv;
        this.bindPhoneClearIv = bindPhoneClearIv;
        this.bindPhonenumberEt = bindPhonenumberEt;
        this.bindStatusTv = bindStatusTv;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's layout_ attributes into layout
        // params, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBindWechatBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done solely by the addView below. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_bind_wechat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run after any addView, so a missing child throws here even though the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogBindWechatBinding bind(@NonNull View rootView) {
        // Reused for every lookup so that a failure message can report exactly which ID was not
        // found.
        int id;
        
        // 删除按钮
        id = R.id.bind_deleteIv;
        // findChildViewById searches all descendants of the root. If bind_deleteIv is absent, bind
        // throws a NullPointerException whose text ends in a resource name of the form
        // package:id/bind_deleteIv, and no binding is created.
        ImageView bindDeleteIv = ViewBindings.findChildViewById(rootView, id);
        if (bindDeleteIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 获取验证码按钮
        id = R.id.bind_getCodeTv;
        TextView bindGetCodeTv = ViewBindings.findChildViewById(rootView, id);
        if (bindGetCodeTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 手机号清除按钮
        id = R.id.bind_phoneClearIv;
        ImageView bindPhoneClearIv = ViewBindings.findChildViewById(rootView, id);
        if (bindPhoneClearIv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 手机号输入框
        id = R.id.bind_phonenumberEt;
        // The generic lookup is assigned to EditText, so a view of some other class under this ID
        // fails with a ClassCastException rather than the missing-view message.
        EditText bindPhonenumberEt = ViewBindings.findChildViewById(rootView, id);
        if (bindPhonenumberEt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 状态文本
        id = R.id.bind_statusTv;
        TextView bindStatusTv = ViewBindings.findChildViewById(rootView, id);
        if (bindStatusTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // TextView 1
        id = R.id.tv1;
        TextView tv1 = ViewBindings.findChildViewById(rootView, id);
        if (tv1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // TextView 2
        id = R.id.tv2;
        TextView tv2 = ViewBindings.findChildViewById(rootView, id);
        if (tv2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the layout's top-level view to be a LinearLayout; any other root type
        // throws ClassCastException even after all seven children were found.
        return new DialogBindWechatBinding((LinearLayout) rootView,
                bindDeleteIv,
                bindGetCodeTv,
                bindPhoneClearIv,
                bindPhonenumberEt,
                bindStatusTv,
                tv1,
                tv2);
    }
}
