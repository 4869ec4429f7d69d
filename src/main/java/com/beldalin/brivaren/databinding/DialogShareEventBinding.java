/*
 * Binds the dialog_share_event layout: two buttons, a close ImageView, four RadioButtons and their
 * RadioGroup, all required. inflate builds the view tree and forwards its root to bind. bind
 * resolves each child by ID in the order the fields are declared and calls the private constructor
 * only after all eight are found. A missing child ends the search at once with a
 * NullPointerException naming its resource, and the fields of a built instance never change.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogShareEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rb1Day;

  @NonNull
  public final RadioButton rb2Days;

  @NonNull
  public final RadioButton rb3Days;

  @NonNull
  public final RadioButton rb6Hours;

  /**
   * The group is looked up last, after its four buttons. Each lookup searches the whole tree below
   * the root, so the buttons are found whether or not they sit inside this group.
   */
  @NonNull
  public final RadioGroup rgTimeOptions;

  private DialogShareEventBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull ImageView ivClose, @NonNull RadioButton rb1Day,
      @NonNull RadioButton rb2Days, @NonNull RadioButton rb3Days, @NonNull RadioButton rb6Hours,
      @NonNull RadioGroup rgTimeOptions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivClose = ivClose;
    this.rb1Day = rb1Day;
    this.rb2Days = rb2Days;
    this.rb3Days = rb3Days;
    this.rb6Hours = rb6Hours;
    this.rgTimeOptions = rgTimeOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied after inflation by addView rather than by the inflater, so bind always
    // gets the layout's root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareEventBinding bind(@NonNull View rootView) {
    // If rb_3_days is missing, id is R.id.rb_3_days when the break fires. The five lookups before
    // it have succeeded, and rb_6_hours and rg_time_options are not tried.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_1_day;
      RadioButton rb1Day = ViewBindings.findChildViewById(rootView, R.id.rb_1_day);
      if (rb1Day == null) {
        break missingId;
      }

      id = R.id.rb_2_days;
      RadioButton rb2Days = ViewBindings.findChildViewById(rootView, R.id.rb_2_days);
      if (rb2Days == null) {
        break missingId;
      }

      id = R.id.rb_3_days;
      RadioButton rb3Days = ViewBindings.findChildViewById(rootView, R.id.rb_3_days);
      if (rb3Days == null) {
        break missingId;
      }

      id = R.id.rb_6_hours;
      RadioButton rb6Hours = ViewBindings.findChildViewById(rootView, R.id.rb_6_hours);
      if (rb6Hours == null) {
        break missingId;
      }

      id = R.id.rg_time_options;
      RadioGroup rgTimeOptions = ViewBindings.findChildViewById(rootView, R.id.rg_time_options);
      if (rgTimeOptions == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a root of another type is reported only after
      // every child is found.
      return new DialogShareEventBinding((LinearLayout) rootView, btnCancel, btnSave, ivClose,
          rb1Day, rb2Days, rb3Days, rb6Hours, rgTimeOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
