/*
 * Binds the views of the activity_child_user_add layout into typed, non-null fields, so callers
 * reach them without repeated lookups. Callers start at one of the two inflate methods, which
 * inflate the layout and hand the new root to bind, or they call bind directly on a root they
 * already have. bind looks up every id in a fixed order inside a labelled block and calls the
 * private constructor only if all lookups succeed. The first failed lookup leaves the block with
 * its id still held in a local, and that id becomes a resource name for the exception message.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Holds one final reference per view. Construction happens only after every lookup in bind has
 * returned non-null, so no field is null on a built instance. The references are fixed at binding
 * time and do not follow later changes to the view tree.
 */
public final class ActivityChildUserAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires. Its type
   * is LinearLayout because bind casts the root it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field carries the name of its layout id with the underscores dropped and the next
   * letter raised, so add_apartmentControlTv becomes addApartmentControlTv. The declared class
   * decides which view class the lookup in bind expects.
   */
  @NonNull
  public final TextView addApartmentControlTv;

  @NonNull
  public final TextView addApartmentTv;

  @NonNull
  public final Button addCancelBtn;

  @NonNull
  public final LinearLayout addChooseCarLay;

  @NonNull
  public final TextView addChooseCarTv;

  @NonNull
  public final TextView addControlTipTv;

  @NonNull
  public final ImageView addCopyEmailClearIv;

  @NonNull
  public final EditText addCopyEmailEt;

  @NonNull
  public final LinearLayout addCreateLay;

  @NonNull
  public final TextView addCustomTv;

  @NonNull
  public final Button addDeleteTv;

  @NonNull
  public final LinearLayout addEditLay;

  @NonNull
  public final ImageView addEmailClearIv;

  @NonNull
  public final EditText addEmailEt;

  @NonNull
  public final ImageView addLinePhoneClearIv;

  @NonNull
  public final EditText addLinePhoneEt;

  @NonNull
  public final EditText addNameEt;

  @NonNull
  public final ImageView addNewPasswordClearIv;

  @NonNull
  public final EditText addNewPasswordEt;

  @NonNull
  public final LinearLayout addNewPasswordLay;

  /**
   * Declared as a plain View, so any view class under that id is accepted.
   */
  @NonNull
  public final View addNewPasswordLine;

  @NonNull
  public final TextView addNewPasswordTipTv;

  @NonNull
  public final TextView addNoLimitTv;

  @NonNull
  public final ImageView addPhoneClearIv;

  @NonNull
  public final EditText addPhoneEt;

  @NonNull
  public final TextView addRoleTv;

  @NonNull
  public final ImageView addSafePasswordClearIv;

  @NonNull
  public final EditText addSafePasswordEt;

  /**
   * Unlike the other two password containers, which are LinearLayouts, this one is typed as a
   * RelativeLayout, so the layout must keep that class under this id.
   */
  @NonNull
  public final RelativeLayout addSafePasswordLay;

  @NonNull
  public final View addSafePasswordLine;

  @NonNull
  public final Button addStopUseTv;

  @NonNull
  public final Button addSureBtn;

  @NonNull
  public final Button addSureBtn2;

  @NonNull
  public final ImageView addSurePasswordClearIv;

  @NonNull
  public final EditText addSurePasswordEt;

  @NonNull
  public final LinearLayout addSurePasswordLay;

  @NonNull
  public final View addSurePasswordLine;

  @NonNull
  public final TextView addSurePasswordTipTv;

  @NonNull
  public final LinearLayout addTimeLay;

  @NonNull
  public final TextView addTimeTv;

  @NonNull
  public final View addTipLine;

  @NonNull
  public final TextView addTipTv;

  @NonNull
  public final TextView addUserCarTv;

  @NonNull
  public final EditText addUserNameEt;

  @NonNull
  public final LinearLayout llFixPhone;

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
  public final TextView tvPhoneTips;

  /**
   * Private, so an instance can only come from bind or from the inflate methods that call it. The
   * arguments arrive in the same order as the fields are declared. bind must pass them in exactly
   * that order, because many share a type and a swapped pair would still compile.
   */
  private ActivityChildUserAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addApartmentControlTv, @NonNull TextView addApartmentTv,
      @NonNull Button addCancelBtn, @NonNull LinearLayout addChooseCarLay,
      @NonNull TextView addChooseCarTv, @NonNull TextView addControlTipTv,
      @NonNull ImageView addCopyEmailClearIv, @NonNull EditText addCopyEmailEt,
      @NonNull LinearLayout addCreateLay, @NonNull TextView addCustomTv, @NonNull Button addDeleteTv,
      @NonNull LinearLayout addEditLay, @NonNull ImageView addEmailClearIv,
      @NonNull EditText addEmailEt, @NonNull ImageView addLinePhoneClearIv,
      @NonNull EditText addLinePhoneEt, @NonNull EditText addNameEt,
      @NonNull ImageView addNewPasswordClearIv, @NonNull EditText addNewPasswordEt,
      @NonNull LinearLayout addNewPasswordLay, @NonNull View addNewPasswordLine,
      @NonNull TextView addNewPasswordTipTv, @NonNull TextView addNoLimitTv,
      @NonNull ImageView addPhoneClearIv, @NonNull EditText addPhoneEt,
      @NonNull TextView addRoleTv, @NonNull ImageView addSafePasswordClearIv,
      @NonNull EditText addSafePasswordEt, @NonNull RelativeLayout addSafePasswordLay,
      @NonNull View addSafePasswordLine, @NonNull Button addStopUseTv, @NonNull Button addSureBtn,
      @NonNull Button addSureBtn2, @NonNull ImageView addSurePasswordClearIv,
      @NonNull EditText addSurePasswordEt, @NonNull LinearLayout addSurePasswordLay,
      @NonNull View addSurePasswordLine, @NonNull TextView addSurePasswordTipTv,
      @NonNull LinearLayout addTimeLay, @NonNull TextView addTimeTv, @NonNull View addTipLine,
      @NonNull TextView addTipTv, @NonNull TextView addUserCarTv, @NonNull EditText addUserNameEt,
      @NonNull LinearLayout llFixPhone, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tvPhoneTips) {
    this.rootView = rootView;
    this.addApartmentControlTv = addApartmentControlTv;
    this.addApartmentTv = addApartmentTv;
    this.addCancelBtn = addCancelBtn;
    this.addChooseCarLay = addChooseCarLay;
    this.addChooseCarTv = addChooseCarTv;
    this.addControlTipTv = addControlTipTv;
    this.addCopyEmailClearIv = addCopyEmailClearIv;
    this.addCopyEmailEt = addCopyEmailEt;
    this.addCreateLay = addCreateLay;
    this.addCustomTv = addCustomTv;
    this.addDeleteTv = addDeleteTv;
    this.addEditLay = addEditLay;
    this.addEmailClearIv = addEmailClearIv;
    this.addEmailEt = addEmailEt;
    this.addLinePhoneClearIv = addLinePhoneClearIv;
    this.addLinePhoneEt = addLinePhoneEt;
    this.addNameEt = addNameEt;
    this.addNewPasswordClearIv = addNewPasswordClearIv;
    this.addNewPasswordEt = addNewPasswordEt;
    this.addNewPasswordLay = addNewPasswordLay;
    this.addNewPasswordLine = addNewPasswordLine;
    this.addNewPasswordTipTv = addNewPasswordTipTv;
    this.addNoLimitTv = addNoLimitTv;
    this.addPhoneClearIv = addPhoneClearIv;
    this.addPhoneEt = addPhoneEt;
    this.addRoleTv = addRoleTv;
    this.addSafePasswordClearIv = addSafePasswordClearIv;
    this.addSafePasswordEt = addSafePasswordEt;
    this.addSafePasswordLay = addSafePasswordLay;
    this.addSafePasswordLine = addSafePasswordLine;
    this.addStopUseTv = addStopUseTv;
    this.addSureBtn = addSureBtn;
    this.addSureBtn2 = addSureBtn2;
    this.addSurePasswordClearIv = addSurePasswordClearIv;
    this.addSurePasswordEt = addSurePasswordEt;
    this.addSurePasswordLay = addSurePasswordLay;
    this.addSurePasswordLine = addSurePasswordLine;
    this.addSurePasswordTipTv = addSurePasswordTipTv;
    this.addTimeLay = addTimeLay;
    this.addTimeTv = addTimeTv;
    this.addTipLine = addTipLine;
    this.addTipTv = addTipTv;
    this.addUserCarTv = addUserCarTv;
    this.addUserNameEt = addUserNameEt;
    this.llFixPhone = llFixPhone;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvPhoneTips = tvPhoneTips;
  }

  /**
   * Returns the same root object that was passed to bind, which after inflate is the view that was
   * just inflated.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. With a null parent, the root's layout attributes from
   * the XML are not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static ActivityChildUserAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, inflation only uses it to build layout parameters for the root;
   * attaching is a separate step. If attachToParent is true, parent must not be null, because it
   * is dereferenced directly.
   */
  @NonNull
  public static ActivityChildUserAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that LayoutInflater returns the new root itself. With true it
    // would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_child_user_add, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure from bind propagates unchanged to the caller of inflate.
    return bind(root);
  }

  /**
   * Needs a root that is a LinearLayout whose descendants carry every required id. Both inflate
   * methods end here, and callers holding an already inflated tree may call it directly. If any
   * required id is not found, it throws NullPointerException naming that id and builds nothing.
   */
  @NonNull
  public static ActivityChildUserAddBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can be read after the
    // block ends. On the error path it holds the id of the lookup that just failed.
    int id;
    // The labelled block stands in for one early exit per view. Each failed check jumps to the end
    // of the block, skips the constructor call and lands on the error path; the success path
    // returns from inside the block.
    missingId: {
      // Setting id before each lookup keeps the error message accurate. Reordering these two lines
      // would report the previous id instead of the missing one.
      id = R.id.add_apartmentControlTv;
      // findChildViewById searches the root's descendants, and its result is cast to the declared
      // class on assignment. A view of another class under this id therefore fails with
      // ClassCastException rather than the missing-view message.
      TextView addApartmentControlTv = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the order written, so when several ids are absent only the first one in
      // this order is reported.
      if (addApartmentControlTv == null) {
        break missingId;
      }

      id = R.id.add_apartmentTv;
      TextView addApartmentTv = ViewBindings.findChildViewById(rootView, id);
      if (addApartmentTv == null) {
        break missingId;
      }

      id = R.id.add_cancelBtn;
      Button addCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCancelBtn == null) {
        break missingId;
      }

      id = R.id.add_chooseCarLay;
      LinearLayout addChooseCarLay = ViewBindings.findChildViewById(rootView, id);
      if (addChooseCarLay == null) {
        break missingId;
      }

      id = R.id.add_chooseCarTv;
      TextView addChooseCarTv = ViewBindings.findChildViewById(rootView, id);
      if (addChooseCarTv == null) {
        break missingId;
      }

      id = R.id.add_controlTipTv;
      TextView addControlTipTv = ViewBindings.findChildViewById(rootView, id);
      if (addControlTipTv == null) {
        break missingId;
      }

      id = R.id.add_copyEmailClearIv;
      ImageView addCopyEmailClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addCopyEmailClearIv == null) {
        break missingId;
      }

      id = R.id.add_copyEmailEt;
      EditText addCopyEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (addCopyEmailEt == null) {
        break missingId;
      }

      id = R.id.add_createLay;
      LinearLayout addCreateLay = ViewBindings.findChildViewById(rootView, id);
      if (addCreateLay == null) {
        break missingId;
      }

      id = R.id.add_customTv;
      TextView addCustomTv = ViewBindings.findChildViewById(rootView, id);
      if (addCustomTv == null) {
        break missingId;
      }

      id = R.id.add_deleteTv;
      Button addDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (addDeleteTv == null) {
        break missingId;
      }

      id = R.id.add_editLay;
      LinearLayout addEditLay = ViewBindings.findChildViewById(rootView, id);
      if (addEditLay == null) {
        break missingId;
      }

      id = R.id.add_emailClearIv;
      ImageView addEmailClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addEmailClearIv == null) {
        break missingId;
      }

      id = R.id.add_emailEt;
      EditText addEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (addEmailEt == null) {
        break missingId;
      }

      id = R.id.add_linePhoneClearIv;
      ImageView addLinePhoneClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addLinePhoneClearIv == null) {
        break missingId;
      }

      id = R.id.add_linePhoneEt;
      EditText addLinePhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (addLinePhoneEt == null) {
        break missingId;
      }

      id = R.id.add_nameEt;
      EditText addNameEt = ViewBindings.findChildViewById(rootView, id);
      if (addNameEt == null) {
        break missingId;
      }

      id = R.id.add_newPasswordClearIv;
      ImageView addNewPasswordClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addNewPasswordClearIv == null) {
        break missingId;
      }

      id = R.id.add_newPasswordEt;
      EditText addNewPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (addNewPasswordEt == null) {
        break missingId;
      }

      id = R.id.add_newPasswordLay;
      LinearLayout addNewPasswordLay = ViewBindings.findChildViewById(rootView, id);
      if (addNewPasswordLay == null) {
        break missingId;
      }

      id = R.id.add_newPasswordLine;
      // A plain View lookup, so this check fails only when the id is absent, never because of the
      // view's class.
      View addNewPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (addNewPasswordLine == null) {
        break missingId;
      }

      id = R.id.add_newPasswordTipTv;
      TextView addNewPasswordTipTv = ViewBindings.findChildViewById(rootView, id);
      if (addNewPasswordTipTv == null) {
        break missingId;
      }

      id = R.id.add_noLimitTv;
      TextView addNoLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (addNoLimitTv == null) {
        break missingId;
      }

      id = R.id.add_phoneClearIv;
      ImageView addPhoneClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneClearIv == null) {
        break missingId;
      }

      id = R.id.add_phoneEt;
      EditText addPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (addPhoneEt == null) {
        break missingId;
      }

      id = R.id.add_roleTv;
      TextView addRoleTv = ViewBindings.findChildViewById(rootView, id);
      if (addRoleTv == null) {
        break missingId;
      }

      id = R.id.add_safePasswordClearIv;
      ImageView addSafePasswordClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addSafePasswordClearIv == null) {
        break missingId;
      }

      id = R.id.add_safePasswordEt;
      EditText addSafePasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (addSafePasswordEt == null) {
        break missingId;
      }

      id = R.id.add_safePasswordLay;
      // Typed as a RelativeLayout, so a LinearLayout under this id would fail the cast even though
      // the id is present.
      RelativeLayout addSafePasswordLay = ViewBindings.findChildViewById(rootView, id);
      if (addSafePasswordLay == null) {
        break missingId;
      }

      id = R.id.add_safePasswordLine;
      View addSafePasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (addSafePasswordLine == null) {
        break missingId;
      }

      id = R.id.add_stopUseTv;
      Button addStopUseTv = ViewBindings.findChildViewById(rootView, id);
      if (addStopUseTv == null) {
        break missingId;
      }

      id = R.id.add_sureBtn;
      Button addSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSureBtn == null) {
        break missingId;
      }

      id = R.id.add_sureBtn2;
      Button addSureBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (addSureBtn2 == null) {
        break missingId;
      }

      id = R.id.add_surePasswordClearIv;
      ImageView addSurePasswordClearIv = ViewBindings.findChildViewById(rootView, id);
      if (addSurePasswordClearIv == null) {
        break missingId;
      }

      id = R.id.add_surePasswordEt;
      EditText addSurePasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (addSurePasswordEt == null) {
        break missingId;
      }

      id = R.id.add_surePasswordLay;
      LinearLayout addSurePasswordLay = ViewBindings.findChildViewById(rootView, id);
      if (addSurePasswordLay == null) {
        break missingId;
      }

      id = R.id.add_surePasswordLine;
      View addSurePasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (addSurePasswordLine == null) {
        break missingId;
      }

      id = R.id.add_surePasswordTipTv;
      TextView addSurePasswordTipTv = ViewBindings.findChildViewById(rootView, id);
      if (addSurePasswordTipTv == null) {
        break missingId;
      }

      id = R.id.add_timeLay;
      LinearLayout addTimeLay = ViewBindings.findChildViewById(rootView, id);
      if (addTimeLay == null) {
        break missingId;
      }

      id = R.id.add_timeTv;
      TextView addTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTimeTv == null) {
        break missingId;
      }

      id = R.id.add_tipLine;
      View addTipLine = ViewBindings.findChildViewById(rootView, id);
      if (addTipLine == null) {
        break missingId;
      }

      id = R.id.add_tipTv;
      TextView addTipTv = ViewBindings.findChildViewById(rootView, id);
      if (addTipTv == null) {
        break missingId;
      }

      id = R.id.add_userCarTv;
      TextView addUserCarTv = ViewBindings.findChildViewById(rootView, id);
      if (addUserCarTv == null) {
        break missingId;
      }

      id = R.id.add_userNameEt;
      EditText addUserNameEt = ViewBindings.findChildViewById(rootView, id);
      if (addUserNameEt == null) {
        break missingId;
      }

      id = R.id.ll_fix_phone;
      LinearLayout llFixPhone = ViewBindings.findChildViewById(rootView, id);
      if (llFixPhone == null) {
        break missingId;
      }

      // tv1 through tv7 are each required, just like the other views, so removing any of them from
      // the layout makes bind throw.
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

      // The last required lookup. Passing this check means every argument handed to the
      // constructor is non-null.
      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed. A root of another class
      // that does contain every id still fails here, with ClassCastException.
      return new ActivityChildUserAddBinding((LinearLayout) rootView, addApartmentControlTv,
          addApartmentTv, addCancelBtn, addChooseCarLay, addChooseCarTv, addControlTipTv,
          addCopyEmailClearIv, addCopyEmailEt, addCreateLay, addCustomTv, addDeleteTv, addEditLay,
          addEmailClearIv, addEmailEt, addLinePhoneClearIv, addLinePhoneEt, addNameEt,
          addNewPasswordClearIv, addNewPasswordEt, addNewPasswordLay, addNewPasswordLine,
          addNewPasswordTipTv, addNoLimitTv, addPhoneClearIv, addPhoneEt, addRoleTv,
          addSafePasswordClearIv, addSafePasswordEt, addSafePasswordLay, addSafePasswordLine,
          addStopUseTv, addSureBtn, addSureBtn2, addSurePasswordClearIv, addSurePasswordEt,
          addSurePasswordLay, addSurePasswordLine, addSurePasswordTipTv, addTimeLay, addTimeTv,
          addTipLine, addTipTv, addUserCarTv, addUserNameEt, llFixPhone, tv1, tv2, tv3, tv4, tv5,
          tv6, tv7, tvPhoneTips);
    }
    // getResourceName yields "package:type/entry", e.g. "com.beldalin.brivaren:id/add_tipTv", so the
    // message names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches callers of bind and of both inflate methods alike, since neither
    // inflate method catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
