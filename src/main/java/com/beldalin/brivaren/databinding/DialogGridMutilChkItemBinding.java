/*
 * Binds one cell of dialog_grid_mutil_chk_item, a LinearLayout around a single CheckBox found
 * under chk_name. inflate creates the cell, and bind checks that the CheckBox exists. bind then
 * returns the holder, or throws NullPointerException carrying the id's resource name.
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

public final class DialogGridMutilChkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this holder exposes; its checked state and label are reached through it.
   */
  @NonNull
  public final CheckBox chkName;

  private DialogGridMutilChkItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkName) {
    this.rootView = rootView;
    this.chkName = chkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridMutilChkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridMutilChkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent without attaching lets the cell take layout parameters suited to
    // that parent. Attaching is left to the caller's flag.
    View root = inflater.inflate(R.layout.dialog_grid_mutil_chk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridMutilChkItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chk_name;
      CheckBox chkName = ViewBindings.findChildViewById(rootView, id);
      if (chkName == null) {
        break missingId;
      }

      // With a single lookup, the exception below can only name chk_name.
      return new DialogGridMutilChkItemBinding((LinearLayout) rootView, chkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
