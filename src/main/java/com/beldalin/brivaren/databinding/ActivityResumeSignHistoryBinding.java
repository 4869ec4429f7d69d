/*
 * Binds the views of the activity_resume_sign_history layout, a LinearLayout root holding a radio
 * group, two radio buttons, an XListView and an included navigation layout, into one object with
 * typed fields. Both inflate overloads end in bind. bind looks up every required child by id and
 * wraps the included layout in its own LayoutNavigateBinding. It then either returns a fully
 * filled instance or throws, naming the first id it could not find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityResumeSignHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup grpSignHistory;

  @NonNull
  public final XListView lstSignHistory;

  @NonNull
  public final RadioButton radResume;

  @NonNull
  public final RadioButton radSign;

  /**
   * Holds the binding of the included layout rather than its root view, so that layout's own
   * children are reached through this field.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  /**
   * Private, so bind is the only way to build an instance and every field has already passed
   * bind's null checks.
   */
  private ActivityResumeSignHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup grpSignHistory, @NonNull XListView lstSignHistory,
      @NonNull RadioButton radResume, @NonNull RadioButton radSign,
      @NonNull LayoutNavigateBinding rlFeedBack) {
    this.rootView = rootView;
    this.grpSignHistory = grpSignHistory;
    this.lstSignHistory = lstSignHistory;
    this.radResume = radResume;
    this.radSign = radSign;
    this.rlFeedBack = rlFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumeSignHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumeSignHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params while still returning this layout's own root, which bind needs; attaching is left to
    // the next lines.
    View root = inflater.inflate(R.layout.activity_resume_sign_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumeSignHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.grp_sign_history;
      RadioGroup grpSignHistory = ViewBindings.findChildViewById(rootView, id);
      if (grpSignHistory == null) {
        break missingId;
      }

      // Example: if both lst_sign_history and rad_sign are absent, the break here leaves id at
      // R.id.lst_sign_history, so only that one is reported.
      id = R.id.lst_sign_history;
      XListView lstSignHistory = ViewBindings.findChildViewById(rootView, id);
      if (lstSignHistory == null) {
        break missingId;
      }

      id = R.id.rad_resume;
      RadioButton radResume = ViewBindings.findChildViewById(rootView, id);
      if (radResume == null) {
        break missingId;
      }

      id = R.id.rad_sign;
      RadioButton radSign = ViewBindings.findChildViewById(rootView, id);
      if (radSign == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityResumeSignHistoryBinding((LinearLayout) rootView, grpSignHistory,
          lstSignHistory, radResume, radSign, binding_rlFeedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
