/*
 * Binds the activity_logisticsareaedit layout to typed fields: two EditText inputs, display texts,
 * icons, several row layouts, a Button and a nested title bar. inflate creates the layout and
 * passes its root to bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * twenty child ids in a fixed order and returns an instance only when every one is present.
 * Otherwise it throws an exception naming the first absent id. An instance keeps only final view
 * references.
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
import com.beldalin.brivaren.widget.CircleImageView;

/**
 * Every field is public, final and set once by the private constructor, so holders can read the
 * views directly but cannot replace them.
 */
public final class ActivityLogisticsareaeditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaEditAreaAuthorityTv;

  /**
   * This field is typed as EditText, so callers can read user input from it directly;
   * areaEditAreaNameTv has the same type.
   */
  @NonNull
  public final EditText areaEditAreaCodeTv;

  @NonNull
  public final CircleImageView areaEditAreaColorIv;

  @NonNull
  public final ImageView areaEditAreaIconArrow;

  @NonNull
  public final ImageView areaEditAreaIconIv;

  @NonNull
  public final TextView areaEditAreaLocTv;

  @NonNull
  public final EditText areaEditAreaNameTv;

  @NonNull
  public final TextView areaEditAreaRadiusTv;

  @NonNull
  public final TextView areaEditAreaStoreTv;

  @NonNull
  public final TextView areaEditAreaTypeTv;

  @NonNull
  public final LinearLayout areaEditSelectAreaStoreLayout;

  @NonNull
  public final Button areaEditSureBtn;

  /**
   * Looked up by the id areadetail_titlelayout, which is the same id the detail layout's binding
   * uses. It is wrapped in LayoutNavigateBinding, so its children are reached through that
   * binding.
   */
  @NonNull
  public final LayoutNavigateBinding areadetailTitlelayout;

  @NonNull
  public final ImageView areaeditArrowIv1;

  @NonNull
  public final LinearLayout areaeditSelectAreaColorLayout;

  @NonNull
  public final LinearLayout areaeditSelectAreaIconLayout;

  @NonNull
  public final LinearLayout areaeditSelectAreaTypeLayout;

  @NonNull
  public final LinearLayout areaeditSelectAuthorityLayout;

  @NonNull
  public final RelativeLayout areaeditToSelectLayout;

  @NonNull
  public final TextView tv;

  /**
   * Parameter order must match the call in bind. Several parameters share the TextView,
   * LinearLayout or ImageView type, so a swapped pair would still compile but would wire the wrong
   * views.
   */
  private ActivityLogisticsareaeditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaEditAreaAuthorityTv, @NonNull EditText areaEditAreaCodeTv,
      @NonNull CircleImageView areaEditAreaColorIv, @NonNull ImageView areaEditAreaIconArrow,
      @NonNull ImageView areaEditAreaIconIv, @NonNull TextView areaEditAreaLocTv,
      @NonNull EditText areaEditAreaNameTv, @NonNull TextView areaEditAreaRadiusTv,
      @NonNull TextView areaEditAreaStoreTv, @NonNull TextView areaEditAreaTypeTv,
      @NonNull LinearLayout areaEditSelectAreaStoreLayout, @NonNull Button areaEditSureBtn,
      @NonNull LayoutNavigateBinding areadetailTitlelayout, @NonNull ImageView areaeditArrowIv1,
      @NonNull LinearLayout areaeditSelectAreaColorLayout,
      @NonNull LinearLayout areaeditSelectAreaIconLayout,
      @NonNull LinearLayout areaeditSelectAreaTypeLayout,
      @NonNull LinearLayout areaeditSelectAuthorityLayout,
      @NonNull RelativeLayout areaeditToSelectLayout, @NonNull TextView tv) {
    this.rootView = rootView;
    this.areaEditAreaAuthorityTv = areaEditAreaAuthorityTv;
    this.areaEditAreaCodeTv = areaEditAreaCodeTv;
    this.areaEditAreaColorIv = areaEditAreaColorIv;
    this.areaEditAreaIconArrow = areaEditAreaIconArrow;
    this.areaEditAreaIconIv = areaEditAreaIconIv;
    this.areaEditAreaLocTv = areaEditAreaLocTv;
    this.areaEditAreaNameTv = areaEditAreaNameTv;
    this.areaEditAreaRadiusTv = areaEditAreaRadiusTv;
    this.areaEditAreaStoreTv = areaEditAreaStoreTv;
    this.areaEditAreaTypeTv = areaEditAreaTypeTv;
    this.areaEditSelectAreaStoreLayout = areaEditSelectAreaStoreLayout;
    this.areaEditSureBtn = areaEditSureBtn;
    this.areadetailTitlelayout = areadetailTitlelayout;
    this.areaeditArrowIv1 = areaeditArrowIv1;
    this.areaeditSelectAreaColorLayout = areaeditSelectAreaColorLayout;
    this.areaeditSelectAreaIconLayout = areaeditSelectAreaIconLayout;
    this.areaeditSelectAreaTypeLayout = areaeditSelectAreaTypeLayout;
    this.areaeditSelectAuthorityLayout = areaeditSelectAuthorityLayout;
    this.areaeditToSelectLayout = areaeditToSelectLayout;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsareaeditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsareaeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this call returns the layout root that bind needs.
    // Attaching, when requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_logisticsareaedit, parent, false);
    // A true attachToParent with a null parent throws from addView, so callers that ask to attach
    // must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsareaeditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the view that was not found,
    // and the single error path below can name it. Earlier ids win: if both areaEdit_sureBtn and
    // tv are missing, only areaEdit_sureBtn appears in the message.
    missingId: {
      id = R.id.areaEdit_areaAuthorityTv;
      // findChildViewById looks only beneath rootView and returns null when rootView is not a
      // ViewGroup. In that case this first lookup fails and its id is reported.
      TextView areaEditAreaAuthorityTv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaAuthorityTv == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaCodeTv;
      // The found view is cast to EditText, so a layout entry of an unrelated class fails with a
      // ClassCastException instead of the missing-view message.
      EditText areaEditAreaCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaCodeTv == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaColorIv;
      CircleImageView areaEditAreaColorIv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaColorIv == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaIconArrow;
      ImageView areaEditAreaIconArrow = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaIconArrow == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaIconIv;
      ImageView areaEditAreaIconIv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaIconIv == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaLocTv;
      TextView areaEditAreaLocTv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaLocTv == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaNameTv;
      EditText areaEditAreaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaNameTv == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaRadiusTv;
      TextView areaEditAreaRadiusTv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaRadiusTv == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaStoreTv;
      TextView areaEditAreaStoreTv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaStoreTv == null) {
        break missingId;
      }

      id = R.id.areaEdit_areaTypeTv;
      TextView areaEditAreaTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (areaEditAreaTypeTv == null) {
        break missingId;
      }

      id = R.id.areaEdit_selectAreaStoreLayout;
      LinearLayout areaEditSelectAreaStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaEditSelectAreaStoreLayout == null) {
        break missingId;
      }

      id = R.id.areaEdit_sureBtn;
      Button areaEditSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (areaEditSureBtn == null) {
        break missingId;
      }

      id = R.id.areadetail_titlelayout;
      // Kept as a plain View because only the nested binding built from it is stored.
      View areadetailTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (areadetailTitlelayout == null) {
        break missingId;
      }
      // Runs before the remaining six lookups, so anything the nested bind throws surfaces before
      // their ids are checked.
      LayoutNavigateBinding binding_areadetailTitlelayout = LayoutNavigateBinding.bind(areadetailTitlelayout);

      id = R.id.areaedit_arrowIv1;
      ImageView areaeditArrowIv1 = ViewBindings.findChildViewById(rootView, id);
      if (areaeditArrowIv1 == null) {
        break missingId;
      }

      id = R.id.areaedit_selectAreaColorLayout;
      LinearLayout areaeditSelectAreaColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaeditSelectAreaColorLayout == null) {
        break missingId;
      }

      id = R.id.areaedit_selectAreaIconLayout;
      LinearLayout areaeditSelectAreaIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaeditSelectAreaIconLayout == null) {
        break missingId;
      }

      id = R.id.areaedit_selectAreaTypeLayout;
      LinearLayout areaeditSelectAreaTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaeditSelectAreaTypeLayout == null) {
        break missingId;
      }

      id = R.id.areaedit_selectAuthorityLayout;
      LinearLayout areaeditSelectAuthorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaeditSelectAuthorityLayout == null) {
        break missingId;
      }

      id = R.id.areaedit_toSelectLayout;
      RelativeLayout areaeditToSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaeditToSelectLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      // This is the last of the twenty lookups; once it passes, every constructor argument below
      // is non-null.
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException after all lookups have succeeded.
      return new ActivityLogisticsareaeditBinding((LinearLayout) rootView, areaEditAreaAuthorityTv,
          areaEditAreaCodeTv, areaEditAreaColorIv, areaEditAreaIconArrow, areaEditAreaIconIv,
          areaEditAreaLocTv, areaEditAreaNameTv, areaEditAreaRadiusTv, areaEditAreaStoreTv,
          areaEditAreaTypeTv, areaEditSelectAreaStoreLayout, areaEditSureBtn,
          binding_areadetailTitlelayout, areaeditArrowIv1, areaeditSelectAreaColorLayout,
          areaeditSelectAreaIconLayout, areaeditSelectAreaTypeLayout,
          areaeditSelectAuthorityLayout, areaeditToSelectLayout, tv);
    }
    // Reached only through a break. getResourceName returns the qualified name, so a missing
    // areaEdit_sureBtn gives "Missing required view with ID:
    // com.beldalin.brivaren:id/areaEdit_sureBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same NullPointerException type, so callers can tell which view
    // failed only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
