/*
 * Gives typed access to the four child views of the activity_lable_lst layout. The inflate
 * overloads build the tree and pass it to bind. bind looks up btn_back, et_search_lable, lst_lable
 * and tv_title in that order, and either returns a binding holding all four or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Its fields are set once by the private constructor, which only bind reaches, so none of them is
 * ever null.
 */
public final class ActivityLableLstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final EditText etSearchLable;

    @NonNull
    public final ListView lstLable;

    @NonNull
    public final TextView tvTitle;

    private ActivityLableLstBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull EditText etSearchLable, @NonNull ListView lstLable, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etSearchLable = etSearchLable;
        this.lstLable = lstLable;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLableLstBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLableLstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater. A true attachToParent
        // with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_lable_lst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLableLstBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if btn_back and et_search_lable exist but lst_lable does not, id is left as
        // R.id.lst_lable and tv_title is never searched.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.et_search_lable;
            EditText etSearchLable = ViewBindings.findChildViewById(rootView, id);
            if (etSearchLable == null) {
                break missingId;
            }

            id = R.id.lst_lable;
            ListView lstLable = ViewBindings.findChildViewById(rootView, id);
            if (lstLable == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout root is not a LinearLayout.
            return new ActivityLableLstBinding((LinearLayout) rootView, btnBack, etSearchLable, lstLable, tvTitle);
        }
        // The resource name in package:type/entry form makes the error message readable instead of
        // showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
