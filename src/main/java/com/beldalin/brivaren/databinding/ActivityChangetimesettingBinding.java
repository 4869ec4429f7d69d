/*
 * Gives typed access to the views of the activity_changetimesetting layout, one of which is
 * wrapped in a nested LayoutNavigateBinding. inflate inflates the layout and passes its root to
 * bind, which looks up each child by id in turn and builds the binding only when all are present.
 * The included navigation view is bound as soon as it is found, so its own required children are
 * checked before the remaining views here.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class ActivityChangetimesettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view found under settimeslot_titleLayout; its children are reached
   * through it rather than through fields of this class.
   */
  @NonNull
  public final LayoutNavigateBinding settimeslotTitleLayout;

  @NonNull
  public final ImageView settingAddIv;

  @NonNull
  public final Button settingSureBtn;

  @NonNull
  public final EditText settingTimeEt;

  @NonNull
  public final MyListView settingXlistview;

  private ActivityChangetimesettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNavigateBinding settimeslotTitleLayout, @NonNull ImageView settingAddIv,
      @NonNull Button settingSureBtn, @NonNull EditText settingTimeEt,
      @NonNull MyListView settingXlistview) {
    this.rootView = rootView;
    this.settimeslotTitleLayout = settimeslotTitleLayout;
    this.settingAddIv = settingAddIv;
    this.settingSureBtn = settingSureBtn;
    this.settingTimeEt = settingTimeEt;
    this.settingXlistview = settingXlistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangetimesettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangetimesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; attachToParent true
    // needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.activity_changetimesetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangetimesettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.settimeslot_titleLayout;
      View settimeslotTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (settimeslotTitleLayout == null) {
        break missingId;
      }
      // If the included view lacks a view that LayoutNavigateBinding requires, that bind throws
      // its own exception here and the lookups below never run.
      LayoutNavigateBinding binding_settimeslotTitleLayout = LayoutNavigateBinding.bind(settimeslotTitleLayout);

      id = R.id.setting_addIv;
      ImageView settingAddIv = ViewBindings.findChildViewById(rootView, id);
      if (settingAddIv == null) {
        break missingId;
      }

      id = R.id.setting_sureBtn;
      Button settingSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingSureBtn == null) {
        break missingId;
      }

      id = R.id.setting_timeEt;
      EditText settingTimeEt = ViewBindings.findChildViewById(rootView, id);
      if (settingTimeEt == null) {
        break missingId;
      }

      id = R.id.setting_xlistview;
      // The result is assigned as MyListView, so a view with this id of another type fails with
      // ClassCastException instead of the missing-view error.
      MyListView settingXlistview = ViewBindings.findChildViewById(rootView, id);
      if (settingXlistview == null) {
        break missingId;
      }

      return new ActivityChangetimesettingBinding((LinearLayout) rootView,
          binding_settimeslotTitleLayout, settingAddIv, settingSureBtn, settingTimeEt,
          settingXlistview);
    }
    // id still holds the id of the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
