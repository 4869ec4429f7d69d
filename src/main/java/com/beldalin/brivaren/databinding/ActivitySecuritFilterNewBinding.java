/*
 * Wraps an inflated layout whose root is a LinearLayout and gives callers its required child views
 * as typed final fields. Callers either use one of the inflate overloads, which both end in bind,
 * or pass an existing view tree to bind directly. bind finds each child by id in a fixed order and
 * wraps the rl_feed_back child in its own LayoutNavigateBinding. Only then does it call the
 * private constructor, so a returned instance never holds a null field. The first child that is
 * not found stops the lookups and throws an exception naming that id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * 事件筛选
 */
public final class ActivitySecuritFilterNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, which returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final TextView checkAll;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final LinearLayout layChoosecar;

  @NonNull
  public final LinearLayout layChoosedriver;

  /**
   * Not a raw view but a second binding built over the rl_feed_back child, so its own fields reach
   * the views nested under that child.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final RecyclerView rvCategoryList;

  @NonNull
  public final RecyclerView rvEventList;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvRegname;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySecuritFilterNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSure, @NonNull TextView checkAll, @NonNull ImageView ivCheckAll,
      @NonNull LinearLayout layChoosecar, @NonNull LinearLayout layChoosedriver,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull RecyclerView rvCategoryList,
      @NonNull RecyclerView rvEventList, @NonNull TextView tvDriver, @NonNull TextView tvRegname) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSure = btnSure;
    this.checkAll = checkAll;
    this.ivCheckAll = ivCheckAll;
    this.layChoosecar = layChoosecar;
    this.layChoosedriver = layChoosedriver;
    this.rlFeedBack = rlFeedBack;
    this.rvCategoryList = rvCategoryList;
    this.rvEventList = rvEventList;
    this.tvDriver = tvDriver;
    this.tvRegname = tvRegname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritFilterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritFilterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so passing parent only lets it build layout
    // params for the root. Attaching happens in the next step through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_securit_filter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritFilterNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a search returns null and the break
    // leaves the block, id still names the missing view. For example, with btn_reset present and
    // btn_sure absent, the method throws for btn_sure and never searches for check_all.
    missingId: {
      id = R.id.btn_reset;
      // The found view is cast to the local's type, so a view with this id but of another class
      // fails with ClassCastException rather than taking the null path.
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
      TextView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.iv_check_all;
      ImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAll == null) {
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
      // The found child is wrapped in its own binding before the outer instance is built, so the
      // outer binding only ever holds it in that wrapped form.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.rv_category_list;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      id = R.id.rv_event_list;
      RecyclerView rvEventList = ViewBindings.findChildViewById(rootView, id);
      if (rvEventList == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here even
      // if every child was found.
      return new ActivitySecuritFilterNewBinding((LinearLayout) rootView, btnReset, btnSure,
          checkAll, ivCheckAll, layChoosecar, layChoosedriver, binding_rlFeedBack, rvCategoryList,
          rvEventList, tvDriver, tvRegname);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:id/entry name, giving a message that ends in id/btn_sure in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
