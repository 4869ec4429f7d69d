/*
 * Binds the activity_inout_area_select layout to an object exposing an EditText, an XListView, a
 * nested binding for the included navigate layout, and a TextView. Both inflate overloads inflate
 * the layout and pass its root to bind, which can also wrap a tree inflated elsewhere. bind looks
 * up the four required children in a fixed order, wraps the included one in its own binding, and
 * builds the object only when every lookup succeeds. Otherwise it throws, naming the first missing
 * ID.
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
import com.beldalin.brivaren.widget.XListView;

public final class ActivityInoutAreaSelectBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAreaname;

  @NonNull
  public final XListView lstArea;

  /**
   * Nested binding for the included navigate layout, giving access to that layout's own children.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvAllArea;

  /**
   * Only bind calls this, after all four lookups have succeeded, so no field is null.
   */
  private ActivityInoutAreaSelectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAreaname, @NonNull XListView lstArea,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvAllArea) {
    this.rootView = rootView;
    this.etAreaname = etAreaname;
    this.lstArea = lstArea;
    this.rlFeedBack = rlFeedBack;
    this.tvAllArea = tvAllArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInoutAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInoutAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind walks the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_inout_area_select, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInoutAreaSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id holding the ID just searched; if lst_area is
    // absent, only et_areaname has been found and the error names lst_area.
    missingId: {
      id = R.id.et_areaname;
      EditText etAreaname = ViewBindings.findChildViewById(rootView, id);
      if (etAreaname == null) {
        break missingId;
      }

      id = R.id.lst_area;
      XListView lstArea = ViewBindings.findChildViewById(rootView, id);
      if (lstArea == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Wrapped at once, before tv_all_area is looked up, and only after the navigate view itself
      // was found.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_all_area;
      TextView tvAllArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAllArea == null) {
        break missingId;
      }

      return new ActivityInoutAreaSelectBinding((LinearLayout) rootView, etAreaname, lstArea,
          binding_rlFeedBack, tvAllArea);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, and the exception
    // replaces any partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
