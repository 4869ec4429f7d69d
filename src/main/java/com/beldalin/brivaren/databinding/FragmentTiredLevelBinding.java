/*
 * Binds the fragment_tired_level layout to typed final fields so callers reach its thirteen child
 * views without their own lookups. Callers use an inflate overload, which inflates the layout and
 * hands the root to bind, or call bind on a tree they already hold. bind resolves each required ID
 * in a fixed order and either returns a binding or throws naming the first ID it could not find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragmentTiredLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Text fields exist only for rows two, three and four, while the toggles and labels cover rows
   * one to four.
   */
  @NonNull
  public final EditText etFour;

  @NonNull
  public final EditText etThree;

  @NonNull
  public final EditText etTwo;

  @NonNull
  public final ToggleButton tbFour;

  @NonNull
  public final ToggleButton tbOne;

  @NonNull
  public final ToggleButton tbThree;

  @NonNull
  public final ToggleButton tbTwo;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Private, so instances come only from bind, after every view passed here has been checked for
   * null.
   */
  private FragmentTiredLevelBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText etFour, @NonNull EditText etThree,
      @NonNull EditText etTwo, @NonNull ToggleButton tbFour, @NonNull ToggleButton tbOne,
      @NonNull ToggleButton tbThree, @NonNull ToggleButton tbTwo, @NonNull TextView tvFour,
      @NonNull TextView tvOne, @NonNull TextView tvThree, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etFour = etFour;
    this.etThree = etThree;
    this.etTwo = etTwo;
    this.tbFour = tbFour;
    this.tbOne = tbOne;
    this.tbThree = tbThree;
    this.tbTwo = tbTwo;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTiredLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTiredLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_tired_level, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiredLevelBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, so only the
    // first missing ID in this order is reported.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_four;
      EditText etFour = ViewBindings.findChildViewById(rootView, id);
      if (etFour == null) {
        break missingId;
      }

      id = R.id.et_three;
      EditText etThree = ViewBindings.findChildViewById(rootView, id);
      if (etThree == null) {
        break missingId;
      }

      id = R.id.et_two;
      EditText etTwo = ViewBindings.findChildViewById(rootView, id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.tb_four;
      ToggleButton tbFour = ViewBindings.findChildViewById(rootView, id);
      if (tbFour == null) {
        break missingId;
      }

      id = R.id.tb_one;
      ToggleButton tbOne = ViewBindings.findChildViewById(rootView, id);
      if (tbOne == null) {
        break missingId;
      }

      id = R.id.tb_three;
      ToggleButton tbThree = ViewBindings.findChildViewById(rootView, id);
      if (tbThree == null) {
        break missingId;
      }

      id = R.id.tb_two;
      ToggleButton tbTwo = ViewBindings.findChildViewById(rootView, id);
      if (tbTwo == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentTiredLevelBinding((LinearLayout) rootView, btnCancel, btnOk, etFour,
          etThree, etTwo, tbFour, tbOne, tbThree, tbTwo, tvFour, tvOne, tvThree, tvTwo);
    }
    // For example, if btn_cancel, btn_ok and et_four are found but et_three is not, id still holds
    // R.id.et_three and getResourceName gives its full package:id/et_three name, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
