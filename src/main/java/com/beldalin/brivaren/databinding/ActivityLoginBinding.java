/*
 * Gives typed access to the views of the login layout. The inflate overloads build the tree and
 * pass it to bind, which checks ten child ids in a fixed order and either returns a binding with
 * every view set or throws a NullPointerException naming the first id not found. One field,
 * layout, is not looked up at all: it is the root itself, so it always holds the same object as
 * getRoot. The root must be a LinearLayout because bind casts it twice.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once a caller holds one.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClickComfirm;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUserName;

    @NonNull
    public final ImageView imgVisible;

    @NonNull
    public final ImageView ivClearUserName;

    @NonNull
    public final LinearLayout layBottomText;

    /**
     * Refers to the same LinearLayout as rootView. Changes made through this field affect the
     * whole layout, not a child.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ImageView loginArrowIv;

    @NonNull
    public final ListView loginListview;

    @NonNull
    public final TextView tvPasswordError;

    @NonNull
    public final TextView tvPhoneNumError;

    /**
     * Receives rootView and layout as two arguments that bind fills with the same cast root.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnClickComfirm,
            @NonNull EditText etPassword, @NonNull EditText etUserName, @NonNull ImageView imgVisible,
            @NonNull ImageView ivClearUserName, @NonNull LinearLayout layBottomText, @NonNull LinearLayout layout,
            @NonNull ImageView loginArrowIv, @NonNull ListView loginListview, @NonNull TextView tvPasswordError,
            @NonNull TextView tvPhoneNumError) {
        this.rootView = rootView;
        this.btnClickComfirm = btnClickComfirm;
        this.etPassword = etPassword;
        this.etUserName = etUserName;
        this.imgVisible = imgVisible;
        this.ivClearUserName = ivClearUserName;
        this.layBottomText = layBottomText;
        this.layout = layout;
        this.loginArrowIv = loginArrowIv;
        this.loginListview = loginListview;
        this.tvPasswordError = tvPasswordError;
        this.tvPhoneNumError = tvPhoneNumError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes stay unresolved until the view is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; addView does. A true attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a failed lookup leaves the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup sets id first, so an early exit reports the first missing view. For example,
        // if btn_click_comfirm and et_password are found but et_userName is not, id is
        // R.id.et_userName and the other seven lookups are skipped.
        missingId: {
            id = R.id.btn_click_comfirm;
            Button btnClickComfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnClickComfirm == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_userName;
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.img_visible;
            ImageView imgVisible = ViewBindings.findChildViewById(rootView, id);
            if (imgVisible == null) {
                break missingId;
            }

            id = R.id.iv_clear_userName;
            ImageView ivClearUserName = ViewBindings.findChildViewById(rootView, id);
            if (ivClearUserName == null) {
                break missingId;
            }

            id = R.id.lay_bottomText;
            LinearLayout layBottomText = ViewBindings.findChildViewById(rootView, id);
            if (layBottomText == null) {
                break missingId;
            }

            // Taken from the root with a cast instead of a lookup, so it cannot break out of the
            // block; it throws ClassCastException instead if the root is not a LinearLayout.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.login_arrowIv;
            ImageView loginArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (loginArrowIv == null) {
                break missingId;
            }

            id = R.id.login_listview;
            ListView loginListview = ViewBindings.findChildViewById(rootView, id);
            if (loginListview == null) {
                break missingId;
            }

            id = R.id.tv_password_error;
            TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordError == null) {
                break missingId;
            }

            id = R.id.tv_phoneNum_error;
            TextView tvPhoneNumError = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumError == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast repeats the one used for
            // layout, so both fields end up holding the root.
            return new ActivityLoginBinding((LinearLayout) rootView, btnClickComfirm, etPassword, etUserName,
                    imgVisible, ivClearUserName, layBottomText, layout, loginArrowIv, loginListview, tvPasswordError,
                    tvPhoneNumError);
        }
        // Resolves the failing id into its package:type/entry name, for instance one ending in
        // id/et_userName, so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
