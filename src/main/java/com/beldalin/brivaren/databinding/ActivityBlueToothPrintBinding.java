/*
 * Holds typed references to the views of the activity_blue_tooth_print layout. Its RelativeLayout
 * root also serves as the container field, next to disconnect and print buttons, a bottom bar, a
 * list, a top bar and a title text view. inflate builds the tree and hands it to bind, which can
 * also wrap a tree built elsewhere. bind checks each required view in turn and throws, naming the
 * resource, at the first one that is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityBlueToothPrintBinding implements ViewBinding {
  /**
   * The root view, also exposed as container; both name the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnPrintData;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout editBottombar;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout rlBlueToothPrintTop;

  @NonNull
  public final TextView tvDynamicDetailTop;

  /**
   * Private, so each instance comes from bind with every view already found.
   */
  private ActivityBlueToothPrintBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDisconnect, @NonNull Button btnPrintData, @NonNull RelativeLayout container,
      @NonNull LinearLayout editBottombar, @NonNull ListView list,
      @NonNull RelativeLayout rlBlueToothPrintTop, @NonNull TextView tvDynamicDetailTop) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnPrintData = btnPrintData;
    this.container = container;
    this.editBottombar = editBottombar;
    this.list = list;
    this.rlBlueToothPrintTop = rlBlueToothPrintTop;
    this.tvDynamicDetailTop = tvDynamicDetailTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueToothPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlueToothPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the root's LayoutParams here.
    View root = inflater.inflate(R.layout.activity_blue_tooth_print, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlueToothPrintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The two buttons are checked first; if btn_print_data is absent, id holds R.id.btn_print_data
    // when the block is left.
    missingId: {
      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_print_data;
      Button btnPrintData = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintData == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it never triggers a break; a root of
      // another type throws ClassCastException at this cast.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.edit_bottombar;
      LinearLayout editBottombar = ViewBindings.findChildViewById(rootView, id);
      if (editBottombar == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_blue_tooth_print_top;
      RelativeLayout rlBlueToothPrintTop = ViewBindings.findChildViewById(rootView, id);
      if (rlBlueToothPrintTop == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_detail_top;
      TextView tvDynamicDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicDetailTop == null) {
        break missingId;
      }

      // rootView is passed both as the root and as container, so getRoot() and container return
      // one view.
      return new ActivityBlueToothPrintBinding((RelativeLayout) rootView, btnDisconnect,
          btnPrintData, container, editBottombar, list, rlBlueToothPrintTop, tvDynamicDetailTop);
    }
    // The name has the form "package:type/entry", for example "com.beldalin.brivaren:id/edit_bottombar".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure; callers get this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
