/*
 * Binds layout_locus_pop: a LinearLayout root holding an ImageView back, a LinearLayout layClose
 * and a TextView tvMsg. Instances come only from bind, called directly or through either inflate
 * overload, and only once all three children are found.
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

public final class LayoutLocusPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layClose;

  @NonNull
  public final TextView tvMsg;

  private LayoutLocusPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout layClose, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.back = back;
    this.layClose = layClose;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocusPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocusPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root from that parent without adding the view. attachToParent then decides whether addView
    // runs.
    View root = inflater.inflate(R.layout.layout_locus_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocusPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each check leaves the labeled block at the first null, so later IDs are not looked up. For
      // example, if back is missing, lay_close and tv_msg go unchecked and the error names back.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lay_close;
      LinearLayout layClose = ViewBindings.findChildViewById(rootView, id);
      if (layClose == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutLocusPopBinding((LinearLayout) rootView, back, layClose, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
