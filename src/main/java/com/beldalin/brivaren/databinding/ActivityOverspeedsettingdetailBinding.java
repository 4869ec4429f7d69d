/*
 * Binds the views of the activity_overspeedsettingdetail layout to typed final fields, so callers
 * can reach each view without looking it up again. A caller either inflates the layout through one
 * of the two inflate methods, which then hand the new tree to bind, or passes an already inflated
 * tree straight to bind. bind looks up every required view by id in a fixed order and wraps the
 * title view in a nested LayoutNavigateBinding. It calls the private constructor only when every
 * lookup succeeds. The first absent view stops the search and is reported in a
 * NullPointerException, so a binding object never exists with a view missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * 超速设置
 */
public final class ActivityOverspeedsettingdetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so a tree whose root
   * is another type fails with ClassCastException, and that happens only after all the id lookups
   * have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field from here down is set once by the constructor and never reassigned. Each holds the
   * view that bind found under the matching id, for example arrowGrade under arrow_grade and
   * ivOverSpeedTerminal under iv_over_speed_terminal.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final ImageView arrow7;

  @NonNull
  public final ImageView arrow8;

  @NonNull
  public final ImageView arrowGrade;

  @NonNull
  public final ImageView ivOverSpeedTerminal;

  /**
   * A LinearLayout found under lay_over_speed_set somewhere beneath the root; it is a separate
   * object from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout layOverSpeedSet;

  /**
   * First of three ToggleButton fields; the other two are overspeedsettingdetailPlatformShowTb and
   * overspeedsettingdetailPoliceVoiceAlertTb. Callers read or set their checked state directly
   * through these references.
   */
  @NonNull
  public final ToggleButton overspeedsettingdetailCallPoliceOpenStatusTb;

  @NonNull
  public final RelativeLayout overspeedsettingdetailCarRangeLayout;

  @NonNull
  public final TextView overspeedsettingdetailCarRangeTv;

  @NonNull
  public final RelativeLayout overspeedsettingdetailNotifyPersonLayout;

  @NonNull
  public final TextView overspeedsettingdetailNotifyPersonOpenStatusTv;

  @NonNull
  public final TextView overspeedsettingdetailNotifyPlatformInfoTv;

  @NonNull
  public final RelativeLayout overspeedsettingdetailOverhighspeedLayout;

  @NonNull
  public final TextView overspeedsettingdetailOverhighspeedOpenStatusTv;

  @NonNull
  public final RelativeLayout overspeedsettingdetailOverlowspeedLayout;

  @NonNull
  public final TextView overspeedsettingdetailOverlowspeedOpenStatusTv;

  @NonNull
  public final ToggleButton overspeedsettingdetailPlatformShowTb;

  @NonNull
  public final ToggleButton overspeedsettingdetailPoliceVoiceAlertTb;

  @NonNull
  public final RelativeLayout overspeedsettingdetailQuickPhotoLayout;

  @NonNull
  public final TextView overspeedsettingdetailQuickPhotoOpenStatusTv;

  @NonNull
  public final TextView overspeedsettingdetailSpecialtimeInfoTv;

  @NonNull
  public final RelativeLayout overspeedsettingdetailSpecialtimeLayout;

  @NonNull
  public final TextView overspeedsettingdetailSpecialtimeOpenStatusTv;

  @NonNull
  public final Button overspeedsettingdetailSureBtn;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view. bind builds it
   * by passing the view found under overspeedsettingdetail_titlelayout to
   * LayoutNavigateBinding.bind.
   */
  @NonNull
  public final LayoutNavigateBinding overspeedsettingdetailTitlelayout;

  @NonNull
  public final RelativeLayout rlOverSpeedLevel;

  @NonNull
  public final RelativeLayout rlOverSpeedTerminal;

  /**
   * tv1 through tv9 are each bound to the id of the same name, and each is required like every
   * other view in this class.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvOverSpeedLevel;

  @NonNull
  public final TextView tvOverSpeedTerminal;

  /**
   * Private, so bind is the only way an instance is created. Adding or removing a view means
   * changing this parameter list, the assignments below and the constructor call in bind together,
   * in matching order.
   */
  private ActivityOverspeedsettingdetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow1, @NonNull ImageView arrow2, @NonNull ImageView arrow3,
      @NonNull ImageView arrow4, @NonNull ImageView arrow7, @NonNull ImageView arrow8,
      @NonNull ImageView arrowGrade, @NonNull ImageView ivOverSpeedTerminal,
      @NonNull LinearLayout layOverSpeedSet,
      @NonNull ToggleButton overspeedsettingdetailCallPoliceOpenStatusTb,
      @NonNull RelativeLayout overspeedsettingdetailCarRangeLayout,
      @NonNull TextView overspeedsettingdetailCarRangeTv,
      @NonNull RelativeLayout overspeedsettingdetailNotifyPersonLayout,
      @NonNull TextView overspeedsettingdetailNotifyPersonOpenStatusTv,
      @NonNull TextView overspeedsettingdetailNotifyPlatformInfoTv,
      @NonNull RelativeLayout overspeedsettingdetailOverhighspeedLayout,
      @NonNull TextView overspeedsettingdetailOverhighspeedOpenStatusTv,
      @NonNull RelativeLayout overspeedsettingdetailOverlowspeedLayout,
      @NonNull TextView overspeedsettingdetailOverlowspeedOpenStatusTv,
      @NonNull ToggleButton overspeedsettingdetailPlatformShowTb,
      @NonNull ToggleButton overspeedsettingdetailPoliceVoiceAlertTb,
      @NonNull RelativeLayout overspeedsettingdetailQuickPhotoLayout,
      @NonNull TextView overspeedsettingdetailQuickPhotoOpenStatusTv,
      @NonNull TextView overspeedsettingdetailSpecialtimeInfoTv,
      @NonNull RelativeLayout overspeedsettingdetailSpecialtimeLayout,
      @NonNull TextView overspeedsettingdetailSpecialtimeOpenStatusTv,
      @NonNull Button overspeedsettingdetailSureBtn,
      @NonNull LayoutNavigateBinding overspeedsettingdetailTitlelayout,
      @NonNull RelativeLayout rlOverSpeedLevel, @NonNull RelativeLayout rlOverSpeedTerminal,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
      @NonNull TextView tv9, @NonNull TextView tvGrade, @NonNull TextView tvOverSpeedLevel,
      @NonNull TextView tvOverSpeedTerminal) {
    // Plain assignments with no checks. The @NonNull markers are annotations only; bind's null
    // tests are what guarantee that every argument is non-null.
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow7 = arrow7;
    this.arrow8 = arrow8;
    this.arrowGrade = arrowGrade;
    this.ivOverSpeedTerminal = ivOverSpeedTerminal;
    this.layOverSpeedSet = layOverSpeedSet;
    this.overspeedsettingdetailCallPoliceOpenStatusTb = overspeedsettingdetailCallPoliceOpenStatusTb;
    this.overspeedsettingdetailCarRangeLayout = overspeedsettingdetailCarRangeLayout;
    this.overspeedsettingdetailCarRangeTv = overspeedsettingdetailCarRangeTv;
    this.overspeedsettingdetailNotifyPersonLayout = overspeedsettingdetailNotifyPersonLayout;
    this.overspeedsettingdetailNotifyPersonOpenStatusTv = overspeedsettingdetailNotifyPersonOpenStatusTv;
    this.overspeedsettingdetailNotifyPlatformInfoTv = overspeedsettingdetailNotifyPlatformInfoTv;
    this.overspeedsettingdetailOverhighspeedLayout = overspeedsettingdetailOverhighspeedLayout;
    this.overspeedsettingdetailOverhighspeedOpenStatusTv = overspeedsettingdetailOverhighspeedOpenStatusTv;
    this.overspeedsettingdetailOverlowspeedLayout = overspeedsettingdetailOverlowspeedLayout;
    this.overspeedsettingdetailOverlowspeedOpenStatusTv = overspeedsettingdetailOverlowspeedOpenStatusTv;
    this.overspeedsettingdetailPlatformShowTb = overspeedsettingdetailPlatformShowTb;
    this.overspeedsettingdetailPoliceVoiceAlertTb = overspeedsettingdetailPoliceVoiceAlertTb;
    this.overspeedsettingdetailQuickPhotoLayout = overspeedsettingdetailQuickPhotoLayout;
    this.overspeedsettingdetailQuickPhotoOpenStatusTv = overspeedsettingdetailQuickPhotoOpenStatusTv;
    this.overspeedsettingdetailSpecialtimeInfoTv = overspeedsettingdetailSpecialtimeInfoTv;
    this.overspeedsettingdetailSpecialtimeLayout = overspeedsettingdetailSpecialtimeLayout;
    this.overspeedsettingdetailSpecialtimeOpenStatusTv = overspeedsettingdetailSpecialtimeOpenStatusTv;
    this.overspeedsettingdetailSureBtn = overspeedsettingdetailSureBtn;
    // Stores the nested binding, not the raw title View that bind looked up.
    this.overspeedsettingdetailTitlelayout = overspeedsettingdetailTitlelayout;
    this.rlOverSpeedLevel = rlOverSpeedLevel;
    this.rlOverSpeedTerminal = rlOverSpeedTerminal;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvGrade = tvGrade;
    this.tvOverSpeedLevel = tvOverSpeedLevel;
    this.tvOverSpeedTerminal = tvOverSpeedTerminal;
  }

  /**
   * Returns the same LinearLayout the constructor received, narrowing the View return type
   * declared by ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container from which to build the root's
   * layout parameters. The returned root is attached to nothing, and the caller must add it to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityOverspeedsettingdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it is passed to LayoutInflater only so that the root's layout
   * parameters are built for that container. Attaching, if requested, happens afterwards through
   * addView. If attachToParent is true and parent is null, the call reaches parent.addView on null
   * and throws NullPointerException, so a parent is required in that case.
   */
  @NonNull
  public static ActivityOverspeedsettingdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent instead of
    // the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_overspeedsettingdetail, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if a view is missing, the exception is thrown
      // after the tree has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated activity_overspeedsettingdetail tree. Every id is searched
   * beneath rootView and every one is required. The lookups run top to bottom and the first null
   * result ends the search, so if several views are absent, only the earliest one in this order is
   * named.
   */
  @NonNull
  public static ActivityOverspeedsettingdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Labeled block. Each failed lookup breaks out of it, which skips the return and lands on the
    // error path after the block, with id still holding the id that failed. The label and the
    // String local declared later can both be named missingId because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = R.id.arrow1;
      // findChildViewById returns null when no view under rootView carries the id. Its result type
      // is inferred from the assignment, so a view of some other class under this id throws
      // ClassCastException here instead of taking the break. For example, if arrow1 and arrow2 are
      // found but arrow3 is not, id holds the arrow3 id when the break runs, and the message names
      // arrow3.
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.arrow7;
      ImageView arrow7 = ViewBindings.findChildViewById(rootView, id);
      if (arrow7 == null) {
        break missingId;
      }

      id = R.id.arrow8;
      ImageView arrow8 = ViewBindings.findChildViewById(rootView, id);
      if (arrow8 == null) {
        break missingId;
      }

      id = R.id.arrow_grade;
      ImageView arrowGrade = ViewBindings.findChildViewById(rootView, id);
      if (arrowGrade == null) {
        break missingId;
      }

      id = R.id.iv_over_speed_terminal;
      ImageView ivOverSpeedTerminal = ViewBindings.findChildViewById(rootView, id);
      if (ivOverSpeedTerminal == null) {
        break missingId;
      }

      // Views of container types are looked up the same way as leaf views; finding a LinearLayout
      // or RelativeLayout does not stop the search of the views nested inside it.
      id = R.id.lay_over_speed_set;
      LinearLayout layOverSpeedSet = ViewBindings.findChildViewById(rootView, id);
      if (layOverSpeedSet == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_callPoliceOpenStatusTb;
      ToggleButton overspeedsettingdetailCallPoliceOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailCallPoliceOpenStatusTb == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_carRangeLayout;
      RelativeLayout overspeedsettingdetailCarRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailCarRangeLayout == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_carRangeTv;
      TextView overspeedsettingdetailCarRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailCarRangeTv == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_notifyPersonLayout;
      RelativeLayout overspeedsettingdetailNotifyPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailNotifyPersonLayout == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_notifyPersonOpenStatusTv;
      TextView overspeedsettingdetailNotifyPersonOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailNotifyPersonOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_notifyPlatformInfoTv;
      TextView overspeedsettingdetailNotifyPlatformInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailNotifyPlatformInfoTv == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_overhighspeedLayout;
      RelativeLayout overspeedsettingdetailOverhighspeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailOverhighspeedLayout == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_overhighspeedOpenStatusTv;
      TextView overspeedsettingdetailOverhighspeedOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailOverhighspeedOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_overlowspeedLayout;
      RelativeLayout overspeedsettingdetailOverlowspeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailOverlowspeedLayout == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_overlowspeedOpenStatusTv;
      TextView overspeedsettingdetailOverlowspeedOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailOverlowspeedOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_platformShowTb;
      ToggleButton overspeedsettingdetailPlatformShowTb = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailPlatformShowTb == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_policeVoiceAlertTb;
      ToggleButton overspeedsettingdetailPoliceVoiceAlertTb = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailPoliceVoiceAlertTb == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_quickPhotoLayout;
      RelativeLayout overspeedsettingdetailQuickPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailQuickPhotoLayout == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_quickPhotoOpenStatusTv;
      TextView overspeedsettingdetailQuickPhotoOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailQuickPhotoOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_specialtimeInfoTv;
      TextView overspeedsettingdetailSpecialtimeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailSpecialtimeInfoTv == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_specialtimeLayout;
      RelativeLayout overspeedsettingdetailSpecialtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailSpecialtimeLayout == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_specialtimeOpenStatusTv;
      TextView overspeedsettingdetailSpecialtimeOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailSpecialtimeOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_sureBtn;
      Button overspeedsettingdetailSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailSureBtn == null) {
        break missingId;
      }

      id = R.id.overspeedsettingdetail_titlelayout;
      // Looked up as a plain View, because it is wrapped in a binding on the next step rather than
      // stored directly.
      View overspeedsettingdetailTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedsettingdetailTitlelayout == null) {
        break missingId;
      }
      // Binding the title view here, before the remaining lookups, means any exception thrown by
      // LayoutNavigateBinding.bind leaves this method at once, and the ids after this point are
      // never checked.
      LayoutNavigateBinding binding_overspeedsettingdetailTitlelayout = LayoutNavigateBinding.bind(overspeedsettingdetailTitlelayout);

      // The lookups resume after the nested binding has been built. A missing view from here on is
      // still reported through the same break and the id variable.
      id = R.id.rl_over_speed_level;
      RelativeLayout rlOverSpeedLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlOverSpeedLevel == null) {
        break missingId;
      }

      id = R.id.rl_over_speed_terminal;
      RelativeLayout rlOverSpeedTerminal = ViewBindings.findChildViewById(rootView, id);
      if (rlOverSpeedTerminal == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_over_speed_level;
      TextView tvOverSpeedLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvOverSpeedLevel == null) {
        break missingId;
      }

      // Last required lookup. If it succeeds, every local needed by the constructor has been
      // assigned a non-null view.
      id = R.id.tv_over_speed_terminal;
      TextView tvOverSpeedTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvOverSpeedTerminal == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The arguments must line up one to one
      // with the constructor parameters, because many share a type (TextView, RelativeLayout,
      // ImageView), and two swapped arguments would still compile but store views in the wrong
      // fields.
      return new ActivityOverspeedsettingdetailBinding((LinearLayout) rootView, arrow1, arrow2,
          arrow3, arrow4, arrow7, arrow8, arrowGrade, ivOverSpeedTerminal, layOverSpeedSet,
          overspeedsettingdetailCallPoliceOpenStatusTb, overspeedsettingdetailCarRangeLayout,
          overspeedsettingdetailCarRangeTv, overspeedsettingdetailNotifyPersonLayout,
          overspeedsettingdetailNotifyPersonOpenStatusTv, overspeedsettingdetailNotifyPlatformInfoTv,
          overspeedsettingdetailOverhighspeedLayout, overspeedsettingdetailOverhighspeedOpenStatusTv,
          overspeedsettingdetailOverlowspeedLayout, overspeedsettingdetailOverlowspeedOpenStatusTv,
          overspeedsettingdetailPlatformShowTb, overspeedsettingdetailPoliceVoiceAlertTb,
          overspeedsettingdetailQuickPhotoLayout, overspeedsettingdetailQuickPhotoOpenStatusTv,
          overspeedsettingdetailSpecialtimeInfoTv, overspeedsettingdetailSpecialtimeLayout,
          overspeedsettingdetailSpecialtimeOpenStatusTv, overspeedsettingdetailSureBtn,
          binding_overspeedsettingdetailTitlelayout, rlOverSpeedLevel, rlOverSpeedTerminal, tv1,
          tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvGrade, tvOverSpeedLevel, tvOverSpeedTerminal);
    }
    // getResourceName returns the package-qualified form package:type/entry. For example, if
    // tv_grade were the first view missing, the message would end with
    // com.beldalin.brivaren:id/tv_grade.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of inflate and bind either get a
    // fully populated binding or an exception, never a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
