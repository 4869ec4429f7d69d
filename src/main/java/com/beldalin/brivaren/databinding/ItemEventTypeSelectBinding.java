/*
 * Wraps the item_event_type_select layout, a LinearLayout root with a checkbox, a MyGridView and a
 * TextView, in a typed holder. inflate builds the layout and passes its root to bind; bind
 * resolves the three children in a fixed order, stops at the first that is absent and reports that
 * one by resource name.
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

public final class ItemEventTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkAllType;

  @NonNull
  public final MyGridView grdTypeName;

  @NonNull
  public final TextView tvEventType;

  private ItemEventTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkAllType,
      @NonNull MyGridView grdTypeName, @NonNull TextView tvEventType) {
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
  public static ItemEventTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventTypeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a search returns null and breaks out of this
    // block, id still names the missing view; e.g. if chk_all_type is found but grd_type_name is
    // not, the exception reports grd_type_name and tv_event_type is never searched.
    missingId: {
      id = R.id.chk_all_type;
      CheckBox chkAllType = ViewBindings.findChildViewById(rootView, id);
      if (chkAllType == null) {
        break missingId;
      }

      id = R.id.grd_type_name;
      // The result type is inferred from the assignment, so a view with this id that is not a
      // MyGridView fails with ClassCastException instead of breaking out as missing.
      MyGridView grdTypeName = ViewBindings.findChildViewById(rootView, id);
      if (grdTypeName == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      return new ItemEventTypeSelectBinding((LinearLayout) rootView, chkAllType, grdTypeName,
          tvEventType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
