/*
 * Gives typed access to the views of the item_overspeedsetting layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind finds each required child by id and stops with an exception at the first one that is
 * absent; otherwise it hands all of them to the private constructor. Since only bind calls that
 * constructor, every public field of an instance is non-null once the instance exists.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemOverspeedsettingBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot; itemOverspeedsettingLayout holds this same
   * object, not a separate child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemOverspeedsettingCallPoliceStatusTv;

  @NonNull
  public final TextView itemOverspeedsettingHighOverSpeedTv;

  @NonNull
  public final RelativeLayout itemOverspeedsettingLayout;

  @NonNull
  public final TextView itemOverspeedsettingLowOverSpeedTv;

  @NonNull
  public final TextView itemOverspeedsettingSpecialTimeHighSpeedTv;

  @NonNull
  public final TextView itemOverspeedsettingTitleTv;

  /**
   * layout1, layout2 and layout3 are required like the text views: if any of them is missing from
   * the layout, bind throws instead of leaving the field null.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  private ItemOverspeedsettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemOverspeedsettingCallPoliceStatusTv,
      @NonNull TextView itemOverspeedsettingHighOverSpeedTv,
      @NonNull RelativeLayout itemOverspeedsettingLayout,
      @NonNull TextView itemOverspeedsettingLowOverSpeedTv,
      @NonNull TextView itemOverspeedsettingSpecialTimeHighSpeedTv,
      @NonNull TextView itemOverspeedsettingTitleTv, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3) {
    this.rootView = rootView;
    this.itemOverspeedsettingCallPoliceStatusTv = itemOverspeedsettingCallPoliceStatusTv;
    this.itemOverspeedsettingHighOverSpeedTv = itemOverspeedsettingHighOverSpeedTv;
    this.itemOverspeedsettingLayout = itemOverspeedsettingLayout;
    this.itemOverspeedsettingLowOverSpeedTv = itemOverspeedsettingLowOverSpeedTv;
    this.itemOverspeedsettingSpecialTimeHighSpeedTv = itemOverspeedsettingSpecialTimeHighSpeedTv;
    this.itemOverspeedsettingTitleTv = itemOverspeedsettingTitleTv;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has nothing to build the root's layout parameters from,
   * and the layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static ItemOverspeedsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverspeedsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent, and parent only supplies layout parameters. A true attachToParent adds the root by
    // hand, which needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_overspeedsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverspeedsettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and break leaves the
    // labeled block, id still names that view. If callPoliceStatusTv is found but highOverSpeedTv
    // is not, the block exits at the second check, the error names
    // item_overspeedsetting_highOverSpeedTv, and the later views are never looked up.
    missingId: {
      id = R.id.item_overspeedsetting_callPoliceStatusTv;
      TextView itemOverspeedsettingCallPoliceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOverspeedsettingCallPoliceStatusTv == null) {
        break missingId;
      }

      id = R.id.item_overspeedsetting_highOverSpeedTv;
      TextView itemOverspeedsettingHighOverSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOverspeedsettingHighOverSpeedTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it gets no missing-id check; a root that is not
      // a RelativeLayout throws ClassCastException here instead.
      RelativeLayout itemOverspeedsettingLayout = (RelativeLayout) rootView;

      id = R.id.item_overspeedsetting_lowOverSpeedTv;
      TextView itemOverspeedsettingLowOverSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOverspeedsettingLowOverSpeedTv == null) {
        break missingId;
      }

      id = R.id.item_overspeedsetting_specialTimeHighSpeedTv;
      TextView itemOverspeedsettingSpecialTimeHighSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOverspeedsettingSpecialTimeHighSpeedTv == null) {
        break missingId;
      }

      id = R.id.item_overspeedsetting_titleTv;
      TextView itemOverspeedsettingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOverspeedsettingTitleTv == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      return new ItemOverspeedsettingBinding((RelativeLayout) rootView,
          itemOverspeedsettingCallPoliceStatusTv, itemOverspeedsettingHighOverSpeedTv,
          itemOverspeedsettingLayout, itemOverspeedsettingLowOverSpeedTv,
          itemOverspeedsettingSpecialTimeHighSpeedTv, itemOverspeedsettingTitleTv, layout1, layout2,
          layout3);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
