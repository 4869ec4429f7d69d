/*
 * Wraps the activity_scan_bind_zhb layout, a LinearLayout root with two buttons, a relative layout
 * and a text view, in an object with one final field per child. Callers get an instance from
 * inflate or bind. bind finds each of the four ids in turn and throws, naming the first missing
 * one, rather than returning a partly filled object.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityScanBindZhbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnToBindZhb;

  @NonNull
  public final RelativeLayout rlDynamicDetailTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the sole caller and passes only views it has checked for null.
   */
  private ActivityScanBindZhbBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnToBindZhb, @NonNull RelativeLayout rlDynamicDetailTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnToBindZhb = btnToBindZhb;
    this.rlDynamicDetailTop = rlDynamicDetailTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBindZhbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBindZhbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment waits for the check below,
    // so bind receives this layout's own root.
    View root = inflater.inflate(R.layout.activity_scan_bind_zhb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBindZhbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_to_bind_zhb;
      Button btnToBindZhb = ViewBindings.findChildViewById(rootView, id);
      if (btnToBindZhb == null) {
        break missingId;
      }

      id = R.id.rl_dynamic_detail_top;
      RelativeLayout rlDynamicDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamicDetailTop == null) {
        break missingId;
      }

      // Example: if tv_title alone is missing, the three lookups before it pass, id is left at
      // R.id.tv_title, and the constructor call is skipped.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityScanBindZhbBinding((LinearLayout) rootView, btnBack, btnToBindZhb,
          rlDynamicDetailTop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
