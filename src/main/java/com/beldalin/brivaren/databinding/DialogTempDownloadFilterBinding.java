/*
 * Binds the dialog_temp_download_filter layout, whose LinearLayout root holds three time text
 * views, two EditText fields, a GridView, four LinearLayout containers and six further text views.
 * bind finds all sixteen by id in a fixed order and builds the instance only if none is missing.
 * The inflate overloads inflate the layout, optionally attach it to a parent, and hand the root to
 * bind. Once built, an instance's references never change, since every field is final and set only
 * in the private constructor.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogTempDownloadFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView endTime;

  /**
   * etConditionInterval and etConditionInterval1 are separate views with separate ids. The same
   * pairing holds for llConditionInterval and llConditionInterval1, tvAdd and tvAdd1, and tvReduce
   * and tvReduce1, so code touching one of a pair must pick the right suffix.
   */
  @NonNull
  public final EditText etConditionInterval;

  @NonNull
  public final EditText etConditionInterval1;

  @NonNull
  public final GridView gv;

  @NonNull
  public final LinearLayout layAlert;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final LinearLayout llConditionInterval;

  @NonNull
  public final LinearLayout llConditionInterval1;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdd1;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvReduce1;

  @NonNull
  public final TextView tvSure;

  /**
   * Takes the views after the root in the same order, sorted by id name, that bind looks them up
   * in.
   */
  private DialogTempDownloadFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTime, @NonNull TextView endTime,
      @NonNull EditText etConditionInterval, @NonNull EditText etConditionInterval1,
      @NonNull GridView gv, @NonNull LinearLayout layAlert, @NonNull LinearLayout layDefineTime,
      @NonNull LinearLayout llConditionInterval, @NonNull LinearLayout llConditionInterval1,
      @NonNull TextView startTime, @NonNull TextView tvAdd, @NonNull TextView tvAdd1,
      @NonNull TextView tvCancle, @NonNull TextView tvReduce, @NonNull TextView tvReduce1,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etConditionInterval1 = etConditionInterval1;
    this.gv = gv;
    this.layAlert = layAlert;
    this.layDefineTime = layDefineTime;
    this.llConditionInterval = llConditionInterval;
    this.llConditionInterval1 = llConditionInterval1;
    this.startTime = startTime;
    this.tvAdd = tvAdd;
    this.tvAdd1 = tvAdd1;
    this.tvCancle = tvCancle;
    this.tvReduce = tvReduce;
    this.tvReduce1 = tvReduce1;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempDownloadFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempDownloadFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root comes back; a non-null parent only provides
    // layout parameters here.
    View root = inflater.inflate(R.layout.dialog_temp_download_filter, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // Attaching happens before bind, so a bind that throws still leaves the view added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempDownloadFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written to id just before its lookup, so a break leaves id at the first missing
    // view. For example, if createTime through tv_add are present but tv_add1 is absent, the
    // exception names tv_add1, and tv_cancle, tv_reduce, tv_reduce1 and tv_sure are never looked
    // up.
    missingId: {
      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_condition_interval;
      EditText etConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval == null) {
        break missingId;
      }

      id = R.id.et_condition_interval1;
      EditText etConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval1 == null) {
        break missingId;
      }

      id = R.id.gv;
      GridView gv = ViewBindings.findChildViewById(rootView, id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.lay_alert;
      LinearLayout layAlert = ViewBindings.findChildViewById(rootView, id);
      if (layAlert == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval;
      LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval1;
      LinearLayout llConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval1 == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add1;
      TextView tvAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_reduce1;
      TextView tvReduce1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce1 == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the root cast throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogTempDownloadFilterBinding((LinearLayout) rootView, createTime, endTime,
          etConditionInterval, etConditionInterval1, gv, layAlert, layDefineTime,
          llConditionInterval, llConditionInterval1, startTime, tvAdd, tvAdd1, tvCancle, tvReduce,
          tvReduce1, tvSure);
    }
    // getResourceName converts the saved id into its package:type/name form so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view at bind time, before any caller can use a field that would
    // otherwise be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
