/*
 * Binds the item_temp_limit_edit layout, whose LinearLayout root holds three EditTexts and five
 * TextViews exposed as final fields. The inflate overloads create the tree and delegate to bind.
 * bind looks up all eight ids in order and builds the instance only when each is found; otherwise
 * it throws with the first missing id's resource name. bind also accepts a root inflated
 * elsewhere.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemTempLimitEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText templimitMaxEt;

  @NonNull
  public final TextView templimitMaxTv;

  @NonNull
  public final EditText templimitMinEt;

  @NonNull
  public final TextView templimitMinTv;

  @NonNull
  public final TextView templimitNameTv;

  @NonNull
  public final EditText templimitTimeEt;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Reached only from bind once all eight views are non-null, so no field is ever null.
   */
  private ItemTempLimitEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText templimitMaxEt, @NonNull TextView templimitMaxTv,
      @NonNull EditText templimitMinEt, @NonNull TextView templimitMinTv,
      @NonNull TextView templimitNameTv, @NonNull EditText templimitTimeEt,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.templimitMaxEt = templimitMaxEt;
    this.templimitMaxTv = templimitMaxTv;
    this.templimitMinEt = templimitMinEt;
    this.templimitMinTv = templimitMinTv;
    this.templimitNameTv = templimitNameTv;
    this.templimitTimeEt = templimitTimeEt;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no layout params from its layout_ attributes and is not
   * attached.
   */
  @NonNull
  public static ItemTempLimitEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempLimitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only informs layout params. The flag below adds the view
    // and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_temp_limit_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempLimitEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Lookups follow field order. For example, with templimit_timeEt absent, the five before it
    // succeed, id holds R.id.templimit_timeEt at the break, and tv1 and tv2 are never searched. A
    // view of the wrong class under an id fails its assignment with ClassCastException instead.
    missingId: {
      id = R.id.templimit_maxEt;
      EditText templimitMaxEt = ViewBindings.findChildViewById(rootView, id);
      if (templimitMaxEt == null) {
        break missingId;
      }

      id = R.id.templimit_maxTv;
      TextView templimitMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (templimitMaxTv == null) {
        break missingId;
      }

      id = R.id.templimit_minEt;
      EditText templimitMinEt = ViewBindings.findChildViewById(rootView, id);
      if (templimitMinEt == null) {
        break missingId;
      }

      id = R.id.templimit_minTv;
      TextView templimitMinTv = ViewBindings.findChildViewById(rootView, id);
      if (templimitMinTv == null) {
        break missingId;
      }

      id = R.id.templimit_nameTv;
      TextView templimitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (templimitNameTv == null) {
        break missingId;
      }

      id = R.id.templimit_timeEt;
      EditText templimitTimeEt = ViewBindings.findChildViewById(rootView, id);
      if (templimitTimeEt == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root cast comes only after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemTempLimitEditBinding((LinearLayout) rootView, templimitMaxEt, templimitMaxTv,
          templimitMinEt, templimitMinTv, templimitNameTv, templimitTimeEt, tv1, tv2);
    }
    // getResourceName turns the id left at the break into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
