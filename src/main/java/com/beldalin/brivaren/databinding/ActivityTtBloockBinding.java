/*
 * Wraps the activity_tt_bloock layout, giving callers its 16 child views as typed, non-null fields
 * under a LinearLayout root. Both inflate overloads finish in bind, which looks the views up in a
 * fixed order and throws a NullPointerException naming the first missing id, so only a complete
 * set produces an instance.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyEditText;

/**
 * Binding for activity_tt_bloock: the typed views its users reach through this class.
 */
public final class ActivityTtBloockBinding implements ViewBinding {
    /**
     * Private root reached through getRoot; it is the same object bind was given.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnBlelockBack;
    /**
     * Field names follow the ids with snake case turned to camel case, so the TextView under
     * R.id.empty is simply empty.
     */
    @NonNull
    public final TextView empty;
    @NonNull
    public final MyEditText etSearchWgateway;
    @NonNull
    public final ImageButton ibBlelockHistory;
    @NonNull
    public final ImageButton ibBlelockToOta;
    @NonNull
    public final ImageButton ibBlelockToTwo;
    @NonNull
    public final ImageView ivAuthShow;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final ImageView ivLockCircle;
    @NonNull
    public final ImageView ivUnlock;
    @NonNull
    public final ImageView ivUnlockCircle;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final ImageView scan;
    @NonNull
    public final TextView tvBleStatus;
    @NonNull
    public final TextView tvHeart;
    @NonNull
    public final TextView tvOperateResult;

    /**
     * Only bind calls this, passing 17 views positionally; with six ImageView and three
     * ImageButton arguments, swapped arguments of one type would still compile, so order must
     * match the fields.
     */
    private ActivityTtBloockBinding(@NonNull LinearLayout rootView, @NonNull Button btnBlelockBack, @NonNull TextView empty, @NonNull MyEditText etSearchWgateway, @NonNull ImageButton ibBlelockHistory, @NonNull ImageButton ibBlelockToOta, @NonNull ImageButton ibBlelockToTwo, @NonNull ImageView ivAuthShow, @NonNull ImageView ivLock, @NonNull ImageView ivLockCircle, @NonNull ImageView ivUnlock, @NonNull ImageView ivUnlockCircle, @NonNull RecyclerView recyclerview, @NonNull ImageView scan, @NonNull TextView tvBleStatus, @NonNull TextView tvHeart, @NonNull TextView tvOperateResult) {
        this.rootView = rootView;
        this.btnBlelockBack = btnBlelockBack;
        this.empty = empty;
        this.etSearchWgateway = etSearchWgateway;
        this.ibBlelockHistory = ibBlelockHistory;
        this.ibBlelockToOta = ibBlelockToOta;
        this.ibBlelockToTwo = ibBlelockToTwo;
        this.ivAuthShow = ivAuthShow;
        this.ivLock = ivLock;
        this.ivLockCircle = ivLockCircle;
        this.ivUnlock = ivUnlock;
        this.ivUnlockCircle = ivUnlockCircle;
        this.recyclerview = recyclerview;
        this.scan = scan;
        this.tvBleStatus = tvBleStatus;
        this.tvHeart = tvHeart;
        this.tvOperateResult = tvOperateResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTtBloockBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach; the root's layout_ attributes then have no
        // parent to turn them into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTtBloockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; parent, when given,
        // only supplies its layout parameters.
        View root = inflater.inflate(R.layout.activity_tt_bloock, parent, false);
        // With true, parent must not be null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a binding failure leaves root already attached to parent.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout from this layout; the cast to LinearLayout happens only
     * after all 16 lookups succeed.
     */
    @NonNull
    public static ActivityTtBloockBinding bind(@NonNull View rootView) {
        // Tracks the id being searched so the error path after the block can report which view was
        // missing.
        int id;
        // Each break missingId jumps past the block to the error path; only complete success
        // reaches the return inside.
        missingId:
        {
            id = R.id.btn_blelock_back;
            Button btnBlelockBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBlelockBack == null) {
                break missingId;
            }

            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.et_search_wgateway;
            // The assignment checks the found view against MyEditText, so a view of another class
            // under this id raises ClassCastException rather than a missing-id error.
            MyEditText etSearchWgateway = ViewBindings.findChildViewById(rootView, id);
            if (etSearchWgateway == null) {
                break missingId;
            }

            id = R.id.ib_blelock_history;
            ImageButton ibBlelockHistory = ViewBindings.findChildViewById(rootView, id);
            if (ibBlelockHistory == null) {
                break missingId;
            }

            id = R.id.ib_blelock_to_ota;
            ImageButton ibBlelockToOta = ViewBindings.findChildViewById(rootView, id);
            if (ibBlelockToOta == null) {
                break missingId;
            }

            id = R.id.ib_blelock_to_two;
            ImageButton ibBlelockToTwo = ViewBindings.findChildViewById(rootView, id);
            if (ibBlelockToTwo == null) {
                break missingId;
            }

            id = R.id.iv_auth_show;
            ImageView ivAuthShow = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthShow == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.iv_lock_circle;
            ImageView ivLockCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivLockCircle == null) {
                break missingId;
            }

            id = R.id.iv_unlock;
            ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlock == null) {
                break missingId;
            }

            id = R.id.iv_unlock_circle;
            ImageView ivUnlockCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlockCircle == null) {
                break missingId;
            }

            // Only descendants of rootView are searched, so rootView itself never matches, even if
            // it carried this id.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.scan;
            ImageView scan = ViewBindings.findChildViewById(rootView, id);
            if (scan == null) {
                break missingId;
            }

            id = R.id.tv_ble_status;
            TextView tvBleStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBleStatus == null) {
                break missingId;
            }

            id = R.id.tv_heart;
            TextView tvHeart = ViewBindings.findChildViewById(rootView, id);
            if (tvHeart == null) {
                break missingId;
            }

            // Worked case: if tv_operate_result were absent, all 15 earlier lookups pass, id stays
            // R.id.tv_operate_result, and the exception message ends with its resource name.
            id = R.id.tv_operate_result;
            TextView tvOperateResult = ViewBindings.findChildViewById(rootView, id);
            if (tvOperateResult == null) {
                break missingId;
            }

            return new ActivityTtBloockBinding((LinearLayout) rootView, btnBlelockBack, empty, etSearchWgateway, ibBlelockHistory, ibBlelockToOta, ibBlelockToTwo, ivAuthShow, ivLock, ivLockCircle, ivUnlock, ivUnlockCircle, recyclerview, scan, tvBleStatus, tvHeart, tvOperateResult);
        }
        // Reached only after a break; converts the numeric id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A partly filled binding is never returned; the caller gets this exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
