/*
 * Gives typed access to the views of R.layout.activity_store_sign: a radio group with two buttons,
 * a store list, and an included navigation layout held as a LayoutNavigateBinding. inflate creates
 * the tree detached and calls bind, which checks each view by id in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityStoreSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup grpSign;

  @NonNull
  public final XListView lstStoreSign;

  @NonNull
  public final RadioButton radWaitDeliver;

  @NonNull
  public final RadioButton radWaitSign;

  /**
   * Wraps the view found under rl_feed_back with LayoutNavigateBinding, so its inner views are
   * reached through this field rather than through findViewById.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  private ActivityStoreSignBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup grpSign,
      @NonNull XListView lstStoreSign, @NonNull RadioButton radWaitDeliver,
      @NonNull RadioButton radWaitSign, @NonNull LayoutNavigateBinding rlFeedBack) {
    this.rootView = rootView;
    this.grpSign = grpSign;
    this.lstStoreSign = lstStoreSign;
    this.radWaitDeliver = radWaitDeliver;
    this.radWaitSign = radWaitSign;
    this.rlFeedBack = rlFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so that bind gets the
    // layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and lands on the error lines with id set to the
    // failing lookup.
    missingId: {
      id = R.id.grp_sign;
      RadioGroup grpSign = ViewBindings.findChildViewById(rootView, id);
      if (grpSign == null) {
        break missingId;
      }

      id = R.id.lst_store_sign;
      XListView lstStoreSign = ViewBindings.findChildViewById(rootView, id);
      if (lstStoreSign == null) {
        break missingId;
      }

      id = R.id.rad_wait_deliver;
      RadioButton radWaitDeliver = ViewBindings.findChildViewById(rootView, id);
      if (radWaitDeliver == null) {
        break missingId;
      }

      id = R.id.rad_wait_sign;
      RadioButton radWaitSign = ViewBindings.findChildViewById(rootView, id);
      if (radWaitSign == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Binding the include can throw on its own if one of that layout's required children is
      // missing.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityStoreSignBinding((LinearLayout) rootView, grpSign, lstStoreSign,
          radWaitDeliver, radWaitSign, binding_rlFeedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
