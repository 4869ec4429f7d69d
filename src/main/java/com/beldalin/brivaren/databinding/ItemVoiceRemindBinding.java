/*
 * Wraps the R.layout.item_voice_remind layout in an object holding its root LinearLayout plus a
 * CheckBox, an ImageButton and a TextView. inflate creates the tree from the layout and hands it
 * to bind. bind resolves the three children by id in a fixed order and either returns a fully
 * populated holder or throws on the first child it cannot find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemVoiceRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbVoiceRemind;

  @NonNull
  public final ImageButton ibVoiceRemind;

  @NonNull
  public final TextView tvVoiceRemind;

  private ItemVoiceRemindBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbVoiceRemind, @NonNull ImageButton ibVoiceRemind,
      @NonNull TextView tvVoiceRemind) {
    this.rootView = rootView;
    this.cbVoiceRemind = cbVoiceRemind;
    this.ibVoiceRemind = ibVoiceRemind;
    this.tvVoiceRemind = tvVoiceRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below attaches only when attachToParent
    // is true, and bind runs on the root in either case.
    View root = inflater.inflate(R.layout.item_voice_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step assigns id before searching, so leaving the block by break carries the id of the
    // first missing view. For example, when cb_voice_remind exists but ib_voice_remind does not,
    // id ends as R.id.ib_voice_remind and tv_voice_remind is never looked up.
    missingId: {
      id = R.id.cb_voice_remind;
      CheckBox cbVoiceRemind = ViewBindings.findChildViewById(rootView, id);
      if (cbVoiceRemind == null) {
        break missingId;
      }

      id = R.id.ib_voice_remind;
      ImageButton ibVoiceRemind = ViewBindings.findChildViewById(rootView, id);
      if (ibVoiceRemind == null) {
        break missingId;
      }

      id = R.id.tv_voice_remind;
      TextView tvVoiceRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceRemind == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast to LinearLayout throws ClassCastException for any
      // other root type.
      return new ItemVoiceRemindBinding((LinearLayout) rootView, cbVoiceRemind, ibVoiceRemind,
          tvVoiceRemind);
    }
    // Names the missing view by its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
