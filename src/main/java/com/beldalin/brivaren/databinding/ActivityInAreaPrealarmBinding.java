/*
 * Binds the activity_in_area_prealarm layout to an object exposing a Button, a LinearLayout, a
 * MyListView, a ToggleButton and three TextViews. The inflate overloads inflate that layout and
 * hand its root to bind, and bind can also be called on a tree inflated elsewhere. bind finds each
 * of the seven required children by ID in a fixed order. It then either builds the object through
 * the private constructor or throws, naming the first ID it could not find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class ActivityInAreaPrealarmBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; bind casts its argument to LinearLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final LinearLayout layPrealarm;

  @NonNull
  public final MyListView lstPrealarm;

  @NonNull
  public final ToggleButton tbtnAlarmStatus;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddNotify;

  @NonNull
  public final TextView tvAlarmRk;

  /**
   * Called only from bind once all seven views are found, so every field is non-null from the
   * start.
   */
  private ActivityInAreaPrealarmBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull LinearLayout layPrealarm, @NonNull MyListView lstPrealarm,
      @NonNull ToggleButton tbtnAlarmStatus, @NonNull TextView tv1, @NonNull TextView tvAddNotify,
      @NonNull TextView tvAlarmRk) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.layPrealarm = layPrealarm;
    this.lstPrealarm = lstPrealarm;
    this.tbtnAlarmStatus = tbtnAlarmStatus;
    this.tv1 = tv1;
    this.tvAddNotify = tvAddNotify;
    this.tvAlarmRk = tvAlarmRk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAreaPrealarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAreaPrealarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_in_area_prealarm, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAreaPrealarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still holding the ID just searched, so the
    // error below names that view; if tbtn_alarm_status is absent, the three lookups before it
    // succeed and the message names tbtn_alarm_status.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.lay_prealarm;
      LinearLayout layPrealarm = ViewBindings.findChildViewById(rootView, id);
      if (layPrealarm == null) {
        break missingId;
      }

      id = R.id.lst_prealarm;
      MyListView lstPrealarm = ViewBindings.findChildViewById(rootView, id);
      if (lstPrealarm == null) {
        break missingId;
      }

      id = R.id.tbtn_alarm_status;
      ToggleButton tbtnAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbtnAlarmStatus == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_add_notify;
      TextView tvAddNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNotify == null) {
        break missingId;
      }

      id = R.id.tv_alarm_rk;
      TextView tvAlarmRk = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRk == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the three TextViews share a type, so
      // swapping them would still compile.
      return new ActivityInAreaPrealarmBinding((LinearLayout) rootView, btnSure, layPrealarm,
          lstPrealarm, tbtnAlarmStatus, tv1, tvAddNotify, tvAlarmRk);
    }
    // getResourceName gives the full package:type/entry name for the message, which is then thrown
    // instead of returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
