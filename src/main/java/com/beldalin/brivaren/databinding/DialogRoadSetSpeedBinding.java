/*
 * Binds the dialog_road_set_speed layout to three non-null fields: two TextViews and the EditText
 * between them. inflate builds the tree and passes its root to bind. bind looks up each child by
 * ID in a fixed order and constructs the binding only if all three exist; otherwise it throws with
 * the resource name of the first one missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogRoadSetSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setspeedCancelTv;

  @NonNull
  public final EditText setspeedDangerSpeedEt;

  @NonNull
  public final TextView setspeedSureTv;

  private DialogRoadSetSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setspeedCancelTv, @NonNull EditText setspeedDangerSpeedEt,
      @NonNull TextView setspeedSureTv) {
    this.rootView = rootView;
    this.setspeedCancelTv = setspeedCancelTv;
    this.setspeedDangerSpeedEt = setspeedDangerSpeedEt;
    this.setspeedSureTv = setspeedSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoadSetSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoadSetSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand afterwards, so bind
    // receives the layout root. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.dialog_road_set_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoadSetSpeedBinding bind(@NonNull View rootView) {
    // Lookups run cancel, then EditText, then confirm. If setspeed_dangerSpeedEt is absent, id
    // stays R.id.setspeed_dangerSpeedEt and setspeed_sureTv is never searched.
    int id;
    missingId: {
      id = R.id.setspeed_cancelTv;
      TextView setspeedCancelTv = ViewBindings.findChildViewById(rootView, R.id.setspeed_cancelTv);
      if (setspeedCancelTv == null) {
        break missingId;
      }

      id = R.id.setspeed_dangerSpeedEt;
      EditText setspeedDangerSpeedEt = ViewBindings.findChildViewById(rootView, R.id.setspeed_dangerSpeedEt);
      if (setspeedDangerSpeedEt == null) {
        break missingId;
      }

      id = R.id.setspeed_sureTv;
      TextView setspeedSureTv = ViewBindings.findChildViewById(rootView, R.id.setspeed_sureTv);
      if (setspeedSureTv == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup succeeds, so a root of another type
      // surfaces as ClassCastException here.
      return new DialogRoadSetSpeedBinding((LinearLayout) rootView, setspeedCancelTv,
          setspeedDangerSpeedEt, setspeedSureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
