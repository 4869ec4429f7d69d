/*
 * Gives typed access to the views of the act_u_account_manager_next layout: two card views, three
 * text inputs, four linear layouts and four text views. inflate builds the tree from the layout
 * resource and passes its root to bind, which can also be used on a tree inflated elsewhere. bind
 * resolves each required view in turn. Only when all thirteen are found does it call the private
 * constructor, so no field of a returned binding is null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActUAccountManagerNextBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, typed as the LinearLayout that bind casts the
     * given view to.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView cvAction;
    @NonNull
    public final CardView cvSendWxAction;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etVerifyCode;
    @NonNull
    public final LinearLayout llBindWx;
    @NonNull
    public final LinearLayout llInputEmail;
    @NonNull
    public final LinearLayout llInputPhone;
    @NonNull
    public final LinearLayout llInputVerifyCode;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvSendVerifyCode;
    @NonNull
    public final TextView tvSendWxCode;
    @NonNull
    public final TextView tvSendWxCodeTip;

    /**
     * Only bind calls this, after it has checked every argument for null.
     */
    private ActUAccountManagerNextBinding(@NonNull LinearLayout rootView, @NonNull CardView cvAction, @NonNull CardView cvSendWxAction, @NonNull EditText etEmail, @NonNull EditText etPhone, @NonNull EditText etVerifyCode, @NonNull LinearLayout llBindWx, @NonNull LinearLayout llInputEmail, @NonNull LinearLayout llInputPhone, @NonNull LinearLayout llInputVerifyCode, @NonNull TextView tvNext, @NonNull TextView tvSendVerifyCode, @NonNull TextView tvSendWxCode, @NonNull TextView tvSendWxCodeTip) {
        this.rootView = rootView;
        this.cvAction = cvAction;
        this.cvSendWxAction = cvSendWxAction;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.etVerifyCode = etVerifyCode;
        this.llBindWx = llBindWx;
        this.llInputEmail = llInputEmail;
        this.llInputPhone = llInputPhone;
        this.llInputVerifyCode = llInputVerifyCode;
        this.tvNext = tvNext;
        this.tvSendVerifyCode = tvSendVerifyCode;
        this.tvSendWxCode = tvSendWxCode;
        this.tvSendWxCodeTip = tvSendWxCodeTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the caller must attach
     * getRoot() itself.
     */
    @NonNull
    public static ActUAccountManagerNextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUAccountManagerNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent;
        // the parent, when given, only provides layout params.
        View root = inflater.inflate(R.layout.act_u_account_manager_next, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; a null parent with attachToParent true
            // fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUAccountManagerNextBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up so the error path can report it.
        int id;
        missingId:
        {
            // Lookups run in field order and stop at the first miss: if et_phone and
            // et_verify_code were both absent, only et_phone would be reported.
            id = R.id.cv_action;
            // findChildViewById returns null rather than throwing when the id is absent, and the
            // null checks rely on that.
            CardView cvAction = ViewBindings.findChildViewById(rootView, id);
            if (cvAction == null) {
                break missingId;
            }

            id = R.id.cv_send_wx_action;
            CardView cvSendWxAction = ViewBindings.findChildViewById(rootView, id);
            if (cvSendWxAction == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.ll_bind_wx;
            LinearLayout llBindWx = ViewBindings.findChildViewById(rootView, id);
            if (llBindWx == null) {
                break missingId;
            }

            id = R.id.ll_input_email;
            LinearLayout llInputEmail = ViewBindings.findChildViewById(rootView, id);
            if (llInputEmail == null) {
                break missingId;
            }

            id = R.id.ll_input_phone;
            LinearLayout llInputPhone = ViewBindings.findChildViewById(rootView, id);
            if (llInputPhone == null) {
                break missingId;
            }

            id = R.id.ll_input_verify_code;
            LinearLayout llInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (llInputVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_send_verify_code;
            TextView tvSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_send_wx_code;
            TextView tvSendWxCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendWxCode == null) {
                break missingId;
            }

            id = R.id.tv_send_wx_code_tip;
            TextView tvSendWxCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSendWxCodeTip == null) {
                break missingId;
            }

            // This is reached only when all thirteen lookups succeeded; the cast throws
            // ClassCastException if the root view is not a LinearLayout.
            return new ActUAccountManagerNextBinding((LinearLayout) rootView, cvAction, cvSendWxAction,
                    etEmail, etPhone, etVerifyCode, llBindWx, llInputEmail, llInputPhone, llInputVerifyCode,
                    tvNext, tvSendVerifyCode, tvSendWxCode, tvSendWxCodeTip);
        }
        // The label and this String both use the name missingId without clashing, because Java
        // keeps labels and variables apart; getResourceName gives a name such as
        // package:id/cv_action.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, with the missing view's name in its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
