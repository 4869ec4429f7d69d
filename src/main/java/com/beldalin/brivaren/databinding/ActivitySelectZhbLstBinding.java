package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Holds the views of R.layout.activity_select_zhb_lst. Every field is non-null once an instance
 * exists, because bind refuses to build one if any lookup fails.
 */
public final class ActivitySelectZhbLstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSureZhb;

  @NonNull
  public final EditText etZhbSearch;

  @NonNull
  public final ListView lstZhb;

  @NonNull
  public final RelativeLayout rlDynamicDetailTop;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectZhbLstBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSureZhb, @NonNull EditText etZhbSearch, @NonNull ListView lstZhb,
      @NonNull RelativeLayout rlDynamicDetailTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSureZhb = btnSureZhb;
    this.etZhbSearch = etZhbSearch;
    this.lstZhb = lstZhb;
    this.rlDynamicDetailTop = rlDynamicDetailTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectZhbLstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container. Use the
    // three-argument form when the view will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectZhbLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params.
    // Attaching is done separately below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_select_zhb_lst, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectZhbLstBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_sure_zhb;
      Button btnSureZhb = ViewBindings.findChildViewById(rootView, id);
      if (btnSureZhb == null) {
        break missingId;
      }

      id = R.id.et_zhb_search;
      EditText etZhbSearch = ViewBindings.findChildViewById(rootView, id);
      if (etZhbSearch == null) {
        break missingId;
      }

      id = R.id.lst_zhb;
      ListView lstZhb = ViewBindings.findChildViewById(rootView, id);
      if (lstZhb == null) {
        break missingId;
      }

      id = R.id.rl_dynamic_detail_top;
      RelativeLayout rlDynamicDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamicDetailTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. It is reached
      // only after every lookup succeeded.
      return new ActivitySelectZhbLstBinding((LinearLayout) rootView, btnBack, btnSureZhb,
          etZhbSearch, lstZhb, rlDynamicDetailTop, tvTitle);
    }
    // id still holds the lookup that broke out, so only the first absent view is named even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
