/*
 * Binds the dialog_event_type_select_item layout, whose root is a LinearLayout, to a check box, a
 * MyGridView and a text view. inflate creates the tree and calls bind. bind resolves the three ids
 * in order and throws, naming the first one that is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyGridView;

public final class DialogEventTypeSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkAllType;

  /**
   * Typed as the app's MyGridView, so the view with id grd_type_name must be that class or a
   * subclass; otherwise a ClassCastException arises when bind assigns it.
   */
  @NonNull
  public final MyGridView grdTypeName;

  @NonNull
  public final TextView tvEventType;

  private DialogEventTypeSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkAllType, @NonNull MyGridView grdTypeName,
      @NonNull TextView tvEventType) {
    this.rootView = rootView;
    this.chkAllType = chkAllType;
    this.grdTypeName = grdTypeName;
    this.tvEventType = tvEventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTypeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventTypeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only when attachToParent is true, so
    // a null parent is acceptable only with false.
    View root = inflater.inflate(R.layout.dialog_event_type_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventTypeSelectItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out with its id.
    int id;
    // Order matters only for reporting: if several ids are absent, the message names chk_all_type
    // before grd_type_name before tv_event_type.
    missingId: {
      id = R.id.chk_all_type;
      CheckBox chkAllType = ViewBindings.findChildViewById(rootView, id);
      if (chkAllType == null) {
        break missingId;
      }

      id = R.id.grd_type_name;
      MyGridView grdTypeName = ViewBindings.findChildViewById(rootView, id);
      if (grdTypeName == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      // All three ids resolved; only at this point is the root cast to LinearLayout and the
      // instance built.
      return new DialogEventTypeSelectItemBinding((LinearLayout) rootView, chkAllType, grdTypeName,
          tvEventType);
    }
    // id here is the one whose lookup returned null; the message carries its full resource name
    // rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
