/*
 * Binds the group department layout, a linear root holding a relative container and a text entry
 * for the department name. inflate builds the view tree and hands it to bind, which looks up both
 * children by id and throws if either is absent, naming the missing one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityGroupDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText etDepartName;

  private ActivityGroupDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText etDepartName) {
    this.rootView = rootView;
    this.container = container;
    this.etDepartName = etDepartName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards only when asked, so bind always gets the
    // layout's own root; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_group_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDepartmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: if both views are missing, the message names
    // container, because its check breaks first.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_depart_name;
      EditText etDepartName = ViewBindings.findChildViewById(rootView, id);
      if (etDepartName == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ActivityGroupDepartmentBinding((LinearLayout) rootView, container, etDepartName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
