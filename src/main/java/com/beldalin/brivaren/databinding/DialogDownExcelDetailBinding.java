/*
 * Holds typed references into the dialog_down_excel_detail layout: header, file name, directory
 * and size TextViews, a ProgressBar, and the included bottom section wrapped as
 * LayoutDialogBottomBinding. Both inflate overloads create the layout and route through bind. bind
 * casts the FrameLayout root, then resolves the included section and after it the five remaining
 * views by id. It either returns a complete binding or throws naming the first id it could not
 * find. framedialog and getRoot share the root view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogDownExcelDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framedialog;

  /**
   * Built by LayoutDialogBottomBinding.bind from the view with id include_btn, not stored as a
   * view.
   */
  @NonNull
  public final LayoutDialogBottomBinding includeBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvExceldir;

  @NonNull
  public final TextView tvExcelname;

  @NonNull
  public final TextView tvExcelsize;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private; bind supplies every argument, with the root cast used for both rootView and
   * framedialog.
   */
  private DialogDownExcelDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framedialog, @NonNull LayoutDialogBottomBinding includeBtn,
      @NonNull ProgressBar progressBar, @NonNull TextView tvExceldir,
      @NonNull TextView tvExcelname, @NonNull TextView tvExcelsize, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.includeBtn = includeBtn;
    this.progressBar = progressBar;
    this.tvExceldir = tvExceldir;
    this.tvExcelname = tvExcelname;
    this.tvExcelsize = tvExcelsize;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownExcelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params; attaching is done by the addView below
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static DialogDownExcelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_down_excel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownExcelDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      // A cast instead of a lookup; a root of another type throws ClassCastException before any id
      // is checked.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.include_btn;
      View includeBtn = ViewBindings.findChildViewById(rootView, id);
      if (includeBtn == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, so any exception it throws
      // comes before the progressBar and TextView checks.
      LayoutDialogBottomBinding binding_includeBtn = LayoutDialogBottomBinding.bind(includeBtn);

      // This id is R.id.progressBar, in camel case unlike the snake-case ids around it; the lookup
      // matches only that exact name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_exceldir;
      TextView tvExceldir = ViewBindings.findChildViewById(rootView, id);
      if (tvExceldir == null) {
        break missingId;
      }

      id = R.id.tv_excelname;
      TextView tvExcelname = ViewBindings.findChildViewById(rootView, id);
      if (tvExcelname == null) {
        break missingId;
      }

      id = R.id.tv_excelsize;
      TextView tvExcelsize = ViewBindings.findChildViewById(rootView, id);
      if (tvExcelsize == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is passed as both rootView and
      // framedialog.
      return new DialogDownExcelDetailBinding((FrameLayout) rootView, rootView_, binding_includeBtn,
          progressBar, tvExceldir, tvExcelname, tvExcelsize, tvHeader);
    }
    // getResourceName expands the first missing id into its resource name, for example one for
    // tv_excelsize when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
