/*
 * Binds the dialog_area_over_speed layout. Its LinearLayout root holds cancel and confirm
 * TextViews, two EditTexts (et_speed and et_pre_speed), a LinearLayout lay_pre_speed, a
 * ToggleButton tbtn_pre_speed and two plain TextViews, tv1 and tv2. bind resolves all eight IDs
 * and creates the binding only when every one is present, so the public fields can be used without
 * null checks.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogAreaOverSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelTv;

  @NonNull
  public final TextView dialogSureTv;

  @NonNull
  public final EditText etPreSpeed;

  @NonNull
  public final EditText etSpeed;

  @NonNull
  public final LinearLayout layPreSpeed;

  @NonNull
  public final ToggleButton tbtnPreSpeed;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a non-null
   * view found under the same root.
   */
  private DialogAreaOverSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelTv, @NonNull TextView dialogSureTv,
      @NonNull EditText etPreSpeed, @NonNull EditText etSpeed,
      @NonNull LinearLayout layPreSpeed, @NonNull ToggleButton tbtnPreSpeed, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.dialogCancelTv = dialogCancelTv;
    this.dialogSureTv = dialogSureTv;
    this.etPreSpeed = etPreSpeed;
    this.etSpeed = etSpeed;
    this.layPreSpeed = layPreSpeed;
    this.tbtnPreSpeed = tbtnPreSpeed;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaOverSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the result is a view tree not
    // yet placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaOverSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, which is the view bind expects
    // to receive.
    View root = inflater.inflate(R.layout.dialog_area_over_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaOverSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order: cancel, sure, et_pre_speed, et_speed, lay_pre_speed,
    // tbtn_pre_speed, tv1, tv2. If et_speed is absent, for example, id holds R.id.et_speed when
    // the block is left, and the four views after it are never searched.
    missingId: {
      id = R.id.dialog_cancelTv;
      TextView dialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_sureTv;
      TextView dialogSureTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSureTv == null) {
        break missingId;
      }

      id = R.id.et_pre_speed;
      EditText etPreSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etPreSpeed == null) {
        break missingId;
      }

      id = R.id.et_speed;
      EditText etSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etSpeed == null) {
        break missingId;
      }

      id = R.id.lay_pre_speed;
      LinearLayout layPreSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layPreSpeed == null) {
        break missingId;
      }

      id = R.id.tbtn_pre_speed;
      ToggleButton tbtnPreSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tbtnPreSpeed == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new DialogAreaOverSpeedBinding((LinearLayout) rootView, dialogCancelTv, dialogSureTv,
          etPreSpeed, etSpeed, layPreSpeed, tbtnPreSpeed, tv1, tv2);
    }
    // getResourceName turns the numeric ID still held in id back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
