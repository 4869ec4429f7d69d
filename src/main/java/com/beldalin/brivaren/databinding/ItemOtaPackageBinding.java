/*
 * Binds the item_ota_package layout to five typed views under a FrameLayout root: four TextViews
 * and a nested LinearLayout. The inflate overloads create the tree, may add it to a parent, and
 * pass the root to bind. bind finds every view by id in a fixed order and builds the binding only
 * when all are present; otherwise it throws with the missing id's name. Fields are final, so the
 * binding always refers to the views it found first.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemOtaPackageBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the other bindings' roots, because bind casts the inflated root to
   * FrameLayout; any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so the view with id btnDelete must be a TextView or subclass, or the
   * generic lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final TextView btnDelete;

  /**
   * A LinearLayout inside the FrameLayout root, not the root itself.
   */
  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final TextView tvFileMeta;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSelect;

  private ItemOtaPackageBinding(@NonNull FrameLayout rootView, @NonNull TextView btnDelete,
      @NonNull LinearLayout cardContent, @NonNull TextView tvFileMeta,
      @NonNull TextView tvFileName, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cardContent = cardContent;
    this.tvFileMeta = tvFileMeta;
    this.tvFileName = tvFileName;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtaPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtaPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_ota_package, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtaPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if btnDelete and cardContent are found but tvFileMeta is not, the break leaves id
    // at R.id.tvFileMeta, tvFileName and tvSelect are skipped, and the message names tvFileMeta's
    // resource.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cardContent;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.tvFileMeta;
      TextView tvFileMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMeta == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast depends on the root being a FrameLayout.
      return new ItemOtaPackageBinding((FrameLayout) rootView, btnDelete, cardContent, tvFileMeta,
          tvFileName, tvSelect);
    }
    // Turns the id saved by the failed lookup into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
