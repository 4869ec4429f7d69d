/*
 * Binds the activity_inout_area_records layout to an object exposing an XListView, a nested
 * binding for the included navigate layout, and two TextViews. The inflate overloads inflate the
 * layout and pass its root to bind, which can also wrap a tree inflated elsewhere. bind looks up
 * the four required children in a fixed order, wraps the included one in its own binding, and
 * builds the object only when all four are present.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityInoutAreaRecordsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView lstInoutRecords;

  /**
   * Holds the binding for the included navigate layout rather than a single view, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvTimeTips;

  /**
   * Only bind calls this, once every lookup has succeeded, so all fields are non-null.
   */
  private ActivityInoutAreaRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull XListView lstInoutRecords, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull TextView tvRegname, @NonNull TextView tvTimeTips) {
    this.rootView = rootView;
    this.lstInoutRecords = lstInoutRecords;
    this.rlFeedBack = rlFeedBack;
    this.tvRegname = tvRegname;
    this.tvTimeTips = tvTimeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInoutAreaRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInoutAreaRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_inout_area_records, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInoutAreaRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id holding the ID just searched; if tv_regname
    // is absent, the list and navigate views are found first and the error names tv_regname.
    missingId: {
      id = R.id.lst_inout_records;
      XListView lstInoutRecords = ViewBindings.findChildViewById(rootView, id);
      if (lstInoutRecords == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // The included view is wrapped at once, before the remaining lookups run, and only after its
      // own lookup has succeeded.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_time_tips;
      TextView tvTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTips == null) {
        break missingId;
      }

      // The two TextViews share a type, so their order here must match the constructor's, or they
      // would swap silently.
      return new ActivityInoutAreaRecordsBinding((LinearLayout) rootView, lstInoutRecords,
          binding_rlFeedBack, tvRegname, tvTimeTips);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
