package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

/**
 * Binds the views of R.layout.activity_carriage_temp to final fields so callers can use them
 * without looking up ids. These are a RadioGroup with five RadioButtons, a TextView paired with
 * each button, a PullToRefreshListView and an included network-error layout. Either inflate
 * overload inflates the layout and passes the root to bind, which checks each id in declaration
 * order. bind returns an instance only if all of the views are found. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
public final class ActivityCarriageTempBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to LinearLayout, so a
   * different root type fails at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group and the buttons are bound separately. Callers can read the group's checked id or
   * address each button directly, but the binding itself adds no listeners or selection state.
   */
  @NonNull
  public final RadioGroup grpCarriage;

  /**
   * The included error layout, wrapped in its own binding so its inner views are reached through
   * it.
   */
  @NonNull
  public final LayoutNetworkErrorBinding layError;

  @NonNull
  public final PullToRefreshListView lstCarriageTemperature;

  /**
   * The five buttons are filled in the same order as the ids are checked in bind, so a missing
   * button is reported before any of the TextViews.
   */
  @NonNull
  public final RadioButton radAll;

  @NonNull
  public final RadioButton radException;

  @NonNull
  public final RadioButton radHtemp;

  @NonNull
  public final RadioButton radNormal;

  @NonNull
  public final RadioButton radTempNotUpload;

  /**
   * These TextViews are plain references. Which one corresponds to which button is decided by the
   * code that uses them, not here.
   */
  @NonNull
  public final TextView tvLineAll;

  @NonNull
  public final TextView tvLineException;

  @NonNull
  public final TextView tvLineHtemp;

  @NonNull
  public final TextView tvLineNormal;

  @NonNull
  public final TextView tvTempNotUpload;

  /**
   * Private so that every instance comes from bind with all fourteen references already checked
   * against null.
   */
  private ActivityCarriageTempBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup grpCarriage, @NonNull LayoutNetworkErrorBinding layError,
      @NonNull PullToRefreshListView lstCarriageTemperature, @NonNull RadioButton radAll,
      @NonNull RadioButton radException, @NonNull RadioButton radHtemp,
      @NonNull RadioButton radNormal, @NonNull RadioButton radTempNotUpload,
      @NonNull TextView tvLineAll, @NonNull TextView tvLineException, @NonNull TextView tvLineHtemp,
      @NonNull TextView tvLineNormal, @NonNull TextView tvTempNotUpload) {
    this.rootView = rootView;
    this.grpCarriage = grpCarriage;
    this.layError = layError;
    this.lstCarriageTemperature = lstCarriageTemperature;
    this.radAll = radAll;
    this.radException = radException;
    this.radHtemp = radHtemp;
    this.radNormal = radNormal;
    this.radTempNotUpload = radTempNotUpload;
    this.tvLineAll = tvLineAll;
    this.tvLineException = tvLineException;
    this.tvLineHtemp = tvLineHtemp;
    this.tvLineNormal = tvLineNormal;
    this.tvTempNotUpload = tvTempNotUpload;
  }

  /**
   * Returns the root view given to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityCarriageTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarriageTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carriage_temp, parent, false);
    // attachToParent set to true with a null parent fails at addView, so a parent must be supplied
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the ids with ViewBindings.findChildViewById under rootView and stops at the first one
   * that is absent. For example, if rad_htemp is missing, rad_all and rad_exception have already
   * been found, then id holds R.id.rad_htemp at the break, and none of the later TextViews are
   * looked up.
   */
  @NonNull
  public static ActivityCarriageTempBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.grp_carriage;
      RadioGroup grpCarriage = ViewBindings.findChildViewById(rootView, id);
      if (grpCarriage == null) {
        break missingId;
      }

      id = R.id.lay_error;
      // Fetched as a plain View because it is the root of an included layout. The binding for it
      // is built only once it is known to be non-null.
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      // Built before the remaining lookups. If one of them fails, this nested binding is dropped
      // with the exception.
      LayoutNetworkErrorBinding binding_layError = LayoutNetworkErrorBinding.bind(layError);

      id = R.id.lst_carriage_temperature;
      // The list widget's type comes from the declared variable. A view with this id but of
      // another type would fail the implicit cast here.
      PullToRefreshListView lstCarriageTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lstCarriageTemperature == null) {
        break missingId;
      }

      id = R.id.rad_all;
      RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
      if (radAll == null) {
        break missingId;
      }

      id = R.id.rad_exception;
      RadioButton radException = ViewBindings.findChildViewById(rootView, id);
      if (radException == null) {
        break missingId;
      }

      id = R.id.rad_htemp;
      RadioButton radHtemp = ViewBindings.findChildViewById(rootView, id);
      if (radHtemp == null) {
        break missingId;
      }

      id = R.id.rad_normal;
      RadioButton radNormal = ViewBindings.findChildViewById(rootView, id);
      if (radNormal == null) {
        break missingId;
      }

      id = R.id.rad_temp_not_upload;
      RadioButton radTempNotUpload = ViewBindings.findChildViewById(rootView, id);
      if (radTempNotUpload == null) {
        break missingId;
      }

      id = R.id.tv_line_all;
      TextView tvLineAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAll == null) {
        break missingId;
      }

      id = R.id.tv_line_exception;
      TextView tvLineException = ViewBindings.findChildViewById(rootView, id);
      if (tvLineException == null) {
        break missingId;
      }

      id = R.id.tv_line_htemp;
      TextView tvLineHtemp = ViewBindings.findChildViewById(rootView, id);
      if (tvLineHtemp == null) {
        break missingId;
      }

      id = R.id.tv_line_normal;
      TextView tvLineNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNormal == null) {
        break missingId;
      }

      id = R.id.tv_temp_not_upload;
      TextView tvTempNotUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTempNotUpload == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast to LinearLayout here,
      // after all of the lookups.
      return new ActivityCarriageTempBinding((LinearLayout) rootView, grpCarriage, binding_layError,
          lstCarriageTemperature, radAll, radException, radHtemp, radNormal, radTempNotUpload,
          tvLineAll, tvLineException, tvLineHtemp, tvLineNormal, tvTempNotUpload);
    }
    // Turns the id kept at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
