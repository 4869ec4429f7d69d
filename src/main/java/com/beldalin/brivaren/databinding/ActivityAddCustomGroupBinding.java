/*
 * Gives typed access to the views of the activity_add_custom_group layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up eight required children in a fixed
 * order, then either wraps them in a new instance or throws, naming the first one that is absent.
 * Every field is final and set once by the private constructor, so a binding never changes after
 * bind returns.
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
import com.beldalin.brivaren.widget.MyListView;

/**
 * 新增分组
 *
 */
public final class ActivityAddCustomGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etName;

    @NonNull
    public final LinearLayout layAddCar;

    @NonNull
    public final MyListView lstCars;

    @NonNull
    public final MyListView lstCgroup;

    @NonNull
    public final TextView tvCarsCnt;

    @NonNull
    public final TextView tvPid;

    @NonNull
    public final TextView tvPname;

    /**
     * Private, so the only way to get an instance is bind, which has already checked that none of
     * these views is null.
     */
    private ActivityAddCustomGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull EditText etName, @NonNull LinearLayout layAddCar, @NonNull MyListView lstCars, @NonNull MyListView lstCgroup, @NonNull TextView tvCarsCnt, @NonNull TextView tvPid, @NonNull TextView tvPname) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etName = etName;
        this.layAddCar = layAddCar;
        this.lstCars = lstCars;
        this.lstCgroup = lstCgroup;
        this.tvCarsCnt = tvCarsCnt;
        this.tvPid = tvPid;
        this.tvPname = tvPname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object that was given to bind, the outermost view of the layout.
        return rootView;
    }

    @NonNull
    public static ActivityAddCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddCustomGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here because inflating with true would return the
        // parent instead of the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_add_custom_group, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCustomGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup leaves this block through break and lands on the throw below; only
        // finding all eight views reaches the return.
        missingId: {
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.lay_add_car;
            LinearLayout layAddCar = ViewBindings.findChildViewById(rootView, id);
            if (layAddCar == null) {
                break missingId;
            }

            id = R.id.lst_cars;
            MyListView lstCars = ViewBindings.findChildViewById(rootView, id);
            if (lstCars == null) {
                break missingId;
            }

            id = R.id.lst_cgroup;
            MyListView lstCgroup = ViewBindings.findChildViewById(rootView, id);
            if (lstCgroup == null) {
                break missingId;
            }

            id = R.id.tv_cars_cnt;
            TextView tvCarsCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvCarsCnt == null) {
                break missingId;
            }

            id = R.id.tv_pid;
            TextView tvPid = ViewBindings.findChildViewById(rootView, id);
            if (tvPid == null) {
                break missingId;
            }

            id = R.id.tv_pname;
            TextView tvPname = ViewBindings.findChildViewById(rootView, id);
            if (tvPname == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the given tree is not a
            // LinearLayout.
            return new ActivityAddCustomGroupBinding((LinearLayout) rootView, btnSave, etName,
                    layAddCar, lstCars, lstCgroup, tvCarsCnt, tvPid, tvPname);
        }
        // Turns the numeric ID into its resource name, for example com.beldalin.brivaren:id/et_name, so
        // the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
