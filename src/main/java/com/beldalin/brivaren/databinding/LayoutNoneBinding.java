/*
 * Holds typed references to the image view, two text views and LinearLayout root of the
 * layout_none layout. Both inflate overloads build the tree and pass it to bind, which looks up
 * each child by id and either returns a new holder or throws naming the missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvTips;

  @NonNull
  public final TextView nodataCreateTv;

  @NonNull
  public final TextView tvNodata;

  private LayoutNoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvTips,
      @NonNull TextView nodataCreateTv, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.imvTips = imvTips;
    this.nodataCreateTv = nodataCreateTv;
    this.tvNodata = tvNodata;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to root. Passing false defers
    // attaching to the addView call below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view not found. If imv_tips
    // exists but nodata_createTv does not, the exception cites nodata_createTv and tv_nodata is
    // never searched.
    missingId: {
      id = R.id.imv_tips;
      ImageView imvTips = ViewBindings.findChildViewById(rootView, id);
      if (imvTips == null) {
        break missingId;
      }

      id = R.id.nodata_createTv;
      TextView nodataCreateTv = ViewBindings.findChildViewById(rootView, id);
      if (nodataCreateTv == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      return new LayoutNoneBinding((LinearLayout) rootView, imvTips, nodataCreateTv, tvNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
