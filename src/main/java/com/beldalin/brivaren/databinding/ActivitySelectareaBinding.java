package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

/**
 * Holds the views of R.layout.activity_selectarea. selectareaEmptyView and selectareaTitlelayout
 * are bindings of included layouts rather than plain views.
 */
public final class ActivitySelectareaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView selectareaCheckAllIv;

  @NonNull
  public final LinearLayout selectareaCheckAllLayout;

  @NonNull
  public final TextView selectareaClearTv;

  /**
   * This holds the LayoutNoneBinding built from the included layout's root, not that root view
   * itself.
   */
  @NonNull
  public final LayoutNoneBinding selectareaEmptyView;

  @NonNull
  public final LinearLayout selectareaHaveDataLayout;

  @NonNull
  public final TextView selectareaNumTv;

  @NonNull
  public final EditText selectareaSearchEt;

  @NonNull
  public final LinearLayout selectareaSearchLayout;

  @NonNull
  public final LayoutNavigateBinding selectareaTitlelayout;

  @NonNull
  public final TextView selectareaToSearchTv;

  @NonNull
  public final XListView selectareaXlistView;

  private ActivitySelectareaBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull ImageView selectareaCheckAllIv, @NonNull LinearLayout selectareaCheckAllLayout,
      @NonNull TextView selectareaClearTv, @NonNull LayoutNoneBinding selectareaEmptyView,
      @NonNull LinearLayout selectareaHaveDataLayout, @NonNull TextView selectareaNumTv,
      @NonNull EditText selectareaSearchEt, @NonNull LinearLayout selectareaSearchLayout,
      @NonNull LayoutNavigateBinding selectareaTitlelayout, @NonNull TextView selectareaToSearchTv,
      @NonNull XListView selectareaXlistView) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.selectareaCheckAllIv = selectareaCheckAllIv;
    this.selectareaCheckAllLayout = selectareaCheckAllLayout;
    this.selectareaClearTv = selectareaClearTv;
    this.selectareaEmptyView = selectareaEmptyView;
    this.selectareaHaveDataLayout = selectareaHaveDataLayout;
    this.selectareaNumTv = selectareaNumTv;
    this.selectareaSearchEt = selectareaSearchEt;
    this.selectareaSearchLayout = selectareaSearchLayout;
    this.selectareaTitlelayout = selectareaTitlelayout;
    this.selectareaToSearchTv = selectareaToSearchTv;
    this.selectareaXlistView = selectareaXlistView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectareaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container. Prefer the
    // three-argument form when the view will live inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. Attaching happens
    // below, and bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_selectarea, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectareaBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. id must be assigned before
    // each lookup so the message after the block names the right one.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.selectarea_checkAllIv;
      ImageView selectareaCheckAllIv = ViewBindings.findChildViewById(rootView, id);
      if (selectareaCheckAllIv == null) {
        break missingId;
      }

      id = R.id.selectarea_checkAllLayout;
      LinearLayout selectareaCheckAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectareaCheckAllLayout == null) {
        break missingId;
      }

      id = R.id.selectarea_clearTv;
      TextView selectareaClearTv = ViewBindings.findChildViewById(rootView, id);
      if (selectareaClearTv == null) {
        break missingId;
      }

      id = R.id.selectarea_emptyView;
      // Looked up as a plain View because it is only handed to LayoutNoneBinding.bind. An absent
      // view breaks out here, before that call is made.
      View selectareaEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (selectareaEmptyView == null) {
        break missingId;
      }
      LayoutNoneBinding binding_selectareaEmptyView = LayoutNoneBinding.bind(selectareaEmptyView);

      id = R.id.selectarea_haveDataLayout;
      LinearLayout selectareaHaveDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectareaHaveDataLayout == null) {
        break missingId;
      }

      id = R.id.selectarea_numTv;
      TextView selectareaNumTv = ViewBindings.findChildViewById(rootView, id);
      if (selectareaNumTv == null) {
        break missingId;
      }

      id = R.id.selectarea_searchEt;
      EditText selectareaSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (selectareaSearchEt == null) {
        break missingId;
      }

      id = R.id.selectarea_searchLayout;
      LinearLayout selectareaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectareaSearchLayout == null) {
        break missingId;
      }

      id = R.id.selectarea_titlelayout;
      // Same pattern as the empty view: a plain View lookup, then a nested LayoutNavigateBinding
      // is stored in place of the view.
      View selectareaTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (selectareaTitlelayout == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_selectareaTitlelayout = LayoutNavigateBinding.bind(selectareaTitlelayout);

      id = R.id.selectarea_toSearchTv;
      TextView selectareaToSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (selectareaToSearchTv == null) {
        break missingId;
      }

      id = R.id.selectarea_xlistView;
      // A typed lookup. A view with this ID that is not an XListView fails with ClassCastException
      // on assignment rather than reaching the missing-ID path.
      XListView selectareaXlistView = ViewBindings.findChildViewById(rootView, id);
      if (selectareaXlistView == null) {
        break missingId;
      }

      // Constructor arguments are positional and several share a type. Swapping two of them still
      // compiles but binds the wrong view to a field.
      return new ActivitySelectareaBinding((LinearLayout) rootView, btnSure, selectareaCheckAllIv,
          selectareaCheckAllLayout, selectareaClearTv, binding_selectareaEmptyView,
          selectareaHaveDataLayout, selectareaNumTv, selectareaSearchEt, selectareaSearchLayout,
          binding_selectareaTitlelayout, selectareaToSearchTv, selectareaXlistView);
    }
    // Only the first missing ID is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
