/*
 * Gives typed access to a driver selection layout of buttons, a checkbox, an edit text, a custom
 * list, several text views, a radio button, two containers and two included layouts. inflate
 * builds the views and passes the root to bind, which finds each id under it in a fixed order.
 * bind wraps both includes in their own bindings and constructs the instance only when all twelve
 * lookups succeed.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

/**
 *
 *
 * <p>使用:
 * <pre>
 *  {@code
 *   @Override
 *   protected void onCreate(Bundle savedInstanceState) {
 *        ActivityDriverSelectBinding bd = ActivityDriverSelectBinding.inflate(LayoutInflater.from(this));
 *   }
 *  }
 * </pre>
 *
 *
 */
public final class ActivityDriverSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast to LinearLayout in bind, so the layout must have that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final LinearLayout driverBottomLayout;

  /**
   * emptyView and layError hold bindings of included layouts rather than views; their getRoot
   * gives the whole included block, for example to show or hide it.
   */
  @NonNull
  public final LayoutNoneBinding emptyView;

  @NonNull
  public final LayoutNetworkErrorBinding layError;

  @NonNull
  public final LinearLayout queryfail;

  @NonNull
  public final RadioButton radioBack;

  /**
   * XListView is the project's own list class; the lookup is typed by assignment, so a view of
   * another class under select_xlistview throws ClassCastException.
   */
  @NonNull
  public final XListView selectXlistview;

  @NonNull
  public final EditText textEditInfor;

  @NonNull
  public final TextView tvCarCnt;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind after every lookup succeeded; values are stored
   * unchanged.
   */
  private ActivityDriverSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull CheckBox chkAll, @NonNull LinearLayout driverBottomLayout,
      @NonNull LayoutNoneBinding emptyView, @NonNull LayoutNetworkErrorBinding layError,
      @NonNull LinearLayout queryfail, @NonNull RadioButton radioBack,
      @NonNull XListView selectXlistview, @NonNull EditText textEditInfor,
      @NonNull TextView tvCarCnt, @NonNull TextView tvClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.chkAll = chkAll;
    this.driverBottomLayout = driverBottomLayout;
    this.emptyView = emptyView;
    this.layError = layError;
    this.queryfail = queryfail;
    this.radioBack = radioBack;
    this.selectXlistview = selectXlistview;
    this.textEditInfor = textEditInfor;
    this.tvCarCnt = tvCarCnt;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the root itself; a true attachToParent adds it by hand
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_driver_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    // Lookup order is fixed, so with btn_sure and tv_title both absent the message names btn_sure.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.chk_all;
      CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.driver_bottomLayout;
      LinearLayout driverBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverBottomLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wrapped only after its own null check, so a missing include is reported by the emptyView
      // id.
      LayoutNoneBinding binemptyView = LayoutNoneBinding.bind(emptyView);

      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      // Same check-then-wrap order for the lay_error include.
      LayoutNetworkErrorBinding binlayError = LayoutNetworkErrorBinding.bind(layError);

      id = R.id.queryfail;
      LinearLayout queryfail = ViewBindings.findChildViewById(rootView, id);
      if (queryfail == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.select_xlistview;
      XListView selectXlistview = ViewBindings.findChildViewById(rootView, id);
      if (selectXlistview == null) {
        break missingId;
      }

      id = R.id.textEdit_infor;
      EditText textEditInfor = ViewBindings.findChildViewById(rootView, id);
      if (textEditInfor == null) {
        break missingId;
      }

      id = R.id.tv_car_cnt;
      TextView tvCarCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCnt == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both nested bindings are passed in, not the raw include views, so the fields expose typed
      // inner views.
      return new ActivityDriverSelectBinding((LinearLayout) rootView, btnSure, chkAll,
          driverBottomLayout, binemptyView, binlayError, queryfail, radioBack, selectXlistview,
          textEditInfor, tvCarCnt, tvClear, tvTitle);
    }
    // id holds the constant from the failed step; getResourceName gives the readable name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
