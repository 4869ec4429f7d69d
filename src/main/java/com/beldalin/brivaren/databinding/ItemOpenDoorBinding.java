/*
 * Binds the item_open_door layout, a LinearLayout root with three text views. The inflate
 * overloads build the tree and pass the root to bind, which looks up tv_continu_time, tv_door_type
 * and tv_open_time in that order. It either builds the binding with all three or throws naming the
 * first one absent. The fields are final and public, and callers read them directly.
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

public final class ItemOpenDoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContinuTime;

  @NonNull
  public final TextView tvDoorType;

  @NonNull
  public final TextView tvOpenTime;

  private ItemOpenDoorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContinuTime,
      @NonNull TextView tvDoorType, @NonNull TextView tvOpenTime) {
    this.rootView = rootView;
    this.tvContinuTime = tvContinuTime;
    this.tvDoorType = tvDoorType;
    this.tvOpenTime = tvOpenTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_open_door, parent, false);
    // Attaches by hand; with a null parent this branch would throw, so attachToParent true
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenDoorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_continu_time;
      TextView tvContinuTime = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuTime == null) {
        break missingId;
      }

      id = R.id.tv_door_type;
      TextView tvDoorType = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorType == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      return new ItemOpenDoorBinding((LinearLayout) rootView, tvContinuTime, tvDoorType, tvOpenTime);
    }
    // Reached only through break. getResourceName turns the integer id into its full resource name
    // for the message, for example a missing tv_open_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
