/*
 * Holds typed references to the item_card_expire layout: a Button and three text views under a
 * LinearLayout root. Either inflate overload, or a direct call with an existing view, leads to
 * bind. bind looks up the four views by id and builds the instance only when all are present;
 * otherwise it throws naming the first missing one.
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

public final class ItemCardExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvStatusName;

  /**
   * Private: only bind creates instances, after confirming each view is non-null.
   */
  private ItemCardExpireBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull TextView tvCardType, @NonNull TextView tvExpire, @NonNull TextView tvStatusName) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.tvCardType = tvCardType;
    this.tvExpire = tvExpire;
    this.tvStatusName = tvStatusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, leaving the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_card_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardExpireBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. For example, if btn_update is found but tv_card_type is
    // not, id is left at tv_card_type and tv_expire and tv_status_name are never searched.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_status_name;
      TextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusName == null) {
        break missingId;
      }

      // Only reached with all four views found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemCardExpireBinding((LinearLayout) rootView, btnUpdate, tvCardType, tvExpire,
          tvStatusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
