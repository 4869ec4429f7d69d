/*
 * Binds a layout whose root is a LinearLayout and which holds seven TextViews, a Button and a
 * nested LinearLayout. inflate builds the tree and hands it to bind, which finds the nine children
 * in a fixed order. An instance is built only when every child is found, so no field is ever null.
 * The first missing child stops the checks, and a NullPointerException is thrown with that child's
 * resource name.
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

/**
 * A view binding class for the layout <code>item_vehicle_area.xml</code>.
 */
public final class ItemVehicleAreaBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmCount;

  @NonNull
  public final TextView allCount;

  @NonNull
  public final TextView areaId;

  @NonNull
  public final TextView areaName;

  /**
   * Declared as a Button, so the view under R.id.button must be a Button or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView expCount;

  /**
   * A nested LinearLayout found under lay_item. It is different from the root, because the root
   * itself is never matched in bind.
   */
  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView runCount;

  @NonNull
  public final TextView stopCount;

  /**
   * Seven of these arguments are TextViews, so their order must match the call in bind; swapping
   * two of them would still compile.
   */
  private ItemVehicleAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmCount,
      @NonNull TextView allCount, @NonNull TextView areaId, @NonNull TextView areaName,
      @NonNull Button button, @NonNull TextView expCount, @NonNull LinearLayout layItem,
      @NonNull TextView runCount, @NonNull TextView stopCount) {
    this.rootView = rootView;
    this.alarmCount = alarmCount;
    this.allCount = allCount;
    this.areaId = areaId;
    this.areaName = areaName;
    this.button = button;
    this.expCount = expCount;
    this.layItem = layItem;
    this.runCount = runCount;
    this.stopCount = stopCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are made from the root's width and height, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; the root is added by
    // hand only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vehicle_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if both areaName and runCount were missing, the areaName check would leave the
    // block first, and only areaName would be reported.
    missingId: {
      id = R.id.alarmCount;
      TextView alarmCount = ViewBindings.findChildViewById(rootView, id);
      if (alarmCount == null) {
        break missingId;
      }

      id = R.id.allCount;
      TextView allCount = ViewBindings.findChildViewById(rootView, id);
      if (allCount == null) {
        break missingId;
      }

      id = R.id.areaId;
      TextView areaId = ViewBindings.findChildViewById(rootView, id);
      if (areaId == null) {
        break missingId;
      }

      id = R.id.areaName;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.button;
      // Cast to Button on assignment, so a view of another type under this id throws here instead
      // of leaving the block.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.expCount;
      TextView expCount = ViewBindings.findChildViewById(rootView, id);
      if (expCount == null) {
        break missingId;
      }

      id = R.id.lay_item;
      // Cast to LinearLayout on assignment; a lay_item view of another class raises
      // ClassCastException.
      LinearLayout layItem = ViewBindings.findChildViewById(rootView, id);
      if (layItem == null) {
        break missingId;
      }

      id = R.id.runCount;
      TextView runCount = ViewBindings.findChildViewById(rootView, id);
      if (runCount == null) {
        break missingId;
      }

      id = R.id.stopCount;
      TextView stopCount = ViewBindings.findChildViewById(rootView, id);
      if (stopCount == null) {
        break missingId;
      }

      // This cast to LinearLayout runs only after all nine lookups succeed, and it throws if the
      // root is of another class.
      return new ItemVehicleAreaBinding((LinearLayout) rootView, alarmCount, allCount, areaId,
          areaName, button, expCount, layItem, runCount, stopCount);
    }
    // getResourceName turns the id into its package:id/entry name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
