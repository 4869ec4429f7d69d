/*
 * Binds R.layout.layout_cbs, a LinearLayout holding eight check boxes: four named 1 to 4 and four
 * named H1 to H4. inflate builds the tree and passes the root to bind, which searches for the
 * boxes one by one in declaration order and builds the holder only after all eight are found. The
 * fields are final, so a binding always reflects the tree it was built from, and binding another
 * tree needs a new bind call.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutCbsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each check box field is non-null once the constructor runs, because bind stops before
   * construction if any lookup fails.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBoxH1;

  @NonNull
  public final CheckBox checkBoxH2;

  @NonNull
  public final CheckBox checkBoxH3;

  @NonNull
  public final CheckBox checkBoxH4;

  /**
   * Private, so instances come only from bind, which has already found all nine arguments.
   */
  private LayoutCbsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
      @NonNull CheckBox checkBoxH1, @NonNull CheckBox checkBoxH2, @NonNull CheckBox checkBoxH3,
      @NonNull CheckBox checkBoxH4) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBoxH1 = checkBoxH1;
    this.checkBoxH2 = checkBoxH2;
    this.checkBoxH3 = checkBoxH3;
    this.checkBoxH4 = checkBoxH4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below attaches the root when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCbsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first gap: if checkBox3 and checkBoxH2 are both
    // missing, id ends as R.id.checkBox3, the later boxes are never searched, and only that name
    // appears in the message.
    missingId: {
      id = R.id.checkBox1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkBox4;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.checkBoxH1;
      CheckBox checkBoxH1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxH1 == null) {
        break missingId;
      }

      id = R.id.checkBoxH2;
      CheckBox checkBoxH2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxH2 == null) {
        break missingId;
      }

      id = R.id.checkBoxH3;
      CheckBox checkBoxH3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxH3 == null) {
        break missingId;
      }

      id = R.id.checkBoxH4;
      CheckBox checkBoxH4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxH4 == null) {
        break missingId;
      }

      return new LayoutCbsBinding((LinearLayout) rootView, checkBox1, checkBox2, checkBox3,
          checkBox4, checkBoxH1, checkBoxH2, checkBoxH3, checkBoxH4);
    }
    // Reached only through break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
