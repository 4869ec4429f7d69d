/*
 * Wraps the dialog_temperature layout, rooted in a FrameLayout, in typed references to twelve
 * views found by id plus the root. inflate builds the tree and passes its root to bind; bind
 * checks each id in field order, throws naming the first absent one, and otherwise passes
 * everything to the private constructor, which only stores it.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogTemperatureBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as framedialog.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSelCmp;

  /**
   * chkWk1 to chkWk4 are four distinct required CheckBoxes, ids chk_wk1 to chk_wk4, checked by
   * bind in that order.
   */
  @NonNull
  public final CheckBox chkWk1;

  @NonNull
  public final CheckBox chkWk2;

  @NonNull
  public final CheckBox chkWk3;

  @NonNull
  public final CheckBox chkWk4;

  @NonNull
  public final EditText etCorpName;

  /**
   * Taken by casting the root rather than by id, so it equals rootView and has no missing-view
   * check.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final LinearLayout layAlert;

  @NonNull
  public final LinearLayout layLstCmps;

  @NonNull
  public final ListView lstvCmps;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHeader;

  /**
   * Argument order must follow the call in bind exactly; tvBack, tvClose and tvHeader share a
   * type, so a swapped pair would still compile.
   */
  private DialogTemperatureBinding(@NonNull FrameLayout rootView, @NonNull Button btnSelCmp,
      @NonNull CheckBox chkWk1, @NonNull CheckBox chkWk2, @NonNull CheckBox chkWk3,
      @NonNull CheckBox chkWk4, @NonNull EditText etCorpName, @NonNull FrameLayout framedialog,
      @NonNull LinearLayout layAlert, @NonNull LinearLayout layLstCmps, @NonNull ListView lstvCmps,
      @NonNull TextView tvBack, @NonNull TextView tvClose, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSelCmp = btnSelCmp;
    this.chkWk1 = chkWk1;
    this.chkWk2 = chkWk2;
    this.chkWk3 = chkWk3;
    this.chkWk4 = chkWk4;
    this.etCorpName = etCorpName;
    this.framedialog = framedialog;
    this.layAlert = layAlert;
    this.layLstCmps = layLstCmps;
    this.lstvCmps = lstvCmps;
    this.tvBack = tvBack;
    this.tvClose = tvClose;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the returned view is the layout's root; parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_temperature, parent, false);
    // Requires parent to be non-null when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemperatureBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its resource name.
    int id;
    // Example: with only tv_close missing, ten lookups pass, the eleventh returns null, and id
    // stays R.id.tv_close for the message.
    missingId: {
      id = R.id.btn_sel_cmp;
      // The generic lookup is cast to Button here; a view with this id but of another class throws
      // ClassCastException, not the missing-view exception.
      Button btnSelCmp = ViewBindings.findChildViewById(rootView, id);
      if (btnSelCmp == null) {
        break missingId;
      }

      id = R.id.chk_wk1;
      CheckBox chkWk1 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk1 == null) {
        break missingId;
      }

      id = R.id.chk_wk2;
      CheckBox chkWk2 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk2 == null) {
        break missingId;
      }

      id = R.id.chk_wk3;
      CheckBox chkWk3 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk3 == null) {
        break missingId;
      }

      id = R.id.chk_wk4;
      CheckBox chkWk4 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk4 == null) {
        break missingId;
      }

      id = R.id.et_corpName;
      EditText etCorpName = ViewBindings.findChildViewById(rootView, id);
      if (etCorpName == null) {
        break missingId;
      }

      // Leaves id unchanged; a root that is not a FrameLayout throws ClassCastException at this
      // cast.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.lay_alert;
      LinearLayout layAlert = ViewBindings.findChildViewById(rootView, id);
      if (layAlert == null) {
        break missingId;
      }

      id = R.id.lay_lst_cmps;
      LinearLayout layLstCmps = ViewBindings.findChildViewById(rootView, id);
      if (layLstCmps == null) {
        break missingId;
      }

      id = R.id.lstv_cmps;
      ListView lstvCmps = ViewBindings.findChildViewById(rootView, id);
      if (lstvCmps == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The repeated root cast returns the same object as framedialog.
      return new DialogTemperatureBinding((FrameLayout) rootView, btnSelCmp, chkWk1, chkWk2, chkWk3,
          chkWk4, etCorpName, framedialog, layAlert, layLstCmps, lstvCmps, tvBack, tvClose,
          tvHeader);
    }
    // Gives package:type/entry, e.g. com.beldalin.brivaren:id/tv_close for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
