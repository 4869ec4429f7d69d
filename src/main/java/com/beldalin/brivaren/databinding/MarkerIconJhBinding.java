/*
 * Binds the marker_icon_jh layout, a FrameLayout root with one text view, into a holder exposing
 * both. inflate builds the tree and delegates to bind, which finds tv_num by id or throws naming
 * it.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class MarkerIconJhBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNum;

  private MarkerIconJhBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvNum = tvNum;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerIconJhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerIconJhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so true with a null parent fails at addView rather
    // than during inflation.
    View root = inflater.inflate(R.layout.marker_icon_jh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerIconJhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a missing-view exception from bind always names tv_num.
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when tv_num was found. The root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new MarkerIconJhBinding((FrameLayout) rootView, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
