/*
 * Binds the activity_blelock_history layout: an XListView for the history list and an included
 * navigation bar wrapped in its own LayoutNavigateBinding. inflate builds the layout and hands the
 * root to bind. bind finds both views, binds the included one as a nested binding, and otherwise
 * throws with the first missing id's name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityBlelockHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView lvHistory;

  /**
   * Nested binding for the included navigation layout rather than a plain View, so callers reach
   * its child views through this field.
   */
  @NonNull
  public final LayoutNavigateBinding rlBlelockHistory;

  private ActivityBlelockHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull XListView lvHistory, @NonNull LayoutNavigateBinding rlBlelockHistory) {
    this.rootView = rootView;
    this.lvHistory = lvHistory;
    this.rlBlelockHistory = rlBlelockHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlelockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlelockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below. Passing parent here only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_blelock_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlelockHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lv_history;
      XListView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      id = R.id.rl_blelock_history;
      // Found as a plain View because LayoutNavigateBinding.bind, not this class, turns it into
      // typed fields.
      View rlBlelockHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlBlelockHistory == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the found view.
      LayoutNavigateBinding binding_rlBlelockHistory = LayoutNavigateBinding.bind(rlBlelockHistory);

      return new ActivityBlelockHistoryBinding((LinearLayout) rootView, lvHistory,
          binding_rlBlelockHistory);
    }
    // Names the missing id, either lv_history or rl_blelock_history, depending on which check
    // broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
