/*
 * Holds typed references to the views of the activity_do_bind_lables layout: one button, three
 * text views and an included section wrapped in its own LayoutNavigateBinding. Callers get an
 * instance from inflate, which builds the view tree and hands it to bind, or they call bind on a
 * tree that already exists. bind checks each required view in a fixed order and throws for the
 * first one it cannot find, so a returned binding always has every field set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityDoBindLablesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * Holds the nested binding built from the included view rather than the raw View, so its
   * children are reached through that object.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDepart;

  @NonNull
  public final TextView tvLable;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDoBindLablesBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvArea,
      @NonNull TextView tvDepart, @NonNull TextView tvLable) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.rlFeedBack = rlFeedBack;
    this.tvArea = tvArea;
    this.tvDepart = tvDepart;
    this.tvLable = tvLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoBindLablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoBindLablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while attaching is
    // left to the check below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_do_bind_lables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoBindLablesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_depart;
      TextView tvDepart = ViewBindings.findChildViewById(rootView, id);
      if (tvDepart == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException
      // even when every child was found.
      return new ActivityDoBindLablesBinding((LinearLayout) rootView, btnSure, binding_rlFeedBack,
          tvArea, tvDepart, tvLable);
    }
    // id still holds the last ID assigned, so if btn_sure is found but rl_feed_back is not, the
    // message names rl_feed_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
