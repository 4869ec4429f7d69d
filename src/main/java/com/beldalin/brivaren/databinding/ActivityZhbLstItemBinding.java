/*
 * Gives typed access to the views of the activity_zhb_lst_item layout, a LinearLayout root holding
 * eight required children. Callers either inflate the layout, optionally attaching it to a parent,
 * or bind an existing tree. Both paths end in bind, which finds every child by id and builds the
 * instance only when none is missing. Because bind takes any existing view, a caller can wrap a
 * tree it already holds without inflating the layout a second time.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityZhbLstItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSel;

  /**
   * A child LinearLayout found by its own id, distinct from the private root even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout layZhbItem;

  @NonNull
  public final ProgressBar progressBar;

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

  private ActivityZhbLstItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSel,
      @NonNull LinearLayout layZhbItem, @NonNull ProgressBar progressBar, @NonNull TextView tvElec,
      @NonNull TextView tvPrgHeader, @NonNull TextView tvZhbDesc, @NonNull TextView tvZhbId,
      @NonNull TextView tvZhbStatuss) {
    this.rootView = rootView;
    this.imgSel = imgSel;
    this.layZhbItem = layZhbItem;
    this.progressBar = progressBar;
    this.tvElec = tvElec;
    this.tvPrgHeader = tvPrgHeader;
    this.tvZhbDesc = tvZhbDesc;
    this.tvZhbId = tvZhbId;
    this.tvZhbStatuss = tvZhbStatuss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view given to bind, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityZhbLstItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhbLstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, and bind
    // then searches the right tree.
    View root = inflater.inflate(R.layout.activity_zhb_lst_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent may be null only when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhbLstItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups run in declaration order, from img_sel through tv_zhb_statuss. On the first null,
    // break leaves id at that child. For example, a tree with every child except progress_bar
    // stops at the third lookup and reports progress_bar.
    missingId: {
      id = R.id.img_sel;
      ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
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

      // Reached only after all eight children were found, and the cast requires the root to be a
      // LinearLayout.
      return new ActivityZhbLstItemBinding((LinearLayout) rootView, imgSel, layZhbItem,
          progressBar, tvElec, tvPrgHeader, tvZhbDesc, tvZhbId, tvZhbStatuss);
    }
    // The name is looked up in the resources of the root view, the same ones its layout was
    // inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
