/*
 * Holds typed references to the views of the dialog_terminal_alert_tired layout: the same cancel
 * TextView, content EditText and sure TextView ids as the plain terminal alert, plus six TextViews
 * for add, reduce and remind counts and minutes. inflate creates the layout and hands its root to
 * bind. bind resolves all nine children by id and only then calls the private constructor, so a
 * holder never exists with a missing view. getRoot returns the LinearLayout that callers place in
 * a dialog or container.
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

public final class DialogTerminalAlertTiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView terminalAlertCancelTv;

  @NonNull
  public final EditText terminalAlertContentEt;

  @NonNull
  public final TextView terminalAlertSureTv;

  @NonNull
  public final TextView tvAddCnt;

  @NonNull
  public final TextView tvAddMinute;

  @NonNull
  public final TextView tvReduceCnt;

  @NonNull
  public final TextView tvReduceMinute;

  @NonNull
  public final TextView tvRemindCnt;

  @NonNull
  public final TextView tvRemindMinute;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the ten arguments map one-to-one onto the fields in declaration order.
   */
  private DialogTerminalAlertTiredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView terminalAlertCancelTv, @NonNull EditText terminalAlertContentEt,
      @NonNull TextView terminalAlertSureTv, @NonNull TextView tvAddCnt,
      @NonNull TextView tvAddMinute, @NonNull TextView tvReduceCnt,
      @NonNull TextView tvReduceMinute, @NonNull TextView tvRemindCnt,
      @NonNull TextView tvRemindMinute) {
    this.rootView = rootView;
    this.terminalAlertCancelTv = terminalAlertCancelTv;
    this.terminalAlertContentEt = terminalAlertContentEt;
    this.terminalAlertSureTv = terminalAlertSureTv;
    this.tvAddCnt = tvAddCnt;
    this.tvAddMinute = tvAddMinute;
    this.tvReduceCnt = tvReduceCnt;
    this.tvReduceMinute = tvReduceMinute;
    this.tvRemindCnt = tvRemindCnt;
    this.tvRemindMinute = tvRemindMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminalAlertTiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminalAlertTiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens in the next
    // step through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_terminal_alert_tired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminalAlertTiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Nine lookups run in field order; the first null breaks out of the labelled block with id
    // still set to that view's id, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.terminalAlert_cancelTv;
      TextView terminalAlertCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (terminalAlertCancelTv == null) {
        break missingId;
      }

      id = R.id.terminalAlert_contentEt;
      EditText terminalAlertContentEt = ViewBindings.findChildViewById(rootView, id);
      if (terminalAlertContentEt == null) {
        break missingId;
      }

      id = R.id.terminalAlert_sureTv;
      TextView terminalAlertSureTv = ViewBindings.findChildViewById(rootView, id);
      if (terminalAlertSureTv == null) {
        break missingId;
      }

      id = R.id.tv_add_cnt;
      TextView tvAddCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCnt == null) {
        break missingId;
      }

      id = R.id.tv_add_minute;
      TextView tvAddMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMinute == null) {
        break missingId;
      }

      id = R.id.tv_reduce_cnt;
      TextView tvReduceCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceCnt == null) {
        break missingId;
      }

      id = R.id.tv_reduce_minute;
      TextView tvReduceMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceMinute == null) {
        break missingId;
      }

      id = R.id.tv_remind_cnt;
      TextView tvRemindCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindCnt == null) {
        break missingId;
      }

      id = R.id.tv_remind_minute;
      TextView tvRemindMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMinute == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child was found, so a root of another type
      // whose children are all present fails with ClassCastException instead of the missing-view
      // error.
      return new DialogTerminalAlertTiredBinding((LinearLayout) rootView, terminalAlertCancelTv,
          terminalAlertContentEt, terminalAlertSureTv, tvAddCnt, tvAddMinute, tvReduceCnt,
          tvReduceMinute, tvRemindCnt, tvRemindMinute);
    }
    // getResourceName turns the int id into its package:type/entry name; a root lacking both
    // tv_add_minute and tv_remind_cnt reports tv_add_minute, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
