/*
 * Gives typed access to the views of the activity_follow_goods_order layout: one radio group with
 * nine radio buttons, nine tvLine text views whose suffixes match those buttons, a list, a
 * date-tips text view and the rl_feed_back include. Inflating passes the new tree to bind, which
 * finds each view by id in a fixed order and wraps the include in a LayoutNavigateBinding. Only
 * then does it call the private constructor. The first absent view stops bind with a
 * NullPointerException carrying its resource name, so every field of a returned instance is
 * non-null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityFollowGoodsOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup grpFollowOrder;

  @NonNull
  public final XListView lstFollowGoodsOrder;

  @NonNull
  public final RadioButton radAll;

  @NonNull
  public final RadioButton radBetransing;

  @NonNull
  public final RadioButton radDofinish;

  @NonNull
  public final RadioButton radException;

  @NonNull
  public final RadioButton radHasfinish;

  @NonNull
  public final RadioButton radNonarrive;

  @NonNull
  public final RadioButton radNonfollow;

  @NonNull
  public final RadioButton radWbind;

  @NonNull
  public final RadioButton radWtrans;

  /**
   * A nested binding, not a View: views inside the include are reached through it.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvDateTips;

  @NonNull
  public final TextView tvLineAll;

  @NonNull
  public final TextView tvLineBetransing;

  @NonNull
  public final TextView tvLineDofinish;

  @NonNull
  public final TextView tvLineException;

  @NonNull
  public final TextView tvLineHasfinish;

  @NonNull
  public final TextView tvLineNonarrive;

  @NonNull
  public final TextView tvLineNonfollow;

  @NonNull
  public final TextView tvLineWbind;

  @NonNull
  public final TextView tvLineWtrans;

  /**
   * Only bind calls this, so each argument has already passed a null check. Many parameters share
   * the RadioButton or TextView type, so swapping two of them in the call would compile but bind
   * the wrong view.
   */
  private ActivityFollowGoodsOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup grpFollowOrder, @NonNull XListView lstFollowGoodsOrder,
      @NonNull RadioButton radAll, @NonNull RadioButton radBetransing,
      @NonNull RadioButton radDofinish, @NonNull RadioButton radException,
      @NonNull RadioButton radHasfinish, @NonNull RadioButton radNonarrive,
      @NonNull RadioButton radNonfollow, @NonNull RadioButton radWbind,
      @NonNull RadioButton radWtrans, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull TextView tvDateTips, @NonNull TextView tvLineAll,
      @NonNull TextView tvLineBetransing, @NonNull TextView tvLineDofinish,
      @NonNull TextView tvLineException, @NonNull TextView tvLineHasfinish,
      @NonNull TextView tvLineNonarrive, @NonNull TextView tvLineNonfollow,
      @NonNull TextView tvLineWbind, @NonNull TextView tvLineWtrans) {
    this.rootView = rootView;
    this.grpFollowOrder = grpFollowOrder;
    this.lstFollowGoodsOrder = lstFollowGoodsOrder;
    this.radAll = radAll;
    this.radBetransing = radBetransing;
    this.radDofinish = radDofinish;
    this.radException = radException;
    this.radHasfinish = radHasfinish;
    this.radNonarrive = radNonarrive;
    this.radNonfollow = radNonfollow;
    this.radWbind = radWbind;
    this.radWtrans = radWtrans;
    this.rlFeedBack = rlFeedBack;
    this.tvDateTips = tvDateTips;
    this.tvLineAll = tvLineAll;
    this.tvLineBetransing = tvLineBetransing;
    this.tvLineDofinish = tvLineDofinish;
    this.tvLineException = tvLineException;
    this.tvLineHasfinish = tvLineHasfinish;
    this.tvLineNonarrive = tvLineNonarrive;
    this.tvLineNonfollow = tvLineNonfollow;
    this.tvLineWbind = tvLineWbind;
    this.tvLineWtrans = tvLineWtrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because with attach set to true the inflater would return parent
    // rather than this layout's root. Attaching is done by hand below, so bind still receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_follow_goods_order, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated activity_follow_goods_order tree, such as one from inflate;
   * rootView must be a LinearLayout because of the cast before the constructor call.
   */
  @NonNull
  public static ActivityFollowGoodsOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // grp_follow_order is checked first, so if both it and rad_all were missing, the message
      // would name grp_follow_order. Each later step runs only after all earlier views were found.
      id = R.id.grp_follow_order;
      RadioGroup grpFollowOrder = ViewBindings.findChildViewById(rootView, id);
      if (grpFollowOrder == null) {
        break missingId;
      }

      id = R.id.lst_follow_goods_order;
      // A null from findChildViewById means no descendant of rootView carries this id.
      XListView lstFollowGoodsOrder = ViewBindings.findChildViewById(rootView, id);
      if (lstFollowGoodsOrder == null) {
        break missingId;
      }

      id = R.id.rad_all;
      RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
      if (radAll == null) {
        break missingId;
      }

      id = R.id.rad_betransing;
      RadioButton radBetransing = ViewBindings.findChildViewById(rootView, id);
      if (radBetransing == null) {
        break missingId;
      }

      id = R.id.rad_dofinish;
      RadioButton radDofinish = ViewBindings.findChildViewById(rootView, id);
      if (radDofinish == null) {
        break missingId;
      }

      id = R.id.rad_exception;
      RadioButton radException = ViewBindings.findChildViewById(rootView, id);
      if (radException == null) {
        break missingId;
      }

      id = R.id.rad_hasfinish;
      RadioButton radHasfinish = ViewBindings.findChildViewById(rootView, id);
      if (radHasfinish == null) {
        break missingId;
      }

      id = R.id.rad_nonarrive;
      RadioButton radNonarrive = ViewBindings.findChildViewById(rootView, id);
      if (radNonarrive == null) {
        break missingId;
      }

      id = R.id.rad_nonfollow;
      RadioButton radNonfollow = ViewBindings.findChildViewById(rootView, id);
      if (radNonfollow == null) {
        break missingId;
      }

      id = R.id.rad_wbind;
      RadioButton radWbind = ViewBindings.findChildViewById(rootView, id);
      if (radWbind == null) {
        break missingId;
      }

      id = R.id.rad_wtrans;
      RadioButton radWtrans = ViewBindings.findChildViewById(rootView, id);
      if (radWtrans == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // Kept as a View only long enough to build LayoutNavigateBinding from it on the next line.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // That nested bind resolves the include's inner views; its failures are not caught in this
      // method.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_date_tips;
      TextView tvDateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTips == null) {
        break missingId;
      }

      id = R.id.tv_line_all;
      TextView tvLineAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAll == null) {
        break missingId;
      }

      id = R.id.tv_line_betransing;
      TextView tvLineBetransing = ViewBindings.findChildViewById(rootView, id);
      if (tvLineBetransing == null) {
        break missingId;
      }

      id = R.id.tv_line_dofinish;
      TextView tvLineDofinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDofinish == null) {
        break missingId;
      }

      id = R.id.tv_line_exception;
      TextView tvLineException = ViewBindings.findChildViewById(rootView, id);
      if (tvLineException == null) {
        break missingId;
      }

      id = R.id.tv_line_hasfinish;
      TextView tvLineHasfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvLineHasfinish == null) {
        break missingId;
      }

      id = R.id.tv_line_nonarrive;
      TextView tvLineNonarrive = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNonarrive == null) {
        break missingId;
      }

      id = R.id.tv_line_nonfollow;
      TextView tvLineNonfollow = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNonfollow == null) {
        break missingId;
      }

      id = R.id.tv_line_wbind;
      TextView tvLineWbind = ViewBindings.findChildViewById(rootView, id);
      if (tvLineWbind == null) {
        break missingId;
      }

      id = R.id.tv_line_wtrans;
      TextView tvLineWtrans = ViewBindings.findChildViewById(rootView, id);
      if (tvLineWtrans == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found a view.
      return new ActivityFollowGoodsOrderBinding((LinearLayout) rootView, grpFollowOrder,
          lstFollowGoodsOrder, radAll, radBetransing, radDofinish, radException, radHasfinish,
          radNonarrive, radNonfollow, radWbind, radWtrans, binding_rlFeedBack, tvDateTips,
          tvLineAll, tvLineBetransing, tvLineDofinish, tvLineException, tvLineHasfinish,
          tvLineNonarrive, tvLineNonfollow, tvLineWbind, tvLineWtrans);
    }
    // Converts the numeric id to its resource name, e.g. R.id.rad_all gives
    // "com.beldalin.brivaren:id/rad_all", so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from the line above, so a layout edit that drops or
    // renames a view shows up here at bind time rather than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
