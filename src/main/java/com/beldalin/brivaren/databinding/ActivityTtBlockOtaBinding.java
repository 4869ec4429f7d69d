/*
 * Binds the activity_tt_block_ota layout, whose LinearLayout root holds one Button, one
 * ProgressBar and twenty-two TextViews, four of them with btn ids. Either inflate overload feeds
 * the inflated root to bind. bind resolves all twenty-four ids in declaration order and stops at
 * the first one absent with a NullPointerException that names it. Otherwise it builds a binding
 * whose final public fields give direct, typed access to each view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * No field can be reassigned: all are final and filled once by the private constructor, which only
 * bind calls.
 */
public final class ActivityTtBlockOtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView although its id starts with btn. The field type, not the id, decides what
   * bind accepts, so the layout must put a TextView or a subclass under this id.
   */
  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final TextView btnImport;

  /**
   * The only field typed Button. A plain TextView under R.id.btnOtaBack would fail the cast when
   * bind assigns it.
   */
  @NonNull
  public final Button btnOtaBack;

  @NonNull
  public final TextView btnQueryVersion;

  @NonNull
  public final TextView btnStart;

  /**
   * The only non-text widget bound here; bind needs a ProgressBar or a subclass under
   * R.id.progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDeviceBadge;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvDeviceRssi;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvFileBadge;

  @NonNull
  public final TextView tvFileCheck;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileVersion;

  @NonNull
  public final TextView tvOtaTop;

  @NonNull
  public final TextView tvProgressError;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStatusCopy;

  @NonNull
  public final TextView tvStatusPill;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTargetVersion;

  @NonNull
  public final TextView tvUpgradeBadge;

  /**
   * Argument order must match the call in bind exactly. Almost all parameters share the TextView
   * type, so swapping two of them still compiles but wires the fields to the wrong views.
   */
  private ActivityTtBlockOtaBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConnect,
                                    @NonNull TextView btnImport, @NonNull Button btnOtaBack,
                                    @NonNull TextView btnQueryVersion, @NonNull TextView btnStart,
                                    @NonNull ProgressBar progressBar, @NonNull TextView tvDeviceBadge,
                                    @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceNo,
                                    @NonNull TextView tvDeviceRssi, @NonNull TextView tvDeviceVersion,
                                    @NonNull TextView tvFileBadge, @NonNull TextView tvFileCheck,
                                    @NonNull TextView tvFileName, @NonNull TextView tvFileVersion,
                                    @NonNull TextView tvOtaTop, @NonNull TextView tvProgressError,
                                    @NonNull TextView tvProgressPercent, @NonNull TextView tvResult,
                                    @NonNull TextView tvStatusCopy, @NonNull TextView tvStatusPill,
                                    @NonNull TextView tvStatusTitle, @NonNull TextView tvTargetVersion,
                                    @NonNull TextView tvUpgradeBadge) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnImport = btnImport;
    this.btnOtaBack = btnOtaBack;
    this.btnQueryVersion = btnQueryVersion;
    this.btnStart = btnStart;
    this.progressBar = progressBar;
    this.tvDeviceBadge = tvDeviceBadge;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceNo = tvDeviceNo;
    this.tvDeviceRssi = tvDeviceRssi;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvFileBadge = tvFileBadge;
    this.tvFileCheck = tvFileCheck;
    this.tvFileName = tvFileName;
    this.tvFileVersion = tvFileVersion;
    this.tvOtaTop = tvOtaTop;
    this.tvProgressError = tvProgressError;
    this.tvProgressPercent = tvProgressPercent;
    this.tvResult = tvResult;
    this.tvStatusCopy = tvStatusCopy;
    this.tvStatusPill = tvStatusPill;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTargetVersion = tvTargetVersion;
    this.tvUpgradeBadge = tvUpgradeBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root saved by bind, already typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTtBlockOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, because there is no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTtBlockOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only shapes the root's layout parameters. This
    // also keeps the returned value the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_tt_block_ota, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTtBlockOtaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if btnConnect through btnStart are all found but progressBar is not, id holds
    // R.id.progressBar at the break. None of the later lookups run.
    missingId: {
      id = R.id.btnConnect;
      // findChildViewById is generic, so its result is cast to the declared type when assigned. A
      // view of an unrelated class under this id throws ClassCastException before the null check
      // is reached.
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnImport;
      TextView btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnOtaBack;
      // The one lookup that needs a Button; a view that is only a TextView fails the cast here.
      Button btnOtaBack = ViewBindings.findChildViewById(rootView, id);
      if (btnOtaBack == null) {
        break missingId;
      }

      id = R.id.btnQueryVersion;
      TextView btnQueryVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryVersion == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Needs a ProgressBar or a subclass; any other class under this id fails the cast on
      // assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDeviceBadge;
      TextView tvDeviceBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBadge == null) {
        break missingId;
      }

      id = R.id.tvDeviceMac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tvDeviceNo;
      TextView tvDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNo == null) {
        break missingId;
      }

      id = R.id.tvDeviceRssi;
      TextView tvDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRssi == null) {
        break missingId;
      }

      id = R.id.tvDeviceVersion;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tvFileBadge;
      TextView tvFileBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvFileBadge == null) {
        break missingId;
      }

      id = R.id.tvFileCheck;
      TextView tvFileCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCheck == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileVersion;
      TextView tvFileVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFileVersion == null) {
        break missingId;
      }

      id = R.id.tvOtaTop;
      TextView tvOtaTop = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaTop == null) {
        break missingId;
      }

      id = R.id.tvProgressError;
      TextView tvProgressError = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressError == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvStatusCopy;
      TextView tvStatusCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCopy == null) {
        break missingId;
      }

      id = R.id.tvStatusPill;
      TextView tvStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPill == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvTargetVersion;
      TextView tvTargetVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetVersion == null) {
        break missingId;
      }

      id = R.id.tvUpgradeBadge;
      TextView tvUpgradeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBadge == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The LinearLayout cast is
      // the last check and throws ClassCastException for a root of any other class.
      return new ActivityTtBlockOtaBinding((LinearLayout) rootView, btnConnect, btnImport,
          btnOtaBack, btnQueryVersion, btnStart, progressBar, tvDeviceBadge, tvDeviceMac, tvDeviceNo,
          tvDeviceRssi, tvDeviceVersion, tvFileBadge, tvFileCheck, tvFileName, tvFileVersion,
          tvOtaTop, tvProgressError, tvProgressPercent, tvResult, tvStatusCopy, tvStatusPill,
          tvStatusTitle, tvTargetVersion, tvUpgradeBadge);
    }
    // Builds the exception text from the resource name of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
