/*
 * Inflates the activity_alter_driver_msg layout, or wraps a view tree already inflated from it,
 * and keeps direct references to its child views so callers need not look them up again. Both
 * inflate overloads end in bind. bind finds each expected child by ID, throws if any is absent,
 * and passes the results to the private constructor. getRoot then returns the top LinearLayout.
 * The object holds no state beyond these final references, fixed at construction.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * An instance exists only once bind has found every listed child, so each public field can be read
 * without a null check.
 */
public final class ActivityAlterDriverMsgBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The btn contact.
     */
    @NonNull
    public final Button btnContact;
    /**
     * The btn has exist.
     */
    @NonNull
    public final Button btnHasExist;
    /**
     * The btn save.
     */
    @NonNull
    public final Button btnSave;
    /**
     * The check box.
     */
    @NonNull
    public final CheckBox checkBox;
    /**
     * The et driver name.
     */
    @NonNull
    public final EditText etDriverName;
    /**
     * The et phone num.
     */
    @NonNull
    public final EditText etPhoneNum;
    /**
     * The lay cb.
     */
    @NonNull
    public final LinearLayout layCb;
    /**
     * The lay to tell.
     */
    @NonNull
    public final LinearLayout layToTell;
    /**
     * The rad fdriver.
     */
    @NonNull
    public final RadioButton radFdriver;
    /**
     * The rad mdriver.
     */
    @NonNull
    public final RadioButton radMdriver;
    /**
     * The radio back.
     */
    @NonNull
    public final RadioButton radioBack;
    /**
     * The tv save.
     */
    @NonNull
    public final TextView tvSave;
    /**
     * The tv title.
     */
    @NonNull
    public final TextView tvTitle;

    private ActivityAlterDriverMsgBinding(@NonNull LinearLayout rootView, @NonNull Button btnContact,
            @NonNull Button btnHasExist, @NonNull Button btnSave, @NonNull CheckBox checkBox,
            @NonNull EditText etDriverName, @NonNull EditText etPhoneNum, @NonNull LinearLayout layCb,
            @NonNull LinearLayout layToTell, @NonNull RadioButton radFdriver, @NonNull RadioButton radMdriver,
            @NonNull RadioButton radioBack, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
        // Assignments only. The constructor checks nothing and relies on bind having rejected any
        // null before calling it.
        this.rootView = rootView;
        this.btnContact = btnContact;
        this.btnHasExist = btnHasExist;
        this.btnSave = btnSave;
        this.checkBox = checkBox;
        this.etDriverName = etDriverName;
        this.etPhoneNum = etPhoneNum;
        this.layCb = layCb;
        this.layToTell = layToTell;
        this.radFdriver = radFdriver;
        this.radMdriver = radMdriver;
        this.radioBack = radioBack;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    /**
     * Gets root.
     *
     * @return the root
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast and stored, which is the object an activity
        // or parent uses as the content view.
        return rootView;
    }

    /**
     * Inflate activity alter driver msg binding.
     *
     * @param inflater the inflater
     * @return the activity alter driver msg binding
     */
    @NonNull
    public static ActivityAlterDriverMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the result is a free-standing tree
        // that the caller must attach, for example with setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity alter driver msg binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity alter driver msg binding
     */
    @NonNull
    public static ActivityAlterDriverMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, even when a parent is given. The parent then
        // only supplies layout parameters, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_alter_driver_msg, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new root, so a layout that lacks an expected ID fails here with the exception
        // from bind.
        return bind(root);
    }

    /**
     * Bind activity alter driver msg binding.
     *
     * @param rootView the root view
     * @return the activity alter driver msg binding
     */
    @NonNull
    public static ActivityAlterDriverMsgBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one breaks out and is reported.
        int id;
        // Reaching the end of this block means every lookup succeeded. Any break skips the return
        // and jumps to the error path below, where id still holds the ID that failed.
        missingId: {
            id = R.id.btn_contact;
            Button btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }

            id = R.id.btn_has_exist;
            Button btnHasExist = ViewBindings.findChildViewById(rootView, id);
            if (btnHasExist == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.et_driverName;
            EditText etDriverName = ViewBindings.findChildViewById(rootView, id);
            if (etDriverName == null) {
                break missingId;
            }

            id = R.id.et_phoneNum;
            EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNum == null) {
                break missingId;
            }

            id = R.id.lay_cb;
            LinearLayout layCb = ViewBindings.findChildViewById(rootView, id);
            if (layCb == null) {
                break missingId;
            }

            id = R.id.lay_toTell;
            LinearLayout layToTell = ViewBindings.findChildViewById(rootView, id);
            if (layToTell == null) {
                break missingId;
            }

            id = R.id.rad_fdriver;
            RadioButton radFdriver = ViewBindings.findChildViewById(rootView, id);
            if (radFdriver == null) {
                break missingId;
            }

            id = R.id.rad_mdriver;
            RadioButton radMdriver = ViewBindings.findChildViewById(rootView, id);
            if (radMdriver == null) {
                break missingId;
            }

            id = R.id.radio_back;
            RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
            if (radioBack == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout. Any other root type
            // throws ClassCastException here, after all child lookups have passed.
            return new ActivityAlterDriverMsgBinding((LinearLayout) rootView, btnContact, btnHasExist, btnSave,
                    checkBox, etDriverName, etPhoneNum, layCb, layToTell, radFdriver, radMdriver, radioBack, tvSave,
                    tvTitle);
        }
        // Turns the numeric ID into its full resource name. For example, a missing btn_save gives
        // a name in the form package:id/btn_save, so the message names the view instead of a raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException that carries the resource name,
        // rather than as a null reference left in a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
