/*
 * Wraps the item_event_type_select_item layout in a typed holder exposing its one checkbox. It
 * looks up the same chk_event_type_name id as ItemEventTypeNameBinding but inflates a different
 * layout, so each class must be paired with its own layout's views. inflate builds the layout and
 * bind resolves the child.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemEventTypeSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkEventTypeName;

  private ItemEventTypeSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkEventTypeName) {
    this.rootView = rootView;
    this.chkEventTypeName = chkEventTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventTypeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventTypeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; with a null parent the inflated root
    // gets no layout params from a container.
    View root = inflater.inflate(R.layout.item_event_type_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventTypeSelectItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chk_event_type_name;
      CheckBox chkEventTypeName = ViewBindings.findChildViewById(rootView, id);
      if (chkEventTypeName == null) {
        break missingId;
      }

      return new ItemEventTypeSelectItemBinding((LinearLayout) rootView, chkEventTypeName);
    }
    // Reached only when the lookup above returned null; getResourceName turns the numeric id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
