/*
 * Gives typed access to the views of the insurance-add layout, so callers need no lookups of their
 * own. Callers get an instance from an inflate overload, which builds the view tree and passes it
 * to bind, or they call bind on a tree that is already inflated. bind checks all fifteen child ids
 * in a fixed order. It either returns a binding with every field filled or throws, so a binding
 * object never holds a null view. The root must be a LinearLayout because bind casts it to that
 * type.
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
 * Every field is final and set once in the private constructor, which only bind calls, so an
 * instance exists only after every lookup has succeeded.
 */
public final class ActivityInsuranceaddBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText addCodeEt;

    @NonNull
    public final EditText addCompanyEt;

    @NonNull
    public final TextView addEndTimeTv;

    @NonNull
    public final EditText addInsuredEt;

    @NonNull
    public final EditText addMoneyEt;

    @NonNull
    public final TextView addObjectTv;

    @NonNull
    public final TextView addStartTimeTv;

    @NonNull
    public final Button addSureBtn;

    @NonNull
    public final TextView addTypeTv;

    /**
     * Typed as the app's MyGridView. If the view under grd_pics has another class, bind fails with
     * a ClassCastException at the assignment instead of the missing-view error.
     */
    @NonNull
    public final MyGridView grdPics;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvPicCnt;

    /**
     * Takes its parameters in the order bind resolves them and checks nothing itself, relying on
     * bind having already rejected nulls.
     */
    private ActivityInsuranceaddBinding(@NonNull LinearLayout rootView, @NonNull EditText addCodeEt,
            @NonNull EditText addCompanyEt, @NonNull TextView addEndTimeTv, @NonNull EditText addInsuredEt,
            @NonNull EditText addMoneyEt, @NonNull TextView addObjectTv, @NonNull TextView addStartTimeTv,
            @NonNull Button addSureBtn, @NonNull TextView addTypeTv, @NonNull MyGridView grdPics, @NonNull TextView tv,
            @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvPicCnt) {
        this.rootView = rootView;
        this.addCodeEt = addCodeEt;
        this.addCompanyEt = addCompanyEt;
        this.addEndTimeTv = addEndTimeTv;
        this.addInsuredEt = addInsuredEt;
        this.addMoneyEt = addMoneyEt;
        this.addObjectTv = addObjectTv;
        this.addStartTimeTv = addStartTimeTv;
        this.addSureBtn = addSureBtn;
        this.addTypeTv = addTypeTv;
        this.grdPics = grdPics;
        this.tv = tv;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvPicCnt = tvPicCnt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInsuranceaddBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInsuranceaddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater, so the parent only supplies LayoutParams here and
        // the explicit addView below does the attaching. Passing true with a null parent fails at
        // parent.addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_insuranceadd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing view throws when the root has already been
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityInsuranceaddBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before searching, and a null result breaks out with id naming
        // the first missing view. For example, if add_codeEt is found but add_companyEt is not, id
        // holds R.id.add_companyEt and the remaining thirteen lookups never run.
        missingId: {
            id = R.id.add_codeEt;
            EditText addCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (addCodeEt == null) {
                break missingId;
            }

            id = R.id.add_companyEt;
            EditText addCompanyEt = ViewBindings.findChildViewById(rootView, id);
            if (addCompanyEt == null) {
                break missingId;
            }

            id = R.id.add_endTimeTv;
            TextView addEndTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (addEndTimeTv == null) {
                break missingId;
            }

            id = R.id.add_insuredEt;
            EditText addInsuredEt = ViewBindings.findChildViewById(rootView, id);
            if (addInsuredEt == null) {
                break missingId;
            }

            id = R.id.add_moneyEt;
            EditText addMoneyEt = ViewBindings.findChildViewById(rootView, id);
            if (addMoneyEt == null) {
                break missingId;
            }

            id = R.id.add_objectTv;
            TextView addObjectTv = ViewBindings.findChildViewById(rootView, id);
            if (addObjectTv == null) {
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

            id = R.id.add_typeTv;
            TextView addTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (addTypeTv == null) {
                break missingId;
            }

            id = R.id.grd_pics;
            MyGridView grdPics = ViewBindings.findChildViewById(rootView, id);
            if (grdPics == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_pic_cnt;
            TextView tvPicCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvPicCnt == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new ActivityInsuranceaddBinding((LinearLayout) rootView, addCodeEt, addCompanyEt, addEndTimeTv,
                    addInsuredEt, addMoneyEt, addObjectTv, addStartTimeTv, addSureBtn, addTypeTv, grdPics, tv, tv1, tv2,
                    tv3, tvPicCnt);
        }
        // Turns the numeric id into its package:type/entry resource name so the message names the
        // view; in the example above the name ends in id/add_companyEt.
        String missingId = rootView.getResources().getResourceName(id);
        // Uses the same exception type for every missing id, so callers cannot tell which view
        // failed from the type alone, only from the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
