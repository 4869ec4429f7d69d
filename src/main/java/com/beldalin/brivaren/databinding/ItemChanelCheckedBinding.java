/*
 * Binds the item_chanel_checked layout, whose only view is an RCheckBox root, so getRoot and
 * chenelBg return the same object. bind looks up no children, so it can never report a missing
 * view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalin.brivaren.R;
import com.ruffian.library.widget.RCheckBox;

public final class ItemChanelCheckedBinding implements ViewBinding {
  @NonNull
  private final RCheckBox rootView;

  @NonNull
  public final RCheckBox chenelBg;

  private ItemChanelCheckedBinding(@NonNull RCheckBox rootView, @NonNull RCheckBox chenelBg) {
    this.rootView = rootView;
    this.chenelBg = chenelBg;
  }

  @Override
  @NonNull
  public RCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChanelCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChanelCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chanel_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChanelCheckedBinding bind(@NonNull View rootView) {
    // Casting null would succeed without this check, and bind would return a binding with null
    // fields despite its @NonNull annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    RCheckBox chenelBg = (RCheckBox) rootView;

    return new ItemChanelCheckedBinding((RCheckBox) rootView, chenelBg);
  }
}
