/*
 * Binds the item_in_area_prealarm layout to typed fields: a LinearLayout root holding two EditText
 * inputs, an ImageView and three TextViews. Callers either use one of the inflate overloads, which
 * both end in bind, or pass an already inflated view straight to bind. bind looks up each child by
 * id in a fixed order and builds the object only when all six are found, so every public field is
 * non-null once a binding exists. The object holds no other state, and getRoot returns the same
 * LinearLayout that bind was given.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemInAreaPrealarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etDistance;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final TextView tvAlarmSn;

  @NonNull
  public final TextView tvChooseTemperate;

  @NonNull
  public final TextView tvInputCnt;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private ItemInAreaPrealarmBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etDistance, @NonNull ImageView imvDelete, @NonNull TextView tvAlarmSn,
      @NonNull TextView tvChooseTemperate, @NonNull TextView tvInputCnt) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etDistance = etDistance;
    this.imvDelete = imvDelete;
    this.tvAlarmSn = tvAlarmSn;
    this.tvChooseTemperate = tvChooseTemperate;
    this.tvInputCnt = tvInputCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAreaPrealarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInAreaPrealarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate with attach true would return parent rather than
    // the new root, and bind must receive the layout's own root. Parent still supplies layout
    // params. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_in_area_prealarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInAreaPrealarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_distance;
      EditText etDistance = ViewBindings.findChildViewById(rootView, id);
      if (etDistance == null) {
        break missingId;
      }

      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.tv_alarm_sn;
      TextView tvAlarmSn = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSn == null) {
        break missingId;
      }

      id = R.id.tv_choose_temperate;
      TextView tvChooseTemperate = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTemperate == null) {
        break missingId;
      }

      id = R.id.tv_input_cnt;
      TextView tvInputCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCnt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemInAreaPrealarmBinding((LinearLayout) rootView, etContent, etDistance,
          imvDelete, tvAlarmSn, tvChooseTemperate, tvInputCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if et_distance and tv_input_cnt are both absent, id still holds the et_distance id
    // when the block is left, so only that resource name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
