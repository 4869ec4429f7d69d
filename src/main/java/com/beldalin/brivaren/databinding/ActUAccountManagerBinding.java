/*
 * Gives typed access to the views of the act_u_account_manager layout. inflate creates the view
 * tree and passes its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * finds the six required views one by one and builds the binding only when every one is present;
 * otherwise it throws.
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

public final class ActUAccountManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout llWxBind;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvWxBind;

    private ActUAccountManagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmail, @NonNull LinearLayout llPhone, @NonNull LinearLayout llWxBind, @NonNull TextView tvEmail, @NonNull TextView tvPhone, @NonNull TextView tvWxBind) {
        this.rootView = rootView;
        this.llEmail = llEmail;
        this.llPhone = llPhone;
        this.llWxBind = llWxBind;
        this.tvEmail = tvEmail;
        this.tvPhone = tvPhone;
        this.tvWxBind = tvWxBind;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent and false means the root gets no layout params from a parent and stays
     * detached.
     */
    @NonNull
    public static ActUAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUAccountManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so this returns the layout root itself rather than
        // the parent, which is what bind expects; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.act_u_account_manager, parent, false);
        if (attachToParent) {
            // If attachToParent is true and the parent is null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUAccountManagerBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it holds the id of the first view that was
        // not found.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw.
        missingId:
        {
            id = R.id.ll_email;
            LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_wx_bind;
            LinearLayout llWxBind = ViewBindings.findChildViewById(rootView, id);
            if (llWxBind == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_wx_bind;
            TextView tvWxBind = ViewBindings.findChildViewById(rootView, id);
            if (tvWxBind == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new ActUAccountManagerBinding((LinearLayout) rootView, llEmail, llPhone, llWxBind, tvEmail, tvPhone, tvWxBind);
        }
        // Converts the int id to its resource name, such as package:id/ll_phone, so the error is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
