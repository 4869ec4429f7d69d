/*
 * Wraps the activity_vehicle_notification layout so callers reach its views through typed,
 * non-null fields instead of repeated id lookups. Callers either use one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * required child by id in a fixed order and only then calls the private constructor. A missing
 * child stops the lookups and throws with the id that was not found, so a binding never exists
 * with a null field.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityVehicleNotificationBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is the same object bind received, cast to LinearLayout, and
     * it is exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is set once by the constructor from a lookup that bind has already
     * checked for null. Code holding a binding can use these views without null checks of its own.
     */
    @NonNull
    public final Button btnSendNotification;

    @NonNull
    public final CheckBox chkRetrySend;

    @NonNull
    public final CheckBox chkSaveTemperate;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final LinearLayout layRetry;

    @NonNull
    public final RadioButton radAll;

    @NonNull
    public final RadioButton radOffline;

    @NonNull
    public final RadioButton radOnline;

    @NonNull
    public final RadioGroup rgpTypeSel;

    @NonNull
    public final TextView tvCnt;

    @NonNull
    public final TextView tvSelCar;

    @NonNull
    public final TextView tvUseTemplate;

    /**
     * Private, so bind is the only way to build an instance. It stores the references it is given
     * and does no lookups itself.
     */
    private ActivityVehicleNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSendNotification, @NonNull CheckBox chkRetrySend,
            @NonNull CheckBox chkSaveTemperate, @NonNull EditText etContent,
            @NonNull LinearLayout layRetry, @NonNull RadioButton radAll,
            @NonNull RadioButton radOffline, @NonNull RadioButton radOnline,
            @NonNull RadioGroup rgpTypeSel, @NonNull TextView tvCnt, @NonNull TextView tvSelCar,
            @NonNull TextView tvUseTemplate) {
        this.rootView = rootView;
        this.btnSendNotification = btnSendNotification;
        this.chkRetrySend = chkRetrySend;
        this.chkSaveTemperate = chkSaveTemperate;
        this.etContent = etContent;
        this.layRetry = layRetry;
        this.radAll = radAll;
        this.radOffline = radOffline;
        this.radOnline = radOnline;
        this.rgpTypeSel = rgpTypeSel;
        this.tvCnt = tvCnt;
        this.tvSelCar = tvSelCar;
        this.tvUseTemplate = tvUseTemplate;
    }

    /**
     * Returns the root that bind cast to LinearLayout. This narrows the ViewBinding return type,
     * so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. Without a parent, LayoutInflater has nothing to
     * resolve the root's own layout_ attributes against.
     */
    @NonNull
    public static ActivityVehicleNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehicleNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build layout params for the root. Attach
        // stays false because inflating with attach true would return the parent instead of the
        // new root, and bind needs the new root.
        View root = inflater.inflate(R.layout.activity_vehicle_notification, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths hand the new root to bind, so they share the same lookup order and
        // failure rules.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by id and builds the binding. rootView must be this
     * layout's LinearLayout root.
     */
    @NonNull
    public static ActivityVehicleNotificationBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup fails it still holds the id that was not found.
        int id;
        // Any failed lookup breaks out of this labeled block, past the return, to the throw below.
        // Reaching the return means all twelve views were found.
        missingId: {
            // Lookups run in this order and stop at the first null, so only the first missing id
            // is reported. For example, if et_content is absent, the three earlier lookups succeed
            // and id is left as R.id.et_content. The message then names that view even if later
            // views are missing too.
            id = R.id.btn_send_notification;
            Button btnSendNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnSendNotification == null) {
                break missingId;
            }

            id = R.id.chk_retry_send;
            CheckBox chkRetrySend = ViewBindings.findChildViewById(rootView, id);
            if (chkRetrySend == null) {
                break missingId;
            }

            id = R.id.chk_save_temperate;
            CheckBox chkSaveTemperate = ViewBindings.findChildViewById(rootView, id);
            if (chkSaveTemperate == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.lay_retry;
            LinearLayout layRetry = ViewBindings.findChildViewById(rootView, id);
            if (layRetry == null) {
                break missingId;
            }

            id = R.id.rad_all;
            RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
            if (radAll == null) {
                break missingId;
            }

            id = R.id.rad_offline;
            RadioButton radOffline = ViewBindings.findChildViewById(rootView, id);
            if (radOffline == null) {
                break missingId;
            }

            id = R.id.rad_online;
            RadioButton radOnline = ViewBindings.findChildViewById(rootView, id);
            if (radOnline == null) {
                break missingId;
            }

            id = R.id.rgp_type_sel;
            RadioGroup rgpTypeSel = ViewBindings.findChildViewById(rootView, id);
            if (rgpTypeSel == null) {
                break missingId;
            }

            id = R.id.tv_cnt;
            TextView tvCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvCnt == null) {
                break missingId;
            }

            id = R.id.tv_sel_car;
            TextView tvSelCar = ViewBindings.findChildViewById(rootView, id);
            if (tvSelCar == null) {
                break missingId;
            }

            id = R.id.tv_use_template;
            TextView tvUseTemplate = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTemplate == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even when
            // every child was found.
            return new ActivityVehicleNotificationBinding((LinearLayout) rootView,
                    btnSendNotification, chkRetrySend, chkSaveTemperate, etContent, layRetry,
                    radAll, radOffline, radOnline, rgpTypeSel, tvCnt, tvSelCar, tvUseTemplate);
        }
        // Turns the numeric id back into its resource name, of the form package:id/entry, so the
        // error names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any of these ids fails here, at bind time, as a NullPointerException
        // rather than at the view's first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
