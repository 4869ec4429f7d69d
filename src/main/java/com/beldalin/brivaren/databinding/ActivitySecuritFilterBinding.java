/*
 * Exposes the activity_securit_filter layout as typed fields. It has a LinearLayout root with two
 * buttons, a check box, two linear layouts, a RecyclerView, two text views, and an included
 * navigation layout held as a LayoutNavigateBinding. Both inflate overloads lead to bind, which
 * resolves the nine ids in a fixed order. bind binds the included layout as soon as its view is
 * found and builds the instance only when nothing is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivitySecuritFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final LinearLayout layChoosecar;

  @NonNull
  public final LinearLayout layChoosedriver;

  /**
   * The included layout's binding, not its root view; the view found under rl_feed_back is passed
   * to LayoutNavigateBinding.bind and only the result is kept.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvRegname;

  /**
   * All ten arguments are non-null by the time bind calls this; it is private, so no other path
   * can build a partial binding.
   */
  private ActivitySecuritFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSure, @NonNull CheckBox checkAll, @NonNull LinearLayout layChoosecar,
      @NonNull LinearLayout layChoosedriver, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull RecyclerView rvList, @NonNull TextView tvDriver, @NonNull TextView tvRegname) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSure = btnSure;
    this.checkAll = checkAll;
    this.layChoosecar = layChoosecar;
    this.layChoosedriver = layChoosedriver;
    this.rlFeedBack = rlFeedBack;
    this.rvList = rvList;
    this.tvDriver = tvDriver;
    this.tvRegname = tvRegname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params taken from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's own root, which bind needs;
    // with true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_securit_filter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.check_all;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.lay_choosecar;
      LinearLayout layChoosecar = ViewBindings.findChildViewById(rootView, id);
      if (layChoosecar == null) {
        break missingId;
      }

      id = R.id.lay_choosedriver;
      LinearLayout layChoosedriver = ViewBindings.findChildViewById(rootView, id);
      if (layChoosedriver == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Binding the include here, before rv_list is checked, means the nested bind runs even if a
      // later id turns out to be missing.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Example: if tv_driver and tv_regname are both missing, the break leaves id at
      // R.id.tv_driver, so tv_regname is never looked up or reported.
      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivitySecuritFilterBinding((LinearLayout) rootView, btnReset, btnSure, checkAll,
          layChoosecar, layChoosedriver, binding_rlFeedBack, rvList, tvDriver, tvRegname);
    }
    // The missing view is reported by resource name, such as com.beldalin.brivaren:id/rv_list, rather
    // than by its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
