/*
 * Binds the iitem_equip_detail_bind layout, a LinearLayout holding three TextViews, to final typed
 * fields. inflate builds the tree from the layout and bind looks up tv_bind_name, tv_bind_tag and
 * tv_bind_time in that order, returning a binding only when all three exist.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class IitemEquipDetailBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBindName;

  @NonNull
  public final TextView tvBindTag;

  @NonNull
  public final TextView tvBindTime;

  /**
   * Private; bind alone constructs it, after checking each view for null.
   */
  private IitemEquipDetailBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBindName, @NonNull TextView tvBindTag, @NonNull TextView tvBindTime) {
    this.rootView = rootView;
    this.tvBindName = tvBindName;
    this.tvBindTag = tvBindTag;
    this.tvBindTime = tvBindTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IitemEquipDetailBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IitemEquipDetailBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; when attachToParent is true, addView attaches
    // the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.iitem_equip_detail_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IitemEquipDetailBindBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so a break leaves the missing one in it; for example a tree
    // lacking tv_bind_tag stops there and never checks tv_bind_time.
    int id;
    missingId: {
      id = R.id.tv_bind_name;
      TextView tvBindName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindName == null) {
        break missingId;
      }

      id = R.id.tv_bind_tag;
      TextView tvBindTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTag == null) {
        break missingId;
      }

      id = R.id.tv_bind_time;
      TextView tvBindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTime == null) {
        break missingId;
      }

      return new IitemEquipDetailBindBinding((LinearLayout) rootView, tvBindName, tvBindTag,
          tvBindTime);
    }
    // The missing ID's full resource name is appended to the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
