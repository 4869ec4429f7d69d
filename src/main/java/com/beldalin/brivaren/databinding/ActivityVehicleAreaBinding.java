/*
 * Binds the activity_vehicle_area layout: a list, clear and guide images, an input field, a query
 * and a count text, six LinearLayout sections, and one nested binding for an included child.
 * inflate builds the view and passes it to bind, which walks fourteen ids in a fixed order and
 * stops at the first missing one. The lay_refresh child is not stored as a view but wrapped
 * through LayoutListviewTopBinding.bind, so the views inside it are reached through that field.
 * The private constructor runs only after every lookup has succeeded.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityVehicleAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView areaListView;

  /**
   * Typed as TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivFragmentGuidePage2;

  @NonNull
  public final LinearLayout layArea;

  @NonNull
  public final LinearLayout layAreaCount;

  @NonNull
  public final LinearLayout layDes;

  @NonNull
  public final LinearLayout layInputLay;

  @NonNull
  public final LinearLayout layIsYunUser;

  @NonNull
  public final LinearLayout layNoYunUser;

  /**
   * Holds what LayoutListviewTopBinding.bind returned for the child with id lay_refresh, not the
   * child view itself.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final LinearLayout layToTell;

  @NonNull
  public final EditText textEditInfor;

  @NonNull
  public final TextView tvAreaCount;

  private ActivityVehicleAreaBinding(@NonNull LinearLayout rootView,
      @NonNull XListView areaListView, @NonNull TextView btnQuery, @NonNull ImageView ivClear,
      @NonNull ImageView ivFragmentGuidePage2, @NonNull LinearLayout layArea,
      @NonNull LinearLayout layAreaCount, @NonNull LinearLayout layDes,
      @NonNull LinearLayout layInputLay, @NonNull LinearLayout layIsYunUser,
      @NonNull LinearLayout layNoYunUser, @NonNull LayoutListviewTopBinding layRefresh,
      @NonNull LinearLayout layToTell, @NonNull EditText textEditInfor,
      @NonNull TextView tvAreaCount) {
    this.rootView = rootView;
    this.areaListView = areaListView;
    this.btnQuery = btnQuery;
    this.ivClear = ivClear;
    this.ivFragmentGuidePage2 = ivFragmentGuidePage2;
    this.layArea = layArea;
    this.layAreaCount = layAreaCount;
    this.layDes = layDes;
    this.layInputLay = layInputLay;
    this.layIsYunUser = layIsYunUser;
    this.layNoYunUser = layNoYunUser;
    this.layRefresh = layRefresh;
    this.layToTell = layToTell;
    this.textEditInfor = textEditInfor;
    this.tvAreaCount = tvAreaCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. A true attachToParent with a null parent
    // throws NullPointerException at addView before any binding is attempted.
    View root = inflater.inflate(R.layout.activity_vehicle_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleAreaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each break below leaves id set to the lookup that failed, and that value is all the error
    // path after the block uses.
    missingId: {
      id = R.id.areaListView;
      // findChildViewById is generic, so the XListView type here is enforced by a cast at this
      // assignment; a view of another class under areaListView throws ClassCastException instead
      // of being reported as missing.
      XListView areaListView = ViewBindings.findChildViewById(rootView, id);
      if (areaListView == null) {
        break missingId;
      }

      id = R.id.btn_query;
      TextView btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_fragment_guide_page2;
      ImageView ivFragmentGuidePage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentGuidePage2 == null) {
        break missingId;
      }

      id = R.id.layArea;
      LinearLayout layArea = ViewBindings.findChildViewById(rootView, id);
      if (layArea == null) {
        break missingId;
      }

      id = R.id.lay_areaCount;
      LinearLayout layAreaCount = ViewBindings.findChildViewById(rootView, id);
      if (layAreaCount == null) {
        break missingId;
      }

      id = R.id.layDes;
      LinearLayout layDes = ViewBindings.findChildViewById(rootView, id);
      if (layDes == null) {
        break missingId;
      }

      id = R.id.lay_inputLay;
      LinearLayout layInputLay = ViewBindings.findChildViewById(rootView, id);
      if (layInputLay == null) {
        break missingId;
      }

      id = R.id.lay_isYunUser;
      LinearLayout layIsYunUser = ViewBindings.findChildViewById(rootView, id);
      if (layIsYunUser == null) {
        break missingId;
      }

      id = R.id.lay_noYunUser;
      LinearLayout layNoYunUser = ViewBindings.findChildViewById(rootView, id);
      if (layNoYunUser == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      // Looked up as a plain View because only the nested binding uses its type. The nested bind
      // call runs before the lookups resume, so anything it throws propagates ahead of a missing
      // lay_toTell or later id.
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lay_toTell;
      LinearLayout layToTell = ViewBindings.findChildViewById(rootView, id);
      if (layToTell == null) {
        break missingId;
      }

      id = R.id.textEdit_infor;
      EditText textEditInfor = ViewBindings.findChildViewById(rootView, id);
      if (textEditInfor == null) {
        break missingId;
      }

      id = R.id.tv_areaCount;
      TextView tvAreaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCount == null) {
        break missingId;
      }

      // The nested binding, not the raw lay_refresh view, fills the layRefresh slot. The root cast
      // happens only here, after all fourteen lookups.
      return new ActivityVehicleAreaBinding((LinearLayout) rootView, areaListView, btnQuery,
          ivClear, ivFragmentGuidePage2, layArea, layAreaCount, layDes, layInputLay, layIsYunUser,
          layNoYunUser, binding_layRefresh, layToTell, textEditInfor, tvAreaCount);
    }
    // Example: if every id up to lay_noYunUser resolves but lay_refresh does not, id holds
    // R.id.lay_refresh, and the message ends with that resource name while the three later ids go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
