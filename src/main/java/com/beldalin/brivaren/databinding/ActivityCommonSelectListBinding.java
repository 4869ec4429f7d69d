/*
 * Binds the activity_common_select_list layout: a clear icon, two LinearLayout sections, a
 * ListView, a queryfail layout, an EditText, and the rl_feed_back include wrapped as a
 * LayoutNavigateBinding. inflate creates the views and delegates to bind. bind finds seven
 * children in order and throws on the first one that is absent, so no instance exists with a
 * missing field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityCommonSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layCommon;

  @NonNull
  public final LinearLayout layDes;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout queryfail;

  /**
   * A nested binding rather than a view; reach the include's own children through it.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final EditText textEditInfor;

  private ActivityCommonSelectListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClear,
      @NonNull LinearLayout layCommon, @NonNull LinearLayout layDes, @NonNull ListView listView,
      @NonNull LinearLayout queryfail, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull EditText textEditInfor) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.layCommon = layCommon;
    this.layDes = layDes;
    this.listView = listView;
    this.queryfail = queryfail;
    this.rlFeedBack = rlFeedBack;
    this.textEditInfor = textEditInfor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_common_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonSelectListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so breaking out leaves id on the missing view;
    // e.g. if only queryfail is absent, id is R.id.queryfail when the throw runs.
    missingId: {
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layCommon;
      LinearLayout layCommon = ViewBindings.findChildViewById(rootView, id);
      if (layCommon == null) {
        break missingId;
      }

      id = R.id.layDes;
      LinearLayout layDes = ViewBindings.findChildViewById(rootView, id);
      if (layDes == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.queryfail;
      LinearLayout queryfail = ViewBindings.findChildViewById(rootView, id);
      if (queryfail == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // The found include view is bound as its own binding before the remaining lookup runs.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.textEdit_infor;
      EditText textEditInfor = ViewBindings.findChildViewById(rootView, id);
      if (textEditInfor == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed; the cast requires a LinearLayout root.
      return new ActivityCommonSelectListBinding((LinearLayout) rootView, ivClear, layCommon,
          layDes, listView, queryfail, binding_rlFeedBack, textEditInfor);
    }
    // getResourceName gives the readable name of that id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
