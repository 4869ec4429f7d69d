/*
 * Holds typed references to the views of the activity_bwl500_ota layout. These are two
 * LinearLayout panels, a circular progress bar with a progress text, four step progress bars each
 * paired with name and status texts, and back, version, device, tip and time views. The inflate
 * overloads create the layout and route its root through bind, which looks up all twenty-four
 * children in declaration order and passes them to the private constructor. bind throws a
 * NullPointerException naming the first missing ID, so a returned binding always has every field
 * set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.brivaren.base.widget.RoundCapCircularProgressBar;

/**
 * All fields are final and non-null once bind returns, so callers need no null checks on them.
 */
public final class ActivityBwl500OtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llOTAIng;

  @NonNull
  public final LinearLayout llOTASuccess;

  /**
   * Custom progress view from the base widget package; bind casts its lookup to this exact class,
   * so the layout must declare this type or a subclass.
   */
  @NonNull
  public final RoundCapCircularProgressBar progressCircle;

  /**
   * progressStep1 to progressStep4 pair by number with tvStepNName and tvStepNStatus. The binding
   * keeps them as separate fields with no grouping, so code driving the steps must address each
   * trio by name.
   */
  @NonNull
  public final ProgressBar progressStep1;

  @NonNull
  public final ProgressBar progressStep2;

  @NonNull
  public final ProgressBar progressStep3;

  @NonNull
  public final ProgressBar progressStep4;

  @NonNull
  public final TextView tvBackToHome;

  @NonNull
  public final TextView tvCurrentVersionSuccess;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvOldVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStep1Name;

  @NonNull
  public final TextView tvStep1Status;

  @NonNull
  public final TextView tvStep2Name;

  @NonNull
  public final TextView tvStep2Status;

  @NonNull
  public final TextView tvStep3Name;

  @NonNull
  public final TextView tvStep3Status;

  @NonNull
  public final TextView tvStep4Name;

  @NonNull
  public final TextView tvStep4Status;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpgradeTime;

  /**
   * Parameters follow the field order. Because many share a type, such as the sixteen TextViews, a
   * swapped argument would still compile but store the wrong view, so bind's call must keep this
   * exact order.
   */
  private ActivityBwl500OtaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llOTAIng, @NonNull LinearLayout llOTASuccess,
      @NonNull RoundCapCircularProgressBar progressCircle, @NonNull ProgressBar progressStep1,
      @NonNull ProgressBar progressStep2, @NonNull ProgressBar progressStep3,
      @NonNull ProgressBar progressStep4, @NonNull TextView tvBackToHome,
      @NonNull TextView tvCurrentVersionSuccess, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvOldVersion, @NonNull TextView tvProgress, @NonNull TextView tvStatus,
      @NonNull TextView tvStep1Name, @NonNull TextView tvStep1Status, @NonNull TextView tvStep2Name,
      @NonNull TextView tvStep2Status, @NonNull TextView tvStep3Name, @NonNull TextView tvStep3Status,
      @NonNull TextView tvStep4Name, @NonNull TextView tvStep4Status, @NonNull TextView tvTip,
      @NonNull TextView tvUpgradeTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llOTAIng = llOTAIng;
    this.llOTASuccess = llOTASuccess;
    this.progressCircle = progressCircle;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.progressStep3 = progressStep3;
    this.progressStep4 = progressStep4;
    this.tvBackToHome = tvBackToHome;
    this.tvCurrentVersionSuccess = tvCurrentVersionSuccess;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvOldVersion = tvOldVersion;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvStep1Name = tvStep1Name;
    this.tvStep1Status = tvStep1Status;
    this.tvStep2Name = tvStep2Name;
    this.tvStep2Status = tvStep2Status;
    this.tvStep3Name = tvStep3Name;
    this.tvStep3Status = tvStep3Status;
    this.tvStep4Name = tvStep4Name;
    this.tvStep4Status = tvStep4Status;
    this.tvTip = tvTip;
    this.tvUpgradeTime = tvUpgradeTime;
  }

  /**
   * Returns the LinearLayout root that bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attach; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static ActivityBwl500OtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBwl500OtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated root is returned rather than
    // parent; a true attachToParent with null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bwl500_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBwl500OtaBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks to the throw with id still set to the failing ID. For example, if
    // only tvStep3Name is absent, the lookups through tvStep2Status succeed, the tvStep3Name step
    // breaks, and the message names tvStep3Name.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llOTAIng;
      LinearLayout llOTAIng = ViewBindings.findChildViewById(rootView, id);
      if (llOTAIng == null) {
        break missingId;
      }

      id = R.id.llOTASuccess;
      LinearLayout llOTASuccess = ViewBindings.findChildViewById(rootView, id);
      if (llOTASuccess == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      // The lookup result is cast to RoundCapCircularProgressBar; a plain ProgressBar with this ID
      // would throw ClassCastException here.
      RoundCapCircularProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progressStep1;
      ProgressBar progressStep1 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep1 == null) {
        break missingId;
      }

      id = R.id.progressStep2;
      ProgressBar progressStep2 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep2 == null) {
        break missingId;
      }

      id = R.id.progressStep3;
      ProgressBar progressStep3 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep3 == null) {
        break missingId;
      }

      id = R.id.progressStep4;
      ProgressBar progressStep4 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep4 == null) {
        break missingId;
      }

      id = R.id.tvBackToHome;
      TextView tvBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToHome == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersionSuccess;
      TextView tvCurrentVersionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersionSuccess == null) {
        break missingId;
      }

      id = R.id.tvDeviceNumber;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tvOldVersion;
      TextView tvOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOldVersion == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStep1Name;
      TextView tvStep1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Name == null) {
        break missingId;
      }

      id = R.id.tvStep1Status;
      TextView tvStep1Status = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Status == null) {
        break missingId;
      }

      id = R.id.tvStep2Name;
      TextView tvStep2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Name == null) {
        break missingId;
      }

      id = R.id.tvStep2Status;
      TextView tvStep2Status = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Status == null) {
        break missingId;
      }

      id = R.id.tvStep3Name;
      TextView tvStep3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Name == null) {
        break missingId;
      }

      id = R.id.tvStep3Status;
      TextView tvStep3Status = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Status == null) {
        break missingId;
      }

      id = R.id.tvStep4Name;
      TextView tvStep4Name = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Name == null) {
        break missingId;
      }

      id = R.id.tvStep4Status;
      TextView tvStep4Status = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Status == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTime;
      TextView tvUpgradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTime == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; the root cast requires the
      // layout's top view to be a LinearLayout.
      return new ActivityBwl500OtaBinding((LinearLayout) rootView, ivBack, llOTAIng, llOTASuccess,
          progressCircle, progressStep1, progressStep2, progressStep3, progressStep4, tvBackToHome,
          tvCurrentVersionSuccess, tvDeviceNumber, tvOldVersion, tvProgress, tvStatus, tvStep1Name,
          tvStep1Status, tvStep2Name, tvStep2Status, tvStep3Name, tvStep3Status, tvStep4Name,
          tvStep4Status, tvTip, tvUpgradeTime);
    }
    // Resolves the failing numeric ID to its package:id/entryName form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
