/*
 * Holds typed references to the views of the activity_get_zhb_info_to_bind layout: a submit
 * button, an item section, a progress bar, five text views and an included navigation layout
 * wrapped in a LayoutNavigateBinding. The inflate methods create the tree and pass it to bind,
 * which resolves nine children in order and only then constructs the object, so a returned
 * instance has no null field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityGetZhbInfoToBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout layZhbItem;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding for the included layout under R.id.rl_feed_back, so its children are reached
   * through typed fields rather than a raw View.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvElec;

  @NonNull
  public final TextView tvPrgHeader;

  @NonNull
  public final TextView tvZhbDesc;

  @NonNull
  public final TextView tvZhbId;

  @NonNull
  public final TextView tvZhbStatuss;

  private ActivityGetZhbInfoToBindBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinearLayout layZhbItem,
      @NonNull ProgressBar progressBar, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull TextView tvElec, @NonNull TextView tvPrgHeader, @NonNull TextView tvZhbDesc,
      @NonNull TextView tvZhbId, @NonNull TextView tvZhbStatuss) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layZhbItem = layZhbItem;
    this.progressBar = progressBar;
    this.rlFeedBack = rlFeedBack;
    this.tvElec = tvElec;
    this.tvPrgHeader = tvPrgHeader;
    this.tvZhbDesc = tvZhbDesc;
    this.tvZhbId = tvZhbId;
    this.tvZhbStatuss = tvZhbStatuss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetZhbInfoToBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned on its own, without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetZhbInfoToBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_zhb_info_to_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetZhbInfoToBindBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so on a break it holds the missing view's id; if everything up
    // to progress_bar is found but rl_feed_back is not, id is R.id.rl_feed_back.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lay_zhb_item;
      LinearLayout layZhbItem = ViewBindings.findChildViewById(rootView, id);
      if (layZhbItem == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Built only after the null check above, from the included layout's root; the wrapper, not
      // the raw View, is what the constructor receives.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_elec;
      TextView tvElec = ViewBindings.findChildViewById(rootView, id);
      if (tvElec == null) {
        break missingId;
      }

      id = R.id.tv_prg_header;
      TextView tvPrgHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPrgHeader == null) {
        break missingId;
      }

      id = R.id.tv_zhb_desc;
      TextView tvZhbDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbDesc == null) {
        break missingId;
      }

      id = R.id.tv_zhb_id;
      TextView tvZhbId = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbId == null) {
        break missingId;
      }

      id = R.id.tv_zhb_statuss;
      TextView tvZhbStatuss = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbStatuss == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise; it runs only
      // after all nine lookups succeed.
      return new ActivityGetZhbInfoToBindBinding((LinearLayout) rootView, btnSubmit, layZhbItem,
          progressBar, binding_rlFeedBack, tvElec, tvPrgHeader, tvZhbDesc, tvZhbId, tvZhbStatuss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
