/*
 * Wraps the views of the activity_add_remind_set layout in one object with a field per required
 * view. Inflating goes through either inflate overload into bind, and bind can also be called on
 * an already inflated tree. bind checks seven children in a fixed order and throws on the first
 * missing one, so a returned binding always has all seven fields set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

/**
 *提醒设置
 *
 */
public final class ActivityAddRemindSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final MyListView lstRemind;

    @NonNull
    public final TextView tvAddItem;

    @NonNull
    public final TextView tvRemindType;

    @NonNull
    public final TextView tvRemindTypeLable;

    @NonNull
    public final TextView tvTvRemindName;

    @NonNull
    public final TextView tvTvRemindTypeid;

    /**
     * Only bind calls this, after each lookup has succeeded, so all eight arguments are non-null.
     */
    private ActivityAddRemindSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull MyListView lstRemind, @NonNull TextView tvAddItem, @NonNull TextView tvRemindType, @NonNull TextView tvRemindTypeLable, @NonNull TextView tvTvRemindName, @NonNull TextView tvTvRemindTypeid) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.lstRemind = lstRemind;
        this.tvAddItem = tvAddItem;
        this.tvRemindType = tvRemindType;
        this.tvRemindTypeLable = tvRemindTypeLable;
        this.tvTvRemindName = tvTvRemindName;
        this.tvTvRemindTypeid = tvTvRemindTypeid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddRemindSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddRemindSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand below rather than by the inflater, so the value passed to
        // bind is always the layout's own root.
        View root = inflater.inflate(R.layout.activity_add_remind_set, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, as addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddRemindSetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose lookup failed.
        missingId: {
            // Lookup order decides which view the exception names: with btn_submit and tv_add_item
            // both absent, the search stops at btn_submit and reports it.
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.lst_remind;
            MyListView lstRemind = ViewBindings.findChildViewById(rootView, id);
            if (lstRemind == null) {
                break missingId;
            }

            id = R.id.tv_add_item;
            TextView tvAddItem = ViewBindings.findChildViewById(rootView, id);
            if (tvAddItem == null) {
                break missingId;
            }

            id = R.id.tv_remind_type;
            TextView tvRemindType = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindType == null) {
                break missingId;
            }

            id = R.id.tv_remind_type_lable;
            TextView tvRemindTypeLable = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindTypeLable == null) {
                break missingId;
            }

            id = R.id.tv_tv_remind_name;
            TextView tvTvRemindName = ViewBindings.findChildViewById(rootView, id);
            if (tvTvRemindName == null) {
                break missingId;
            }

            id = R.id.tv_tv_remind_typeid;
            TextView tvTvRemindTypeid = ViewBindings.findChildViewById(rootView, id);
            if (tvTvRemindTypeid == null) {
                break missingId;
            }

            // Reached only if all seven lookups found a view; the root itself is cast, not looked
            // up.
            return new ActivityAddRemindSetBinding((LinearLayout) rootView, btnSubmit, lstRemind,
                    tvAddItem, tvRemindType, tvRemindTypeLable, tvTvRemindName, tvTvRemindTypeid);
        }
        // Reports the resource name rather than the integer, e.g. com.beldalin.brivaren:id/tv_add_item,
        // when that view is the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
