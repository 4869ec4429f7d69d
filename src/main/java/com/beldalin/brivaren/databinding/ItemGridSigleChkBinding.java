/*
 * Binds the item_grid_sigle_chk layout, a LinearLayout root holding one CheckBox with id chk_name.
 * Either inflate overload produces the views and calls bind. bind returns a binding only when
 * chk_name is found, and otherwise throws a NullPointerException with its resource name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemGridSigleChkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is final and set once by the private constructor, so it refers to the same checkbox
   * for the binding's whole life.
   */
  @NonNull
  public final CheckBox chkName;

  private ItemGridSigleChkBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkName) {
    this.rootView = rootView;
    this.chkName = chkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridSigleChkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ItemGridSigleChkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_sigle_chk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridSigleChkBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.chk_name;
      CheckBox chkName = ViewBindings.findChildViewById(rootView, id);
      if (chkName == null) {
        break missingId;
      }

      return new ItemGridSigleChkBinding((LinearLayout) rootView, chkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
