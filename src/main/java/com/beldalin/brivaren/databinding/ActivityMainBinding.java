/*
 * Binds the activity_main layout, whose root is a ConstraintLayout, to typed fields for nine
 * required views. These are a nested ConstraintLayout, a FrameLayout, four RadioButtons, a
 * RadioGroup and two TextViews. The inflate overloads create the tree from that layout and
 * delegate to bind. bind finds each view beneath the root in a fixed order, then either builds the
 * binding with all of them or throws, naming the first one absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it receives, so only a
   * ConstraintLayout root can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by its own id cl_main beneath the root and stored apart from rootView, though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flMainBottom;

  @NonNull
  public final RadioButton radioHome;

  @NonNull
  public final RadioButton radioMe;

  @NonNull
  public final RadioButton radioMessage;

  @NonNull
  public final RadioButton radioReport;

  @NonNull
  public final RadioGroup rgMain;

  @NonNull
  public final TextView tvMainLine;

  @NonNull
  public final TextView tvNumRed;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull FrameLayout flMainBottom, @NonNull RadioButton radioHome,
      @NonNull RadioButton radioMe, @NonNull RadioButton radioMessage,
      @NonNull RadioButton radioReport, @NonNull RadioGroup rgMain, @NonNull TextView tvMainLine,
      @NonNull TextView tvNumRed) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.flMainBottom = flMainBottom;
    this.radioHome = radioHome;
    this.radioMe = radioMe;
    this.radioMessage = radioMessage;
    this.radioReport = radioReport;
    this.rgMain = rgMain;
    this.tvMainLine = tvMainLine;
    this.tvNumRed = tvNumRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent
    // without adding it. The addView below does the adding and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the order of the constructor parameters. A null result breaks out with id
    // naming the missing view, so nothing after it is searched.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.fl_main_bottom;
      FrameLayout flMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (flMainBottom == null) {
        break missingId;
      }

      id = R.id.radio_home;
      RadioButton radioHome = ViewBindings.findChildViewById(rootView, id);
      if (radioHome == null) {
        break missingId;
      }

      id = R.id.radio_me;
      RadioButton radioMe = ViewBindings.findChildViewById(rootView, id);
      if (radioMe == null) {
        break missingId;
      }

      id = R.id.radio_message;
      RadioButton radioMessage = ViewBindings.findChildViewById(rootView, id);
      if (radioMessage == null) {
        break missingId;
      }

      id = R.id.radio_report;
      RadioButton radioReport = ViewBindings.findChildViewById(rootView, id);
      if (radioReport == null) {
        break missingId;
      }

      id = R.id.rg_main;
      RadioGroup rgMain = ViewBindings.findChildViewById(rootView, id);
      if (rgMain == null) {
        break missingId;
      }

      id = R.id.tv_main_line;
      TextView tvMainLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLine == null) {
        break missingId;
      }

      id = R.id.tv_num_red;
      TextView tvNumRed = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRed == null) {
        break missingId;
      }

      // All nine views are non-null at this point, which the @NonNull fields rely on.
      return new ActivityMainBinding((ConstraintLayout) rootView, clMain, flMainBottom, radioHome,
          radioMe, radioMessage, radioReport, rgMain, tvMainLine, tvNumRed);
    }
    // For example, with cl_main present but fl_main_bottom absent, id is R.id.fl_main_bottom. The
    // thrown message ends with a name such as com.beldalin.brivaren:id/fl_main_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
