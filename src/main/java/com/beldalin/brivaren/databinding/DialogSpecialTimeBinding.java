/*
 * Wraps the dialog_special_time layout in a binding that exposes its root LinearLayout and eight
 * child views: four TextViews, two EditTexts and two LinearLayout containers. Callers get an
 * instance only through inflate or bind. inflate creates the view tree and passes it to bind,
 * which looks up each id in a fixed order and throws, naming the first one it cannot find. The
 * class only holds references; it reads no input and sets no listeners.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogSpecialTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView specialtimeCancelTv;

  @NonNull
  public final TextView specialtimeChooseEndTimeTv;

  @NonNull
  public final TextView specialtimeChooseStartTimeTv;

  @NonNull
  public final EditText specialtimeDrivetimeEt;

  @NonNull
  public final LinearLayout specialtimeDrivetimeLayout;

  @NonNull
  public final LinearLayout specialtimeSetspeedLayout;

  @NonNull
  public final EditText specialtimeSpeedPercentEt;

  @NonNull
  public final TextView specialtimeSureTv;

  /**
   * Private, so every instance has passed the null checks in bind; all eight child arguments are
   * non-null when this runs.
   */
  private DialogSpecialTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView specialtimeCancelTv, @NonNull TextView specialtimeChooseEndTimeTv,
      @NonNull TextView specialtimeChooseStartTimeTv, @NonNull EditText specialtimeDrivetimeEt,
      @NonNull LinearLayout specialtimeDrivetimeLayout,
      @NonNull LinearLayout specialtimeSetspeedLayout, @NonNull EditText specialtimeSpeedPercentEt,
      @NonNull TextView specialtimeSureTv) {
    this.rootView = rootView;
    this.specialtimeCancelTv = specialtimeCancelTv;
    this.specialtimeChooseEndTimeTv = specialtimeChooseEndTimeTv;
    this.specialtimeChooseStartTimeTv = specialtimeChooseStartTimeTv;
    this.specialtimeDrivetimeEt = specialtimeDrivetimeEt;
    this.specialtimeDrivetimeLayout = specialtimeDrivetimeLayout;
    this.specialtimeSetspeedLayout = specialtimeSetspeedLayout;
    this.specialtimeSpeedPercentEt = specialtimeSpeedPercentEt;
    this.specialtimeSureTv = specialtimeSureTv;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, the same object and not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes do not become layout params yet.
   */
  @NonNull
  public static DialogSpecialTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false only shapes the root's layout params; passing true
   * also adds the root, which requires a non-null parent.
   */
  @NonNull
  public static DialogSpecialTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout's root; with true the
    // inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_special_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the eight ids in the order they appear below and stops at the first that is not found.
   */
  @NonNull
  public static DialogSpecialTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the id that failed. For example, if specialtime_drivetimeEt and
    // specialtime_sureTv are both absent, the first is reached earlier, so the message names
    // specialtime_drivetimeEt.
    missingId: {
      id = R.id.specialtime_cancelTv;
      TextView specialtimeCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (specialtimeCancelTv == null) {
        break missingId;
      }

      id = R.id.specialtime_chooseEndTimeTv;
      TextView specialtimeChooseEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (specialtimeChooseEndTimeTv == null) {
        break missingId;
      }

      id = R.id.specialtime_chooseStartTimeTv;
      TextView specialtimeChooseStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (specialtimeChooseStartTimeTv == null) {
        break missingId;
      }

      id = R.id.specialtime_drivetimeEt;
      EditText specialtimeDrivetimeEt = ViewBindings.findChildViewById(rootView, id);
      if (specialtimeDrivetimeEt == null) {
        break missingId;
      }

      id = R.id.specialtime_drivetimeLayout;
      LinearLayout specialtimeDrivetimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialtimeDrivetimeLayout == null) {
        break missingId;
      }

      id = R.id.specialtime_setspeedLayout;
      LinearLayout specialtimeSetspeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialtimeSetspeedLayout == null) {
        break missingId;
      }

      id = R.id.specialtime_speedPercentEt;
      EditText specialtimeSpeedPercentEt = ViewBindings.findChildViewById(rootView, id);
      if (specialtimeSpeedPercentEt == null) {
        break missingId;
      }

      id = R.id.specialtime_sureTv;
      TextView specialtimeSureTv = ViewBindings.findChildViewById(rootView, id);
      if (specialtimeSureTv == null) {
        break missingId;
      }

      // All lookups passed; the cast then requires the root to be a LinearLayout, and a different
      // root type throws ClassCastException here.
      return new DialogSpecialTimeBinding((LinearLayout) rootView, specialtimeCancelTv,
          specialtimeChooseEndTimeTv, specialtimeChooseStartTimeTv, specialtimeDrivetimeEt,
          specialtimeDrivetimeLayout, specialtimeSetspeedLayout, specialtimeSpeedPercentEt,
          specialtimeSureTv);
    }
    // Only reached through a break, so id is always assigned; the name form makes the error point
    // at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
