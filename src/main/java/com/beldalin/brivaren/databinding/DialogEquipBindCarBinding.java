/*
 * Binds the dialog_equip_bind_car layout: a header TextView, an EditText et_regname, a RadioGroup
 * rgp_bind_type and two RadioButtons exposed as radCreateCar and radSelHasCar. inflate produces
 * the FrameLayout root and hands it to bind. bind looks up the five children by id in order,
 * reuses the root as framedialog, and throws naming the first view missing. Only the fields are
 * set here; no checked state or listener is applied to the radio views.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogEquipBindCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etRegname;

  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final RadioButton radCreateCar;

  @NonNull
  public final RadioButton radSelHasCar;

  @NonNull
  public final RadioGroup rgpBindType;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private and reached only from bind, after all five lookups returned non-null views.
   */
  private DialogEquipBindCarBinding(@NonNull FrameLayout rootView, @NonNull EditText etRegname,
      @NonNull FrameLayout framedialog, @NonNull RadioButton radCreateCar,
      @NonNull RadioButton radSelHasCar, @NonNull RadioGroup rgpBindType,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.etRegname = etRegname;
    this.framedialog = framedialog;
    this.radCreateCar = radCreateCar;
    this.radSelHasCar = radSelHasCar;
    this.rgpBindType = rgpBindType;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEquipBindCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given the parent but does not attach; the addView below attaches when asked,
   * and a null parent then throws.
   */
  @NonNull
  public static DialogEquipBindCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_equip_bind_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEquipBindCarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.et_regname;
      EditText etRegname = ViewBindings.findChildViewById(rootView, id);
      if (etRegname == null) {
        break missingId;
      }

      // The root is cast after et_regname is found, so a root of the wrong type that has
      // et_regname throws ClassCastException here, not the missing-view exception.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // The radio buttons are looked up from the root, not from rgpBindType, and before it;
      // findChildViewById searches beneath each direct child, so views nested inside the group are
      // still found.
      id = R.id.rad_create_car;
      RadioButton radCreateCar = ViewBindings.findChildViewById(rootView, id);
      if (radCreateCar == null) {
        break missingId;
      }

      id = R.id.rad_sel_has_car;
      RadioButton radSelHasCar = ViewBindings.findChildViewById(rootView, id);
      if (radSelHasCar == null) {
        break missingId;
      }

      id = R.id.rgp_bind_type;
      RadioGroup rgpBindType = ViewBindings.findChildViewById(rootView, id);
      if (rgpBindType == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is passed both as rootView and as framedialog.
      return new DialogEquipBindCarBinding((FrameLayout) rootView, etRegname, rootView_,
          radCreateCar, radSelHasCar, rgpBindType, tvHeader);
    }
    // id holds the first lookup that failed; for example, with rad_sel_has_car absent, the message
    // names that id even if rgp_bind_type is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
