/*
 * Binds the item_vehicle_notification layout to four required TextViews under a LinearLayout root.
 * inflate creates the tree, optionally attaches it to a parent, and passes it to bind, which
 * returns a binding only when all four are present.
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

/**
 * Immutable: the four text fields and the root are fixed at construction.
 */
public final class ItemVehicleNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVehicleCnt;

  private ItemVehicleNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvPerson, @NonNull TextView tvTime,
      @NonNull TextView tvVehicleCnt) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvPerson = tvPerson;
    this.tvTime = tvTime;
    this.tvVehicleCnt = tvVehicleCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the view detached and its layout_ attributes unresolved.
   */
  @NonNull
  public static ItemVehicleNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; addView attaches the view when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ItemVehicleNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first absent id in declared order. For example, if tv_person and tv_time are
   * both missing, the message names tv_person.
   */
  @NonNull
  public static ItemVehicleNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so it names the failed view after the break.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_cnt;
      TextView tvVehicleCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleCnt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemVehicleNotificationBinding((LinearLayout) rootView, tvContent, tvPerson,
          tvTime, tvVehicleCnt);
    }
    // getResourceName throws Resources.NotFoundException for an id that has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
