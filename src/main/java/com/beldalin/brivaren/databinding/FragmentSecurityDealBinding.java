/*
 * Binds the views of the fragment_security_deal layout to typed, non-null fields, so callers reach
 * them without their own findViewById calls. A caller either inflates the layout with one of the
 * two inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * looks up every required id in a fixed order and builds the instance only when all of them are
 * found. The root must be a ScrollView, which getRoot returns. The fields are set once in the
 * private constructor and never change afterwards, and a single absent view makes bind throw
 * rather than return a partly filled object.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;

/**
 * Holds one reference per bound view plus the root. The constructor is private, so instances come
 * only from bind, and every field is known to be non-null once an object exists.
 */
public final class FragmentSecurityDealBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; getRoot is the only way out, which satisfies the
   * ViewBinding interface.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnMarkCancel;

  @NonNull
  public final Button btnMarkOk;

  @NonNull
  public final Button btnTalkbackCancel;

  @NonNull
  public final Button btnTalkbackDisconnect;

  @NonNull
  public final Button btnTalkbackStart;

  @NonNull
  public final ConstraintLayout clTalkback;

  @NonNull
  public final EditText etMark;

  @NonNull
  public final EditText etVoice;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivTalkbackContact;

  @NonNull
  public final ImageView ivTalkbackDisconnect;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llMark;

  @NonNull
  public final LinearLayout llTalkbackContact;

  @NonNull
  public final LinearLayout llTalkbackDisconnect;

  @NonNull
  public final LinearLayout llTalkbackStart;

  @NonNull
  public final RadioButton rbHint;

  @NonNull
  public final RadioButton rbMark;

  @NonNull
  public final RadioButton rbMarkSelect;

  @NonNull
  public final RadioButton rbNoMarkSelect;

  @NonNull
  public final RadioButton rbTalk;

  @NonNull
  public final RadioGroup rgMark;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMarkText;

  @NonNull
  public final TextView tvTalk;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final ViewPager vpDeal;

  private FragmentSecurityDealBinding(@NonNull ScrollView rootView, @NonNull Button btnMarkCancel,
      @NonNull Button btnMarkOk, @NonNull Button btnTalkbackCancel,
      @NonNull Button btnTalkbackDisconnect, @NonNull Button btnTalkbackStart,
      @NonNull ConstraintLayout clTalkback, @NonNull EditText etMark, @NonNull EditText etVoice,
      @NonNull ImageButton ivClose, @NonNull ImageView ivLevel,
      @NonNull ImageView ivTalkbackContact, @NonNull ImageView ivTalkbackDisconnect,
      @NonNull LinearLayout llDot, @NonNull LinearLayout llHint, @NonNull LinearLayout llMark,
      @NonNull LinearLayout llTalkbackContact, @NonNull LinearLayout llTalkbackDisconnect,
      @NonNull LinearLayout llTalkbackStart, @NonNull RadioButton rbHint, @NonNull RadioButton rbMark,
      @NonNull RadioButton rbMarkSelect, @NonNull RadioButton rbNoMarkSelect,
      @NonNull RadioButton rbTalk, @NonNull RadioGroup rgMark, @NonNull TextView tvDriver,
      @NonNull TextView tvDuration, @NonNull TextView tvEvent, @NonNull TextView tvHint,
      @NonNull TextView tvLocation, @NonNull TextView tvMark, @NonNull TextView tvMarkText,
      @NonNull TextView tvTalk, @NonNull TextView tvTime, @NonNull TextView tvVehicle,
      @NonNull ViewPager vpDeal) {
    this.rootView = rootView;
    this.btnMarkCancel = btnMarkCancel;
    this.btnMarkOk = btnMarkOk;
    this.btnTalkbackCancel = btnTalkbackCancel;
    this.btnTalkbackDisconnect = btnTalkbackDisconnect;
    this.btnTalkbackStart = btnTalkbackStart;
    this.clTalkback = clTalkback;
    this.etMark = etMark;
    this.etVoice = etVoice;
    this.ivClose = ivClose;
    this.ivLevel = ivLevel;
    this.ivTalkbackContact = ivTalkbackContact;
    this.ivTalkbackDisconnect = ivTalkbackDisconnect;
    this.llDot = llDot;
    this.llHint = llHint;
    this.llMark = llMark;
    this.llTalkbackContact = llTalkbackContact;
    this.llTalkbackDisconnect = llTalkbackDisconnect;
    this.llTalkbackStart = llTalkbackStart;
    this.rbHint = rbHint;
    this.rbMark = rbMark;
    this.rbMarkSelect = rbMarkSelect;
    this.rbNoMarkSelect = rbNoMarkSelect;
    this.rbTalk = rbTalk;
    this.rgMark = rgMark;
    this.tvDriver = tvDriver;
    this.tvDuration = tvDuration;
    this.tvEvent = tvEvent;
    this.tvHint = tvHint;
    this.tvLocation = tvLocation;
    this.tvMark = tvMark;
    this.tvMarkText = tvMarkText;
    this.tvTalk = tvTalk;
    this.tvTime = tvTime;
    this.tvVehicle = tvVehicle;
    this.vpDeal = vpDeal;
  }

  /**
   * Returns the ScrollView the binding was built from; the covariant return type lets callers use
   * ScrollView methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. Without a container the inflater cannot build
   * layout params, so the root's layout_ attributes from the XML are not applied until something
   * adds it to a parent.
   */
  @NonNull
  public static FragmentSecurityDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it; attach is
    // always false here, so the inflater itself never adds the view.
    View root = inflater.inflate(R.layout.fragment_security_deal, parent, false);
    // The add happens here, once, and only when asked for. attachToParent true therefore needs a
    // non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids one by one against the views under rootView, in the same order as the
   * fields. The labelled block lets any failed check jump straight past the constructor call to
   * the error path. Only the first missing id is reported: if et_mark and tv_time were both
   * absent, the search stops at et_mark and tv_time is never looked up.
   */
  @NonNull
  public static FragmentSecurityDealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is written before each lookup, so when a break leaves the block, id names exactly the
      // view that came back null.
      id = R.id.btn_mark_cancel;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing carries the id. Its result type is inferred from the local variable, so a
      // view with the right id but another class fails here with ClassCastException, not through
      // the missing-id path.
      Button btnMarkCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkCancel == null) {
        break missingId;
      }

      id = R.id.btn_mark_ok;
      Button btnMarkOk = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkOk == null) {
        break missingId;
      }

      id = R.id.btn_talkback_cancel;
      Button btnTalkbackCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnTalkbackCancel == null) {
        break missingId;
      }

      id = R.id.btn_talkback_disconnect;
      Button btnTalkbackDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnTalkbackDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_talkback_start;
      Button btnTalkbackStart = ViewBindings.findChildViewById(rootView, id);
      if (btnTalkbackStart == null) {
        break missingId;
      }

      id = R.id.cl_talkback;
      ConstraintLayout clTalkback = ViewBindings.findChildViewById(rootView, id);
      if (clTalkback == null) {
        break missingId;
      }

      id = R.id.et_mark;
      EditText etMark = ViewBindings.findChildViewById(rootView, id);
      if (etMark == null) {
        break missingId;
      }

      id = R.id.et_voice;
      EditText etVoice = ViewBindings.findChildViewById(rootView, id);
      if (etVoice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_talkback_contact;
      ImageView ivTalkbackContact = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkbackContact == null) {
        break missingId;
      }

      id = R.id.iv_talkback_disconnect;
      ImageView ivTalkbackDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkbackDisconnect == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = ViewBindings.findChildViewById(rootView, id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.ll_mark;
      LinearLayout llMark = ViewBindings.findChildViewById(rootView, id);
      if (llMark == null) {
        break missingId;
      }

      id = R.id.ll_talkback_contact;
      LinearLayout llTalkbackContact = ViewBindings.findChildViewById(rootView, id);
      if (llTalkbackContact == null) {
        break missingId;
      }

      id = R.id.ll_talkback_disconnect;
      LinearLayout llTalkbackDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (llTalkbackDisconnect == null) {
        break missingId;
      }

      id = R.id.ll_talkback_start;
      LinearLayout llTalkbackStart = ViewBindings.findChildViewById(rootView, id);
      if (llTalkbackStart == null) {
        break missingId;
      }

      id = R.id.rb_hint;
      RadioButton rbHint = ViewBindings.findChildViewById(rootView, id);
      if (rbHint == null) {
        break missingId;
      }

      id = R.id.rb_mark;
      RadioButton rbMark = ViewBindings.findChildViewById(rootView, id);
      if (rbMark == null) {
        break missingId;
      }

      id = R.id.rb_mark_select;
      RadioButton rbMarkSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbMarkSelect == null) {
        break missingId;
      }

      id = R.id.rb_no_mark_select;
      RadioButton rbNoMarkSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbNoMarkSelect == null) {
        break missingId;
      }

      id = R.id.rb_talk;
      RadioButton rbTalk = ViewBindings.findChildViewById(rootView, id);
      if (rbTalk == null) {
        break missingId;
      }

      id = R.id.rg_mark;
      RadioGroup rgMark = ViewBindings.findChildViewById(rootView, id);
      if (rgMark == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_mark_text;
      TextView tvMarkText = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkText == null) {
        break missingId;
      }

      id = R.id.tv_talk;
      TextView tvTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvTalk == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      // The ViewPager is the last lookup, so its absence is reported only once every earlier view
      // has been found.
      id = R.id.vp_deal;
      ViewPager vpDeal = ViewBindings.findChildViewById(rootView, id);
      if (vpDeal == null) {
        break missingId;
      }

      // Reached only when no break fired. Casting rootView to ScrollView throws ClassCastException
      // if bind is given a root of another type.
      return new FragmentSecurityDealBinding((ScrollView) rootView, btnMarkCancel, btnMarkOk,
          btnTalkbackCancel, btnTalkbackDisconnect, btnTalkbackStart, clTalkback, etMark, etVoice,
          ivClose, ivLevel, ivTalkbackContact, ivTalkbackDisconnect, llDot, llHint, llMark,
          llTalkbackContact, llTalkbackDisconnect, llTalkbackStart, rbHint, rbMark, rbMarkSelect,
          rbNoMarkSelect, rbTalk, rgMark, tvDriver, tvDuration, tvEvent, tvHint, tvLocation, tvMark,
          tvMarkText, tvTalk, tvTime, tvVehicle, vpDeal);
    }
    // getResourceName gives the package:type/entry form. A missing btn_mark_cancel reports as
    // "Missing required view with ID: com.beldalin.brivaren:id/btn_mark_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a fully filled binding or throws, so callers never have a partial result
    // to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
