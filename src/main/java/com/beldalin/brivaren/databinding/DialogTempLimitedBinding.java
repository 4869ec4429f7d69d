/*
 * Wraps the dialog_temp_limited layout in typed view references. Either inflate builds the tree
 * from that resource and hands its root to bind, which finds three required children by id and
 * keeps them, with the root, in final fields; bind also accepts a tree inflated elsewhere. A
 * missing child makes bind throw, so no binding is ever built without all three views.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogTempLimitedBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView templimitCancelTv;

  @NonNull
  public final ListView templimitListview;

  @NonNull
  public final TextView templimitSureTv;

  private DialogTempLimitedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView templimitCancelTv, @NonNull ListView templimitListview,
      @NonNull TextView templimitSureTv) {
    this.rootView = rootView;
    this.templimitCancelTv = templimitCancelTv;
    this.templimitListview = templimitListview;
    this.templimitSureTv = templimitSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempLimitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while the call returns the
    // layout's own root, not parent.
    View root = inflater.inflate(R.layout.dialog_temp_limited, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempLimitedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its resource name.
    int id;
    missingId: {
      id = R.id.templimit_cancelTv;
      TextView templimitCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (templimitCancelTv == null) {
        break missingId;
      }

      id = R.id.templimit_listview;
      ListView templimitListview = ViewBindings.findChildViewById(rootView, id);
      if (templimitListview == null) {
        break missingId;
      }

      id = R.id.templimit_sureTv;
      TextView templimitSureTv = ViewBindings.findChildViewById(rootView, id);
      if (templimitSureTv == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; this cast runs only after all three lookups
      // succeed, so a wrong root type surfaces only when every child is present.
      return new DialogTempLimitedBinding((LinearLayout) rootView, templimitCancelTv,
          templimitListview, templimitSureTv);
    }
    // id still holds the id whose lookup failed; e.g. if only templimit_sureTv is absent, the
    // message ends with id/templimit_sureTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
