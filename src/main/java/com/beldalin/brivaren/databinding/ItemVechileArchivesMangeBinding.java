/*
 * Binds a layout whose root is a LinearLayout and which has six required TextView children. bind
 * checks the children one after another and builds an instance only when all six are present, so
 * the fields are never null. A missing child stops the checks, and a NullPointerException is
 * thrown that names only that child's id.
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
 * A view binding class for the layout <code>item_vechile_archives_mange.xml</code>.
 */
public final class ItemVechileArchivesMangeBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These final fields are assigned once, in the private constructor, which only bind reaches
   * after all six lookups have succeeded.
   */
  @NonNull
  public final TextView tvBaseinfo;

  @NonNull
  public final TextView tvCarStatus;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvInsurance;

  @NonNull
  public final TextView tvMaintain;

  @NonNull
  public final TextView tvRegname;

  /**
   * All six children are TextViews, so the argument order must match the order in the bind call; a
   * swap would compile without error.
   */
  private ItemVechileArchivesMangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBaseinfo, @NonNull TextView tvCarStatus, @NonNull TextView tvCard,
      @NonNull TextView tvInsurance, @NonNull TextView tvMaintain, @NonNull TextView tvRegname) {
    this.rootView = rootView;
    this.tvBaseinfo = tvBaseinfo;
    this.tvCarStatus = tvCarStatus;
    this.tvCard = tvCard;
    this.tvInsurance = tvInsurance;
    this.tvMaintain = tvMaintain;
    this.tvRegname = tvRegname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVechileArchivesMangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVechileArchivesMangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. The root is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vechile_archives_mange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVechileArchivesMangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, if tv_card and tv_regname were both missing, the check on tv_card would leave
      // the block first, and only tv_card would be named.
      id = R.id.tv_baseinfo;
      // The search covers rootView's descendants but not rootView itself.
      TextView tvBaseinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseinfo == null) {
        break missingId;
      }

      id = R.id.tv_car_status;
      TextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStatus == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_insurance;
      TextView tvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (tvInsurance == null) {
        break missingId;
      }

      id = R.id.tv_maintain;
      TextView tvMaintain = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintain == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      // Even with all children found, this cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemVechileArchivesMangeBinding((LinearLayout) rootView, tvBaseinfo, tvCarStatus,
          tvCard, tvInsurance, tvMaintain, tvRegname);
    }
    // getResourceName gives the id's package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
