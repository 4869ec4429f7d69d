/*
 * Binds rb_alarm_statics, a layout whose root is a single AppCompatRadioButton with no bound
 * children, so the binding holds only that root and bind performs no id lookups.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.beldalin.brivaren.R;

public final class RbAlarmStaticsBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  private RbAlarmStaticsBinding(@NonNull AppCompatRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RbAlarmStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbAlarmStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rb_alarm_statics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RbAlarmStaticsBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with message "rootView" for null despite the non-null
    // annotation; any other view goes to the cast, which throws ClassCastException unless it is an
    // AppCompatRadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RbAlarmStaticsBinding((AppCompatRadioButton) rootView);
  }
}
