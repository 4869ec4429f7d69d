/*
 * Wraps the OTA file sheet layout and exposes its package list, close text, import text and
 * empty-state text as final fields. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds each child by id in turn and builds the binding only if all four exist,
 * throwing for the first one missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogOtaFileSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerPackage;

  @NonNull
  public final TextView tvFileSheetClose;

  @NonNull
  public final TextView tvImportFile;

  @NonNull
  public final TextView tvPackageEmpty;

  /**
   * Called only from bind, so each argument is already known to be non-null.
   */
  private DialogOtaFileSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerPackage, @NonNull TextView tvFileSheetClose,
      @NonNull TextView tvImportFile, @NonNull TextView tvPackageEmpty) {
    this.rootView = rootView;
    this.recyclerPackage = recyclerPackage;
    this.tvFileSheetClose = tvFileSheetClose;
    this.tvImportFile = tvImportFile;
    this.tvPackageEmpty = tvPackageEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaFileSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaFileSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.dialog_ota_file_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaFileSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing one.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants and returns null on a miss,
      // which breaks out to the throw below.
      id = R.id.recyclerPackage;
      RecyclerView recyclerPackage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPackage == null) {
        break missingId;
      }

      id = R.id.tvFileSheetClose;
      TextView tvFileSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSheetClose == null) {
        break missingId;
      }

      id = R.id.tvImportFile;
      TextView tvImportFile = ViewBindings.findChildViewById(rootView, id);
      if (tvImportFile == null) {
        break missingId;
      }

      id = R.id.tvPackageEmpty;
      TextView tvPackageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageEmpty == null) {
        break missingId;
      }

      return new DialogOtaFileSheetBinding((LinearLayout) rootView, recyclerPackage,
          tvFileSheetClose, tvImportFile, tvPackageEmpty);
    }
    // For example, if tvImportFile is missing, id is R.id.tvImportFile here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
