/*
 * Holds references to the views of the dialog_h layout, whose top element is a FrameLayout exposed
 * both as the root and as framedialog. Inside are four checkboxes, an editable name field, a list,
 * a header text, a button and a LinearLayout block. inflate creates the tree without attaching and
 * passes it to bind. bind looks up nine child views by id in a fixed order, and the first absent
 * one ends binding with a NullPointerException naming it.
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

public final class DialogHBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSelCmp;

  /**
   * One of four checkboxes numbered one to four, each bound to its own id, chk_wk1 to chk_wk4.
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
   * The root FrameLayout itself rather than a child, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final FrameLayout framedialog;

  /**
   * A LinearLayout found under lay_alert. Its children are not bound separately here, so reaching
   * them needs lookups of their own.
   */
  @NonNull
  public final LinearLayout layAlert;

  @NonNull
  public final ListView lstvCmps;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, and called only by bind, with arguments in the same order as the lookups.
   */
  private DialogHBinding(@NonNull FrameLayout rootView, @NonNull Button btnSelCmp,
      @NonNull CheckBox chkWk1, @NonNull CheckBox chkWk2, @NonNull CheckBox chkWk3,
      @NonNull CheckBox chkWk4, @NonNull EditText etCorpName, @NonNull FrameLayout framedialog,
      @NonNull LinearLayout layAlert, @NonNull ListView lstvCmps, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSelCmp = btnSelCmp;
    this.chkWk1 = chkWk1;
    this.chkWk2 = chkWk2;
    this.chkWk3 = chkWk3;
    this.chkWk4 = chkWk4;
    this.etCorpName = etCorpName;
    this.framedialog = framedialog;
    this.layAlert = layAlert;
    this.lstvCmps = lstvCmps;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters. A true flag with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_sel_cmp;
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

      // This cast sits between the name-field lookup and the lay_alert lookup. A root that is not
      // a FrameLayout therefore throws ClassCastException before any of the last three ids is
      // checked.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.lay_alert;
      LinearLayout layAlert = ViewBindings.findChildViewById(rootView, id);
      if (layAlert == null) {
        break missingId;
      }

      id = R.id.lstv_cmps;
      ListView lstvCmps = ViewBindings.findChildViewById(rootView, id);
      if (lstvCmps == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in framedialog.
      return new DialogHBinding((FrameLayout) rootView, btnSelCmp, chkWk1, chkWk2, chkWk3, chkWk4,
          etCorpName, framedialog, layAlert, lstvCmps, tvHeader);
    }
    // getResourceName yields the package-qualified name, such as "com.beldalin.brivaren:id/lstv_cmps".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
