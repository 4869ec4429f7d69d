/*
 * Binds the dialog_down_excel layout: its FrameLayout root, a download ImageView, two TextViews
 * and an included bottom section. bind finds each child by id in order. The included section is
 * found as a plain View and then wrapped in its own LayoutDialogBottomBinding, so callers reach
 * its children through includeBtn rather than through fields here. A missing child ends binding
 * with an exception naming its id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogDownExcelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final ImageView imgDownload;

  /**
   * A nested binding, not a view; it is built from the child view whose id is include_btn.
   */
  @NonNull
  public final LayoutDialogBottomBinding includeBtn;

  @NonNull
  public final TextView tvExcelname;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private; only bind creates instances, with the root doubling as framedialog.
   */
  private DialogDownExcelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout framedialog,
      @NonNull ImageView imgDownload, @NonNull LayoutDialogBottomBinding includeBtn,
      @NonNull TextView tvExcelname, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.imgDownload = imgDownload;
    this.includeBtn = includeBtn;
    this.tvExcelname = tvExcelname;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownExcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens through the addView below, not through the inflater; a true flag with a null
   * parent throws there.
   */
  @NonNull
  public static DialogDownExcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_down_excel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownExcelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      // The root is cast up front, so a non-FrameLayout root fails before any id lookup.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View, since only the nested binding knows its
      // children. That binding is built before tv_excelname is checked, so any exception from
      // LayoutDialogBottomBinding.bind surfaces ahead of later missing views.
      id = R.id.include_btn;
      View includeBtn = ViewBindings.findChildViewById(rootView, id);
      if (includeBtn == null) {
        break missingId;
      }
      LayoutDialogBottomBinding binding_includeBtn = LayoutDialogBottomBinding.bind(includeBtn);

      id = R.id.tv_excelname;
      TextView tvExcelname = ViewBindings.findChildViewById(rootView, id);
      if (tvExcelname == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as framedialog.
      return new DialogDownExcelBinding((FrameLayout) rootView, rootView_, imgDownload,
          binding_includeBtn, tvExcelname, tvHeader);
    }
    // Names the first id not found, for example tv_header when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
