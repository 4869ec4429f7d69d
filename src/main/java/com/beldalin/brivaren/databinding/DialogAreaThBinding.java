/*
 * Binds the dialog_area_th layout. Its FrameLayout root contains a Button, two CheckBoxes, an
 * EditText, a GridView, three LinearLayouts, a ListView and three TextViews. bind resolves twelve
 * IDs against the root and also exposes the root a second time as framedialog, which is cast
 * rather than looked up. Both inflate methods lead into bind, and a binding exists only when all
 * twelve views are present, so its public fields never need null checks.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogAreaThBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSelCmp;

  @NonNull
  public final CheckBox chkHsd;

  @NonNull
  public final CheckBox chkTwd;

  @NonNull
  public final EditText etCorpName;

  /**
   * This is the same object as the root: bind assigns it from rootView instead of searching for an
   * ID.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final GridView grdAreaLst;

  @NonNull
  public final LinearLayout layAlert;

  @NonNull
  public final LinearLayout layLstCmps;

  @NonNull
  public final LinearLayout layThWsd;

  @NonNull
  public final ListView lstvCmps;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvHeader;

  /**
   * Reached only from bind, which passes the root twice: once as rootView and once as framedialog.
   */
  private DialogAreaThBinding(@NonNull FrameLayout rootView, @NonNull Button btnSelCmp,
      @NonNull CheckBox chkHsd, @NonNull CheckBox chkTwd, @NonNull EditText etCorpName,
      @NonNull FrameLayout framedialog, @NonNull GridView grdAreaLst,
      @NonNull LinearLayout layAlert, @NonNull LinearLayout layLstCmps,
      @NonNull LinearLayout layThWsd, @NonNull ListView lstvCmps, @NonNull TextView tvBack,
      @NonNull TextView tvClose, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSelCmp = btnSelCmp;
    this.chkHsd = chkHsd;
    this.chkTwd = chkTwd;
    this.etCorpName = etCorpName;
    this.framedialog = framedialog;
    this.grdAreaLst = grdAreaLst;
    this.layAlert = layAlert;
    this.layLstCmps = layLstCmps;
    this.layThWsd = layThWsd;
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
  public static DialogAreaThBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root; attaching, if asked for, happens through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_area_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaThBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order. If the first four succeed but grd_area_lst is missing, id holds
    // R.id.grd_area_lst at the break and the message names it; the remaining seven views are never
    // searched.
    missingId: {
      id = R.id.btn_sel_cmp;
      Button btnSelCmp = ViewBindings.findChildViewById(rootView, id);
      if (btnSelCmp == null) {
        break missingId;
      }

      id = R.id.chk_hsd;
      CheckBox chkHsd = ViewBindings.findChildViewById(rootView, id);
      if (chkHsd == null) {
        break missingId;
      }

      id = R.id.chk_twd;
      CheckBox chkTwd = ViewBindings.findChildViewById(rootView, id);
      if (chkTwd == null) {
        break missingId;
      }

      id = R.id.et_corpName;
      EditText etCorpName = ViewBindings.findChildViewById(rootView, id);
      if (etCorpName == null) {
        break missingId;
      }

      // The root is cast here rather than found by ID, so no break can come from it; a root of
      // another type throws ClassCastException at this point, after the first four lookups have
      // already run.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.grd_area_lst;
      GridView grdAreaLst = ViewBindings.findChildViewById(rootView, id);
      if (grdAreaLst == null) {
        break missingId;
      }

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

      id = R.id.lay_th_wsd;
      LinearLayout layThWsd = ViewBindings.findChildViewById(rootView, id);
      if (layThWsd == null) {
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

      // rootView is cast a second time for the root field, and both casts refer to the same
      // object.
      return new DialogAreaThBinding((FrameLayout) rootView, btnSelCmp, chkHsd, chkTwd, etCorpName,
          framedialog, grdAreaLst, layAlert, layLstCmps, layThWsd, lstvCmps, tvBack, tvClose,
          tvHeader);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
