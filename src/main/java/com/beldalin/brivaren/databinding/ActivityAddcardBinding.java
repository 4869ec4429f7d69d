/*
 * Binds the thirteen required views of the activity_addcard layout to final fields of one object:
 * three EditTexts, seven TextViews, a Button, a LinearLayout and a MyGridView. Callers get it from
 * an inflate overload, which inflates the layout and forwards its root, or from bind on an
 * existing tree. bind walks the thirteen IDs in a fixed order and throws for the first one it
 * cannot find, so a partly filled binding is never returned. Nothing is stored besides these
 * references.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyGridView;

/**
 *添加证卡
 *
 */
public final class ActivityAddcardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText addCardCodeEt;

    @NonNull
    public final EditText addCardStaffEt;

    @NonNull
    public final TextView addChooseCardTypeTv;

    @NonNull
    public final TextView addChooseObjectTv;

    @NonNull
    public final TextView addEndTimeTv;

    @NonNull
    public final EditText addRemarkEt;

    @NonNull
    public final TextView addRemarkNumberTv;

    @NonNull
    public final TextView addStartTimeTv;

    @NonNull
    public final Button addSureBtn;

    @NonNull
    public final LinearLayout cardLayout;

    /**
     * Typed as MyGridView; if the view under grd_pics is of another class, the assignment in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final MyGridView grdPics;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvPicCnt;

    /**
     * All fourteen arguments are expected non-null; bind only calls this after checking every one.
     */
    private ActivityAddcardBinding(@NonNull LinearLayout rootView, @NonNull EditText addCardCodeEt, @NonNull EditText addCardStaffEt, @NonNull TextView addChooseCardTypeTv, @NonNull TextView addChooseObjectTv, @NonNull TextView addEndTimeTv, @NonNull EditText addRemarkEt, @NonNull TextView addRemarkNumberTv, @NonNull TextView addStartTimeTv, @NonNull Button addSureBtn, @NonNull LinearLayout cardLayout, @NonNull MyGridView grdPics, @NonNull TextView tv1, @NonNull TextView tvPicCnt) {
        this.rootView = rootView;
        this.addCardCodeEt = addCardCodeEt;
        this.addCardStaffEt = addCardStaffEt;
        this.addChooseCardTypeTv = addChooseCardTypeTv;
        this.addChooseObjectTv = addChooseObjectTv;
        this.addEndTimeTv = addEndTimeTv;
        this.addRemarkEt = addRemarkEt;
        this.addRemarkNumberTv = addRemarkNumberTv;
        this.addStartTimeTv = addStartTimeTv;
        this.addSureBtn = addSureBtn;
        this.cardLayout = cardLayout;
        this.grdPics = grdPics;
        this.tv1 = tv1;
        this.tvPicCnt = tvPicCnt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddcardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflated root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddcardBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachment false lets the inflater read the parent's
        // layout params yet still return the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_addcard, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation, so parent has to be non-null whenever
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddcardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A lookup that returns null breaks to the throw after this block; id then still holds
        // that lookup's ID.
        missingId: {
            id = R.id.add_cardCodeEt;
            EditText addCardCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (addCardCodeEt == null) {
                break missingId;
            }

            id = R.id.add_cardStaffEt;
            EditText addCardStaffEt = ViewBindings.findChildViewById(rootView, id);
            if (addCardStaffEt == null) {
                break missingId;
            }

            id = R.id.add_chooseCardTypeTv;
            TextView addChooseCardTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (addChooseCardTypeTv == null) {
                break missingId;
            }

            id = R.id.add_chooseObjectTv;
            TextView addChooseObjectTv = ViewBindings.findChildViewById(rootView, id);
            if (addChooseObjectTv == null) {
                break missingId;
            }

            id = R.id.add_endTimeTv;
            TextView addEndTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (addEndTimeTv == null) {
                break missingId;
            }

            // Order matters for the error: if add_remarkEt and grd_pics are both absent, this
            // check fails first and add_remarkEt is the one reported.
            id = R.id.add_remarkEt;
            EditText addRemarkEt = ViewBindings.findChildViewById(rootView, id);
            if (addRemarkEt == null) {
                break missingId;
            }

            id = R.id.add_remarkNumberTv;
            TextView addRemarkNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (addRemarkNumberTv == null) {
                break missingId;
            }

            id = R.id.add_startTimeTv;
            TextView addStartTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (addStartTimeTv == null) {
                break missingId;
            }

            id = R.id.add_sureBtn;
            Button addSureBtn = ViewBindings.findChildViewById(rootView, id);
            if (addSureBtn == null) {
                break missingId;
            }

            id = R.id.card_layout;
            LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.grd_pics;
            MyGridView grdPics = ViewBindings.findChildViewById(rootView, id);
            if (grdPics == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_pic_cnt;
            TextView tvPicCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvPicCnt == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root is cast rather than
            // searched for, so a root that is not a LinearLayout throws ClassCastException here.
            return new ActivityAddcardBinding((LinearLayout) rootView, addCardCodeEt, addCardStaffEt,
                    addChooseCardTypeTv, addChooseObjectTv, addEndTimeTv, addRemarkEt,
                    addRemarkNumberTv, addStartTimeTv, addSureBtn, cardLayout, grdPics, tv1, tvPicCnt);
        }
        // getResourceName gives package, type and entry, e.g. com.beldalin.brivaren:id/grd_pics. The
        // exception is a NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
