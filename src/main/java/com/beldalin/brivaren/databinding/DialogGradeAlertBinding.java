/*
 * Holds references to the views of the dialog_grade_alert layout: four toggle buttons, four
 * editable time fields, text views that cover only grades two to four, and cancel and confirm
 * texts. inflate builds the tree without attaching and passes it to bind. bind resolves sixteen
 * views by id in a fixed order. It either returns a holder of final references or throws
 * NullPointerException for the first id it cannot find. The root, reached through getRoot, must be
 * a LinearLayout.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogGradeAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so only TextView methods are available through it; etPercent3 and
   * etPercent4 have the same type.
   */
  @NonNull
  public final TextView etPercent2;

  @NonNull
  public final TextView etPercent3;

  @NonNull
  public final TextView etPercent4;

  /**
   * The time fields are numbered one to four, while the percent and grade text views start at two.
   */
  @NonNull
  public final EditText etTime1;

  @NonNull
  public final EditText etTime2;

  @NonNull
  public final EditText etTime3;

  @NonNull
  public final EditText etTime4;

  /**
   * The toggles are numbered one to four, like the time fields, and each has its own id from
   * grade1Tb to grade4Tb.
   */
  @NonNull
  public final ToggleButton grade1Tb;

  @NonNull
  public final ToggleButton grade2Tb;

  @NonNull
  public final ToggleButton grade3Tb;

  @NonNull
  public final ToggleButton grade4Tb;

  @NonNull
  public final TextView tempalertCancelTv;

  @NonNull
  public final TextView tempalertSureTv;

  @NonNull
  public final TextView tvGradeFour;

  @NonNull
  public final TextView tvGradeThree;

  @NonNull
  public final TextView tvGradeTwo;

  /**
   * Takes the sixteen views in the order bind finds them. Being private, it is reached only
   * through bind.
   */
  private DialogGradeAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView etPercent2,
      @NonNull TextView etPercent3, @NonNull TextView etPercent4, @NonNull EditText etTime1,
      @NonNull EditText etTime2, @NonNull EditText etTime3, @NonNull EditText etTime4,
      @NonNull ToggleButton grade1Tb, @NonNull ToggleButton grade2Tb,
      @NonNull ToggleButton grade3Tb, @NonNull ToggleButton grade4Tb,
      @NonNull TextView tempalertCancelTv, @NonNull TextView tempalertSureTv,
      @NonNull TextView tvGradeFour, @NonNull TextView tvGradeThree,
      @NonNull TextView tvGradeTwo) {
    this.rootView = rootView;
    this.etPercent2 = etPercent2;
    this.etPercent3 = etPercent3;
    this.etPercent4 = etPercent4;
    this.etTime1 = etTime1;
    this.etTime2 = etTime2;
    this.etTime3 = etTime3;
    this.etTime4 = etTime4;
    this.grade1Tb = grade1Tb;
    this.grade2Tb = grade2Tb;
    this.grade3Tb = grade3Tb;
    this.grade4Tb = grade4Tb;
    this.tempalertCancelTv = tempalertCancelTv;
    this.tempalertSureTv = tempalertSureTv;
    this.tvGradeFour = tvGradeFour;
    this.tvGradeThree = tvGradeThree;
    this.tvGradeTwo = tvGradeTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own top view. With
    // attachToParent true the view is added afterward, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_grade_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradeAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names when several are absent.
      // The percent views are tried first, then the times, the toggles, the two action texts, and
      // the grade labels from four down to two.
      id = R.id.et_percent2;
      TextView etPercent2 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent2 == null) {
        break missingId;
      }

      id = R.id.et_percent3;
      TextView etPercent3 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent3 == null) {
        break missingId;
      }

      id = R.id.et_percent4;
      TextView etPercent4 = ViewBindings.findChildViewById(rootView, id);
      if (etPercent4 == null) {
        break missingId;
      }

      id = R.id.et_time1;
      EditText etTime1 = ViewBindings.findChildViewById(rootView, id);
      if (etTime1 == null) {
        break missingId;
      }

      id = R.id.et_time2;
      EditText etTime2 = ViewBindings.findChildViewById(rootView, id);
      if (etTime2 == null) {
        break missingId;
      }

      id = R.id.et_time3;
      EditText etTime3 = ViewBindings.findChildViewById(rootView, id);
      if (etTime3 == null) {
        break missingId;
      }

      id = R.id.et_time4;
      EditText etTime4 = ViewBindings.findChildViewById(rootView, id);
      if (etTime4 == null) {
        break missingId;
      }

      // The null check only catches an absent id. A view found under this id that is not a
      // ToggleButton fails with ClassCastException at the assignment, because the generic result
      // is cast to the declared type.
      id = R.id.grade1Tb;
      ToggleButton grade1Tb = ViewBindings.findChildViewById(rootView, id);
      if (grade1Tb == null) {
        break missingId;
      }

      id = R.id.grade2Tb;
      ToggleButton grade2Tb = ViewBindings.findChildViewById(rootView, id);
      if (grade2Tb == null) {
        break missingId;
      }

      id = R.id.grade3Tb;
      ToggleButton grade3Tb = ViewBindings.findChildViewById(rootView, id);
      if (grade3Tb == null) {
        break missingId;
      }

      id = R.id.grade4Tb;
      ToggleButton grade4Tb = ViewBindings.findChildViewById(rootView, id);
      if (grade4Tb == null) {
        break missingId;
      }

      id = R.id.tempalert_cancelTv;
      TextView tempalertCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (tempalertCancelTv == null) {
        break missingId;
      }

      id = R.id.tempalert_sureTv;
      TextView tempalertSureTv = ViewBindings.findChildViewById(rootView, id);
      if (tempalertSureTv == null) {
        break missingId;
      }

      id = R.id.tv_grade_four;
      TextView tvGradeFour = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeFour == null) {
        break missingId;
      }

      id = R.id.tv_grade_three;
      TextView tvGradeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeThree == null) {
        break missingId;
      }

      id = R.id.tv_grade_two;
      TextView tvGradeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTwo == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up as ClassCastException only after
      // all sixteen views are found.
      return new DialogGradeAlertBinding((LinearLayout) rootView, etPercent2, etPercent3,
          etPercent4, etTime1, etTime2, etTime3, etTime4, grade1Tb, grade2Tb, grade3Tb, grade4Tb,
          tempalertCancelTv, tempalertSureTv, tvGradeFour, tvGradeThree, tvGradeTwo);
    }
    // The message carries the full resource name, for example "com.beldalin.brivaren:id/et_time3" when
    // et_time3 is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
